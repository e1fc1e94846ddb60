package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Replacement of SmartRefreshLayout 1.0.x (not served by Maven), written from the app's calls:
 * makes the footer of every layout that was given none.
 */
public interface DefaultRefreshFooterCreater {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
