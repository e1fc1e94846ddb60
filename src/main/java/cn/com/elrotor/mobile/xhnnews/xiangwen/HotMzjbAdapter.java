/*
 * Binds XW_mzjb items into text-only rows with a view count and a like counter. The like icon
 * reflects ZanTask.isZan for the item's DID. The two like drawables are loaded once, inside
 * convert, on the first bind, and are then shared by all rows. setZanCount updates a single bound
 * row's count and icon. The last row's bottom divider is hidden by comparing its position with the
 * list captured in the constructor.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_mzjb;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.ZanTask;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotMzjbAdapter extends BaseQuickAdapter<XW_mzjb, BaseViewHolder> {

    /**
     * Filled on the first convert call. setZanCount depends on this having already happened.
     */
    private Drawable zanNormal, zanFocus;
    /**
     * Same list object passed to the base adapter, kept only for the last-row check.
     */
    private List<XW_mzjb> items;

    public HotMzjbAdapter(int layoutResId, List<XW_mzjb> data) {
        super(layoutResId, data);
        this.items = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, XW_mzjb item) {
        helper.setText(R.id.hot_list_mzjb_item_title, item.getTitle());
        helper.setText(R.id.hot_list_mzjb_item_type, item.getCat_name());
        helper.setText(R.id.hot_list_mzjb_item_time, item.getFormat_time());
        helper.setText(R.id.hot_list_mzjb_item_views, item.getViews());

        // Converted to a String so the int resource-id overload of setText is not picked.
        helper.setText(R.id.hot_list_mzjb_item_zan, String.valueOf(item.getZan()));
        // Bounds are set right after loading because setCompoundDrawables needs them. Both fields
        // are assigned together, so checking one covers both.
        if (zanNormal == null) {
            zanNormal = mContext.getResources().getDrawable(R.mipmap.icon_xw_zan_normal);
            zanFocus = mContext.getResources().getDrawable(R.mipmap.icon_xw_zan_focus);

            zanNormal.setBounds(0, 0, zanNormal.getMinimumWidth(), zanNormal.getMinimumHeight());
            zanFocus.setBounds(0, 0, zanFocus.getMinimumWidth(), zanFocus.getMinimumHeight());
        }
        // Checked on each bind so recycled rows show the correct liked state.
        boolean isZan = ZanTask.isZan(mContext, item.getDID());
        TextView zanbtn = (TextView) helper.getView(R.id.hot_list_mzjb_item_zan);
        if (isZan) {
            zanbtn.setCompoundDrawables(zanFocus, null, null, null);
        } else {
            zanbtn.setCompoundDrawables(zanNormal, null, null, null);
        }
        helper.addOnClickListener(R.id.hot_list_mzjb_item_zan);
        helper.addOnClickListener(R.id.hot_list_mzjb_item_write);

        View bottomView = helper.getView(R.id.hot_list_mzjb_item_bottom_view);
        // The divider is hidden only at the last position and made visible everywhere else.
        if (helper.getPosition() == items.size() - 1) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike convert, this does not load the drawables. If it runs before any row was bound,
     * zanFocus is null and the left icon is cleared. The item's stored zan value is left
     * unchanged.
     */
    public void setZanCount(int zan, View view) {
        BaseViewHolder holder = createBaseViewHolder(view);
        TextView zanbtn = (TextView) holder.getView(R.id.hot_list_mzjb_item_zan);
        holder.setText(R.id.hot_list_mzjb_item_zan, "" + zan);
        zanbtn.setCompoundDrawables(zanFocus, null, null, null);
    }
}
