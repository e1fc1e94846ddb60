package com.scwang.smartrefresh.layout.constant;

/**
 * Replacement of SmartRefreshLayout 1.0.x (not served by Maven), written from the app's calls:
 * the states a SmartRefreshLayout passes through; its header and footer show them.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullToUpLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
