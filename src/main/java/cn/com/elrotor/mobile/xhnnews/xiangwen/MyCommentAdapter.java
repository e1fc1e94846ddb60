package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadListener;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.TimeFormatter;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_my_pinglun;

import com.bumptech.glide.q;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;

import java.util.List;

/**
 * Binds the current user's comments.
 */
public class MyCommentAdapter extends c_2<XW_my_pinglun, e_2> {

    private q glide;

    public MyCommentAdapter(q glide, int layoutResId, List<XW_my_pinglun> data) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void a(e_2 helper, XW_my_pinglun item) {
        // Name and avatar come from stored preferences, not from the item, so every row shows the
        // signed-in user.
        helper.a(R.id.lv_Item_UserName, AppPrefs.getString(p, "username"));
        String time = item.getTime();
        // The time must be a numeric string. Long.parseLong throws NumberFormatException on
        // anything else, including null.
        String addTime = TimeFormatter.formatTime(Long.parseLong(time));
        helper.a(R.id.lv_Item_AddTime, addTime);
        ImageView img = (ImageView) helper.g(R.id.lv_Item_Img);
        String url = AppPrefs.getString(p, "photo");
        ImageLoadUtils.loadImageWithListener(glide, url, img, R.mipmap.icon_personal, R.mipmap.icon_personal, new ImageLoadListener(p));
        helper.a(R.id.lv_Item_Content, item.getContent());
        helper.a(R.id.item_comment_title, item.getTitle());
    }
}
