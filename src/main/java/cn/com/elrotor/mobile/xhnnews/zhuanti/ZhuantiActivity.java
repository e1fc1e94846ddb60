/*
 * Shows one topic page: a header with a picture or banner, a title, a description and a tag strip,
 * above a list of tag groups. initViews reads the id and picture from the intent, builds the list
 * and its header, and starts an automatic refresh that calls loadData. loadData asks
 * ZhuantiDetailLoader for the detail, shows any value it returns at once, and lets DataHandler
 * replace it when messages arrive; each new value goes through showZhuantiData. The collect button
 * and the share dialog both call toggleCollect. Its handlers update the collected flag and the
 * icon, then broadcast a refresh.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.favorite.api.FavoriteAddRequest;
import cn.com.elrotor.mobile.xhnnews.favorite.api.FavoriteCancelRequest;
import cn.com.elrotor.mobile.xhnnews.favorite.db.Shoucang;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;
import cn.com.elrotor.mobile.xhnnews.zhuanti.db.Zhuanti;
import cn.com.elrotor.mobile.xhnnews.zhuanti.db.Zhuanti_tag;
import cn.com.elrotor.mobile.xhnnews.zhuanti.request.ZhuantiDetailLoader;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.elrotor.xhn.social_sdk_library.ShareDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under the path shown. It acts as its own click listener, and as the
 * banner's adapter and delegate once initBanner sets them.
 */
@Route(path = "/xhnnews/zhuanti")
public class ZhuantiActivity extends BaseSlideBackActivity implements View.OnClickListener,
        ExpandableListView.OnChildClickListener, BGABanner.Adapter, BGABanner.Delegate {
  // 专题id
  private String zhuantiId;
  /**
   * Null until the first load. Its null check picks the first-load path in loadData, makes
   * DataHandler drop arg1 0 results once data exists, and selects the error tips.
   */
  private Zhuanti zhuanti;

  private View headView;
  // 头图 + banner图
  private ImageView adImage;
  private BGABanner adBanner;
  private ImageView leftButton;
  private ImageView rightButton;
  private FontTextView adTitle;
  private TextView descText;
  private LinearLayout descLayout;

  private View lineView;

  private ImageButton backToTopButton;
  private ImageView collectButton;
  // 专题名称
  private String title;
  private String picUrl; // 专题图片地址
  /**
   * Compared with zhuanti.picurl so a refresh carrying the same address does not reload the header
   * image.
   */
  private String lastPicUrl = ""; // 上次加载过的图片地址

  private LinearLayout searchLayout;

  // 头图的宽度、高度
  private int screenWidth = 0;
  private int screenHeight = 0;

  private TipsView tipsDisplay;
  private LocalBroadcastManager localBroadcastManager;
  private LinearLayoutManager layoutManager;
  private ZhuantiTagAdapter adapter;
  private RecyclerView recyclerView;
  private SmartRefreshLayout refreshLayout;

  /**
   * Shared by the adapter, the tag strip and the click handlers; null until showZhuantiData copies
   * zhuanti.tagList into it.
   */
  private List<Zhuanti_tag> tagList = null;
  // 是否已收藏
  private boolean collected = false;
  // 是否大图
  private int isBigPic = 0;
  private String bigPic = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_zhuanti);
    // 沉浸式处理
    StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.activity_zhuanti_ll));
    initViews();
  }

  // 初始化控件
  private void initViews() {
    // 从上一个页面得到专题id、图片
    zhuantiId = getIntent().getStringExtra("id");
    picUrl = getIntent().getStringExtra("pic");
    isBigPic = getIntent().getIntExtra("IsBigPic", 0);
    bigPic = getIntent().getStringExtra("BigPic");
    // A missing extra is turned into an empty string, so later reads of bigPic need no null check.
    if (bigPic == null) {
      bigPic = "";
    }
    refreshLayout = (SmartRefreshLayout) findViewById(R.id.activity_zhuanti_smartLayout);
    recyclerView = (RecyclerView) findViewById(R.id.activity_zhuanti_recyclerview);
    // 返回
    leftButton = (ImageView) findViewById(R.id.btn_left);
    leftButton.setOnClickListener(this);
    // 收藏按钮
    collectButton = (ImageView) findViewById(R.id.btn_shoucang);
    collectButton.setOnClickListener(this);
    // 右侧分享按钮
    rightButton = (ImageView) findViewById(R.id.btn_right);
    rightButton.setOnClickListener(this);
    // 初始隐藏
    rightButton.setVisibility(View.INVISIBLE);
    collectButton.setVisibility(View.GONE);
    // 头图宽、高
    screenWidth = CommonHelper.getScreenWidth(this);
    screenHeight = CommonHelper.getThumbHeight(this);
    // 回到顶部
    backToTopButton = (ImageButton) findViewById(R.id.btn_back_to_top);
    backToTopButton.setOnClickListener(this);
    backToTopButton.setVisibility(View.GONE);

    // Order matters: initRecyclerView creates the adapter that initHeadView then calls
    // addHeaderView on.
    initRecyclerView();
    initHeadView();

    // A retry from the tips view reruns loadData directly, with no pull gesture.
    tipsDisplay = new RecyclerTipsView(this, recyclerView, new RecyclerTipsView.TipsRetryListener() {
      @Override
      public void onRetry() {
        loadData();
      }
    });
    // Fires the OnRefreshListener set in initRecyclerView, which makes the first loadData call.
    refreshLayout.autoRefresh();
  }

  private void initRecyclerView() {
    // Only pull-to-refresh is used; the page has no paging.
    refreshLayout.setEnableLoadmore(false);
    refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
      }
    });
    // tagList is still null here; the rows appear later through setNewData in showZhuantiData.
    adapter = new ZhuantiTagAdapter(Glide.with(mContext),
            mContext, R.layout.zhuanti_expandable_parent_item, tagList);
    // 设置fade效果
    adapter.openLoadAnimation(com.chad.library.adapter.base.BaseQuickAdapter.ALPHAIN);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    // 设置滚动监听
    recyclerView.addOnScrollListener(new ScrollListener());
    // 添加点击事件监听
    adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public boolean onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The "more" button opens the full list for the tag at this position, passing its name and
        // id.
        if (view.getId() == R.id.zhuanti_expandable_parent_more) {
          Intent intent = new Intent(mContext, ZhuantiMoreListActivity.class);
          intent.putExtra("title", tagList.get(position).TagName);
          intent.putExtra("id", tagList.get(position).TagID);
          mContext.startActivity(intent);
          ZhuantiActivity.this.overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
        }
        ImageLoadUtils.disableTemporarily(view);
        return false;
      }
    });
    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    recyclerView.setAdapter(adapter);
  }

  private void initHeadView() {
    // Inflated without a parent and added as the adapter's header, so list item positions are
    // shifted by one.
    headView = LayoutInflater.from(this).inflate(R.layout.zhuanti_head_layout, null);
    adImage = (ImageView) headView.findViewById(R.id.zhuanti_ad_img);
    adBanner = (BGABanner) headView.findViewById(R.id.zhuanti_ad_banner);
    adTitle = (FontTextView) headView.findViewById(R.id.zhuanti_ad_title);
    descLayout = (LinearLayout) headView.findViewById(R.id.ll_desc);
    descLayout.setVisibility(View.GONE);
    searchLayout = (LinearLayout) headView.findViewById(R.id.ll_zhuanti_search);
    searchLayout.setOnClickListener(this);
    searchLayout.setVisibility(View.GONE);
    lineView = headView.findViewById(R.id.zhuanti_activity_line_view);
    // One LayoutParams object, sized to screen width by thumb height, is given to both the image
    // and the banner, so they always share a size.
    ViewGroup.LayoutParams lp = adImage.getLayoutParams();
    lp.width = screenWidth;
    lp.height = screenHeight;
    adImage.setLayoutParams(lp);
    adBanner.setLayoutParams(lp);
    descText = (TextView) headView.findViewById(R.id.tv_desc);
    adapter.addHeaderView(headView);
  }

  /**
   * Adds 1 because adapter position 0 is the header. A tag index of 2 lands on adapter position 3,
   * and -1 lands on the header itself. An offset of 0 pins the target to the top edge.
   */
  private void scrollToPosition(int index) {
    layoutManager.scrollToPositionWithOffset(index + 1, 0);
  }

  private void scrollToTag(int index) {
    // 停止滚动
    recyclerView.stopScroll();
    scrollToPosition(index);
  }

  private void showDesc(String desc) {
    // A null or empty description hides the text view instead of leaving stale text.
    if (!TextUtils.isEmpty(desc)) {
      descText.setText(desc);
      descText.setVisibility(View.VISIBLE);
    } else {
      descText.setVisibility(View.GONE);
    }
  }

  private void loadData() {
    // Integer.parseInt throws NumberFormatException on a non-numeric id; an empty id shows error
    // tips instead.
    if (!TextUtils.isEmpty(zhuantiId)) {
      if (zhuanti != null) {
        // 已有数据，只请求更新
        ZhuantiDetailLoader.fetchDetail(this, Integer.parseInt(zhuantiId), new Messenger(
                new DataHandler(this)));
      } else {
        // 首次加载，先显示返回的数据
        zhuanti = ZhuantiDetailLoader.fetchDetail(this, Integer.parseInt(zhuantiId), new Messenger(
                new DataHandler(this)));
        showZhuantiData();
      }
    } else {
      tipsDisplay.showTips(true, "数据有误！");
    }
  }

  private void initTagList() {
    // Rebuilt on every showZhuantiData call, so the strip shows the latest tag names. A tag's
    // click position equals its index in tagList.
    if (tagList != null && tagList.size() > 0) {
      ArrayList<String> list = new ArrayList<String>();
      for (Zhuanti_tag zhuantiTag : tagList) {
        list.add(zhuantiTag.TagName);
      }
      // 添加顶部TAG列表
      TagContainerLayout zhuantiTagList = (TagContainerLayout) headView.findViewById(R.id
              .tag_list_id);
      zhuantiTagList.setTheme(-1);
      zhuantiTagList.setTagBorderWidth(0);
      // tag标签的圆角
      zhuantiTagList.setTagBorderRadius(5);
      int tagColor = Color.rgb(221, 221, 221);
      zhuantiTagList.setTagBorderColor(tagColor);
      zhuantiTagList.setTags(list);
      zhuantiTagList.setBorderRadius(0);
      zhuantiTagList.setBorderColor(Color.WHITE);
      zhuantiTagList.setOnTagClickListener(new TagView.OnTagClickListener() {
        @Override
        public void onTagClick(int position, String text) {
          // 判断列表是否已经加载完毕
          if (tagList == null || tagList.size() <= 0) {
            return;
          }
          // 显示回到顶部
          backToTopButton.setVisibility(View.VISIBLE);
          // 滚动到指定位置
          scrollToTag(position);
        }

        @Override
        public void onTagCrossClick(int position) {

        }

        @Override
        public void onTagLongClick(int position, String text) {

        }
      });
    }
  }

  private void showZhuantiData() {
    if (zhuanti != null) {
      rightButton.setVisibility(View.VISIBLE);
      collectButton.setVisibility(View.GONE);
      // 图片加载并初始化
      if (!zhuanti.picurl.equals(lastPicUrl)) {
        lastPicUrl = zhuanti.picurl;
        ImageLoadUtils.displayImage(Glide.with(mContext.getApplicationContext()),
                lastPicUrl,
                adImage,
                R.mipmap.default_pic_bigimg,
                R.mipmap.default_pic_bigimg);
      }
      // 标题
      this.title = zhuanti.title;
      // The field and the adapter share this same list instance from zhuanti.
      this.tagList = zhuanti.tagList;
      initTagList();
      if (title != null) {
        adTitle.setText(title);
      }
      showDesc(zhuanti.descriptions);
      if (adapter != null) {
        // 数据源重新设置
        adapter.setNewData(tagList);
      }

      // 显示头部控件
      descLayout.setVisibility(View.VISIBLE);
      lineView.setVisibility(View.VISIBLE);
      searchLayout.setVisibility(View.VISIBLE);

      // 检查收藏状态
      updateCollectState();

      // Banner数据加载初始化
      initBanner();
    }
  }

  @Override
  public boolean onChildClick(ExpandableListView expandableListView, View view, int
          groupPosition, int childPosition, long id) {
    if (tagList != null && tagList.size() > 0) {
      // groupPosition indexes tagList, and childPosition indexes that tag's own item list.
      NewsRouter.jumpWithAnimation(this, tagList.get(groupPosition).list.get(childPosition).getRouter(), view);
    }
    return false;
  }

  private void backToTop(int index) {
    scrollToTag(index);
  }

  /**
   * 更新收藏状态
   */
  private void updateCollectState() {
    // Only a result of 1 counts as collected; any other value sets the icon to not collected.
    if (FavoriteAddRequest.checkFavorite(this, zhuantiId, "", "1", "") == 1) {
      collected = true;
      collectButton.setImageResource(R.mipmap.btn_shoucang_ok);
    } else {
      collected = false;
      collectButton.setImageResource(R.mipmap.btn_shoucang_no);
    }
  }

  /**
   * 切换收藏状态
   */
  private void toggleCollect() {
    // The flag is not flipped here. CollectHandler or CancelCollectHandler changes it only when
    // the reply has arg1 1.
    if (collected) {
      FavoriteCancelRequest.cancelFavorite(this, AppPrefs.getString(this, "oauth_token"), zhuantiId, "",
              "1", new Messenger(new CancelCollectHandler(this)));
    } else {
      // Builds the favorite record from zhuantiId and the intent picture, plus zhuanti's title and
      // url, so it needs zhuanti to be loaded.
      Shoucang shoucang = new Shoucang();
      shoucang.newsID = zhuantiId;
      shoucang.zt = 1;
      shoucang.IsAtlas = 4;
      shoucang.pic = picUrl;
      shoucang.PublishTime = 0;
      shoucang.title = zhuanti.title;
      shoucang.Url = zhuanti.url;
      News_list.setNewsItemType(shoucang);
      FavoriteAddRequest.addFavoriteFromRecord(this, AppPrefs.getString(this,
              "oauth_token"), shoucang, new Messenger(new CollectHandler(this)));
    }
  }

  /**
   * 发送收藏刷新
   */
  private void sendCollectRefresh() {
    // The manager is fetched lazily on first use and kept for later calls.
    if (localBroadcastManager == null) {
      localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }
    // Notifies in-process receivers registered for this action that a favorite was added or
    // removed.
    localBroadcastManager.sendBroadcast(new Intent("cn.com.elrotor.mobile.wxhn.refresh.shoucang.list"));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Page start and end are paired across onResume and onPause so each visit is timed.
    MobclickAgent.onPageStart("专题-列表");
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("专题-列表");
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btn_left) {
      finish();
    } else if (id == R.id.btn_shoucang) {
      // Without an id there is nothing to store, so a toast is shown instead of a request.
      if (!TextUtils.isEmpty(zhuantiId)) {
        toggleCollect();
        MobclickAgent.onEvent(this, "Categorylist_collect");
      } else {
        CustomToast.showText(this, "无内容收藏");
      }
    } else if (id == R.id.btn_right) {
      if (zhuanti != null) {
        // The dialog receives the current collected flag, and its favorite action goes through the
        // same toggleCollect as the button.
        ShareDialog.shareFull(
                this,
                zhuanti.title,
                zhuanti.post_excerpt,
                zhuanti.url, zhuanti.thumbnail,
                collected,
                new ShareDialog.FavoriteListener() {
                  @Override
                  public void onFavoriteClick() {
                    toggleCollect();
                  }
                }, null);
        MobclickAgent.onEvent(this, "Categorylist_share");
      }
    } else if (id == R.id.btn_back_to_top) {
      // An index of -1 becomes adapter position 0, the header, which is the top of the list.
      backToTop(-1);
    } else if (id == R.id.ll_zhuanti_search) {
      if (zhuanti != null) {
        // Opens search with type 4, scoped to this topic by passing its numeric id as category_id.
        ARouter.getInstance().build("/xhnsearch/search")
                .withInt("type", 4)
                .withString("category_id", String.valueOf(zhuanti.id))
                .navigation();
      }
    }
  }

  private void initBanner() {
    // 没有banner图，显示头图
    if (zhuanti.bannerList == null || zhuanti.bannerList.isEmpty()) {
      adBanner.setVisibility(View.GONE);
      adImage.setVisibility(View.VISIBLE);
    } else {
      adImage.setVisibility(View.GONE);
      adBanner.setVisibility(View.VISIBLE);

      if (adBanner != null) {
        adBanner.setDelegate(this);
        adBanner.setAdapter(this);
      }
      // 设置数据并监听
      List<String> bannerImages = new ArrayList<>();
      List<String> bannerTips = new ArrayList<>();
      for (int i = 0; i < zhuanti.bannerList.size(); i++) {
        bannerImages.add(zhuanti.bannerList.get(i).ImgUrl);
      }
      // The banner auto-plays only with two or more images; a single image stays still.
      adBanner.setAutoPlayAble(bannerImages.size() > 1);
      // The tips list is passed empty, so the banner shows images only.
      adBanner.setData(bannerImages, bannerTips);
    }
  }

  @Override
  public void fillBannerItem(BGABanner banner, View itemView, Object model, int
          position) {
    // model is one of the URL strings given to setData in initBanner.
    loadBannerImage(banner, (ImageView) itemView, (String) model, position);
  }

  @Override
  public void onBannerItemClick(BGABanner banner, View itemView, Object model, int
          position) {
    // Casts the untyped callback arguments and passes them to the typed overload below.
    onBannerItemClick(banner, (ImageView) itemView, (String) model, position);
  }

  public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
    // position is bounds-checked against bannerList, which is replaced whenever new data arrives.
    if (zhuanti.bannerList != null && zhuanti.bannerList.size() > 0 && position >= 0 &&
            position < zhuanti.bannerList.size()) {
      NewsRouter.jumpWithAnimation(this, zhuanti.bannerList.get(position).getRouter(), banner);
    }
  }

  /**
   * 加载Banner图片
   */
  public void loadBannerImage(BGABanner banner, ImageView itemView, String url, int
          position) {
    ImageLoadUtils.loadImage(Glide.with(getBaseContext()), url, itemView, R.mipmap
            .default_pic_bigimg, R.mipmap.default_pic_bigimg);
  }

  /**
   * Holds the activity weakly so queued loader messages do not keep a finished page in memory.
   */
  private static class DataHandler extends Handler {

    WeakReference<ZhuantiActivity> activityRef;

    DataHandler(ZhuantiActivity activity) {
      activityRef = new WeakReference<ZhuantiActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      if (activityRef.get() != null) {
        int arg1 = msg.arg1;
        // Codes -99 and 3 skip the data step but still finish the refresh and show tips.
        if (arg1 != -99 && arg1 != 3) {
          switch (arg1) {
            case 0:
            case 1: {
              // 已有数据时忽略arg1为0的结果
              if (activityRef.get().zhuanti != null && msg.arg1 == 0) {
                return;
              }
              // The bundle's "list" holds a List whose first element is the Zhuanti. For example,
              // a reply with arg1 1 replaces a cached value and redraws the page.
              List dataList = (List) msg.getData().getParcelableArrayList("list").get(0);
              activityRef.get().zhuanti = (Zhuanti) dataList.get(0);
              activityRef.get().showZhuantiData();
              break;
            }
            default:
              break;
          }
        }
        // 结束刷新和加载
        if (activityRef.get().refreshLayout.isRefreshing()) {
          activityRef.get().refreshLayout.finishRefresh();
        }
        if (activityRef.get().refreshLayout.isLoading()) {
          activityRef.get().refreshLayout.finishLoadmore();
        }
        // Tips cover the list only when nothing has loaded; otherwise the code is passed with
        // false so the loaded content stays visible.
        if (activityRef.get().zhuanti == null) {
          // Tips容错提示
          activityRef.get().tipsDisplay.showTipsByCode(true, msg.arg1, (String) msg.obj);
        } else {
          activityRef.get().tipsDisplay.showTipsByCode(false, msg.arg1, (String) msg.obj);
        }
      }
    }
  }

  /**
   * Handles the reply to an add request. -99 and -1 only show the message. 1 marks the page
   * collected, swaps the icon and broadcasts. Any other code does nothing.
   */
  private static class CollectHandler extends Handler {
    WeakReference<ZhuantiActivity> activityRef;

    CollectHandler(ZhuantiActivity activity) {
      activityRef = new WeakReference<ZhuantiActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      if (activityRef.get() != null) {
        switch (msg.arg1) {
          case -99:
          case -1:
            CustomToast.showText(activityRef.get(), (String) msg.obj);
            break;
          case 1:// 收藏成功
            activityRef.get().collected = true;
            activityRef.get().collectButton.setImageResource(R.mipmap.btn_shoucang_ok);
            CustomToast.showText(activityRef.get(), (String) msg.obj);
            activityRef.get().sendCollectRefresh();
            break;
        }
      }
    }
  }

  /**
   * Handles a cancel request the same way as CollectHandler, except that arg1 1 clears the
   * collected flag and restores the plain icon.
   */
  private static class CancelCollectHandler extends Handler {
    WeakReference<ZhuantiActivity> activityRef;

    CancelCollectHandler(ZhuantiActivity activity) {
      activityRef = new WeakReference<ZhuantiActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      if (activityRef.get() != null) {
        switch (msg.arg1) {
          case -99:
          case -1:
            CustomToast.showText(activityRef.get(), (String) msg.obj);
            break;
          case 1:// 取消收藏成功
            activityRef.get().collected = false;
            activityRef.get().collectButton.setImageResource(R.mipmap.btn_shoucang_no);
            CustomToast.showText(activityRef.get(), (String) msg.obj);
            activityRef.get().sendCollectRefresh();
            break;
        }
      }
    }
  }

  /**
   * Non-static, so it reads the activity's layoutManager and backToTopButton directly.
   */
  public class ScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // 位置大于0时显示回到顶部按钮
      if (layoutManager.findFirstVisibleItemPosition() > 0) {
        backToTopButton.setVisibility(View.VISIBLE);
      } else {
        backToTopButton.setVisibility(View.GONE);
      }
    }
  }
}
