package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iFlytek MSC's speech synthesizer (the SDK is not served): no sound is made. Each
 * startSpeaking walks its listener on the main looper through begin, STEPS progress steps across
 * the text and onCompleted(null); pause and resume hold and continue the walk.
 */
public class SpeechSynthesizer {
    private static final int STEPS = 4;
    private static final long STEP_MS = 300;
    private static SpeechSynthesizer synthesizer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private SynthesizerListener listener;
    private String text;
    private int step;
    private int session;
    private boolean speaking;
    private boolean paused;

    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            step++;
            int length = text == null ? 0 : text.length();
            int begin = length * (step - 1) / STEPS;
            int end = length * step / STEPS;
            int percent = step * 100 / STEPS;
            SynthesizerListener l = listener;
            l.onBufferProgress(percent, begin, end, null);
            l.onSpeakProgress(percent, begin, end);
            if (step < STEPS) {
                handler.postDelayed(this, STEP_MS);
            } else {
                speaking = false;
                listener = null;
                l.onCompleted(null);
            }
        }
    };

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        if (initListener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    public static SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        stopSpeaking();
        final int current = ++session;
        this.text = text;
        this.listener = listener;
        step = 0;
        speaking = true;
        paused = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session != current || !speaking) {
                    return;
                }
                listener.onSpeakBegin();
                if (!paused) {
                    handler.removeCallbacks(stepRunnable);
                    handler.postDelayed(stepRunnable, STEP_MS);
                }
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void pauseSpeaking() {
        if (!speaking || paused) {
            return;
        }
        paused = true;
        handler.removeCallbacks(stepRunnable);
        listener.onSpeakPaused();
    }

    public void resumeSpeaking() {
        if (!speaking || !paused) {
            return;
        }
        paused = false;
        listener.onSpeakResumed();
        handler.removeCallbacks(stepRunnable);
        handler.postDelayed(stepRunnable, STEP_MS);
    }

    public void stopSpeaking() {
        handler.removeCallbacks(stepRunnable);
        speaking = false;
        paused = false;
        listener = null;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        stopSpeaking();
        synthesizer = null;
        return true;
    }
}
