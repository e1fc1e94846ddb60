package cn.com.elrotor.mobile.video.listener;

/** 列表播放器的播放状态回调 **/
public interface VideoStatusListener {
    // 开始或继续播放
    void onStart();

    // 暂停、停止或播放完成
    void onStop();
}
