/*
 * Holds one comment record whose @DatabaseField fields are ORMLite columns, with ID generated by
 * the database. type, DID, ClassID, IsAtlas, Title, Url, UserID and reply are not columns and
 * serve only in memory or Java serialization. getRouter turns the news-related fields into a
 * NewsItem for navigation, and equals(Comment) compares the stored content fields.
 */
package cn.com.elrotor.mobile.xhnnews.comment.bean;

import cn.com.elrotor.mobile.commonutil.b.NewsItem;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Comment implements Serializable {
    private static final long serialVersionUID = -2580903332162922144L;
    public int type;
    public String DID;
    public String ClassID;
    public int IsAtlas;
    public String Title;
    public String Url;
    @DatabaseField
    public String realID = "";
    public String UserID = "";
    @DatabaseField
    public String Content = "";
    @DatabaseField
    public String UserName = "";
    @DatabaseField
    public String avatar = "";

    /**
     * Nested Comment objects. Starts empty and is not a column.
     */
    public List<Comment> reply = new ArrayList<Comment>();


    @DatabaseField
    public String NewsID = "";
    /**
     * Filled by the database on insert, so it differs from realID and is not part of equals.
     */
    @DatabaseField(generatedId = true)
    public int ID;
    @DatabaseField
    public long AddTime;
    @DatabaseField
    public int upvote;
    @DatabaseField
    public int reply_num;

    @DatabaseField
    public String replyStr;

    /**
     * IsAtlas becomes the item type and the comment's own type becomes specialId. The news is
     * identified by NewsID, not realID.
     */
    public NewsItem getRouter(){
        NewsItem router = new NewsItem();
        router.type = IsAtlas;
        router.title = Title;
        router.newsId = NewsID;
        router.classId = ClassID;
        router.url = Url;
        router.specialId = type;
        return router;
    }

    /**
     * Takes a Comment parameter, so it overloads Object.equals rather than overriding it. ID,
     * UserID and the non-column fields are ignored.
     */
    public boolean equals(Comment comment){
        if (this.realID.equals(comment.realID)&&this.UserName.equals(comment.UserName)&&this.AddTime==comment.AddTime&&this.avatar.equals(comment.avatar)&&
                this.Content.equals(comment.Content)&&this.NewsID.equals(comment.NewsID)&&this.upvote==comment.upvote&&this.reply_num==comment.reply_num&&
                this.replyStr.equals(comment.replyStr)){
            return true;
        }else {
            return false;
        }
    }
}
