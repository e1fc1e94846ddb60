/*
 * Lists XW_my_pinglun entries in a RecyclerView with pull-to-refresh and load-more, fetched by
 * MyCommentLoader.loadComments. The view tree is inflated once and kept in contentView, and
 * autoRefresh then starts the first load. Each load goes through loadData, which sends the request
 * with a Messenger wrapping a ReplyHandler. The handler reads the result code in arg1 and updates
 * the shared replies list, pageId and the isXiala/isShangla flags. It then ends the refresh or
 * load-more animation and updates the tips view. The flags must be set before loadData is called,
 * because both loadData and the handler branch on them.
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
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.MyCommentLoader;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_my_pinglun;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReplyFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MyCommentAdapter adapter;
    private List<XW_my_pinglun> replies = new ArrayList<>();
    private int pageSize = 10;
    private TipsView tipsHelper;

    static ReplyFragment newInstance() {
        return new ReplyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are built only on the first call. Later calls reuse contentView, so the list and
        // its data survive the fragment's view being recreated.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_xiangwen_list, container, false);
            refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.xiangwen_list_smartLayout);
            recyclerView = (RecyclerView) contentView.findViewById(R.id.xiangwen_list_recyclerview);
            setupViews();
            recyclerView.setAdapter(adapter);
            tipsHelper = new RecyclerTipsView(getContext(), recyclerView, new RecyclerTipsView.TipsRetryListener() {
                @Override
                public void onRetry() {
                    // Retry takes the same path as a refresh and restarts at page 0.
                    isXiala = true;
                    loadData();
                }
            });
            refreshLayout.autoRefresh();
        }

        // A cached view may still be attached to the previous container, and a view can have only
        // one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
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
                // pageId is advanced before the request, and the handler steps it back if the page
                // fails. For example, 0 becomes 1 here and returns to 0 when arg1 is -1, -99 or 3.
                pageId++;
                isShangla = true;
                loadData();
            }
        });
        adapter = new MyCommentAdapter(Glide.with(mContext), R.layout.fragment_xiangwen_reply_item, replies);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes replies directly, because the adapter displays that same list.
                // The detail screen is opened with the entry's DID and IsNews as strings.
                if (replies != null && replies.size() > 0) {
                    XW_my_pinglun bean = replies.get(position);
                    String id = String.valueOf(bean.getDID());
                    String isNews = String.valueOf(bean.getIsNews());
                    XiangWenDetailActivity.open(getContext(), id, isNews, false);
                }
            }
        });
    }

    private void loadData() {
        if (isXiala) {
            // If rows are already shown, only the request is sent, and the handler replaces the
            // rows when its message arrives. If the list is empty, the list that loadComments
            // returns right away is shown at once, before the handler's message arrives.
            if (replies != null && replies.size() > 0) {
                MyCommentLoader.loadComments(getActivity(), 0, new Messenger(new ReplyHandler(this)));
            } else {
                if (getActivity() != null) {
                    replies.clear();
                    replies.addAll(MyCommentLoader.loadComments(getActivity(), 0, new Messenger(new ReplyHandler(this))));
                    adapter.setNewData(replies);
                }
            }
        } else {
            // Any load that is not a refresh asks for the current pageId.
            MyCommentLoader.loadComments(getActivity(), pageId, new Messenger(new ReplyHandler(this)));
        }
    }

    /**
     * Holds the fragment weakly so that a pending message does not keep a closed fragment alive.
     * Messages that arrive after the fragment is gone or detached from its activity are dropped.
     */
    private static class ReplyHandler extends Handler {
        WeakReference<ReplyFragment> fragmentRef;

        ReplyHandler(ReplyFragment fragment) {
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
                    if (fragmentRef.get().isXiala) {
                        // The "list" parcelable array carries the whole page as its first element.
                        // A refresh replaces replies and resets pageId to 0, while a load-more
                        // appends through the adapter.
                        List<XW_my_pinglun> comments = (List<XW_my_pinglun>) msg.getData().getParcelableArrayList("list").get(0);
                        fragmentRef.get().replies.clear();
                        fragmentRef.get().replies.addAll(comments);
                        fragmentRef.get().pageId = 0;
                        fragmentRef.get().adapter.setNewData(fragmentRef.get().replies);
                    } else if (fragmentRef.get().isShangla) {
                        List<XW_my_pinglun> comments = (List<XW_my_pinglun>) msg.getData().getParcelableArrayList("list").get(0);
                        fragmentRef.get().adapter.addData(comments);
                    }
                    break;
                case -1:
                case -99:
                    if (fragmentRef.get().isShangla) {
                        fragmentRef.get().pageId--;
                    }
                    CustomToast.showText(fragmentRef.get().getContext(), (String) msg.obj);
                    break;
                case 2:
                    // This decrement happens whether or not a load-more was running, and the
                    // stepped-back value is saved as totalPages. For example, pageId 3 becomes 2
                    // and totalPages becomes 2.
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

            // Both flags are cleared after every message, so the next refresh or load-more starts
            // without leftover flags.
            if (fragmentRef.get().isShangla || fragmentRef.get().isXiala) {
                fragmentRef.get().isShangla = false;
                fragmentRef.get().isXiala = false;
            }

            // Stops whichever of the two animations is still running.
            if (fragmentRef.get().refreshLayout.isRefreshing()) {
                fragmentRef.get().refreshLayout.finishRefresh();
            }

            if (fragmentRef.get().refreshLayout.isLoading()) {
                fragmentRef.get().refreshLayout.finishLoadmore();
            }

            // The tips view shows its full placeholder only when replies is empty, and it receives
            // the arg1 code and the message text either way.
            if (fragmentRef.get().replies.size() == 0) {
                fragmentRef.get().tipsHelper.showTips(true, msg.arg1, (String) msg.obj);
            } else {
                fragmentRef.get().tipsHelper.showTips(false, msg.arg1, (String) msg.obj);
            }

        }
    }
}
