/*
 * Binds the current user's XW_my_zhuti themes into rows showing title, category, time, optional
 * location, view count and like count. The row divider is made visible for every row except the
 * last. Visibility is decided by position in the list captured in the constructor.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.text.TextUtils;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_my_zhuti;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyThemeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<XW_my_zhuti, BaseViewHolder> {

    /**
     * Same list object given to the base adapter, kept for the position check.
     */
    private List<XW_my_zhuti> items;

    public MyThemeAdapter(int layoutResId, List<XW_my_zhuti> data) {
        super(layoutResId, data);
        items = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, XW_my_zhuti item) {
        helper.setText(R.id.fragment_theme_item_title, item.getTitle());
        helper.setText(R.id.fragment_theme_item_type, item.getCat_name());
        helper.setText(R.id.fragment_theme_item_time, item.getFormat_time());
        // With no location, both the pin icon and the text are hidden. The text is only set when a
        // location exists.
        if (TextUtils.isEmpty(item.getLocation())) {
            helper.setVisible(R.id.iv_loc, false);
            helper.setVisible(R.id.fragment_theme_item_location, false);
        } else {
            helper.setText(R.id.fragment_theme_item_location, item.getLocation());
            helper.setVisible(R.id.iv_loc, true);
            helper.setVisible(R.id.fragment_theme_item_location, true);
        }

        helper.setText(R.id.views_tv, item.getViews());
        // Appending "" turns the int into a String so the resource-id overload of setText is
        // avoided.
        helper.setText(R.id.likes_tv, item.getZan() + "");
        // The divider is only ever made visible here. For the last row it keeps whatever
        // visibility the layout or a previous binding gave it.
        if (helper.getPosition() != (items.size() - 1)) {
            helper.setVisible(R.id.fragment_theme_item_bottom_view, true);
        }
    }
}
