/*
 * Single-method callback fired by the list player's share button.
 */
package cn.com.elrotor.mobile.video.listener;

/** 列表播放器的分享按钮回调 **/
public interface OnShareListener {
    void onShare();
}
