/*
 * Lists the user's followed media accounts page by page and lets each row be subscribed or
 * unsubscribed in place. Pull-to-refresh or the adapter's load-more sets refreshing or loadingMore
 * and calls loadData, which asks ZmtMyFollowPager for a page; the direct return may fill the list
 * at once, and FoundMySubscriptionListHandler applies the reply sent through a Messenger, then
 * clears both flags. A row's subscribe button shows a progress dialog and sends StoreRequest, and
 * FoundMySubscriptionFollowHandler updates that row's state and icon. Tapping a row opens
 * FoundMyActivity for that account, and finish broadcasts a change notice when any row ends
 * unsubscribed.
 */
package cn.com.elrotor.mobile.wxhn.found;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_my_follow;
import cn.com.elrotor.mobile.wxhn.follow.StoreRequest;
import cn.com.elrotor.mobile.wxhn.follow.ZmtMyFollowPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiangjiang168.hnzc.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FoundMySubscriptionActivity extends BaseSlideBackActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private FoundMyFollowAdapter adapter;

    private SmartRefreshLayout refreshLayout;
    /**
     * Same list object the adapter is built with; the handlers edit it in place and pass it back
     * through setNewData.
     */
    private List<ZMT_my_follow> items = new ArrayList<>();

    /**
     * Zero-based index of the last page requested; raised before a load-more and lowered again
     * when that page yields nothing.
     */
    public int page = 0;
    private int pageSize = ApiConfig.pageSize;
    private boolean loadingMore = false;
    private boolean refreshing = false;
    /**
     * Dialog for the subscription change in flight; dismissProgress closes it, and so does every
     * list reply.
     */
    private ProgressDialog progressDialog;

    /**
     * 加载页面内容
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_my_subscription);
        View mainLayout = findViewById(R.id.found_my_subscription_main_layout);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, mainLayout);
        initViews();
    }

    private void initViews() {
        // Passing this as the listener routes the title bar's left button to onClick.
        initCommonTitleBar("推荐更多", this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.found_my_smartLayout);
        recyclerView = (RecyclerView) findViewById(R.id.found_my_recyclerview);

        // Creates the adapter, so it must run before setAdapter; it also binds load-more to
        // recyclerView, which has to be looked up first.
        setupListeners();

        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();

    }

    private void setupListeners() {
        // Load-more is driven by the adapter, so the refresh layout's own footer stays off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshing = true;
                loadData();
            }
        });

        adapter = new FoundMyFollowAdapter(Glide.with(this), R.layout.fragment_found_zmt_adapter_item, items);
        adapter.setOnLoadMoreListener(new RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadingMore = true;
                loadData();
            }
        }, recyclerView);

        adapter.openLoadAnimation(1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Only the row's subscribe button starts a change. The target is the opposite of
                // the row's state: state 1 sends 0, and any other value sends 1.
                if (view.getId() == R.id.fragment_found_zmt_adapter_item_dy){
                    if (items != null && items.size() > 0) {
                        if (AppPrefs.isLoggedIn(FoundMySubscriptionActivity.this)){
                            ZMT_my_follow box = items.get(position);
                            int targetState;

                            if (box.getState() == 1){
                                targetState = 0;
                                progressDialog = ProgressDialog.show(FoundMySubscriptionActivity.this, "", "取消订阅中，请稍候...");

                            }else{
                                targetState = 1;
                                progressDialog = ProgressDialog.show(FoundMySubscriptionActivity.this, "", "订阅中，请稍候...");
                            }

                            // The handler keeps the clicked view, target state and position, so
                            // the reply updates the row that was tapped.
                            StoreRequest.setStoreState(FoundMySubscriptionActivity.this, box.getZMT_ID(), String.valueOf(targetState), new Messenger(new FoundMySubscriptionFollowHandler(FoundMySubscriptionActivity.this, view, targetState, position)));
                        }else {
                            Intent intent = new Intent(FoundMySubscriptionActivity.this, LoginActivity.class);
                            intent.putExtra("isCallBack", true);
                            // A successful login comes back through onActivityResult with request
                            // 1001, which reloads the list.
                            startActivityForResult(intent, 1001);
                        }
                    }

                }

                // Runs for every child click, including taps that start no request.
                ImageLoadUtils.disableTemporarily(view);
                return false;
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                if (items != null && items.size() > 0) {
                    ZMT_my_follow box = items.get(position);
                    // FoundMyActivity reads the account id from the "id" extra.
                    Intent intent = new Intent(FoundMySubscriptionActivity.this, FoundMyActivity.class);
                    intent.putExtra("id", box.getZMT_ID());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Clears the field after dismissing, so later calls do nothing until a new dialog is shown.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_left:
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "xhnh_detail_subscription_back");
                finish();
                break;
        }
    }


    private void loadData() {
        // On refresh with rows already shown, only the Messenger reply replaces them; with none,
        // the direct return fills the list at once.
        if (refreshing) {
            if (items != null && items.size() > 0) {
                ZmtMyFollowPager.queryMyFollowPage(this, pageSize, 0, new Messenger(new FoundMySubscriptionListHandler(this)));
            } else {
                items.clear();
                items.addAll(ZmtMyFollowPager.queryMyFollowPage(this, pageSize, 0, new Messenger(new FoundMySubscriptionListHandler(this))));
                adapter.setNewData(items);
            }
        } else {
            List<ZMT_my_follow> list = ZmtMyFollowPager.queryMyFollowPage(this, pageSize, page, new Messenger(new FoundMySubscriptionListHandler(this)));
            if (list != null) {
                // Appends the direct return while rows are fewer than the pages asked for:
                // pageSize 20, page 2 and 40 rows gives 40 < 60, so the batch is added.
                if (items.size() < pageSize * (page + 1)) {
                    adapter.addData(list);
                }
            }
        }
        pageSize = ApiConfig.pageSize;
    }

    @Override
    public void finish() {
        super.finish();

        // Sends the change notice once if any row ends with state 0, whether it was unsubscribed
        // here or arrived that way; the loop stops at the first match.
        for (int i = 0; i < items.size(); i++){
            if (items.get(i).getState() == 0){
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
                Intent localIntent = new Intent("cn.com.elrotor.mobile.wxhn.zmt.dingyue.changed");
                localBroadcastManager.sendBroadcast(localIntent);
                break;
            }
        }

        overridePendingTransition(R.anim.slide_old_in_left, cn.com.elrotor.mobile.tips.R.anim.slide_out_right);
    }

    /**
     * 返数据处理
     */
    private class FoundMySubscriptionListHandler extends Handler {
        WeakReference<FoundMySubscriptionActivity> activity;

        FoundMySubscriptionListHandler(FoundMySubscriptionActivity activity) {
            this.activity = new WeakReference<FoundMySubscriptionActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every list reply also closes an open subscription progress dialog.
            dismissProgress();

            // Same result codes as the account page's list handler, except that the first element
            // of the bundle's "list" entry is the ZMT_my_follow list itself.
            switch (msg.arg1) {
                case 0:
                    if (activity.get().refreshing) {
                        Bundle bundle = msg.getData();
                        List<ZMT_my_follow> list = (List<ZMT_my_follow>) bundle.getParcelableArrayList("list").get(0);
                        activity.get().items.clear();
                        activity.get().items.addAll(list);
                        // A refresh restarts paging at 0 and turns load-more back on.
                        activity.get().page = 0;
                        activity.get().adapter.setNewData(activity.get().items);
                        activity.get().adapter.setEnableLoadMore(true);
                    }
                    break;
                case 1:
                    if (activity.get().refreshing) {
                        Bundle bundle = msg.getData();
                        List<ZMT_my_follow> list = (List<ZMT_my_follow>) bundle.getParcelableArrayList("list").get(0);
                        activity.get().items.clear();
                        activity.get().items.addAll(list);
                        activity.get().page = 0;
                        activity.get().adapter.setNewData(activity.get().items);
                        activity.get().adapter.setEnableLoadMore(true);
                    } else {
                        Bundle bundle = msg.getData();
                        List<ZMT_my_follow> list = (List<ZMT_my_follow>) bundle.getParcelableArrayList("list").get(0);
                        activity.get().adapter.addData(list);
                    }
                    break;
                case 2: // 没有更多数据
                    // Undoes the load-more page++ and stops further load-more.
                    activity.get().page--;
                    activity.get().adapter.setEnableLoadMore(false);
                    CustomToast.showText(activity.get(), "没有更多了！");
                    break;
                case -1:
                case -99:
                    if (activity.get().loadingMore) {
                        // Rolls the page back only when that page added no rows: pageSize 20, page
                        // 1 and 20 rows gives 20 <= 20, so page returns to 0.
                        if (activity.get().items.size() <= activity.get().page * activity.get().pageSize) {
                            activity.get().page--;
                        }
                    }
                    CustomToast.showText(activity.get(), (String) msg.obj);
                    // Any error also turns load-more off until a later refresh succeeds.
                    activity.get().adapter.setEnableLoadMore(false);
                    break;
                case 3: // 没有获取到数据
                    // An empty load-more ends the footer; an empty refresh clears the rows and
                    // starts again at page 0.
                    if (activity.get().loadingMore) {
                        activity.get().page--;
                        activity.get().adapter.loadMoreEnd();
                    } else if (activity.get().refreshing) {
                        activity.get().items.clear();
                        activity.get().adapter.notifyDataSetChanged();
                        activity.get().page = 0;
                    }
                    CustomToast.showText(activity.get(), (String) msg.obj);
                    break;
            }
            // Both flags are cleared after each reply, so the next request is judged on its own
            // even after an error.
            if (activity.get().loadingMore || activity.get().refreshing) {
                activity.get().loadingMore = false;
                activity.get().refreshing = false;
            }

            // Stops whichever spinner is still running.
            if (activity.get().refreshLayout.isRefreshing()) {
                activity.get().refreshLayout.finishRefresh();
            }
            if (activity.get().adapter.isLoading()) {
                activity.get().adapter.loadMoreComplete();
            }
        }
    }

    /**
     * 处理订阅
     */
    private class FoundMySubscriptionFollowHandler extends Handler {
        WeakReference<FoundMySubscriptionActivity> activity;
        View itemView;
        /**
         * Row position and requested state, fixed when the button was tapped.
         */
        int position = 0;
        int targetState = 1;

        FoundMySubscriptionFollowHandler(FoundMySubscriptionActivity activity, View itemView, int targetState, int position) {
            this.activity = new WeakReference<>(activity);
            this.itemView = itemView;
            this.targetState = targetState;
            this.position = position;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            activity.get().dismissProgress();

            // Codes -99, -1 and 3 end quietly with only the dialog closed; 1 stores the target
            // state on the row and swaps its icon through the adapter; any other code shows
            // msg.obj as a toast.
            switch (msg.arg1) {
                case -99:
                case -1:
                case 3:
                    break;
                case 1: // 操作成功
                    int rid;
                    // Target 0 leaves the row unsubscribed, so it gets the unfollow icon; target 1
                    // gets the follow icon.
                    if (targetState == 0){
                        rid = R.mipmap.icon_unfollow;
                        items.get(position).setState(0);
                        com.umeng.analytics.MobclickAgent.onEvent(mContext, "xhnh_my_subscription_add");
                    }else{
                        rid = R.mipmap.icon_follow;
                        items.get(position).setState(1);
                        com.umeng.analytics.MobclickAgent.onEvent(mContext, "xhnh_my_subscription_remove");
                    }
                    activity.get().adapter.updateFollowState(itemView, rid);

                    break;

                default:
                    CustomToast.showText(activity.get(), (String) msg.obj);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login started for request 1001 and ending with RESULT_OK reloads the list.
        if (requestCode == 1001) {
            //登录
            if (resultCode == RESULT_OK) {
                refreshing = true;
                this.refreshLayout.autoRefresh();
            }
        }
    }
}
