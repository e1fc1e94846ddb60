/*
 * Binds a list of LeftMenuItem to rows of the given layout, setting each row's tv_title text to
 * the item's name; the layout must contain a view with that id.
 */
package cn.com.elrotor.loginutil.adapter;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.db.LeftMenuItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TitleAdapter extends BaseQuickAdapter<LeftMenuItem, BaseViewHolder> {
    public TitleAdapter(int layoutResId, List<LeftMenuItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeftMenuItem item) {
        helper.setText(R.id.tv_title, item.getName());
    }
}
