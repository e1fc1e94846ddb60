/*
 * Holds one home-page item and converts it to a NewsItem whose type is chosen from this item's own
 * type code. String fields start as empty strings so equals can call equals on them directly. The
 * class adds nothing beyond field access, comparison and conversion.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.db;

import cn.com.elrotor.mobile.commonutil.b.NewsItem;

import java.io.Serializable;

/**
 * 
 * 功能：数据库表对应java类
 */
public class XY_home_item implements Serializable {

	private static final long serialVersionUID = -4095377717103072830L;

	private String RealID = "";
	// <!--ID-->

	private String Title = "";
	// <!--标题-->
	private String PicUrl = "";
	// <!--图片URL-->
	private String absContent = "";
	// <!--文字描述-->
	private String Url = "";
	// <!--跳转地址-->
	private int type;
	// <!--类型-->
	private String channel = "";
	// <!--ClassID-->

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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * 方法：比较两个类的内容是否相同 参数： xy_home_item 返回类型： boolean
	 */
	public boolean equals(XY_home_item xy_home_item) {
		// This overload takes this class, not Object, and compares all seven fields. It throws
		// NullPointerException if the argument or any string field is null.
		return RealID.equals(xy_home_item.RealID) && Title.equals(xy_home_item.Title) && PicUrl.equals(xy_home_item.PicUrl)
				&& absContent.equals(xy_home_item.absContent) && Url.equals(xy_home_item.Url) && type == xy_home_item.type
				&& channel.equals(xy_home_item.channel);
	}

	/**
	 * 方法:将自己对象转NewsItem对象 参数： 返回类型： NewsItem
	 */
	public NewsItem getRouter() {
		NewsItem router = new NewsItem();
		// Type 0 maps to 17 and type 1 maps to 6; any other value leaves router.type as NewsItem
		// initialises it. No id or picture URL is copied.
		if (type == 0) {
			router.type = 17;
		} else if (type == 1) {
			router.type = 6;
		}
		router.classId = channel;
		router.title = Title;
		router.url = Url;
		return router;
	}
}
