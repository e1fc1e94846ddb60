/*
 * Main list screen. Its view is built once and returned again on later onCreateView calls.
 * Pull-to-refresh, an automatic refresh on first creation and the tips retry button all go through
 * loadData. loadData calls MainLoader.fetchMain with a Messenger wrapping a MainHandler. Results
 * come back through handleMessage, keyed by arg1: 0 and 1 replace the list, while -1 and -99 fall
 * back to cachedItems when nothing is shown. A footer links to the full list, and tapping a row
 * animates into the detail activity and bumps the row's view count.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseFragment;
import cn.com.elrotor.mobile.commonutil.d.StatsTracker;
import cn.com.elrotor.mobile.commonutil.util.AnimationHelper;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_main;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.AreaTask;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.MainLoader;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class XiangWenMainFragment extends BaseFragment implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private XiangWenMainQuickAdapter listAdapter;
    private LinearLayout moreLayout;
    private TextView moreText;
    private TipsView tipsHelper;
    private ImageButton writeButton;
    private View moreView = null;
    private LayoutInflater inflater;

    /**
     * The adapter's data. A successful result replaces this field with a new list object, which is
     * then given to the adapter with setNewData.
     */
    private List<XW_main> items = new ArrayList<>();
    /**
     * Holds the list fetchMain returns immediately. It is filled only when items is empty, and is
     * shown if the asynchronous load then fails.
     */
    private List<XW_main> cachedItems = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only once. When the fragment's view is recreated, the retained contentView is
        // reused, along with its adapter and data.
        if (contentView == null && getActivity() != null) {
            contentView = inflater.inflate(R.layout.fragment_xiangwen, container, false);
            refreshLayout = contentView.findViewById(R.id.xiangwen_main_smartLayout);
            recyclerView = contentView.findViewById(R.id.xiangwen_main_recyclerview);
            this.inflater = LayoutInflater.from(getActivity());
            writeButton = contentView.findViewById(R.id.fragment_xiangwen_write);
            initList();
            initMoreFooter();
            recyclerView.setAdapter(listAdapter);

            // Retry from the tips view reloads through the same path as pull-to-refresh.
            tipsHelper = new RecyclerTipsView(getContext(), recyclerView, new RecyclerTipsView.TipsRetryListener() {
                @Override
                public void onRetry() {
                    loadData();
                }
            });
            // Starts the refresh animation and fires the refresh listener, which performs the
            // first loadData.
            refreshLayout.autoRefresh();
            AreaTask.getAreas(getActivity(), null);
        }
        // A reused contentView may still be attached to its previous container. Android refuses to
        // add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private void initList() {
        // Load-more is turned off. Further items are reached only through the "more" footer.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        // The adapter starts with the same list object as items.
        listAdapter = new XiangWenMainQuickAdapter(Glide.with(mContext), R.layout.xiangwen_list_item_base, items);
        listAdapter.openLoadAnimation(com.chad.library.adapter.base.BaseQuickAdapter.ALPHAIN);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, final View view, final int position) {
                // position indexes items directly. That is valid because the adapter has only a
                // footer, so there is no header offset.
                if (items != null && items.size() > 0) {
                    final XW_main item = items.get(position);
                    String id = String.valueOf(item.getDID());
                    String isNews = String.valueOf(item.getIsNews());
                    final Intent intent = new Intent(getActivity(), XiangWenDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("isNews", isNews);
                    intent.putExtra("isOpenPl", false);
                    // A 400 ms white fade/scale plays first. The detail activity starts only when
                    // it completes, and overridePendingTransition(0, 0) suppresses the default
                    // window animation.
                    AnimationHelper.fadeScaleTransition(getActivity(), view)
                            .setDuration(400L)
                            .setColor(R.color.white)
                            .start(new AnimationHelper.CompletionCallback() {
                                @Override
                                public void onComplete() {
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(0, 0);
                                }
                            });

                    final TextView viewsView = view.findViewById(R.id.xiangwen_list_item_views);
                    // Bump the shown view count shortly after opening the detail page
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String views = item.getViews();
                            // Numeric counts only: "41" becomes "42" both on screen and in the
                            // item. Non-numeric text is left as it is.
                            if (CommonHelper.isNumeric(views)) {
                                String newViews = String.valueOf(Long.valueOf(views) + 1L);
                                viewsView.setText(newViews);
                                items.get(position).setViews(newViews);
                            }
                        }
                    }, 1000);
                }
                ImageLoadUtils.disableTemporarily(view);
            }
        });
    }

    private void initMoreFooter() {
        // Inflated without a parent and added as an adapter footer, so it always follows the last
        // item.
        moreView = inflater.inflate(R.layout.xw_list_more, null);
        moreLayout = (LinearLayout) moreView.findViewById(R.id.xw_list_more_layout);
        moreText = (TextView) moreView.findViewById(R.id.xw_list_more_tv);
        moreText.setOnClickListener(this);
        listAdapter.addFooterView(moreView);
    }

    /**
     * The footer's inner layout is shown only while there are items, so the "more" link is hidden
     * on an empty list.
     */
    private void updateMoreVisibility() {
        if (items != null && items.size() > 0) {
            if (moreLayout.getVisibility() == View.GONE)
                moreLayout.setVisibility(View.VISIBLE);
        } else {
            if (moreLayout.getVisibility() == View.VISIBLE)
                moreLayout.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        if (getActivity() != null) {
            // With data already on screen, fetchMain's return value is ignored and only the
            // asynchronous result matters. With an empty list, whatever fetchMain returns
            // immediately is copied into cachedItems.
            if (items != null && items.size() > 0) {
                MainLoader.fetchMain(getActivity(), new Messenger(new MainHandler(this)));
            } else {
                cachedItems.clear();
                cachedItems.addAll(MainLoader.fetchMain(getActivity(), new Messenger(new MainHandler(this))));
            }
            // This reflects the list before the asynchronous result arrives. The handler calls it
            // again after a successful load.
            updateMoreVisibility();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the footer text and the write button use this listener. Any other id does nothing.
        Intent intent = null;
        int id = v.getId();
        if (id == R.id.xw_list_more_tv) {
            intent = new Intent(getActivity(), XiangWenListActivity.class);
            com.umeng.analytics.MobclickAgent.onEvent(mContext, "xiangwen_bottom_more");
        } else if (id == R.id.fragment_xiangwen_write) {
            intent = new Intent(getActivity(), TypeSelectActivity.class);
            intent.putExtra("isFromPCA", false);
            com.umeng.analytics.MobclickAgent.onEvent(mContext, "xiangwen_conplaint");
        }
        if (intent != null) {
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a changed preference takes effect when the user returns. The
        // click listener is attached only while the button is shown.
        if (AppPrefs.isWriteDisabled(getContext())) {
            writeButton.setVisibility(View.GONE);
        } else {
            writeButton.setVisibility(View.VISIBLE);
            writeButton.setOnClickListener(this);
        }
        // Paired with StatsTracker.end in onPause, using the same page key.
        StatsTracker.start("xiangwen_newslist", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mContext != null) {
            StatsTracker.end(mContext, "xiangwen_newslist");
        }
    }

    /**
     * Static class holding a weak reference, so queued messages do not keep the fragment alive.
     * Each loadData call creates a new instance.
     */
    private static class MainHandler extends Handler {
        WeakReference<XiangWenMainFragment> fragmentRef;

        MainHandler(XiangWenMainFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are dropped if the fragment was collected or is no longer attached to an
            // activity.
            if (fragmentRef.get() != null && fragmentRef.get().getActivity() != null) {
                switch (msg.arg1) {
                    case 0:
                    case 1:
                        // The list arrives as the first element of the parcelable array stored
                        // under "list". The cast is unchecked.
                        fragmentRef.get().items = (List<XW_main>) msg.getData().getParcelableArrayList("list").get(0);
                        if (fragmentRef.get().listAdapter != null) {
                            fragmentRef.get().listAdapter.setNewData(fragmentRef.get().items);
                        }
                        fragmentRef.get().updateMoreVisibility();
                        break;
                    case -1:
                    case -99:
                        //列表为空时加载缓存的数据
                        if (fragmentRef.get().items.size() <= 0 && fragmentRef.get().cachedItems.size() > 0) {
                            fragmentRef.get().items.clear();
                            fragmentRef.get().items.addAll(fragmentRef.get().cachedItems);
                            if (fragmentRef.get().listAdapter != null) {
                                fragmentRef.get().listAdapter.setNewData(fragmentRef.get().items);
                            }
                        }
                        break;
                }
                // The refresh indicator is stopped whatever the result code.
                if (fragmentRef.get().refreshLayout.isRefreshing()) {
                    fragmentRef.get().refreshLayout.finishRefresh();
                }
                // The tips view shows its empty/error state only while the list is empty. It
                // receives the result code and the message text.
                if (fragmentRef.get().items.size() <= 0) {
                    // 没有数据
                    fragmentRef.get().tipsHelper.showTips(true, msg.arg1, (String) msg.obj);
                } else {
                    fragmentRef.get().tipsHelper.showTips(false, msg.arg1, (String) msg.obj);
                }
            }
        }
    }
}
