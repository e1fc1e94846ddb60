package cn.com.elrotor.mobile.wxhn.db.table;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 我的关注（已订阅的自媒体）表
 */
public class ZMT_my_follow implements Serializable {

    private static final long serialVersionUID = 4827156693020145315L;

    @DatabaseField(generatedId = true)
    private int ID;                         //自动增长标识

    @DatabaseField
    private String ZMT_ID = "";             //自媒体ID

    @DatabaseField
    private String title = "";              //名称

    @DatabaseField
    private String picurl = "";             //头像地址

    @DatabaseField
    private String content = "";            //简介

    @DatabaseField
    private String cnt = "";                //关注数

    /**
     * Not a database column: 1 = followed, 0 = not followed. Every row here starts followed; the
     * screens only toggle it in memory.
     */
    private int state = 1;                  //订阅状态

    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        ID = iD;
    }

    public String getZMT_ID() {
        return ZMT_ID;
    }

    public void setZMT_ID(String zMT_ID) {
        ZMT_ID = zMT_ID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    // 加一个equals方法,自定义相等的标准
    public boolean equals(ZMT_my_follow obj) {
        // ID and state do not count, so a cached row matches the same account from the server.
        if (this.ZMT_ID.equals(obj.ZMT_ID) && this.title.equals(obj.title) && this.picurl.equals(obj.picurl)
                && this.content.equals(obj.content) && this.cnt.equals(obj.cnt)) {
            return true;
        } else {
            return false;
        }
    }
}
