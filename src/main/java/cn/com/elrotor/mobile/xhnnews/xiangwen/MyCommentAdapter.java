/*
 * Lists the current user's own comments. Each row's author name and avatar are read from AppPrefs
 * rather than from the item, so every row shows the same user. Only the time, content and target
 * title come from each XW_my_pinglun item. The time is stored as a string and parsed into a long
 * before formatting.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadListener;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.TimeFormatter;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_my_pinglun;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyCommentAdapter extends BaseQuickAdapter<XW_my_pinglun, BaseViewHolder> {

    /**
     * Glide request manager used to load the avatar in each row.
     */
    private RequestManager glide;

    public MyCommentAdapter(RequestManager glide, int layoutResId, List<XW_my_pinglun> data) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, XW_my_pinglun item) {
        helper.setText(R.id.lv_Item_UserName, AppPrefs.getString(mContext, "username"));
        String time = item.getTime();
        // Long.parseLong throws NumberFormatException when the stored time is null or not a plain
        // integer.
        String addTime = TimeFormatter.formatTime(Long.parseLong(time));
        helper.setText(R.id.lv_Item_AddTime, addTime);
        ImageView img = (ImageView) helper.getView(R.id.lv_Item_Img);
        // The avatar URL comes from prefs, and icon_personal is passed as both image fallbacks.
        // Each bind creates its own ImageLoadListener.
        String url = AppPrefs.getString(mContext, "photo");
        ImageLoadUtils.loadImageWithListener(glide, url, img, R.mipmap.icon_personal, R.mipmap.icon_personal, new ImageLoadListener(mContext));
        helper.setText(R.id.lv_Item_Content, item.getContent());
        helper.setText(R.id.item_comment_title, item.getTitle());
    }
}
