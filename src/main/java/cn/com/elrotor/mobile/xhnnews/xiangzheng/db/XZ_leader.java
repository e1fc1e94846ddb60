/*
 * A row type stored through ORMLite: annotated fields map to table columns, the database generates
 * id on insert, and every string column starts as an empty string rather than null. Plain getters
 * and setters expose the columns, and a content equals lets callers match two rows however their
 * ids differ.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.db;

import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XZ_leader implements Serializable {
	private static final long serialVersionUID = -4058742999586227255L;

	/**
	 * Assigned by the database when the row is inserted, so a new object holds 0 until then.
	 */
	@DatabaseField(generatedId = true)
	int id;
	@DatabaseField
	String did = "";
	@DatabaseField
	String Title = "";
	@DatabaseField
	String absContent = "";
	@DatabaseField
	String PicUrl = "";
	@DatabaseField
	String KeyWords = "";
	@DatabaseField
	String related = "";
	@DatabaseField
	String ClassID = "";
    public List<News_list> newsList = new ArrayList<News_list>();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getAbsContent() {
		return absContent;
	}

	public void setAbsContent(String absContent) {
		this.absContent = absContent;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getKeyWords() {
		return KeyWords;
	}

	public void setKeyWords(String keyWords) {
		KeyWords = keyWords;
	}

	public String getRelated() {
		return related;
	}

	public void setRelated(String related) {
		this.related = related;
	}

	public String getClassID() {
		return ClassID;
	}

	public void setClassID(String classID) {
		ClassID = classID;
	}

	/**
	 * Takes an XZ_leader, so it overloads rather than overrides Object.equals. Only a direct call
	 * with this type runs it. It compares the seven string columns but not id or newsList. A null
	 * field on this side, set through a setter, throws NullPointerException.
	 */
	public boolean equals(XZ_leader item) {
		return this.did.equals(item.did)
				&& this.Title.equals(item.Title)
				&& this.absContent.equals(item.absContent)
				&& this.PicUrl.equals(item.PicUrl)
				&& this.KeyWords.equals(item.KeyWords)
				&& this.related.equals(item.related)
				&& this.ClassID.equals(item.ClassID);
	}
}
