package cn.com.elrotor.loginutil.adapter;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.db.LeftMenuItem;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;

import java.util.List;

public class TitleAdapter extends c_2<LeftMenuItem, e_2> {
    public TitleAdapter(int layoutResId, List<LeftMenuItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(e_2 helper, LeftMenuItem item) {
        // Each row uses only the item's name, placed in the view with id tv_title. The layout
        // given to the constructor must contain that id.
        helper.a(R.id.tv_title, item.getName());
    }
}
