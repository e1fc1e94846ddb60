/*
 * ORMLite-mapped image row tied to its owner through forID, with a field-by-field equals.
 */
package cn.com.elrotor.mobile.xhnnews.detail.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 图片
 */
	
public class IMG implements Serializable{

	private static final long serialVersionUID = -1295377746168317698L;
	
	//主键
	@DatabaseField(generatedId=true)
	public int ID;
	
	@DatabaseField
	public int IMGID;
	
	//For谁的
	@DatabaseField
	public String forID;
	    
	//地址
	@DatabaseField
	public String url;
	
	//宽
	@DatabaseField
	public int width;
	
	//高
	@DatabaseField
	public int height;
	
	//大小
	@DatabaseField
	public int size;
	
	//类型
	@DatabaseField
	public String type;
	
	@DatabaseField
	public String ref;
	
 
	/**
	 * Compares every mapped field except the generated ID, so a stored row can match a newly built
	 * one; url, type, ref and forID on this object have no default and must be non-null.
	 */
	public boolean equals(IMG u){
		return (IMGID == u.IMGID &&url.equals(u.url)
				&&width == u.width
				&& height == u.height &&size == u.size
				&& type.equals(u.type)
				&& ref.equals(u.ref) && forID.equals(u.forID));
	}
	
}
