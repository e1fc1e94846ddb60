/*
 * Binds home-screen items into rows of a BaseQuickAdapter list. For each item, convert picks a tag
 * icon from the item's title and splits the abstract across two text views. It then loads the
 * item's picture through the Glide request manager passed in at construction. tagIconRes maps six
 * fixed titles to icon resources and returns -1 for any other title, which hides the tag view.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying;

import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_home_item;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XiangYingHomeAdapter extends BaseQuickAdapter<XY_home_item, BaseViewHolder> {
    /**
     * Glide request manager supplied by the caller and reused for every row's image load.
     */
    private RequestManager glide;

    public XiangYingHomeAdapter(RequestManager glide, int layoutResId, List<XY_home_item> data) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, XY_home_item item) {
        // tagIconRes gives -1 for an unmatched title. A match shows the tag view and uses the icon
        // as its background.
        if (tagIconRes(item.getTitle()) != -1) {
            helper.setVisible(R.id.fragment_xiangying_tag, true);
            helper.setBackgroundRes(R.id.fragment_xiangying_tag, tagIconRes(item.getTitle()));
        } else {
            helper.setVisible(R.id.fragment_xiangying_tag, false);
        }
        String abs = item.getAbsContent();
        // The first character of the abstract goes to one view and the rest to the second, so
        // "ABC" gives "A" and "BC". An abstract shorter than two characters leaves the first view
        // empty and puts the whole text in the second.
        if (abs.length() >= 2) {
            helper.setText(R.id.fragment_xiangying_item_abs0, abs.substring(0, 1));
            helper.setText(R.id.fragment_xiangying_item_abs1, abs.substring(1, abs.length()));
        } else {
            helper.setText(R.id.fragment_xiangying_item_abs0, "");
            helper.setText(R.id.fragment_xiangying_item_abs1, abs);
        }
        // The same default picture serves as both placeholder and fallback.
        ImageLoadUtils.loadImageWithFallback(glide, item.getPicUrl(), (ImageView) helper.getView(R.id.fragment_xiangying_item_img), R.mipmap.default_pic_bigimg, R.mipmap.default_pic_bigimg);
    }

    /**
     * 根据title返回标签资源id
     */
    private int tagIconRes(String title) {
        // Stays -1 when no case matches, which convert reads as "no tag".
        int res = -1;
        switch (title) {
            case "漫谈":
                res = R.mipmap.icon_xiangying_mantan;
                break;
            case "推荐":
                res = R.mipmap.icon_xiangying_tuijan;
                break;
            case "资讯":
                res = R.mipmap.icon_xiangying_zixun;
                break;
            case "美女":
                res = R.mipmap.icon_xiangying_meinv;
                break;
            case "秀图":
                res = R.mipmap.icon_xiangying_xiutu;
                break;
            case "故事":
                res = R.mipmap.icon_xiangying_gushi;
                break;
        }
        return res;
    }
}
