/*
 * ORMLite-mapped atlas picture with title, image URL and summary, owned by the news item named in
 * forID.
 */
package cn.com.elrotor.mobile.xhnnews.detail.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 新闻详情里面的图集
 */

public class Tuji implements Serializable {
	private static final long serialVersionUID = -1295377746168317698L;

	//主键,加了generatedId后，在save的时候会，这个字段会被自动赋值，即obj.id是有值的
	@DatabaseField(generatedId = true)
	public int ID;
	
	//ForID这个图集是谁的
	@DatabaseField
	public String forID;

	//里面的图的标题
	@DatabaseField
	public String Title = "";

	@DatabaseField
	public String ImageUrl = "";

	//内容摘要
	@DatabaseField
	public String Content = "";


	/**
	 * Ignores the generated ID; this object's forID has no default and must be non-null before
	 * equals is called on it.
	 */
	public boolean equals(Tuji u) {
		return (Title.equals(u.Title) && ImageUrl.equals(u.ImageUrl)
				&& Content.equals(u.Content) && forID.equals(u.forID));
	}

}
