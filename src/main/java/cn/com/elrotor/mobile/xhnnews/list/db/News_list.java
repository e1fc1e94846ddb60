/*
 * Holds one news list entry stored through ORMLite, excluding ads, and serves it to a multi-type
 * list adapter. setNewsItemType turns the server's IsAtlas and listShow values into a layout type
 * and stores it in itemType through setListItemType. getItemType reports that type back to the
 * adapter. getRouter converts the entry into a NewsItem for navigation, and equals compares
 * entries by content.
 */
package cn.com.elrotor.mobile.xhnnews.list.db;

import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.b.NewsItem;
import cn.com.elrotor.mobile.video.model.VideoInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 新闻列表的bean（不包括广告）
 */
public class News_list implements MultiItemEntity, Serializable {

	private static final long serialVersionUID = -262062079452387606L;

	/**
	 * 推送列表的class_id
	 */
	public static final String PUSH_LIST_CLASS_ID = "99998";
	/**
	 * 投稿假的class_id
	 */
	public static final String TOUGAO_CLASS_ID = "99999";
	/**
	 * text型
	 */
	public static final int TYPE_TEXT = 0;
	/**
	 * 缩略图型
	 */
	public static final int TYPE_THUMB = 1;
	/**
	 * 图集型
	 */
	public static final int TYPE_ATLAS = 2;
	/**
	 * 广告型
	 */
	public static final int TYPE_AD = 3;
	/**
	 * 大图型 bigImg
	 */
	public static final int TYPE_BIGIMG = 5;
	/**
	 * 视频型
	 */
	public static final int TYPE_VIDEO = 6;
	/**
	 * 视频风格
	 */
	public static final int ISATLAS_DETAIL_VIDEO = 14;
	/**
	 * Layout type chosen when IsAtlas is 99.
	 */
	public static final int TYPE_JINGXUAN = 99;

	@DatabaseField(generatedId = true)
	public int id;

	// 不需要存储的属性
	public VideoInfo videoPackage = new VideoInfo();

	/**
	 * Stays TYPE_TEXT until setNewsItemType or setListItemType runs. It is persisted, so a
	 * reloaded row keeps the layout chosen when it was saved.
	 */
	@DatabaseField
	public int itemType = TYPE_TEXT;
	@DatabaseField
	public String newsID = "";//新闻ID
	@DatabaseField
	public String tid = "";//专题ID
	@DatabaseField
	public String title = "";//新闻标题
	@DatabaseField
	public String ColId = "";//本新闻所属的菜单ID
	@DatabaseField
	public int zt = 0;
	@DatabaseField
	public String ClassID = "";//频道分类
	@DatabaseField
	public String ClassCn = "";
	@DatabaseField
	public int reply = 0;
	@DatabaseField
	public String replynumber = "";//评论总数
	
	@DatabaseField
	public long PublishTime;                        //发布时间
	@DatabaseField
	public String create_time = "";
	@DatabaseField
	public String pic = "";
	@DatabaseField
	public int IsAtlas = 1;
	@DatabaseField
	public int listShow = 0;
	@DatabaseField
	public String Url = "";
	@DatabaseField
	public String biaoqian = "";//新闻标签
	@DatabaseField
	public int post_status;//本新闻的投稿状态
	@DatabaseField
	public long delete_time;//新闻投稿被删除的时间
	@DatabaseField
	public int tnum = 0;
	@DatabaseField
	public String ImageUrl1 = "";
	@DatabaseField
	public String ImageUrl2 = "";
	@DatabaseField
	public String ImageUrl3 = "";
	@DatabaseField
	public String show = "";
	@DatabaseField
	public String video = "";
	@DatabaseField
	public String channel = "";
	@DatabaseField
	public String post_excerpt = "";                //副标题

	public News_list() {
	}

	/**
	 * 判断新闻对象是否相等
	 */
	public boolean equals(News_list news) {
		// Overloads Object.equals with a News_list parameter. id, zt, channel and videoPackage are
		// not compared, so two rows with different database ids can still be equal.
		return newsID.equals(news.newsID) && tid.equals(news.tid) && title.equals(news.title)
				&& ColId.equals(news.ColId) && ClassID.equals(news.ClassID)
				&& ClassCn.equals(news.ClassCn) && reply == news.reply
				&& replynumber.equals(news.replynumber) && PublishTime == news.PublishTime
				&& create_time.equals(news.create_time) && pic.equals(news.pic)
				&& IsAtlas == news.IsAtlas && listShow == news.listShow
				&& Url.equals(news.Url) && biaoqian.equals(news.biaoqian)
				&& itemType == news.itemType && tnum == news.tnum && ImageUrl1.equals(news.ImageUrl1)
				&& ImageUrl2.equals(news.ImageUrl2) && ImageUrl3.equals(news.ImageUrl3)
				&& show.equals(news.show)&& video.equals(news.video)&& post_status == news.post_status
				&& delete_time == news.delete_time && post_excerpt.equals(news.post_excerpt)
;
	}

	public void setListItemType(int itemType) {
		this.itemType = itemType;
	}

	/**
	 * MultiItemEntity asks this to pick the row layout, so it reflects setNewsItemType only after
	 * that method has run on the entry.
	 */
	@Override
	public int getItemType() {
		return this.itemType;
	}

	/**
	 * 根据服务端返回的IsAtlas和listShow判断新闻列表类型
	 */
	public static void setNewsItemType(News_list news) {
		// IsAtlas is tested before listShow, so the values 3, 44, 77 and 99 decide the type
		// whatever listShow holds. For any other IsAtlas, listShow 0 gives TYPE_TEXT, 2 gives
		// TYPE_BIGIMG, and every other value, such as 1 or -1, gives TYPE_THUMB. For example,
		// IsAtlas 1 with listShow 2 yields TYPE_BIGIMG (5).
		if(news.IsAtlas == 3){
			news.setListItemType(TYPE_ATLAS);
		}else if(news.IsAtlas == 44){
			news.setListItemType(TYPE_VIDEO);
		}else if(news.IsAtlas == 77){
			news.setListItemType(TYPE_AD);
		}
		else if(news.IsAtlas == 99){
			news.setListItemType(TYPE_JINGXUAN);
		}
		else if (news.listShow==0) {
			news.setListItemType(TYPE_TEXT);
		} else if (news.listShow==2) {
			news.setListItemType(TYPE_BIGIMG);
		} else {
			news.setListItemType(TYPE_THUMB);
		}
	}

	public NewsItem getRouter() {
		NewsItem newsItem = new NewsItem();
		newsItem.type = IsAtlas;
		newsItem.title = title;
		newsItem.newsId = newsID;
		newsItem.classId = ClassID;
		newsItem.className = ClassCn;
		// An empty ColId leaves channelId at NewsItem's default, while a non-empty, non-numeric
		// ColId throws NumberFormatException.
		if (!TextUtils.isEmpty(ColId)) {
			newsItem.channelId = Integer.parseInt(ColId);
		}
		newsItem.url = Url;
		newsItem.picUrl = pic;
		newsItem.specialId = zt;
		newsItem.topicId = tid;
		newsItem.content = post_excerpt;
		return newsItem;
	}
}
