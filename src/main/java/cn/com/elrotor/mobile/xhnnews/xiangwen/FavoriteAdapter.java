package cn.com.elrotor.mobile.xhnnews.xiangwen;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_shoucang;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;

import java.util.List;

/**
 * Binds favorite rows.
 */
public class FavoriteAdapter extends c_2<XW_shoucang, e_2> {
    public FavoriteAdapter(int layoutResId, List<XW_shoucang> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(e_2 helper, XW_shoucang item) {
        helper.a(R.id.fragment_fav_item_title, item.getTitle());
        helper.a(R.id.fragment_fav_item_type, item.getCategory());
        helper.a(R.id.fragment_fav_item_time, item.getFormat_time());
        // The location icon is shown only for a non-null, non-empty location. The text is set in
        // both cases.
        if (item.getLocation() == null || item.getLocation().isEmpty()) {
            helper.b(R.id.fragment_fav_item_location_im, false);
        } else {
            helper.b(R.id.fragment_fav_item_location_im, true);
        }
        helper.a(R.id.fragment_fav_item_location, item.getLocation());
        helper.a(R.id.fragment_fav_item_desc, item.getShare_desc());
        helper.d(R.id.fragment_fav_item_del);
    }

}
