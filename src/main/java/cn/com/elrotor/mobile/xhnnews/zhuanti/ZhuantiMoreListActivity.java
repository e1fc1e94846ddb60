/*
 * Shows a paged news list for one topic, whose title and id arrive as the "title" and "id" intent
 * extras. Pull-to-refresh, the tips view's retry and the adapter's load-more callback all set
 * refreshing or loadingMore and then call loadData; load-more also raises currentPage first.
 * loadData asks NewsListLoader for a page, which returns cached rows at once and later posts the
 * network outcome to ListHandler through a Messenger. ListHandler reads the status in arg1 and
 * updates newsList, currentPage and the adapter. It then clears both flags and ends the refresh
 * and load-more animations, so the flags must be set before loadData runs.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.list.adapter.NewsListAdapter2;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;
import cn.com.elrotor.mobile.xhnnews.list.loader.NewsListLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ZhuantiMoreListActivity extends BaseSlideBackActivity implements View.OnClickListener {

    private String title = "";//操作栏标题

    private ImageView backButton;
    private ImageButton rightButton;
    private FontTextView titleView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NewsListAdapter2 adapter;

    public int listType = 0;// 列表类型（loadNewsList 的 what 参数）
    /**
     * Sent as the page size of each loadNewsList request; the local size checks use pageCount, not
     * this value.
     */
    public int pageSize = 10;// 每一页数据容量

    private int lastPage = -1;// 上一次的请求页码
    /**
     * Zero-based. It is raised before a load-more request and lowered again by ListHandler when
     * that page comes back empty or fails, so it tracks the last page actually shown.
     */
    private int currentPage = 0;// 当前页码数
    /**
     * Used as the number of items per page when checking whether the list already covers a page.
     * It is reset to ApiConfig.pageSize after every loadData call.
     */
    private int pageCount = ApiConfig.pageSize;//每页条目数
    /**
     * Both flags tell ListHandler which kind of request a reply answers, and both are cleared
     * after every handled message.
     */
    private boolean loadingMore = false;// 是否加载更多
    private boolean refreshing = false;// 是否刷新中

    private String topicId = "";//专题（id）

    /**
     * The list handed to the adapter. ListHandler replaces its contents on a refresh reply, and
     * its size drives both the empty-state tips and the page checks.
     */
    private List<News_list> newsList = new ArrayList<>();
    private TipsView tipsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanti_more_list);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.activity_zhuanti_more_ll));
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        topicId = intent.getStringExtra("id");
        // initViews puts title into the title view, so the extras are read first.
        initViews();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.zhuanti_more_smartLayout);
        recyclerView = (RecyclerView) findViewById(R.id.zhuanti_more_recyclerview);
        backButton = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (FontTextView) findViewById(R.id.common_center);
        titleView.setText(title);
        backButton.setVisibility(View.VISIBLE);
        // INVISIBLE hides the button but keeps its space in the layout.
        rightButton.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(this);
        // initList must run before setAdapter below, because initList creates the adapter.
        initList();
        recyclerView.setAdapter(adapter);
        // A retry counts as a refresh, so a successful reply replaces the list instead of
        // appending to it.
        tipsHelper = new RecyclerTipsView(this, recyclerView, new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                refreshing = true;
                loadData();
            }
        });
        // Fires the OnRefreshListener set in initList, which performs the first load; that
        // listener is already registered at this point.
        refreshLayout.autoRefresh();
    }

    private void initList() {
        // The layout's own load-more is off, so paging comes only from the adapter's load-more
        // listener below.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshing = true;
                loadData();
            }
        });
        adapter = new NewsListAdapter2(mContext, newsList);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, and ListHandler rolls it back on a
                // no-more-data reply or on a failure.
                currentPage++;
                loadingMore = true;
                loadData();
            }
        }, recyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left) {
            finish();
        }
    }

    /**
     * 从数据库获取缓存列表数据，然后取网络数据
     */
    private void loadData() {
        // 判断是否是刷新
        if (refreshing) {
            // 已有列表数据时只请求第一页
            if (newsList != null && newsList.size() > 0) {
                // With rows already shown, the cached first page returned here is ignored; the
                // list is replaced only when ListHandler gets a reply while refreshing.
                NewsListLoader.loadNewsList(this, topicId, pageSize, 0, new Messenger(new ListHandler(this)), listType);
            } else {
                // 否则去数据库取
                newsList.clear();
                // With an empty list, the cached rows for currentPage are shown at once, before
                // the network reply arrives.
                List<News_list> list = NewsListLoader.loadNewsList(this, topicId, pageSize, currentPage, new Messenger(new ListHandler(this)), listType);
                newsList.addAll(list);
                adapter.setNewData(newsList);
            }
        } else {
            // 先拿数据库数据填充
            List<News_list> list = NewsListLoader.loadNewsList(this, topicId, pageSize, currentPage, new Messenger(new ListHandler(this)), listType);
            // Cached rows are appended only while the list is still short of the requested page's
            // end. Example: pageCount 10 and currentPage 1 give a limit of 20, so a list of 15
            // rows takes the cached page but a list of 20 does not.
            if (list != null && newsList.size() < pageCount * (currentPage + 1)) {
                adapter.addData(list);
            }
        }
        pageCount = ApiConfig.pageSize;
    }

    /**
     * Static and holding only a weak reference, so a pending reply doesn't keep a closed activity
     * reachable; once the activity has been collected, messages are dropped.
     */
    private static class ListHandler extends Handler {
        WeakReference<ZhuantiMoreListActivity> activityRef;

        ListHandler(ZhuantiMoreListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            // arg1 carries the loader's result code. The success cases read the "list" parcelable
            // array, whose first element is the page's item list, and the failure cases read
            // display text from obj.
            switch (msg.arg1) {
                // While refreshing, this replaces the whole list with the reply and resets paging;
                // outside a refresh this code changes nothing.
                case 0:
                    //刷新并且有新内容
                    if (activityRef.get().refreshing) {
                        List<News_list> list = (List<News_list>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().newsList.clear();
                        activityRef.get().newsList.addAll(list);
                        activityRef.get().currentPage = 0;
                        activityRef.get().adapter.setNewData(activityRef.get().newsList);
                        activityRef.get().adapter.setEnableLoadMore(true);
                    }
                    break;
                // Refresh replies replace the list and reset paging to page 0, while load-more
                // replies are appended to the adapter.
                case 1:
                    //有新内容
                    if (activityRef.get().refreshing) {
                        // 刷新
                        List<News_list> list = (List<News_list>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().newsList.clear();
                        activityRef.get().newsList.addAll(list);
                        activityRef.get().currentPage = 0;
                        activityRef.get().adapter.setNewData(activityRef.get().newsList);
                        activityRef.get().adapter.setEnableLoadMore(true);
                    } else {
                        List<News_list> list = (List<News_list>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().adapter.addData(list);
                    }
                    break;
                case 2:
                    //上拉加载没有新内容
                    activityRef.get().currentPage--;
                    activityRef.get().lastPage = activityRef.get().currentPage;
                    //显示一个toast
                    CustomToast.showText(activityRef.get(), "没有更多了！");
                    activityRef.get().adapter.setEnableLoadMore(false);
                    break;
                case -1:
                    //错误
                    if (activityRef.get().loadingMore) {
                        activityRef.get().currentPage--;
                        activityRef.get().adapter.setEnableLoadMore(false);
                    }

                    String msgString = (String) msg.obj;
                    CustomToast.showText(activityRef.get(), msgString);//显示讯息
                    break;
                case -99:
                    // The page is rolled back only when the list has not reached the start of
                    // currentPage from cache. Example: pageCount 10, currentPage 2 and 20 rows
                    // give 20 <= 20, so the page drops to 1 and the adapter shows its failed
                    // state.
                    if (activityRef.get().loadingMore && activityRef.get().newsList.size() <= activityRef.get().pageCount * activityRef.get().currentPage) {
                        activityRef.get().currentPage--;
                        activityRef.get().adapter.loadMoreFail();
                    }
                    CustomToast.showText(activityRef.get(), (String) msg.obj);
                    break;
            }
            // 判断是否是加载更多或刷新
            if (activityRef.get().loadingMore || activityRef.get().refreshing) {
                // 刷新状态恢复
                activityRef.get().loadingMore = false;
                activityRef.get().refreshing = false;
            }
            if (activityRef.get().refreshLayout.isRefreshing()) {
                activityRef.get().refreshLayout.finishRefresh();
            }
            if (activityRef.get().adapter.isLoading()) {
                activityRef.get().adapter.loadMoreComplete();
            }
            //设置提示状态
            if (activityRef.get().newsList.size() == 0) {
                activityRef.get().tipsHelper.showTips(true, msg.arg1, (String) msg.obj);
            } else {
                activityRef.get().tipsHelper.showTips(false, msg.arg1, (String) msg.obj);
            }
        }
    }
}
