package cn.com.elrotor.loginutil.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class LeftMenuItem implements Serializable {
	private static final long serialVersionUID = -8691285895663829638L;
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public String name = "";
	@DatabaseField
	public int type = -1;
	@DatabaseField
	public String icon = "";
	@DatabaseField
	public String url = "";
	@DatabaseField
	public String desc = "";
	@DatabaseField
	public boolean isTop = false;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public boolean isTop() {
		return isTop;
	}
	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}	
	/**
	 * 比较对象的内容（除id之外）是否相同
	 */
	public boolean isContentEqual(LeftMenuItem item) {
		// Each string field is compared with equals, so this item needs non-null name, icon, url
		// and desc; the empty-string defaults meet that until a setter stores null.
		return this.name.equals(item.name) && this.type == item.type
				&& this.icon.equals(item.icon) && this.url.equals(item.url)
				&& this.desc.equals(item.desc) && this.isTop == item.isTop;
	}
}
