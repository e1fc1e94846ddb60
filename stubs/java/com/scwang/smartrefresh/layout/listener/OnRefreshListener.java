package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Replacement of SmartRefreshLayout 1.0.x (not served by Maven), written from the app's calls:
 * called when a refresh starts (pulled past the header, or autoRefresh).
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
