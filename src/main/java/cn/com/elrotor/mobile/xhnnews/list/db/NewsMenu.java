/*
 * Maps one channel menu row, stored through ORMLite, to a NewsItem for navigation. getRouter
 * copies the menu's fields across, using IsAtlas as the item type and ColumnID, parsed to an
 * integer, as the channel id.
 */
package cn.com.elrotor.mobile.xhnnews.list.db;

import cn.com.elrotor.mobile.commonutil.b.NewsItem;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 频道菜单表的bean
 */
public class NewsMenu implements Serializable
{
	@DatabaseField(generatedId = true)
	public int dbId;
	@DatabaseField
	public String ID = "";//菜单的频道号
	@DatabaseField
	public int IsAtlas = 15;
	@DatabaseField
	public String Url = "";
	@DatabaseField
	public String Title = "";
	@DatabaseField
	public String pic = "";
	@DatabaseField
	public String toppic = "";
	@DatabaseField
	public String ClassID = "";
	@DatabaseField
	public String ColumnID = "";

	public NewsItem getRouter() {
		NewsItem newsItem = new NewsItem();
		newsItem.type = IsAtlas;
		newsItem.newsId = this.ID;
		newsItem.classId = ClassID;
		// ColumnID must hold a decimal integer, because its empty default makes parseInt throw
		// NumberFormatException.
		newsItem.channelId = Integer.parseInt(ColumnID);
		newsItem.url = Url;
		newsItem.title = Title;
		newsItem.topPic = toppic;
		return newsItem;
	}
}
