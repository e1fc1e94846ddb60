/*
 * Shows a paged, pull-to-refresh list of entries for one class ID and lets logged-in users open
 * the submission screen for the column. Pull-to-refresh, the tips retry and load-more each set the
 * refreshing or loadingMore flag and call loadData. loadData asks XyListLoader for page 0 or for
 * pageIndex; loadList returns a list right away and later posts result codes to ListResultHandler
 * through a Messenger. The handler replaces or appends to the shared list according to the flags,
 * rolls pageIndex back on empty or failed pages, clears both flags and stops the refresh and
 * load-more animations. Likes go through XyZanLoader, whose reply reaches ZanHandler, which raises
 * the item's count and updates its row.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying;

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
import android.widget.LinearLayout;

import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.tougao.TouGaoSubmitActivity;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_list;
import cn.com.elrotor.mobile.xhnnews.xiangying.request.XyListLoader;
import cn.com.elrotor.mobile.xhnnews.xiangying.request.XyZanLoader;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 栏目的主界面类
 */
@Route(path = "/xhnnews/xiangying/show")
public class XiangYingShowActivity extends BaseSlideBackActivity implements View.OnClickListener {
    public static final int REQUEST_CODE = 10011;
    private ImageView leftButton;
    private ImageButton rightButton;
    private FontTextView titleView;
    private LinearLayout publishLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TipsView tipsHelper;
    private XiangYingListAdapter listAdapter;
    /**
     * Class ID read from the launching intent and passed to every XyListLoader request.
     */
    private String classId = "";
    private String title = "";
    /**
     * Reset from ApiConfig.pageSize after every load. Together with pageIndex it decides whether
     * a page is already in list: page n counts as present once list holds pageSize*(n+1) items.
     */
    private int pageSize = ApiConfig.pageSize;  // 每页加载条数
    /**
     * Zero-based page last requested. Load-more raises it before the request, and the handler
     * lowers it when that page comes back empty or fails.
     */
    private int pageIndex = 0;  // 加载的页数
    /**
     * Falls back to 2736 when the extra is missing or negative. It is forwarded only to the
     * submission screen.
     */
    private int columnId;  // 上传稿件的栏目ID
    /**
     * This flag and refreshing tell ListResultHandler whether to append or replace. Both are
     * cleared after each handled message.
     */
    private boolean loadingMore = false;  // 判断是不是加载更多的标签
    private boolean refreshing = false;  // 判断是不是刷新的标签
    /**
     * The adapter's data list, so changes made here appear after notifyDataSetChanged or
     * setNewData.
     */
    private List<XY_list> list = new ArrayList<>();
    /**
     * Filled only by a refresh that starts while list is empty. A later failure copies it into
     * list if list is still empty.
     */
    private List<XY_list> cachedList=new ArrayList<>();//加载失败的时候,之前缓存的数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangying_show);
        // Pads the root layout below a transparent status bar.
        StatusBarUtil.applyTransparentStatusBarPadding(this,true,findViewById(R.id.activity_xiangying_show_ll));
        classId = getIntent().getStringExtra("classId");
        columnId = getIntent().getIntExtra("columnId", 2736);
        if (columnId < 0) {
            columnId = 2736;
        }
        title = getIntent().getStringExtra("title");
        initViews();
    }

    private void initViews() {
        leftButton = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (FontTextView) findViewById(R.id.common_center);
        publishLayout = (LinearLayout) findViewById(R.id.xiangying_show_publish);

        // The right button is hidden but keeps a click listener; onClick does nothing for its ID.
        rightButton.setVisibility(View.INVISIBLE);
        titleView.setText(title);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        publishLayout.setOnClickListener(this);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.xiangying_smartLayout);
        recyclerView = (RecyclerView) findViewById(R.id.xiangying_recyclerview);
        initListeners();
        // listAdapter is created inside initListeners, so that call has to run before setAdapter.
        recyclerView.setAdapter(listAdapter);
        // Retry from the tips view follows the same path as a pull-to-refresh.
        tipsHelper=new RecyclerTipsView(mContext, findViewById(R.id.xiangying_recyclerview), new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                refreshing = true;
                loadData();
            }
        });

        // Fires onRefresh, so the first load goes through the refreshing path with page 0.
        refreshLayout.autoRefresh();
    }

    private void initListeners() {
        // Paging comes from the adapter's load-more listener, not from the refresh layout.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshing = true;
                loadData();
            }

        });

        listAdapter = new XiangYingListAdapter(Glide.with(mContext), R.layout.xiangying_show_item, list);
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request. ListResultHandler undoes this for empty or
                // failed pages.
                pageIndex += 1;
                loadingMore = true;
                loadData();
            }
        }, recyclerView);
        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the item's route with a transition and raises the view count shown in the
                // tapped row.
                if (list != null && list.size() > 0) {
                    XY_list item = list.get(position);
                    item.setIsOpenPl(false);
                    NewsRouter.jumpWithAnimation(XiangYingShowActivity.this, item.getRouter(), view);
                    if (listAdapter != null) {
                                listAdapter.updateVhits(position, item.getVhits(), view);
                            }
                }
            }

            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                super.onItemChildClick(adapter, view, position);
                //点赞
                if (view.getId() == R.id.xiangying_show_item_zan_ll) {
                        // A like is sent only when the stored state says the item is not yet
                        // liked. ZanHandler keeps the item and the row view so it can update the
                        // count when the reply arrives.
                        XY_list currentItem = list.get(position);
                        boolean isZan = XyZanLoader.isZan(mContext,Integer.valueOf(list.get(position).getRealID()));
                        if (!isZan) {
                            XyZanLoader.sendZan(mContext,currentItem.getRealID(),
                                    new Messenger(new ZanHandler(XiangYingShowActivity.this, currentItem, view)));
                        }
                }
            }
        });
    }

    private void loadData() {
        // A refresh always asks for page 0. When list is empty, the data returned right away is
        // kept in cachedList as a fallback for later failures.
        if (refreshing) {//判断是不是下拉刷新
            if (list != null && list.size() > 0) {
                XyListLoader.loadList(this, 0, classId,
                        new Messenger(new ListResultHandler(this)));
            } else {
                //第一次加载失败后,缓存这一次加载的数据
                cachedList.clear();
                cachedList.addAll(XyListLoader.loadList(this, 0, classId,
                        new Messenger(new ListResultHandler(this))));
            }
        } else {//否则就是第一次加载或者加载更多了
            // The list returned right away is appended only if list holds fewer than
            // pageSize*(pageIndex+1) entries, meaning the page is not yet present. With a page
            // size of 20 and pageIndex 1, it is appended only while list has fewer than 40
            // entries.
            List<XY_list> other = XyListLoader.loadList(this, pageIndex, classId,
                    new Messenger(new ListResultHandler(this)));
            if (other != null && list.size() < pageSize * (pageIndex + 1)) {
                list.addAll(other);
                listAdapter.notifyDataSetChanged();
            }
        }
        pageSize = ApiConfig.pageSize;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_left) {
                finish();
        } else if (id == R.id.xiangying_show_publish) {
                // Logged-in users go straight to the submission screen, and an analytics event
                // records the column title. Other users are sent to login with request code 1001,
                // and onActivityResult opens the submission screen once login succeeds.
                if (AppPrefs.isLoggedIn(this)) {
                    openPublish();
                    //发布大图item点击量
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("xiangying_title", title);
                    com.umeng.analytics.MobclickAgent.onEvent(mContext, "xiangying_bigpicture_publish", map);
                }else {
                    CustomToast.showText(mContext, "您还未登录,请先登录");
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("isCallBack", true);
                    startActivityForResult(intent, 1001);
                }
        }
    }
    /**
     * 打开稿件发布页面
     */
    private void openPublish(){
        Intent intent = new Intent(this, TouGaoSubmitActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("columnId", columnId);
        startActivity(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            openPublish();
        }
        super.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * 点赞回调的handler
     */
    private static class ZanHandler extends Handler {
        /**
         * A weak reference, so a pending like request does not keep the activity alive. Replies
         * that arrive after the activity is gone are ignored.
         */
        WeakReference<XiangYingShowActivity> activityRef;
        private XY_list item;
        private View itemView;

        public ZanHandler(XiangYingShowActivity activity, XY_list item, View itemView) {
            this.activityRef = new WeakReference<XiangYingShowActivity>(activity);
            this.item = item;
            this.itemView = itemView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            // arg1 equal to 1 marks a successful like. The support count is parsed, raised by one,
            // stored in the item and shown in the row, so "9" becomes "10". It expects getSupport
            // to be numeric.
            if (msg.arg1 == 1) {
                int number = Integer.valueOf(item.getSupport()).intValue();
                item.setSupport(++number + "");
                activityRef.get().listAdapter.updateZan(number + "", itemView);
            }
        }
    }

    /**
     * 加载list返回结果handler
     */
    private static class ListResultHandler extends Handler {
        /**
         * Weak reference to the activity. A message that arrives after the activity is gone is
         * dropped at the start of handleMessage.
         */
        WeakReference<XiangYingShowActivity> activityRef;

        ListResultHandler(XiangYingShowActivity activity) {
            activityRef = new WeakReference<XiangYingShowActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            XiangYingShowActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Codes 1 and 0 both replace the list and reset pageIndex when refreshing. Only code 1
            // appends when not refreshing, so cached results never extend a paged list.
            switch (msg.arg1) {
                case 1: // 从接口获取数据
                    if (activityRef.get().refreshing) {//下拉刷新
                        // The result list is the first element of the "list" parcelable array list
                        // in the message bundle.
                        List<XY_list> list = (List<XY_list>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().list.clear();
                        activityRef.get().list.addAll(list);
                        activityRef.get().pageIndex = 0;
                        // setNewData hands the same list back to the adapter and resets its
                        // load-more state. setEnableLoadMore then turns paging on again after a
                        // refresh.
                        activityRef.get().listAdapter.setNewData(activityRef.get().list);
                        activityRef.get().listAdapter.setEnableLoadMore(true);
                    } else {//不是下拉刷新就是加载更多 ,或者是第一次加载
                        List<XY_list> list = (List<XY_list>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().list.addAll(list);
                        activityRef.get().listAdapter.notifyDataSetChanged();
                    }
                    break;
                case 0: // 从缓存获取数据
                    if (activityRef.get().refreshing) {//刷新加载数据会有这种情况
                        List<XY_list> list = (List<XY_list>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().list.clear();
                        activityRef.get().list.addAll(list);
                        activityRef.get().pageIndex = 0;
                        activityRef.get().listAdapter.setNewData(activityRef.get().list);
                        activityRef.get().listAdapter.setEnableLoadMore(true);
                    }
                    break;
                case 2: // 请求服务器返回空的list
                    // An empty page from the server undoes the page increment and turns load-more
                    // off, so the same page is not requested again by scrolling.
                    activityRef.get().pageIndex--;
                    activityRef.get().listAdapter.setEnableLoadMore(false);
                    CustomToast.showText(activityRef.get(), "没有更多了！");
                    break;
                case 3: // 本地数据库list为空
                    // An empty local result rolls the page back only during load-more. On other
                    // paths pageIndex stays as it is.
                    if (activityRef.get().loadingMore) {//只有加载更多的时候才走这里,减少一次加载失败的情况
                        activityRef.get().pageIndex--;
                        activityRef.get().listAdapter.setEnableLoadMore(false);
                    }
                    break;
                case -1: // 网络等原因造成的数据读取失败
                    if (activityRef.get().loadingMore) {//只有加载更多的时候才走这里,减少一次加载失败的情况
                            // The page is rolled back only when list has no entries beyond the
                            // previous page. With pageIndex 2, a page size of 20 and 40 entries,
                            // 40 <= 40 holds, so pageIndex returns to 1 and that page is asked for
                            // again next time.
                            if(activityRef.get().list.size()<=activityRef.get().pageIndex*activityRef.get().pageSize) {
                                activityRef.get().pageIndex--;
                            }
                    }
                    // When nothing is shown and an earlier refresh stored a fallback, the cached
                    // entries are displayed instead of an empty list.
                    if(activityRef.get().list.size()<=0&& activityRef.get().cachedList.size()>0) {//第一次加载失败的时候,是有缓存的,但是后面再刷新或者加载更多如果失败没有缓存的
                         activityRef.get().list.clear();
                         activityRef.get().list.addAll(activityRef.get().cachedList);
                         activityRef.get().listAdapter.setNewData(activityRef.get().list);
                    }
                    // During load-more the adapter shows a failed footer that can be retried.
                    // Otherwise load-more is marked as ended.
                    if (activityRef.get().loadingMore) {
                        activityRef.get().listAdapter.loadMoreFail();
                    } else {
                        activityRef.get().listAdapter.loadMoreEnd();
                    }
                    CustomToast.showText(activityRef.get(), (String) msg.obj);
                    break;
                case -99:
                    // Handled like -1, with the load-more check and the page rollback joined into
                    // one condition.
                    if (activityRef.get().loadingMore && activityRef.get().list.size()<=activityRef.get().pageIndex*activityRef.get().pageSize) {//只有加载更多的时候才走这里,减少一次加载失败的情况
                        activityRef.get().pageIndex--;
                    }
                    if(activityRef.get().list.size()<=0&& activityRef.get().cachedList.size()>0) {//第一次加载失败的时候,是有缓存的,但是后面再刷新或者加载更多如果失败没有缓存的
                        activityRef.get().list.clear();
                        activityRef.get().list.addAll(activityRef.get().cachedList);
                        activityRef.get().listAdapter.setNewData(activityRef.get().list);
                    }
                    if (activityRef.get().loadingMore) {
                        activityRef.get().listAdapter.loadMoreFail();
                    } else {
                        activityRef.get().listAdapter.loadMoreEnd();
                    }
                    CustomToast.showText(activityRef.get(), (String) msg.obj);
                    break;
            }

            // Both flags are cleared after any message, so a later message for the same request is
            // handled as a first load or a plain append.
            if (activityRef.get().loadingMore || activityRef.get().refreshing) {
                activityRef.get().loadingMore = false;
                activityRef.get().refreshing = false;
            }

            // The refresh and load-more animations are stopped whatever the result code.
            if (activityRef.get().refreshLayout.isRefreshing()) {
                activityRef.get().refreshLayout.finishRefresh();
            }

            if (activityRef.get().listAdapter.isLoading()) {
                activityRef.get().listAdapter.loadMoreComplete();
            }
            // The tips view shows its empty or error state only when the list has no entries. It
            // gets the result code and message either way.
            if(activityRef.get().list.size()==0){
                activityRef.get().tipsHelper.updateTips(true,msg.arg1,(String)msg.obj);
            }else {
                activityRef.get().tipsHelper.updateTips(false,msg.arg1,(String)msg.obj);
            }
        }
    }
}
