package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Replacement of BaseRecyclerViewAdapterHelper 2.x (not served by Maven), written from the app's calls:
 * the animators played on a row when it first appears.
 */
public interface BaseAnimation {

    Animator[] getAnimators(View view);
}
