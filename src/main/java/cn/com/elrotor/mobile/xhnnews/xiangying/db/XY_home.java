package cn.com.elrotor.mobile.xhnnews.xiangying.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Stand-in for the missing table class, written from its callers (XyHomeLoader,
 * XiangYingFragment, NewsDBHelper).
 *
 * 功能：相应首页缓存对应java类（一条记录保存整页的原始JSON）
 */
public class XY_home implements Serializable {

	private static final long serialVersionUID = -3380617554972116904L;

	/**
	 * ORMLite generates this on insert. It is left out of equals, so a stored row can match a
	 * freshly parsed one.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	// <!--头部列表的JSON文本，XyHomeLoader.toHeads解析-->
	@DatabaseField
	private String arr = "";
	// <!--条目列表的JSON文本，XyHomeLoader.toItems解析-->
	@DatabaseField
	private String data = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getArr() {
		return arr;
	}

	public void setArr(String arr) {
		this.arr = arr;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	/**
	 * 方法：比较两个类的内容是否相同 参数： xy_home 返回类型： boolean
	 */
	public boolean equals(XY_home xy_home) {
		// Overloads Object.equals. Compares arr and data, not id.
		return arr.equals(xy_home.arr) && data.equals(xy_home.data);
	}
}
