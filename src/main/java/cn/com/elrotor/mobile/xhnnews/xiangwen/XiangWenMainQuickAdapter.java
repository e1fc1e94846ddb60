/*
 * Binds XW_main records to rows through BaseQuickAdapter, loading the first image address with the
 * RequestManager passed in. An empty location hides the location view. Otherwise the location is
 * shown with a pin icon to its left.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_main;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XiangWenMainQuickAdapter extends BaseQuickAdapter<XW_main, BaseViewHolder>{

    private RequestManager requestManager;

    public XiangWenMainQuickAdapter(RequestManager requestManager, int layoutResId, List<XW_main> list) {
        super(layoutResId, list);
        this.requestManager = requestManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, XW_main item) {
        String imgs = item.getImgs();
        if (TextUtils.isEmpty(imgs)) {
            // Unlike the XW_list adapter, only the thumbnail is hidden here. There is no card
            // container to toggle.
            helper.setVisible(R.id.xiangwen_list_item_thumb, false);
        } else {
            helper.setVisible(R.id.xiangwen_list_item_thumb, true);
            String[] imgArray = imgs.split(",");
            // Only the first comma-separated address is loaded, with default_pic as both the
            // placeholder and the fallback.
            if (imgArray.length >= 1) {
                ImageLoadUtils.loadImageWithFallback(requestManager, imgArray[0], (ImageView) helper.getView(R.id.xiangwen_list_item_thumb), R.mipmap.default_pic, R.mipmap.default_pic);
            }
        }

        helper.setText(R.id.xiangwen_list_item_title, item.getTitle());
        helper.setText(R.id.xiangwen_list_item_type, item.getCat_name());

        String location = item.getLocation();
        // The icon is loaded from mContext, which the base adapter provides, on every bind. Its
        // bounds are set to an x11-by-x11 square because setCompoundDrawables draws with the
        // drawable's own bounds.
        Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_tousu_loc);
        drawableLeft.setBounds(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.x11), mContext.getResources().getDimensionPixelOffset(R.dimen.x11));
        if (TextUtils.isEmpty(location)) {
            helper.setVisible(R.id.xiangwen_list_item_location, false);
        } else {
            helper.setVisible(R.id.xiangwen_list_item_location, true);
            helper.setText(R.id.xiangwen_list_item_location, location);
            ((TextView) helper.getView(R.id.xiangwen_list_item_location)).setCompoundDrawables(drawableLeft, null, null, null);
        }

        helper.setText(R.id.xiangwen_list_item_views, item.getViews());
    }
}
