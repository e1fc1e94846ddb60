/*
 * Holds ten image strings for five bottom tabs (news, newspaper, media, service, found), each in a
 * normal and a selected form. Fields are public, start as empty strings and can also be reached
 * through plain getters and setters. MainBottomModel fills them from stored JSON. equals compares
 * all ten fields pairwise and treats two nulls as equal, so two instances filled from the same
 * JSON compare equal.
 */
package cn.com.elrotor.mobile.wxhn.main.bean;

public class MainBottom {
    /**
     * The no-argument constructor leaves every field at "" rather than null, until a setter or
     * direct assignment changes it.
     */
    public MainBottom(){}
    //新闻普通图片
    public String icon_news_normal = "";
    //新闻选中图片
    public String icon_news_selected = "";
    //报业普通图片
    public String icon_newspaper_normal = "";
    //报业选中图片
    public String icon_newspaper_selected = "";
    //融媒体普通图片
    public String icon_media_normal = "";
    //融媒体选中图片
    public String icon_media_selected = "";
    //服务普通图片
    public String icon_service_normal = "";
    //服务选中图片
    public String icon_service_selected = "";
    //发现普通图片
    public String icon_found_normal = "";
    //发现选中图片
    public String icon_found_selected = "";

    /**
     * Getters return the field exactly as stored, with no fallback, so a null passed to a setter
     * comes back as null.
     */
    public String getIcon_news_normal() {
        return icon_news_normal;
    }

    /**
     * Setters accept any value, null included; equals is written to cope with null fields.
     */
    public void setIcon_news_normal(String icon_news_normal) {
        this.icon_news_normal = icon_news_normal;
    }

    public String getIcon_news_selected() {
        return icon_news_selected;
    }

    public void setIcon_news_selected(String icon_news_selected) {
        this.icon_news_selected = icon_news_selected;
    }

    public String getIcon_newspaper_normal() {
        return icon_newspaper_normal;
    }

    public void setIcon_newspaper_normal(String icon_newspaper_normal) {
        this.icon_newspaper_normal = icon_newspaper_normal;
    }

    public String getIcon_newspaper_selected() {
        return icon_newspaper_selected;
    }

    public void setIcon_newspaper_selected(String icon_newspaper_selected) {
        this.icon_newspaper_selected = icon_newspaper_selected;
    }

    public String getIcon_media_normal() {
        return icon_media_normal;
    }

    public void setIcon_media_normal(String icon_media_normal) {
        this.icon_media_normal = icon_media_normal;
    }

    public String getIcon_media_selected() {
        return icon_media_selected;
    }

    public void setIcon_media_selected(String icon_media_selected) {
        this.icon_media_selected = icon_media_selected;
    }

    public String getIcon_service_normal() {
        return icon_service_normal;
    }

    public void setIcon_service_normal(String icon_service_normal) {
        this.icon_service_normal = icon_service_normal;
    }

    public String getIcon_service_selected() {
        return icon_service_selected;
    }

    public void setIcon_service_selected(String icon_service_selected) {
        this.icon_service_selected = icon_service_selected;
    }

    public String getIcon_found_normal() {
        return icon_found_normal;
    }

    public void setIcon_found_normal(String icon_found_normal) {
        this.icon_found_normal = icon_found_normal;
    }

    public String getIcon_found_selected() {
        return icon_found_selected;
    }

    public void setIcon_found_selected(String icon_found_selected) {
        this.icon_found_selected = icon_found_selected;
    }

    /**
     * Fields are compared in declaration order, and the method returns false at the first
     * difference it finds.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is used rather than instanceof, a subclass instance never equals a
        // MainBottom, even with identical strings.
        if (o == null || getClass() != o.getClass()) return false;

        MainBottom that = (MainBottom) o;

        // Each check is null-safe: null matches only null, and otherwise String.equals decides.
        // For example, "" against null is unequal.
        if (icon_news_normal != null ? !icon_news_normal.equals(that.icon_news_normal) : that.icon_news_normal != null)
            return false;
        if (icon_news_selected != null ? !icon_news_selected.equals(that.icon_news_selected) : that.icon_news_selected != null)
            return false;
        if (icon_newspaper_normal != null ? !icon_newspaper_normal.equals(that.icon_newspaper_normal) : that.icon_newspaper_normal != null)
            return false;
        if (icon_newspaper_selected != null ? !icon_newspaper_selected.equals(that.icon_newspaper_selected) : that.icon_newspaper_selected != null)
            return false;
        if (icon_media_normal != null ? !icon_media_normal.equals(that.icon_media_normal) : that.icon_media_normal != null)
            return false;
        if (icon_media_selected != null ? !icon_media_selected.equals(that.icon_media_selected) : that.icon_media_selected != null)
            return false;
        if (icon_service_normal != null ? !icon_service_normal.equals(that.icon_service_normal) : that.icon_service_normal != null)
            return false;
        if (icon_service_selected != null ? !icon_service_selected.equals(that.icon_service_selected) : that.icon_service_selected != null)
            return false;
        if (icon_found_normal != null ? !icon_found_normal.equals(that.icon_found_normal) : that.icon_found_normal != null)
            return false;
        // The last field's comparison is returned directly, since reaching this line means the
        // first nine fields already matched.
        return icon_found_selected != null ? icon_found_selected.equals(that.icon_found_selected) : that.icon_found_selected == null;
    }
}
