/*
 * Lists XW_my_zhuti entries with pull-to-refresh and load-more, fetched page by page through
 * MyTopicLoader.loadTopics. The view tree is built once and cached in contentView, and autoRefresh
 * starts the first load. loadData sends each request with a Messenger wrapping a ThemeHandler. The
 * handler reads arg1, updates themes, pageId and the isXiala/isShangla flags, ends the refresh or
 * load-more animation and updates the tips view. If the list is empty at refresh time, the list
 * that loadTopics returns directly is kept in cachedThemes and shown only if the request then
 * fails.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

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

import cn.com.elrotor.mobile.commonutil.base.BaseFragment;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.MyTopicLoader;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_my_zhuti;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ThemeFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MyThemeAdapter adapter;
    private TipsView tipsHelper;
    /**
     * Also used by loadData and the handler to compare the row count with the rows the loaded
     * pages would fill.
     */
    private int pageSize = 10;
    private List<XW_my_zhuti> themes = new ArrayList<>();
    /**
     * Filled only by a refresh that starts with an empty list, and read only by the handler's
     * failure branch.
     */
    private List<XW_my_zhuti> cachedThemes = new ArrayList<>();

    static ThemeFragment newInstance() {
        return new ThemeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_xiangwen_list, container, false);
            refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.xiangwen_list_smartLayout);
            recyclerView = (RecyclerView) contentView.findViewById(R.id.xiangwen_list_recyclerview);
            setupViews();
            recyclerView.setAdapter(adapter);
            tipsHelper = new RecyclerTipsView(getContext(), recyclerView, new RecyclerTipsView.TipsRetryListener() {
                @Override
                public void onRetry() {
                    // No flag is set here, so loadData takes its paged branch with the current
                    // pageId.
                    loadData();
                }
            });
            refreshLayout.autoRefresh();
        }

        ViewGroup parent = (ViewGroup) contentView.getParent();
        // A cached view may still sit in its previous container, and a view can have only one
        // parent, so it is detached first.
        if (parent != null) {
            parent.removeView(contentView);
        }

        return contentView;
    }

    private void setupViews() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isXiala = true;
                loadData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageId advances before the request, and the handler may step it back on failure.
                pageId++;
                isShangla = true;
                loadData();
            }
        });
        adapter = new MyThemeAdapter(R.layout.fragment_theme_item, themes);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (themes != null && themes.size() > 0) {
                    XW_my_zhuti bean = themes.get(position);
                    String id = String.valueOf(bean.getDID());
                    String isNews = String.valueOf(bean.getIsNews());
                    XiangWenDetailActivity.open(getContext(), id, isNews, false);
                }
            }
        });
    }


    private void loadData() {
        if (isXiala) { // 下拉刷新
            if (themes != null && themes.size() > 0) { // 列表已有数据，只发起请求
                MyTopicLoader.loadTopics(getActivity(), 0, new Messenger(new ThemeHandler(this)));
            } else { // 列表为空：保存同步返回的数据，请求失败时显示
                if (getActivity() != null) {
                    cachedThemes.clear();
                    cachedThemes.addAll(MyTopicLoader.loadTopics(getActivity(), 0, new Messenger(new ThemeHandler(this))));
                }
            }
        } else {
            List<XW_my_zhuti> topics = MyTopicLoader.loadTopics(getActivity(), pageId, new Messenger(new ThemeHandler(this)));
            // The returned page is appended only while themes holds fewer rows than pages 0 to
            // pageId would fill. For example, with pageSize 10 and pageId 1, rows are appended
            // while themes has fewer than 20.
            if (topics != null && themes.size() < pageSize * (pageId + 1)) {
                adapter.addData(topics);
            }
        }
    }

    /**
     * Holds the fragment weakly, and drops messages that arrive once the fragment is gone or has
     * no activity.
     */
    private static class ThemeHandler extends Handler {
        WeakReference<ThemeFragment> fragmentRef;

        ThemeHandler(ThemeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() == null || fragmentRef.get().getActivity() == null) {
                return;
            }
            switch (msg.arg1) {
                case 1:
                // arg1 values 0 and 1 are handled the same way. The "list" array carries the page
                // as its first element, and a refresh also resets pageId to 0.
                case 0:
                    if (fragmentRef.get().isXiala) {
                        List<XW_my_zhuti> topics = (List<XW_my_zhuti>) msg.getData().getParcelableArrayList("list").get(0);
                        fragmentRef.get().themes.clear();
                        fragmentRef.get().themes.addAll(topics);
                        fragmentRef.get().pageId = 0;
                        fragmentRef.get().adapter.setNewData(fragmentRef.get().themes);
                    } else if (fragmentRef.get().isShangla) {
                        List<XW_my_zhuti> topics = (List<XW_my_zhuti>) msg.getData().getParcelableArrayList("list").get(0);
                        fragmentRef.get().adapter.addData(topics);
                    }
                    break;
                case -1:
                case -99:
                    if (fragmentRef.get().isShangla) {
                        // On a failed load-more, pageId is stepped back only when the shown rows
                        // do not reach past the earlier pages. With pageId 2 and 20 rows, 20 <=
                        // 20, so pageId returns to 1. With 25 rows it stays at 2.
                        if (fragmentRef.get().themes.size() <= fragmentRef.get().pageSize * fragmentRef.get().pageId) {
                            fragmentRef.get().pageId--;
                        }
                    }

                    // If the list is still empty after a failure, the cached synchronous result is
                    // shown instead and paging restarts at 0.
                    if (fragmentRef.get().themes.size() <= 0 && fragmentRef.get().cachedThemes.size() > 0) {
                        fragmentRef.get().themes.clear();
                        fragmentRef.get().themes.addAll(fragmentRef.get().cachedThemes);
                        fragmentRef.get().pageId = 0;
                        fragmentRef.get().adapter.setNewData(fragmentRef.get().themes);
                    }
                    CustomToast.showText(fragmentRef.get().getActivity(), (String) msg.obj);
                    break;
                case 2:
                    // This decrement happens even outside a load-more, and the stepped-back value
                    // is stored as totalPages.
                    fragmentRef.get().pageId--;
                    fragmentRef.get().totalPages = fragmentRef.get().pageId;
                    CustomToast.showText(fragmentRef.get().getActivity(), "没有更多了！");
                    break;
                case 3:
                    if (fragmentRef.get().isShangla) {
                        fragmentRef.get().pageId--;
                    }
                    break;
                default:
                    break;
            }
            // Both flags are cleared after every message, whatever arg1 was.
            fragmentRef.get().isShangla = false;
            fragmentRef.get().isXiala = false;

            if (fragmentRef.get().refreshLayout.isRefreshing()) {
                fragmentRef.get().refreshLayout.finishRefresh();
            }

            if (fragmentRef.get().refreshLayout.isLoading()) {
                fragmentRef.get().refreshLayout.finishLoadmore();
            }

            // The tips view shows its full placeholder only when themes is empty.
            if (fragmentRef.get().themes.size() == 0) {
                fragmentRef.get().tipsHelper.showTips(true, msg.arg1, (String)msg.obj);
            } else {
                fragmentRef.get().tipsHelper.showTips(false, msg.arg1, (String)msg.obj);
            }
        }
    }
}
