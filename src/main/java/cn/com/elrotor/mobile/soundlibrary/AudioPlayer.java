/*
 * Plays audio from URLs through a SoundMediaPlayer and reports completion and progress to a
 * PlayerListener. play first checks NetworkManager's status and then either refuses, asks through
 * a confirm dialog, or prepares on an RxJava io thread; the prepared callback starts playback. A
 * Timer polls the position once a second. release and that poll share the instance lock, so the
 * poll never touches a player that is being released.
 */
package cn.com.elrotor.mobile.soundlibrary;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.rxbus.event.NetworkDialogEvent;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.widget.ConfirmDialog;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.network.NetworkConfig;
import cn.com.elrotor.mobile.network.NetworkManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer {
    private SoundMediaPlayer mediaPlayer; // 媒体播放器对象
    private SoundSource source;// 当前播放的音频文件地址
    private Timer progressTimer;// 播放是计时器
    private TimerTask progressTask;// 计时器任务
    /**
     * Kept so that the network dialog's confirm button can retry the same URL.
     */
    private String currentUrl;
    private Context context;
    private PlayerListener listener; // 播放器监听器
    /**
     * Created on first need and reused afterwards.
     */
    private ConfirmDialog networkDialog;

    /**
     * 构造器
     *
     * @param context  上下文对象
     * @param listener 播放器监听器
     */
    public AudioPlayer(Context context, PlayerListener listener) {
        this.context = context;
        this.listener = listener;
        // Every public method except seekTo and release uses mediaPlayer directly, so it must
        // exist before they are called.
        initPlayer();
    }

    /**
     * 设置当前播放的文件
     */
    public void setSource(SoundSource source) {
        this.source = source;
        // The player receives the same source that is stored here.
        mediaPlayer.setSource(source);
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        try {
            mediaPlayer = new SoundMediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    // do nothing
                }
            });
            /* 准备完毕后自动开始播放 */
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // prepare() in preparePlayback is synchronous, so this fires after it finishes
                    // and starts playback right away.
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    listener.onPlayComplete();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer call the completion listener, so playback
                    // errors also reach onPlayComplete.
                    return false;
                }
            });
        } catch (Exception e) {
            LogUtil.logErrorWithThrowable("mediaPlayer", e);
            CustomToast.showText(context, "播放器初始化失败");
        }
    }

    /**
     * 播放音频文件
     */
    public void play(String url) {
        currentUrl = url;
        // Status -2 shows a toast and pauses, 0 shows the confirm dialog, 1 prepares playback, and
        // any other value does nothing.
        switch (NetworkManager.getNetworkStatus(context)) {
            case -2:
                CustomToast.showText(context, "网络连接不可用，请检查手机网络信号");
                // 暂停播放
                pause();
                return;
            case 0:
                showNetworkDialog();
                break;
            case 1:
                preparePlayback(currentUrl);
                break;
            default:
                break;
        }
    }

    /**
     * 准备播放音频。
     */
    private void preparePlayback(String url) {

        // Runs on an io thread so that the blocking prepare() does not stall the caller.
        Observable.just(url).subscribeOn(Schedulers.io()).subscribe
                (new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String url) throws Exception {
                        try {
                            // reset() returns the player to its idle state; setDataSource is only
                            // valid there, so switching URLs would fail without it.
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(url);
                            mediaPlayer.prepare();// 准备
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Rethrown so that the error consumer below receives it; other
                            // exceptions from this block reach that consumer as well.
                            throw e;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Runs on the io thread, so the toast and the listener go to the main thread.
                        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.showText(context, "播放失败");
                                listener.onPlayComplete();
                            }
                        });
                        LogUtil.logDebug(throwable.toString());

                    }
                })
                ;
    }

    /**
     * 暂停播放
     */
    public void pause() {
        mediaPlayer.pause();
    }

    /**
     * 开始播放
     */
    public void start() {
        mediaPlayer.start();
    }

    public void stop(){
        mediaPlayer.stop();
    }

    /**
     * 释放资源
     */
    public synchronized void release() {
        // Synchronized on the same lock as the timer task, so a poll cannot run halfway through
        // release.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // Setting the field to null lets the timer task and seekTo skip their work after
            // release.
            mediaPlayer = null;
        }
    }

    /**
     * 判断是否播放
     *
     * @return 返回是否播放
     */
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    private void showNetworkDialog() {
        if (context == null) {
            return;
        }
        if (networkDialog == null) {
            networkDialog = new ConfirmDialog(context, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // allowOffline is set before play is retried. The dialog is still showing at
                    // that point, so if the status is still 0, the isShowing check keeps it from
                    // opening a second time.
                    NetworkConfig.allowOffline = true;
                    play(currentUrl);
                    RxBus.getInstance().post(new NetworkDialogEvent(true));
                    sweetAlertDialog.dismiss();
                }
            }, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    RxBus.getInstance().post(new NetworkDialogEvent(false));
                }
            }, null);
        }
        if (!networkDialog.isShowing()) {
            networkDialog.show();
        }
    }

    public void seekTo(int position) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(position);
            } else {
                // When the player is not playing, it is started first, so seeking also resumes
                // playback.
                mediaPlayer.start();
                mediaPlayer.seekTo(position);
            }
        }
    }

    public void startProgressTimer() {
        if (progressTimer != null) {
            // Cancels any earlier timer so that only one poll runs at a time.
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (AudioPlayer.this) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        // Runs on the Timer's own thread, not the main thread, so the listener
                        // must switch threads before it touches views.
                        listener.onProgress(mediaPlayer.getCurrentPosition());
                    }
                }
            }
        };
        // The timer is scheduled only if playback is already running; otherwise no progress is
        // reported until this method is called again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            progressTimer.schedule(progressTask, 0, 1000);
        }
    }
}
