/*
 * Maps one row of an ORMLite table to a Java object whose content columns, numbers included, are
 * all Strings starting as "", while ORMLite assigns id on insert. equals compares those strings
 * one by one to tell whether a new object matches a stored row.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Stand-in for the missing table class, written from its callers (MyCommentLoader, ReplyFragment,
 * MyCommentAdapter). Numeric values are kept as strings, as MyCommentLoader stores them.
 *
 * 功能：我的评论条目对应java类
 */
public class XW_my_pinglun implements Serializable {

	/**
	 * Kept fixed so that serialized instances still deserialize after fields are added; changing
	 * it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = -7446012578309152638L;

	/**
	 * ORMLite fills this when the row is created; until then, or until setId is called, it stays
	 * 0.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	// <!--ID-->
	@DatabaseField
	private String DID = "";
	// <!--类型-->
	@DatabaseField
	private String isNews = "";
	// <!--标题-->
	@DatabaseField
	private String title = "";
	// <!--评论内容-->
	@DatabaseField
	private String content = "";
	// <!--评论时间(秒)-->
	@DatabaseField
	private String time = "";
	// <!--格式化时间-->
	@DatabaseField
	private String format_time = "";
	// <!--浏览量-->
	@DatabaseField
	private String views = "";
	// <!--地域-->
	@DatabaseField
	private String location = "";
	// <!--点赞数-->
	@DatabaseField
	private String zan = "";
	// <!--用户ID-->
	@DatabaseField
	private String bbs_uid = "";
	// <!--设备ID-->
	@DatabaseField
	private String device_id = "";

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

	public String getIsNews() {
		return isNews;
	}

	public void setIsNews(String isNews) {
		this.isNews = isNews;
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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setFormat_time(String format_time) {
		this.format_time = format_time;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setZan(String zan) {
		this.zan = zan;
	}

	public void setBbs_uid(String bbs_uid) {
		this.bbs_uid = bbs_uid;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	/**
	 * 方法：比较两个对象的内容是否相同。Compares every column except id, so a stored row can
	 * match a freshly parsed one.
	 */
	public boolean equals(XW_my_pinglun other) {
		// Each column is compared as text, so zan "05" against "5" gives false even though both
		// are the same count, while ids 3 and 0 do not matter. This overloads rather than
		// overrides Object.equals, and a null other or a field set to null throws
		// NullPointerException.
		return DID.equals(other.DID) && isNews.equals(other.isNews) && title.equals(other.title) &&
				content.equals(other.content) && time.equals(other.time) &&
				format_time.equals(other.format_time) && views.equals(other.views) &&
				location.equals(other.location) && zan.equals(other.zan) && bbs_uid.equals(other.bbs_uid) &&
				device_id.equals(other.device_id);
	}
}
