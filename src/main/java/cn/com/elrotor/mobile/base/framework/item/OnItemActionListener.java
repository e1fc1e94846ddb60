/*
 * Receives an action on a list item, with the view and that item's entity.
 */
package cn.com.elrotor.mobile.base.framework.item;

import android.view.View;

import cn.com.elrotor.mobile.base.framework.entity.ItemEntity;

/**
 * 列表项中的点击等操作
 */
public interface OnItemActionListener {

    void onItemAction(View view, ItemEntity entity);
}
