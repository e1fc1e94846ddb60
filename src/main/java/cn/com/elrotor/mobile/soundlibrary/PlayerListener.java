package cn.com.elrotor.mobile.soundlibrary;

/**
 * 播放器监听器
 */
public interface PlayerListener {

    /** 播放完成（出错时也会回调） **/
    void onPlayComplete();

    /**
     * 播放进度，播放中每秒一次，在计时器线程回调
     * @param position 当前位置，毫秒
     */
    void onProgress(int position);
}
