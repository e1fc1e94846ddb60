/*
 * Shows one media account's page: a header bound to a ZMT_single_box (title, editor, follower
 * count, description, avatar and a subscribe button) above a paged RecyclerView of that account's
 * ZMT_single articles. A pull-to-refresh or the adapter's load-more sets refreshing or loadingMore
 * and calls loadData, which asks WeixinMediaRepository for a page. The call's direct return may
 * fill the list at once, and FoundMyListHandler later applies the reply that arrives through a
 * Messenger, then clears both flags and stops the spinners. The subscribe button sends
 * StoreRequest with the opposite state, and FoundMySubscribeHandler flips the local state when the
 * reply succeeds. finish broadcasts a local change notice only if the net subscription state
 * moved.
 */
package cn.com.elrotor.mobile.wxhn.found;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.AnimationHelper;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_single;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_single_box;
import cn.com.elrotor.mobile.wxhn.follow.StoreRequest;
import cn.com.elrotor.mobile.wxhn.follow.WeixinMediaRepository;
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiangjiang168.hnzc.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Expects the account id in the "id" string extra; every page request for this screen is made with
 * it.
 */
public class FoundMyActivity extends BaseSlideBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private LinearLayout backLayout;
    private LinearLayout shareLayout;
    private LinearLayout headLayout;
    private ImageView headImage;
    private TextView nameText;
    private TextView editorText;
    private TextView hitsText;
    private TextView subscribeText;
    private TextView contentText;
    private RecyclerView recyclerView;
    private FoundSingleAdapter adapter;

    private SmartRefreshLayout refreshLayout;
    /**
     * Same list object the adapter is built with and later given through setNewData, so the
     * handlers clear and refill it in place and then hand it back to redraw.
     */
    private List<ZMT_single> items = new ArrayList<ZMT_single>();
    /**
     * Box the header currently shows; stays null until the first page arrives, and until then the
     * subscribe button does nothing for a logged-in user.
     */
    private ZMT_single_box currentBox;

    private View headView = null;

    /**
     * Zero-based index of the last page requested. Load-more raises it before asking, the handler
     * lowers it again when that page brings nothing so the next attempt asks for the same page,
     * and a successful refresh resets it to 0.
     */
    private int page = 0;
    /**
     * Reassigned from ApiConfig.pageSize at the end of every loadData call.
     */
    private int pageSize = ApiConfig.pageSize;
    /**
     * These two flags tell loadData and the reply handler whether the pending request is a refresh
     * or a load-more; the handler clears both after every reply, whatever its result code.
     */
    private boolean loadingMore = false;
    private boolean refreshing = false;
    private LinearLayout headContainer;
    private String accountId = "";
    /**
     * Flipped on each successful subscribe or unsubscribe, so it ends true only after an odd
     * number of changes: subscribe then unsubscribe leaves it false, and finish sends no
     * broadcast.
     */
    private boolean subscriptionChanged = false;

    /**
     * 加载页面内容
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_my);
        initViews();

        View mainLayout = findViewById(R.id.found_my_main_layout);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, mainLayout);
    }

    private void initViews() {
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default.
        this.accountId = this.getIntent().getStringExtra("id");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.found_my_smartLayout);
        recyclerView = (RecyclerView) findViewById(R.id.found_my_recyclerview);

        // Must run before the next lines: it creates the adapter the header is added to, and it
        // binds load-more to recyclerView, which has to be looked up already.
        setupListeners();

        headView = createHeadView();
        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
        // Fires the OnRefreshListener, so the first page loads through the same path as a manual
        // pull.
        refreshLayout.autoRefresh();

    }

    private void setupListeners() {
        // Paging comes from the adapter's load-more listener, so the refresh layout's own
        // load-more footer stays off.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshing = true;
                loadData();
            }
        });

        adapter = new FoundSingleAdapter(Glide.with(this), R.layout.item_found_read_layout, items);
        adapter.setOnLoadMoreListener(new RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request; the reply handler undoes this when the
                // page comes back empty or fails.
                page++;
                loadingMore = true;
                loadData();
            }
        }, recyclerView);

        adapter.openLoadAnimation(1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Hands the tapped article's url, title, id, image and abstract to
                // WebPageActivity, with position used directly as an index into items.
                Intent urlIntent = new Intent(FoundMyActivity.this, WebPageActivity.class);
                urlIntent.putExtra("url", items.get(position).getUrl());
                urlIntent.putExtra("title", items.get(position).getTitle());
                urlIntent.putExtra("id", items.get(position).getNewsID());
                urlIntent.putExtra("img", items.get(position).getImage());
                urlIntent.putExtra("content", items.get(position).getAbscontent());
                // The web page starts only after the 400 ms fade-scale animation to white
                // completes, and the window transition is set to none so this animation is the
                // only one shown.
                AnimationHelper.fadeScaleTransition(FoundMyActivity.this, view).setDuration(400L).setColor(cn.com.elrotor.loginutil.R.color.white).start(new AnimationHelper.CompletionCallback() {
                    @Override
                    public void onComplete() {
                        FoundMyActivity.this.startActivity(urlIntent);
                        FoundMyActivity.this.overridePendingTransition(0, 0);
                    }
                });
            }
        });
    }

    private View createHeadView() {
        // Inflated without a parent, so the header container is given the full screen width and
        // wrap-content height explicitly below.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_found_my_head, null);

        // 获取屏幕宽度
        int screenWidth = CommonHelper.getScreenWidth(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (view != null) {

            backLayout = (LinearLayout) view.findViewById(R.id.activity_found_my_back_ll);
            shareLayout = (LinearLayout) view.findViewById(R.id.activity_found_my_share_ll);
            backLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);

            headContainer = (LinearLayout) view.findViewById(R.id.activity_found_my_head_layout);
            headContainer.setLayoutParams(params);


            headLayout = (LinearLayout) view.findViewById(R.id.head_ll);
            headImage = (ImageView) view.findViewById(R.id.activity_found_my_head_iv);
            nameText = (TextView) view.findViewById(R.id.activity_found_my_head_name);
            contentText = (TextView) view.findViewById(R.id.activity_found_my_head_content);
            editorText = (TextView) view.findViewById(R.id.activity_found_my_head_zb);
            hitsText = (TextView) view.findViewById(R.id.activity_found_my_head_hits);
            subscribeText = (TextView) view.findViewById(R.id.activity_found_my_head_dy);
            subscribeText.setOnClickListener(this);

            return view;
        }

        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. The subscribe button needs a login; without one LoginActivity
        // opens for request 1001, and a successful result there reloads the page in
        // onActivityResult.
        switch (v.getId()) {
            case R.id.activity_found_my_back_ll:
                finish();
                break;
            case R.id.activity_found_my_head_dy:
                if (AppPrefs.isLoggedIn(this)) {
                    if (currentBox != null) {
                        // Sends the opposite of the current state: isstore 0 sends "1" and any
                        // other value sends "0". The header changes only when
                        // FoundMySubscribeHandler receives a success reply.
                        StoreRequest.setStoreState(FoundMyActivity.this, currentBox.getAbsid(), currentBox.getIsstore() == 0 ? "1" : "0", new Messenger(new FoundMySubscribeHandler(this)));
                    }

                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("isCallBack", true);
                    startActivityForResult(intent, 1001);
                }
                break;
        }
    }

    /**
     * A null box is ignored, and a box equal to currentBox is skipped so a repeated reply with the
     * same data does not rebind. Otherwise the box becomes currentBox, and the texts, avatar and
     * button are all refreshed from it.
     */
    private void bindBox(ZMT_single_box box) {
        if (box == null) {
            return;
        }

        if (currentBox != null) {
            if (box != null && box.equals(currentBox)) {
                return;
            }

        }

        currentBox = box;
        nameText.setText(currentBox.getAbstitle());
        editorText.setText("主编：" + currentBox.getEditor());
        hitsText.setText(currentBox.getCnt() + "关注");
        // The description is the box's content with its add text appended directly, with no
        // separator.
        contentText.setText(currentBox.getContent() + currentBox.getAdd());
        // The same default icon is used as the placeholder and as the error image.
        ImageLoadUtils.loadImage(Glide.with(getApplication().getApplicationContext()), currentBox.getAbsurl(), headImage, cn.com.elrotor.loginutil.R.mipmap.icon_zmt_defult, cn.com.elrotor.loginutil.R.mipmap.icon_zmt_defult);
        updateSubscribeButton();
    }

    private void updateSubscribeButton() {
        if (currentBox == null) {
            return;
        }
        // Only isstore 1 shows the subscribed label and style; any other value shows the subscribe
        // prompt.
        if (currentBox.getIsstore() == 1) {
            subscribeText.setText("已订阅");
            subscribeText.setBackgroundResource(R.drawable.zmt_dingyue_bg_no);
        } else {
            subscribeText.setText("订阅");
            subscribeText.setBackgroundResource(R.drawable.zmt_dingyue_bg);
        }
    }

    private void loadData() {
        // On refresh with articles already shown, only the Messenger reply replaces them, so the
        // old list stays visible in the meantime; with an empty list, the direct return fills the
        // list and the header at once.
        if (refreshing) {
            if (items != null && items.size() > 0) {
                WeixinMediaRepository.queryMediaPage(this, accountId, pageSize, 0, new Messenger(new FoundMyListHandler(this)));
            } else {
                items.clear();
                ZMT_single_box box = WeixinMediaRepository.queryMediaPage(this, accountId, pageSize, 0, new Messenger(new FoundMyListHandler(this)));
                if (box != null) {
                    items.addAll(box.list);
                    bindBox(box);
                    adapter.setNewData(items);
                }
            }
        } else {
            ZMT_single_box box = WeixinMediaRepository.queryMediaPage(this, accountId, pageSize, page, new Messenger(new FoundMyListHandler(this)));
            if (box != null && box.list.size() > 0) {
                // Appends only while the list holds fewer items than the pages asked for: with
                // pageSize 20 and page 1, a list of 20 is under 40, so the batch is added; at 40
                // it is not.
                if (items.size() < pageSize * (page + 1)) {
                    adapter.addData(box.list);
                }
            }
        }
        pageSize = ApiConfig.pageSize;
    }

    @Override
    public void finish() {
        super.finish();

        // Sent only if the net subscription state moved while this screen was open; see
        // subscriptionChanged.
        if (subscriptionChanged) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            Intent localIntent = new Intent("cn.com.elrotor.mobile.wxhn.zmt.dingyue.changed");
            localBroadcastManager.sendBroadcast(localIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login started for request 1001 reloads; header and list are fetched
        // again through the refresh path.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            refreshing = true;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 返数据处理
     */
    private static class FoundMyListHandler extends Handler {
        /**
         * Weak reference, so a pending request does not keep a closed activity alive; a reply
         * arriving after the activity is gone is dropped.
         */
        WeakReference<FoundMyActivity> activity;

        FoundMyListHandler(FoundMyActivity activity) {
            this.activity = new WeakReference<FoundMyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (activity.get() != null) {
                // Code 0 applies a page only when refreshing; 1 also appends a page on load-more;
                // 2 ends paging; -1 and -99 show msg.obj as a toast; 3 handles an empty result.
                // The bundle's "list" entry holds a list whose first element is the
                // ZMT_single_box.
                switch (msg.arg1) {
                    case 0:
                        if (activity.get().refreshing) {
                            Bundle bundle = msg.getData();
                            List<?> list = (List<?>) bundle.getParcelableArrayList("list").get(0);
                            ZMT_single_box box = (ZMT_single_box) list.get(0);
                            activity.get().items.clear();
                            activity.get().items.addAll(box.list);
                            // A successful refresh restarts paging at page 0 and turns load-more
                            // back on, which codes 2 and 3 can switch off.
                            activity.get().page = 0;
                            activity.get().bindBox(box);
                            activity.get().adapter.setNewData(activity.get().items);
                            activity.get().adapter.setEnableLoadMore(true);
                        }
                        break;
                    case 1:
                        if (activity.get().refreshing) {
                            Bundle bundle = msg.getData();
                            List<?> list = (List<?>) bundle.getParcelableArrayList("list").get(0);
                            ZMT_single_box box = (ZMT_single_box) list.get(0);
                            activity.get().items.clear();
                            activity.get().items.addAll(box.list);
                            activity.get().page = 0;
                            activity.get().bindBox(box);
                            activity.get().adapter.setNewData(activity.get().items);
                            activity.get().adapter.setEnableLoadMore(true);
                        } else {
                            Bundle bundle = msg.getData();
                            List<?> list = (List<?>) bundle.getParcelableArrayList("list").get(0);
                            ZMT_single_box box = (ZMT_single_box) list.get(0);
                            activity.get().adapter.addData(box.list);
                        }
                        break;
                    case 2: // 没有更多数据
                        // Undoes the page++ from the load-more request and stops further
                        // load-more, so reaching the end of the list no longer asks.
                        activity.get().page--;
                        CustomToast.showText(activity.get(), "没有更多了！");
                        activity.get().adapter.setEnableLoadMore(false);
                        break;
                    case -1:
                    case -99:
                        if (activity.get().loadingMore) {
                            // Rolls the page back only if that page added nothing: with pageSize
                            // 20 and page 1, a list still at 20 items (20 <= 20) returns page to
                            // 0, while a list of 25 keeps page 1.
                            if (activity.get().items.size() <= activity.get().page * activity.get().pageSize) {
                                activity.get().page--;
                            }
                        }
                        // A failed load-more leaves the footer in its retry state; a failed
                        // refresh ends the footer instead.
                        if (activity.get().loadingMore) {
                            activity.get().adapter.loadMoreFail();
                        } else {
                            activity.get().adapter.loadMoreEnd();
                        }
                        CustomToast.showText(activity.get(), (String) msg.obj);
                        break;
                    case 3: // 没有获取到数据
                        if (activity.get().loadingMore) {
                            activity.get().page--;
                            activity.get().adapter.setEnableLoadMore(false);
                        } else if (activity.get().refreshing) {
                            // An empty refresh still rebinds the header from the box in the reply
                            // and shows an empty list under it.
                            Bundle bundle = msg.getData();
                            List<?> list = (List<?>) bundle.getParcelableArrayList("list").get(0);
                            ZMT_single_box box = (ZMT_single_box) list.get(0);
                            activity.get().items.clear();
                            activity.get().page = 0;
                            activity.get().bindBox(box);
                            activity.get().adapter.setNewData(activity.get().items);
                        }
                        CustomToast.showText(activity.get(), "没有获取到信息！");
                        break;
                }

                // Both flags are cleared after every reply, so the next refresh or load-more is
                // judged on its own even after an error.
                if (activity.get().loadingMore || activity.get().refreshing) {
                    activity.get().loadingMore = false;
                    activity.get().refreshing = false;
                }

                // Stops whichever spinner is still running, covering codes whose branch did not
                // stop it.
                if (activity.get().refreshLayout.isRefreshing()) {
                    activity.get().refreshLayout.finishRefresh();
                }
                if (activity.get().adapter.isLoading()) {
                    activity.get().adapter.loadMoreComplete();
                }
            }

        }
    }


    /**
     * 返数据处理
     */
    private static class FoundMySubscribeHandler extends Handler {
        WeakReference<FoundMyActivity> activity;

        FoundMySubscribeHandler(FoundMyActivity activity) {
            this.activity = new WeakReference<FoundMyActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activity.get() != null) {
                // Only arg1 1 changes state: the local isstore flips between 0 and 1, an analytics
                // event is logged, subscriptionChanged is toggled and the button is redrawn. Every
                // reply, success or not, shows msg.obj as a toast. currentBox was non-null when
                // the request was sent.
                if (msg.arg1 == 1) {	//成功
                    if (activity.get().currentBox.getIsstore() == 0) {
                        activity.get().currentBox.setIsstore(1);
                        //umeng订阅+1
                        com.umeng.analytics.MobclickAgent.onEvent(activity.get(), "xhnh_detail_subscription_add");
                    } else {
                        activity.get().currentBox.setIsstore(0);
                        //umeng订阅-1
                        com.umeng.analytics.MobclickAgent.onEvent(activity.get(), "xhnh_detail_subscription_remove");
                    }
                    activity.get().subscriptionChanged = !activity.get().subscriptionChanged;
                    activity.get().updateSubscribeButton();
                }
                CustomToast.showText(activity.get(), (String) msg.obj);
            }
        }
    }
}
