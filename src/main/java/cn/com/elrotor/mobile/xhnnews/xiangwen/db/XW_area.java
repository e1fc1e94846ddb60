package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Stand-in for the missing table class, written from its callers (AreaTask, AreaConstants,
 * XiangWenListActivity).
 *
 * 功能：地域/类型筛选项对应java类
 */
public class XW_area implements Serializable {

	private static final long serialVersionUID = 3510249687132417201L;

	/**
	 * ORMLite generates this on insert; callers never set it.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	// <!--地域ID，"0"为全部地域-->
	@DatabaseField
	private String DID = "";
	// <!--名称，AreaTask按此列查询-->
	@DatabaseField
	private String name = "";
	// <!--写入日期(CommonHelper.getDateAsInt)，用于判断缓存是否过期-->
	@DatabaseField
	private int day;

	public String getDID() {
		return DID;
	}

	public void setDID(String DID) {
		this.DID = DID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}
}
