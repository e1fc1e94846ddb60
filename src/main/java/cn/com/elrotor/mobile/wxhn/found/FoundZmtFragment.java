/*
 * Shows the self-media page: a header strip of the user's followed accounts, a recycler list of
 * recommended accounts with follow buttons, and a footer linking to fuller lists. Pull-to-refresh,
 * the reload icon, a local broadcast and an RxBus event all end in refreshLayout.autoRefresh,
 * whose listener calls refreshAll to query both pagers. Each pager returns a list at once and
 * later posts results to a Messenger-backed handler. That handler refills the shared lists,
 * redraws the header or resets the adapter, and finishes the refresh. Follow taps send a store
 * request whose handler updates the item state and the button icon.
 */
package cn.com.elrotor.mobile.wxhn.found;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.mobile.commonutil.base.BaseFragment;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.c.a.EnabledFlag;
import cn.com.elrotor.mobile.commonutil.util.AnimationHelper;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.tips.NoNetworkActivity;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_my_follow;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_no_follow;
import cn.com.elrotor.mobile.wxhn.follow.StoreRequest;
import cn.com.elrotor.mobile.wxhn.follow.ZmtMyFollowPager;
import cn.com.elrotor.mobile.wxhn.follow.ZmtNoFollowPager;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xiangjiang168.hnzc.R;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 自媒体页面
 */
public class FoundZmtFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    //描述：常用数据
    private TextView moreTextView;
    private ImageView reloadIcon;
    private ImageView noNetworkIcon;
    private RecyclerView recyclerView;
    private FoundNoFollowAdapter recommendAdapter;

    /**
     * Holds the list returned by ZmtMyFollowPager. MyFollowResultHandler clears and refills this
     * same object in place, so loadMyFollows must have assigned it before a reply arrives.
     */
    private List<ZMT_my_follow> myFollows;
    private SmartRefreshLayout refreshLayout;
    private ViewFlipper footFlipper, loadFlipper;
    private ImageView subscriptionAllIcon;
    private LayoutInflater inflater;
    private LinearLayout myFollowContainer;
    private LinearLayout moreFollowLayout;
    /**
     * Width of each header cell: a quarter of the screen width after subtracting the x20
     * dimension, e.g. (1080 - 40) / 4 = 260 pixels.
     */
    private int itemWidth = 0;
    private ProgressDialog progressDialog;

    //描述：头部
    private View headView = null;
    private View footView = null;
    private LinearLayout headLayout;

    /**
     * Backing list of recommendAdapter. The handlers replace its contents and pass the same object
     * to setNewData, and the click listeners index into it by position.
     */
    private List<ZMT_no_follow> recommendList = new ArrayList<>();

    /**
     * Copy of the recommendations returned directly by the last loadRecommends call.
     * MyFollowResultHandler uses it to fill an empty recommend list when the followed-accounts
     * request fails.
     */
    private List<ZMT_no_follow> cachedRecommendList = new ArrayList<>();

    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver dingyueReceiver = null;
    CompositeDisposable disposables;

    static FoundZmtFragment newInstance() {
        FoundZmtFragment fragment = new FoundZmtFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built, and the receiver and RxBus subscription set up, only on the first
        // call. Later calls reuse contentView, so those listeners are registered once.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_found_zmt, container, false);
            initViews();
            registerDingyueReceiver();
            subscribeRxBus();
        }

        // A view can have only one parent, so the retained contentView is detached from any
        // container it was left in before it is returned again.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private void initViews() {
        int dx = (int) getActivity().getResources().getDimension(cn.com.elrotor.loginutil.R.dimen.x20);
        itemWidth = (CommonHelper.getScreenWidth(getActivity()) - dx) / 4;
        inflater = LayoutInflater.from(getActivity());
        if (null != contentView) {
            refreshLayout = contentView.findViewById(R.id.found_zmt_smartLayout);
            recyclerView = contentView.findViewById(R.id.found_zmt_recyclerview);

            loadFlipper = contentView.findViewById(R.id.vf_load);
            // Child 0 is the normal content; updateEmptyState switches to child 1 when both lists
            // are empty.
            loadFlipper.setDisplayedChild(0);

            reloadIcon = contentView.findViewById(R.id.tv_reload);
            reloadIcon.setOnClickListener(this);
            noNetworkIcon = contentView.findViewById(cn.com.elrotor.loginutil.R.id.iv_top_no_network);
            noNetworkIcon.setOnClickListener(this);

            // setupListeners must run before addHeadView and addFootView, because it creates
            // recommendAdapter and those methods add header and footer views to it.
            setupListeners();
            addHeadView();
            addFootView();

            recyclerView.setAdapter(recommendAdapter);
            // Starts the first load through the refresh listener set in setupListeners, which
            // calls refreshAll.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 方法描述：添加头部
     */
    private void addHeadView() {
        headView = createHeadView();
        recommendAdapter.addHeaderView(headView);
    }

    /**
     * 方法描述：添加尾部
     */
    private void addFootView() {
        footView = inflater.inflate(R.layout.fragment_found_zmt_footer_layout, null);
        footFlipper = footView.findViewById(R.id.vf_list_foot);
        moreTextView = footView.findViewById(R.id.tv_more);
        subscriptionAllIcon = footView.findViewById(R.id.iv_dingyue_all);
        moreTextView.setOnClickListener(this);
        recommendAdapter.addFooterView(footView);
    }

    private void setupListeners() {
        // Only pull-down refresh is used. Load-more is off, so every load queries from offset 0.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshAll();
            }
        });
        // Built on recommendList itself, so what the adapter displays is whatever that list holds
        // after in-place changes.
        recommendAdapter = new FoundNoFollowAdapter(Glide.with(this), R.layout.fragment_found_zmt_adapter_item, recommendList);
        recommendAdapter.openLoadAnimation(1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.fragment_found_zmt_adapter_item_dy) {
                // The tap is acted on only when the list has items. The requested state is the
                // opposite of the item's current one, e.g. current state 1 sends "0" to
                // unsubscribe, and any other state sends "1".
                if (null != recommendList && recommendList.size() > 0) {
                    if (AppPrefs.isLoggedIn(getActivity())) {
                        ZMT_no_follow model = recommendList.get(position);
                        int state = 0;
                        if (model.getState() == 1) {
                            progressDialog = ProgressDialog.show(getActivity(), "", "取消订阅中，请稍候...");
                            state = 0;
                        } else {
                            progressDialog = ProgressDialog.show(getActivity(), "", "订阅中，请稍候...");
                            state = 1;
                        }
                        // The handler keeps the tapped button view, the requested state and the
                        // position, so it can update that row once the request replies.
                        StoreRequest.setStoreState(getActivity(), model.getZMT_ID(), String.valueOf(state),
                                new Messenger(new FollowResultHandler(FoundZmtFragment.this, view, state, position)));

                    } else {
                        // Not logged in: opens login with request code 1001, and onActivityResult
                        // refreshes the page when login returns RESULT_OK.
                        Intent loadIntent = new Intent(getActivity(), LoginActivity.class);
                        loadIntent.putExtra("isCallBack",true);
                        FoundZmtFragment.this.startActivityForResult(loadIntent,1001);
                    }
                }
            }
            ImageLoadUtils.disableTemporarily(view);
            return false;
        });
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            ZMT_no_follow model = recommendList.get(position);
            Intent intent = new Intent(getActivity(), FoundMyActivity.class);
            intent.putExtra("id", model.getZMT_ID());
            // The detail screen is started only when the 400 ms transition completes, and
            // overridePendingTransition(0, 0) suppresses the default activity animation on top of
            // it.
            AnimationHelper.fadeScaleTransition(getActivity(), view).setDuration(400L)
                    .setColor(cn.com.elrotor.loginutil.R.color.white)
                    .start(new AnimationHelper.CompletionCallback() {
                        @Override
                        public void onComplete() {
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(0, 0);
                        }
                    });
            ImageLoadUtils.disableTemporarily(view);
        });
    }

    /**
     * 描述：头部 View
     */
    private View createHeadView() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_found_zmt_head, null);

        // The header row is sized to the full screen width; the followed-account cells added
        // inside it are each itemWidth wide.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonHelper.getScreenWidth(getActivity()), LinearLayout.LayoutParams.WRAP_CONTENT);

        if (null != headView) {
            headLayout = headView.findViewById(R.id.fragment_found_zmt_head_layout);
            headLayout.setLayoutParams(params);

            myFollowContainer = headView.findViewById(R.id.fragment_found_zmt_my_dy);
            moreFollowLayout = headView.findViewById(R.id.fragment_found_zmt_more_dy);
            moreFollowLayout.setOnClickListener(this);
            return headView;
        }
        return null;
    }

    /**
     * 方法描述：获取我的订阅自媒体
     */
    private void loadMyFollows() {
        // Queries the first page (offset 0, ApiConfig.pageSize entries). The list returned at once
        // is drawn right away, and MyFollowResultHandler later refills it from the Messenger
        // reply.
        myFollows = ZmtMyFollowPager.queryMyFollowPage(getActivity(),
                ApiConfig.pageSize, 0, new Messenger(new FoundZmtFragment.MyFollowResultHandler(FoundZmtFragment.this)));

        refreshMyFollowViews();
    }

    /**
     * 方法描述：获取推荐的自媒体
     */
    private void loadRecommends() {
        // The cache is cleared and refilled from the list the pager returns at once. recommendList
        // itself changes only when RecommendResultHandler receives data.
        cachedRecommendList.clear();
        List<ZMT_no_follow> tempList = ZmtNoFollowPager.queryNoFollowPage(getActivity(),
                ApiConfig.pageSize, 0, new Messenger(new FoundZmtFragment.RecommendResultHandler(FoundZmtFragment.this)));
        cachedRecommendList.addAll(tempList);
    }


    private void refreshAll() {
        loadMyFollows();
        loadRecommends();
    }

    private void updateEmptyState() {
        // The empty-state child is shown only when both lists are empty; one non-empty list is
        // enough to show content. This runs from MyFollowResultHandler after every reply.
        if (recommendList.size() == 0 && myFollows.size() == 0) {
            loadFlipper.setDisplayedChild(1);
        } else {
            loadFlipper.setDisplayedChild(0);
        }
    }

    private void refreshMyFollowViews(){
        // Every call rebuilds all header cells from scratch, so the position captured by each
        // MyFollowClickListener matches the current order of myFollows.
        myFollowContainer.removeAllViews();
        if (null != myFollows && myFollows.size() > 0) {
            for (int position = 0; position < myFollows.size(); position++) {
                View convertView = inflater.inflate(R.layout.fragment_found_zmt_my_dy_item, null);
                // Each cell is itemWidth wide, so four cells fill the screen width left after the
                // x20 margin.
                ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(itemWidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                myFollowContainer.addView(convertView, params);
                convertView.setOnClickListener(new MyFollowClickListener(position));
                ImageView imageView = convertView.findViewById(R.id.fragment_found_zmt_my_dy_thumb);
                TextView textView = convertView.findViewById(R.id.fragment_found_zmt_my_dy_name);
                textView.setText(myFollows.get(position).getTitle());
                Glide.with(getActivity()).load(myFollows.get(position).getPicurl()).fitCenter().dontAnimate().
                        placeholder(cn.com.elrotor.loginutil.R.mipmap.icon_zmt_defult).error(cn.com.elrotor.loginutil.R.mipmap.icon_zmt_defult).into(imageView);
            }
        }
    }
    /**
     * Opens the detail screen for the followed account at the position captured when its cell was
     * built.
     */
    private class MyFollowClickListener implements View.OnClickListener {
        private int position = 0;

        private MyFollowClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), FoundMyActivity.class);
            intent.putExtra("id",myFollows.get(this.position).getZMT_ID());
            getActivity().startActivity(intent);
        }
    }
    /**
     * Handles replies from ZmtNoFollowPager. It holds the fragment only weakly, so a reply that
     * arrives after the fragment has been collected does nothing.
     */
    private static class RecommendResultHandler extends Handler{
        WeakReference<FoundZmtFragment> fragmentRef;

        RecommendResultHandler(FoundZmtFragment fragment) {
            this.fragmentRef = new WeakReference<FoundZmtFragment>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (null != fragmentRef.get()) {
                // -99 and -1 show the message text and leave the list as is. 0 and 1 replace the
                // list, 2 shows a no-more toast, and 3 empties the list and switches the footer to
                // its alternate child.
                switch (message.arg1) {
                    case -99:
                        CustomToast.showText(fragmentRef.get().getActivity(),(String)message.obj);
                        break;
                    case -1:    // 如果刷新时失败了，则不改变列表布局
                        CustomToast.showText(fragmentRef.get().getActivity(),(String)message.obj);
                        break;
                    case 0:
                    case 1:
                        fragmentRef.get().hideSubscriptionFlipper();
                        // The bundle holds a parcelable array list whose first element is itself
                        // the whole list of recommendations.
                        List<ZMT_no_follow> list = (List<ZMT_no_follow>) message.getData().getParcelableArrayList("list").get(0);
                        fragmentRef.get().recommendList.clear();
                        fragmentRef.get().recommendList.addAll(list);
                        fragmentRef.get().recommendAdapter.setNewData(fragmentRef.get().recommendList);
                        break;
                    case 2:
                        CustomToast.showText(fragmentRef.get().getActivity(),"没有更多了！");
                        break;
                    case 3:
                        // An empty result shows the footer's second child and the subscribe-all
                        // icon; a data result hides them again.
                        fragmentRef.get().showSubscriptionFlipper();
                        fragmentRef.get().recommendList.clear();
                        fragmentRef.get().recommendAdapter.setNewData(fragmentRef.get().recommendList);
                        break;
                }
                // Runs after every code, unknown ones included, so any reply ends the refresh
                // indicator if it is showing.
                if (fragmentRef.get().refreshLayout.isRefreshing()) {
                    fragmentRef.get().refreshLayout.finishRefresh();
                }
            }
        }
    }

    /**
     * Handles replies from ZmtMyFollowPager using the same arg1 codes as the recommend handler.
     * Like that handler, it holds the fragment weakly.
     */
    private static class MyFollowResultHandler extends Handler {
        WeakReference<FoundZmtFragment> fragmentRef;

        MyFollowResultHandler(FoundZmtFragment fragment) {
            this.fragmentRef = new WeakReference<FoundZmtFragment>(fragment);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (null != fragmentRef.get()) {
                switch (msg.arg1) {
                    case -99:
                    case -1:
                        // 推荐列表为空时使用缓存的推荐列表
                        if (fragmentRef.get().recommendList.size() <= 0 && fragmentRef.get().cachedRecommendList.size() > 0) {
                            // The cached list comes from the direct return of the last
                            // loadRecommends. It is copied in only when the live list is empty, so
                            // loaded recommendations are never overwritten.
                            fragmentRef.get().recommendList.clear();
                            fragmentRef.get().recommendList.addAll(fragmentRef.get().cachedRecommendList);
                            fragmentRef.get().recommendAdapter.setNewData(fragmentRef.get().recommendList);
                        }
                        CustomToast.showText(fragmentRef.get().getActivity(), (String) msg.obj);
                        break;
                    case 0:
                    case 1:
                        // Refills myFollows in place and rebuilds the header cells from it.
                        List<ZMT_my_follow> list = (List<ZMT_my_follow>) msg.getData().getParcelableArrayList("list").get(0);
                        fragmentRef.get().myFollows.clear();
                        fragmentRef.get().myFollows.addAll(list);
                        fragmentRef.get().refreshMyFollowViews();
                        break;
                    case 2:
                        CustomToast.showText(fragmentRef.get().getActivity(), "没有更多了！");
                        break;
                    case 3:
                        CustomToast.showText(fragmentRef.get().getActivity(), "没有获取到信息！");
                        break;
                }

                // Evaluated after every reply, so the empty view reflects both lists as they stand
                // at that moment.
                fragmentRef.get().updateEmptyState();

                if (fragmentRef.get().refreshLayout.isRefreshing()) {
                    fragmentRef.get().refreshLayout.finishRefresh();
                }
            }
        }
    }

    @Override
    public void onClick(View button) {

        Intent intent = null;
        // The header "more" link, the footer "more" link and the no-network icon each set an
        // intent that opens with a slide transition. Reload sets none and refreshes in place
        // instead.
        switch (button.getId()) {
            case R.id.fragment_found_zmt_more_dy://更多订阅点击事件
                intent = new Intent(getActivity(), FoundMySubscriptionActivity.class);
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "xhnh_detail_subscription_more");
                break;
            case R.id.tv_more:
                intent = new Intent(getActivity(), FoundNoSubscriptionActivity.class);
                break;
            case R.id.tv_reload:
                // Switching back to content child 0 before refreshing removes the empty-state view
                // while data loads.
                loadFlipper.setDisplayedChild(0);
                refreshLayout.autoRefresh();
                break;
            case cn.com.elrotor.loginutil.R.id.iv_top_no_network:
                intent = new Intent(getActivity(), NoNetworkActivity.class);
                break;
        }
        if (null != intent) {
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(cn.com.elrotor.mobile.tips.R.anim.slide_in_right, R.anim.slide_old_out_left);
        }
    }

    private void dismissProgressDialog() {
        // Nulling the field after dismissing means a second call finds nothing to dismiss.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Handles the reply to one follow or unfollow request, remembering which row and which
     * requested state it was made for.
     */
    private class FollowResultHandler extends Handler {
        View itemView = null;
        int position = 0;
        int requestedState = 0;
        WeakReference<FoundZmtFragment> fragmentRef;

        FollowResultHandler(FoundZmtFragment fragment, View view, int requestState, int position) {
            this.fragmentRef = new WeakReference<FoundZmtFragment>(fragment);
            itemView = view;
            this.requestedState = requestState;
            this.position = position;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != fragmentRef.get()) {
                fragmentRef.get().dismissProgressDialog();
                // The progress dialog is closed for every reply. Only arg1 1 changes data; -99, -1
                // and 3 show the message text, and other codes do nothing more.
                switch (msg.arg1) {
                    case -99:
                    case -1:
                    case 3:
                        CustomToast.showText(fragmentRef.get().getActivity(), (String) msg.obj);
                        break;
                    case 1:
                        int imageResId = 0;
                        // requestedState 0 means an unsubscribe succeeded, so the item gets state
                        // 0 and the unfollow icon. Any other value sets state 1 and the follow
                        // icon.
                        if (requestedState == 0) {
                            imageResId = R.mipmap.icon_unfollow;
                            fragmentRef.get().recommendList.get(position).setState(0);
                            com.umeng.analytics.MobclickAgent.onEvent(mContext, "xhnh_recommend_subscription_add");
                        } else {
                            imageResId = R.mipmap.icon_follow;
                            fragmentRef.get().recommendList.get(position).setState(1);
                            com.umeng.analytics.MobclickAgent.onEvent(mContext, "xhnh_recommend_subscription_remove");
                        }
                        // itemView is the tapped follow button itself. findViewById on a view
                        // returns that view when its own id matches, so the icon is set on the
                        // button directly.
                        fragmentRef.get().recommendAdapter.updateFollowState(itemView, imageResId);
                        CustomToast.showText(fragmentRef.get().getActivity(), (String) msg.obj);
                        break;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks the item up by the id argument cast to int, not by position.
        if (null != recommendList && recommendList.size() > 0) {
            LogUtil.logInfoAlias("onItemClick ----- " + "id = " + id);
            ZMT_no_follow model = recommendList.get((int) id);
            Intent intent = new Intent(getActivity(), FoundMyActivity.class);
            intent.putExtra("id", model.getZMT_ID());
            getActivity().startActivity(intent);
        }
    }


    /**
     * The footer's child 1 and the subscribe-all icon are shown together; hideSubscriptionFlipper
     * reverses both changes.
     */
    private void showSubscriptionFlipper() {
        footFlipper.setDisplayedChild(1);
        subscriptionAllIcon.setVisibility(View.VISIBLE);
    }

    private void hideSubscriptionFlipper() {
        footFlipper.setDisplayedChild(0);
        subscriptionAllIcon.setVisibility(View.GONE);
    }

    /*----------订阅变化后的事件处理----------*/
    private void registerDingyueReceiver() {
        // Each local broadcast with this action triggers autoRefresh, which reloads both lists.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.com.elrotor.mobile.wxhn.zmt.dingyue.changed");
        dingyueReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshLayout.autoRefresh();
            }
        };
        localBroadcastManager.registerReceiver(dingyueReceiver, filter);
    }

    /*----------通过RxBus监听事件后刷新----------*/
    private void subscribeRxBus(){
        // Each EnabledFlag event posted on RxBus reloads the page, and errors go to ErrorConsumer.
        // onDestroy disposes the subscription.
        disposables = new CompositeDisposable();
        disposables.addAll(
                RxBus.getInstance().toObservable( EnabledFlag.class)
                        .subscribe(new Consumer<EnabledFlag>() {
                            @Override
                            public void accept(@NonNull EnabledFlag enabledFlag) throws Exception {
                                refreshLayout.autoRefresh();
                            }
                        }, new ErrorConsumer())
        );
    }

    private void unsubscribeRxBus() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver and RxBus subscription are released in onDestroy, not when the view is
        // destroyed, which matches their one-time setup in onCreateView.
        if(dingyueReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dingyueReceiver);
        }

        unsubscribeRxBus();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when a user who is not logged in taps a follow button.
        if(requestCode == 1001&&resultCode==Activity.RESULT_OK){
            refreshLayout.autoRefresh();
        }
    }
}
