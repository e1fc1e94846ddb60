/*
 * Gives fragments in a pager, or inside show/hide transactions, callbacks for becoming visible and
 * invisible. Lifecycle events, hint changes and hidden changes are forwarded to a
 * FragmentUserVisibleController, which calls back into dispatchVisibility. There the flags turn
 * repeated signals into a single onFirstVisible/onVisible or onFirstInvisible/onInvisible call per
 * change.
 */
package cn.com.elrotor.mobile.base.framework.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.base.framework.presenter.ViewReference;

/**
 * 1.onResume()中调用FragmentUserVisibleController.dispatchResume()；
 * 2.onPause()中调用FragmentUserVisibleController.dispatchPause()；
 * 3.onActivityCreated()中调用FragmentUserVisibleController的checkParentVisibility()；
 * 4.setUserVisibleHint()中调用FragmentUserVisibleController的dispatchUserVisibleHint()。
 */
public abstract class ViewPagerBaseVisibleFragment<T extends ViewReference> extends MvpWithLoadingFragment<T> implements FragmentUserVisibleController.UserVisibleCallback {

    private boolean firstVisible = true;
    private boolean firstInvisible = true;
    private boolean lazyLoaded = false;
    /**
     * This fragment serves both as the watched fragment and as the callback.
     */
    private FragmentUserVisibleController visibilityController = new FragmentUserVisibleController(this, this);

    @Override
    public void onResume() {
        super.onResume();
        visibilityController.dispatchResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        visibilityController.dispatchPause();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        visibilityController.checkParentVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super is called first, so child fragments checking their parent during the dispatch
        // already see the new hint.
        super.setUserVisibleHint(isVisibleToUser);
        visibilityController.dispatchUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean isUserVisibleHintSet() {
        return visibilityController.isUserVisibleFlag();
    }

    @Override
    public void setPendingVisibility(boolean pendingVisible) {
        // Pending visibility lives in the controller's flag and is read back by
        // isUserVisibleHintSet.
        visibilityController.setUserVisibleFlag(pendingVisible);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show/hide transactions don't change the visibility hint, so hidden is mapped onto it:
        // hidden true becomes setUserVisibleHint(false).
        super.onHiddenChanged(hidden);
        //调用setUserVisibleHint改变显隐状态
        this.setUserVisibleHint(!hidden);
    }

    @Override
    public boolean isVisibleToUser() {
        return visibilityController.isResumedAndVisible();
    }

    @Override
    public void setUserVisibleHintSuper(boolean isVisible) {
        // Sets only the stored hint and bypasses the controller.
        super.setUserVisibleHint(isVisible);
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    /**
     * 第一次可见时调用，之后再可见时调用onVisible()
     */
    public void onFirstVisible() {
    }

    /**
     * 第一次不可见时调用，之后再不可见时调用onInvisible()
     */
    public void onFirstInvisible() {
    }

    @Override
    public final void dispatchVisibility(boolean isVisibleToUser, boolean fromOnResumeOrOnPause) {
        // lazyLoaded records the last state reported, so a repeated signal is dropped. For
        // example, the sequence visible, visible, hidden, visible gives onFirstVisible, nothing,
        // onFirstInvisible, onVisible.
        if (isVisibleToUser) {
            if (!lazyLoaded) {
                if (firstVisible) {
                    firstVisible = false;
                    onFirstVisible();
                } else {
                    onVisible();
                }
                lazyLoaded = true;
            }
        } else {
            if (lazyLoaded) {
                if (firstInvisible) {
                    firstInvisible = false;
                    onFirstInvisible();
                } else {
                    onInvisible();
                }
                lazyLoaded = false;
            }
        }
    }

    protected int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimen, which leaves the height at
        // 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //给头部View加上状态栏高度的上边距
    protected void applyStatusBarMargin(View header) {
        if (header == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires header to sit in a LinearLayout. Below KITKAT nothing is changed.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header.getLayoutParams();
            lp.setMargins(0, getStatusBarHeight(), 0, 0);
        }
    }
}
