/*
 * Holds one summary in memory: the summary's id, title, link and text fields, a stored flag, and
 * the list of ZMT_single items under it. It has no ORMLite annotations and is not one of
 * DBHelper's tables, so it is never persisted as a row. It implements Serializable, and ZMT_single
 * does too, so a box can be serialized whole with its list.
 */
package cn.com.elrotor.mobile.wxhn.db.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 缓存内容
 */
public class ZMT_single_box implements Serializable {

    private static final long serialVersionUID = 7716389122593774075L;

    /**
     * These summary fields mirror the abs*, content, cnt, add, editor and isstore fields in
     * ZMT_single, so one box can be filled from any item it contains.
     */
    private String absid = "";           //所属摘要ID

    private String abstitle = "";        //所属摘要标题

    private String absurl = "";          //所属摘要链接

    private String content = "";                 //摘要内容

    private String cnt = "";               //简述

    private String add = "";               //媒体

    private String editor = "";               //编者

    private int isstore = 0;                  //是否已收藏

    /**
     * Public and mutable, it starts as an empty list rather than null, so callers can add items
     * without first creating the list.
     */
    public List<ZMT_single> list = new ArrayList<ZMT_single>();                       //摘要内容集合

    public String getAbsid() {
        return absid;
    }

    public void setAbsid(String absid) {
        this.absid = absid;
    }

    public String getAbstitle() {
        return abstitle;
    }

    public void setAbstitle(String abstitle) {
        this.abstitle = abstitle;
    }

    public String getAbsurl() {
        return absurl;
    }

    public void setAbsurl(String absurl) {
        this.absurl = absurl;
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

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public int getIsstore() {
        return isstore;
    }

    public void setIsstore(int isstore) {
        this.isstore = isstore;
    }

    // 加一个equals方法,自定义相等的标准
    public boolean equals(ZMT_single_box obj) {
        // Compares the seven string fields and isstore but ignores list, so two boxes with
        // different item lists still count as equal. It overloads equals(Object), needs a non-null
        // obj, and throws if this box's strings were set to null.
        if (this.content.equals(obj.content) && this.cnt.equals(obj.cnt) && this.add.equals(obj.add)
                && this.editor.equals(obj.editor) && this.absid.equals(obj.absid) && this.abstitle.equals(obj.abstitle)
                && this.absurl.equals(obj.absurl) && this.isstore == obj.isstore) {
            return true;
        } else {
            return false;
        }
    }
}
