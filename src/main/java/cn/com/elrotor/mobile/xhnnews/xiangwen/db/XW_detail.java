package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Stand-in for the missing table class, written from its callers (DetailTask,
 * XiangWenDetailActivity, FavoriteHelper).
 *
 * 功能：湘问详情缓存对应java类
 */
public class XW_detail implements Serializable {

	private static final long serialVersionUID = -2870346921184705392L;

	/**
	 * The post id from the server, not generated; DetailTask looks rows up with queryForId.
	 */
	@DatabaseField(id = true)
	private int id;

	// <!--标题-->
	@DatabaseField
	private String title = "";
	// <!--正文HTML-->
	@DatabaseField
	private String content = "";
	// <!--作者-->
	@DatabaseField
	private String author = "";
	// <!--发表时间(秒)-->
	@DatabaseField
	private String time = "";
	// <!--格式化时间-->
	@DatabaseField
	private String format_time = "";
	// <!--浏览量，可缺省-->
	@DatabaseField
	private String views = "";
	// <!--点赞数-->
	@DatabaseField
	private String zan = "";
	// <!--分享链接-->
	@DatabaseField
	private String url = "";
	// <!--类型-->
	@DatabaseField
	private String isNews = "";
	// <!--分享描述-->
	@DatabaseField
	private String share_desc = "";
	// <!--分享图片-->
	@DatabaseField
	private String share_img = "";
	// <!--类别-->
	@DatabaseField
	private String category = "";
	// <!--图片JSON [{ref,url}]，可缺省-->
	@DatabaseField
	private String imgs = "";
	// <!--官方回复JSON-->
	@DatabaseField
	private String offical = "";
	// <!--地域-->
	@DatabaseField
	private String location = "";
	// <!--评论数-->
	@DatabaseField
	private String cmts_num = "";
	// <!--评论JSON-->
	@DatabaseField
	private String cmts = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setTime(String time) {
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

	public String getZan() {
		return zan;
	}

	public void setZan(String zan) {
		this.zan = zan;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIsNews() {
		return isNews;
	}

	public void setIsNews(String isNews) {
		this.isNews = isNews;
	}

	public String getShare_desc() {
		return share_desc;
	}

	public void setShare_desc(String share_desc) {
		this.share_desc = share_desc;
	}

	public String getShare_img() {
		return share_img;
	}

	public void setShare_img(String share_img) {
		this.share_img = share_img;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getImgs() {
		return imgs;
	}

	public void setImgs(String imgs) {
		this.imgs = imgs;
	}

	public String getOffical() {
		return offical;
	}

	public void setOffical(String offical) {
		this.offical = offical;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getCmts_num() {
		return cmts_num;
	}

	public void setCmts_num(String cmts_num) {
		this.cmts_num = cmts_num;
	}

	public String getCmts() {
		return cmts;
	}

	public void setCmts(String cmts) {
		this.cmts = cmts;
	}

	/**
	 * 方法：比较两个对象的内容是否相同。Compares every column except id, so a stored row can
	 * match a freshly parsed one.
	 */
	public boolean equals(XW_detail other) {
		return title.equals(other.title) && content.equals(other.content) &&
				author.equals(other.author) && time.equals(other.time) &&
				format_time.equals(other.format_time) && views.equals(other.views) && zan.equals(other.zan) &&
				url.equals(other.url) && isNews.equals(other.isNews) && share_desc.equals(other.share_desc) &&
				share_img.equals(other.share_img) && category.equals(other.category) &&
				imgs.equals(other.imgs) && offical.equals(other.offical) && location.equals(other.location) &&
				cmts_num.equals(other.cmts_num) && cmts.equals(other.cmts);
	}
}
