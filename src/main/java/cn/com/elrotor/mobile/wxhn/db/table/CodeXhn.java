/*
 * Serializable holder for a push message's type, title, description and link. The string fields
 * start as empty strings, so the getters return null only after a setter has been passed null.
 */
package cn.com.elrotor.mobile.wxhn.db.table;

import java.io.Serializable;

/**
 * 短号推送信息，不是数据库表（DBHelper 不建表）
 */
public class CodeXhn implements Serializable {

    /**
     * Fixed so that instances serialized by one build still deserialize in another while the
     * fields match; changing it breaks that.
     */
    private static final long serialVersionUID = 2301846657390218844L;

    private int type;                       //类型

    private String title = "";              //标题

    private String desc = "";               //内容

    private String url = "";                //链接地址

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
