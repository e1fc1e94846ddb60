/*
 * Shows a pull-to-refresh list of home items with a cyclic banner pager as the list header, plus a
 * row of indicator bars under the banner. A refresh calls the home loader, whose replies come back
 * through a Messenger to a static handler that holds the fragment weakly; it stores the result,
 * splits it into banner heads and list items, and redraws. The banner list is shared by reference
 * with the pager adapter, so it is refilled in place, while the item list is replaced and handed
 * to the list adapter. Auto-scrolling posts a self-repeating task on the main handler and is gated
 * by a flag set only after a refresh finishes.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.commonutil.base.BaseFragment;
import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_home;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_home_head;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_home_item;
import cn.com.elrotor.mobile.xhnnews.xiangying.request.XyHomeLoader;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相应主页
 */
public class XiangYingFragment extends BaseFragment {
    private XiangYingHomeAdapter listAdapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HorizontalInfiniteCycleViewPager bannerPager;
    private View headerView;
    /**
     * Last home record obtained, either returned directly by the loader or delivered in a message;
     * applyBannerData derives both lists from it.
     */
    private XY_home homeData;
    /**
     * Same instance as the pager adapter's list; it is never reassigned, only cleared and
     * refilled.
     */
    private List<XY_home_head> bannerList;
    /**
     * Replaced on every applyBannerData, so the list adapter must be handed the new instance
     * through setNewData.
     */
    private List<XY_home_item> itemList;
    private LinearLayout indicatorLayout;

    private HorizontalPagerAdapter pagerAdapter;
    private TipsView tipsHelper;
    Handler handler;

    /**
     * True while an autoScrollTask is pending or repeating; keeps startAutoScroll from queuing a
     * second chain.
     */
    private boolean autoScrolling;
    /**
     * Set only once a refresh has finished in MessageHandler; until then startAutoScroll does
     * nothing, so visibility or resume events before data arrive cannot start scrolling.
     */
    private boolean started;

    public XiangYingFragment() {
        bannerList = new ArrayList<>();
        itemList = new ArrayList<>();
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are built once and kept in contentView; a later call reuses them, so list data and
        // banner state survive the view being requested again.
        if (contentView == null && getActivity() != null) {
            contentView = inflater.inflate(R.layout.fragment_xiangying, container, false);
            headerView = View.inflate(getActivity(), R.layout.fragment_xiangying_header, null);
            indicatorLayout = headerView.findViewById(R.id.indicator_ll);
            bannerPager = (HorizontalInfiniteCycleViewPager) headerView.findViewById(R.id.hicvp);
            refreshLayout = contentView.findViewById(R.id.xiangying_smartLayout);
            recyclerView = contentView.findViewById(R.id.xiangying_recyclerview);
            initList();
            initBanner();
            recyclerView.setAdapter(listAdapter);
            tipsHelper = new RecyclerTipsView(mContext, recyclerView, new RecyclerTipsView.TipsRetryListener() {
                @Override
                public void onRetry() {
                    loadData();
                }
            });
            refreshLayout.autoRefresh();//首次进入触发自动下拉刷新

        }
        // A reused view may still be attached to its previous container, and a view can have only
        // one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initList() {
        refreshLayout.setEnableLoadmore(false);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
                // loadData already removes pending scroll steps; stopAutoScroll also resets the
                // flag, so the next startAutoScroll after the refresh can queue a new chain.
                stopAutoScroll();
            }
        });

        listAdapter = new XiangYingHomeAdapter(Glide.with(mContext), R.layout.fragment_xiangying_new_item, itemList);
        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //列表项item点击事件
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (getActivity() != null) {
                    XY_home_item item = itemList.get(position);
                    //跳转到详情页
                    NewsRouter.jumpWithAnimation(getContext(), item.getRouter(), view);
                    //友盟事件统计
                    Map<String, String> params = new HashMap<>();
                    params.put("xiangying_title", item.getTitle());
                    com.umeng.analytics.MobclickAgent.onEvent(mContext, "xiangying_bigpicture", params);
                }
                ImageLoadUtils.disableTemporarily(view);
            }
        });


    }

    private void initBanner() {

        pagerAdapter = new HorizontalPagerAdapter(getActivity(), bannerList);
        bannerPager.setMinPageScaleOffset(-getResources().getDimensionPixelOffset(R.dimen.x58));
        // Keeps three pages on each side of the current one alive in the pager.
        bannerPager.setOffscreenPageLimit(3);
        bannerPager.setAdapter(pagerAdapter);
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Bars are chosen by the real item index within bannerList; with four banners and
                // real item 2, bar 2 becomes the 55x6 selected bar and bars 0, 1 and 3 become 42x4
                // unselected bars.
                if (bannerList.size() > 0 && bannerPager != null) {
                    int realitem = bannerPager.getRealItem();
                    for (int i = 0; i < bannerList.size(); i++) {
                        if (i == realitem) {
                            ImageView indicatorImg = (ImageView) indicatorLayout.getChildAt(i);
                            indicatorImg.setBackgroundColor(Color.parseColor("#FF6570"));
                            LinearLayout.LayoutParams params_2 = new LinearLayout.LayoutParams(55, 6);
                            params_2.setMargins(8, 0, 8, 0);
                            indicatorImg.setLayoutParams(params_2);
                        } else {
                            ImageView childAt = (ImageView) indicatorLayout.getChildAt(i);
                            childAt.setBackgroundColor(Color.parseColor("#CECECE"));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(42, 4);
                            params.setMargins(8, 0, 8, 0);
                            childAt.setLayoutParams(params);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bannerPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching pauses auto-scroll and lifting or cancelling resumes it; returning
                // false leaves the event to the pager so swipes still work.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startAutoScroll();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Each run advances one page and reposts itself 5000 ms later; if the pager is gone,
            // there are no items, or there are fewer than three banners, it returns without
            // reposting, which ends the chain.
            if (bannerPager == null || itemList.size() <= 0 || bannerList.size() < 3)
                return;
            int currentItem = bannerPager.getRealItem();
            bannerPager.setCurrentItem(currentItem + 1);
            handler.postDelayed(autoScrollTask, 5000);
        }
    };



    /**
     * Requires that no chain is pending, a refresh has finished and onDestroy has not nulled the
     * handler; the first step runs 5000 ms after the call.
     */
    private void startAutoScroll() {
        if (!autoScrolling && started && handler != null) {
            handler.postDelayed(autoScrollTask, 5000);
            autoScrolling = true;
        }
    }

    private void stopAutoScroll() {
        if (handler != null && autoScrolling) {
            handler.removeCallbacks(autoScrollTask);
            autoScrolling = false;
        }
    }

    /**
     * Rebuilds one bar per banner from scratch, the first drawn as selected at 50x6 and the rest
     * at 45x4; with three banners that gives children 0, 1 and 2, the indices onPageSelected later
     * reads by getChildAt.
     */
    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < bannerList.size(); i++) {
            if (i == 0) {//第一个,选中状态
                ImageView indicatorImg = new ImageView(getActivity());
                indicatorImg.setBackgroundColor(Color.parseColor("#FF6570"));
                LinearLayout.LayoutParams params_2 = new LinearLayout.LayoutParams(50,6);
                params_2.setMargins(5, 0, 5, 0);
                indicatorImg.setLayoutParams(params_2);
                indicatorLayout.addView(indicatorImg);
            } else {
                ImageView indicatorImg = new ImageView(getActivity());
                indicatorImg.setBackgroundColor(Color.parseColor("#CECECE"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(45,4);
                params.setMargins(5, 0, 5, 0);
                indicatorImg.setLayoutParams(params);
                indicatorLayout.addView(indicatorImg);
            }
        }
    }

    private void loadData() {
        if (getActivity() == null) {
            return;
        }
        // Cancels any queued scroll step before a new load starts.
        handler.removeCallbacks(autoScrollTask);
        //加载相应首页数据,有缓存的话先显示
        if (itemList != null && itemList.size() > 0) {//缓存有数据,后台静默获取数据
            // With items already shown, the loader's return value is ignored and new data arrive
            // only as messages; with an empty list, the returned record is applied at once, and
            // redrawing is still left to the message handler.
            XyHomeLoader.loadHome(getActivity(), new Messenger(new
                    MessageHandler(XiangYingFragment.this)));
        } else {//无数据,等待获取数据
            homeData = XyHomeLoader.loadHome(getActivity(), new Messenger(new
                    MessageHandler(XiangYingFragment.this)));
            applyBannerData();//更新banner数据
        }
    }

    private void applyBannerData() {
        // Does nothing when no record is held, so the previous lists stay as they were.
        if (homeData != null) {
            // Cleared and refilled in place rather than reassigned because the pager adapter reads
            // this same list.
            bannerList.clear();
            bannerList.addAll(XyHomeLoader.toHeads(homeData));
            itemList = XyHomeLoader.toItems(homeData);
        }
    }

    private void refreshViews() {
        // setNewData runs even for an empty list, so the list can go blank, but the banner header
        // is touched only when both lists have entries.
        if (itemList != null) {
            listAdapter.setNewData(itemList);
        }
        if (itemList != null && itemList.size() > 0) {
            //更新列表满足有数据显示

            if (bannerList != null && bannerList.size() > 0 && itemList.size() > 0) {
                //首次加载
                if (listAdapter.getHeaderLayout() == null) {
                    buildIndicators();
                    // The adapter is set again so the pager picks up the now-filled banner list
                    // before the header is attached.
                    bannerPager.setAdapter(pagerAdapter);
                    listAdapter.addHeaderView(headerView);
                } else {//二次加载时,必须复位
                    // notifyDataSetChanged rebuilds every page because getItemPosition returns
                    // POSITION_NONE; jumping to item 0 matches the rebuilt indicators, whose first
                    // bar is the selected one.
                    bannerPager.notifyDataSetChanged();
                    bannerPager.setCurrentItem(0);
                    buildIndicators();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can be called before any data have loaded; startAutoScroll still does nothing until a
        // refresh has set started.
        super.setUserVisibleHint(isVisibleToUser);
        //获取焦点和失去焦点切换
        if (isVisibleToUser) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(autoScrollTask);
        // With the handler nulled after removing the task, any later startAutoScroll or
        // stopAutoScroll is a no-op, since both check it for null.
        handler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAutoScroll();
    }
    /**
     * Static and holding only a weak reference, so a pending loader reply does not keep the
     * fragment reachable; each message is dropped once the fragment or its activity is gone.
     */
    private static class MessageHandler extends Handler {
        WeakReference<XiangYingFragment> fragmentRef;

        MessageHandler(XiangYingFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() != null && fragmentRef.get().getActivity() != null) {

                // The loader's status code sits in arg1: -1, 0, 1 and -99 redraw, 3 shows msg.obj
                // as a toast, and every code then goes on to the refresh and tips handling below.
                switch (msg.arg1) {
                    case -1:
                        //目录页有新版本,更新完毕需要刷新页面
                        fragmentRef.get().refreshViews();
                        break;
                    case 0:
                    case 1:
                        // The bundle's "list" entry holds a list whose first element is itself a
                        // list, and that inner list's first element is the XY_home record; an
                        // empty inner list leaves the held data unchanged and only redraws.
                        Bundle bundle = msg.getData();
                        List result = bundle.getParcelableArrayList("list");
                        List resultData = (List) result.get(0);
                        if (resultData != null && resultData.size() > 0) {//显示列表
                            fragmentRef.get().homeData = (XY_home) resultData.get(0);
                            fragmentRef.get().applyBannerData();//更新banner数据
                        }
                        //刷新列表
                        fragmentRef.get().refreshViews();
                        break;
                    case 3:
                        String tips = (String) msg.obj;
                        CustomToast.showText(fragmentRef.get().getActivity(), tips);
                        break;
                    case -99:
                        //刷新列表
                        fragmentRef.get().refreshViews();
                        break;
                    default:
                        break;
                }
                //刷新状态处理
                if (fragmentRef.get().refreshLayout.isRefreshing()) {
                    fragmentRef.get().refreshLayout.finishRefresh();
                    //开始自动滚动
                    fragmentRef.get().started = true;
                    fragmentRef.get().startAutoScroll();
                }
                // The tips view receives the status code and msg.obj text on every message, with
                // the empty flag chosen by whether any list items are held.
                if (fragmentRef.get().itemList.size() == 0) {//数据为空
                    fragmentRef.get().tipsHelper.showState(true, msg.arg1, (String) msg.obj);
                } else {
                    fragmentRef.get().tipsHelper.showState(false, msg.arg1, (String) msg.obj);
                }

            }
        }
    }
}
