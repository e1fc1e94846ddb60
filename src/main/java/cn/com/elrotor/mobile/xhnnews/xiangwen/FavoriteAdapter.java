/*
 * Binds each favorited XW_shoucang record into one list row: title, category, formatted time,
 * location and share description. The delete button is registered as a child click target, so a
 * tap on it goes to the adapter's child-click listener instead of counting as a row click.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_shoucang;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FavoriteAdapter extends BaseQuickAdapter<XW_shoucang, BaseViewHolder> {
    public FavoriteAdapter(int layoutResId, List<XW_shoucang> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XW_shoucang item) {
        helper.setText(R.id.fragment_fav_item_title, item.getTitle());
        helper.setText(R.id.fragment_fav_item_type, item.getCategory());
        helper.setText(R.id.fragment_fav_item_time, item.getFormat_time());
        // Only the pin icon depends on this check. The location text is set below either way, so
        // an empty location leaves a visible but blank text view.
        if (item.getLocation() == null || item.getLocation().isEmpty()) {
            helper.setVisible(R.id.fragment_fav_item_location_im, false);
        } else {
            helper.setVisible(R.id.fragment_fav_item_location_im, true);
        }
        helper.setText(R.id.fragment_fav_item_location, item.getLocation());
        helper.setText(R.id.fragment_fav_item_desc, item.getShare_desc());
        helper.addOnClickListener(R.id.fragment_fav_item_del);
    }

}
