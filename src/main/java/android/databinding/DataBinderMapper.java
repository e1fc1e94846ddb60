/*
 * Maps a layout resource id to the binding class that wraps a view inflated from it, so the data
 * binding runtime can get a RecyclerviewItemTitleBinding or a RecyclerviewItemChannelBinding; the
 * other lookups give null or 0.
 */
package android.databinding;

import android.view.View;

import cn.com.elrotor.mobile.common.databinding.RecyclerviewItemChannelBinding;
import cn.com.elrotor.mobile.common.databinding.RecyclerviewItemTitleBinding;

/**
 * 数据绑定库按布局取绑定类的映射（构建工具原本生成的部分）
 */
class DataBinderMapper {

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == cn.com.elrotor.mobile.common.R.layout.recyclerview_item_title) {
            return new RecyclerviewItemTitleBinding(component, view);
        }
        if (layoutId == cn.com.elrotor.mobile.common.R.layout.recyclerview_item_channel) {
            return new RecyclerviewItemChannelBinding(component, view);
        }
        // Any other layout id, 0 included, has no binding here and yields null.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
