/*
 * Single-method callback fired by the player's favorite button.
 */
package cn.com.elrotor.mobile.video.listener;

/** 播放器收藏按钮回调 **/
public interface VideoFavoriteListener {
    void onFavorite();
}
