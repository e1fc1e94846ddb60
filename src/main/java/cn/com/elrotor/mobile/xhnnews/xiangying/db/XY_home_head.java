/*
 * Holds one home-page header entry as plain string and int fields, and turns it into a NewsItem
 * for navigation through getRouter. Every string field starts as an empty string rather than null,
 * which the field-by-field equals below relies on. Instances are Serializable and add no logic
 * beyond copying and comparing fields.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.db;

import cn.com.elrotor.mobile.commonutil.b.NewsItem;

import java.io.Serializable;

/**
 * 
 * 功能：数据库表对应java类
 */
public class XY_home_head implements Serializable {

	/**
	 * Changing this value makes instances serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 5449574667324443094L;

	private String ID = "";
	// <!--ID-->
	private String Title = "";
	// <!--标题-->
	private String PicUrl = "";
	// <!--图片URL-->
	private String absContent = "";
	// <!--文字描述-->
	private String Url = "";
	// <!--跳转地址-->
	private int IsNews;
	// <!--是否文章-->
	private String channel = "";
	// <!--ClassID-->
	private String DID = "";
	// <!--DID-->
	private String ClassCn = "";
	// <!--ClassCn-->

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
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

	public String getAbsContent() {
		return absContent;
	}

	public void setAbsContent(String absContent) {
		this.absContent = absContent;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public int getIsNews() {
		return IsNews;
	}

	public void setIsNews(int isNews) {
		IsNews = isNews;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getDID() {
		return DID;
	}

	public void setDID(String dID) {
		DID = dID;
	}

	public String getClassCn() {
		return ClassCn;
	}

	public void setClassCn(String classCn) {
		ClassCn = classCn;
	}

	/**
	 * 方法：比较两个类的内容是否相同 参数： xy_home_head 返回类型： boolean
	 */
	public boolean equals(XY_home_head xy_home_head) {
		// This overloads rather than overrides Object.equals, so collections and Object-typed
		// callers still compare by identity. DID takes no part in the comparison. A null argument,
		// or any string field set to null, throws NullPointerException.
		return ID.equals(xy_home_head.ID) && Title.equals(xy_home_head.Title) && PicUrl.equals(xy_home_head.PicUrl)
				&& absContent.equals(xy_home_head.absContent) && Url.equals(xy_home_head.Url) && IsNews == xy_home_head.IsNews
				&& channel.equals(xy_home_head.channel) && ClassCn.equals(xy_home_head.ClassCn);
	}

	/**
	 * 方法:将自己对象转NewsItem对象 参数： 返回类型： NewsItem
	 */
	public NewsItem getRouter() {
		// Only DID, channel, title, URL and picture URL are copied from this object; type,
		// specialId and channelId are set to fixed values.
		NewsItem router = new NewsItem();
		router.type = 0;
		router.newsId = getDID();
		router.classId = getChannel();
		router.title = getTitle();
		router.url = getUrl();
		router.picUrl = getPicUrl();
		router.channelId = 2736;
		router.specialId = 0;
		return router;
	}
}
