/*
 * Drives three property animations on a WaveView together in one AnimatorSet built by the
 * constructor: a continuous horizontal shift, a single rise of the water level and an amplitude
 * that swings back and forth. ObjectAnimator finds the WaveView setters by the property names
 * given as strings, so those names must match the view's setters. start shows the wave and runs
 * the set; cancel stops it.
 */
package cn.com.elrotor.mobile.soundlibrary;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * 波浪动画：水平流动、水位上升、振幅起伏
 */
public class WaveHelper {
    private WaveView waveView;
    private AnimatorSet animatorSet;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
        initAnimation();
    }

    private void initAnimation() {
        List<Animator> animators = new ArrayList<>();

        // 波浪水平流动，一秒一个波长
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        // 水位从底部升到一半
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, 0.5f);
        // Runs once over ten seconds, rising fast and then slowing, and stays at half height
        // afterwards.
        waterLevelAnim.setDuration(10000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnim);

        // 振幅来回变化
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes each cycle go up over five seconds and back down over the next five, ten
        // seconds in all.
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animators.add(amplitudeAnim);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
    }

    public void start() {
        // The wave is switched on before animating, so it is visible from the first frame.
        waveView.setShowWave(true);
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    public void cancel() {
        if (animatorSet != null) {
            // Cancelling leaves the wave visible at its current values; a later start runs every
            // animation again from its first value.
            animatorSet.cancel();
        }
    }
}
