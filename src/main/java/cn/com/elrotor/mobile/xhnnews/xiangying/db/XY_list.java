/*
 * Maps one list row to an ORMLite table: each field annotated with DatabaseField becomes a column,
 * and the database fills in id on insert. isOpenPl has no annotation, so it lives only in memory
 * and in Java serialization; callers set it before getRouter copies it into the NewsItem. equals
 * compares the persisted content fields, and getRouter builds the NewsItem used to open the row.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.db;

import cn.com.elrotor.mobile.commonutil.b.NewsItem;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 
 * 功能：数据库表对应java类
 */
public class XY_list implements Serializable {

	private static final long serialVersionUID = -7185404025578144310L;

	/**
	 * The database assigns this key when the row is inserted. equals ignores it, so a stored row
	 * and an unsaved copy with the same content compare equal.
	 */
	@DatabaseField(generatedId = true)
	public int id;

	/**
	 * Columns take the field names as they stand. The empty-string defaults keep equals from
	 * hitting null for objects built in code.
	 */
	@DatabaseField
	private String RealID = "";
	// <!--ID-->
	@DatabaseField
	private String Title = "";
	// <!--标题-->
	@DatabaseField
	private String ClassID = "";
	// <!--ClassID-->
	@DatabaseField
	private String ClassCn = "";
	// <!--文章类别-->
	@DatabaseField
	private String add = "";
	// <!--地址-->
	@DatabaseField
	private String avator = "";
	// <!--发表人头像-->
	@DatabaseField
	private String PublishTime = "";
	// <!--发表时间-->
	@DatabaseField
	private String support = "";
	// <!--支持数-->
	@DatabaseField
	private String vhits = "";
	// <!--VHits-->
	@DatabaseField
	private int isAtlas = 0;
	// <!--类型-->
	@DatabaseField
	private String picUrl = "";
	// <!--图片URL-->
	@DatabaseField
	private int width = 0;
	// <!--宽度-->
	@DatabaseField
	private int height = 0;
	// <!--高度-->
	@DatabaseField
	private String url = "";
	// <!--链接-->

	private boolean isOpenPl = false;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getRealID() {
		return RealID;
	}

	public void setRealID(String realID) {
		RealID = realID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getClassID() {
		return ClassID;
	}

	public void setClassID(String classID) {
		ClassID = classID;
	}

	public String getClassCn() {
		return ClassCn;
	}

	public void setClassCn(String classCn) {
		ClassCn = classCn;
	}

	public String getAdd() {
		return add;
	}

	public void setAdd(String add) {
		this.add = add;
	}

	public String getAvator() {
		return avator;
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}

	public String getPublishTime() {
		return PublishTime;
	}

	public void setPublishTime(String publishTime) {
		PublishTime = publishTime;
	}

	public String getSupport() {
		return support;
	}

	public void setSupport(String support) {
		this.support = support;
	}

	public String getVhits() {
		return vhits;
	}

	public void setVhits(String vhits) {
		this.vhits = vhits;
	}

	public int getIsAtlas() {
		return isAtlas;
	}

	public void setIsAtlas(int isAtlas) {
		this.isAtlas = isAtlas;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isOpenPl() {
		return isOpenPl;
	}

	public void setIsOpenPl(boolean isOpenPl) {
		this.isOpenPl = isOpenPl;
	}

	/**
	 * 方法：比较两个类的内容是否相同 参数： xy_list 返回类型： boolean
	 */
	public boolean equals(XY_list xy_list) {
		// This overload takes XY_list, not Object. It checks every persisted content column but
		// not id or isOpenPl. A null argument or a null string field throws NullPointerException.
		return RealID.equals(xy_list.RealID) && Title.equals(xy_list.Title) && ClassID.equals(xy_list.ClassID)
				&& ClassCn.equals(xy_list.ClassCn) && add.equals(xy_list.add) && avator.equals(xy_list.avator)
				&& PublishTime.equals(xy_list.PublishTime) && support.equals(xy_list.support) && vhits.equals(xy_list.vhits)
				&& picUrl.equals(xy_list.picUrl) && url.equals(xy_list.url) && width == xy_list.width && height == xy_list.height
				&& isAtlas == xy_list.isAtlas;
	}

	/**
	 * 方法:将自己对象转NewsItem对象 参数： 返回类型： NewsItem
	 */
	public NewsItem getRouter() {
		NewsItem router = new NewsItem();
		// isAtlas is passed straight through as the NewsItem type, unlike the fixed or remapped
		// types in the two home classes.
		router.type = getIsAtlas();
		router.newsId = getRealID();
		router.classId = getClassID();
		router.title = getTitle();
		router.url = getUrl();
		router.picUrl = getPicUrl();
		router.specialId = 0;
		// openComments carries isOpenPl, the one field not persisted, so it is always false for rows
		// loaded from the database.
		router.openComments = isOpenPl();
		// picUrl is copied, but width, height and the author, time and count columns are not
		// carried into the NewsItem.
		router.channelId = 2736;
		return router;
	}
}
