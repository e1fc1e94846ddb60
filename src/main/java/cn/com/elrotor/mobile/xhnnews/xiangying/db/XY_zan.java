/*
 * Persists one like flag per id through ORMLite. id is the primary key and is supplied by the
 * caller rather than generated, so each id has at most one row.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 
 * 功能：点赞数据对应java类
 */
public class XY_zan implements Serializable {

	private static final long serialVersionUID = -4095377117103072830L;

	@DatabaseField(id = true)
	private int id;
	@DatabaseField
	private boolean isZan;

	public int getId() {
		return id;
	}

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
