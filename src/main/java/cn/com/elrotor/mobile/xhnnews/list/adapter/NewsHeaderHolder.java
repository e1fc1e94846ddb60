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
 * Either createHeadView or createToppicHeadView fills the fields. The set belonging to the other
 * layout stays null, and headView always holds the most recently created view.
 */
public class NewsHeaderHolder {
    public Context context;
    public View headView = null;
    public RelativeLayout adLayout; // 广告
    public ImageView adAtlasView;   // 组图样式
    public LinearLayout adTitleLayout; // 广告标题
    public RelativeLayout headContentLayout; // 头条
    //====toppic
    public ImageView toppicImageView; // 头条图片
    //====banner
    private RelativeLayout contentLayout;
    public TextView adTagView;
    public TextView adCountView;
    public TextView adCurrentView;
    public TextView adTitleView;
    public ImageView bannerNullView;
    public BGABanner bannerView;

    /**
     * The context is used for inflation and screen metrics, so it must be non-null.
     */
    public NewsHeaderHolder(Context context){
        this.context = context;
    }
    public View createHeadView(){
        // Inflating with a null parent discards the XML root layout params, so the content block
        // is sized in code below.
        headView = LayoutInflater.from(context).inflate(R.layout.news_head_layout, null);
        // The banner header spans the screen width at card height. The toppic variant uses thumb
        // height instead.
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
                CommonHelper.getScreenWidth(context), CommonHelper.getCardHeight(context));
        headContentLayout = (RelativeLayout) headView.findViewById(R.id.head_content_layout);
        headContentLayout.setLayoutParams(adParams);
        adTitleLayout = (LinearLayout)headView.findViewById(R.id.ad_title_layout);
        adLayout = (RelativeLayout)headView.findViewById(R.id.ad_rl);
        adTagView = (TextView)headView.findViewById(R.id.ad_tag_tv);
        adAtlasView = (ImageView)headView.findViewById(R.id.ad_atlas_iv);
        adTitleView = (TextView)headView.findViewById(R.id.ad_title);
        adCurrentView = (TextView)headView.findViewById(R.id.ad_current);
        adCountView = (TextView)headView.findViewById(R.id.ad_count);

        bannerNullView = (ImageView) headView.findViewById(R.id.banner_null);
        bannerView = (BGABanner) headView.findViewById(R.id.ad_my_viewpager);
        return headView;
    }
    public View createToppicHeadView(){
        headView = LayoutInflater.from(context).inflate(R.layout.news_head_layout_toppic, null);
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
                CommonHelper.getScreenWidth(context), CommonHelper.getThumbHeight(context));
        headContentLayout = (RelativeLayout) headView.findViewById(R.id.rl_news_head_toppic);
        headContentLayout.setLayoutParams(adParams);
        toppicImageView = (ImageView) headView.findViewById(R.id.iv_news_head_toppic);
        return headView;
    }
}
