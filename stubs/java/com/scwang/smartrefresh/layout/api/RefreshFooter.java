package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Replacement of SmartRefreshLayout 1.0.x (not served by Maven), written from the app's calls:
 * the view shown below the content while it is pulled up or loading more.
 */
public interface RefreshFooter {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
