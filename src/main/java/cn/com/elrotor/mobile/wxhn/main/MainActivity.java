/*
 * Hosts the four-tab home screen and connects its side services. onCreate builds the tabs, the
 * news-tab helper, the update check, the badge refresh and the RxBus subscriptions, then opens
 * WelcomeActivity for a result. Only a non-cancelled welcome result requests location permission
 * and asks MainPresenter for data, and bottom-bar data delivered through showMainBottom restyles
 * the tab icons. The news tab's floating top view is driven by two flags, newsTabState and
 * newspaperTabState, which onShow, onHide and the tab-change listener read and change together.
 * The Baidu map manager follows resume and pause, is rebuilt after a delay, and onDestroy releases
 * it along with the subscriptions.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.elrotor.loginutil.activity.PersonalCenterFragment;
import cn.com.elrotor.mobile.base.BaseApplication;
import cn.com.elrotor.mobile.baidumap.BaiduMapManager;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseMvpActivity;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.c.a.DisplayFlag;
import cn.com.elrotor.mobile.commonutil.c.a.EnabledFlag;
import cn.com.elrotor.mobile.commonutil.rxbus.event.MessageUpdateEvent;
import cn.com.elrotor.mobile.commonutil.rxbus.event.NewsListReloadEvent;
import cn.com.elrotor.mobile.commonutil.rxbus.event.ShowMineTabEvent;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.versionupdate.UpdateManager;
import cn.com.elrotor.mobile.versionupdate.VersionInfo;
import cn.com.elrotor.mobile.wxhn.books.BooksFragment;
import cn.com.elrotor.mobile.wxhn.main.bean.MainBottom;
import cn.com.elrotor.mobile.wxhn.widget.FragmentTabHost;
import cn.com.elrotor.mobile.xhnmessage.badge.BadgeHelper;
import cn.com.elrotor.mobile.xhnnews.list.adapter.SlideSwitcher;
import cn.com.elrotor.mobile.xhnnews.list.loader.NewsListLoader;
import cn.com.elrotor.mobile.xhnnews.main.NewsIndicatorFragment;
import cn.com.elrotor.mobile.xhnnews.web.ServiceFragment;
import cn.com.elrotor.mobile.xhnnews.welcome.WelcomeActivity;
import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.xiangjiang168.hnzc.R;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;

/**
 * 主页面 TabBar
 */

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.MainView, SlideSwitcher.SlideListener, Observer {

    /**
     * Bound by MainActivity_ViewBinding; every tab lookup, tag search and tab switch in this class
     * goes through this host.
     */
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabHost;
    /**
     * Floating control tied to the news top view: clicking it refreshes the news fragment's
     * current page, and onHide hides it.
     */
    @BindView(R.id.gotop_ll)
    LinearLayout go_top_ll;
    @BindView(cn.com.elrotor.loginutil.R.id.main_drawerlayout)
    RelativeLayout drawerLayout;
    @BindView(cn.com.elrotor.loginutil.R.id.root)
    FrameLayout root;
    /**
     * Index of the visible tab, one of the TAB_ constants. It is static, so it is shared by all
     * instances and readable from outside. It is set in initTabs, in the tab listener and in the
     * back-key handler.
     */
    public static int currentTab;
    /**
     * Request codes matched in onActivityResult.
     */
    private static final int REQUEST_WELCOME = 988;
    private static final int REQUEST_UPDATE = 10086;
    private UpdateManager updateManager;
    /**
     * Gates the toasts in update(). Every status except checking leaves it false afterwards.
     */
    private boolean manualUpdateCheck = false;
    private SweetAlertDialog sweetAlert;
    private BaiduMapManager baiduMapManager;
    private LayoutInflater inflater;
    private LocalBroadcastManager localBroadcastManager;
    CompositeDisposable disposable;
    private boolean loaded = false;
    private SlideSwitcher newsTabHelper;
    private View newsTabView;
    /**
     * Two 0/1 flags for the news top view. newsTabState is 1 while the top view counts as shown on
     * the news tab, and newspaperTabState drops to 0 when onHide runs on another tab. onHide acts
     * only when both are 1.
     */
    private int newsTabState = 0;
    private int newspaperTabState = 1;
    /**
     * The names come in pairs, one pair per tab in tab order: index 2i is the normal icon and 2i+1
     * the selected one. Ten names give five pairs; the last, media, has no tab.
     */
    private String[] bottomIconNames = {"Icon_news_normal", "Icon_news_selected",
            "Icon_newspaper_normal", "Icon_newspaper_selected",
            "Icon_service_normal", "Icon_service_selected", "Icon_found_normal", "Icon_found_selected", "Icon_media_normal", "Icon_media_selected"};
    /**
     * Downloaded tab icons keyed by bottomIconNames entry. The map is replaced with an empty one
     * each time loadBottomIcons subscribes and is filled by Glide callbacks.
     */
    private Map<String, Drawable> tabIconDrawables;
    /**
     * Last bottom-bar data applied; showMainBottom compares new data against it with equals.
     */
    private MainBottom mainBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // When CommonHelper.isNotLauncher returns false, the activity finishes before
        // setContentView, so no views, presenter or subscriptions exist.
        if (!CommonHelper.isNotLauncher(this)) {
            finish();
            return;
        }
        StatusBarUtil.setTransparentStatusBar(this, true);
        // The layout is set before initViews because initViews reads the bound tab host.
        setContentView(R.layout.activity_main);
        initViews();
        // Opened once the views exist; its result drives permission and data loading in
        // onActivityResult.
        startWelcomeActivity();
        // Push is stopped at start-up when the stored preference is off; the DisplayFlag
        // subscription can resume or stop it later.
        if (!AppPrefs.isPushEnabled(this)) {
            JPushInterface.stopPush(getApplicationContext());
        }
        // SchemeActivity reads this flag to decide whether the home screen must be started first;
        // onDestroy clears it.
        BaseApplication.initialized = true;
    }

    /**
     * Set by startWelcomeActivity so the resume that follows the welcome launch schedules no map
     * start; that resume clears it again.
     */
    private boolean skipNextResume = false;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (null != baiduMapManager) {
            baiduMapManager.resume();
        }
        // A skipped resume consumes the flag and leaves lastMapStartTime unchanged, so the next
        // resume can still start the map.
        if (!skipNextResume) {
            long currentTime = System.currentTimeMillis();
            // 5 * 60 * 1000 = 300000 ms, so the map starts at most once per five minutes of
            // resumes. Because lastMapStartTime starts at 0, the first eligible resume always
            // passes.
            if (currentTime - lastMapStartTime > 5 * 60 * 1000) {
                lastMapStartTime = currentTime;
                delayInitBaiduMap();
            }
        } else {
            skipNextResume = false;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (null != baiduMapManager) {
            baiduMapManager.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown is skipped in the same case where onCreate finished early, since nothing was
        // created then.
        if (!CommonHelper.isNotLauncher(this)) {
            return;
        }
        if (null != baiduMapManager) {
            baiduMapManager.destroy();
        }
        // Releases the RxBus subscriptions made in subscribeEvents.
        disposeSubscriptions();
        BaseApplication.initialized = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled welcome closes the home screen. Any other result code requests coarse
        // location, whose success schedules the map, and loads bottom-bar data; a JSONException
        // from that load is only printed.
        if (requestCode == REQUEST_WELCOME) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else {
                requestLocationPermission();
                try {
                    presenter.loadData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_UPDATE) {
            // Install results are handed to updateManager; nothing happens if none exists.
            if (updateManager != null)
                updateManager.handleInstallResult();
        }
    }

    /**
     * 申请权限
     */
    private void requestLocationPermission() {
        // Only the success callback is handled. If permission is refused, no map start is
        // scheduled from here, though onResume may still schedule one.
        PermissionUtil.requestPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, new PermissionUtil.PermissionCallback() {
            @Override
            public void checkSuccess() {
                delayInitBaiduMap();
            }
        });
    }

    private void initViews() {
        // Order matters here. The presenter exists before any data request. The inflater exists
        // before initTabs builds indicators with it. The broadcast manager exists before the tab
        // listener can send broadcasts. initTabs runs before setupNewsTab reads the first tab
        // view.
        presenter = new MainPresenter(this, this);
        if (Build.VERSION.SDK_INT < 24) {
            QbSdk.preInit(this);
        }
        inflater = LayoutInflater.from(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        initTabs();
        setupNewsTab();
        checkAppUpdate();
        BadgeHelper.refresh(this);
        subscribeEvents();
    }

    /**
     * 启动欢迎页
     */
    private void startWelcomeActivity() {
        startActivityForResult(new Intent(this, WelcomeActivity.class), REQUEST_WELCOME);
        skipNextResume = true;
    }

    private void setupNewsTab() {
        // Child 0 is the news tab because initTabs adds tabs in TAB_TITLES order. Setting its own
        // click listener replaces the default switching, so the listener below calls setCurrentTab
        // itself.
        newsTabView = tabHost.getTabWidget().getChildTabViewAt(0);
        newsTabHelper = new SlideSwitcher(newsTabView, go_top_ll);
        go_top_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The news fragment is found by its tag, the title 新闻 given in initTabs, and the
                // cast expects that tag to hold a NewsIndicatorFragment.
                NewsIndicatorFragment newsIndicatorFragment = (NewsIndicatorFragment) tabHost.getFragmentByTag("新闻");
                newsIndicatorFragment.refreshCurrentFragment();
            }

        });
        newsTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the news tab while it is already current and its top view is hidden
                // (newsTabState 0) jumps the news pager to its first page. Any other tap switches
                // to the news tab.
                if (currentTab == MainActivity.TAB_NEWS && newsTabState == 0) {
                    NewsIndicatorFragment newsIndicatorFragment = (NewsIndicatorFragment) tabHost.getFragmentByTag("新闻");
                    newsIndicatorFragment.selectFirstPage();
                } else {
                    tabHost.setCurrentTab(TAB_NEWS);
                }
            }
        });
    }

    @Override
    public void onShow() {
        // Called by SlideSwitcher and by the tab listener. It acts only on the news tab, and not
        // when both flags are already 1; otherwise it shows the top view and sets newsTabState to
        // 1. Example: onHide on the service tab sets newspaperTabState to 0. Returning to news
        // with newsTabState 1 then passes this test and reshows the view, and the listener sets
        // newspaperTabState back to 1.
        if (currentTab == MainActivity.TAB_NEWS) {
            if (newsTabState == 1 && newspaperTabState == 1) {
                return;
            }
        } else {
            return;
        }
        newsTabHelper.showTopView();
        newsTabState = 1;
    }

    @Override
    public void onHide() {
        // Does nothing while either flag is 0, so repeated hides are ignored. Otherwise it hides
        // the top view and clears newsTabState on the news tab or newspaperTabState on any other
        // tab, which is how onShow later knows the view was hidden from another tab.
        if (newsTabState == 0 || newspaperTabState == 0) {
            return;
        }
        newsTabHelper.hideTopView();
        if (currentTab == MainActivity.TAB_NEWS) {
            newsTabState = 0;
        } else {
            newspaperTabState = 0;
        }
        ImageLoadUtils.hideView(go_top_ll);
    }

    /**
     * 新闻
     */
    public static final int TAB_NEWS = 0;
    /**
     * 报纸
     */
    public static final int TAB_NEWSPAPER = 1;
    /**
     * 服务
     */
    public static final int TAB_SERVICE = 2;

    /**
     * 我的
     */
    public static final int TAB_MINE = 3;
    // 定义数组来存放Fragment界面
    private static Class[] FRAGMENT_CLASSES = new Class[]{
            NewsIndicatorFragment.class, BooksFragment.class, ServiceFragment.class, PersonalCenterFragment.class

    };
    // 存放图片
    private static int[] TAB_ICON_RES = new int[]{
            R.drawable.news_tab_selector,
            R.drawable.book_tab_selector,
            R.drawable.service_tab_selector,
            R.drawable.mine_tab_selector
    };

    // Tab选项卡的文字
    private static String[] TAB_TITLES = new String[]{
            "新闻", "书刊", "服务", "我的"};

    private void initTabs() {

        // setup must run before any addTab. Each tab's tag is its TAB_TITLES entry, which the tab
        // listener and getFragmentByTag match against. FRAGMENT_CLASSES, TAB_ICON_RES and
        // TAB_TITLES are read by the same index, so they must keep the same length and order.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabHost.getTabWidget().setDividerDrawable(null); // 去掉分割线
        for (int i = 0; i < FRAGMENT_CLASSES.length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(TAB_TITLES[i])
                    .setIndicator(createTabIndicator(i));
            // Every fragment receives its title in the bundle; the service tab also receives
            // ApiConfig.lifeIndexUrl as url.
            Bundle mBundle = new Bundle();
            if (TAB_TITLES[i].equals("读报")) {
                mBundle.putString("url", CommonHelper.base64Decode(ApiConfig.encodedCmsUrl));
            } else if (TAB_TITLES[i].equals("服务")) {
                mBundle.putString("url", ApiConfig.lifeIndexUrl);
            }
            mBundle.putString("title", TAB_TITLES[i]);
            tabHost.addTab(tabSpec, FRAGMENT_CLASSES[i], mBundle);
        }
        // The listener is attached only after the tabs exist, so adding them triggers no
        // tab-change handling; currentTab is therefore set by hand.
        tabHost.setOnTabChangedListener(tabChangeListener);
        currentTab = TAB_NEWS;
    }

    /**
     * Tab ids are compared case-insensitively against TAB_TITLES. Each branch records currentTab
     * and logs an analytics event. The newspaper and mine branches also send a local broadcast
     * before hiding the top view. The news branch may restore the top view through onShow.
     */
    private TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener() {
        @Override
        public void onTabChanged(String tabId) {
            if (tabId.equalsIgnoreCase(TAB_TITLES[TAB_NEWS])) {
                currentTab = MainActivity.TAB_NEWS;
                if (newsTabState == 1) {
                    onShow();
                }
                // Reset only after onShow, so onShow still sees 0 when the view was hidden from
                // another tab.
                newspaperTabState = 1;
                MobclickAgent.onEvent(MainActivity.this, "tab_news");
            } else if (tabId.equalsIgnoreCase(TAB_TITLES[TAB_NEWSPAPER])) {
                currentTab = MainActivity.TAB_NEWSPAPER;
                Intent intent = new Intent("cn.com.elrotor.mobile.wxhn.refresh.newspaper");
                localBroadcastManager.sendBroadcast(intent);
                onHide();
                MobclickAgent.onEvent(MainActivity.this, "tab_newspaper");
            } else if (tabId.equalsIgnoreCase(TAB_TITLES[TAB_SERVICE])) {
                currentTab = MainActivity.TAB_SERVICE;
                onHide();
                MobclickAgent.onEvent(MainActivity.this, "tab_service");
            } else if (tabId.equalsIgnoreCase(TAB_TITLES[TAB_MINE])) {
                currentTab = MainActivity.TAB_MINE;
                Intent intent = new Intent("cn.com.elrotor.mobile.wxhn.zmt.get.copy.url");
                localBroadcastManager.sendBroadcast(intent);
                onHide();
                MobclickAgent.onEvent(MainActivity.this, "tab_found");
            }
        }
    };

    /**
     * 功能:给每个tab选项卡指定相应的图片和文字
     */
    private View createTabIndicator(int i) {

        // Inflated without a parent. Each call returns a new indicator holding the tab's default
        // selector icon and title, and loadBottomIcons may later replace that icon.
        View view = inflater.inflate(R.layout.tab_indicator, null);
        ImageView tabIv = view.findViewById(R.id.tab_iv);
        TextView tabTv = view.findViewById(R.id.tab_tv);

        tabIv.setImageResource(TAB_ICON_RES[i]);
        tabTv.setText(TAB_TITLES[i]);

        return view;
    }


    private void delayInitBaiduMap() {
        // Runs 5000 ms later and checks mContext at run time. Each call destroys the previous
        // manager, builds a new one and stores it in the field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mContext) {
                    if (null != baiduMapManager) {
                        baiduMapManager.destroy();
                    }
                    baiduMapManager = new BaiduMapManager(mContext);
                    baiduMapManager.start();
                }
            }
        }, 5000);
    }


    private long lastMapStartTime = 0;

    /**
     * 版本检测
     */
    private void checkAppUpdate() {
        // The stored auto_update flag, false when absent, is passed to UpdateManager with the
        // update key string. Registering as observer before check() lets the status messages of
        // this check reach update().
        final SharedPreferences settings = getSharedPreferences("update", MODE_PRIVATE);
        updateManager = new UpdateManager(this, getResources().getString(cn.com.elrotor.mobile.tips.R.string.UpdateKey), settings.getBoolean("auto_update", false));
        updateManager.addObserver(this);
        updateManager.check();
    }

    @Override
    public void update(Observable o, Object data) {
        // Receives UpdateManager status strings, compared case-insensitively; toasts appear only
        // while manualUpdateCheck is set. A found update with version info stores its download URL
        // and version name in AppPrefs and then shows the dialog. A found update without info is
        // reported as a failed update.
        String message = (String) data;
        if ("autoupdate_got_update".equalsIgnoreCase(message)) {
            VersionInfo info = ((UpdateManager) o).getLatestVersion();
            if (info != null) {
                AppPrefs.setUpdateAvailable(this, false);
                //保存升级信息
                AppPrefs.setUpdateInfo(this, info.getDownloadUrl(), info.getVersionName());
                showUpdateDialog(info);
            } else {
                if (manualUpdateCheck) {
                    CustomToast.showText(this, "对不起，更新失败！");
                }
            }
            manualUpdateCheck = false;

        } else if ("autoupdate_no_update".equalsIgnoreCase(message)) {
            if (manualUpdateCheck) {
                CustomToast.showText(this, "已是最新版本");
                manualUpdateCheck = false;
            }
            AppPrefs.setUpdateAvailable(this, true);
        } else if ("autoupdate_checking".equalsIgnoreCase(message)) {
            if (manualUpdateCheck) {
                CustomToast.showText(this, "正在检测新版本,请稍候...");
            }
        } else if ("autoupdate_checked_error".equalsIgnoreCase(message)) {
            if (manualUpdateCheck) {
                CustomToast.showText(this, "对不起，检查更新失败！");
                manualUpdateCheck = false;
            }
        } else if ("autoupdate_no_wifi".equalsIgnoreCase(message)) {
            if (manualUpdateCheck) {
                CustomToast.showText(this, "请在wifi下更新！");
                manualUpdateCheck = false;
            }
        }
    }

    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to fragments first through BackHandlerHelper. If none consumes it, a non-news
        // tab returns to news, and on the news tab two presses within 2000 ms exit. Example:
        // lastBackPressTime starts at 0, so the first press always shows the toast and stores the
        // time. A press 1500 ms later finishes the activity; one 2500 ms later shows the toast
        // again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (com.github.ikidou.fragmentBackHandler.BackHandlerHelper.handleBackPress(this)) {
                return true;
            }
            if (currentTab != TAB_NEWS) {
                currentTab = TAB_NEWS;
                tabHost.setCurrentTab(currentTab);
            } else {
                if ((System.currentTimeMillis() - lastBackPressTime)
                        > 2000) {
                    CustomToast.showText(this,"再按一次退出" + getString(cn.com.elrotor.loginutil.R.string.application_name));
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void showMainBottom(MainBottom bottom) {
        // Null is ignored, and data equal to the last applied mainBottom is skipped, so icons
        // reload only when the bottom-bar data changes.
        if (bottom == null) {
            return;
        }
        boolean showUI = !(mainBottom != null && mainBottom.equals(bottom));
        if (showUI) {
            this.mainBottom = bottom;
            loadBottomIcons(bottom);
        }
    }


    private void loadBottomIcons(MainBottom bottom) {
        // No scheduler is set, so the chain runs synchronously on the calling thread.
        // doOnSubscribe first replaces tabIconDrawables with an empty map, map then turns every
        // bottomIconNames entry into an icon URL, and the subscriber starts one Glide load per
        // name.
        io.reactivex.Observable.just(bottom)
                .map(new Function<MainBottom, Map<String, String>>() {

                    @Override
                    public Map<String, String> apply(@NonNull MainBottom mainBottom) throws Exception {
                        Map<String, String> iconParams = new HashMap<>();
                        for (int i = 0; i < bottomIconNames.length; i++) {
                            iconParams.put(bottomIconNames[i], ImageLoadUtils.getIconUrl(mainBottom, bottomIconNames[i]));
                        }
                        return iconParams;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        tabIconDrawables = new HashMap<>();
                    }
                })
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(@NonNull Map<String, String> iconParams) throws Exception {
                        // iconParams holds one key per distinct name, so i runs over the same ten
                        // indexes as bottomIconNames; index is copied into a final local for the
                        // callback.
                        for (int i = 0; i < iconParams.size(); i++) {
                            final int index = i;
                            com.bumptech.glide.Glide.with(mContext.getApplicationContext())
                                    .load(iconParams.get(bottomIconNames[i]))
                                    .dontAnimate()
                                    .into(new SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {

                                        @Override
                                        public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                                            tabIconDrawables.put(bottomIconNames[index], resource);
                                            // Tabs are restyled only once the tenth drawable has
                                            // arrived. Tab i takes bottomIconNames[2i] as its
                                            // normal image and [2i+1] as its selected image; for
                                            // example, tab 2 uses indexes 4 and 5. Only the tab
                                            // widget's tabs are visited.
                                            if (tabIconDrawables.size() == 10) {
                                                for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
                                                    View tabView = tabHost.getTabWidget().getChildTabViewAt(i);
                                                    ImageView imageView = tabView.findViewById(R.id.tab_iv);
                                                    if (tabIconDrawables.get(bottomIconNames[2 * i]) != null
                                                            && tabIconDrawables.get(bottomIconNames[2 * i + 1]) != null) {
                                                        imageView.setImageDrawable(createTabSelector(tabIconDrawables.get(bottomIconNames[2 * i + 1]),
                                                                tabIconDrawables.get(bottomIconNames[2 * i])));
                                                    } else {
                                                        imageView.setImageResource(TAB_ICON_RES[i]);
                                                    }
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    private StateListDrawable createTabSelector(Drawable stateIcon, Drawable defaultIcon) {
        // StateListDrawable uses the first state set that matches, so the empty set, which matches
        // any state, is added last as the fallback. stateIcon shows when focused and enabled but
        // not pressed, selected and not pressed, pressed and enabled, or checked and enabled;
        // defaultIcon shows otherwise. Callers pass the selected image first.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused, -android.R.attr.state_pressed}, stateIcon);
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed, android.R.attr.state_selected}, stateIcon);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, stateIcon);
        stateListDrawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, stateIcon);
        stateListDrawable.addState(new int[]{}, defaultIcon);
        return stateListDrawable;
    }

    /**
     * 订阅 RxBus 事件
     */
    private void subscribeEvents() {
        // All five RxBus subscriptions go into one CompositeDisposable, each with an
        // ErrorConsumer, and disposeSubscriptions releases them together. Message updates and a
        // true EnabledFlag refresh the badge. A reload event loads a news list. DisplayFlag
        // resumes or stops push. ShowMineTabEvent switches to the mine tab.
        disposable = new CompositeDisposable();
        disposable.addAll(RxBus.getInstance()
                .toObservable(MessageUpdateEvent.class)
                .subscribe(new Consumer<MessageUpdateEvent>() {
                    @Override
                    public void accept(@NonNull MessageUpdateEvent messageUpdateEvent) throws Exception {
                        BadgeHelper.refresh(MainActivity.this);
                    }
                }, new ErrorConsumer()),
                RxBus.getInstance()
                .toObservable(EnabledFlag.class)
                .subscribe(new Consumer<EnabledFlag>() {
                    @Override
                    public void accept(@NonNull EnabledFlag enabledFlag) throws Exception {
                        if (enabledFlag.value)
                            BadgeHelper.refresh(MainActivity.this);
                    }
                }, new ErrorConsumer()),
                RxBus.getInstance()
                .toObservable(NewsListReloadEvent.class)
                .subscribe(new Consumer<NewsListReloadEvent>() {
                    @Override
                    public void accept(@NonNull NewsListReloadEvent newsListReloadEvent) throws Exception {
                        NewsListLoader.loadNewsList(MainActivity.this, String.valueOf(3639), 10, 0, null, 0);
                    }
                }, new ErrorConsumer()),
                RxBus.getInstance()
                .toObservable(DisplayFlag.class)
                .subscribe(new Consumer<DisplayFlag>() {
                    @Override
                    public void accept(@NonNull DisplayFlag displayFlag) throws Exception {
                        if (displayFlag.value) {
                            JPushInterface.resumePush(getApplicationContext());
                        } else {
                            JPushInterface.stopPush(getApplicationContext());
                        }
                    }
                }, new ErrorConsumer()),
                RxBus.getInstance().toObservable(ShowMineTabEvent.class)
                .subscribe(new Consumer<ShowMineTabEvent>() {
                    @Override
                    public void accept(@NonNull ShowMineTabEvent showMineTabEvent) throws Exception {
                        // When the tab actually changes, tabChangeListener runs as it does for a
                        // tap, sending its broadcast and calling onHide.
                        tabHost.setCurrentTab(TAB_MINE);
                    }
                }, new ErrorConsumer()));
    }

    /**
     * 解除注册
     */
    private void disposeSubscriptions() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 显示升级提示框
     */
    private void showUpdateDialog(VersionInfo info) {
        // Nothing is shown once the activity is finishing; otherwise updateManager shows the
        // dialog.
        if (isFinishing()) {
            return;
        }
        if (null != updateManager) {
            updateManager.showDialog(this);
        }
    }

}
