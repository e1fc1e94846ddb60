/*
 * Binds each Zhuanti_tag row as a section with its name, a "more" button, a divider, and a nested
 * list of the tag's news built with NewsListAdapter2. The "more" button is registered as a child
 * view, so taps on it reach the adapter's item-child click listener along with the row position.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.list.adapter.NewsListAdapter2;
import cn.com.elrotor.mobile.xhnnews.zhuanti.db.Zhuanti_tag;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZhuantiTagAdapter extends BaseQuickAdapter<Zhuanti_tag, BaseViewHolder> {
    private RequestManager imageLoader;
    private Context context;

    public ZhuantiTagAdapter(RequestManager imageLoader, Context context, int layoutResId, List<Zhuanti_tag> data) {
        super(layoutResId, data);
        this.imageLoader = imageLoader;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Zhuanti_tag item) {
        helper.setText(R.id.zhuanti_expandable_parent_city, item.TagName);
        // Cnt must be empty or a numeric string, because Integer.valueOf throws otherwise. Only totals
        // above 5 pass true for the "more" view.
        if (!TextUtils.isEmpty(item.Cnt) && Integer.valueOf(item.Cnt) > 5) {
            helper.setVisible(R.id.zhuanti_expandable_parent_more, true);
        } else {
            helper.setVisible(R.id.zhuanti_expandable_parent_more, false);
        }
        helper.addOnClickListener(R.id.zhuanti_expandable_parent_more);
        // Only the first row hides its divider line, so no line appears above the first section.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.zhuanti_expandable_parent_line, false);
        } else {
            helper.setVisible(R.id.zhuanti_expandable_parent_line, true);
        }

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.activity_zhuanti_child_recyclerview);
        recyclerView.setHasFixedSize(true);
        // A fresh layout manager and adapter are set on every bind, because a recycled row may
        // still hold another tag's nested list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new NewsListAdapter2(mContext, item.getList()));
    }
}
