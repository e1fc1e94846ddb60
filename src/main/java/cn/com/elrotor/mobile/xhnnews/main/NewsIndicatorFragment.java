/*
 * Builds the news home screen's top bar and a ViewPager of column tabs, and keeps the tabs in step
 * with column data, local broadcasts and RxBus events. initView creates the presenter, wires the
 * click handlers and the tips view, then calls loadDingyue, which hands a Messenger to
 * ColumnRepository. Its reply reaches DingyueMessageHandler, which either refreshes the columns or
 * falls back to cached or default ones, and both paths end in bindTabs. The presenter calls
 * showNewsTop and showHuodong to restyle the bar and show the activity banner. The location and
 * data-ready flags together gate the city subscription dialog, and onDestroy releases the
 * receiver, the dialog and the Rx subscriptions.
 */
package cn.com.elrotor.mobile.xhnnews.main;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.elrotor.mobile.common.livedata.CityDistrictLiveData;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseMvpFragment;
import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.c.a.ActiveFlag;
import cn.com.elrotor.mobile.commonutil.c.a.EnabledFlag;
import cn.com.elrotor.mobile.commonutil.rxbus.event.LoginOrLogoutFlag;
import cn.com.elrotor.mobile.commonutil.rxbus.event.MyButtonClickEvent;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadListener;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.TimeFormatter;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.SmartTabLayout.MySmartTabLayout;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.tips.NoNetworkActivity;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnmessage.badge.BadgeHelper;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.R2;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueTabLayoutAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;
import cn.com.elrotor.mobile.xhnnews.dingyue.manager.ColumnRepository;
import cn.com.elrotor.mobile.xhnnews.hnzcdingyue.DingyueActivity;
import cn.com.elrotor.mobile.xhnnews.list.NewsListFragment;
import cn.com.elrotor.mobile.xhnnews.list.adapter.SlideSwitcher;
import cn.com.elrotor.mobile.xhnnews.main.dialog.HotspotDialog;
import cn.com.elrotor.mobile.xhnnews.main.bean.Huodong;
import cn.com.elrotor.mobile.xhnnews.main.bean.NewsTop;
import cn.com.elrotor.mobile.xhnnews.tougao.TouGaoSubmitActivity;
import cn.com.elrotor.mobile.xhnnews.xiangwen.XiangWenMainFragment;
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingFragment;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.XiangzhengFragment;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;

/*
 * 新闻首页顶部栏目导航：
 * ViewPager + DingyueTabLayoutAdapter + MySmartTabLayout
 */

public class NewsIndicatorFragment extends BaseMvpFragment<MainPresenter> implements MainContract.ViewContract {

    /**
     * Root of the top bar. applyTopBarPadding pads its top by the status bar height so its content
     * sits below the status bar.
     */
    @BindView(R2.id.fragment_news_indicator_top_bar)
    LinearLayout topBar;

    /**
     * Its background is the bg_android image from showNewsTop, or the bundled news_top_bg when
     * that URL is empty.
     */
    @BindView(R2.id.fragment_news_indicator_top_main)
    LinearLayout llTopMain;

    /**
     * Title image, loaded from icon_android with news_top_title as both the empty and the error
     * fallback.
     */
    @BindView(R2.id.fragment_news_indicator_toutiao_topbar_tag)
    ImageView ivTopTitle;

    /**
     * Tab strip bound to mViewPager in bindTabs. showNewsTop sets its title colours and its
     * underline colour.
     */
    @BindView(R2.id.fragment_news_indicator_toutiao_title_tab)
    MySmartTabLayout mTabLayout;

    /**
     * Pager whose pages come from tabAdapter, one page per entry of channels.
     */
    @BindView(R2.id.fragment_news_indicator_viewpager)
    ViewPager mViewPager;

    @BindView(R2.id.fragment_news_indicator_tougao)
    FrameLayout btnTougao;

    @BindView(R2.id.fragment_news_indicator_my)
    FrameLayout btnMy;

    /**
     * Avatar view. loadAvatar sets its image from the stored photo path and its background from
     * topData.icon_head_user.
     */
    @BindView(R2.id.fragment_news_indicator_head)
    ImageView ivHead;

    /**
     * Opens DingyueActivity. DingyueMessageHandler disables it while the default column list is
     * shown.
     */
    @BindView(R2.id.iv_dingyue)
    ImageView ivDingyue;

    /**
     * Marker shown when the new-column broadcast arrives and hidden once the user taps through to
     * DingyueActivity.
     */
    @BindView(R2.id.iv_new_column_note)
    ImageView ivNewColumnNote;

    /**
     * Small activity icon. showHuodongBanner sizes and fills it, and showHotspotAnimation scales
     * it into view.
     */
    @BindView(R2.id.fragment_news_indicator_hotspot)
    ImageView ivHotspot;

    @BindView(R2.id.fragment_news_indicator_search)
    RelativeLayout rlSearch;

    /**
     * 消息提示数目
     */
    @BindView(R2.id.fragment_news_indicator_message_count)
    TextView mMessageNumTv;

    /**
     * 小红点
     */
    @BindView(R2.id.fragment_news_indicator_message_red_dot)
    TextView mMessageRedDot;

    /**
     * The list given to the DingyueTabLayoutAdapter constructor. refreshTabs and the error path
     * refill this same instance instead of replacing it, then rebind the tabs.
     */
    private ArrayList<ChannelItem> channels = new ArrayList<ChannelItem>(); // 频道列表


    /**
     * Value returned by loadColumnsAndSync when loading starts. It is read only on the error path,
     * and only when channels is still empty.
     */
    private ArrayList<ChannelItem> cachedChannels = new ArrayList<ChannelItem>(); // 频道列表
    /**
     * 标识：加载的是否是默认频道
     */
    boolean loadingDefaultChannels = false;

    /**
     * Null until the first bindTabs call with at least one column, then reused by every later
     * binding.
     */
    private DingyueTabLayoutAdapter tabAdapter;

    /**
     * Login state when last checked. The EnabledFlag consumer compares it with each event to
     * decide whether to reload the avatar.
     */
    private boolean loggedIn = false;

    /**
     * Photo path last read from AppPrefs. It lets the EnabledFlag consumer notice an avatar change
     * even when the login state is unchanged.
     */
    private String avatarPath = "";

    private final int ROUTE_ID_UNUSED = 1;

    /**
     * Set by onLocationReady. Both this flag and dataReady must be true before the subscription
     * dialog can be offered.
     */
    private boolean locationReady = false;

    /**
     * Set by onDataReady once the columns load. It pairs with locationReady.
     */
    private boolean dataReady = false;

    /**
     * Last NewsTop that was applied. showNewsTop diffs each field against it, and null makes every
     * field count as changed.
     */
    private NewsTop topData;

    /**
     * Static, so the index outlives this instance and is shared by all instances. bindTabs uses it
     * to restore the selected page after the tabs are rebuilt.
     */
    public static int currentPageIndex;

    /**
     * Last banner passed to showHuodongBanner. showHuodong ignores a banner equal to this one.
     */
    private Huodong huodong;

    /**
     * Host activity cast in onAttach. It is told to hide when tabs are bound and when some pages
     * are selected.
     */
    private SlideSwitcher.SlideListener listHost;

    /**
     * Loading, error and retry overlay laid over mViewPager. initView creates it before the first
     * loadDingyue, which uses it straight away.
     */
    private TipsView tipsView;

    /**
     * When false, showHuodongBanner skips the big image dialog. showHuodong clears it, and no code
     * in this class sets it back to true.
     */
    private boolean showBigAd = true;

    /**
     * 内容区域栏目标题颜色
     */
    private String tabColorNormal;

    /**
     * 内容区域栏目选中标题颜色
     */
    private String tabColorSelected;

    /**
     * Set when new tab colours arrive while the screen is off. onResume applies them and then
     * clears it.
     */
    private boolean pendingTabColorUpdate;

    /**
     * Kept so a second dialog is not opened while one is showing, and so onDestroy can dismiss it.
     */
    private SweetAlertDialog subscribeDialog;

    /**
     * Holds the three RxBus subscriptions. Its being non-null is what makes subscribeRxEvents run
     * only once.
     */
    io.reactivex.disposables.CompositeDisposable subscriptions;

    /**
     * One listener shared by the click targets, choosing its action from the clicked view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.iv_top_no_network) { //网络错误点击
                Intent intent = new Intent(getActivity(), NoNetworkActivity.class);
                startActivity(intent);

            } else if (i == R.id.tv_reload) { //无网络时重新加载
                loadDingyue();

            } else if (i == R.id.fragment_news_indicator_search) { //搜索
                // Search opens through an ARouter path rather than an explicit Intent.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/xhnsearch/search").navigation();

            } else if (i == R.id.iv_new_column_note || i == R.id.iv_dingyue) { //顶部栏目订阅「+」
                Intent intent = new Intent(getActivity(), DingyueActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.scale_out);
                // The new-column marker is hidden as soon as the subscription screen opens.
                ivNewColumnNote.setVisibility(View.GONE);
                com.umeng.analytics.MobclickAgent.onEvent(getContext(), "homepage_channel_subscription");

            } else if (i == R.id.fragment_news_indicator_tougao) { //我来爆料
                Intent intent = new Intent(mContext, TouGaoSubmitActivity.class);
                mContext.startActivity(intent);

            } else if (i == R.id.fragment_news_indicator_my) { //我的
                // Only posts an event. Whatever subscribes to MyButtonClickEvent handles the "my"
                // button.
                RxBus.getInstance().post(new MyButtonClickEvent());
            }
            // Runs after whichever branch handled the click, so every view using this listener
            // goes through it.
            ImageLoadUtils.disableTemporarily(v);
        }
    };

    @Override
    protected int setContentView() {
        return R.layout.fragment_news_indicator;
    }

    /**
     * Order matters here: the presenter must exist before loadNewsTop and loadHuodong, and
     * tipsView must exist before loadDingyue calls tipsView.showLoading.
     */
    @Override
    public void initView() {
        presenter = new MainPresenter(getContext(), this);

        // Login state and photo path are read before loadAvatar so that it draws the right avatar.
        // topData is still null at this point, so a logged-in user first gets the default head
        // background.
        loggedIn = AppPrefs.isLogin(getActivity());
        avatarPath = AppPrefs.getUserInfo(getActivity(), "photo");
        loadAvatar();

        applyTopBarPadding();

        ivDingyue.setOnClickListener(clickListener);
        rlSearch.setOnClickListener(clickListener);
        ivNewColumnNote.setOnClickListener(clickListener);
        btnTougao.setOnClickListener(clickListener);
        btnMy.setOnClickListener(clickListener);

        mTabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title);
        mTabLayout.setChangeTitleStyleEnable(true);

        // A JSONException from the first load stops the second, since both calls share one try.
        // The fragment still goes on to load the columns.
        try {
            presenter.loadNewsTop();
            presenter.loadHuodong();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Retry in the overlay repeats the same column load as the first start.
        tipsView = new RecyclerTipsView(mContext, mViewPager, new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                loadDingyue();
            }
        });

        // Receivers and Rx subscriptions are registered after the column load starts. A broadcast
        // arriving before the tabs exist finds channels empty and does nothing.
        loadDingyue();
        registerActionReceiver();
        subscribeRxEvents();
    }

    /**
     * 给顶部栏添加沉浸式状态栏的高度
     */
    private void applyTopBarPadding() {
        // Pushes the bar down by the status bar height.
        int statusBarHeight = ImageLoadUtils.getStatusBarHeight(mContext);
        topBar.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * Decision table: with both images empty, the hotspot flag is cleared and nothing is shown.
     * With only pic_small empty, the flag is cleared but the big dialog may still appear. With
     * pic_small set, the flag is set and the icon is loaded. The big dialog appears only when
     * pic_big is set and showBigAd is true; otherwise the icon animation runs directly.
     */
    private void showHuodongBanner(Huodong banner, String date) {
        if (banner != null) {
            // Stored before the image checks, so a banner without images still counts as seen in
            // showHuodong's equality test.
            huodong = banner;
            if (TextUtils.isEmpty(banner.pic_small) && TextUtils.isEmpty(banner.pic_big)) {
                AppPrefs.setHotspotShow(getContext(), false);
                return;
            } else if (TextUtils.isEmpty(banner.pic_small)) {
                AppPrefs.setHotspotShow(getContext(), false);
            } else {
                AppPrefs.setHotspotShow(getContext(), true);

                // 显示小图
                Glide.with(this).load(banner.pic_small)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                // The view may already be unbound when Glide delivers, so the null
                                // check guards the late callback.
                                if (ivHotspot != null) {
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivHotspot.getLayoutParams();
                                    int w = bitmap.getWidth();
                                    int h = bitmap.getHeight();
                                    // HotspotDialog.computeSize turns the bitmap's pixel size into
                                    // a display width and height, read back as bounds[0] and
                                    // bounds[1].
                                    double[] bounds = HotspotDialog.computeSize(mContext, w, h);
                                    layoutParams.width = (int) bounds[0];
                                    layoutParams.height = (int) bounds[1];
                                    ivHotspot.setLayoutParams(layoutParams);
                                    ivHotspot.setImageBitmap(bitmap);
                                }
                            }
                        });

                ivHotspot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsRouter.jump(mContext, banner.getRouter());
                    }
                });
            }

            if (!TextUtils.isEmpty(banner.pic_big) && showBigAd) {
                HotspotDialog hotspotDialog = new HotspotDialog(mContext) {
                    @Override
                    protected void onHotspotClick() {
                        NewsRouter.jump(mContext, banner.getRouter());
                        dismiss();
                    }
                };
                // When the big dialog is dismissed, the small icon animates in, so the icon
                // appears only after the dialog.
                hotspotDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showHotspotAnimation();
                    }
                });
                // Uses the application context, so this request is tied to the application's
                // lifecycle in Glide rather than to this fragment.
                Glide.with(mContext.getApplicationContext())
                        .load(banner.pic_big)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                // The show date is written only when the big image is actually
                                // displayed. showHuodong compares that date with today to suppress
                                // a repeat.
                                if (mContext != null) {
                                    hotspotDialog.showImage(bitmap);
                                    AppPrefs.setHuodongShowDate(mContext, date);
                                }
                            }
                        });
            } else {
                showHotspotAnimation();
            }
        }
    }

    /**
     * Scales the icon from 0 to full size around its centre over 400 ms. It does this only when
     * showHuodongBanner last set the hotspot flag to true.
     */
    private void showHotspotAnimation() {
        if (AppPrefs.isHotspotShow(getContext())) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(400);
            ivHotspot.startAnimation(scaleAnimation);
            ivHotspot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public hook that acts only on the cached fragment of the current page. XiangzhengFragment is
     * asked to refresh, NewsListFragment's list gets finishRefresh, and any other type or a
     * missing fragment is ignored.
     */
    public void refreshCurrentFragment() {
        Fragment fragmentAt = tabAdapter.getCachedFragment(mViewPager.getCurrentItem());
        if (fragmentAt instanceof XiangzhengFragment) {
            XiangzhengFragment fragment = (XiangzhengFragment) fragmentAt;
            fragment.refreshCurrent();
        } else if (fragmentAt instanceof NewsListFragment) {
            NewsListFragment fragment = (NewsListFragment) fragmentAt;
            if (fragment.getNewsListView() != null) {
                fragment.getNewsListView().finishRefresh();
            }
        }
    }

    public void selectFirstPage() {
        mViewPager.setCurrentItem(0);
    }

    /**
     * Shows the loading state and starts the column load. The outcome arrives later as a Message
     * handled by DingyueMessageHandler, and the returned list is kept for its error path.
     */
    private void loadDingyue() {
        tipsView.showLoading(true);
        cachedChannels = ColumnRepository.loadColumnsAndSync(getActivity(), new Messenger(new DingyueMessageHandler(this)));
    }

    /**
     * 当数据首次加载完成或者切换栏目之后调用
     */
    private void refreshTabs() {
        // Refills the existing list from the visible columns in ColumnRepository before binding,
        // so the adapter holding this list sees the new order.
        channels.clear();
        channels.addAll(ColumnRepository.queryVisibleColumns(getContext()));
        bindTabs();
    }

    /**
     * Does nothing at all on an empty list, not even restoring the page or hiding the host. The
     * first non-empty call creates the adapter and the page listener; later calls notify the
     * adapter and reattach it so the tab strip rebuilds its tabs.
     */
    private void bindTabs() {
        if (channels != null && channels.size() > 0) {
            if (tabAdapter != null) {
                tabAdapter.notifyDataSetChanged();
                mTabLayout.setViewPager(mViewPager);
                mViewPager.setAdapter(tabAdapter);
            } else {
                // Reads the "title" argument, so the fragment must have been created with
                // arguments set.
                tabAdapter = new DingyueTabLayoutAdapter(getContext(), getChildFragmentManager(), channels, getArguments().getString("title"));
                mViewPager.setAdapter(tabAdapter);
                mTabLayout.setViewPager(mViewPager);
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        LogUtil.e("onPageSelected:" + position + "---");
                        // Records the selected page and logs an analytics event named by that
                        // column's class id.
                        currentPageIndex = position;
                        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), String.valueOf(channels.get(currentPageIndex).getClassid()));
                        // The page's fragment may not be cached yet; in that case the host is told
                        // to hide.
                        Fragment fragment=tabAdapter.getCachedFragment(mViewPager.getCurrentItem());
                        if(fragment != null)
                        {
                            if(fragment instanceof XiangzhengFragment){
                                XiangzhengFragment xiangzhengFragment=(XiangzhengFragment)fragment;
                                xiangzhengFragment.updateTopButton();
                            } else if(fragment instanceof XiangYingFragment) {
                                listHost.onHide();
                            } else if(fragment instanceof XiangWenMainFragment) {
                                listHost.onHide();
                            } else if (fragment instanceof NewsListFragment) {
                                NewsListFragment fragmentNewsList = (NewsListFragment) fragment;
                                if (fragmentNewsList.getNewsListView() != null) {
                                    fragmentNewsList.getNewsListView().updateTopButton();
                                }
                            }
                        }
                        else
                        {
                            listHost.onHide();
                        }
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                        LogUtil.e("onPageScrolled:" + arg0 + "---" + arg1 + "---" + arg2);
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                        LogUtil.e("onPageScrollStateChanged:" + arg0 + "---");
                    }
                });

            }

            // The analytics event for the restored page is logged only when the saved index is
            // within range.
            if (channels != null && currentPageIndex < channels.size() && currentPageIndex >= 0) {
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), String.valueOf(channels.get(currentPageIndex).getClassid()));
            }

            // Page restoring runs 100 ms later. An index past the end is clamped to the last page:
            // a saved 7 with 5 columns selects page 4, using the smooth-scrolling overload.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 设置当前页
                    if (currentPageIndex > channels.size() - 1) {
                        mViewPager.setCurrentItem(channels.size() - 1);
                    } else {
                        mViewPager.setCurrentItem(currentPageIndex, false);
                    }
                }
            }, 100);

            // Every successful binding ends by hiding the host's slide view.
            listHost.onHide();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * When logged in, the photo path is re-read, the image is drawn through the ImageLoadListener
     * transformation, and the background comes from topData.icon_head_user or the bundled
     * icon_found_user. When logged out, only the image is cleared with resource 0, and the
     * background stays as it was.
     */
    private void loadAvatar() {
        if (loggedIn) {
            avatarPath = AppPrefs.getUserInfo(getActivity(), "photo");
            Glide.with(this)
                    .load(avatarPath)
                    .dontAnimate()
                    .transform(new BitmapTransformation[]{new ImageLoadListener(getActivity())})
                    .into(ivHead);
            if (topData != null && !TextUtils.isEmpty(topData.icon_head_user)) {
                Glide.with(this).load(topData.icon_head_user).into(new SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable drawable, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                        if (ivHead != null) {
                            ivHead.setBackground(drawable);
                        }
                    }
                });
            } else {
                ivHead.setBackgroundResource(R.mipmap.icon_found_user);
            }
        } else {
            ivHead.setImageResource(0);
        }
    }

    /**
     * 根据栏目Id滑动到指定的页面
     *
     * @param columnId 栏目Id
     */
    private void selectColumnById(int columnId) {
        // An id of 0 is also what the broadcast handlers pass when the toClassid extra is missing,
        // so that case leaves the page unchanged.
        if (channels == null || channels.size() <= 0) {
            return;
        }

        if (columnId == 0) {
            return;
        }

        // The first column with a matching class id is selected without animation. When no column
        // matches, the page stays as it is.
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getClassid() == columnId) {
                mViewPager.setCurrentItem(i, false);
                break;
            }
        }
    }

    private BroadcastReceiver actionReceiver = null;

    /**
     * Registers with LocalBroadcastManager, so only broadcasts sent inside this app process arrive
     * here.
     */
    private void registerActionReceiver() {
        android.support.v4.content.LocalBroadcastManager lbm = android.support.v4.content.LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.com.elrotor.mobile.wxhn.main.jump.to.xw");
        intentFilter.addAction("cn.com.elrotor.mobile.wxhn.main.jump.to.what");
        intentFilter.addAction("cn.com.elrotor.mobile.wxhn.dingyue.changed");
        intentFilter.addAction("cn.com.elrotor.mobile.wxhn.column.new"); // 显示新栏目提示
        intentFilter.addAction("cn.com.elrotor.mobile.wxhn.location.success"); //定位成功

        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Selects the first column with the fixed class id 2638, after the same 100 ms
                // delay used by the other jump actions.
                if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.main.jump.to.xw")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (channels == null || channels.size() <= 0) {
                                return;
                            }
                            for (int i = 0; i < channels.size(); i++) {
                                if (channels.get(i).getClassid() == 2638) {
                                    mViewPager.setCurrentItem(i, false);
                                    break;
                                }
                            }
                        }
                    }, 100);

                } else if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.main.jump.to.what")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The extra is read inside the delayed task. A missing extra gives 0,
                            // which selectColumnById ignores.
                            int classId = intent.getIntExtra("toClassid", 0);
                            selectColumnById(classId);
                        }
                    }, 100);

                } else if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.dingyue.changed")) {
                    // The tabs are rebuilt at once and the column jump waits 100 ms, so it
                    // searches the new list. This fragment's own subscription confirm sends this
                    // action.
                    refreshTabs();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int classId = intent.getIntExtra("toClassid", 0);
                            selectColumnById(classId);
                        }
                    }, 100);

                } else if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.column.new")) {
                    ivNewColumnNote.setVisibility(View.VISIBLE);

                } else if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.column.new.dis")) {
                    ivNewColumnNote.setVisibility(View.GONE);

                }
                else if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.location.success")) {
                    // A location broadcast sets locationReady and may open the subscription
                    // dialog.
                    onLocationReady(true);
                }
            }
        };

        lbm.registerReceiver(actionReceiver, intentFilter);

    }


    /**
     * A false value clears the flag, so a later onDataReady alone cannot open the dialog.
     */
    public void onLocationReady(boolean isSuccess) {
        locationReady = isSuccess;
        if (locationReady) {
            showSubscribeDialogIfNeeded();
        }
    }

    /**
     * Called by DingyueMessageHandler after a successful column load, which is the data half of
     * the dialog gate.
     */
    public void onDataReady(boolean isSuccess) {
        dataReady = isSuccess;
        if (dataReady) {
            showSubscribeDialogIfNeeded();
        }
    }

    /**
     * Gate for the city subscription dialog. The city is the first entry of the stored location
     * info, and an empty city stops here. It also stops when the city has no column, when that
     * column's flag is 1, when a noLogin column already sits second or the list has at most one
     * column, or when the user declined this city earlier.
     */
    synchronized private void showSubscribeDialogIfNeeded() {
        if (mContext == null)
            return;

        if (!locationReady || !dataReady)
            return;

        String[] addressInfo = AppPrefs.getLocationInfo(mContext);

        String city = addressInfo[0];
        if (!TextUtils.isEmpty(city)) {
            // 取这个城市对应的频道
            ChannelItem localChannel = ColumnRepository.getColumnByTitle(mContext, city);
            if (localChannel == null)
                return;
            if (localChannel.getFlag() == 1)
                return;
            if ((localChannel.getNoLogin() == 1) && (channels.size() <= 1 ||
                    channels.get(1).getTitle().equals(city))) {
                return;
            }

            String notSubscribeCity = AppPrefs.getIgnoredCity(mContext);
            // getIgnoredCity must return a non-null string here, because equals is called on it.
            if (notSubscribeCity.equals(city)) {
                // 不再询问
                return;
            }

            // A noLogin column is already in the list and gets moved to second place; any other
            // column is added at second place and marked noLogin.
            boolean insertAtTop = (localChannel.getNoLogin() != 1);

            showSubscribeDialog(city, localChannel, insertAtTop);
        }
    }

    /**
     * 把指定栏目放到第二个位置
     *
     * @param channel       要放入的栏目信息
     * @param insertAtTop   为 false 时先删除列表中同名的旧栏目
     */
    private void insertChannel(ChannelItem channel, boolean insertAtTop) {
        // Needs at least two columns, because the new entry goes to index 1. With fewer, nothing
        // is inserted or saved.
        if (channels == null || channels.size() <= 1) {
            return;
        }
        if (channel == null) {
            return;
        }

        // Example: with channels A, B, X and X passed with insertAtTop false, X is removed to
        // leave A, B, and then inserted to give A, X, B. With insertAtTop true and A, B, C, the
        // result is A, X, B, C.
        if (!insertAtTop) {
            // 如果有旧的，应该删除，然后新的应用在第二个位置上
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i).getTitle().equals(channel.getTitle())) {
                    channels.remove(i);
                    break;
                }
            }
        } else {
            channel.setNoLogin(1);
        }

        channels.add(1, channel);
        // Persists the new order so that the refreshTabs triggered by the dingyue.changed
        // broadcast reads it back.
        ColumnRepository.saveOrder(mContext, channels, null);
    }

    /**
     * Returns without a dialog for an empty city, a null channel, or a dialog already showing.
     * Cancel stores the city as ignored, which stops showSubscribeDialogIfNeeded from asking again
     * about it.
     */
    public void showSubscribeDialog(final String city, final ChannelItem channel, final boolean insertAtTop) {
        if (TextUtils.isEmpty(city))
            return;
        if (channel == null)
            return;
        if (subscribeDialog != null && subscribeDialog.isShowing())
            return;

        subscribeDialog = new SweetAlertDialog(getActivity())
                .setTitleText("是否订阅" + city)
                .setContentText("系统定位您在" + city + "\n是否订阅到" + city + "频道？")
                .showCancelButton(true)
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // 不再询问
                        AppPrefs.setIgnoredCity(getActivity(), city);
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmText("订阅")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "ONCLICK_HNGCDZ");

                        // 记录当前订阅的城市
                        AppPrefs.setSubscribedCity(getActivity(), city);

                        // After inserting, the broadcast makes this fragment's own receiver
                        // rebuild the tabs and jump to the new column's class id.
                        insertChannel(channel, insertAtTop);

                        // 发个广播通知一下，让它去重新加载频道列表
                        Intent intent = new Intent("cn.com.elrotor.mobile.wxhn.dingyue.changed");
                        intent.putExtra("toClassid", channel.getClassid());
                        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                        // Publishes the stored city together with the fifth entry of the location
                        // info.
                        CityDistrictLiveData.getInstance().postCityAndDistrict(AppPrefs.getCity(getActivity()), AppPrefs.getLocationInfo(getActivity())[4]);

                        // The same dialog turns into a success message, with the cancel button and
                        // content text hidden and the confirm listener removed.
                        sweetAlertDialog.setTitleText("订阅成功！")
                                .setConfirmText("好的")
                                .showContentText(false)
                                .showCancelButton(false)
                                .setConfirmClickListener(null);
                    }
                });
        subscribeDialog.show();
    }

    private void dismissSubscribeDialog() {
        if (subscribeDialog != null && subscribeDialog.isShowing())
            subscribeDialog.dismiss();
    }

    /**
     * Subscribes to three RxBus event types. Only the EnabledFlag consumer acts, and unlike the
     * first two it has no observeOn, so it runs on whatever thread posts the event.
     */
    private void subscribeRxEvents() {
        if (subscriptions != null) {
            return;
        }
        subscriptions = new io.reactivex.disposables.CompositeDisposable();
        subscriptions.addAll(
                RxBus.getInstance().toObservable(LoginOrLogoutFlag.class)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer<LoginOrLogoutFlag>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull LoginOrLogoutFlag loginOrLogoutFlag) throws Exception {
                                boolean v = loginOrLogoutFlag.value;
                            }
                        }, new ErrorConsumer()),
                RxBus.getInstance().toObservable(ActiveFlag.class)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer<ActiveFlag>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull ActiveFlag loginBackFlag) throws Exception {
                                boolean v = loginBackFlag.value;
                            }
                        }, new ErrorConsumer()),
                RxBus.getInstance().toObservable(EnabledFlag.class).subscribe(new io.reactivex.functions.Consumer<EnabledFlag>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull EnabledFlag loggedInFlag) throws Exception {
                        // Reloads the avatar when the event's value differs from the stored login
                        // state or the stored photo path has changed. The new login state is read
                        // from AppPrefs, not taken from the event.
                        if (loggedIn != loggedInFlag.value || !avatarPath.equals(AppPrefs.getUserInfo(getContext(), "photo"))) {
                            loggedIn = AppPrefs.isLogin(getContext());

                            loadAvatar();
                        }
                    }
                }, new ErrorConsumer()));
    }

    private void unsubscribeRxEvents() {
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SlideSwitcher.SlideListener, or this cast throws
        // ClassCastException.
        listHost = (SlideSwitcher.SlideListener) context;
    }

    /**
     * Each visual part is refreshed only when its field differs from the last applied NewsTop, and
     * an empty value restores the bundled resource. For example, a second call with the same
     * bg_android but a new icon_android reloads only the title image. Once topData exists, these
     * fields of newsTop must be non-null because equals is called on them.
     */
    @Override
    public void showNewsTop(NewsTop newsTop) {
        if (newsTop == null) {
            return;
        }

        boolean bg_androidChanged = !(topData != null && newsTop.bg_android.equals(topData.bg_android));
        boolean icon_androidChanged = !(topData != null && newsTop.icon_android.equals(topData.icon_android));
        boolean icon_head_audioChanged = !(topData != null && newsTop.icon_head_audio.equals(topData.icon_head_audio));
        boolean icon_head_searchChanged = !(topData != null && newsTop.icon_head_search.equals(topData.icon_head_search));
        boolean icon_head_columnChanged = !(topData != null && newsTop.icon_head_column.equals(topData.icon_head_column));
        boolean color_column_text_normalChanged = !(topData != null && newsTop.color_column_text_normal.equals(topData.color_column_text_normal));
        boolean color_column_text_underlineChanged = !(topData != null && newsTop.color_column_text_underline.equals(topData.color_column_text_underline));
        boolean icon_head_userChanged = !(topData != null && newsTop.icon_head_user.equals(topData.icon_head_user));
        boolean color_head_audio_playChanged = !(topData != null && newsTop.color_head_audio_play.equals(topData.color_head_audio_play));

        // 背景设置
        if (bg_androidChanged) {
            if (!TextUtils.isEmpty(newsTop.bg_android)) {
                Glide.with(this)
                        .load(newsTop.bg_android)
                        .dontAnimate()
                        .into(new SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                            @Override
                            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable drawable,
                                          com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                                if (llTopMain != null) {
                                    llTopMain.setBackground(drawable);
                                }
                            }
                        });
            } else {
                llTopMain.setBackgroundResource(R.mipmap.news_top_bg);
            }
        }

        // 头部标题
        if (icon_androidChanged) {
            if (!TextUtils.isEmpty(newsTop.icon_android)) {
                Glide.with(this)
                        .load(newsTop.icon_android)
                        .dontAnimate()
                        .error(R.mipmap.news_top_title)
                        .into(ivTopTitle);
            } else {
                ivTopTitle.setImageResource(R.mipmap.news_top_title);
            }
        }

        // 顶部+添加栏目
        if (icon_head_columnChanged) {
            if (!TextUtils.isEmpty(newsTop.icon_head_column)) {
                Glide.with(this)
                        .load(newsTop.icon_head_column)
                        .dontAnimate()
                        .error(R.mipmap.icon_plus)
                        .into(ivDingyue);
            } else {
                ivDingyue.setImageResource(R.mipmap.icon_plus);
            }
        }

        // 内容区域栏目标题颜色设置
        if (color_column_text_normalChanged) {
            // Tab colours are applied only when both the normal and the selected colour are
            // present. If the screen is off, they are kept and applied in onResume.
            if (!TextUtils.isEmpty(newsTop.color_column_text_normal) && !TextUtils.isEmpty(newsTop.color_column_text_selected)) {
                tabColorNormal = newsTop.color_column_text_normal;
                tabColorSelected = newsTop.color_column_text_selected;
                if (((PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).isScreenOn()) {
                    applyColumnTextColors();
                } else {
                    pendingTabColorUpdate = true;
                }
            } else {
                // 还原为初始颜色
                mTabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title);
            }
        }

        // 顶部栏目下方的滑动线颜色
        if (color_column_text_underlineChanged) {
            if (!TextUtils.isEmpty(newsTop.color_column_text_underline)) {
                // Color.parseColor accepts forms such as #RRGGBB and throws
                // IllegalArgumentException for text it cannot parse.
                mTabLayout.setSelectedIndicatorColors(Color.parseColor(newsTop.color_column_text_underline));
            } else {
                mTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.tabUnderDeviderColor));
            }
        }

        // Stored last, so every comparison above is made against the previous values.
        topData = newsTop;
    }

    /**
     * A banner equal to the last one is ignored. Otherwise today is formatted as yyyy-MM-dd, and
     * when a stored show date exists that TimeFormatter.isDateBefore does not place before today,
     * the big dialog is switched off before the banner is shown.
     */
    @Override
    public void showHuodong(Huodong huodong) {
        if (huodong != null) {
            if (huodong.equals(this.huodong)) {
                return;
            } else {
                String lastShowDate = AppPrefs.getHuodongShowDate(mContext);
                String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                if (!TextUtils.isEmpty(lastShowDate) && !TimeFormatter.isDateBefore(lastShowDate, currentDate)) {
                    showBigAd = false;
                }
                showHuodongBanner(huodong, currentDate);
            }
        }
    }

    /**
     * Rebuilds the tab views with the parsed colours, then reattaches the adapter when one exists
     * so the existing tabs take the new style.
     */
    private void applyColumnTextColors() {
        mTabLayout.setCustomTabViewWithColors(R.layout.custom_tab_layout,
                R.id.custom_tab_title,
                Color.parseColor(tabColorNormal),
                Color.parseColor(tabColorSelected));
        if (tabAdapter != null) {
            tabAdapter.notifyDataSetChanged();
            mTabLayout.setViewPager(mViewPager);
            mViewPager.setAdapter(tabAdapter);
        }
    }

    /**
     * Each resume reloads the top bar style and the activity banner, applies any deferred tab
     * colours and refreshes the message badge.
     */
    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("新闻");

        try {
            presenter.loadNewsTop();
            presenter.loadHuodong();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (pendingTabColorUpdate) {
            applyColumnTextColors();
            pendingTabColorUpdate = false;
        }

        BadgeHelper.updateBadge(getContext(), mMessageNumTv, mMessageRedDot);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("新闻");
    }

    /**
     * Passes this fragment's visibility to the current page's fragment through setUserVisibleHint.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (tabAdapter != null && mViewPager != null) {
            Fragment currentFragment = tabAdapter.getCachedFragment(mViewPager.getCurrentItem());

            if (currentFragment != null)
                currentFragment.setUserVisibleHint(!hidden);
        }
    }

    /**
     * The receiver is unregistered, the dialog dismissed and the Rx subscriptions disposed before
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (actionReceiver != null) {
            android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(actionReceiver);
        }
        // 把正在显示的订阅对话框取消掉
        dismissSubscribeDialog();

        unsubscribeRxEvents();

        super.onDestroy();
    }

    /**
     * Static handler holding the fragment through a WeakReference, so a pending message does not
     * keep a destroyed fragment reachable. arg1 is the load status: 0 and 1 mean success, and -1
     * and -99 mean an error with a String message in obj.
     */
    @SuppressLint("HandlerLeak")
    private static class DingyueMessageHandler extends Handler {
        WeakReference<NewsIndicatorFragment> fragmentRef;

        DingyueMessageHandler(NewsIndicatorFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies arriving after the fragment is collected or detached from its activity are
            // dropped.
            if (fragmentRef.get() == null)
                return;

            if (fragmentRef.get().getActivity() == null)
                return;

            switch (msg.arg1) {
                case 1:
                // On success the default-list marker is cleared, the tabs are rebuilt from storage
                // and the data half of the dialog gate is set.
                case 0: {
                    fragmentRef.get().loadingDefaultChannels = false;
                    fragmentRef.get().refreshTabs();
                    fragmentRef.get().onDataReady(true);
                }

                break;
                case -99:
                case -1: {
                    // On an error the message is shown as a toast. Columns already on screen are
                    // kept; otherwise the cached columns or the default list fill the tabs.
                    String errStr = (String) msg.obj;
                    CustomToast.showText(fragmentRef.get().getActivity(), errStr);
                    // 栏目数据为空时才使用缓存或默认栏目
                    if (fragmentRef.get().channels.size() == 0) {
                        // 有频道读缓存，没有频道使用默认频道
                        if (fragmentRef.get().cachedChannels.size() > 0) {
                            fragmentRef.get().channels.addAll(fragmentRef.get().cachedChannels);
                        } else {
                            fragmentRef.get().channels.addAll(ColumnRepository.emptyColumnList());
                            fragmentRef.get().loadingDefaultChannels = true;
                        }
                        fragmentRef.get().bindTabs();
                    }
                }
                break;
            }

            // Runs for every arg1 value, including ones matching no case. The tips overlay shows
            // in full when there are no columns or only defaults, and in its lighter form
            // otherwise.
            fragmentRef.get().tipsView.hideLoading();
            if (fragmentRef.get().channels.size() == 0 || fragmentRef.get().loadingDefaultChannels) {
                // 栏目数据为空时才提示
                fragmentRef.get().tipsView.showTips(true, msg.arg1, (String) msg.obj);
            } else {
                fragmentRef.get().tipsView.showTips(false, msg.arg1, (String) msg.obj);
            }

            // 加载默认栏目时屏蔽订阅“+”按钮
            if (fragmentRef.get().loadingDefaultChannels) {
                // The subscription button is enabled or disabled to match whether default columns
                // are showing.
                fragmentRef.get().ivDingyue.setEnabled(false);
            } else {
                fragmentRef.get().ivDingyue.setEnabled(true);
            }
        }
    }

}
