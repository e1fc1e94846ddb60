/*
 * Serializable recommendation entry: url, title, text and img start empty, while status and isAD
 * start at 0.
 */
package cn.com.elrotor.mobile.xhnnews.detail.db;

import java.io.Serializable;

/**
 * 相关推荐
 */

public class Recommend_news implements Serializable {
	private static final long serialVersionUID = 4033974823220829802L;

	public int status;
	
	public String url = "";

	public String title = "";
	
	public String text="";

	public String img = "";
	
	public int isAD=0;
}
