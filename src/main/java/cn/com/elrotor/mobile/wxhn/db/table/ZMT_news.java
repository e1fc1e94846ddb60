/*
 * Persists news items as an ORMLite table that DBHelper creates: an id, a title, an editor, a
 * picture, an article field and an add time. url and articleList have no @DatabaseField, so they
 * live only in memory and come back as "" and an empty list after a load.
 */
package cn.com.elrotor.mobile.wxhn.db.table;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 总媒体新闻表
 */
public class ZMT_news implements Serializable {

    private static final long serialVersionUID = -5870255493374837070L;

    @DatabaseField(generatedId = true)
    public int ID;                    //自动增长标识

    @DatabaseField
    public String realID = "";       //新闻ID

    @DatabaseField
    public String title = "";        //新闻标题

    @DatabaseField
    public String editor = "";      //新闻编者

    @DatabaseField
    public String picurl = "";           //新闻图片

    @DatabaseField
    public String article = "";             //文章集合

    @DatabaseField
    public long addtime;                //新闻发布时间

    public String url = "";                              //新闻地址 缓内存

    /**
     * Nested ZMT_news items built in memory; it starts empty, never null, and equals ignores it.
     */
    public List<ZMT_news> articleList = new ArrayList<ZMT_news>();      //文章List 缓内存

    // 加一个equals方法,自定义相等的标准
    public boolean equals(ZMT_news obj) {
        // Compares every persisted field except the generated ID, and overloads equals(Object)
        // rather than overriding it. Fields start as "", but a null set on this object's fields,
        // or a null obj, throws NullPointerException.
        if (this.realID.equals(obj.realID) && this.editor.equals(obj.editor) && this.title.equals(obj.title)
                && this.picurl.equals(obj.picurl) && this.article.equals(obj.article) && this.addtime == obj.addtime) {
            return true;
        } else {
            return false;
        }
    }

}
