/*
 * ORMLite-mapped news detail record keyed by a caller-assigned ID. It holds category and
 * sub-category, title, body, source, publish time, media links and several interaction counters.
 * Most string fields start empty rather than null, and the int flags default to 0 apart from
 * listShow, which defaults to 1. equals compares two records field by field.
 */
package cn.com.elrotor.mobile.xhnnews.detail.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 新闻详情
 */

public class News_detail implements Serializable {
	private static final long serialVersionUID = -262062079452387606L;

	@DatabaseField
	public int recommended = 0;

	/**
	 * Plain id rather than generatedId, so the caller must set ID, and records with the same ID
	 * map to the same row.
	 */
	@DatabaseField(id = true)
	public int ID;

	// 当模型数据，并非所有都需要显示的标识
	@DatabaseField
	public int listShow = 1;

	// 栏目ID
	@DatabaseField
	public int ClassID;

	// 栏目名称
	@DatabaseField
	public String ClassCn = "";

	// 子栏目ID
	@DatabaseField
	public int ParentID;

	// 子栏目名称

	@DatabaseField
	public String ParentName = "";

	// 新闻标题
	@DatabaseField
	public String title = "";

	// 新闻内容
	@DatabaseField
	public String Content = "";

	// 内容来源
	@DatabaseField
	public String Source = "";

	// 上传时间
	@DatabaseField
	public long PublishTime;

	@DatabaseField
	public int flag;

	// 摘要
	@DatabaseField
	public String post_excerpt;

	@DatabaseField
	public String pic = "";

	@DatabaseField
	public String Url = "";

	@DatabaseField
	public int tnum;

	@DatabaseField
	public int reply = 0;

	@DatabaseField
	public String video = "";

	// 新闻是否为图集
	@DatabaseField
	public int IsAtlas;

	@DatabaseField
	public String Hits;

	@DatabaseField
	public String replynumber = "";

	@DatabaseField
	public int zan = 0;

	@DatabaseField
	public int isreply = 0;

	@DatabaseField
	public int issupport = 0;

	@DatabaseField
	public String adimg = "";

	@DatabaseField
	public int isStore;

	// 是否置顶 为0 不置顶 为1 置顶，默认为0
	@DatabaseField
	public int is_top = 0;

	/**
	 * ID is part of the comparison here. Only Hits is checked for null; post_excerpt has no
	 * default, so it and every other string field on this object must be non-null before calling,
	 * or the call on it fails.
	 */
	public boolean equals(News_detail u) {
		return (ID == u.ID && IsAtlas == u.IsAtlas && listShow == u.listShow

				&& ClassID == u.ClassID && ParentID == u.ParentID
				&& title.equals(u.title) && ParentName.equals(u.ParentName)
				&& Content.equals(u.Content) && Source.equals(u.Source)
				&& PublishTime == u.PublishTime && ClassCn.equals(u.ClassCn)
				&& reply == u.reply && replynumber.equals(u.replynumber)
				&& isStore == u.isStore && pic.equals(u.pic)
				&& video.equals(u.video)
				&& Url.equals(u.Url) && tnum == u.tnum && flag == u.flag
				&& post_excerpt.equals(u.post_excerpt) && zan == u.zan
				&& isreply == u.isreply && issupport == u.issupport
				&& (Hits == null ? u.Hits == null : Hits.equals(u.Hits)) && adimg.equals(u.adimg)
				&& is_top == u.is_top && recommended == u.recommended);
	}

}
