/*
 * Holds one advertisement row stored through ORMLite, compares ads by content, and converts an ad
 * into a NewsItem for navigation, setting a banner flag when the object is a Zhuanti_banner.
 */
package cn.com.elrotor.mobile.xhnnews.list.db;

import cn.com.elrotor.mobile.commonutil.b.NewsItem;
import cn.com.elrotor.mobile.xhnnews.zhuanti.db.Zhuanti_banner;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 广告表的bean
 */
public class News_ad implements Serializable {

	private static final long serialVersionUID = 7735611721542697314L;

	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public int adID;//广告序号
	@DatabaseField
	public int tid;//广告的专题ID号
	@DatabaseField
	public int theID;//广告的新闻ID号
	@DatabaseField
	public String classid = "";//广告的频道号
	@DatabaseField
	public String ADName = "";//广告名称
	@DatabaseField
	public String ImgUrl = "";//广告大图url
	@DatabaseField
	public String LinkUrl = "";//广告链接
	@DatabaseField
	public String ADType;//广告类型
	@DatabaseField
	public String tag = "";//广告标签


	public News_ad() {
	}

	/**
	 * 判断广告对象是否相等
	 */
	public boolean equals(News_ad news) {
		// This overloads Object.equals rather than overriding it, so it runs only when the
		// argument's static type is News_ad. id, tid and theID are left out of the comparison.
		return adID==news.adID && classid.equals(news.classid) && ADName.equals(news.ADName)
				&& ImgUrl.equals(news.ImgUrl) && LinkUrl.equals(news.LinkUrl)&&
				ADType.equals(news.ADType)&&tag.equals(news.tag);
	}

	public NewsItem getRouter() {
		NewsItem newsItem = new NewsItem();
		newsItem.newsId = String.valueOf(adID);
		newsItem.topicId = String.valueOf(tid);
		// ADType has no default, so it must be set to a numeric string; null or non-numeric text
		// throws NumberFormatException.
		newsItem.type = Integer.valueOf(ADType);
		newsItem.classId = classid;
		newsItem.title = ADName;
		newsItem.picUrl = ImgUrl;
		newsItem.url = LinkUrl;
		if (this instanceof Zhuanti_banner) {
			newsItem.specialId = 1;
		}
		return newsItem;
	}
}
