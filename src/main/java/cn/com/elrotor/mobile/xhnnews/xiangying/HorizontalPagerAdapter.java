/*
 * Builds the banner pages of a cyclic pager from home header records, filling each inflated page
 * with the record's title, abstract and image, and attaching a click handler that routes by the
 * record's news flag. The caller's list is kept by reference, so the owner refills it and then
 * notifies the pager, and POSITION_NONE makes every page be rebuilt on that refresh.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_home_head;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

public class HorizontalPagerAdapter extends PagerAdapter {

    private List<XY_home_head> items;
    private Context context;
    private RequestManager glideManager;
    private LayoutInflater inflater;

    /**
     * Keeps the passed list itself rather than a copy, so clearing and refilling it from outside
     * changes what getCount and instantiateItem see.
     */
    public HorizontalPagerAdapter(Context context, List<XY_home_head> itemData) {
        items = itemData;
        this.context = context;
        glideManager = Glide.with(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.fragment_xiangying_header_item, container, false);
        TextView bannerTitle = (TextView) view.findViewById(R.id.fragment_xiangying_banner_title);
        TextView bannerContent = (TextView) view.findViewById(R.id.fragment_xiangying_banner_content);
        ImageView bannerImage = (ImageView) view.findViewById(R.id.head_main_img);
        final XY_home_head head = items.get(position);
        bannerTitle.setText(head.getTitle());
        bannerContent.setText(head.getAbsContent());
        ImageLoadUtils.loadImage(glideManager, head.getPicUrl(), bannerImage, R.mipmap.default_pic_bigimg, R.mipmap.default_pic_bigimg);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing depends on the news flag: 0 opens the show page for the record's
                // channel, 1 acts only when the DID is non-empty, and any other flag value makes
                // the click do nothing.
                if (head.getIsNews() == 0) {
                    ARouter.getInstance().build("/xhnnews/xiangying/show")
                            .withString("classId", head.getChannel())
                            .withString("title", head.getTitle())
                            .navigation();
                } else if (head.getIsNews() == 1 && !TextUtils.isEmpty(head.getDID())) {
                    // With flag 1 both routes can fire: a channel such as "12" first opens the
                    // show page and then the router jump runs, while an empty channel or "0" leads
                    // only to the router jump.
                    if (!TextUtils.isEmpty(head.getChannel()) && !head.getChannel().equals("0")) {
                        ARouter.getInstance().build("/xhnnews/xiangying/show")
                                .withString("classId", head.getChannel())
                                .withString("title", head.getTitle())
                                .navigation();
                    }
                    NewsRouter.jumpWithAnimation(context, head.getRouter(), v);
                }
            }
        });
        container.addView(view);
        // The inflated view itself is the page key, which is why isViewFromObject compares by
        // equality and destroyItem casts the key back to a View.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 返回none为刷新,例外数据对应frgment在pager中的位置
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
