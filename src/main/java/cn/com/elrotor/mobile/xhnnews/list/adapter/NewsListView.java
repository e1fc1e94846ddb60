/*
 * Drives one scrolling list screen: a SmartRefreshLayout around a RecyclerView fed by
 * NewsListAdapter2, set up as a news list (listType 0, 1 or 4) or a favorites list (listType 2),
 * with a refresh started as soon as it is built. Pull-to-refresh, retry and load-more all end in
 * loadNews, which hands a Messenger wrapping one of the inner Handlers to a loader or request
 * class. That Handler's handleMessage branches on msg.arg1 and updates the lists, the adapter, the
 * header rows and the tips view. The fields refreshing, loadingMore and pageIndex carry each
 * request's kind and page from the call to its reply. A reply clears the two flags at its end.
 * News lists also carry an ad banner header, an optional city bar, a side menu row and inline
 * video players.
 */
package cn.com.elrotor.mobile.xhnnews.list.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.a.ConnectedFlag;
import cn.com.elrotor.mobile.commonutil.d.StatsTracker;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.video.VideoPlayerView;
import cn.com.elrotor.mobile.video.VideoWindowManager;
import cn.com.elrotor.mobile.video.event.VideoWindowEvent;
import cn.com.elrotor.mobile.video.listener.OnShareListener;
import cn.com.elrotor.mobile.video.listener.VideoPlayListener;
import cn.com.elrotor.mobile.video.listener.VideoStatusListener;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.dingyue.manager.ColumnRepository;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;
import cn.com.elrotor.mobile.xhnnews.favorite.PositionListener;
import cn.com.elrotor.mobile.xhnnews.favorite.api.FavoriteCancelRequest;
import cn.com.elrotor.mobile.xhnnews.favorite.api.FavoriteListRequest;
import cn.com.elrotor.mobile.xhnnews.favorite.db.Shoucang;
import cn.com.elrotor.mobile.xhnnews.list.db.NewsMenu;
import cn.com.elrotor.mobile.xhnnews.list.db.News_ad;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;
import cn.com.elrotor.mobile.xhnnews.list.loader.NewsAdLoader;
import cn.com.elrotor.mobile.xhnnews.list.loader.NewsListLoader;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.elrotor.xhn.social_sdk_library.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻列表视图
 *
 */
public class NewsListView implements View.OnClickListener, BGABanner.Adapter, BGABanner.Delegate, PositionListener, com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * 是否跳过城市选择条
     */
    private boolean skipHeader=false;
    /**
     * 列表类型
     */
    private int listType=0;
    /**
     * 头图
     */
    private String headerImageUrl="";

    /**
     * 滑动器监听事件
     */
    private SlideSwitcher.SlideListener topButtonListener;

    /**
     * 数据加载适配器
     */
    public NewsListAdapter2 adapter;
    /**
     * context
     */
    private Context context;
    // 提示view
    private TipsView tipsView;
    /**
     * Shown by newsHandler when a load-more reply carries the update notice. Clicking it runs
     * onClick, which scrolls to the top, refreshes and hides it again.
     */
    private ImageButton findNewButton;

    /**
     * BGABanner adapter callback. The casts hold because setupBanner passes image URL strings to
     * banner.setData and the banner items are ImageViews.
     */
    @Override
    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
        loadBannerImage(banner, (ImageView) view, (String) model, position);
    }

    /**
     * BGABanner click callback. The position is passed through unchanged, and onBannerClick uses
     * it as an index into adList.
     */
    @Override
    public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
        onBannerClick(banner, (ImageView) view, (String) model, position);
    }
    /**
     * 建立布局view
     */
    private View rootView;
    /**
     * Set from rootView in initViews. All scrolling and video visibility checks go through it and
     * through layoutManager.
     */
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Read back from recyclerView in bindAdapter, so it stays null until that runs. Only the news
     * path calls bindAdapter.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Created in initBanner. newsHandler, adHandler and the banner methods all dereference it to
     * show or hide header parts.
     */
    private NewsHeaderHolder headerHolder;

    /**
     * Inflated by initSideslip but not added then. newsHandler adds it as an adapter header on the
     * first refresh reply that finds menu rows.
     */
    private View sideHeaderView;
    private RecyclerView sideslipRecycler;
    private MenuAdapter sideslipAdapter;
    /**
     * Shared by reference with sideslipAdapter. newsHandler clears and refills it on each refresh
     * reply, and the menu click handler indexes into it.
     */
    private List<NewsMenu> menuList = new ArrayList<>();

    /**
     * These three city views are only created when initCityHeader finds a city channel. Otherwise
     * cityHeader stays null, which is why callers check it first.
     */
    private ImageView cityImage;
    private TextView cityName;
    private LinearLayout cityHeader;

    /**
     * 没有更多数据时记录的页码
     */
    public int selectedIndex=-1;
    /**
     * 请求页码
     */
    public int pageIndex=0;
    /**
     * 请求页面大小
     */
    public int pageSize=10;
    /**
     * 是否加载更多
     */
    public boolean loadingMore=false;
    /**
     * 是否刷新中
     */
    public  boolean refreshing=false;
    /**
     * 收藏列表页面大小
     */
    private int favPageSize=10;
    /**
     * 选中的内容收藏项
     */
    private int selectedFavIndex=-1;

    /**
     * Keeps sideHeaderView from being added more than once, since refresh replies arrive many
     * times.
     */
    private boolean sideHeaderAdded;
    /**
     * 是否有城市选择条
     */
    private boolean hasCityHeader;

    /**
     * Passed to the news loader and the update-time store, parsed as an int in initCityHeader, and
     * compared with "1" to end the home page timing.
     */
    private String channelId;
    private String channelName;
    /**
     * When empty, no ad request is made and the banner header is not attached.
     */
    private String columnId;

    // 是否需要滚动
    private boolean pendingScroll = false;
    // 需要跳转到的目标位置
    private int targetPosition = 0;
    // 记录当前的滚动状态
    public int scrollState = 0;
    /**
     * 初始大小
     */
    private int initialPageSize = pageSize;
    /**
     * 请求Ad数据
     */
    private ArrayList<News_ad> adList = new ArrayList<>();
    /**
     * 请求新闻列表数据
     */
    private List<News_list> newsList = new ArrayList<>();
    /**
     * 缓存新闻列表数据
     */
    private List<News_list> cachedNewsList = new ArrayList<>();
    /**
     * 显示收藏内容列表数据
     */
    private List<Shoucang> favoriteList = new ArrayList<>();
    /**
     * 加载视频列表显示
     */
    private List<News_list> videoNewsList = new ArrayList<>();
    /**
     * 是否已显示新闻更新
     */
    private boolean updateShown = false;

    /**
     * 列表加载Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler newsHandler = new Handler() {
        // Reply handler for news requests. arg1 -99 or -1 means failure, 2 means no further page,
        // and 0 or 1 carry a list in the bundle. After the switch it always clears both flags,
        // stops the refresh spinner and any load-more state, and shows or hides the tips view by
        // whether newsList is empty.
        public void handleMessage(Message msg) {
            // releaseVideo sets context to null, so replies that arrive after release are dropped
            // here before any view is touched.
            if (context == null) {
                return;
            }
            super.handleMessage(msg);

            // The side menu is reloaded only on refresh replies, from rows whose ColumnID equals
            // channelId. This happens whatever the arg1 result is.
            if (refreshing) {
                menuList.clear();
                menuList.addAll(queryMenusByColumn(context, channelId));
                sideslipAdapter.setNewData(menuList);

                // The header is attached once, and only once there is at least one menu row. An
                // empty menu never adds an empty row.
                if (!sideHeaderAdded && menuList.size() > 0) {
                    adapter.addHeaderView(sideHeaderView);
                    sideHeaderAdded = true;
                }
            }

            List<News_list> list;
            switch (msg.arg1) {
                case -99:
                case -1:
                    // Undo the increment made in onLoadMoreRequested(), so the next load-more asks
                    // for the same page again.
                    if (loadingMore) {
                        pageIndex--;
                    }
                    // When a refresh fails on an empty screen, rows kept in cachedNewsList are
                    // shown instead. loadNews fills that list when it starts a refresh while
                    // newsList is empty. pageIndex is reset so paging starts over from these rows.
                    if(newsList.size()<=0&&cachedNewsList.size()>0){
                        newsList.clear();
                        newsList.addAll(cachedNewsList);
                        pageIndex = 0;
                        // 补充一个头图的机制
                        if (headerHolder.headerLayout != null) {
                            headerHolder.headerLayout.setVisibility(View.VISIBLE);
                        }

                        if(cityHeader!=null){
                            if(hasCityHeader()){
                                cityHeader.setVisibility(View.VISIBLE);
                            }
                        }
                        adapter.setNewData(newsList);
                    }
                    // A failed load-more lets the adapter show its retry footer. A failed refresh
                    // ends the footer instead.
                    if (loadingMore) {
                        adapter.loadMoreFail();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    // On failure, msg.obj is expected to hold the message text and is shown as a
                    // toast.
                    CustomToast.showText(context,(String)msg.obj);
                    break;

                case 2: {
                    adapter.setEnableLoadMore(false);
                    // No further page. The counter steps back to the last page that had data, and
                    // selectedIndex keeps that value. After onLoadMoreRequested() moved pageIndex
                    // from 2 to 3, both end at 2.
                    pageIndex--;
                    selectedIndex = pageIndex;
                    CustomToast.showText(context,"没有更多了！");
                    break;
                }

                // Code 0 is a list reply that only acts during a refresh: it replaces the rows
                // without saving an update time. Load-more is enabled only when a full page
                // arrived. With pageSize 10, 7 rows disable it and 10 rows enable it.
                case 0: {
                    if (refreshing) {
                        // The payload is wrapped: the bundle's "list" entry is an ArrayList whose
                        // element 0 is the real list. Both are read with raw casts.
                        List l = msg.getData().getParcelableArrayList("list");
                        list = (List) l.get(0);
                        newsList.clear();
                        newsList.addAll(list);
                        // Reset so the next load-more asks for page 1.
                        pageIndex = 0;
                        // 成功下拉刷新
                        adapter.setNewData(newsList);
                        if (newsList.size() > 0 && headerHolder.headerLayout != null) {
                            headerHolder.headerLayout.setVisibility(View.VISIBLE);
                        }

                        if(cityHeader!=null){
                            if(hasCityHeader()){
                                cityHeader.setVisibility(View.VISIBLE);
                            }
                        }
                        if(adapter!=null){
                            adapter.setNewData(newsList);
                        }

                        // 不满足分页要求，实现隐藏
                        if (newsList.size() < pageSize) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    }
                    break;
                }

                // Code 1 is the normal list reply. During a refresh it replaces the rows, records
                // the update time and applies the full-page rule. Otherwise it appends the new
                // page to the adapter.
                case 1: {
                    if (refreshing) {
                        List l = msg.getData().getParcelableArrayList("list");
                        list = (List) l.get(0);
                        newsList.clear();
                        newsList.addAll(list);
                        pageIndex = 0;

                        // 成功下拉刷新
                        if (newsList.size() > 0 && headerHolder.headerLayout != null) {
                            headerHolder.headerLayout.setVisibility(View.VISIBLE);
                        }

                        if(cityHeader!=null){
                            if(hasCityHeader()){
                                cityHeader.setVisibility(View.VISIBLE);
                            }
                        }

                        if(adapter!=null){
                            adapter.setNewData(newsList);
                        }

                        // 记录更新时间
                        AppPrefs.saveUpdateTime(context,channelId,System.currentTimeMillis());

                        // 不满足分页要求，实现隐藏
                        if (newsList.size() < pageSize) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }

                        // 首页响应时间统计
                        if (channelId.equals("1")) {
                            // The "homepage_responsetime" measurement is ended only for channel
                            // "1", and only on a successful refresh.
                            StatsTracker.end(context, "homepage_responsetime");
                        }
                    } else {
                        // Load-more branch: the page is appended through addData, and header
                        // visibility and the load-more switch are left as they were.
                        List l = msg.getData().getParcelableArrayList("list");
                        list = (List) l.get(0);
                        adapter.addData(list);

                        String logInfo = (String) msg.obj;
                        if (!TextUtils.isEmpty(logInfo)) {
                            // The button appears at most once per refresh cycle, because
                            // updateShown is set here and cleared only in onRefresh. It also needs
                            // the button to be hidden at that moment.
                            if (logInfo.equals("新闻有更新！") && !updateShown && findNewButton.getVisibility() == View.GONE) {
                                updateShown = true;
                                // 显示"有更新！"的按钮
                                findNewButton.setVisibility(View.VISIBLE);
                                // 10s 后按钮自动消失
                                new android.os.Handler().postDelayed(new Runnable(){
                                    // Runs 10000 ms later on a Handler built on the current
                                    // thread. It hides the button even if onClick already did.
                                    public void run() {
                                        findNewButton.setVisibility(View.GONE);
                                    }
                                }, 10000);
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // Runs for every arg1, including unknown codes, so a later reply is never read as a
            // refresh or load-more that has already ended.
            loadingMore = false;
            refreshing = false;
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            // Closes the footer's loading state left open by a load-more, whichever branch handled
            // the reply.
            if(adapter.isLoading()){
                adapter.loadMoreComplete();
            }

            // The tips view gets the arg1 code and text either way and uses the first argument to
            // decide whether to cover the empty list.
            if (newsList.size() == 0) {
                tipsView.show(true, msg.arg1, (String)msg.obj);
            } else {
                tipsView.show(false, msg.arg1, (String)msg.obj);
            }
        }
    };

    /**
     * 获取Ad加载Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler adHandler = new Handler() {
        // Reply handler for the banner ad request. It first shows the header layout. arg1 1
        // refills adList and rebuilds the banner. -1 or 3 hide the header layout again and show
        // the city bar when there is one. Any other code leaves the header visible.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (context == null) {
                return;
            }

            // Done before the switch, so codes with no case still leave the header shown.
            if (headerHolder.headerLayout != null) {
                headerHolder.headerLayout.setVisibility(View.VISIBLE);
            }

            List<News_ad> list = null;
            switch (msg.arg1) {
                case 1:
                    // Same wrapped payload as the news reply: element 0 of the "list" ArrayList is
                    // the ad list.
                    List l = msg.getData().getParcelableArrayList("list");
                    list = (List) l.get(0);
                    adList.clear();
                    adList.addAll(list);
                    updateBannerVisibility();
                    break;
                case -1:
                case 3:
                    if(headerHolder.headerLayout!=null) {
                        headerHolder.headerLayout.setVisibility(View.GONE);
                    }

                    if(cityHeader!=null){
                        if(hasCityHeader()){
                            cityHeader.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stores the channel and list settings, then builds every view in initViews. That ends with
     * autoRefresh, so creating the object already starts the first load. skipHeader stays false
     * here.
     */
    public NewsListView(Context context, View view, boolean showTime, String channelName, String channelId, String columnId, int listType, String headerImageUrl) {
        this.context = context;
        rootView = view;
        this.channelId = channelId;
        this.channelName = channelName;
        this.columnId = columnId;
        this.listType=listType;
        this.headerImageUrl=headerImageUrl;

        initViews();
    }

    /**
     * Same as the constructor above, plus skipHeader. When it is true, initCityHeader returns at
     * once and no city bar is built.
     */
    public NewsListView(Context context, View view, boolean showTime, String channelName, String channelId, String columnId, int listType, String headerImageUrl, boolean skipHeader) {
        this.context = context;
        rootView = view;
        this.channelId = channelId;
        this.channelName = channelName;
        this.columnId = columnId;
        this.listType=listType;
        this.headerImageUrl=headerImageUrl;
        this.skipHeader=skipHeader;

        initViews();
    }

    /**
     * A null url is ignored and keeps the previous value. The image is only loaded once
     * headerHolder has an image view, and default_pic_bigimg is passed for both resource arguments
     * of the loader.
     */
    public void setHeaderImage(String url){
        if(url!=null){
            headerImageUrl=url;
            if(headerHolder.headerImage!=null){
                ImageLoadUtils.loadImage(Glide
                        .with(context.getApplicationContext()),
                        url, headerHolder.headerImage,
                        R.mipmap.default_pic_bigimg,
                        R.mipmap.default_pic_bigimg);
            }
        }
    }

    /**
     * The listener receives onShow and onHide from updateTopButton and onHide from scrollSmooth.
     * While it is null those calls are skipped.
     */
    public void setListener(SlideSwitcher.SlideListener listener) {
        this.topButtonListener = listener;
    }

    public boolean hasCityHeader(){
        return hasCityHeader;
    }

    /**
     * 更新播放状态
     *
     */
    public void updatePlayback(boolean isPlaying) {
        // Passes one flag to two places: setVideoPlaying starts or stops banner autoplay, and
        // updateVideoPlay posts video events for an open video row.
        setVideoPlaying(isPlaying);
        updateVideoPlay(isPlaying);
    }

    /**
     * 暂停video
     *
     */
    public void pauseVideo() {
        // Stops banner autoplay before pausing the shared player in VideoWindowManager.
        setVideoPlaying(false);
        VideoWindowManager.pausePlayer();
    }

    /**
     * 恢复video播放
     *
     */
    public void resumeVideo(){
        // Restarts banner autoplay and resumes the shared player.
        setVideoPlaying(true);
        VideoWindowManager.resumePlayer();
    }

    /**
     * 回收资源
     *
     */
    public void releaseVideo(){
        // The order matters. updatePlayback(false) still uses the adapter and banner, and context
        // is cleared last. After that, loadNews and every handler return early, so this must be
        // the last call on the object.
        updatePlayback(false);
        VideoWindowManager.releasePlayer();
        context=null;
    }

    /**
     * Returns whatever VideoWindowManager.handleBackPress() returns. No flag of this class is
     * read.
     */
    public boolean isVideoPlaying(){
        return VideoWindowManager.handleBackPress();
    }

    /**
     * 将子列表的展开状态分发给父列表
     *
     */
    public void updateTopButton() {
        // Does nothing without a listener. The 6-row threshold counts adapter positions, so header
        // rows count too.
        if (topButtonListener != null) {
            int itemPosition = layoutManager.findFirstVisibleItemPosition();
            // topButtonListener.onShow is called once layoutManager.findFirstVisibleItemPosition()
            // reaches 6, and onHide below that.
            if (itemPosition >= 6) {
                topButtonListener.onShow();
            } else {
                topButtonListener.onHide();
            }
        }
    }

    /**
     * 滚动到列表顶部
     *
     */
    public void scrollToTop() {
        // Goes through scrollTo, which returns early on an empty adapter.
        if (null != recyclerView) {
            scrollTo(0);
        }
    }

    /**
     * 初始化列表当前视图的所有控件
     *
     */
    private void initViews() {
        // 初始化"有更新！"按钮
        findNewButton = (ImageButton) rootView.findViewById(R.id.linear_find_new);
        // The click lands in onClick, which checks this view's id.
        findNewButton.setOnClickListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.newslist_recyclerview);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.newslist_smartLayout);

        // 刷新模块
        initRefresh();

        // List types 0, 1 and 4 build the news list and 2 builds the favorites list. Any other
        // value sets no adapter here.
        switch (listType){
            case 0:
            case 1:
                initNewsList();
                break;
            case 2:// 收藏
                initFavoriteList();
                break;
            case 4:
                initNewsList();
                break;
            default:
                break;
        }

        // Built after the adapter and list setup. Its retry sets refreshing first so that loadNews
        // asks for page 0 again.
        tipsView = new RecyclerTipsView(context, recyclerView, new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                refreshing = true;
                loadNews();
            }
        });

        // initRefresh has already installed the refresh listener, so this triggers onRefresh and
        // the first loadNews.
        refreshLayout.autoRefresh();
    }

    /**
     * 新闻
     *
     */
    private void initNewsList() {
        // The order is required. The adapter must exist before initBanner and initCityHeader add
        // headers to it, and bindAdapter reads the layout manager that initNewsAdapter sets.
        initNewsAdapter();
        initBanner();
        initCityHeader();
        initSideslip();
        bindAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * 收藏
     *
     */
    private void initFavoriteList(){
        // Passing this as the PositionListener sends the adapter's delete action to
        // onPositionSelected.
        adapter = new NewsListAdapter2(Glide.with(context), favoriteList, this);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter position is used directly as an index into favoriteList. This list adds no
        // header rows.
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                if(favoriteList!=null&&favoriteList.size()>0){
                    if(context!=null){
                        Shoucang favorite=favoriteList.get(position);
                        NewsRouter.jump(context, favorite.getRouter());
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * 视频
     *
     */
    private void initVideoList(){
        // Video list setup over videoNewsList. Its child-click handling matches initNewsAdapter
        // but reads from videoNewsList.
        adapter = new NewsListAdapter2(context, videoNewsList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                if(videoNewsList==null||videoNewsList.size()<=0||position<0||position>=videoNewsList.size()){
                    return false;
                }
                final News_list news=videoNewsList.get(position);

                int viewId = view.getId();
                if (viewId == R.id.btn_share) {
                    ShareDialog.share2((Activity) context, news.title, "", news.Url, news.pic);
                    return true;
                }
                if (viewId == R.id.root || viewId == R.id.btn_play) {
                    // 播放视频新闻
                    if (news.videoPackage.videoUrl != null) {
                        // Header rows are added to the data position both to find the row's
                        // fl_video frame and to build index.
                        FrameLayout layout=(FrameLayout) adapter.getViewByPosition(adapter.getHeaderLayoutCount()+position, R.id.fl_video);
                        final VideoPlayerView videoView = new VideoPlayerView(context, layout);
                        final int index = position + adapter.getHeaderLayoutCount();
                        layout.addView(videoView);
                        videoView.bind(news.videoPackage, new OnShareListener() {
                            @Override
                            public void onShare() {
                                ShareDialog.share2((Activity) context, news.videoPackage.title, "", news.Url, news.pic);
                            }
                        }, new VideoStatusListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onStop() {
                            }
                        }, null, null);
                        videoView.setVideoPlayListener(new VideoPlayListener() {
                            @Override
                            public void onPlay() {
                                NewsListView.this.adapter.openedPosition = index;
                            }

                            @Override
                            public void onClose() {
                                NewsListView.this.adapter.closeSwipeMenu();
                            }
                        });
                        // 播放视频
                        videoView.start();
                        ImageLoadUtils.disableTemporarily(view);
                    } else {
                        CustomToast.showText(context,"无法获取视频资源");
                    }
                    return true;
                }

                return false;
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * 侧边滑动
     *
     */
    private void initSideslip() {
        // Built inflated but detached. newsHandler adds it as a header once the menu query returns
        // rows.
        sideHeaderView=View.inflate(context, R.layout.item_sideslip_head_layout, null);
        sideslipRecycler = (RecyclerView) sideHeaderView.findViewById(R.id.sideslipRecyclerView);

        sideslipAdapter=new MenuAdapter(context, Glide.with(context), R.layout.item_sideslip_layout, menuList);
        sideslipRecycler.setHasFixedSize(true);
        sideslipRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        sideslipRecycler.setAdapter(sideslipAdapter);
        // On a menu click, an analytics event may be logged, and then the app routes to the item's
        // target.
        sideslipAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The position is used as an index into menuList, the same list the side adapter
                // shows.
                NewsMenu menu=menuList.get(position);

                Map<String,String> map=new HashMap<String, String>();
                map.put("title",menu.Title);
                // Only these three ColumnID values log an event, each with the item title. Every
                // item, listed or not, still routes through NewsRouter.jump.
                switch (menu.ColumnID) {
                    case "3634":
                        com.umeng.analytics.MobclickAgent.onEvent(context, "hezhangzhi_function", map);
                        break;
                    case "3015":
                        com.umeng.analytics.MobclickAgent.onEvent(context, "xiangfan_function", map);
                        break;
                    case "3527":
                        com.umeng.analytics.MobclickAgent.onEvent(context, "xiangshiting_function", map);
                        break;
                    default:
                        break;
                }
                NewsRouter.jump(context, menu.getRouter());
            }
        });
    }

    /**
     * Banner及其数据初始化
     *
     */
    private void initBanner(){
        //添加子 adapter
        headerHolder=new NewsHeaderHolder(context);

        // The banner header is used only when there is a column to load ads for. In every branch
        // headerLayout starts hidden. adHandler or a data reply makes it visible later.
        if(!TextUtils.isEmpty(columnId)){
            adapter.setHeaderView(headerHolder.getBannerHeader());
            headerHolder.headerLayout.setVisibility(View.GONE);
        }
        // 头图加在Adapter中
        if (!TextUtils.isEmpty(headerImageUrl)) {
            // When headerImageUrl is set, the image header is set as well and its image loaded
            // right away through setHeaderImage.
            adapter.setHeaderView(headerHolder.getImageHeader());
            setHeaderImage(headerImageUrl);
            headerHolder.headerLayout.setVisibility(View.GONE);
        }else if(headerHolder.headerLayout!=null){
            headerHolder.headerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化城市选择条
     *
     */
    private void initCityHeader() {
        // No city bar without a channel or when skipHeader is set. hasCityHeader then stays false.
        if (TextUtils.isEmpty(channelId) || skipHeader) {
            return;
        }

        // Integer.parseInt throws NumberFormatException when channelId is not numeric, so the
        // channel id must be a number string.
        final ChannelItem channel = ColumnRepository.findColumnById(context, Integer.parseInt(channelId));

        // The bar is built only for a channel the repository finds and CityUtils reports as a city
        // item. It starts hidden until a reply shows it.
        if (channel != null && CityUtils.isCityItem(channel)) {
            hasCityHeader=true;
            cityHeader = (LinearLayout) View.inflate(context, R.layout.header_city_layout, null);

            cityImage = (ImageView) cityHeader.findViewById(R.id.city_img);
            cityName = (TextView) cityHeader.findViewById(R.id.city_name);
            cityHeader.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(channel.getTitle())) {
                // A trailing space is added after the title.
                cityName.setText(channel.getTitle() + " ");
            }

            if (!TextUtils.isEmpty(channel.getImage())) {
                Glide.with(context).load(channel.getImage()).dontAnimate().into(cityImage);
            }

            cityHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter
                            .getInstance().build("/xhnnews/dingyue/panel");
                    // City type 1 opens the subscription panel with isCity, 2 with isCounty, and
                    // any other type with neither extra.
                    if (CityUtils.getCityType(channel) == 1) {
                        postcard.withBoolean("isCity", true);
                    } else if (CityUtils.getCityType(channel) == 2) {
                        postcard.withBoolean("isCounty", true);
                    }
                    postcard.navigation();

                    com.umeng.analytics.MobclickAgent.onEvent(context, "CITY_SELECTOR_CLICK");
                }
            });

            // Appended with addHeaderView after any header initBanner set.
            adapter.addHeaderView(cityHeader);
        }
    }

    /**
     * 初始化列表刷新控件
     *
     */
    private void initRefresh() {
        // 设置刷新背景色
        refreshLayout.setBackgroundColor(context.getResources().getColor(R.color.refresh_bg_color));

        // Paging is left to the adapter's load-more footer, so the refresh layout only handles
        // pull-down.
        refreshLayout.setEnableLoadmore(false);

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshes after releaseVideo are ignored.
                if (null == context) {
                    return;
                }

                // 标记为刷新中
                refreshing = true;
                // 将是否展示"更新"这一设置为无
                updateShown = false;
                // 加载最新一页数据
                loadNews();

                // Each pull-to-refresh logs the channel title and id as an analytics event.
                Map<String,String> map = new HashMap<>();
                map.put("channel_title", channelName);
                map.put("channel_id", channelId);
                com.umeng.analytics.MobclickAgent.onEvent(context, "news_pull_to_refresh", map);
            }
        });
    }

    /**
     * 新闻Adapter初始化
     *
     */
    private void initNewsAdapter() {
        // The adapter is built over the same newsList object that newsHandler later clears,
        // refills and passes back through setNewData.
        adapter = new NewsListAdapter2(context, newsList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Handles taps on row children: share on btn_share, and inline playback on the row root or
        // btn_play. Other ids return false.
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Out-of-range positions are rejected before newsList.get.
                if(newsList==null||newsList.size()<=0||position<0||position>=newsList.size()){
                    return false;
                }
                final News_list news=newsList.get(position);

                int viewId = view.getId();
                if (viewId == R.id.btn_share) {
                    ShareDialog.share2((Activity) context, news.title, "", news.Url, news.pic);
                    return true;
                }
                if (viewId == R.id.root || viewId == R.id.btn_play) {
                    // 播放视频新闻
                    if (news.videoPackage.videoUrl != null) {
                        // adapter.getHeaderLayoutCount() is added to the data position both to find
                        // fl_video and to build index. The row lookup and openedPosition therefore
                        // share one offset.
                        FrameLayout layout=(FrameLayout) adapter.getViewByPosition(adapter.getHeaderLayoutCount()+position, R.id.fl_video);
                        // The player is created for and added into the tapped row's fl_video
                        // frame.
                        final VideoPlayerView videoView = new VideoPlayerView(context, layout);
                        final int index = position + adapter.getHeaderLayoutCount();
                        layout.addView(videoView);
                        videoView.bind(news.videoPackage, new OnShareListener() {
                            @Override
                            public void onShare() {
                                ShareDialog.share2((Activity) context, news.videoPackage.title, "", news.Url, news.pic);
                            }
                        }, new VideoStatusListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onStop() {
                            }
                        }, null, null);
                        // onPlay stores the open row's adapter position, which updateVideoPlay
                        // compares with the visible range on every scroll. onClose asks the
                        // adapter to close its swipe menu.
                        videoView.setVideoPlayListener(new VideoPlayListener() {
                            @Override
                            public void onPlay() {
                                NewsListView.this.adapter.openedPosition = index;
                            }

                            @Override
                            public void onClose() {
                                NewsListView.this.adapter.closeSwipeMenu();
                            }
                        });
                        // 播放视频
                        videoView.start();
                        // Called on the tapped child view right after playback starts.
                        ImageLoadUtils.disableTemporarily(view);
                    } else {
                        CustomToast.showText(context,"无法获取视频资源");
                    }
                    return true;
                }

                return false;
            }
        });
    }



    /**
     * 分页加载更多
     *
     */
    @Override
    public void onLoadMoreRequested() {
        // The page number moves forward before the request. The reply handlers move it back on
        // failure or when there is no further page.
        ++pageIndex;
        loadingMore = true;
        loadNews();
    }

    @Override
    public void onClick(View v) {
        // Only the update button is handled. The refresh it starts resets updateShown, so a later
        // update notice can show the button again.
        if (v.getId() == R.id.linear_find_new) {
            scrollToTop();
            //刷新
            refreshLayout.autoRefresh();
            findNewButton.setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name, this starts a new refresh with autoRefresh(). The refresh is ended by the
     * reply handlers.
     */
    public void finishRefresh(){
        refreshLayout.autoRefresh();
    }


    /**
     * 删除收藏内容
     *
     * @param position 删除项的位置
     */
    @Override
    public void onPositionSelected(int position) {
        // The position is stored so that favActionHandler can remove that row once the cancel
        // succeeds. The request uses the saved oauth_token and the item's news id, class id and zt
        // value.
        Shoucang favorite=favoriteList.get(position);
        String newsId=favorite.newsID;
        String classId=favorite.ClassID;
        selectedFavIndex=position;

        FavoriteCancelRequest.cancelFavorite(context,
                AppPrefs.getString(context,"oauth_token"),
                String.valueOf(newsId),
                classId,
                String.valueOf(favorite.zt),
                new Messenger(favActionHandler));
    }

    /**
     * 收藏操作结果处理
     */
    @SuppressLint("HandlerLeak")
    private Handler favActionHandler = new Handler() {
        // Result of a favorite cancel. -1 or -99 show a failure toast. 1 shows the server text and
        // drops the selected row. Other codes do nothing.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (context == null) {
                return;
            }
            switch (msg.arg1){
                case -1:
                case -99:
                    CustomToast.showText(context,"操作失败！");
                    break;
                case 1:
                    CustomToast.showText(context,(String)msg.obj);
                    // Checked again because the list may have changed size since the row was
                    // selected.
                    if(favoriteList!=null&&favoriteList.size()>0
                            &&selectedFavIndex>-1&&selectedFavIndex<favoriteList.size()){
                        favoriteList.remove(selectedFavIndex);
                        adapter.notifyItemRemoved(selectedFavIndex);
                        if(favoriteList.size()==0){
                            // When the last favorite is removed, the tips view switches to the
                            // empty-collection image.
                            tipsView.setEmptyImage(R.mipmap.bg_no_collection);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 跳转到指定位置
     *
     */
    private void scrollToPosition(int position) {
        // Jumps without animation except for in-view targets. Positions are adapter positions,
        // header rows included.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // Three cases, set by where the target falls against the range from
        // layoutManager.findFirstVisibleItemPosition() to
        // layoutManager.findLastVisibleItemPosition().
        if (position <= firstVisibleItemPosition) {
            // 跳转位置在第一个可见项之前
            recyclerView.scrollToPosition(position);
        } else if (position <= lastVisibleItemPosition) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            int movePosition = position - firstVisibleItemPosition;
            // Children are indexed from the first visible row. With first visible 4 and target 7,
            // child 3's top offset is scrolled by, which brings that row to the top edge.
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            // 跳转位置在最后一个可见项之后，滚动结束后再做位置修正
            recyclerView.scrollToPosition(position);
            // A jump to an off-screen target only makes it visible. The ScrollListener then sees
            // pendingScroll and moves the row to the top.
            pendingScroll = true;
        }
    }

    /**
     * Same three cases as scrollToPosition with the kind of motion swapped: off-screen targets
     * scroll with animation and in-view targets jump by scrollBy.
     */
    private void scrollSmooth(int position) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (position <= firstVisibleItemPosition) {
            // 跳转位置在第一个可见项之前
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastVisibleItemPosition) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            int movePosition = position - firstVisibleItemPosition;
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            // 跳转位置在最后一个可见项之后，滚动结束后再做位置修正
            recyclerView.smoothScrollToPosition(position);
            pendingScroll = true;
        }

        // The animated path also calls onHide on topButtonListener.
        if (topButtonListener != null) {
            topButtonListener.onHide();
        }
    }

    /**
     * 滚动到指定位置
     *
     */
    private void scrollTo(int position) {
        // Positions outside 0 to adapter.getItemCount() - 1 are ignored. targetPosition is stored
        // first, so ScrollListener can line up a target that was not yet laid out.
        if (position < 0 || position >= adapter.getItemCount()) {
            // Positions outside the list are ignored, so scrollToTop on an empty list does
            // nothing.
            return;
        }
        targetPosition = position;
        // 停止滚动
        recyclerView.stopScroll();
        // Far down the list the animated path is taken. With 40 as the first visible row,
        // scrollTo(0) goes through scrollSmooth; with 12 it goes through scrollToPosition.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // When layoutManager.findFirstVisibleItemPosition() is 30 or more, the animated path
        // scrollSmooth is taken. Nearer the top, scrollToPosition is used.
        if (firstVisibleItemPosition >= 30) {
            scrollSmooth(position);
        } else {
            scrollToPosition(position);
        }
    }

    /**
     * RecyclerView滚动监听
     *
     */
    public class ScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Records every state change in scrollState. State 0 is RecyclerView's idle state. When
         * idle with a target pending, the target row is brought to the top with an animated
         * scroll.
         */
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);
            scrollState = newState;
            if (pendingScroll && newState == 0) {
                pendingScroll = false;
                // The target is only aligned when it is among the laid-out children. Otherwise the
                // flag is cleared and no alignment happens.
                int movePosition = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(movePosition).getTop();
                    recyclerView.smoothScrollBy(0, top);
                }
            }
        }

        /**
         * Also finishes a pending alignment, without animation. Whichever of the two callbacks
         * runs first clears pendingScroll, so only one of them moves the list.
         */
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);

            // 自动滚动
            if (pendingScroll) {
                pendingScroll = false;
                int movePosition = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(movePosition).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }

            // 当滚动时，切换按钮事件生效
            if (topButtonListener != null && scrollState != 0) {
                // 分发子列表滚动状态
                updateTopButton();
            }

            // 滚动监听视频相关
            updateVideoPlay(true);
        }
    }

    /**
     * 更新视频的状态，是否滚动出可见范围
     *
     */
    public synchronized void updateVideoPlay(boolean scrollDown) {
        // openedPosition索引视频item位置
        int openedVideoPosition = adapter.openedPosition;
        // A negative openedPosition means no video row is open, so nothing is posted.
        if (openedVideoPosition < 0) {
            return;
        }

        // Called with false from updatePlayback(false); it posts ConnectedFlag(false) and skips
        // the visibility check.
        if (!scrollDown) {
            RxBus.getInstance().post(new ConnectedFlag(false));
            return;
        }

        // 第一个显示item
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // VideoWindowEvent(true) is posted while the open row lies outside
        // layoutManager.findFirstVisibleItemPosition() to
        // layoutManager.findLastVisibleItemPosition(), and false while it is inside. This runs on
        // every scroll callback.
        if ((openedVideoPosition > layoutManager.findLastVisibleItemPosition()) || (openedVideoPosition < firstVisibleItemPosition)) {
            // The row index is the header-adjusted position stored by the VideoPlayListener, so it
            // can be compared directly with the layout manager's adapter positions.
            RxBus.getInstance().post(new VideoWindowEvent(true));
        } else {
            RxBus.getInstance().post(new VideoWindowEvent(false));
        }
    }

    /**
     * 关联事件与适配器
     *
     */
    private void bindAdapter() {
        // layoutManager is read back from the RecyclerView, so this must run after initNewsAdapter
        // sets it. The scrolling methods and updateTopButton all use it.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Load-more requests from the adapter come back to onLoadMoreRequested. The ScrollListener
        // drives alignment, the top button and the video window events.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addOnScrollListener(new ScrollListener());
    }

    /**
     * 加载当前分类列表数据
     *
     */
    private void loadNews() {
        // Requests are not sent after release, so no reply arrives for a cleared context.
        if(context==null){
            return;
        }

        // News types send replies to newsHandler and the favorites type to favLoadHandler. Other
        // list types send nothing.
        switch (listType){
            case 0:
            case 1:
            case 4:
                // A refresh always requests page 0, whatever pageIndex holds. A load-more uses
                // pageIndex as advanced by onLoadMoreRequested().
                if(refreshing){
                    if (!TextUtils.isEmpty(columnId)) {
                        // The list loadAds returns replaces adList and is shown right away.
                        // adHandler refills it when its reply arrives with arg1 1.
                        adList = NewsAdLoader.loadAds(context, columnId, new Messenger(adHandler));
                        updateBannerVisibility();
                    }
                    // With rows already on screen, the loader's return value is not kept. On an
                    // empty screen it is stored in cachedNewsList, which newsHandler shows if the
                    // refresh later fails. The local newsList here hides the field of the same
                    // name.
                    if(newsList!=null&&newsList.size()>0){
                        NewsListLoader.loadNewsList(context,channelId,pageSize,0,new Messenger(newsHandler), listType);
                    }else{
                        cachedNewsList.clear();
                        List<News_list> newsList= NewsListLoader.loadNewsList(context,channelId,pageSize,0,new Messenger(newsHandler), listType);
                        cachedNewsList.addAll(newsList);
                    }
                }else{
                    // Load-more sends the pageIndex that onLoadMoreRequested just moved forward.
                    NewsListLoader.loadNewsList(context,channelId,pageSize,pageIndex,new Messenger(newsHandler), listType);
                }
                break;
            case 2:
                // Favorites page with favPageSize, and a refresh asks for page 0. The return skips
                // the pageSize reset below.
                if(refreshing){
                    FavoriteListRequest.getFavoriteList(context,
                            AppPrefs.getString(context,"oauth_token"),
                            favPageSize,0,
                            new Messenger(favLoadHandler));
                }else{
                    FavoriteListRequest.getFavoriteList(context,
                            AppPrefs.getString(context,"oauth_token"),
                            favPageSize,pageIndex,
                            new Messenger(favLoadHandler));
                }
                return;
            default:
                return;
        }

        //恢复默认每页数据大小
        pageSize = initialPageSize;
    }

    /**
     * 轮播广告数据显示
     *
     */
    private void updateBannerVisibility() {
        // The banner is shown only when there are ads and a column id. Otherwise the placeholder
        // takes its place.
        if (adList != null && adList.size() > 0 && !TextUtils.isEmpty(columnId)) {
            headerHolder.bannerLayout.setVisibility(View.VISIBLE);
            headerHolder.bannerPlaceholder.setVisibility(View.GONE);
            setupBanner();
        } else {
            headerHolder.bannerPlaceholder.setVisibility(View.VISIBLE);
            headerHolder.bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 轮播位标
     *
     */
    private void updateBannerIndicator(int position) {
        // Integer.valueOf throws on a non-numeric ADType. Type 3 shows the ad mark instead of the
        // tag. Otherwise a non-empty tag is shown, and with no tag the whole tag area is hidden.
        // For position 0 of 5 ads the counter reads "1" and "/5".
        News_ad ad = adList.get(position);
        if (ad != null) {
            int ADType = Integer.valueOf(ad.ADType);
            String tag = ad.tag;
            headerHolder.tagLayout.setVisibility(View.VISIBLE);
            if (ADType == 3) {
                headerHolder.tagText.setVisibility(View.GONE);
                headerHolder.adMark.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(tag)) {
                headerHolder.tagText.setText(tag);
                headerHolder.tagText.setVisibility(View.VISIBLE);
                headerHolder.adMark.setVisibility(View.GONE);
            } else {
                headerHolder.tagLayout.setVisibility(View.GONE);
            }
            headerHolder.titleText.setText(ad.ADName);
            headerHolder.indexText.setText(String.valueOf(position + 1));
            headerHolder.countText.setText("/" + adList.size());
        }
    }

    /**
     * Reads the menu rows whose ColumnID column equals the argument. newsHandler passes channelId.
     */
    public List<NewsMenu> queryMenusByColumn(Context context, String columnID) {
        return NewsDBHelper.getInstance(context).getDBDao(NewsMenu.class).queryForEq("ColumnID",columnID);
    }

    /**
     * 轮播自动播放控制
     * */
    public void setVideoPlaying(boolean isAutoPlay){
        // Despite its name, this drives the banner only: true calls banner.startAutoPlay() and
        // false calls banner.stopAutoPlay(). pauseVideo, resumeVideo and updatePlayback all go
        // through here.
        if(headerHolder!=null&&headerHolder.banner!=null) {
            if (isAutoPlay) {
                headerHolder.banner.startAutoPlay();
            } else {
                headerHolder.banner.stopAutoPlay();
            }
        }
    }

    /**
     * 配置轮播控件
     */
    private void setupBanner() {
        // The delegate, adapter and page listener are set here, so banner callbacks only start
        // after the first ad list is shown.
        if(headerHolder.banner!=null) {
            headerHolder.banner.setDelegate(this);
            headerHolder.banner.setAdapter(this);
            headerHolder.banner.setOnPageChangeListener(pageChangeListener);
        }

        List<String> bannerImages = new ArrayList<>();
        List<String> bannerTips = new ArrayList<>();
        // Two parallel lists built in adList order, image URLs and ad names, so banner position i
        // matches adList index i.
        for (int i = 0; i < adList.size(); i++) {
            bannerImages.add(adList.get(i).ImgUrl);
            bannerTips.add(adList.get(i).ADName);
        }

        // A single ad turns autoplay off. Two or more turn it on.
        if (bannerImages.size() == 1) {
            headerHolder.banner.setAutoPlayAble(false);
        } else {
            headerHolder.banner.setAutoPlayAble(true);
        }

        // Old banner views are removed before new data is set, then the pager adapter is told the
        // data changed.
        headerHolder.banner.removeAllViews();
        headerHolder.banner.setAllowUserScrollable(true);
        headerHolder.banner.setData(bannerImages, bannerTips);
        headerHolder.banner.getViewPager().getAdapter().notifyDataSetChanged();
        if(bannerImages.size() == 1){
            // With one ad this is index 0.
            headerHolder.banner.getViewPager().setCurrentItem(adList.size() - 1);
        }
        // The caption and counter are reset to the first ad every time the banner is rebuilt.
        updateBannerIndicator(0);
    }

    public void onBannerClick(BGABanner banner, ImageView itemView, String model, int position) {
        // A click outside adList's range, as can happen after adList is replaced, is ignored.
        if (adList != null && adList.size() > 0 && position >= 0 && position < adList.size()) {
            News_ad ad = adList.get(position);
            NewsRouter.jumpWithAnimation(context, ad.getRouter(), banner);
        }
    }

    public void loadBannerImage(BGABanner banner, ImageView itemView, String model, int position) {
        // The model is the image URL from setupBanner. default_pic_bigimg is passed for both
        // resource arguments.
        ImageLoadUtils.loadImageView(Glide.with(context), model, itemView, R.mipmap.default_pic_bigimg, R.mipmap.default_pic_bigimg);
    }

    /**
     * Only page selection matters. The selected index is used as an adList index to update the
     * caption and counter.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            if (adList != null && adList.size() > 0) {
                updateBannerIndicator(i);
            }
        }
    };

    /**
     * 收藏列表结果处理
     */
    @SuppressLint("HandlerLeak")
    private Handler favLoadHandler = new Handler() {
        // Reply handler for favorites. -99 or -1 is a failure, 3 is an empty result, 1 carries a
        // list and 2 means no further page. Afterwards it clears the flags and ends the refresh
        // and load-more states, without updating the tips view.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (context == null) {
                return;
            }

            switch (msg.arg1) {
                case -99:
                case -1:
                    // Steps back only when the list has not grown past the requested page. With
                    // pageIndex 2 and favPageSize 10, a list of 20 steps back to 1 and a list of
                    // 25 does not.
                    if(loadingMore
                            &&favoriteList.size()<=pageIndex*favPageSize){
                        pageIndex--;
                    }

                    CustomToast.showText(context,(String)msg.obj);
                    if (loadingMore) {
                        adapter.loadMoreFail();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    break;
                // An empty result shows the empty-collection image. A load-more steps the page
                // back, and a refresh clears the list and restarts at page 0. Either way load-more
                // is turned off.
                case 3:
                    tipsView.setEmptyImage(R.mipmap.bg_no_collection);

                    if(loadingMore){
                        pageIndex--;
                    }else if(refreshing){
                        //下拉情况数据清空
                        favoriteList.clear();
                        pageIndex=0;
                    }
                    adapter.setEnableLoadMore(false);
                    break;
                case 1:
                    if (refreshing) {
                        List favs = (List) msg.getData().getParcelableArrayList("list").get(0);
                        favoriteList.clear();
                        favoriteList.addAll(favs);
                        pageIndex = 0;
                        // 成功下拉刷新
                        adapter.setNewData(favoriteList);
                        // 不满足分页要求，实现隐藏
                        if(adapter!=null&&adapter.getData().size()<=8){
                            adapter.setEnableLoadMore(false);
                        }
                    } else {
                        List favs = (List) msg.getData().getParcelableArrayList("list").get(0);
                        adapter.addData(favs);
                    }
                    break;
                case 2:
                    pageIndex--;
                    selectedIndex=pageIndex;

                    // The toast appears only when at least 8 favorites are shown.
                    if(adapter!=null&&adapter.getData().size()>=8){
                        CustomToast.showText(context,"没有更多了！");
                    }
                    adapter.setEnableLoadMore(false);
                    break;
                default:
                    break;
            }


            // Both flags are cleared together once either is set.
            if(loadingMore||refreshing){
                loadingMore=false;
                refreshing=false;
            }

            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if(adapter.isLoading()){
                adapter.loadMoreComplete();
            }

        }
    };

    /**
     * Reply handler over videoNewsList with the same arg1 codes as favLoadHandler. A failure turns
     * off load-more outright, and page rollback uses favPageSize as the page size.
     */
    @SuppressLint("HandlerLeak")
    private Handler videoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (context == null) {
                return;
            }

            switch (msg.arg1) {
                case -99:
                case -1:
                    if(loadingMore &&videoNewsList.size()<=pageIndex*favPageSize){
                        pageIndex--;
                    }
                    adapter.setEnableLoadMore(false);
                    CustomToast.showText(context,(String)msg.obj);
                    break;
                case 3:
                   // A load-more with an empty result steps back a page and stops paging. A
                   // refresh with an empty result only shows the message.
                   if(loadingMore){
                        pageIndex--;
                        adapter.setEnableLoadMore(false);
                    }
                    CustomToast.showText(context,(String)msg.obj);
                    break;
                case 1:
                    if (refreshing) {
                        List videos = (List) msg.getData().getParcelableArrayList("list").get(0);
                        videoNewsList.clear();
                        videoNewsList.addAll(videos);
                        pageIndex = 0;
                        // 成功下拉刷新
                        adapter.setNewData(videoNewsList);
                        // After a successful refresh, load-more is turned on whatever the page
                        // size was.
                        adapter.setEnableLoadMore(true);
                    } else {
                        // An append happens only when a load-more is in progress.
                        if(loadingMore){
                            List videos = (List) msg.getData().getParcelableArrayList("list").get(0);
                            adapter.addData(videos);
                        }
                    }
                    break;
                case 2:
                    // Same rollback as newsHandler's code 2: pageIndex goes back to the last page
                    // that had data, and selectedIndex records it.
                    pageIndex--;
                    selectedIndex=pageIndex;
                    CustomToast.showText(context,"没有更多了！");
                    adapter.setEnableLoadMore(false);
                    break;
                default:
                    break;
            }

            if(loadingMore||refreshing){
                loadingMore=false;
                refreshing=false;
            }

            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if(adapter.isLoading()){
                adapter.loadMoreComplete();
            }
        }
    };
}
