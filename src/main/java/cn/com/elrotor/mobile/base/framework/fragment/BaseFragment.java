/*
 * Builds the fragment's view once and reuses it, optionally wrapping subclass content in a loading
 * layout whose states replace the content. onCreateView returns the cached rootView when there is
 * one, and otherwise calls createView, which picks one of three layouts from hasLoadingLayout and
 * hasCustomContent. Subclasses supply content through getLayoutResId or createLayoutView and get
 * onViewReady once the view exists. The show methods then swap between contentLayout and
 * loadingLayout, and the retry variants send clicks to onRetry.
 */
package cn.com.elrotor.mobile.base.framework.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.utils.LoadingLayout;
import cn.com.elrotor.mobile.base.utils.LogUtils;

/**
 * BaseFragment中为所有Fragment提供通用方法和使用Loading布局。
 * 通过重写hasLoadingLayout方法，返回false，不使用LoadingLayout；
 * hasCustomContent返回true，可以动态生成contentView
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Both stay null when hasLoadingLayout returns false, so every state method checks them before
     * use.
     */
    protected LoadingLayout loadingLayout;
    protected FrameLayout contentLayout;
    /**
     * Cached result of createView. Later onCreateView calls return it again, so the view hierarchy
     * and its state survive the fragment's view being destroyed and recreated.
     */
    View rootView;
    /**
     * Root of what createView built. With the loading layout this is the fragment_basic root, so
     * findInflatedViewById also reaches loading_layout and content_layout.
     */
    private View inflatedView;
    @LayoutRes
    private int layoutResId;
    /**
     * 不缓存fragment视图
     */
    private boolean forceRecreate = false;

    protected String logSuffix = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(this.getClass().getSimpleName(), "onCreate");
        // Runs after super.onCreate. In MvpFragment it also runs before createPresenter, so
        // presenter is still null inside initBeforeCreate.
        initBeforeCreate();
        initVariables();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(this.getClass().getSimpleName(), "onCreateView" + logSuffix);
        // A View can have only one parent, and the fragment manager adds the returned view to the
        // new container. A cached view still attached elsewhere is therefore removed first,
        // otherwise that addView would throw.
        if (rootView != null && !forceRecreate) {
            //复用缓存的视图，先从原来的父布局中移除
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup parentP = (ViewGroup) parent;
                parentP.removeView(rootView);
            }
        } else {
            forceRecreate = false;
            rootView = createView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Nullable
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.log(this, "onCreateView" + logSuffix);
        // Three layouts are possible. With the loading layout, the content goes inside
        // content_layout; without it, the content view is itself the root. For example,
        // hasLoadingLayout true and hasCustomContent false gives fragment_basic with
        // getLayoutResId() inflated into content_layout.
        if (this.hasLoadingLayout()) {
            this.setInflatedView(inflater.inflate(R.layout.fragment_basic, container, false));
            this.loadingLayout = (LoadingLayout) this.findInflatedViewById(R.id.loading_layout);
            this.contentLayout = (FrameLayout) this.findInflatedViewById(R.id.content_layout);
            if (this.hasCustomContent()) {
                this.contentLayout.addView(this.createLayoutView(contentLayout));
            } else {
                layoutResId = getLayoutResId();
                // attachToRoot is true here because contentLayout is filled by this class. The
                // root views below use false, since the fragment manager attaches them to
                // container itself.
                inflater.inflate(layoutResId, contentLayout, true);
            }
        } else if (this.hasCustomContent()) {
            this.setInflatedView(this.createLayoutView(container));
        } else {
            layoutResId = getLayoutResId();
            this.setInflatedView(inflater.inflate(layoutResId, container, false));
        }
        return getInflatedView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(this.getClass().getSimpleName(), "onViewCreated" + logSuffix);
        this.onViewReady();
    }

    protected void initBeforeCreate() {
    }
    private void initVariables() {
    }
    public abstract boolean hasCustomContent();
    public abstract View createLayoutView(ViewGroup container);
    protected abstract void onViewReady();

    protected boolean hasLoadingLayout() {
        return true;
    }

    @LayoutRes
    protected int getLayoutResId() {
        // Read only when hasCustomContent returns false; -1 names no layout resource.
        return -1;
    }

    protected View getInflatedView() {
        return this.inflatedView;
    }

    protected void setInflatedView(View view) {
        this.inflatedView = view;
    }

    public View findInflatedViewById(int id) {
        return this.inflatedView == null ? null : this.inflatedView.findViewById(id);
    }

    public View findInflatedViewByTag(Object tag) {
        return this.inflatedView == null ? null : this.inflatedView.findViewWithTag(tag);
    }

    public boolean isViewAlive() {
        // Checks the host activity, not the view: false when detached or when the activity is
        // finishing.
        return this.getActivity() != null && !this.getActivity().isFinishing();
    }

    public void hideLoading() {
        if (contentLayout != null) {
            // The null checks are needed because both layouts are null when hasLoadingLayout
            // returns false.
            this.contentLayout.setVisibility(View.VISIBLE);
        }
        if (loadingLayout != null) {
            this.loadingLayout.hideLoading();
        }
    }

    public void showMessage(String message) {
        if (this.contentLayout != null) {
            this.contentLayout.setVisibility(View.GONE);
        }
        if (this.loadingLayout != null) {
            this.loadingLayout.showMessage(message);
        }
    }

    public void showLoading() {
        if (this.contentLayout != null) {
            this.contentLayout.setVisibility(View.GONE);
        }
        if (this.loadingLayout != null) {
            this.loadingLayout.showLoading();
        }
    }

    public void showError(String message) {
        if (this.contentLayout != null) {
            this.contentLayout.setVisibility(View.GONE);
        }
        if (this.loadingLayout != null) {
            this.loadingLayout.showError(message);
        }
    }

    //加载失败，点击重试
    public void onPageStop() {
        // Shows a fixed failure text and makes a tap on the retry control call onRetry; the
        // listener is installed again on every call.
        if (this.contentLayout != null) {
            this.contentLayout.setVisibility(View.GONE);
        }
        if (this.loadingLayout != null) {
            this.loadingLayout.showFailure("加载失败，请重试");
            this.loadingLayout.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
    }

    public void showMessage2(String message) {
        if (this.contentLayout != null) {
            this.contentLayout.setVisibility(View.GONE);
        }
        if (this.loadingLayout != null) {
            this.loadingLayout.showFailure(message);
            this.loadingLayout.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
    }

    /**
     * resId is a drawable shown next to the failure message; retry clicks also go to onRetry.
     */
    public void showRetryableErrorWithIcon(@DrawableRes int resId, String message) {
        if (this.contentLayout != null) {
            this.contentLayout.setVisibility(View.GONE);
        }
        if (this.loadingLayout != null) {
            this.loadingLayout.showFailureWithIcon(resId, message);
            this.loadingLayout.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
    }

    /**
     * Unlike hideLoading, this hides loadingLayout itself and calls reset on it before the content
     * shows.
     */
    public void showContent() {
        if (this.contentLayout != null) {
            this.contentLayout.setVisibility(View.VISIBLE);
        }
        if (this.loadingLayout != null) {
            this.loadingLayout.setVisibility(View.GONE);
            this.loadingLayout.reset();
        }
    }

    /**
     * Empty hook called by every retry listener set above.
     */
    protected void onRetry() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i(this.getClass().getSimpleName(), "onActivityCreated" + logSuffix);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(getContext());
        Log.i(this.getClass().getSimpleName(), "onAttach" + logSuffix);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(this.getClass().getSimpleName(), "onDetach" + logSuffix);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(this.getClass().getSimpleName(), "onStop" + logSuffix);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(this.getClass().getSimpleName(), "onPause" + logSuffix);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(this.getClass().getSimpleName(), "onResume" + logSuffix);
    }

    @Override
    public void onDestroy() {
        Log.i(this.getClass().getSimpleName(), "onDestroy" + logSuffix);
        super.onDestroy();
    }

}
