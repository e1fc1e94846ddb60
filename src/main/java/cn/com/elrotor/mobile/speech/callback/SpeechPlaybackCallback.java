package cn.com.elrotor.mobile.speech.callback;

/**
 * 播报状态回调，在主线程回调
 */
public interface SpeechPlaybackCallback {
    // 开始播报
    void onStarted();

    // 暂停
    void onStopped();

    // 继续播报
    void onResumed();

    // 播报结束（完成或出错），下次从头开始
    void onReset();
}
