package cn.com.elrotor.mobile.xhnnews.dingyue.entity;

import java.io.Serializable;

// 每个频道的对象
public class DingyueCategory implements Serializable {

	// 频道名称
	private String name = "";
	// 到来首页未读条目
	private int count = 0;
	// 是否显示NEW图标(1:显示)
	private int newFlag = 0;
	

	/** 获取 频道名称 */
	public String getName() {
		// Never null unless setName stores null, because the field starts as an empty string.
		return name;
	}

	/** 设置 频道名称 */
	public void setName(String name) {
		this.name = name;
	}

	/** 获取 到来首页未读条目 */
	public int getCount() {
		return count;
	}

	/** 设置 到来首页未读条目 */
	public void setCount(int count) {
		this.count = count;
	}

	/** 获取 是否显示NEW图标 */
	public int getNewFlag() {
		return newFlag;
	}
}
