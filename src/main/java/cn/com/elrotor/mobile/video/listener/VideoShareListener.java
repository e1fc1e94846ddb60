/*
 * Single-method callback fired by the detail player's share button.
 */
package cn.com.elrotor.mobile.video.listener;

/** 详情页播放器的分享按钮回调 **/
public interface VideoShareListener {
    void onShare();
}
