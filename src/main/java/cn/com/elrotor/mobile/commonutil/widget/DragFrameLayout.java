/*
 * Lets a finger drag one bound child by changing that child's translation. onInterceptTouchEvent
 * records where a press starts and whether it lands on the target, and starts intercepting once
 * the finger moves past the touch slop. From then on, onTouchEvent moves the target by the
 * finger's offset from the press, and moveTarget keeps the DragBounds edges inside the setBounds
 * size. With no target, touches pass through unchanged; without bounds, the target moves
 * unclamped.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动子View的帧布局（重写）：bindTarget 绑定的目标可以用手指拖动，
 * 拖动范围是 setBounds 给出的容器大小；目标的起始位置由 DragBounds 给出。
 * 手指移动超过触摸阈值才开始拖动，所以轻点仍然交给目标处理。
 */
public class DragFrameLayout extends FrameLayout {

    private final int touchSlop;
    private int boundsWidth;
    private int boundsHeight;
    private View target;
    private DragBounds targetBounds;

    private boolean touchOnTarget;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;

    public DragFrameLayout(Context context) {
        this(context, null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 拖动范围：容器的宽和高
     */
    public void setBounds(int width, int height) {
        boundsWidth = width;
        boundsHeight = height;
    }

    /**
     * 绑定可拖动的目标和它未拖动时的位置框
     */
    public void bindTarget(View target, DragBounds bounds) {
        this.target = target;
        this.targetBounds = bounds;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (target == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The hit test works in this layout's coordinates, the same ones ev.getX and getY
                // use here.
                Rect hitRect = new Rect();
                target.getHitRect(hitRect);
                touchOnTarget = hitRect.contains((int) ev.getX(), (int) ev.getY());
                dragging = false;
                // The raw screen position and the translation at the press are kept, so each move
                // is measured from the press rather than from the previous event.
                downX = ev.getRawX();
                downY = ev.getRawY();
                startTranslationX = target.getTranslationX();
                startTranslationY = target.getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchOnTarget && !dragging
                        && (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop)) {
                    // From here on the target gets ACTION_CANCEL, so the drag does not end in a click.
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchOnTarget = false;
                dragging = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the target, and those events then
        // arrive in onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTarget(ev.getRawX() - downX, ev.getRawY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchOnTarget = false;
                dragging = false;
                break;
        }
        return true;
    }

    /**
     * 按手指位移平移目标，保证位置框平移后仍在 (0, 0) - (boundsWidth, boundsHeight) 之内
     */
    private void moveTarget(float dx, float dy) {
        // With left 570, right 1050 and a width of 1080, x is limited to -570..30, which keeps the
        // target's edges between 0 and 1080.
        float x = startTranslationX + dx;
        float y = startTranslationY + dy;
        // Without a bound target box, or without a positive size, the target follows the finger
        // freely.
        if (targetBounds != null && boundsWidth > 0 && boundsHeight > 0) {
            x = Math.max(-targetBounds.left, Math.min(x, boundsWidth - targetBounds.right));
            y = Math.max(-targetBounds.top, Math.min(y, boundsHeight - targetBounds.bottom));
        }
        target.setTranslationX(x);
        target.setTranslationY(y);
    }
}
