package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Stand-in for the missing table class, written from its caller (ZanTask); same shape as
 * xiangying's XY_zan.
 *
 * 功能：点赞数据对应java类
 */
public class XW_zan implements Serializable {

	private static final long serialVersionUID = 6204153791784066512L;

	/**
	 * The caller supplies this primary key (the post id); it is not generated.
	 */
	@DatabaseField(id = true)
	private int id;
	@DatabaseField
	private boolean isZan;

	public void setId(int id) {
		this.id = id;
	}

	public boolean isZan() {
		return isZan;
	}

	public void setIsZan(boolean isZan) {
		this.isZan = isZan;
	}

}
