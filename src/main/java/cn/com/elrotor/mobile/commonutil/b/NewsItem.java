/*
 * Plain data holder for one news list entry, which NewsRouter reads to pick a destination from
 * type; string ids default to "-1" and int fields to -1 or 0 when unset.
 */
package cn.com.elrotor.mobile.commonutil.b;

public class NewsItem {
    public String newsId = "-1";
    public String topicId = "-1";
    public String classId = "-1";
    public String className = "-1";
    public int channelId = -1;
    public int type = -1;
    public String title = "";
    public String url = "";
    public String picUrl = "";
    public String content = "";
    public int specialId = 0;
    public boolean openComments = false;
    public int isBigPic = 0; // 是否大图
    public String bigPic = ""; //大图
    public String topPic = "";
    public int flag = 0;

    public boolean isFromRelated = false; // 是否来自相关新闻
}
