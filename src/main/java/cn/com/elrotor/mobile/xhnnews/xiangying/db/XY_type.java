package cn.com.elrotor.mobile.xhnnews.xiangying.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Stand-in for the missing table class, written from its callers (XyTypeLoader, NewsDBHelper).
 *
 * 功能：相应分类对应java类
 */
public class XY_type implements Serializable {

	private static final long serialVersionUID = 7720463935105380162L;

	@DatabaseField(generatedId = true)
	private int id;
	// <!--分类ID(keys)-->
	@DatabaseField
	private String DID = "";
	// <!--分类名(values)-->
	@DatabaseField
	private String name = "";
	// <!--所属栏目ID，XyTypeLoader按此列查询-->
	@DatabaseField
	private String classid = "";

	public void setDID(String DID) {
		this.DID = DID;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}
}
