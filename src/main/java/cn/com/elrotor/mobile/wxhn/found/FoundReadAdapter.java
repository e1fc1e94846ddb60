/*
 * Binds each ZMT_news to a row by building views in code inside two containers from the row
 * layout. The first holds the account's thumbnail, name and editor. The second holds one title and
 * one formatted time for each entry in articleList. Images load through the RequestManager given
 * to the constructor. Both containers are registered as child click targets, so taps reach the
 * adapter's child click listener rather than the item click listener.
 */
package cn.com.elrotor.mobile.wxhn.found;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.TimeFormatter;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_news;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiangjiang168.hnzc.R;

import java.util.List;

/**
 * 描述：阅读页的adapter，每行是一个订阅号（头像、名称、编者）和它的文章列表
 */
public class FoundReadAdapter extends BaseQuickAdapter<ZMT_news, BaseViewHolder> {

    private RequestManager requestManager;

    public FoundReadAdapter(RequestManager requestManager, int layoutResId, List<ZMT_news> data) {
        super(layoutResId, data);
        this.requestManager = requestManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZMT_news item) {
        // The row layout only provides the two clickable containers; their content is rebuilt
        // here on every bind, replacing whatever the layout or a recycled row put there.
        ViewGroup dyh = helper.getView(R.id.fragment_found_read_adapter_item_dyh);
        dyh.removeAllViews();

        // 36dp thumbnail, square, converted to pixels by dp.
        int thumbSize = dp(36);
        ImageView thumb = new ImageView(mContext);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        dyh.addView(thumb, new LinearLayout.LayoutParams(thumbSize, thumbSize));
        // The same default icon is passed for both image arguments.
        ImageLoadUtils.loadImage(requestManager, item.picurl, thumb,
                R.mipmap.icon_zmt_news_defult, R.mipmap.icon_zmt_news_defult);

        TextView title = newText(item.title, 15, R.color.text_normal);
        title.setPadding(dp(8), 0, 0, 0);
        dyh.addView(title);
        TextView editor = newText(item.editor, 12, R.color.gray);
        editor.setPadding(dp(8), 0, 0, 0);
        dyh.addView(editor);

        // 文章列表：标题和发布时间（秒）
        ViewGroup info = helper.getView(R.id.fragment_found_read_adapter_item_info);
        info.removeAllViews();
        // Each article adds two TextViews, so a news item with 3 articles gives the info container
        // 6 children.
        for (ZMT_news article : item.articleList) {
            TextView articleTitle = newText(article.title, 14, R.color.text_normal);
            articleTitle.setPadding(0, dp(4), 0, 0);
            info.addView(articleTitle);
            info.addView(newText(TimeFormatter.formatTime(article.addtime), 12, R.color.gray));
        }

        // Must be registered on every bind, because the adapter maps child clicks through the
        // holder.
        helper.addOnClickListener(R.id.fragment_found_read_adapter_item_dyh);
        helper.addOnClickListener(R.id.fragment_found_read_adapter_item_info);
    }

    private TextView newText(String text, int sp, int colorRes) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // Resolves the colour resource to an ARGB value through the context's resources.
        view.setTextColor(mContext.getResources().getColor(colorRes));
        return view;
    }

    private int dp(int value) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.33, dp(8) gives
        // 10.64 + 0.5 = 11.14, which becomes 11 instead of the truncated 10.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
