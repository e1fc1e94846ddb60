/*
 * ORMLite-mapped related-news row linked to its parent news through forID. equals compares its
 * content fields, and getRouter turns it into a NewsItem.
 */
package cn.com.elrotor.mobile.xhnnews.detail.db;

import cn.com.elrotor.mobile.commonutil.b.NewsItem;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 相关新闻
 */

public class Related_news implements Serializable {
	
	private static final long serialVersionUID = -1295377746168317698L;

	// 主键,加了generatedId后，在save的时候会，这个字段会被自动赋值，即obj.id是有值的
	@DatabaseField(generatedId=true)
	public int ID;
	
	// 相关新闻ID
	@DatabaseField
	public String newsID = "";

	// 类型
	@DatabaseField
	public int IsAtlas = 0;

	// 标题
	@DatabaseField
	public String title = "";
	
	// 地址
	@DatabaseField
	public String Url = "";
	
	// 所属新闻ID
	@DatabaseField
	public String forID = "";
	
	// 分类ID
	@DatabaseField
	public String ClassID = "";
	
	// 分类
	@DatabaseField
	public String ClassCn = "";
	
	// 图片
	@DatabaseField
	public String pic = "";
	
	// 内容摘要
	@DatabaseField
	public String absContent = "";
	

    /**
     * Leaves out the generated ID, so a freshly parsed entry can match one already stored; every
     * compared string defaults to empty, so the call works unless one is later set to null.
     */
    public boolean equals(Related_news u){
		return (newsID.equals(u.newsID) 
				&& Url.equals(u.Url) 
				&& title.equals(u.title)
		        && IsAtlas == u.IsAtlas
		        && forID.equals(u.forID)
		        && pic.equals(u.pic)
		        && ClassID.equals(u.ClassID)
		        && ClassCn.equals(u.ClassCn)
		        && absContent.equals(u.absContent)
				);
	}
    
    /**
     * Copies the fields into a new NewsItem: IsAtlas becomes type, the String ClassID goes to
     * classId, Url to url, pic to picUrl, absContent to content, and isFromRelated is set true.
     */
    public NewsItem getRouter() {
        NewsItem nd = new NewsItem();
        nd.type = IsAtlas;
        nd.title = title;
        nd.newsId = newsID;
        nd.classId = ClassID;
        nd.url = Url;
        nd.picUrl = pic;
        nd.content = absContent;
        nd.isFromRelated=true;
        return nd;
    }
}
