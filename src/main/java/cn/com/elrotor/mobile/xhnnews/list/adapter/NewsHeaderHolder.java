/*
 * Inflates one of two header layouts for the news list and keeps references to their child views
 * for the caller to fill. getBannerHeader builds the sliding banner header with its tag, title,
 * index and count texts, and getImageHeader builds the single top picture header. Both give the
 * content layout the full screen width and return a fresh view, which also replaces headView.
 */
package cn.com.elrotor.mobile.xhnnews.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Either getBannerHeader or getImageHeader fills the fields. The set belonging to the other
 * layout stays null, and headView always holds the most recently created view.
 */
public class NewsHeaderHolder {
    public Context context;
    public View headView = null;
    public RelativeLayout bannerLayout; // 广告
    public ImageView adMark;   // 组图样式
    public LinearLayout tagLayout; // 广告标题
    public RelativeLayout headerLayout; // 头条
    //====toppic
    public ImageView headerImage; // 头条图片
    //====banner
    private RelativeLayout contentLayout;
    public TextView tagText;
    public TextView countText;
    public TextView indexText;
    public TextView titleText;
    public ImageView bannerPlaceholder;
    public BGABanner banner;

    public NewsHeaderHolder(Context context){
        this.context = context;
    }
    public View getBannerHeader(){
        // Inflated with no parent; the caller attaches the returned view. Each call inflates a new
        // tree, so references kept from an earlier call point at views that headView no longer
        // holds.
        headView = LayoutInflater.from(context).inflate(R.layout.news_head_layout, null);
        // The header is screen-wide and as tall as a card from CommonHelper, while the image
        // header uses the thumbnail height instead.
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
                CommonHelper.getScreenWidth(context), CommonHelper.getCardHeight(context));
        headerLayout = (RelativeLayout) headView.findViewById(R.id.head_content_layout);
        headerLayout.setLayoutParams(adParams);
        tagLayout = (LinearLayout)headView.findViewById(R.id.ad_title_layout);
        bannerLayout = (RelativeLayout)headView.findViewById(R.id.ad_rl);
        tagText = (TextView)headView.findViewById(R.id.ad_tag_tv);
        adMark = (ImageView)headView.findViewById(R.id.ad_atlas_iv);
        titleText = (TextView)headView.findViewById(R.id.ad_title);
        indexText = (TextView)headView.findViewById(R.id.ad_current);
        countText = (TextView)headView.findViewById(R.id.ad_count);

        bannerPlaceholder = (ImageView) headView.findViewById(R.id.banner_null);
        banner = (BGABanner) headView.findViewById(R.id.ad_my_viewpager);
        return headView;
    }
    /**
     * Sets only headView, headerLayout and headerImage, so on a holder that has already built a
     * banner header the banner fields keep pointing into the earlier view.
     */
    public View getImageHeader(){
        headView = LayoutInflater.from(context).inflate(R.layout.news_head_layout_toppic, null);
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
                CommonHelper.getScreenWidth(context), CommonHelper.getThumbHeight(context));
        headerLayout = (RelativeLayout) headView.findViewById(R.id.rl_news_head_toppic);
        headerLayout.setLayoutParams(adParams);
        headerImage = (ImageView) headView.findViewById(R.id.iv_news_head_toppic);
        return headView;
    }
}
