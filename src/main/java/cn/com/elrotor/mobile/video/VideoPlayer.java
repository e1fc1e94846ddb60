/*
 * A video player view whose picture, cover, spinner, centre play button and top and bottom bars
 * are all created in code. A small state machine (idle, preparing, playing, paused, completed)
 * drives one MediaPlayer at a time. Every state change ends in updateControls, which derives each
 * child's visibility from state, prepared, controlsShown, smallWindowPlay, fullscreen and
 * isNewsDetail. Start and stop are announced on RxBus and to the playback listener. Fullscreen is
 * requested through an RxBus event and confirmed when setActivity is called. The Surface is
 * rebuilt whenever the TextureView gets a new SurfaceTexture, and the current MediaPlayer is
 * pointed at the new one.
 */
package cn.com.elrotor.mobile.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.a.ReadyFlag;
import cn.com.elrotor.mobile.commonutil.c.a.VisibilityFlag;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.video.event.FullscreenFlag;
import cn.com.elrotor.mobile.video.listener.VideoCloseListener;
import cn.com.elrotor.mobile.video.listener.VideoFavoriteListener;
import cn.com.elrotor.mobile.video.listener.VideoPlaybackListener;
import cn.com.elrotor.mobile.video.listener.VideoShareListener;
import cn.com.elrotor.mobile.video.model.VideoInfo;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.Locale;

/**
 * 视频播放器
 * 封面、播放按钮和控制栏，用系统MediaPlayer在TextureView上播放VideoInfo的地址。
 * 开始播放时交给VideoWindowManager，由它在原始位置、小窗口和全屏之间移动本View；
 * 移动时画面随TextureView重建，MediaPlayer不中断。
 */
public class VideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    // 播放状态
    private static final int STATE_IDLE = 0;
    /**
     * Completed counts as neither playing nor paused, so updateControls shows the cover and play
     * button again, and play starts the video from the beginning.
     */
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_COMPLETED = 4;

    // 进度刷新间隔
    private static final int PROGRESS_INTERVAL = 1000;
    // 控制栏背景
    private static final int BAR_COLOR = 0x80000000;

    // 包含本View的ViewGroup，小窗口和全屏结束后回到这里
    private ViewGroup container;
    private Activity activity;

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private int state = STATE_IDLE;
    /**
     * True only from onPrepared until the next release. MediaPlayer pause, start and seekTo are
     * called only while it is true.
     */
    private boolean prepared;
    /**
     * Zero until the player reports a size; onMeasure fits the TextureView only when both values
     * are positive.
     */
    private int videoWidth;
    private int videoHeight;

    private TextureView textureView;
    private ImageView coverView;
    private ProgressBar loadingView;
    private ImageButton playButton;
    private LinearLayout topBar;
    private TextView titleView;
    private ImageButton favButton;
    private LinearLayout bottomBar;
    private ImageButton pauseButton;
    private TextView positionText;
    private SeekBar seekBar;
    private TextView durationText;
    private TextView fullscreenButton;

    private boolean isNewsDetail;
    private boolean smallWindowPlay;
    /**
     * Set by setActivity and cleared by resetFullscreen. It decides whether the back and
     * fullscreen buttons leave fullscreen.
     */
    private boolean fullscreen;
    /**
     * Matters only while playing or paused. It is reset to false on each new start, on completion,
     * on stop and on every small-window change.
     */
    private boolean controlsShown;
    /**
     * While the user drags, the progress timer leaves the bar alone, so the bar does not jump back
     * under the finger.
     */
    private boolean seeking;

    private VideoInfo videoInfo;
    private VideoShareListener shareListener;
    private VideoPlaybackListener playbackListener;
    private VideoCloseListener closeListener;
    private VideoFavoriteListener favoriteListener;

    /**
     * @param context 上下文，需能取到Activity
     * @param container 包含本View的ViewGroup
     */
    public VideoPlayer(Context context, ViewGroup container) {
        // Until show is called there is no video, and play only shows the failure toast.
        super(context);
        this.container = container;
        initViews();
    }

    /** 创建视图 **/
    private void initViews() {
        setBackgroundColor(Color.BLACK);

        // 画面
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        // Added first, so every other child is drawn above the picture.
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // 封面
        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover sits directly above the picture and hides it until the player is prepared.
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 缓冲
        loadingView = new ProgressBar(getContext());
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // 中间的播放按钮
        playButton = createButton(android.R.drawable.ic_media_play);
        // Unlike the other buttons, which are transparent, this one gets the translucent bar
        // background.
        playButton.setBackgroundColor(BAR_COLOR);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        addView(playButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        // 顶部栏：关闭/返回、标题、收藏、分享
        topBar = new LinearLayout(getContext());
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(BAR_COLOR);
        ImageButton backButton = createButton(android.R.drawable.ic_menu_close_clear_cancel);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        topBar.addView(backButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        titleView = createText("");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 lets the title take the space left by the three 40 dp buttons.
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        favButton = createButton(android.R.drawable.btn_star_big_off);
        favButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favoriteListener != null) {
                    favoriteListener.onFavorite();
                }
            }
        });
        topBar.addView(favButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        ImageButton shareButton = createButton(android.R.drawable.ic_menu_share);
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onShare();
                }
            }
        });
        topBar.addView(shareButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        // 底部栏：播放/暂停、进度、时长、全屏
        bottomBar = new LinearLayout(getContext());
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(BAR_COLOR);
        pauseButton = createButton(android.R.drawable.ic_media_pause);
        pauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preparing counts as playing, so a tap during buffering also pauses.
                if (isPlaying()) {
                    pause();
                } else {
                    play();
                }
            }
        });
        bottomBar.addView(pauseButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        positionText = createText(formatTime(0));
        bottomBar.addView(positionText);
        seekBar = new SeekBar(getContext());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label here; during playback the progress timer sets
                // it.
                if (fromUser) {
                    positionText.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                // The position is applied once, when the finger lifts. It is in milliseconds
                // because the bar's maximum is the duration. A drag before preparation is dropped.
                if (mediaPlayer != null && prepared) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        durationText = createText(formatTime(0));
        bottomBar.addView(durationText);
        fullscreenButton = createText("全屏");
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering fullscreen only posts an event; fullscreen stays false until
                // setActivity is called back.
                if (fullscreen) {
                    resetFullscreen();
                } else {
                    // VideoWindowManager把本View移到全屏后调用setActivity
                    RxBus.getInstance().post(new FullscreenFlag(true));
                }
            }
        });
        bottomBar.addView(fullscreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // 点击画面显示/隐藏控制栏
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Child buttons consume their own taps, so only taps on the picture area reach
                // this toggle.
                toggleControls();
            }
        });

        // Sets the initial idle look: cover, play button and top bar visible; bottom bar, spinner
        // and favourite button hidden.
        updateControls();
    }

    /**
     * 显示视频信息，回到封面状态
     * @param info 视频信息
     * @param shareListener 分享
     * @param playbackListener 播放/暂停
     * @param closeListener 关闭（返回）
     * @param favoriteListener 收藏
     */
    public void show(VideoInfo info, VideoShareListener shareListener, VideoPlaybackListener playbackListener,
                     VideoCloseListener closeListener, VideoFavoriteListener favoriteListener) {
        // A new video stops the old one first. That releases its MediaPlayer and reports a pause
        // if it was playing.
        if (mediaPlayer != null) {
            stop();
        }
        this.videoInfo = info;
        this.shareListener = shareListener;
        this.playbackListener = playbackListener;
        this.closeListener = closeListener;
        this.favoriteListener = favoriteListener;

        // A null info is accepted: the title and cover are cleared, and play later reports that no
        // video is available.
        titleView.setText(info == null ? "" : info.title);
        String cover = getCoverUrl();
        if (!TextUtils.isEmpty(cover)) {
            // Glide loads the image asynchronously into the cover, which stays hidden while a
            // prepared video is active.
            Glide.with(getContext()).load(cover).into(coverView);
        } else {
            coverView.setImageDrawable(null);
        }
        updateControls();
    }

    /** 播放地址：videoUrl，没有时取默认清晰度的url **/
    private String getVideoUrl() {
        if (videoInfo == null) {
            return null;
        }
        // For example, an empty videoUrl with a selectedItem uses that item's url. With neither,
        // play shows the failure toast.
        if (!TextUtils.isEmpty(videoInfo.videoUrl)) {
            return videoInfo.videoUrl;
        }
        return videoInfo.selectedItem == null ? null : videoInfo.selectedItem.url;
    }

    /** 封面地址：coverUrl，没有时取cover **/
    private String getCoverUrl() {
        if (videoInfo == null) {
            return null;
        }
        // An empty coverUrl falls back to cover, even if cover is empty too.
        return TextUtils.isEmpty(videoInfo.coverUrl) ? videoInfo.cover : videoInfo.coverUrl;
    }

    /**
     * 播放：暂停中则继续，否则从头开始
     */
    void play() {
        String url = getVideoUrl();
        // Returns before handing the view to the window manager, so an item with no URL is never
        // moved.
        if (TextUtils.isEmpty(url)) {
            CustomToast.showText(getContext(), "无法获取视频资源");
            return;
        }
        // 交给窗口管理。小窗口中已由其管理，再次绑定会把本View移出小窗口
        if (!smallWindowPlay) {
            VideoWindowManager.show(getContext(), container, this);
        }
        // An idle or completed player opens a fresh MediaPlayer; only a paused one continues from
        // its position.
        if (state == STATE_PAUSED) {
            resume();
        } else {
            openVideo(url);
        }
    }

    /** 创建MediaPlayer并异步准备，准备好后开始播放 **/
    private void openVideo(String url) {
        // Releases any earlier player and clears prepared and the video size, so at most one
        // MediaPlayer exists at a time.
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                int duration = mp.getDuration();
                // The duration in milliseconds becomes the bar's maximum, so bar progress equals
                // playback position. A duration reported as -1 (not available) gives a maximum of
                // 0.
                seekBar.setMax(Math.max(duration, 0));
                durationText.setText(formatTime(duration));
                // 准备期间被暂停时保持暂停
                if (state == STATE_PREPARING) {
                    mp.start();
                    state = STATE_PLAYING;
                    startProgress();
                }
                // Runs in both cases, so the cover is removed once prepared, even for a player
                // left paused.
                updateControls();
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                videoWidth = width;
                videoHeight = height;
                // The new size triggers onMeasure, which rescales the TextureView to the video's
                // aspect ratio.
                requestLayout();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // percent refers to the whole duration. For example, a maximum of 200000 at 30
                // percent gives a secondary progress of 60000.
                seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = STATE_COMPLETED;
                stopProgress();
                // The bar is set to its end rather than to the last timer reading, which can lag
                // by up to one interval.
                seekBar.setProgress(seekBar.getMax());
                // Hiding the controls leaves the completed look with only the cover, play button
                // and top bar.
                controlsShown = false;
                updateControls();
                notifyPause();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.logError("video error " + what + "," + extra);
                onPlayFailed();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url));
            if (surface != null) {
                // If no surface exists yet, onSurfaceTextureAvailable attaches one later.
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            LogUtil.logErrorWithThrowable("video", e);
            // onPlayFailed resets the player to idle, and return skips the preparing setup below.
            onPlayFailed();
            return;
        }
        // Set only after preparation started successfully; the cover and spinner stay until
        // onPrepared.
        state = STATE_PREPARING;
        prepared = false;
        controlsShown = false;
        updateControls();
        // The play notifications fire here, when preparation starts, not when the first frame
        // appears.
        notifyPlay();
    }

    /** 播放失败，回到封面状态 **/
    private void onPlayFailed() {
        CustomToast.showText(getContext(), "视频播放失败");
        // stop resets the player to idle, and sends the pause notifications only if the state was
        // playing or preparing.
        stop();
    }

    public void pause() {
        if (state == STATE_PLAYING || state == STATE_PREPARING) {
            // MediaPlayer must not be paused before preparation finishes, so only the state
            // changes here, and onPrepared then skips start.
            if (prepared) {
                mediaPlayer.pause();
            }
            state = STATE_PAUSED;
            stopProgress();
            updateControls();
            notifyPause();
        }
    }

    public void resume() {
        // Acts only from PAUSED; a completed video has to go through play to restart.
        if (state == STATE_PAUSED) {
            if (prepared) {
                mediaPlayer.start();
                state = STATE_PLAYING;
                startProgress();
            } else {
                // 还在准备，准备好后开始
                state = STATE_PREPARING;
            }
            updateControls();
            notifyPlay();
        }
    }

    /** 停止播放并释放MediaPlayer，回到封面状态 **/
    public void stop() {
        // Read before the reset, since after stop isPlaying is always false.
        boolean wasPlaying = isPlaying();
        stopProgress();
        releaseMediaPlayer();
        state = STATE_IDLE;
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        positionText.setText(formatTime(0));
        controlsShown = false;
        updateControls();
        if (wasPlaying) {
            notifyPause();
        }
    }

    /** 播放中（含缓冲中） **/
    public boolean isPlaying() {
        return state == STATE_PLAYING || state == STATE_PREPARING;
    }

    /** 详情页的播放器不进小窗口；列表的播放器开始播放后才能进小窗口，已在小窗口的（如播完）可以回到原位 **/
    public boolean canSmallWindow() {
        // For example, a list player paused mid-video may move into the small window and an idle
        // one may not; a detail player never can.
        return !isNewsDetail && (isPlaying() || state == STATE_PAUSED || smallWindowPlay);
    }

    /** 小窗口中不显示顶部栏 **/
    public void setSmallWindowPlay(boolean smallWindowPlay) {
        this.smallWindowPlay = smallWindowPlay;
        // The bars are hidden on each switch; inside the small window, the top bar stays hidden
        // even when the controls are toggled on.
        controlsShown = false;
        updateControls();
    }

    /** VideoWindowManager把本View移到全屏后调用 **/
    public void setActivity(Activity activity) {
        this.activity = activity;
        // Confirms fullscreen after the move; until this call, the button still offers to enter
        // fullscreen.
        fullscreen = true;
        updateControls();
    }

    /** 退出全屏，VideoWindowManager收到事件后把本View移回 **/
    public void resetFullscreen() {
        fullscreen = false;
        updateControls();
        // The flag is cleared before the event is posted, so the labels already show the normal
        // state when the view is moved back.
        RxBus.getInstance().post(new FullscreenFlag(false));
    }

    /** 宿主Activity **/
    public void setListener(Activity activity) {
        this.activity = activity;
    }

    /** 详情页：显示收藏按钮，返回按钮关闭页面 **/
    public void setIsNewsDetail(boolean isNewsDetail) {
        this.isNewsDetail = isNewsDetail;
        updateControls();
    }

    public void setFavImage(@DrawableRes int resId) {
        favButton.setImageResource(resId);
    }

    /** 显示/隐藏控制栏 **/
    public void toggleControls() {
        // Toggling works in every state, but updateControls shows the bottom bar only while
        // playing or paused.
        controlsShown = !controlsShown;
        updateControls();
    }

    /** 关闭（返回）按钮：全屏时退出全屏 **/
    private void onBackClicked() {
        // In fullscreen, back only leaves fullscreen and does not call closeListener.
        if (fullscreen) {
            resetFullscreen();
            return;
        }
        // 列表中关闭即停止；详情页由回调关闭页面
        if (!isNewsDetail) {
            stop();
        }
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /** 按状态刷新各部分的显示 **/
    private void updateControls() {
        // Paused counts as active, so a paused video keeps its picture and can show the bottom
        // bar.
        boolean active = isPlaying() || state == STATE_PAUSED;
        // For example, while preparing the player is active but not prepared, so the cover stays
        // with the spinner over it.
        coverView.setVisibility(active && prepared ? GONE : VISIBLE);
        loadingView.setVisibility(state == STATE_PREPARING ? VISIBLE : GONE);
        playButton.setVisibility(isPlaying() ? GONE : VISIBLE);
        // For example, when idle outside the small window the top bar shows, keeping the title and
        // close button reachable; while playing, it follows controlsShown.
        topBar.setVisibility((!active || controlsShown) && !smallWindowPlay ? VISIBLE : GONE);
        bottomBar.setVisibility(active && controlsShown ? VISIBLE : GONE);
        pauseButton.setImageResource(isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        favButton.setVisibility(isNewsDetail ? VISIBLE : GONE);
        fullscreenButton.setText(fullscreen ? "退出全屏" : "全屏");
    }

    /** 通知开始播放：暂停语音播报、屏幕常亮 **/
    private void notifyPlay() {
        RxBus.getInstance().post(new ReadyFlag(true));
        RxBus.getInstance().post(new VisibilityFlag(true));
        if (playbackListener != null) {
            playbackListener.onPlay();
        }
    }

    /** 通知停止播放：取消屏幕常亮 **/
    private void notifyPause() {
        // Unlike notifyPlay, no ReadyFlag is posted here.
        RxBus.getInstance().post(new VisibilityFlag(false));
        if (playbackListener != null) {
            playbackListener.onPause();
        }
    }

    /**
     * Reschedules itself only while playing, so a pause, stop or completion ends the loop at the
     * next tick.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && state == STATE_PLAYING) {
                int position = mediaPlayer.getCurrentPosition();
                if (!seeking) {
                    seekBar.setProgress(position);
                    positionText.setText(formatTime(position));
                }
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private void startProgress() {
        // Removing first keeps at most one pending copy, so repeated starts do not make updates
        // more frequent.
        removeCallbacks(progressRunnable);
        post(progressRunnable);
    }

    private void stopProgress() {
        removeCallbacks(progressRunnable);
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        videoWidth = 0;
        videoHeight = 0;
    }

    /** 画面按视频比例缩放到播放器内居中 **/
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Cross-multiplying compares aspect ratios without division. For example, a 1080x600
            // view with 1920x1080 video gives 1080*1080 = 1166400 > 600*1920 = 1152000, so the
            // view is relatively wider: width becomes 600*1920/1080 = 1066 and height stays 600.
            if (width * videoHeight > height * videoWidth) {
                width = height * videoWidth / videoHeight;
            } else {
                // Otherwise the view is relatively taller and the height shrinks. For example, a
                // 1080x1920 view with the same video gives height 1080*1080/1920 = 607.
                height = width * videoHeight / videoWidth;
            }
            // Only the TextureView is remeasured. Its Gravity.CENTER places it in the middle, with
            // the black background showing at the sides.
            textureView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    // 移到别的父View时TextureView会重建画面，MediaPlayer换到新的Surface上继续播放
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface is created for each texture; the previous one was released in
        // onSurfaceTextureDestroyed.
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            // With no player yet, openVideo attaches this surface when it starts.
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            // The player is detached before the release, so it is never left drawing into a
            // released surface.
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    private ImageButton createButton(int resId) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(resId);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return button;
    }

    private TextView createText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setPadding(dp(6), dp(6), dp(6), dp(6));
        return textView;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; for example, 3 dp at density 1.5 is 4.5, which becomes 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 毫秒转为 分:秒 **/
    private static String formatTime(int ms) {
        // Negative values clamp to 0. For example, 125000 ms is 125 s and shows as 02:05. Minutes
        // do not roll over into hours, so two hours reads 120:00.
        int seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
