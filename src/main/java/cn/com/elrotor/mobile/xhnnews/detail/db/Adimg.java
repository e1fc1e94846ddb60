/*
 * Serializable holder for an ad image's ID, url and picture, each empty by default.
 */
package cn.com.elrotor.mobile.xhnnews.detail.db;

import java.io.Serializable;

/**
 * 广告图
 */
	
public class Adimg implements Serializable{
	private static final long serialVersionUID = 4033974823220829802L;
	
	public String ID="";
	public String url="";
	public String pic="";
}
