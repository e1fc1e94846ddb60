/*
 * Shows the leader list in a pull-to-refresh RecyclerView. The list is loaded through LeaderLoader
 * and re-sorted so that entries whose classID equals classId come first. Loader results arrive as
 * Messages at a static Handler that holds the fragment weakly; it swaps in the new list, updates
 * the adapter, ends the refresh and sets the tips view. Tapping an entry with a non-empty did
 * plays a fade-scale animation and then opens LeaderDetailActivity. When "goTop" is on, a scroll
 * listener tells the host activity, cast to SlideListener, when to show or hide a back-to-top
 * control, and scrollToTop jumps or smooth-scrolls to row 0.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elrotor.mobile.commonutil.base.BaseFragment;
import cn.com.elrotor.mobile.commonutil.util.AnimationHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.list.adapter.SlideSwitcher;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.db.XZ_leader;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.loader.LeaderLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LeaderFragment extends BaseFragment {

    public LinearLayoutManager layoutManager;
    /**
     * Holds the latest RecyclerView scroll state; 0 means idle.
     */
    public int scrollState = 0;
    private RecyclerView recyclerView;
    private LeaderAdapter leaderAdapter;
    private TipsView tipsView;
    private SmartRefreshLayout refreshLayout;
    private List<XZ_leader> leaders = new ArrayList<>();
    /**
     * Starts out as a new empty list because leaders is still empty here. This is the list handed
     * to the adapter in setupList.
     */
    private List<XZ_leader> sortedLeaders = sortByClassId(leaders);
    /**
     * Holds the sorted result of the first load's synchronous return. It is restored when a later
     * load fails and nothing is shown.
     */
    private List<XZ_leader> cachedLeaders = new ArrayList<>();
    /**
     * Entries with this classID are moved to the front by sortByClassId.
     */
    private String classId = "3345";
    private SlideSwitcher.SlideListener callback;
    // 是否启用回到顶部功能
    private boolean goTop;
    /**
     * needScroll and scrollTarget are set when a scroll may not land the target row at the top.
     * The scroll listener then finishes aligning that row once the layout has moved.
     */
    private boolean needScroll = false;
    private int scrollTarget = 0;

    public static LeaderFragment newInstance() {
        return new LeaderFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused across onCreateView calls.
        if (contentView == null && getActivity() != null) {
            contentView = inflater.inflate(R.layout.fragment_leader, container, false);
            initViews();
        }
        ViewGroup parent = (ViewGroup) contentView.getParent();
        // A reused view can still be attached to its previous container, and adding it again would
        // throw. It is therefore detached first.
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private void initViews() {
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.leader_smartLayout);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.leader_recyclerview);
        setupList();
        setupScrollListener();
        // The adapter can only be assigned here because setupList has just created it.
        recyclerView.setAdapter(leaderAdapter);
        tipsView = new RecyclerTipsView(getContext(), recyclerView, new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
        // Starts the first load: autoRefresh fires the refresh listener, which calls loadData.
        refreshLayout.autoRefresh();
    }

    private void setupList() {
        // Only pull-to-refresh is used; there is no paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        leaderAdapter = new LeaderAdapter(mContext, R.layout.item_xz_leader, sortedLeaders);
        leaderAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        leaderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                if (view.getId() == R.id.leader_ll) {
                    // The guard checks leaders but the position indexes sortedLeaders. The handler
                    // replaces both lists together.
                    if (leaders != null && leaders.size() > 0) {
                        XZ_leader leader = sortedLeaders.get(position);
                        if (!TextUtils.isEmpty(leader.getDid())) {
                            final Intent intent = new Intent(mContext, LeaderDetailActivity.class);
                            intent.putExtra("map", leader);
                            //添加点击动效
                            AnimationHelper.fadeScaleTransition((Activity) mContext, view).setDuration(400L).setColor(R.color.white).start(new AnimationHelper.CompletionCallback() {
                                @Override
                                public void onComplete() {
                                    // The activity starts only once the animation finishes.
                                    // overridePendingTransition(0, 0) suppresses the window
                                    // animation because the click effect has already covered the
                                    // view.
                                    mContext.startActivity(intent);
                                    getActivity().overridePendingTransition(0, 0);
                                }
                            });
                        }
                    }
                    MobclickAgent.onEvent(mContext, "xiangzheng_leader_more");
                }
                // This runs for every child click, not only for leader_ll.
                ImageLoadUtils.disableTemporarily(view);
                return false;
            }
        });
    }

    private void loadData() {
        if (getActivity() != null) {
            // On the first load, the loader's synchronous return fills leaders and is also saved,
            // sorted, as cachedLeaders. Later loads ignore that return and rely on the Messenger
            // reply alone.
            if (leaders == null || leaders.size() <= 0) {
                leaders.clear();
                leaders.addAll(LeaderLoader.loadLeaders(getActivity(), new Messenger(new LeaderMessageHandler(this))));
                cachedLeaders = sortByClassId(leaders);
            } else {
                LeaderLoader.loadLeaders(getActivity(), new Messenger(new LeaderMessageHandler(this)));
            }
        }
    }

    /**
     * The handler is static and holds the fragment through a weak reference, so a pending message
     * does not keep the fragment alive. Messages that arrive after the fragment is collected or
     * detached are dropped.
     */
    private static class LeaderMessageHandler extends Handler {
        WeakReference<LeaderFragment> fragmentRef;

        LeaderMessageHandler(LeaderFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() == null || fragmentRef.get().getActivity() == null)
                return;
            // arg1 codes: 0 and 1 carry data, 3 carries toast text in obj, and -1 and -99 mark
            // failures. Any other code skips straight to ending the refresh and updating the tips
            // view.
            switch (msg.arg1) {
                case 0:
                case 1:
                    ArrayList list = msg.getData().getParcelableArrayList("list");

                    // The first parcelable in "list" is taken to be the whole leader list. leaders
                    // is replaced by it, not appended to.
                    fragmentRef.get().leaders = (List<XZ_leader>) list.get(0);
                    fragmentRef.get().sortedLeaders = fragmentRef.get().sortByClassId(fragmentRef.get().leaders);
                    if (fragmentRef.get().leaderAdapter != null) {
                        fragmentRef.get().leaderAdapter.setNewData(fragmentRef.get().sortedLeaders);
                    }
                    break;
                case 3:
                    CustomToast.showText(fragmentRef.get().getActivity(), (String) msg.obj);
                    break;
                case -1:
                case -99:
                    // 加载失败时回退到缓存的数据
                    if (fragmentRef.get().sortedLeaders.size() <= 0 && fragmentRef.get().cachedLeaders.size() > 0) {
                        fragmentRef.get().sortedLeaders.clear();
                        fragmentRef.get().sortedLeaders.addAll(fragmentRef.get().cachedLeaders);
                        fragmentRef.get().leaderAdapter.setNewData(fragmentRef.get().sortedLeaders);
                    }
                    break;
            }

            // This runs for every code, so the refresh spinner stops whatever the result was.
            if (fragmentRef.get().refreshLayout.isRefreshing()) {
                fragmentRef.get().refreshLayout.finishRefresh();
            }

            // Chooses the tip mode from leaders, not from sortedLeaders, and passes along the
            // result code and the obj text.
            if (fragmentRef.get().leaders.size() == 0) {
                fragmentRef.get().tipsView.show(true, msg.arg1, (String) msg.obj);
            } else {
                fragmentRef.get().tipsView.show(false, msg.arg1, (String) msg.obj);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // goTop defaults to true when there are no arguments or no such key. When it is true, the
        // host activity must implement SlideListener, or this cast throws ClassCastException.
        goTop = getArguments() == null || getArguments().getBoolean("goTop", true);
        if (goTop) {
            callback = (SlideSwitcher.SlideListener) context;
        }
    }

    private void setupScrollListener() {
        if (goTop) {
            // This must follow setupList, which installs the LinearLayoutManager; initViews calls
            // them in that order.
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new LeaderScrollListener());
        }
    }

    /**
     * 根据classId排序，相同的放在最前面
     */
    public List<XZ_leader> sortByClassId(List<XZ_leader> leaderList) {
        List<XZ_leader> sortList = new ArrayList<XZ_leader>();
        List<XZ_leader> hasId = new ArrayList<XZ_leader>();
        List<XZ_leader> hasNotId = new ArrayList<XZ_leader>();
        if (leaderList != null && leaderList.size() > 0) {
            for (int i = 0; i < leaderList.size(); i++) {
                if (classId.equals(leaderList.get(i).getClassID())) {
                    hasId.add(leaderList.get(i));
                } else {
                    hasNotId.add(leaderList.get(i));
                }
            }
        }
        sortList.addAll(hasId);
        sortList.addAll(hasNotId);
        return sortList;
    }

    public void scrollToTop() {
        if (goTop) {
            // Does nothing while the list is empty.
            if (leaderAdapter.getItemCount() <= 0) return;
            // Resets the target so the listener's alignment step aims at row 0.
            scrollTarget = 0;
            recyclerView.stopScroll();
            // From row 30 onward it jumps instantly and hides the control. Closer than that it
            // animates, and smoothScrollToPosition hides the control as well.
            if (layoutManager.findFirstVisibleItemPosition() >= 30) {
                scrollToPosition(0);
                callback.onHide();
            } else {
                smoothScrollToPosition(0);
            }

        }
    }

    /**
     * The case depends on where n lies relative to the visible rows. At or above the first visible
     * row, it jumps directly. Inside the visible range, it scrolls by that child's top offset;
     * children are counted from the first visible row, so with the first row at 4 and n at 6 the
     * child index is 2. Below the visible rows, it jumps and lets onScrolled finish the alignment.
     */
    private void scrollToPosition(int n) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.smoothScrollBy(0, top);

        } else {
            recyclerView.scrollToPosition(n);
            needScroll = true;
        }
    }

    /**
     * 滑动到指定位置
     */
    private void smoothScrollToPosition(int n) {
        // Uses the same three cases as scrollToPosition, with the animated and instant scrolls
        // swapped. Every path ends by hiding the control.
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.smoothScrollToPosition(n);
            needScroll = true;
        }
        callback.onHide();
    }

    public class LeaderScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);
            scrollState = newState;
            // Once a smooth scroll has settled, this aligns the target row's top with the top of
            // the list, provided that row is among the attached children.
            if (needScroll && newState == 0) {
                needScroll = false;
                // n is the target's child index. For example, target 0 with first visible row 0
                // gives child 0; its top may be negative, and scrolling by that value brings the
                // row fully into view.
                int n = scrollTarget - layoutManager.findFirstVisibleItemPosition();
                if (n >= 0 && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            // After an instant jump, the first onScrolled callback does the alignment instead,
            // using an instant scrollBy.
            if (needScroll) {
                needScroll = false;
                int n = scrollTarget - layoutManager.findFirstVisibleItemPosition();
                if (n >= 0 && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }
            // The go-top control is toggled only while scrollState is not 0, and it shows once
            // findFirstVisibleItemPosition() reaches 7.
            if (callback != null && scrollState != 0) {
                if (layoutManager.findFirstVisibleItemPosition() >= 7) {
                    callback.onShow();
                } else {
                    callback.onHide();
                }
            }
        }
    }

}
