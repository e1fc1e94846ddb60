/*
 * Plain holder of home-page header styling strings (background, header icons and column text
 * colors), each starting as an empty string.
 */
package cn.com.elrotor.mobile.xhnnews.main.bean;

/**
 * 首页顶部
 *
 */
public class NewsTop {

    public String bg_android = "";
    public String icon_android = "";
    public String icon_head_user = "";
    public String icon_head_search = "";
    public String icon_head_audio = "";
    public String color_head_audio_play = "";
    public String icon_head_column = "";
    public String color_column_text_normal = "";
    public String color_column_text_selected = "";
    public String color_column_text_underline = "";
}
