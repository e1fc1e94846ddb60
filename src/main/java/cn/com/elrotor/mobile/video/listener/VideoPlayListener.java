package cn.com.elrotor.mobile.video.listener;

/** 列表视频开始播放与关闭的回调 **/
public interface VideoPlayListener {
    // 开始播放，此时播放器已绑定到小窗口管理
    void onPlay();

    // 用户关闭了播放器
    void onClose();
}
