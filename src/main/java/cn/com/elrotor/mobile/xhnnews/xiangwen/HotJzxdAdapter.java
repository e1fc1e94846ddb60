/*
 * Renders XW_jzxd items as rows with up to three thumbnails, several text fields and a like
 * ("zan") counter. The thumbnails come from a comma-separated string. The like icon shows whether
 * ZanTask.isZan reports the item's DID as already liked. Both like drawables are loaded once per
 * adapter and shared by every row. setZanCount lets a caller update a single row that is already
 * bound, without rebinding it. The bottom divider of the final row is hidden by comparing the
 * holder position with the list captured in the constructor.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_jzxd;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.ZanTask;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotJzxdAdapter extends BaseQuickAdapter<XW_jzxd, BaseViewHolder> {

    /**
     * Both drawables are filled together on first use by loadZanDrawables. setCompoundDrawables
     * draws a drawable only within bounds already set on it, which is why bounds are applied right
     * after loading.
     */
    private Drawable zanNormal, zanFocus;
    /**
     * Same list object handed to the base adapter. It is used only to detect the last row.
     */
    private List<XW_jzxd> items;
    /**
     * Glide request manager passed to ImageLoadUtils for every thumbnail load.
     */
    private RequestManager glide;

    public HotJzxdAdapter(RequestManager glide, int layoutResId, List<XW_jzxd> data) {
        super(layoutResId, data);
        items = data;

        this.glide = glide;
    }

    /**
     * Checking zanNormal alone is enough, because both fields are assigned in the same call. Later
     * calls return immediately.
     */
    private void loadZanDrawables(Context context) {
        if (zanNormal != null) {
            return;
        }
        zanNormal = context.getResources().getDrawable(R.mipmap.icon_xw_zan_normal);
        zanFocus = context.getResources().getDrawable(R.mipmap.icon_xw_zan_focus);

        // Bounds are set to each drawable's minimum size, as setCompoundDrawables requires.
        zanNormal.setBounds(0, 0, zanNormal.getMinimumWidth(), zanNormal.getMinimumHeight());
        zanFocus.setBounds(0, 0, zanFocus.getMinimumWidth(), zanFocus.getMinimumHeight());
    }

    @Override
    protected void convert(BaseViewHolder helper, XW_jzxd item) {
        // Must run before the like icon is applied further down, or the drawables would still be
        // null.
        loadZanDrawables(helper.itemView.getContext());
        ImageView img1 = (ImageView) helper.getView(R.id.hot_list_jzxd_item_img1);
        ImageView img2 = (ImageView) helper.getView(R.id.hot_list_jzxd_item_img2);
        ImageView img3 = (ImageView) helper.getView(R.id.hot_list_jzxd_item_img3);
        String imgs = item.getImgs();
        if (TextUtils.isEmpty(imgs)) {
            helper.setVisible(R.id.hot_list_jzxd_item_img_layout, false);
        } else {
            helper.setVisible(R.id.hot_list_jzxd_item_img_layout, true);
            // split drops trailing empty strings. "a.jpg,b.jpg" gives two URLs and "a,b,c,d" gives
            // four, of which only three are shown. A string made only of commas, such as ",,",
            // gives zero.
            String[] urls = imgs.split(",");
            switch (urls.length) {
                case 0:
                    // With zero URLs the image layout is still shown, but the three image views
                    // keep whatever visibility and image an earlier binding left on them.
                    break;
                case 1:
                    img1.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE, so the unused slots still take up their layout
                    // space.
                    img2.setVisibility(View.INVISIBLE);
                    img3.setVisibility(View.INVISIBLE);
                    // default_pic is passed for both of the image arguments.
                    ImageLoadUtils.loadImage(glide, urls[0], img1, R.mipmap.default_pic, R.mipmap.default_pic);
                    break;
                case 2:
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.INVISIBLE);
                    ImageLoadUtils.loadImage(glide,urls[0], img1, R.mipmap.default_pic, R.mipmap.default_pic);
                    ImageLoadUtils.loadImage(glide,urls[1], img2, R.mipmap.default_pic, R.mipmap.default_pic);
                    break;
                // Three or more URLs: only the first three are loaded and any extra are ignored.
                default:
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);

                    ImageLoadUtils.loadImage(glide,urls[0], img1, R.mipmap.default_pic, R.mipmap.default_pic);
                    ImageLoadUtils.loadImage(glide,urls[1], img2, R.mipmap.default_pic, R.mipmap.default_pic);
                    ImageLoadUtils.loadImage(glide,urls[2], img3, R.mipmap.default_pic, R.mipmap.default_pic);
                    break;
            }
        }

        helper.setText(R.id.hot_list_jzxd_item_title, item.getTitle());
        helper.setText(R.id.hot_list_jzxd_item_type, item.getCat_name());
        helper.setText(R.id.hot_list_jzxd_item_time, item.getFormat_time());
        helper.setText(R.id.hot_list_jzxd_item_location, item.getLocation());
        helper.setText(R.id.hot_list_jzxd_item_views, item.getViews());
        // The int is converted to a String because the int overload of setText treats its argument
        // as a string resource id.
        helper.setText(R.id.hot_list_jzxd_item_zan, String.valueOf(item.getZan()));
        // Looked up on every bind, so a recycled row always gets the icon for its current item
        // rather than the previous one.
        boolean isZan = ZanTask.isZan(mContext, item.getDID());
        TextView zanbtn = (TextView) helper.getView(R.id.hot_list_jzxd_item_zan);
        if (isZan) {
            zanbtn.setCompoundDrawables(zanFocus, null, null, null);
        } else {
            zanbtn.setCompoundDrawables(zanNormal, null, null, null);
        }
        // Registers the like and write buttons as child click targets, to be handled by the
        // adapter's child-click listener.
        helper.addOnClickListener(R.id.hot_list_jzxd_item_zan);
        helper.addOnClickListener(R.id.hot_list_jzxd_item_write);

        View bottomView = helper.getView(R.id.hot_list_jzxd_item_bottom_view);
        // With 5 items, only position 4 hides the divider. Every other row shows it again, which
        // resets recycled views.
        if (helper.getPosition() == items.size() - 1) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wraps the given row view in a new holder to reach its children. It writes the count and
     * always switches to the focused icon. The XW_jzxd item's own zan value is not changed, so a
     * later rebind shows getZan() again. The drawables are loaded first in case no row has been
     * bound yet.
     */
    public void setZanCount(int zan, View view) {
        loadZanDrawables(view.getContext());
        BaseViewHolder holder = createBaseViewHolder(view);
        TextView zanbtn = (TextView) holder.getView(R.id.hot_list_jzxd_item_zan);
        holder.setText(R.id.hot_list_jzxd_item_zan, "" + zan);
        zanbtn.setCompoundDrawables(zanFocus, null, null, null);
    }
}
