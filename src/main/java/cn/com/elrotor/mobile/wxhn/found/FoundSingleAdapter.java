package cn.com.elrotor.mobile.wxhn.found;

import cn.com.elrotor.mobile.commonutil.util.TimeFormatter;
import cn.com.elrotor.mobile.tips.R;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_single;

import com.bumptech.glide.q;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;

import java.util.List;

/**
 * Rows for ZMT_single items. The row layout passed in must contain tv_title and tv_time.
 */
public class FoundSingleAdapter extends c_2<ZMT_single, e_2> {

    private q requestManager;

    public FoundSingleAdapter(q requestManager,int layoutResId, List<ZMT_single> data) {
        super(layoutResId, data);
        this.requestManager=requestManager;
    }

    @Override
    protected void a(e_2 helper, ZMT_single item) {
        helper.a(R.id.tv_title,item.getTitle());
        // The add time is shown after formatting by TimeFormatter, not as stored.
        helper.a(cn.com.elrotor.loginutil.R.id.tv_time, TimeFormatter.formatTime(item.getAddtime()));
    }
}
