/*
 * Holds one topic record whose scalar fields are columns of an ORMLite table keyed by id. The tag
 * and banner lists carry no DatabaseField, so they are not stored in that table. String fields
 * start empty rather than null.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 专题对象。
 */
public class Zhuanti implements Serializable {

    private static final long serialVersionUID = -421452643192877466L;
    @DatabaseField(id = true)
    public int id;
    @DatabaseField
    public String title = "";
    @DatabaseField
    public String picurl = "";
    @DatabaseField
    public String descriptions = "";
    @DatabaseField
    public String url = "";
    @DatabaseField
    public String thumbnail = "";
    @DatabaseField
    public String post_excerpt = "";
    @DatabaseField
    public String tag = "";
    @DatabaseField
    public String data = "";

    public List<Zhuanti_tag> tagList = new ArrayList<>(); // 标签列表
    public List<Zhuanti_banner> bannerList = new ArrayList<>(); // 横向滚动轮banner

    /**
     * Overloads rather than overrides Object.equals, taking a Zhuanti argument. It compares id and
     * every stored string, but not the two lists, and throws if the argument or one of this
     * object's strings is null.
     */
    public boolean equals(Zhuanti data) {
        return this.id == data.id && this.title.equals(data.title) && this.picurl.equals(data.picurl) && this.descriptions.equals(data.descriptions) && this.url.equals(data.url) && this.thumbnail.equals(data.thumbnail) && this.post_excerpt.equals(data.post_excerpt) && this.tag.equals(data.tag) && this.data.equals(data.data);
    }
}
