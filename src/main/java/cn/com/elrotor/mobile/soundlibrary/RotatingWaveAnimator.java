/*
 * Animates a play image and a WaveView together. The image turns slowly and the wave runs only
 * while rotating. The rotating flag makes repeated start, pause, stop and resume calls do nothing
 * until the state changes.
 */
package cn.com.elrotor.mobile.soundlibrary;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.gelitenight.waveview.library.WaveView;

public class RotatingWaveAnimator {
    private View rootView;
    private ObjectAnimator rotationAnimator;
    private ImageView playImage;
    private WaveView waveView;
    private WaveHelper waveHelper;
    private boolean rotating;


    public RotatingWaveAnimator(View rootView) {
        this.rootView = rootView;
        playImage = (ImageView) this.rootView.findViewById(R.id.sound_play_img);
        waveView = (WaveView) this.rootView.findViewById(R.id.sound_wave);
        initRotation();
        initWave();
    }

    private void initWave() {
        waveHelper = new WaveHelper(waveView);
        waveView.setShapeType(WaveView.ShapeType.SQUARE);
        // Both wave colours are given the same value.
        waveView.setWaveColor(
                Color.parseColor("#3cffffff"),
                Color.parseColor("#3cffffff"));
    }

    private void initRotation() {
        rotationAnimator = ObjectAnimator.ofFloat(playImage, "rotation", 0f, 360f);
        // One full turn takes 30000 ms at constant speed.
        rotationAnimator.setDuration(30000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        // 999 repeats means 1000 runs in all, so 30,000,000 ms, about 8.3 hours, before the
        // animation ends by itself.
        rotationAnimator.setRepeatCount(999);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    public void startRotation() {
        if (!rotating) {
            rotationAnimator.start();
            rotating = true;
            // The wave starts only if its view is visible at that moment.
            if (waveView.getVisibility() == View.VISIBLE) {
                waveHelper.start();
            }
        }
    }

    @RequiresApi(api = 19)
    public void pauseRotation() {
        if (rotating) {
            // pause keeps the current angle, so resume continues from there.
            rotationAnimator.pause();
            waveHelper.cancel();
            rotating = false;
        }
    }

    public void stopRotation() {
        if (rotating) {
            // end jumps to the final angle of 360, which looks the same as 0.
            rotationAnimator.end();
            waveHelper.cancel();
            rotating = false;
        }
    }

    @RequiresApi(api = 19)
    public void resumeRotation() {
        if (!rotating) {
            // After a stop, the animator is not paused, so it restarts from 0.
            if (rotationAnimator.isPaused()) {
                rotationAnimator.resume();
            } else {
                rotationAnimator.start();
            }
            // Unlike startRotation, this starts the wave whether or not its view is visible.
            waveHelper.start();
            rotating = true;
        }
    }
}
