/*
 * Shows a pull-to-refresh, paged list of ZMT_no_follow entries and lets a logged-in user subscribe
 * to or unsubscribe from each one. The refresh and load-more callbacks set the refreshing or
 * loadingMore flag and then call loadData. loadData asks ZmtNoFollowPager for a page and passes a
 * Messenger that wraps a new ListHandler. ListHandler applies the reply according to its msg.arg1
 * code and clears both flags. Tapping a subscribe button shows a progress dialog and calls
 * StoreRequest.setStoreState with a SubscribeHandler, which updates that row's state and icon.
 * When the screen finishes, it sends a local broadcast if any entry is left with state 1.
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
import android.widget.AdapterView;
import android.widget.ImageButton;

import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.wxhn.follow.StoreRequest;
import cn.com.elrotor.mobile.wxhn.follow.ZmtNoFollowPager;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_no_follow;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xiangjiang168.hnzc.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FoundNoSubscriptionActivity extends BaseSlideBackActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter at construction. Refreshes clear and refill this same
     * instance, so setNewData keeps the adapter pointed at it.
     */
    private List<ZMT_no_follow> subscriptions = new ArrayList<>();
    private FoundNoFollowAdapter adapter;
    /**
     * Dialog shown while a subscribe or unsubscribe request runs. dismissProgressDialog sets it
     * back to null, so a repeated dismiss does nothing.
     */
    private ProgressDialog progressDialog;
    private ImageButton titleLeftButton, titleRightButton;
    private FontTextView titleText;

    /**
     * Zero-based index of the last page requested. Load-more increments it before asking,
     * ListHandler decrements it when that page fails or brings nothing, and a successful refresh
     * resets it to 0.
     */
    public int page = 0;
    /**
     * Page size passed to ZmtNoFollowPager. It is set again from ApiConfig.pageSize after every
     * load.
     */
    private int pageSize = cn.com.elrotor.mobile.network.apiconfig.ApiConfig.pageSize;
    /**
     * Tells loadData and ListHandler which kind of request is in flight. ListHandler clears both
     * after every reply it handles.
     */
    private boolean loadingMore = false, refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_my_subscription);
        // Adds top padding to the root layout so its content stays clear of the transparent status
        // bar.
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.found_my_subscription_main_layout));
        initViews();
    }

    /**
     * initListeners must run before setAdapter because it is what creates the adapter. autoRefresh
     * then fires the refresh listener, which makes the first load.
     */
    private void initViews() {
        // Passes this activity as the title bar's click listener, so the left button reaches
        // onClick.
        initCommonTitleBar("未订阅", this);
        refreshLayout = findViewById(R.id.found_my_smartLayout);
        recyclerView = findViewById(R.id.found_my_recyclerview);
        initListeners();
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }

    private void initListeners() {
        // Turns off the refresh layout's own load-more; paging is driven by the adapter's
        // load-more listener instead.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshing = true;
                loadData();
            }
        });
        adapter = new FoundNoFollowAdapter(Glide.with(this), R.layout.fragment_found_zmt_adapter_item, subscriptions);
        adapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves to the next page before loading, so loadData requests that page.
                // ListHandler rolls the index back if no data comes.
                page++;
                loadingMore = true;
                loadData();
            }
        }, recyclerView);
        adapter.openLoadAnimation(1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Only the subscribe button reacts, and only when the list holds entries, so
                // position can index into it.
                if (view.getId() == R.id.fragment_found_zmt_adapter_item_dy
                        && subscriptions != null && subscriptions.size() > 0) {
                    // Anonymous users are sent to LoginActivity with request code 1001.
                    // onActivityResult refreshes the list when login succeeds.
                    if (AppPrefs.isLoggedIn(FoundNoSubscriptionActivity.this)) {
                        // The requested state is the opposite of the current one. An entry with
                        // state 1 asks for 0 (unsubscribe); any other state, for example 0, asks
                        // for 1 (subscribe).
                        int targetState = 0;
                        ZMT_no_follow zmt = subscriptions.get(position);
                        if (zmt.getState() == 1) {
                            progressDialog = ProgressDialog.show(FoundNoSubscriptionActivity.this, "", "取消订阅中，请稍候...");
                            targetState = 0;
                        } else {
                            progressDialog = ProgressDialog.show(FoundNoSubscriptionActivity.this, "", "订阅中，请稍候...");
                            targetState = 1;
                        }

                        // The handler keeps the tapped view, the target state and the position, so
                        // the reply can update exactly that row.
                        Messenger messenger = new Messenger(new SubscribeHandler(FoundNoSubscriptionActivity.this, view, targetState, position));
                        StoreRequest.setStoreState(FoundNoSubscriptionActivity.this, zmt.getZMT_ID(), String.valueOf(targetState), messenger);
                    } else {
                        Intent intent = new Intent(FoundNoSubscriptionActivity.this, LoginActivity.class);
                        intent.putExtra("isCallBack", true);
                        startActivityForResult(intent, 1001);
                    }
                }
                ImageLoadUtils.disableTemporarily(view);
                return false;
            }
        });

        // Tapping a row, outside the subscribe button, opens FoundMyActivity with the entry's
        // ZMT_ID under "id".
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                if (subscriptions == null || subscriptions.size() <= 0) return;
                ZMT_no_follow zmt = subscriptions.get(position);
                Intent intent = new Intent(FoundNoSubscriptionActivity.this, FoundMyActivity.class);
                intent.putExtra("id", zmt.getZMT_ID());
                startActivity(intent);
            }
        });

    }

    /**
     * Called by both handlers when a reply arrives, whether or not a dialog is showing.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left button is handled; it goes through finish, which also sends
        // the change broadcast.
        if (v.getId() == R.id.common_left) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (subscriptions == null || subscriptions.size() <= 0) return;
        // Looks the entry up by the row id cast to int, then opens FoundMyActivity for it.
        ZMT_no_follow zmt = subscriptions.get((int) id);
        Intent intent = new Intent(FoundNoSubscriptionActivity.this, FoundMyActivity.class);
        intent.putExtra("id", zmt.getZMT_ID());
        startActivity(intent);
    }

    /**
     * A refresh of a non-empty list requests page 0 and leaves updating to ListHandler. A refresh
     * of an empty list also shows at once whatever queryNoFollowPage returns directly. Load-more
     * requests the current page and appends the returned list only while fewer than
     * pageSize*(page+1) entries are held. For example, with pageSize 10 and page 1, the list is
     * appended only if it holds fewer than 20 entries.
     */
    private void loadData() {
        if (refreshing) {
            if (subscriptions != null && subscriptions.size() > 0) {
                Messenger messenger = new Messenger(new ListHandler(this));
                ZmtNoFollowPager.queryNoFollowPage(this, pageSize, 0, messenger);
            } else {
                subscriptions.clear();
                Messenger messenger = new Messenger(new ListHandler(this));
                List<ZMT_no_follow> list = ZmtNoFollowPager.queryNoFollowPage(this, pageSize, 0, messenger);
                subscriptions.addAll(list);

                adapter.setNewData(subscriptions);
            }
        } else {
            Messenger messenger = new Messenger(new ListHandler(this));
            List<ZMT_no_follow> list = ZmtNoFollowPager.queryNoFollowPage(this, pageSize, page, messenger);
            if (list != null) {
                if (subscriptions.size() < pageSize * (page + 1)) {
                    adapter.addData(list);
                }
            }
        }
        pageSize = cn.com.elrotor.mobile.network.apiconfig.ApiConfig.pageSize;
    }

    /**
     * An inner class, so it can call the activity's dismissProgressDialog directly. It reads and
     * writes the activity's state through activityRef.
     */
    private class ListHandler extends Handler {
        WeakReference<FoundNoSubscriptionActivity> activityRef;

        ListHandler(FoundNoSubscriptionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgressDialog();
            // msg.arg1 selects the case. -99 and -1 are failures, 0 and 1 carry data, 2 means no
            // more pages, and 3 shows the text in msg.obj.
            switch (msg.arg1) {
                case -99://刷新失败
                case -1:
                    // On a failed load-more, the requested page did not arrive if the list holds
                    // at most page*pageSize entries, so page is rolled back. For example, with
                    // pageSize 10, page 2 and 20 entries, 20 <= 20, so page returns to 1.
                    if (activityRef.get().loadingMore && activityRef.get().subscriptions.size() <= activityRef.get().page * activityRef.get().pageSize) {
                        activityRef.get().page--;
                    }
                    CustomToast.showText(activityRef.get(), (String) msg.obj);
                    // Load-more stays off after a failure until a successful refresh turns it back
                    // on.
                    activityRef.get().adapter.setEnableLoadMore(false);
                    break;
                case 0://刷新成功
                    // Code 0 is applied only to a refresh; it is ignored during load-more.
                    if (activityRef.get().refreshing) {
                        // The data travels as a parcelable array list under "list", whose first
                        // element is the entry list itself.
                        List<?> result = msg.getData().getParcelableArrayList("list");
                        List<ZMT_no_follow> list = (List<ZMT_no_follow>) result.get(0);
                        activityRef.get().subscriptions.clear();
                        activityRef.get().subscriptions.addAll(list);
                        activityRef.get().page = 0;
                        activityRef.get().adapter.setNewData(activityRef.get().subscriptions);
                        activityRef.get().adapter.setEnableLoadMore(true);
                    }
                    break;
                case 1://加载成功
                    // Code 1 replaces the list on a refresh and appends the page on a load-more.
                    if (activityRef.get().refreshing) {
                        List<?> result = msg.getData().getParcelableArrayList("list");
                        List<ZMT_no_follow> list = (List<ZMT_no_follow>) result.get(0);
                        activityRef.get().subscriptions.clear();
                        activityRef.get().subscriptions.addAll(list);
                        activityRef.get().page = 0;
                        activityRef.get().adapter.setNewData(activityRef.get().subscriptions);
                        activityRef.get().adapter.setEnableLoadMore(true);
                    } else {

                        List<?> result = msg.getData().getParcelableArrayList("list");
                        List<ZMT_no_follow> list = (List<ZMT_no_follow>) result.get(0);
                        activityRef.get().adapter.addData(list);
                    }
                    break;
                case 2://加载更多，没有数据了
                    // No more data, so the page index goes back to the last page that had data and
                    // load-more is disabled.
                    activityRef.get().page--;
                    CustomToast.showText(activityRef.get(), "没有更多了！");
                    activityRef.get().adapter.setEnableLoadMore(false);
                    break;
                case 3:
                    // Code 3 during load-more rolls the page back and marks the end of loading.
                    // During a refresh it empties the list. Both paths toast msg.obj.
                    if (activityRef.get().loadingMore) {
                        activityRef.get().page--;
                        activityRef.get().adapter.loadMoreEnd();
                    } else {
                        if (activityRef.get().refreshing) {
                            activityRef.get().subscriptions.clear();
                            activityRef.get().page = 0;
                            activityRef.get().adapter.setNewData(activityRef.get().subscriptions);
                        }
                    }
                    CustomToast.showText(activityRef.get(), (String) msg.obj);
                    break;
            }

            // Clears both flags after every code, so the next refresh or load-more starts clean.
            if (activityRef.get().loadingMore || activityRef.get().refreshing) {
                activityRef.get().loadingMore = false;
                activityRef.get().refreshing = false;
            }
            // Stops the pull-to-refresh animation and the load-more footer whatever the reply code
            // was.
            if (activityRef.get().refreshLayout.isRefreshing())
                activityRef.get().refreshLayout.finishRefresh();

            if (activityRef.get().adapter.isLoading()) {
                activityRef.get().adapter.loadMoreComplete();
            }
        }
    }

    /**
     * Applies the reply to one subscribe tap using the row view, target state and position
     * captured when the request was made.
     */
    private class SubscribeHandler extends Handler {
        WeakReference<FoundNoSubscriptionActivity> activityRef;
        View itemView;
        int targetState = 1;
        int position = 0;

        SubscribeHandler(FoundNoSubscriptionActivity activity, View itemView, int targetState, int position) {
            activityRef = new WeakReference<>(activity);
            this.itemView = itemView;
            this.targetState = targetState;
            this.position = position;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            activityRef.get().dismissProgressDialog();
            switch (msg.arg1) {
                case -99:
                case -1:
                    CustomToast.showText(activityRef.get(), (String) msg.obj);
                    break;
                case 1:
                    // On success, both the model's state and the row icon follow targetState. For
                    // example, target 0 sets state 0 and shows icon_unfollow.
                    int icon = R.mipmap.icon_follow;
                    if (targetState == 0) {
                        icon = R.mipmap.icon_unfollow;
                        subscriptions.get(position).setState(0);
                    } else {
                        icon = R.mipmap.icon_follow;
                        subscriptions.get(position).setState(1);
                    }
                    activityRef.get().adapter.updateFollowState(itemView, icon);
                    CustomToast.showText(activityRef.get(), (String) msg.obj);
                    break;
                case 3:
                    CustomToast.showText(activityRef.get(), (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * After finishing, scans for any entry with state 1. If one is found, it sends the local
     * broadcast that FoundReadFragment listens for to reload its list.
     */
    @Override
    public void finish() {
        super.finish();
        boolean shouldNeedRefresh = false;
        for (int i = 0; i < subscriptions.size(); i++) {
            if (subscriptions.get(i).getState() == 1) {
                shouldNeedRefresh = true;
                break;
            }
        }
        if (shouldNeedRefresh) {
            Intent intent = new Intent("cn.com.elrotor.mobile.wxhn.zmt.dingyue.changed");
            LocalBroadcastManager.getInstance(FoundNoSubscriptionActivity.this).sendBroadcast(intent);
        }
        // Plays the slide-out transition, paired with this activity's slide-back behaviour.
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the login screen started with request 1001 sets refreshing and
        // reloads, so the list reflects the logged-in user.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            refreshing = true;
            refreshLayout.autoRefresh();
        }
    }
}
