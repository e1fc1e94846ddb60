/*
 * Binds side-menu entries to a title and a Glide-loaded picture, and sizes each item so that at
 * most four share the screen width.
 */
package cn.com.elrotor.mobile.xhnnews.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.list.db.NewsMenu;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 侧滑 适配器
 */
public class MenuAdapter extends BaseQuickAdapter<NewsMenu, BaseViewHolder> {

    private RequestManager requestManager;
    private Context context;
    private List<NewsMenu> menus;

    public MenuAdapter(Context context, RequestManager requestManager, int layoutResId, List<NewsMenu> data) {
        super(layoutResId, data);
        this.requestManager = requestManager;
        this.context = context;
        this.menus = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsMenu item) {
        helper.setText(R.id.item_sideslip_tv, item.Title);
        // dontAnimate stops Glide's fade, so a recycled item switches to its new picture at once.
        requestManager.load(item.pic).dontAnimate().into((ImageView) helper.getView(R.id.item_sideslip_img));

        // The width is worked out again on every bind from the size of the list passed to the
        // constructor.
        setItemWidth(helper, menus.size());
    }


    /**
     * 设置item的宽度，根据item的个数来决定
     */
    private void setItemWidth(BaseViewHolder helper, int len) {
        View view = helper.getConvertView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        // Fewer than four items split the screen evenly, and four or more each take a quarter, so
        // the row grows past the screen. On a 1080 px screen, 3 items get 360 px each and 6 items
        // get 270 px each; integer division drops any remainder.
        int width = manager.getDefaultDisplay().getWidth();
        if (len < 4) {
            params.width = width / len;
        } else {
            params.width = width / 4;
        }
        view.setLayoutParams(params);
    }
}
