package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Stand-in for the missing table class, written from its callers (FavoriteHelper,
 * FavoriteAdapter, CollectFragment).
 *
 * 功能：湘问收藏对应java类
 */
public class XW_shoucang implements Serializable {

	private static final long serialVersionUID = 1093527864418230157L;

	/**
	 * ORMLite generates this on insert; FavoriteHelper lists favorites by descending id, so the
	 * newest comes first.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	// <!--详情ID，FavoriteHelper按此列查询-->
	@DatabaseField
	private int DID;
	// <!--类型-->
	@DatabaseField
	private String isNews = "";
	// <!--标题-->
	@DatabaseField
	private String title = "";
	// <!--类别-->
	@DatabaseField
	private String category = "";
	// <!--格式化时间-->
	@DatabaseField
	private String format_time = "";
	// <!--地域-->
	@DatabaseField
	private String location = "";
	// <!--分享描述，列表中作摘要-->
	@DatabaseField
	private String share_desc = "";

	/**
	 * 方法：从详情复制收藏需要的内容。The row id is left alone; DID takes the detail's id.
	 */
	public void copy(XW_detail detail) {
		DID = detail.getId();
		isNews = detail.getIsNews();
		title = detail.getTitle();
		category = detail.getCategory();
		format_time = detail.getFormat_time();
		location = detail.getLocation();
		share_desc = detail.getShare_desc();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDID() {
		return DID;
	}

	public String getIsNews() {
		return isNews;
	}

	public String getTitle() {
		return title;
	}

	public String getCategory() {
		return category;
	}

	public String getFormat_time() {
		return format_time;
	}

	public String getLocation() {
		return location;
	}

	public String getShare_desc() {
		return share_desc;
	}
}
