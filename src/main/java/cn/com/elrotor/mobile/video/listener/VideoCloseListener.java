/*
 * Single-method callback fired by the player's close button.
 */
package cn.com.elrotor.mobile.video.listener;

/** 播放器关闭（返回）按钮回调 **/
public interface VideoCloseListener {
    void onClose();
}
