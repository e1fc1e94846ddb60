/*
 * Binds each recommended self-media entry to a list row: title, content, count, a follow or
 * unfollow icon chosen from the item's state, and a thumbnail with a default news icon as
 * fallback. The hosting fragment handles follow-button taps through the child-click listener and
 * later calls updateFollowState with the icon that matches the request's outcome.
 */
package cn.com.elrotor.mobile.wxhn.found;

import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_no_follow;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiangjiang168.hnzc.R;

import java.util.List;

public class FoundNoFollowAdapter extends BaseQuickAdapter <ZMT_no_follow,BaseViewHolder> {

    private RequestManager requestManager;

    public FoundNoFollowAdapter(RequestManager requestManager, int layoutResId, List<ZMT_no_follow> data) {
        super(layoutResId,data);
        this.requestManager=requestManager;
    }

    @Override
    protected void convert(BaseViewHolder holder, ZMT_no_follow item) {

        holder.setText(R.id.fragment_found_zmt_adapter_item_title, item.getTitle());
        holder.setText(R.id.fragment_found_zmt_adapter_item_content, item.getContent());
        holder.setText(R.id.activity_found_zmt_adapter_item_hits, item.getCnt());


        // 订阅状态：“0” 未订阅；“1” 已订阅
        int iconResId = 0;
        // Only states 0 and 1 map to an icon. For anything else iconResId stays 0 and the button
        // image is left untouched, so a recycled row keeps its previous icon.
        switch (item.getState()) {
            case 0:
                iconResId = R.mipmap.icon_unfollow;
                break;
            case 1:
                iconResId = R.mipmap.icon_follow;
                break;
        }

        if (0 != iconResId) {
            holder.setImageResource(R.id.fragment_found_zmt_adapter_item_dy, iconResId);
        }

        ImageLoadUtils.loadImageWithFallback(requestManager,item.getPicurl(),
                (ImageView)holder.getView(R.id.fragment_found_zmt_adapter_item_thumb),
                R.mipmap.icon_zmt_news_defult,R.mipmap.icon_zmt_news_defult);

        // Makes the follow button report to the item-child click listener set by the fragment,
        // which toggles the subscription.
        holder.addOnClickListener(R.id.fragment_found_zmt_adapter_item_dy);
    }

    /**
     * iconResId is the drawable resource id for the follow button. Callers pass icon ids, and a
     * null view is skipped.
     */
    public void updateFollowState(View view,int iconResId){
        if(view!=null){
            createBaseViewHolder(view).setImageResource(R.id.fragment_found_zmt_adapter_item_dy,iconResId);
        }
    }
}
