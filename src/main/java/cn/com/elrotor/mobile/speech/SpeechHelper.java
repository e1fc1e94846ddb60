/*
 * Reads an article aloud with the iFlytek speech synthesizer, set up in the constructor for cloud
 * synthesis on the music stream with the voice saved by SpeechUtil. Callers first use speak to
 * store the text and listener, then startPlayback to read from the beginning, pausePlayback and
 * resumePlayback in between, and release at the end. After release, or when creation failed, the
 * synthesizer is null: playback methods do nothing and startPlayback shows a toast. One internal
 * listener forwards every synthesis callback to the caller's listener and maps begin, pause,
 * resume and completion to the playback callback's started, stopped, resumed and reset.
 */
package cn.com.elrotor.mobile.speech;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.speech.callback.SpeechPlaybackCallback;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 文章语音播报（讯飞语音合成）
 * speak()设置文字，startPlayback()开始播报，状态通过SpeechPlaybackCallback回调
 */
public class SpeechHelper {

    private Context context;
    private SpeechSynthesizer synthesizer;
    private String text;
    // 调用方的合成监听
    private SynthesizerListener listener;
    private SpeechPlaybackCallback playbackCallback;

    public SpeechHelper(Context context) {
        this.context = context;
        // Initialization is reported asynchronously to onInit; a failure there is only logged, and
        // the synthesizer is kept.
        synthesizer = SpeechSynthesizer.createSynthesizer(context, new InitListener() {
            @Override
            public void onInit(int code) {
                if (code != ErrorCode.SUCCESS) {
                    LogUtil.logError("TTS-初始化失败：" + code);
                }
            }
        });
        // Creation can return null, in which case no parameters are set and every later method
        // checks the same field.
        if (synthesizer != null) {
            synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            synthesizer.setParameter(SpeechConstant.SPEED, "50");
            synthesizer.setParameter(SpeechConstant.PITCH, "50");
            synthesizer.setParameter(SpeechConstant.VOLUME, "50");
            synthesizer.setParameter(SpeechConstant.STREAM_TYPE, String.valueOf(AudioManager.STREAM_MUSIC));
            // 设置中选择的播报员
            setVoice(SpeechUtil.getReporterInfo(context)[1]);
        }
    }

    /**
     * 设置发音人
     * @param voiceName 讯飞发音人，如"xiaoyan"
     */
    public void setVoice(String voiceName) {
        if (synthesizer != null) {
            synthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceName);
        }
    }

    /**
     * 设置要播报的文字，startPlayback()时开始
     * @param text 文字
     * @param listener 合成监听，各步骤都会转给它
     */
    public void speak(String text, SynthesizerListener listener) {
        // Nothing starts here; a listener replaced during playback receives the remaining
        // callbacks of that playback, because the forwarder reads the field at call time.
        this.text = text;
        this.listener = listener;
    }

    public void setPlaybackCallback(SpeechPlaybackCallback playbackCallback) {
        this.playbackCallback = playbackCallback;
    }

    /** 从头播报speak()设置的文字 **/
    public void startPlayback() {
        if (synthesizer == null) {
            CustomToast.showText(context, "无法播报\n未初始化播放器");
            return;
        }
        // Passes the internal forwarder rather than the caller's listener, so both the listener
        // and the playback callback hear about each step.
        int code = synthesizer.startSpeaking(text, synthesizerListener);
        // On a start failure only the playback callback is reset; the caller's listener gets no
        // callback.
        if (code != ErrorCode.SUCCESS) {
            LogUtil.logError("TTS-播报失败：" + code);
            if (playbackCallback != null) {
                playbackCallback.onReset();
            }
        }
    }

    public void pausePlayback() {
        if (synthesizer != null) {
            synthesizer.pauseSpeaking();
        }
    }

    public void resumePlayback() {
        if (synthesizer != null) {
            synthesizer.resumeSpeaking();
        }
    }

    /** 停止播报并释放合成器 **/
    public void release() {
        if (synthesizer != null) {
            // Speaking is stopped before the synthesizer is destroyed; nulling the field
            // afterwards makes a second release call do nothing.
            synthesizer.stopSpeaking();
            synthesizer.destroy();
            synthesizer = null;
        }
        // Clearing both callbacks means any synthesis callback still arriving forwards to nothing.
        playbackCallback = null;
        listener = null;
    }

    // 把合成步骤转给调用方，并回调播报状态
    private SynthesizerListener synthesizerListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            if (listener != null) {
                listener.onSpeakBegin();
            }
            if (playbackCallback != null) {
                playbackCallback.onStarted();
            }
        }

        @Override
        public void onSpeakPaused() {
            if (listener != null) {
                listener.onSpeakPaused();
            }
            // A pause is reported to the playback callback as stopped.
            if (playbackCallback != null) {
                playbackCallback.onStopped();
            }
        }

        @Override
        public void onSpeakResumed() {
            if (listener != null) {
                listener.onSpeakResumed();
            }
            if (playbackCallback != null) {
                playbackCallback.onResumed();
            }
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            // Buffer progress, speaking progress and events go only to the caller's listener, not
            // to the playback callback.
            if (listener != null) {
                listener.onBufferProgress(percent, beginPos, endPos, info);
            }
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            if (listener != null) {
                listener.onSpeakProgress(percent, beginPos, endPos);
            }
        }

        @Override
        public void onCompleted(SpeechError error) {
            if (listener != null) {
                listener.onCompleted(error);
            }
            // Completion arrives both at the normal end and on error, with a non-null error, and
            // either way playback state is reset.
            if (playbackCallback != null) {
                playbackCallback.onReset();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            if (listener != null) {
                listener.onEvent(eventType, arg1, arg2, obj);
            }
        }
    };
}
