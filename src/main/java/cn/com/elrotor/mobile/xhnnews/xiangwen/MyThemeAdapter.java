package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.text.TextUtils;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_my_zhuti;

import com.chad.library.a.a.e_2;

import java.util.List;

/**
 * Binds the user's own posts.
 */
public class MyThemeAdapter extends com.chad.library.a.a.c_2<XW_my_zhuti, e_2> {

    private List<XW_my_zhuti> items;

    public MyThemeAdapter(int layoutResId, List<XW_my_zhuti> data) {
        super(layoutResId, data);
        items = data;
    }

    @Override
    protected void a(e_2 helper, XW_my_zhuti item) {
        helper.a(R.id.fragment_theme_item_title, item.getTitle());
        helper.a(R.id.fragment_theme_item_type, item.getCat_name());
        helper.a(R.id.fragment_theme_item_time, item.getFormat_time());
        // With no location, both the icon and the text are hidden. The text is set only when a
        // location exists.
        if (TextUtils.isEmpty(item.getLocation())) {
            helper.b(R.id.iv_loc, false);
            helper.b(R.id.fragment_theme_item_location, false);
        } else {
            helper.a(R.id.fragment_theme_item_location, item.getLocation());
            helper.b(R.id.iv_loc, true);
            helper.b(R.id.fragment_theme_item_location, true);
        }

        helper.a(R.id.views_tv, item.getViews());
        // The count is shown as its string form, for example 7 becomes "7".
        helper.a(R.id.likes_tv, item.getZan() + "");
        if (helper.d() != (items.size() - 1)) {
            helper.b(R.id.fragment_theme_item_bottom_view, true);
        }
    }
}
