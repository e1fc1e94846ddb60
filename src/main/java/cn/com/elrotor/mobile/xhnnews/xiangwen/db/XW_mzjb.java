/*
 * Maps one row of an ORMLite table to a Java object: ORMLite assigns id on insert, and each
 * content column has a setter, with Strings starting as "" and numbers as 0. equals compares the
 * content columns so a caller can tell whether a stored row already holds the values of a new
 * object.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Stand-in for the missing table class, written from its callers (JianbaoLoader, HotFragment,
 * HotMzjbAdapter).
 *
 * 功能：每周简报列表条目对应java类
 */
public class XW_mzjb implements Serializable {

	/**
	 * Kept fixed so that serialized instances still deserialize after fields are added; changing
	 * it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = -1370524860471296127L;

	/**
	 * ORMLite fills this when the row is created; until then, or until setId is called, it stays
	 * 0.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	// <!--ID-->
	@DatabaseField
	private int DID;
	// <!--类型-->
	@DatabaseField
	private int isNews;
	// <!--标题-->
	@DatabaseField
	private String title = "";
	// <!--发表时间(秒)-->
	@DatabaseField
	private long time;
	// <!--格式化时间-->
	@DatabaseField
	private String format_time = "";
	// <!--浏览量-->
	@DatabaseField
	private String views = "";
	// <!--类别名-->
	@DatabaseField
	private String cat_name = "";
	// <!--推送标题-->
	@DatabaseField
	private String pushTitle = "";
	// <!--图片URL，逗号分隔-->
	@DatabaseField
	private String imgs = "";
	// <!--地域-->
	@DatabaseField
	private String location = "";
	// <!--点赞数-->
	@DatabaseField
	private int zan;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDID() {
		return DID;
	}

	public void setDID(int DID) {
		this.DID = DID;
	}

	public int getIsNews() {
		return isNews;
	}

	public void setIsNews(int isNews) {
		this.isNews = isNews;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getFormat_time() {
		return format_time;
	}

	public void setFormat_time(String format_time) {
		this.format_time = format_time;
	}

	public String getViews() {
		return views;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public String getCat_name() {
		return cat_name;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public void setPushTitle(String pushTitle) {
		this.pushTitle = pushTitle;
	}

	public void setImgs(String imgs) {
		this.imgs = imgs;
	}

	/**
	 * location has no getter here but still takes part in equals.
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	public int getZan() {
		return zan;
	}

	public void setZan(int zan) {
		this.zan = zan;
	}

	/**
	 * 方法：比较两个对象的内容是否相同。Compares every column except id, so a stored row can
	 * match a freshly parsed one.
	 */
	public boolean equals(XW_mzjb other) {
		// This overloads Object.equals, so collections still compare identity. Example: objects
		// alike except zan 4 against 5 give false, and alike except id give true. A null other, or
		// a string field set to null, throws NullPointerException.
		return DID == other.DID && isNews == other.isNews && title.equals(other.title) &&
				time == other.time && format_time.equals(other.format_time) && views.equals(other.views) &&
				cat_name.equals(other.cat_name) && pushTitle.equals(other.pushTitle) &&
				imgs.equals(other.imgs) && location.equals(other.location) && zan == other.zan;
	}
}
