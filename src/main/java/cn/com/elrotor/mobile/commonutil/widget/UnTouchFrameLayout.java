/*
 * Decides once per gesture whether this layout takes the touch. A gesture that starts on a
 * visible, clickable direct child goes to that child; every other gesture is intercepted, so this
 * layout's own touch and click handling receives it and the children never do.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 不把触摸交给子View的帧布局（重写）：小窗里的播放器收不到触摸，点击由本布局的点击监听处理。
 * 可点击的直接子View（如小窗的关闭按钮）仍然收到自己的触摸。
 */
public class UnTouchFrameLayout extends FrameLayout {

    private boolean interceptGesture;

    public UnTouchFrameLayout(Context context) {
        super(context);
    }

    public UnTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Decided once per gesture, at the down event.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            interceptGesture = !isOnClickableChild((int) ev.getX(), (int) ev.getY());
        }
        // Later events reuse the decision made at the down event, keeping a gesture with one
        // receiver throughout.
        return interceptGesture;
    }

    private boolean isOnClickableChild(int x, int y) {
        Rect hitRect = new Rect();
        // Iterates from the last child, which is drawn on top, so the topmost clickable child wins
        // where children overlap.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.isClickable()) {
                // The hit rect is in this layout's coordinates, the same space as the event's x
                // and y here.
                child.getHitRect(hitRect);
                if (hitRect.contains(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }
}
