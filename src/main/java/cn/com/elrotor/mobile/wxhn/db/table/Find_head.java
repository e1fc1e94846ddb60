/*
 * Persists one headline entry of the discover feed (an id string, a category type, a title, a
 * picture URL and a link) as an ORMLite table that DBHelper creates. A content comparison checks
 * every field except the generated id.
 */
package cn.com.elrotor.mobile.wxhn.db.table;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 发现头条表
 */
public class Find_head implements Serializable {

    private static final long serialVersionUID = -4272295239668549078L;

    /**
     * generatedId lets ORMLite assign this key when a row is created, so a new object leaves it at
     * 0 and reads it back after insert.
     */
    @DatabaseField(generatedId = true)
    private int id;                                    //id字段

    @DatabaseField
    private String DID;                                //发现id

    /**
     * The category is a plain int, and equals compares it with ==.
     */
    @DatabaseField
    private int type;                                  //分类类型

    @DatabaseField
    private String Title;                              //头条新闻标题

    @DatabaseField
    private String PicUrl;                             //图片地址

    @DatabaseField
    private String Url;                                //链接地址

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDID() {
        return DID;
    }

    public void setDID(String DID) {
        this.DID = DID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    /**
     * Null-aware string comparison: two nulls match, and a null never matches a non-null value, so
     * none of the fields needs a default.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    // 加一个equals方法,自定义相等的标准
    public boolean equals(Find_head obj) {
        // This overloads equals(Object) rather than overriding it, so collections still compare by
        // identity. A null String field matches only a null field in obj.
        if (this.type == obj.type && same(this.DID, obj.DID) && same(this.Title, obj.Title) && same(this.PicUrl, obj.PicUrl) && same(this.Url, obj.Url)) {
            return true;
        } else {
            return false;
        }
    }
}
