package cn.com.elrotor.mobile.video.listener;

/** 详情页播放器的播放状态回调 **/
public interface VideoPlaybackListener {
    // 开始或继续播放
    void onPlay();

    // 暂停、停止或播放完成
    void onPause();
}
