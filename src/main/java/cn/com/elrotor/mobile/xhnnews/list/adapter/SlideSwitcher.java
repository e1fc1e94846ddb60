/*
 * Swaps two stacked views with 500 ms vertical slides. On show, the top view slides down into
 * place while the bottom view slides down out of sight, and on hide the reverse happens. The four
 * animations are built once in the constructor and reused on every switch. SlideListener is the
 * callback interface for the two states.
 */
package cn.com.elrotor.mobile.xhnnews.list.adapter;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * 通过位移动画实现View切换
 */
public class SlideSwitcher {
    private View bottomView;
    private View topView;
    private TranslateAnimation topSlideIn;
    private TranslateAnimation topSlideOut;
    private TranslateAnimation bottomSlideIn;
    private TranslateAnimation bottomSlideOut;

    public SlideSwitcher(View bottomView, View topView) {
        this.bottomView = bottomView;
        this.topView = topView;
        initAnimations();
    }

    private void initAnimations() {
        // Offsets are fractions of each view's own height: -1.0 is one full height above its
        // place, 1.0 is one below and 0 is its laid-out place; X never moves.
        topSlideIn = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        topSlideIn.setDuration(500);
        topSlideOut = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        topSlideOut.setDuration(500);
        bottomSlideIn = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        bottomSlideIn.setDuration(500);
        bottomSlideOut = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        bottomSlideOut.setDuration(500);
    }

    /**
     * Each animation starts before the visibility change, so the final visibility is set at once
     * rather than after the 500 ms have passed.
     */
    public void showTopView() {
        topView.startAnimation(topSlideIn);
        topView.setVisibility(View.VISIBLE);
        bottomView.startAnimation(bottomSlideOut);
        // The bottom view becomes INVISIBLE and keeps its space, whereas hideTopView sets the top
        // view to GONE and frees its space.
        bottomView.setVisibility(View.INVISIBLE);
    }

    public void hideTopView() {
        topView.startAnimation(topSlideOut);
        topView.setVisibility(View.GONE);
        bottomView.startAnimation(bottomSlideIn);
        bottomView.setVisibility(View.VISIBLE);
    }

    /**
     * 回调
     */
    public interface SlideListener {
        void onShow();                          //上方view显示
        void onHide();                          //下方view显示
    }
}
