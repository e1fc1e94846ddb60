/*
 * Holds one subscription channel as a Serializable record whose annotated fields ORMLite maps to
 * table columns, with classid as the key. The constructor gives every persisted field a default,
 * so strings start empty and both sort orders start at 99. isSameContent compares a chosen subset
 * of fields, so callers can tell whether a channel's content changed while classid, dingyue_orders
 * and flags such as isNew are ignored.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

/**
 * 频道实体
 */
public class ChannelItem implements Serializable {

	/**
	 * Set explicitly so Java serialization does not derive it from the class shape. Changing it
	 * makes items serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 5854697860793117923L;
	/**
	 * id = true makes classid the table's primary key, so two stored rows cannot share a classid.
	 */
	@DatabaseField(id = true)
	private int classid;// 数字id
	@DatabaseField
	private String title;// 标题
	@DatabaseField
	private int noLogin;// 非登录状态下启用(0:不启用；1:启用)
	@DatabaseField
	private int defult;// 是否添加默认订阅(0:不启用；1:启用)
	@DatabaseField
	private int dingyue_orders;// 分类排序(ios默认排序)
	@DatabaseField
	private int orders;// 到来排序(即推荐)
	@DatabaseField
	private int flag;// 开关(0:不启用；1:启用)
	@DatabaseField
	private String lbo;
	@DatabaseField
	private int isNew;// 是否最新(0:不启用；1:启用)
	@DatabaseField
	private int recommend;// 是否推荐(0:不是推荐；1:推荐)
	@DatabaseField
	private String type;// 当前用
	@DatabaseField
	private int isArea;// 是否是地方站 标示(0:不是；1:是)
	@DatabaseField
	private String Image;// 图片Base64编码
	@DatabaseField
	private String parent_title;

	/**
	 * Has no DatabaseField annotation, so ORMLite does not store it. It is null until setChildren
	 * is called.
	 */
	private  List<ChannelItem> children ;// 子目录

	/**
	 * classid starts at -1 and every String field starts as "". Because of this, the equals calls
	 * in isSameContent work on a fresh item, but a setter given null would make them throw.
	 */
	public ChannelItem() {
		super();
		this.classid = -1;
		this.title = "";
		this.noLogin = 0;
		this.defult = 0;
		this.dingyue_orders = 99;
		this.orders = 99;
		this.flag = 0;
		this.lbo = "";
		this.isNew = 0;
		this.recommend = 0;
		this.type = "";
		this.isArea = 0;
		this.Image = "";
		this.parent_title = "";
	}

	/** 获取 数字id */
	public int getClassid() {
		return classid;
	}

	/** 设置 数字id */
	public void setClassid(int classid) {
		this.classid = classid;
	}

	/** 获取 频道名称 */
	public String getTitle() {
		return title;
	}

	/** 设置 频道名称 */
	public void setTitle(String title) {
		this.title = title;
	}

	/** 获取 是否添加默认订阅 */
	public int getDefult() {
		return defult;
	}

	/** 设置 是否添加默认订阅 */
	public void setDefult(int defult) {
		this.defult = defult;
	}

	/** 获取 分类排序使用 */
	public int getDingyueOrders() {
		return dingyue_orders;
	}

	/** 设置 分类排序使用 */
	public void setDingyueOrders(int dingyue_orders) {
		this.dingyue_orders = dingyue_orders;
	}

	/** 获取 订阅排序使用 */
	public int getOrders() {
		return orders;
	}

	/** 设置 订阅排序使用 */
	public void setOrders(int orders) {
		this.orders = orders;
	}

	/** 获取 开关 */
	public int getFlag() {
		return flag;
	}

	/** 设置 开关 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getLbo() {
		return lbo;
	}

	public void setLbo(String lbo) {
		this.lbo = lbo;
	}

	/** 获取 是否最新 */
	public int getIsNew() {
		return isNew;
	}

	/** 设置 是否最新 */
	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	/** 获取 是否推荐 */
	public int getRecommend() {
		return recommend;
	}

	/** 设置 是否推荐 */
	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}

	/** 获取 当前用 */
	public String getType() {
		return type;
	}

	/** 设置 当前用 */
	public void setType(String type) {
		this.type = type;
	}

	/** 获取 是否是地方站 标示 */
	public int getIsArea() {
		return isArea;
	}

	/** 设置 是否是地方站 标示 */
	public void setIsArea(int isArea) {
		this.isArea = isArea;
	}

	/** 获取 图片Base64编码 */
	public String getImage() {
		return Image;
	}

	/** 设置 图片Base64编码 */
	public void setImage(String image) {
		Image = image;
	}

	/** 获取 非登录状态下是否启用(0:不启用；1:启用) */
	public int getNoLogin() {
		return noLogin;
	}

	/** 设置 非登录状态下是否启用(0:不启用；1:启用) */
	public void setNoLogin(int noLogin) {
		this.noLogin = noLogin;
	}

	/** 获取 父对象 */
	public String getParentTitle() {
		return parent_title;
	}

	/** 设置 父对象 */
	public void setParentTitle(String parent_title) {
		this.parent_title = parent_title;
	}

	public List<ChannelItem> getChildren() {
		return children;
	}

	public void setChildren(List<ChannelItem> children) {
		this.children = children;
	}

	/**
	 * 比较两个channel对象内容是否相同
	 * 
	 * @param c
	 */
	public boolean isSameContent(ChannelItem c) {
		// Compares title, flag, defult, recommend, type, lbo, Image, parent_title and orders, and
		// ignores classid, noLogin, dingyue_orders, isNew, isArea and children. For example, two
		// items that differ only in isNew (0 and 1) return true. A null c throws
		// NullPointerException.
		if (!this.title.equals(c.title)) {
			return false;
		}
		if (this.flag != c.flag) {
			return false;
		}
		if (this.defult != c.defult) {
			return false;
		}
		if (this.recommend != c.recommend) {
			return false;
		}
		if (!this.type.equals(c.type)) {
			return false;
		}
		if (!this.lbo.equals(c.lbo)) {
			return false;
		}
		if (!this.Image.equals(c.Image)) {
			return false;
		}
		if (!this.parent_title.equals(c.parent_title)) {
			return false;
		}
		if (this.orders != c.orders) {
			return false;
		}
		return true;
	}

}
