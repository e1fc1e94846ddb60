/*
 * Binds the entries of a column page and offers two in-place row updates that the hosting screen
 * calls after user actions. convert shows a title and an image for every entry. For entries whose
 * isAtlas is not 1, 3, 6 or 7, it also shows a bottom bar with view and like counts, a like icon
 * whose state comes from XyZanLoader, and a play icon when isAtlas is 14. updateVhits and
 * updateZan write straight into an already bound row view instead of rebinding it. updateVhits
 * also stores the new count in the shared data list.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_list;
import cn.com.elrotor.mobile.xhnnews.xiangying.request.XyZanLoader;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XiangYingListAdapter extends BaseQuickAdapter<XY_list, BaseViewHolder> {
    private RequestManager glide;
    /**
     * The same list instance handed to the superclass, kept so updateVhits can write the new count
     * into the backing item by position.
     */
    private List<XY_list> list;

    public XiangYingListAdapter(RequestManager glide, int layoutResId, List<XY_list> data) {
        super(layoutResId, data);
        this.glide = glide;
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, XY_list item) {
        helper.setText(R.id.xiangying_show_item_title, item.getTitle());

        int isAtlas = item.getIsAtlas();
        // Types 1, 3, 6 and 7 hide the bottom bar, so they show no counts, no like state and no
        // play icon.
        if (isAtlas != 1 && isAtlas != 6 && isAtlas != 7 && isAtlas != 3) {
                helper.setVisible(R.id.xiangying_show_item_bottom_divider, true);
                helper.setVisible(R.id.xiangying_show_item_bottom, true);
                helper.setText(R.id.xiangying_show_item_views, item.getVhits());//浏览数
                helper.setText(R.id.xiangying_show_item_zan, item.getSupport());//点赞数
                // Expects getRealID to parse as an integer. The stored like state chooses between
                // the liked and the normal icon.
                boolean isZan = XyZanLoader.isZan(mContext,Integer.valueOf(item.getRealID()));
                if (isZan) {
                    helper.setImageResource(R.id.xiangying_show_item_zan_img, R.mipmap.icon_xw_zan_focus);//点赞按钮
                } else {
                    helper.setImageResource(R.id.xiangying_show_item_zan_img, R.mipmap.icon_xw_zan_normal);//点赞按钮
                }
                if(item.getIsAtlas() == 14){//判断是不是视频
                    helper.setVisible(R.id.iv_video_play,true);//视频播放按钮
                }else{
                    helper.setVisible(R.id.iv_video_play,false);//视频播放按钮
                }
        } else {
                helper.setVisible(R.id.xiangying_show_item_bottom_divider, false);
                helper.setVisible(R.id.xiangying_show_item_bottom, false);
        }
        // Makes the like area a child click target, handled by the host's onItemChildClick.
        helper.addOnClickListener(R.id.xiangying_show_item_zan_ll);
        ImageLoadUtils.loadImageWithFallback(glide,item.getPicUrl(), (ImageView) helper.getView(R.id.xiangying_show_item_iv) , R.mipmap.default_pic_bigimg, R.mipmap.default_pic_bigimg);
    }

    //更新浏览量
    public void updateVhits(int position, String vhits, View view) {
        // The count is raised by one only when the passed value is numeric and the row's bottom
        // bar is visible, so the types with a hidden bar never change. For example, "41" becomes
        // "42" both in the backing item and in the row.
        boolean isNumeric = CommonHelper.isNumeric(vhits);
        if (view == null) {
            return;
        }
        // Wraps the existing row view so the holder setters act on it directly.
        BaseViewHolder helper = createBaseViewHolder(view);
        RelativeLayout bottomView = (RelativeLayout) view.findViewById(R.id.xiangying_show_item_bottom);
        if (isNumeric && view != null && bottomView.getVisibility() == View.VISIBLE) {
            // Parsed as a long, so counts beyond int range still increment.
            String newVhits = String.valueOf(Long.valueOf(vhits).longValue() + 1);
            list.get(position).setVhits(newVhits);
            helper.setText(R.id.xiangying_show_item_views, newVhits);
        }
    }

    //更新点赞数量并且把点赞按钮变红
    public void updateZan(String zanNum, View view) {
        // An empty count or a missing view leaves the row unchanged. Otherwise the count text is
        // replaced and the icon is set to liked, whatever its previous state.
        if (TextUtils.isEmpty(zanNum) || view == null) {
            return;
        }
        BaseViewHolder helper = createBaseViewHolder(view);
        helper.setText(R.id.xiangying_show_item_zan, zanNum);
        helper.setImageResource(R.id.xiangying_show_item_zan_img, R.mipmap.icon_xw_zan_focus);
    }
}
