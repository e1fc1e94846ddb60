/*
 * Binds each single self-media entry to a list row, showing its title and its add time as
 * formatted by TimeFormatter.
 */
package cn.com.elrotor.mobile.wxhn.found;

import cn.com.elrotor.mobile.commonutil.util.TimeFormatter;
import cn.com.elrotor.mobile.tips.R;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_single;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FoundSingleAdapter extends BaseQuickAdapter<ZMT_single, BaseViewHolder> {

    private RequestManager requestManager;

    public FoundSingleAdapter(RequestManager requestManager,int layoutResId, List<ZMT_single> data) {
        super(layoutResId, data);
        this.requestManager=requestManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZMT_single item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // The time view id comes from the loginutil module's R class and the title id from the
        // tips R import, so both ids must exist in the row layout passed to the constructor.
        helper.setText(cn.com.elrotor.loginutil.R.id.tv_time, TimeFormatter.formatTime(item.getAddtime()));
    }
}
