/*
 * Slides the window content from dispatchTouchEvent on a left-edge drag; unlike the library's
 * SwipeBackLayout, it draws no edge shadow or scrim and has no getSwipeBackLayout().
 */
package me.imid.swipebacklayout.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Replacement of SwipeBackLayout's SwipeBackActivity (not served by Maven), written from the app's
 * calls: while enabled, a drag starting at the left edge moves the window content right, and
 * releasing it past 30% of the width finishes the activity.
 */
public class SwipeBackActivity extends FragmentActivity {
    private boolean swipeBackEnable = true;
    private int edgeSize;
    private int touchSlop;
    private float downX, downY;
    private boolean tracking, dragging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!swipeBackEnable) {
            return super.dispatchTouchEvent(ev);
        }
        final View content = ((ViewGroup) getWindow().getDecorView()).getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = downX < edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = Math.abs(ev.getY() - downY);
                if (tracking && !dragging && dx > touchSlop && dx > dy * 2) {
                    // Taken over from the views below: they get a cancel.
                    dragging = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    content.setTranslationX(Math.max(0, dx));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (dragging) {
                    dragging = false;
                    // Only the distance at ACTION_UP decides here; the library also finishes on a
                    // quick rightward fling that stops short of the threshold.
                    boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && content.getTranslationX() > content.getWidth() * 0.3f;
                    content.animate().translationX(close ? content.getWidth() : 0).setDuration(200)
                            .withEndAction(close ? new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                    overridePendingTransition(0, 0);
                                }
                            } : null);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
