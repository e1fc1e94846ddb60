/*
 * Binds XW_list records to rows through BaseQuickAdapter, using the RequestManager passed in to
 * load images. convert runs per row and sets the thumbnail, title, category, location and view
 * count.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_list;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XiangWenListQuickAdapter extends BaseQuickAdapter<XW_list, BaseViewHolder>
{

    private RequestManager requestManager;

    public XiangWenListQuickAdapter(RequestManager requestManager, int layoutResId, List<XW_list> items) {
        super(layoutResId, items);
        this.requestManager = requestManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, XW_list item) {
        String imgs = item.getImgs();
        if (TextUtils.isEmpty(imgs)) {
            // With no image addresses, both the thumbnail and its card container are hidden.
            helper.setVisible(R.id.xiangwen_list_item_thumb, false);
            helper.setVisible(R.id.xiangwen_list_item_cardview, false);
        } else {
            helper.setVisible(R.id.xiangwen_list_item_thumb, true);
            helper.setVisible(R.id.xiangwen_list_item_cardview, true);
            String[] imgArray = imgs.split(",");
            // Only the first address of the comma-separated list is shown. For "a,b,c" only "a"
            // loads, with default_pic as both the placeholder and the fallback.
            if (imgArray.length >= 1) {
                ImageLoadUtils.loadImageWithFallback(requestManager, imgArray[0], (ImageView) helper.getView(R.id.xiangwen_list_item_thumb), R.mipmap.default_pic, R.mipmap.default_pic);
            }
        }

        helper.setText(R.id.xiangwen_list_item_title, item.getTitle());
        helper.setText(R.id.xiangwen_list_item_type, item.getCat_name());

        String location = item.getLocation();
        // The location view is hidden when the record has no location and shown with the text
        // otherwise.
        if (TextUtils.isEmpty(location)) {
            helper.setVisible(R.id.xiangwen_list_item_location, false);
        } else {
            helper.setVisible(R.id.xiangwen_list_item_location, true);
            helper.setText(R.id.xiangwen_list_item_location, location);
        }

        helper.setText(R.id.xiangwen_list_item_views, item.getViews());
    }
}
