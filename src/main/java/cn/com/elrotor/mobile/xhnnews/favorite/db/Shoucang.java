/*
 * Shoucang is the favorites table row, taking its fields from News_list.
 */
package cn.com.elrotor.mobile.xhnnews.favorite.db;

import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Shoucang extends News_list implements MultiItemEntity,Serializable{

	private static final long serialVersionUID = -1313494212201795653L;

	/**
	 * Takes a Shoucang rather than Object, so it runs only when the argument's static type is
	 * Shoucang, as in FavoriteAddRequest.parse.
	 */
	public boolean equals(Shoucang news) {
		if(super.equals(news)){
			return	true;
		}else {
			return false;
		}
	}
}
