/*
 * Adapts the featured-column list. Each item but the last shows its channel name underlined, its
 * title and a background picture. The last item shows a fixed "more" picture with its info block
 * hidden.
 */
package cn.com.elrotor.mobile.xhnnews.list.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 精选进入更多栏目 适配器
 */
public class NewsListAdapter extends BaseQuickAdapter<News_list, BaseViewHolder> {

    private RequestManager requestManager;

    public NewsListAdapter(RequestManager requestManager, int layoutResId, List<News_list> data) {
        super(layoutResId, data);
        this.requestManager = requestManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, News_list item) {
        // The position is compared with the last index of mData: with 5 items, positions 0 to 3
        // take this branch and 4 becomes the "more" tile. Both branches set the visibility because
        // views are recycled between positions.
        if (helper.getLayoutPosition() != mData.size() - 1) {
            //不是最后一个
            helper.setVisible(R.id.jingxuan_info_ll, true);
            TextView v = (TextView) helper.getView(R.id.channel_name_tv);
            // setFlags replaces every paint flag, which also clears anti-aliasing, so
            // anti-aliasing is switched back on next.
            v.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
            v.getPaint().setAntiAlias(true);
            helper.setText(R.id.channel_name_tv, item.ClassCn);
            // Clicks on the column block are registered with the adapter's child click listener
            // only for regular items.
            helper.setText(R.id.jingxuan_title_tv,item.title).
                    addOnClickListener(R.id.jingxuan_column_ll);
            ImageLoadUtils.loadImage(requestManager,
                    item.pic,
                    (ImageView) helper.getView(R.id.jingxuan_bg),
                    R.mipmap.default_pic_bigimg, R.mipmap.default_pic_bigimg);
        } else {
            //最后一个item、该布局隐藏
            helper.setVisible(R.id.jingxuan_info_ll, false);
            helper.setImageResource(R.id.jingxuan_bg,R.mipmap.bg_jingxuan_more);

        }
    }
}
