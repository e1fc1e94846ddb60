/*
 * Shows a pull-to-refresh, paged list of ZMT_news articles that open the article page or the
 * publisher's page when tapped. The refresh and load-more callbacks set isXiala or isShangla and
 * call loadData. loadData calls NewsListRequest.fetchNewsList with a Messenger around ReadHandler,
 * which applies the reply by msg.arg1 and then clears both flags. When a refresh starts with an
 * empty list, cachedArticles takes the list returned directly, for use as a fallback if the
 * request fails. A ViewFlipper switches to a no-network panel when nothing can be shown. Refreshes
 * are also triggered by the subscription-changed local broadcast and by EnabledFlag events on
 * RxBus, and both are released in onDestroy.
 */
package cn.com.elrotor.mobile.wxhn.found;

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
import android.widget.ImageView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.commonutil.base.BaseFragment;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.a.EnabledFlag;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.util.AnimationHelper;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.tips.NoNetworkActivity;
import cn.com.elrotor.mobile.wxhn.follow.NewsListRequest;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_news;
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xiangjiang168.hnzc.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FoundReadFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Backing list given to the adapter. ReadHandler clears and refills this same instance.
     */
    private List<ZMT_news> articles = new ArrayList<>();
    /**
     * Filled only when a refresh starts with no articles shown. ReadHandler copies it into
     * articles if the request then fails while the list is still empty.
     */
    private List<ZMT_news> cachedArticles = new ArrayList<>();
    private FoundReadAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver dataChangedReceiver = null;
    /**
     * Holds the RxBus subscription so onDestroy can dispose it.
     */
    io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Child 0 holds the list and child 1 the no-network panel.
     */
    private ViewFlipper viewFlipper;
    private ImageView reloadView;
    private ImageView noNetworkView;
    /**
     * Creates the fragment with an empty arguments bundle.
     */
    static FoundReadFragment newInstance() {
        FoundReadFragment fragment = new FoundReadFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and reused, so views, the receiver and the Rx
        // subscription are set up a single time per fragment instance.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_found_read, container, false);
            initViews();
            registerDataChangedReceiver();
            subscribeRxEvents();
        }
        // The reused view may still be attached to a previous container. It must be detached
        // before being returned, because Android rejects adding a view that already has a parent.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private void initViews() {
        if (contentView == null) return;
        viewFlipper = (ViewFlipper) contentView.findViewById(R.id.vf_load);
        viewFlipper.setDisplayedChild(0);
        reloadView = (ImageView) contentView.findViewById(R.id.tv_reload);
        reloadView.setOnClickListener(this);
        noNetworkView = (ImageView) contentView.findViewById(R.id.iv_top_no_network);
        noNetworkView.setOnClickListener(this);
        refreshLayout = contentView.findViewById(R.id.found_read_smartLayout);
        recyclerView = contentView.findViewById(R.id.found_read_recyclerview);
        // initListeners creates the adapter, so it must run before setAdapter. autoRefresh then
        // starts the first load through the refresh listener.
        initListeners();
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }

    private void initListeners() {
        // Paging is driven by the adapter's load-more listener, not by the refresh layout.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isXiala = true;
                loadData();
            }
        });
        adapter = new FoundReadAdapter(Glide.with(mContext), R.layout.fragment_found_read_adapter_item, articles);
        adapter.setOnLoadMoreListener(new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances pageId before the request. ReadHandler rolls it back on failure or when
                // there is no data.
                pageId++;
                isShangla = true;
                loadData();
            }
        }, recyclerView);
        adapter.openLoadAnimation(1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

                Intent intent = null;

                // The publisher area opens FoundMyActivity with realID. The text-and-image area
                // opens WebPageActivity with the url, title, id and picture. Any other child id
                // leaves intent null, and nothing opens.
                switch (view.getId()) {
                    case R.id.fragment_found_read_adapter_item_dyh://订阅号
                        intent = new Intent(getActivity(), FoundMyActivity.class);
                        intent.putExtra("id", articles.get(position).realID);
                        //友盟统计。阅读界面。订阅号点击事件
                        com.umeng.analytics.MobclickAgent.onEvent(mContext, " xhnh_reading_circle_one_more");
                        break;
                    case R.id.fragment_found_read_adapter_item_info://图文部分
                        intent = new Intent(getActivity(), WebPageActivity.class);
                        intent.putExtra("url", articles.get(position).url);
                        intent.putExtra("title", articles.get(position).title);
                        intent.putExtra("id", articles.get(position).realID);//稿件ID
                        intent.putExtra("img", articles.get(position).picurl);
                        break;
                }

                // A final copy is needed because the completion callback captures it.
                final Intent pageIntent = intent;

                if (pageIntent != null) {
                    // The fade-scale animation runs first. The activity starts only in onComplete,
                    // with window animations set to 0 so that only this transition is seen.
                    AnimationHelper.fadeScaleTransition(getActivity(), view).setDuration(400L).setColor(R.color.white).start(new AnimationHelper.CompletionCallback() {
                        @Override
                        public void onComplete() {
                            getActivity().startActivity(pageIntent);
                            getActivity().overridePendingTransition(0,0);
                        }
                    });
                }

                ImageLoadUtils.disableTemporarily(view);
                return false;
            }
        });
    }

    //网络数据

    private void loadData() {
        // A refresh of a non-empty list only sends the request. A refresh of an empty list refills
        // cachedArticles from the direct return value. It then shows the no-network panel only if
        // the list and the cache are both empty and the network is unavailable.
        if (isXiala) {
            if( articles != null && articles.size() > 0 ) {
                Messenger messenger = new Messenger(new ReadHandler(FoundReadFragment.this));
                NewsListRequest.fetchNewsList(getActivity(), maxId, 0, messenger);
            } else {
                cachedArticles.clear();
                Messenger messenger = new Messenger(new ReadHandler(FoundReadFragment.this));
                List<ZMT_news> list = NewsListRequest.fetchNewsList(getActivity(), maxId, 0, messenger);
                cachedArticles.addAll(list);
                if( articles.size() == 0 && !CommonHelper.isNetworkAvailable(getActivity()) && cachedArticles.size() == 0 ) {
                    viewFlipper.setDisplayedChild(1); // 切换到显示无网络
                } else {
                    viewFlipper.setDisplayedChild(0);
                }
            }
        } else {
            Messenger messenger = new Messenger(new ReadHandler(FoundReadFragment.this));
            // maxId is passed in the place of the page size and reset from ApiConfig.pageSize
            // after each load. The page is appended only while articles hold fewer than
            // maxId*(pageId+1); for example, with maxId 20 and pageId 1, that means fewer than 40.
            List<ZMT_news> list = NewsListRequest.fetchNewsList(getActivity(),maxId,pageId,messenger);
            if (list != null && articles.size() < maxId * (pageId + 1)) {
                adapter.addData(list);
            }
        }
        maxId = cn.com.elrotor.mobile.network.apiconfig.ApiConfig.pageSize;
    }

    /**
     * 点击判断
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The no-network icon opens NoNetworkActivity. Reload switches back to the list child and
        // starts a refresh.
        switch (v.getId()) {
            case R.id.iv_top_no_network:
                startActivity(new Intent(getActivity(), NoNetworkActivity.class));
                break;
            case R.id.tv_reload:
                viewFlipper.setDisplayedChild(0);
                refreshLayout.autoRefresh();
        }

    }

    /**
     * Listens for the action that FoundNoSubscriptionActivity broadcasts on finish and reloads the
     * list when it arrives.
     */
    private void registerDataChangedReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.com.elrotor.mobile.wxhn.zmt.dingyue.changed");
        dataChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshLayout.autoRefresh();
            }
        };
        broadcastManager.registerReceiver(dataChangedReceiver, filter);
    }

    /**
     * Every EnabledFlag event posted on RxBus triggers a refresh. Stream errors go to
     * ErrorConsumer.
     */
    private void subscribeRxEvents(){
        disposables = new io.reactivex.disposables.CompositeDisposable();
        disposables.addAll(new io.reactivex.disposables.Disposable[]{RxBus.getInstance().toObservable(EnabledFlag.class)
                .subscribe(new io.reactivex.functions.Consumer<EnabledFlag>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull EnabledFlag event) throws Exception {
                        refreshLayout.autoRefresh();
                    }
                }, new ErrorConsumer())});
    }

    private void disposeSubscriptions(){
        if( disposables != null && !disposables.isDisposed() ){
            disposables.dispose();
        }
    }

    /**
     * Static, with a WeakReference, so queued replies do not keep the fragment alive. It returns
     * early when the fragment is already gone.
     */
    private static class ReadHandler extends Handler {
        WeakReference<FoundReadFragment> fragmentRef;

        ReadHandler(FoundReadFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() == null) {
                return;
            }
            switch (msg.arg1) {
                case -99://刷新失败
                case -1:
                    // A failed load-more rolls pageId back when the list holds at most
                    // pageId*maxId articles, meaning that page never arrived.
                    if (fragmentRef.get().isShangla && fragmentRef.get().articles.size() <= fragmentRef.get().pageId * fragmentRef.get().maxId) {
                        fragmentRef.get().pageId --;
                    }
                    // With nothing on screen but a cached list available, the cache is shown so a
                    // failed refresh still displays data.
                    if( fragmentRef.get().articles.size() == 0 && fragmentRef.get().cachedArticles.size() > 0 ) {
                        fragmentRef.get().articles.clear();
                        fragmentRef.get().articles.addAll(fragmentRef.get().cachedArticles);
                        fragmentRef.get().adapter.setNewData(fragmentRef.get().articles);
                    }
                    CustomToast.showText(fragmentRef.get().getActivity(), (String) msg.obj);
                    // A failed load-more calls loadMoreFail; any other failure calls loadMoreEnd.
                    if (fragmentRef.get().isShangla) {
                        fragmentRef.get().adapter.loadMoreFail();
                    } else {
                        fragmentRef.get().adapter.loadMoreEnd();
                    }
                    break;
                case 0://刷新成功
                    // Code 0 is applied only to a refresh. The list arrives as the first element
                    // of the "list" parcelable array.
                    if (fragmentRef.get().isXiala) {
                        List<?> result = msg.getData().getParcelableArrayList("list");
                        List<ZMT_news> list = (List<ZMT_news>) result.get(0);
                        fragmentRef.get().articles.clear();
                        fragmentRef.get().articles.addAll(list);
                        fragmentRef.get().pageId = 0;
                        fragmentRef.get().adapter.setNewData(fragmentRef.get().articles);
                        fragmentRef.get().adapter.setEnableLoadMore(true);
                    }
                    break;
                case 1://加载成功
                    // Code 1 replaces the list on a refresh and appends the page on a load-more.
                    if (fragmentRef.get().isXiala) {
                        List<?> result = msg.getData().getParcelableArrayList("list");
                        List<ZMT_news> list = (List<ZMT_news>) result.get(0);
                        fragmentRef.get().articles.clear();
                        fragmentRef.get().articles.addAll(list);
                        fragmentRef.get().pageId = 0;
                        fragmentRef.get().adapter.setNewData(fragmentRef.get().articles);
                        fragmentRef.get().adapter.setEnableLoadMore(true);
                    } else {
                        List<?> result = msg.getData().getParcelableArrayList("list");
                        List<ZMT_news> list = (List<ZMT_news>) result.get(0);
                        fragmentRef.get().adapter.addData(list);
                    }
                    break;
                case 2://加载更多，没有数据了
                    // No more data: pageId goes back to the last page with data, which is also
                    // recorded in totalPages, and load-more is disabled.
                    fragmentRef.get().pageId--;
                    fragmentRef.get().totalPages = fragmentRef.get().pageId;
                    CustomToast.showText(fragmentRef.get().getActivity(), "没有更多了！");
                    fragmentRef.get().adapter.setEnableLoadMore(false);
                    break;
                case 3:
                    // Code 3 during load-more rolls the page back and stops paging. During a
                    // refresh it empties the list. Both paths toast msg.obj.
                    if (fragmentRef.get().isShangla) {
                        fragmentRef.get().pageId--;
                        fragmentRef.get().adapter.setEnableLoadMore(false);
                    } else {
                        if (fragmentRef.get().isXiala) {
                            fragmentRef.get().articles.clear();
                            fragmentRef.get().adapter.notifyDataSetChanged();
                            fragmentRef.get().pageId = 0;
                        }
                    }
                    CustomToast.showText(fragmentRef.get().getActivity(), (String) msg.obj);
                    break;
            }
            // Clears both flags after every reply so the next request is classified afresh.
            if (fragmentRef.get().isShangla || fragmentRef.get().isXiala) {
                fragmentRef.get().isShangla = false;
                fragmentRef.get().isXiala = false;
            }

            // Stops the refresh animation and the load-more footer whatever the reply code was.
            if (fragmentRef.get().refreshLayout.isRefreshing())
                fragmentRef.get().refreshLayout.finishRefresh();

            if (fragmentRef.get().adapter.isLoading()) {
                fragmentRef.get().adapter.loadMoreComplete();
            }
        }

    }

    /**
     * Releases the broadcast receiver and the RxBus subscription registered in onCreateView, so
     * neither fires after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataChangedReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dataChangedReceiver);
        }
        disposeSubscriptions();
    }
}
