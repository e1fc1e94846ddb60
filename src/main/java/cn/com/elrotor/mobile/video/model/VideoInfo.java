package cn.com.elrotor.mobile.video.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 视频信息数据字段 **/

public class VideoInfo implements Serializable{

    // 标题
    public String title = "";
    // 封面URL
    public String cover = "";
    // 默认选中的清晰度
    public VideoItem selectedItem = new VideoItem();
    // 视频列表
    public List<VideoItem> items = new ArrayList<>();
    // 播放地址（默认清晰度的url），没有视频时为null
    public String videoUrl;
    // 列表封面URL，为空时取cover
    public String coverUrl = "";
    // 列表显示时长的视频
    public VideoItem video;

}
