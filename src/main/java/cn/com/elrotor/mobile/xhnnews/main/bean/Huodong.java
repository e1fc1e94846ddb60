/*
 * Holds one home-page hotspot pop-up entry: two picture strings, an id, a classid, a url and an
 * IsAtlas number. equals and hashCode both use all six fields. getRouter turns the entry into a
 * NewsItem for navigation.
 */
package cn.com.elrotor.mobile.xhnnews.main.bean;

import cn.com.elrotor.mobile.commonutil.b.NewsItem;

/**
 * 首页热点弹屏实体类
 *
 */
public class Huodong {
    public String pic_small = "";
    public String pic_big = "";
    public String id = "";
    public String classid = "";
    public String url = "";
    public int IsAtlas;

    /**
     * Two entries are equal only when all six fields match, and a null field matches only another
     * null field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Huodong huodong = (Huodong) o;

        if (pic_small != null ? !pic_small.equals(huodong.pic_small) : huodong.pic_small != null) {
            return false;
        }
        if (pic_big != null ? !pic_big.equals(huodong.pic_big) : huodong.pic_big != null) {
            return false;
        }
        if (IsAtlas != huodong.IsAtlas) {
            return false;
        }
        if (id != null ? !id.equals(huodong.id) : huodong.id != null) {
            return false;
        }
        if (classid != null ? !classid.equals(huodong.classid) : huodong.classid != null) {
            return false;
        }
        return url != null ? url.equals(huodong.url) : huodong.url == null;

    }

    @Override
    public int hashCode() {
        // Combines the same six fields with the usual multiplier of 31, with 0 for any null field,
        // so entries that are equal by equals also get equal hash codes.
        int result = pic_small != null ? pic_small.hashCode() : 0;
        result = 31 * result + (pic_big != null ? pic_big.hashCode() : 0);
        result = 31 * result + IsAtlas;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (classid != null ? classid.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    // 转实体类用于跳转
    public NewsItem getRouter() {
        // Only the navigation fields are copied: IsAtlas becomes the NewsItem type, and neither
        // picture string is carried over.
        NewsItem navContent = new NewsItem();
        navContent.type = IsAtlas;
        navContent.newsId = id;
        navContent.classId = classid;
        navContent.url = url;
        return navContent;
    }
}
