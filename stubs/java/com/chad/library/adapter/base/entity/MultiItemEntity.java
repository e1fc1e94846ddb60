package com.chad.library.adapter.base.entity;

/**
 * Replacement of BaseRecyclerViewAdapterHelper 2.x (not served by Maven), written from the app's calls:
 * an item of a BaseMultiItemQuickAdapter names its row type.
 */
public interface MultiItemEntity {

    int getItemType();
}
