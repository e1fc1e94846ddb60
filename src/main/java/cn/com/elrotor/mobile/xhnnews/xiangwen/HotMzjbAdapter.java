package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_mzjb;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.ZanTask;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;

import java.util.List;

/**
 * Binds text-only rows with a like count and like icon. The same like-icon and divider rules apply
 * as for the image rows.
 */
public class HotMzjbAdapter extends c_2<XW_mzjb, e_2> {

    private Drawable zanNormal, zanFocus;
    private List<XW_mzjb> items;

    public HotMzjbAdapter(int layoutResId, List<XW_mzjb> data) {
        super(layoutResId, data);
        this.items = data;

        zanNormal = p.getResources().getDrawable(R.mipmap.icon_xw_zan_normal);
        zanFocus = p.getResources().getDrawable(R.mipmap.icon_xw_zan_focus);

        // The bounds are needed for setCompoundDrawables to draw the icons.
        zanNormal.setBounds(0, 0, zanNormal.getMinimumWidth(), zanNormal.getMinimumHeight());
        zanFocus.setBounds(0, 0, zanFocus.getMinimumWidth(), zanFocus.getMinimumHeight());
    }

    @Override
    protected void a(e_2 helper, XW_mzjb item) {
        helper.a(R.id.hot_list_mzjb_item_title, item.getTitle());
        helper.a(R.id.hot_list_mzjb_item_type, item.getCat_name());
        helper.a(R.id.hot_list_mzjb_item_time, item.getFormat_time());
        helper.a(R.id.hot_list_mzjb_item_views, item.getViews());

        helper.a(R.id.hot_list_mzjb_item_zan, String.valueOf(item.getZan()));
        boolean isZan = ZanTask.isZan(p, item.getDID());
        TextView zanbtn = (TextView) helper.g(R.id.hot_list_mzjb_item_zan);
        // Both branches set an icon so a reused row never shows a stale like state.
        if (isZan) {
            zanbtn.setCompoundDrawables(zanFocus, null, null, null);
        } else {
            zanbtn.setCompoundDrawables(zanNormal, null, null, null);
        }
        helper.d(R.id.hot_list_mzjb_item_zan);
        helper.d(R.id.hot_list_mzjb_item_write);

        View bottomView = helper.g(R.id.hot_list_mzjb_item_bottom_view);
        // The divider is hidden only for the last index of items, the list given to the
        // constructor.
        if (helper.d() == items.size() - 1) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the given count with the liked icon on an already bound row. The item data is not
     * updated.
     */
    public void setZanCount(int zan, View view) {
        e_2 holder = a(view);
        TextView zanbtn = (TextView) holder.g(R.id.hot_list_mzjb_item_zan);
        holder.a(R.id.hot_list_mzjb_item_zan, "" + zan);
        zanbtn.setCompoundDrawables(zanFocus, null, null, null);
    }
}
