/*
 * Binds each leader item to a list row: name and description text, a head image through Glide with
 * a fixed default image, a click target on the row container, and a short stack of related news
 * titles. The news rows are rebuilt on every bind from the item's newsList, trimmed by limitNews,
 * and each opens its own router target when tapped.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.db.XZ_leader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Item views come from the layout id given to the constructor; taps on R.id.leader_ll are only
 * registered here, so whoever owns the adapter must handle them through the base adapter's
 * child-click callback.
 */
public class LeaderAdapter extends BaseQuickAdapter<XZ_leader, com.chad.library.adapter.base.BaseViewHolder> {

    private LayoutInflater inflater;
    private RequestManager imageLoader;

    /**
     * mContext has to be set here because convert uses it both to inflate the news rows and to
     * route news clicks; the Glide request manager is created once and reused for every bound
     * image.
     */
    public LeaderAdapter(Context context, int layoutResId, List<XZ_leader> data) {
        super(layoutResId, data);
        this.mContext = context;
        imageLoader = Glide.with(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, XZ_leader item) {
        // A null item returns early and leaves whatever the recycled holder last showed.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_name, item.getKeyWords());
        helper.setText(R.id.tv_desc, item.getAbsContent());
        helper.addOnClickListener(R.id.leader_ll);
        ImageLoadUtils.loadImage(imageLoader, item.getPicUrl(), (ImageView) helper.getView(R.id.iv_leader), R.mipmap.icon_defult_xz_leader_head, R.mipmap.icon_defult_xz_leader_head);
        // Holders are recycled, so the news container may still hold rows from another leader;
        // clearing it first stops rows from piling up across binds.
        LinearLayout llNews = (LinearLayout) helper.getConvertView().findViewById(R.id.ll_news);
        llNews.removeAllViews();
        if (item.newsList != null && item.newsList.size() > 0) {
            // Passing the list size as the limit means 1 or 2 news items are all shown, while 3 or
            // more are cut to the first two.
            List<News_list> newses = limitNews(item.newsList, item.newsList.size());
            for (int i = 0; i < newses.size(); i++) {
                final News_list newsItem = newses.get(i);
                View view = View.inflate(mContext, R.layout.item_xz_leader_news, null);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                tvTitle.setText(newsItem.title);
                // Each row captures its own newsItem, so a tap routes to that item's target; the
                // tapped view is then passed to ImageLoadUtils.disableTemporarily.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewsRouter.jump(mContext, newsItem.getRouter());
                        ImageLoadUtils.disableTemporarily(view);
                    }
                });
                llNews.addView(view);
            }
        }
    }

    /**
     * Builds a new list instead of trimming the caller's. When max is above 2 only indices 0 and 1
     * are copied, which assumes the list holds at least two entries; otherwise every entry of the
     * list is copied, whatever max is.
     */
    private List<News_list> limitNews(List<News_list> list, int max) {
        List<News_list> newses = new ArrayList<>();
        if (max > 2) {
            newses.add(list.get(0));
            newses.add(list.get(1));
        } else {
            for (int i = 0; i < list.size(); i++) {
                newses.add(list.get(i));
            }
        }
        return newses;
    }

}
