/*
 * Persists one summary item as an ORMLite table that DBHelper creates. Each row holds the item's
 * own text fields, the id, title and link of the summary it belongs to, an add time and a stored
 * flag. Every String field except newsID starts as "", so equals can call String.equals on them
 * without null checks unless a setter is passed null. equals compares all persisted fields except
 * the generated id.
 */
package cn.com.elrotor.mobile.wxhn.db.table;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ZMT_single implements Serializable {

    private static final long serialVersionUID = 3259615074942597033L;

    /**
     * ORMLite fills this key on insert, and equals leaves it out, so a saved row and its unsaved
     * copy compare as equal.
     */
    @DatabaseField(generatedId = true)
    private int id;                       //自动增长标识

    /**
     * It has no default and stays null until setNewsID is called. equals dereferences this
     * object's newsID, so it must be set before comparing.
     */
    @DatabaseField
    private String newsID;                //新闻ID

    @DatabaseField
    private String absid = "";           //所属摘要ID

    @DatabaseField
    private String abstitle = "";        //所属摘要标题

    @DatabaseField
    private String absurl = "";          //所属摘要链接

    @DatabaseField
    private String content = "";                 //摘要内容

    @DatabaseField
    private String cnt = "";               //简述

    @DatabaseField
    private String add = "";               //媒体

    @DatabaseField
    private String editor = "";               //编者

    @DatabaseField
    private String title = "";                  //标题

    @DatabaseField
    private String image = "";                  //图片

    @DatabaseField
    private String abscontent = "";             //摘要简述

    @DatabaseField
    private String adduser = "";                //添加者

    /**
     * A long with no unit conversion here; equals compares it with ==, so items equal in every
     * field but a differing timestamp count as different.
     */
    @DatabaseField
    private long addtime = 0;                //摘要添加时间

    @DatabaseField
    private String url = "";                  //摘要地址

    @DatabaseField
    private String tag = "";                  //标识

    /**
     * An int flag kept as 0 by default; equals compares it with ==, so a stored and an unstored
     * copy of the same item are unequal.
     */
    @DatabaseField
    private int isstore = 0;                  //是否已收藏

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getNewsID() {
        return newsID;
    }

    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAbscontent() {
        return abscontent;
    }

    public void setAbscontent(String abscontent) {
        this.abscontent = abscontent;
    }

    public String getAdduser() {
        return adduser;
    }

    public void setAdduser(String adduser) {
        this.adduser = adduser;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getIsstore() {
        return isstore;
    }

    public void setIsstore(int isstore) {
        this.isstore = isstore;
    }

    // 加一个equals方法,自定义相等的标准
    public boolean equals(ZMT_single obj) {
        // Overloads equals(Object) rather than overriding it, so collections still compare
        // ZMT_single by identity. It needs a non-null obj, and the order matters only for null:
        // this object's fields are dereferenced, while null fields in obj just yield false.
        if (this.content.equals(obj.content) && this.cnt.equals(obj.cnt) && this.add.equals(obj.add)
                && this.editor.equals(obj.editor) && this.newsID.equals(obj.newsID) && this.title.equals(obj.title)
                && this.image.equals(obj.image) && this.abscontent.equals(obj.abscontent) && this.adduser.equals(obj.adduser)
                && this.addtime == obj.addtime && this.url.equals(obj.url) && this.absid.equals(obj.absid) && this.abstitle.equals(obj.abstitle)
                && this.absurl.equals(obj.absurl) && this.tag.equals(obj.tag) && this.isstore == obj.isstore) {
            return true;
        } else {
            return false;
        }
    }
}
