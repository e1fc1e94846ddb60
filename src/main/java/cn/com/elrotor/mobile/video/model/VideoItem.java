/*
 * Serializable holder for one rendition of a video: its url, its width and height, its duration,
 * and a definition code taken from the three constants.
 */
package cn.com.elrotor.mobile.video.model;

import java.io.Serializable;

/** 分辨率item **/

public class VideoItem implements Serializable {

    //清晰度取值
    public static final int DEFINITION_LOW = 210;
    public static final int DEFINITION_MEDIUM = 220;
    public static final int DEFINITION_HIGH = 230;

    //视频链接
    public String url = "";
    //视频宽度
    public int width;
    //视频高度
    public int height;
    //视频时长
    public int duration;
    //清晰度，取值为DEFINITION_*
    public int definition;

}
