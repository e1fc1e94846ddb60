package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Replacement of SmartRefreshLayout 1.0.x (not served by Maven), written from the app's calls:
 * called when the content is pulled up past the footer.
 */
public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
