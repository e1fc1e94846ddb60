/*
 * Shows channel "8" as a three-column grid with pull-to-refresh and load-more, under a header with
 * a user avatar, a message badge and a refresh icon. onRefresh, the refresh icon and onLoadMore
 * set isXiala, isShangla and pageId, then call loadBooks. loadBooks asks NewsListLoader for a page
 * and passes a Messenger wrapping handler. The handler acts on the result code in msg.arg1: it
 * replaces or appends books, switches load-more on or off, ends the refresh animations, clears
 * both flags and updates tipsView. RxBus SizedFlag events refresh the badge until onDestroy
 * disposes the subscription.
 */
package cn.com.elrotor.mobile.wxhn.books;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.loginutil.activity.PersonalCenterActivity;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseFragment;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.a.SizedFlag;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.d.StatsTracker;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadListener;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.util.SpacingItemDecoration;
import cn.com.elrotor.mobile.xhnmessage.badge.BadgeHelper;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;
import cn.com.elrotor.mobile.xhnnews.list.loader.NewsListLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xiangjiang168.hnzc.R;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用：电子书
 */

public class BooksFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView bookRecyclerView;
    private SmartRefreshLayout refreshLayout;
    public BookListAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Used both as the loader's channel and as the AppPrefs key under which the time of the last
     * changed refresh is stored.
     */
    private final String channelId ="8";
    /**
     * Both the requested page size and the load-more threshold: a refresh that returns 7 items
     * turns load-more off, and one that returns 10 turns it on.
     */
    private final int pageSize = 10;
    /**
     * The adapter's data. On refresh the handler clears and refills this same list, then passes it
     * to setNewData again.
     */
    private List<News_list> books = new ArrayList<>();
    /**
     * Filled from loadNewsList's return value only when a refresh starts with books empty. The
     * error branch shows it as page 0 if books is still empty.
     */
    private List<News_list> cachedBooks = new ArrayList<>();
    private TipsView tipsView;
    /**
     * loggedIn and photoUrl record what the avatar was last drawn from; onResume compares them
     * with AppPrefs.
     */
    private boolean loggedIn = false;//是否登录过
    private String photoUrl = "";
    private ImageView userHeadView;//登录后的用户头像
    private TextView titleView;//标题

    private ImageView refreshIcon;//刷新图标

    private TextView messageRedDot;
    private TextView messageNumView;//消息数量
    private TextView messageNumCopyView;//消息数量的副本



    /**
     * A no-argument Handler is bound to the looper of the thread that builds the fragment. Results
     * arrive with the code in arg1, text in obj, and the list at index 0 of the "list" parcelable
     * array in the data bundle.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Returns before any work once the fragment has no context, since the toasts, prefs
            // and views below need one.
            if (getContext() == null) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.arg1) {
                // Failure codes -1 and -99. A failed load-more steps pageId back so the same page
                // is asked for again.
                case -1:
                case -99:
                    if (isShangla) {//上拉加载更多
                        pageId--;
                    }
                    // If nothing is shown yet but a cache was read when the refresh started, the
                    // cache is shown as page 0 so the screen is not empty.
                    if (books.size() <= 0 && cachedBooks.size() > 0) {
                        //暂时无数据，而且本地有缓存
                        books.clear();
                        books.addAll(cachedBooks);
                        pageId = 0;
                        adapter.setNewData(books);
                    }
                    // loadMoreEnd is called on every failure, and the toast shows the text from
                    // msg.obj.
                    adapter.loadMoreEnd();
                    CustomToast.showText(getContext(), (String)msg.obj);
                    break;
                // Code 0 is only acted on for a refresh: the list is still replaced with the data
                // sent, but unlike code 1 no timestamp is stored.
                case 0:
                    //数据解析成功，无更新
                    if(isXiala){
                        List<News_list> list = (List<News_list>) msg.getData().getParcelableArrayList("list").get(0);
                        books.clear();
                        books.addAll(list);

                        pageId = 0;
                        adapter.setNewData(books);
                        if (adapter!=null) {
                            adapter.setNewData(books);
                        }
                        // Load-more is allowed only after a full page, for example 10 of 10 items
                        // enables it and 9 disables it.
                        if(books.size() < pageSize)
                            refreshLayout.setEnableLoadmore(false);
                        else
                            refreshLayout.setEnableLoadmore(true);
                    }
                    break;
                case 1:
                    // 数据有更新，刷新界面
                    if(isXiala){
                        List<News_list> list = (List<News_list>) msg.getData().getParcelableArrayList("list").get(0);
                        books.clear();
                        books.addAll(list);
                        pageId = 0;
                        if (adapter!=null) {
                            adapter.setNewData(books);
                        }

                        // The current time is saved under the channelId key only for code 1, when
                        // the data changed.
                        AppPrefs.putLong(getContext(), channelId, System.currentTimeMillis());
                        if(books.size() < pageSize)
                            refreshLayout.setEnableLoadmore(false);
                        else
                            refreshLayout.setEnableLoadmore(true);
                    }
                    else{
                        List<News_list> list = (List<News_list>) msg.getData().getParcelableArrayList("list").get(0);

                        // For load-more the new page is appended to the end of the adapter's data
                        // rather than replacing it.
                        adapter.addData(list);
                    }
                    break;
                // Code 2 steps pageId back by one, records that value as totalPages, turns off
                // load-more and tells the user there is no more.
                case 2:
                    // 没有更多数据
                    pageId--;
                    totalPages=pageId;
                    refreshLayout.setEnableLoadmore(false);
                    CustomToast.showText(getContext(), "没有更多了！");
                    break;
                default:
                    break;
            }

            // Runs for every code, including unknown ones, so the flags are cleared and any
            // running refresh or load-more animation is ended before the next gesture.
            isShangla = false;
            isXiala = false;
            if (refreshLayout.isRefreshing()){
                refreshLayout.finishRefresh();
            }

            if (refreshLayout.isLoading())
                refreshLayout.finishLoadmore();

            // 结束LoadingMore空态
            if(adapter.isLoading())
                adapter.loadMoreComplete();

            // The first argument tells tipsView whether the list is empty; the result code and
            // message text are passed along either way.
            if (books.size() == 0)//完全没有数据的情况
                tipsView.showTips(true, msg.arg1, (String)msg.obj);
            else
                tipsView.showTips(false, msg.arg1, (String)msg.obj);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read again on every onCreateView, so a reused view still reloads its avatar from the
        // current prefs.
        loggedIn = AppPrefs.isLoggedIn(getContext());
        photoUrl = AppPrefs.getString(getContext(), "photo");

        // contentView survives view recreation, so inflating, wiring views and subscribing happen
        // only the first time.
        if(contentView == null) {
            getArguments();
            contentView = inflater.inflate(R.layout.fragment_book, container, false);

            StatusBarUtil.applyStatusBarPadding(getActivity(), contentView.findViewById(R.id.top_bar));

            initTipsAndViews();
            updateHeadVisibility();
            subscribeMessages();
        } else {
            loadHeadPhoto();
        }

        return contentView;
    }


    /*
	**	提示语以及部分控件初始化
	 */
    private void initTipsAndViews(){

        initHeader();
        initList();

        // Retry from the tips view goes through the same onRefresh path as a pull.
        tipsView = new RecyclerTipsView(getContext(), contentView.findViewById(R.id.fl_book), new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                onRefresh();
            }
        });

        // autoRefresh is started last, after tipsView is assigned, because the handler that
        // receives the first result calls tipsView.showTips.
        refreshLayout.autoRefresh();
    }

    private void initHeader(){

        userHeadView = (ImageView)contentView.findViewById(R.id.common_user_head_iv);
        messageNumView = (TextView)contentView.findViewById(R.id.message_num);
        messageRedDot = (TextView)contentView.findViewById(R.id.message_red_dot);
        refreshIcon = (ImageView)contentView.findViewById(R.id.iv_refresh);
        titleView = (TextView)contentView.findViewById(R.id.fragment_service_title);
        titleView.setText("书刊");

        messageNumCopyView = (TextView)contentView.findViewById(R.id.message_num);

        userHeadView.setOnClickListener(this);
        refreshIcon.setOnClickListener(this);

        loadHeadPhoto();
    }

    /*
	**	初始化列表，并给刷新控件注册监听
	 */
    private void initList() {

        bookRecyclerView = (RecyclerView) contentView.findViewById(R.id.booklist_recyclerview);
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.booklist_smartLayout);
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.book_bg));


        // Paging is driven by the refresh layout's onLoadmore callback; the adapter's own
        // load-more is switched off below.
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                BooksFragment.this.onRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                onLoadMore();
            }
        });

        adapter = new BookListAdapter(books);
        adapter.openLoadAnimation(1);

        bookRecyclerView.setHasFixedSize(true);
        // A three-column grid; the spacing decoration gets 0 and the x12 dimension in pixels.
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        bookRecyclerView.setLayoutManager(gridLayoutManager);
        bookRecyclerView.addItemDecoration(new SpacingItemDecoration(0, getResources().getDimensionPixelOffset(R.dimen.x12)));

        bookRecyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(false);
    }

    /*
	**	加载数据：有缓存优先加载缓存
	*/

    private void loadBooks(){
        if(getContext() == null){
            return;
        }

        // A refresh always asks for page 0. When books already has items, the return value is
        // ignored and the handler delivers the result. When books is empty, the returned list is
        // kept in cachedBooks as a fallback.
        if (isXiala ) {
            if (books!=null && books.size()>0){
                NewsListLoader.loadNewsList(getContext(), channelId, pageSize, 0, new Messenger(handler), 0);
            }
            else{
                cachedBooks.clear();
                cachedBooks.addAll(NewsListLoader.loadNewsList(getContext(), channelId, pageSize, 0, new Messenger(handler), 0));
            }
        }
        else
        {
            // For load-more, pageId has already been advanced by onLoadMore.
            NewsListLoader.loadNewsList(getContext(), channelId, pageSize, pageId, new Messenger(handler), 0);

        }
    }

    private void onRefresh(){
        if(getContext() == null){
            return;
        }
        isXiala = true;
        loadBooks();

    }

    private void onLoadMore(){

        // pageId is advanced before the request. The handler steps it back on a failed load-more
        // or on code 2.
        pageId ++;
        isShangla = true;
        loadBooks();
    }

    private void updateHeadVisibility() {
        // The has_service_head resource decides the avatar's visibility; INVISIBLE keeps the
        // view's space in the header layout.
        if (getResources().getBoolean(R.bool.has_service_head)) {
            userHeadView.setVisibility(View.VISIBLE);
        } else {
            userHeadView.setVisibility(View.INVISIBLE);
        }
    }

    private void loadHeadPhoto() {

        // Does nothing when has_service_head is false, so the avatar stays untouched.
        if (!getResources().getBoolean(R.bool.has_service_head)) {
            return;
        }

        if (loggedIn) {

            // photoUrl is refreshed before loading, so onResume compares against the URL that was
            // actually drawn.
            photoUrl = AppPrefs.getString(getActivity(), "photo");
            //加载头像
            Glide.with(this)
                    .load(photoUrl)
                    .dontAnimate()
                    .transform(new BitmapTransformation[]{new ImageLoadListener(getActivity())})
                    .into(userHeadView);
        } else {
            // When logged out, the avatar is cleared by setting resource 0.
            userHeadView.setImageResource(0);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads the avatar only if the login state or the stored photo URL changed since the
        // last load.
        if(loggedIn != AppPrefs.isLoggedIn(getActivity()) ||
                !photoUrl.equals(AppPrefs.getString(getActivity(), "photo"))){
            loggedIn = AppPrefs.isLoggedIn(getActivity());
            loadHeadPhoto();
        }

        BadgeHelper.updateBadge(getContext(), messageNumView, messageRedDot);

        // Starts the "tab_service_time" timer, which onPause ends, so the time is counted while
        // the fragment is resumed.
        StatsTracker.start("tab_service_time", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mContext!=null) {
            StatsTracker.end(mContext, "tab_service_time");
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        disposeSubscriptions();
    }

    @Override
    public void onClick(View v) {

        // A tap on the avatar opens PersonalCenterActivity with a slide-in animation and logs an
        // analytics event. A tap on the refresh icon shows tipsView's loading state, sets isXiala
        // and calls loadBooks directly, without starting the refresh layout's animation.
        switch (v.getId()) {
            case R.id.common_user_head_iv:
                Intent intent = new Intent(getContext(), PersonalCenterActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_old_out_right);
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "service_headportrait");
                break;
            case R.id.iv_refresh:
                tipsView.showLoading(true);
                isXiala = true;
                loadBooks();

                com.umeng.analytics.MobclickAgent.onEvent(mContext, "service_refresh");
                break;
        }
    }

    /**
     * 订阅消息
     */
    io.reactivex.disposables.CompositeDisposable disposables;

    private  void subscribeMessages() {

        if (disposables != null) { //已订阅
            return;
        }

        disposables = new io.reactivex.disposables.CompositeDisposable();
        // Each SizedFlag posted on RxBus refreshes the badge. Passing an error consumer keeps
        // RxJava from raising its missing-error-handler exception.
        disposables.addAll(new io.reactivex.disposables.Disposable[]{RxBus.getInstance().toObservable(SizedFlag.class)

                .subscribe(new Consumer<SizedFlag>() {
                    @Override
                    public void accept(@NonNull SizedFlag s) throws Exception {
                        BadgeHelper.updateBadge(getContext(), messageNumView, messageRedDot);
                    }
                }, new ErrorConsumer())}
        );


    }

    private void disposeSubscriptions() {
        // Copes with never having subscribed and with an earlier dispose.
        if (disposables == null || disposables.isDisposed()) {
            return;
        }
        disposables.dispose();
    }

}
