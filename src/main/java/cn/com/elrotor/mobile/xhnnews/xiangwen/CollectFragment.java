/*
 * Lists the user's saved favorites, read through FavoriteHelper, in a RecyclerView whose
 * pull-refresh and load-more are both switched off. The list is filled in three cases: when the
 * view is first built, when the tips view's retry fires, and when a local broadcast with the
 * favorites-refresh action arrives. The receiver for that broadcast is registered in onAttach and
 * removed in onDetach. Tapping a row opens XiangWenDetailActivity for that entry, and tapping a
 * row's delete control removes the entry from storage, the list and the adapter. The inflated view
 * is cached and handed back on later onCreateView calls.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elrotor.mobile.commonutil.base.BaseFragment;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_shoucang;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.FavoriteHelper;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表页面
 */
public class CollectFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView       recyclerView;

    private FavoriteAdapter  adapter;
    /**
     * Backs the adapter. loadFavorites swaps in a new list and passes it to the adapter, so click
     * positions index the same rows the adapter shows.
     */
    private List<XW_shoucang> favorites = new ArrayList<>();

    /**
     * Set in registerReceiver when the fragment attaches, and used again in onDetach to
     * unregister.
     */
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver     receiver;

    private TipsView tipsView;

    static CollectFragment newInstance() {
        return new CollectFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, adapter, tips view and the first load are set up only once. Later calls return
        // the same view with its current list.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_xiangwen_list, container, false);
            refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.xiangwen_list_smartLayout);
            recyclerView = (RecyclerView) contentView.findViewById(R.id.xiangwen_list_recyclerview);

            // initViews creates the adapter, so it has to run before setAdapter or a null adapter
            // would be attached.
            initViews();
            recyclerView.setAdapter(adapter);
            // The tips view must exist before loadFavorites runs, because an empty result calls
            // showEmpty on it. Its retry simply reloads the list.
            tipsView = new RecyclerTipsView(getContext(), recyclerView, new RecyclerTipsView.TipsRetryListener() {
                @Override
                public void onRetry() {
                    loadFavorites();
                }
            });

            loadFavorites();
        }

        // A reused view may still sit in its previous container, and Android refuses to add a view
        // that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }

        return contentView;
    }

    private void initViews() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // With refresh and load-more both off, the list only changes through loadFavorites or a
        // delete.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);

        adapter = new FavoriteAdapter(R.layout.fragment_fav_item, favorites);
        adapter.openLoadAnimation(com.chad.library.adapter.base.BaseQuickAdapter.ALPHAIN);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Taps on an empty list are ignored. Otherwise the tapped entry's DID and IsNews
                // are turned into strings for the detail screen.
                if (favorites != null && favorites.size() > 0) {
                    String id = "";
                    String isNews = "";

                    XW_shoucang sc = favorites.get(position);
                    id = String.valueOf(sc.getDID());
                    isNews = String.valueOf(sc.getIsNews());

                    XiangWenDetailActivity.open(getContext(), id, isNews, false);
                }

            }

            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);

                int id = view.getId();
                if (id == R.id.fragment_fav_item_del) {
                    // The entry is removed from storage first, then from the local list. The
                    // adapter row is always removed. Deleting the last item also shows the empty
                    // tip.
                    if (position > -1 && favorites != null && favorites.size() > 0) {
                        FavoriteHelper.removeFavorite(getActivity(), favorites.get(position).getDID());
                        favorites.remove(position);
                        if (CollectFragment.this.adapter != null) {
                            CollectFragment.this.adapter.notifyItemRemoved(position);
                        }
                        if (favorites.size() == 0) {
                            tipsView.showEmpty(R.mipmap.no_shoucang);
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the full favorites list again. It does nothing while the fragment has no activity.
     */
    private void loadFavorites() {
        if (getActivity() != null) {
            // This replaces the list reference. The adapter always gets the new list. On an
            // empty result the empty tip is also shown.
            favorites = FavoriteHelper.getFavorites(getActivity());
            if (adapter != null) {
                adapter.setNewData(favorites);
            }
            if (favorites == null || favorites.size() == 0) {
                tipsView.showEmpty(R.mipmap.no_shoucang);
            }
        }
    }

    /**
     * Listens on the in-process LocalBroadcastManager for the favorites-refresh action and reloads
     * when it arrives. The action is checked a second time inside onReceive.
     */
    private void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.com.elrotor.mobile.wxhn.refresh.xw.shoucang.list");

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.refresh.xw.shoucang.list")) {
                    loadFavorites();
                }
            }
        };

        broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Paired with the unregister in onDetach, so the receiver is active only while the
        // fragment is attached.
        registerReceiver();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // receiver is null only if registerReceiver never ran, and then there is nothing to
        // unregister.
        if (receiver != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }
}
