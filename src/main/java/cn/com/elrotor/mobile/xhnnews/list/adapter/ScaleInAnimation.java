/*
 * Item entry animation for the quick adapter: it scales a view's X and Y from 0.8 up to full size
 * and returns both animators in an array for the adapter to play.
 */
package cn.com.elrotor.mobile.xhnnews.list.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleInAnimation implements com.chad.library.adapter.base.animation.BaseAnimation {

    @Override
    public Animator[] getAnimators(View view) {
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f);
        return new Animator[]{
                scaleY, scaleX
        };
    }
}
