/*
 * Embeds a VideoPlayer that fills this view and adapts the list-level share, status and close
 * callbacks to the player's own listener types. A caller creates the view with the item's video
 * area, calls bind with the video info and callbacks, and then calls start. The player's close
 * callback detaches this view from that area before notifying the bound close listener and any
 * VideoPlayListener.
 */
package cn.com.elrotor.mobile.video;

import android.content.Context;
import android.widget.FrameLayout;

import cn.com.elrotor.mobile.video.listener.OnShareListener;
import cn.com.elrotor.mobile.video.listener.VideoCloseListener;
import cn.com.elrotor.mobile.video.listener.VideoFavoriteListener;
import cn.com.elrotor.mobile.video.listener.VideoPlayListener;
import cn.com.elrotor.mobile.video.listener.VideoPlaybackListener;
import cn.com.elrotor.mobile.video.listener.VideoShareListener;
import cn.com.elrotor.mobile.video.listener.VideoStatusListener;
import cn.com.elrotor.mobile.video.model.VideoInfo;

/**
 * 列表中的视频播放View
 * 加在列表条目的视频区域上，内含一个VideoPlayer（封面、播放按钮、控制栏）；
 * VideoPlayer以本View为原始位置，滚出屏幕时由VideoWindowManager移到小窗口。
 */
public class VideoPlayerView extends FrameLayout {

    // 条目的视频区域
    private FrameLayout parentLayout;
    /**
     * Created once in the constructor; bind and start only forward to it.
     */
    private VideoPlayer player;
    /**
     * Read when the player calls back, not when bind runs, so setting it after bind still takes
     * effect.
     */
    private VideoPlayListener videoPlayListener;

    /**
     * @param context 上下文，需能取到Activity
     * @param parentLayout 将要包含本View的条目视频区域
     */
    public VideoPlayerView(Context context, FrameLayout parentLayout) {
        super(context);
        this.parentLayout = parentLayout;
        // The player gets this view as its second argument.
        player = new VideoPlayer(context, this);
        // MATCH_PARENT makes the player take whatever size the video area gives this view.
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 绑定视频信息
     * @param info 视频信息
     * @param shareListener 分享
     * @param statusListener 开始/停止播放
     * @param closeListener 关闭，可为null
     * @param favoriteListener 收藏，可为null
     */
    public void bind(VideoInfo info, final OnShareListener shareListener, final VideoStatusListener statusListener,
                     final VideoCloseListener closeListener, VideoFavoriteListener favoriteListener) {
        // Each callback is wrapped and null-checked here, so the player always receives non-null
        // share, playback and close listeners even when the caller passes null.
        player.show(info, new VideoShareListener() {
            @Override
            public void onShare() {
                if (shareListener != null) {
                    shareListener.onShare();
                }
            }
        }, new VideoPlaybackListener() {
            @Override
            public void onPlay() {
                if (statusListener != null) {
                    statusListener.onStart();
                }
                // VideoPlayListener hears only start and close; a pause reaches just the status
                // listener's onStop.
                if (videoPlayListener != null) {
                    videoPlayListener.onPlay();
                }
            }

            @Override
            public void onPause() {
                if (statusListener != null) {
                    statusListener.onStop();
                }
            }
        }, new VideoCloseListener() {
            @Override
            public void onClose() {
                // 播放器已停止，从条目中移除
                parentLayout.removeView(VideoPlayerView.this);
                // The view is removed before either callback runs, so listeners already see it
                // detached from the item.
                if (closeListener != null) {
                    closeListener.onClose();
                }
                if (videoPlayListener != null) {
                    videoPlayListener.onClose();
                }
            }
        }, favoriteListener);
    }

    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    /** 开始播放，没有播放地址时提示"无法获取视频资源" **/
    public void start() {
        player.play();
    }
}
