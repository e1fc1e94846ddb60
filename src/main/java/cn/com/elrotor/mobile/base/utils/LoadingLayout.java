/*
 * Overlay column that centers a spinner above a message and routes every state through the private
 * show method, so visibility, background, spinner and text change together. A single click
 * listener forwards taps to retryListener; showLoading, showProgress and reset drop that listener,
 * while the message states keep whatever was set.
 */
package cn.com.elrotor.mobile.base.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载状态层：加载中、提示信息、出错（可点击重试）；showProgress时内容仍然可见
 */
public class LoadingLayout extends LinearLayout {

    private ProgressBar progressBar;
    private TextView messageView;
    private OnClickListener retryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(progressBar);
        addView(messageView);
        // Installed once here and reads retryListener at click time, so setRetryClickListener can
        // change the action without registering a new listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
    }

    private void show(boolean loading, String message, int icon, boolean opaque) {
        setVisibility(VISIBLE);
        // 0xffffffff is opaque white and hides the content underneath; 0 is fully transparent,
        // which is how showProgress leaves the content visible.
        setBackgroundColor(opaque ? 0xffffffff : 0);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        messageView.setVisibility(message != null ? VISIBLE : GONE);
        messageView.setText(message);
        // icon is a drawable resource id drawn above the text; 0 clears it, so only
        // showFailureWithIcon can show an image.
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }

    public void showLoading() {
        retryListener = null;
        show(true, null, 0, true);
    }

    public void showProgress() {
        retryListener = null;
        show(true, null, 0, false);
    }

    public void hideLoading() {
        setVisibility(GONE);
    }

    public void showMessage(String message) {
        show(false, message, 0, true);
    }

    public void showError(String message) {
        show(false, message, 0, true);
    }

    public void showFailure(String message) {
        show(false, message, 0, true);
    }

    public void showFailureWithIcon(int icon, String message) {
        show(false, message, icon, true);
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    /**
     * Hides the spinner and empties the text but leaves the layout's own visibility and background
     * as they were.
     */
    public void reset() {
        retryListener = null;
        progressBar.setVisibility(GONE);
        messageView.setText(null);
    }
}
