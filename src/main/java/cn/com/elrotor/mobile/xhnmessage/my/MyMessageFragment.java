package cn.com.elrotor.mobile.xhnmessage.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseMvpFragment;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnmessage.my.bean.MyMessage;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiangjiang168.hnzc.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  我的消息
 */
public class MyMessageFragment extends BaseMvpFragment<MyMessagePresenter> implements MyMessageContract.MessageView {

    TipsView tipsHelper;

    @BindView(cn.com.elrotor.mobile.xhnmessage.R.id.message_list_smartLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.message_list_recyclerview)
    RecyclerView mRecyclerView;

    MessageAdapter adapter;

    @Override
    protected int setContentView() {
        return cn.com.elrotor.mobile.xhnmessage.R.layout.fragment_my_message;
    }

    @Override
    public void initView() {
        // The presenter is created before initRecyclerView, which reads its refresh listener and
        // load-more listener and hands them to the refresh layout and the adapter. Creating it
        // later would pass null into both.
        presenter = new MyMessagePresenter(this, getContext());
        //配置下拉刷新和加载更多
        initRecyclerView();
        //配置各种异常状态的视图切换
        initTipsHelper();
        // Only a logged-in user starts a refresh here. Otherwise the login tip is shown and no
        // request is made.
        if(AppPrefs.isLogin(getContext())){
            mSmartRefreshLayout.autoRefresh();
        }else {
            tipsHelper.showLoginTips();
        }
    }

    @Override
    public void showNewMessages(List<MyMessage> messages) {
        // A null result is replaced with an empty list, so the adapter always receives a non-null
        // list.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        adapter.setNewData(messages);
    }

    @Override
    public void showMoreMessages(List<MyMessage> messages) {
        // Same null handling as showNewMessages.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        adapter.addData(messages);
    }

    @Override
    public void finishLoading() {
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(message)) {
            CustomToast.showText(getContext(), message);
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        adapter.setEnableLoadMore(enabled);
    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showEmptyState() {
        tipsHelper.showEmpty(true);
    }

    @Override
    public void hideTips() {
        tipsHelper.hideAllTips();
    }

    @Override
    public void navigateToLogin() {
        // Opens the screen registered under the "/user/login" route.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/login").navigation();
    }

    @Override
    public void showNoMessageTips() {
        tipsHelper.showEmptyImage(cn.com.elrotor.mobile.xhnmessage.R.mipmap.bg_no_message);
    }

    @Override
    public void showContent() {
        tipsHelper.hideAllTips();
    }

    @Override
    public void reloadData() {
        // The tips view is put into its loading state before the refresh call that initView also
        // uses.
        tipsHelper.setRefreshing(true);
        tipsHelper.showLoading();
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * 配置各种异常状态的视图切换
     */
    private void initTipsHelper() {
        // Retry reloads through the presenter. The login tip reuses navigateToLogin, so both login
        // routes open the same path.
        tipsHelper = new RecyclerTipsView(getContext(), mSmartRefreshLayout, new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                presenter.loadMessages();
            }
        }, new RecyclerTipsView.TipsLoginListener() {
            @Override
            public void onLogin() {
                navigateToLogin();
            }
        });
    }

    /**
     * 配置下拉刷新和加载更多
     */
    private void initRecyclerView() {
        // 1.下拉刷新
        mSmartRefreshLayout.setEnableLoadmore(false);
        // The object the presenter returns is passed straight to the refresh layout.
        mSmartRefreshLayout.setOnRefreshListener(presenter.getRefreshListener());
        // 2.加载更多
        adapter = new MessageAdapter(
                presenter,
                cn.com.elrotor.mobile.xhnmessage.R.layout.item_message_content,
                new ArrayList<>());
        adapter.setOnLoadMoreListener(presenter.getLoadMoreListener(), mRecyclerView);
        adapter.openLoadAnimation(1);
        // 3.绑定适配器
        mRecyclerView.setAdapter(adapter);
        // 4.设置Recyclerview
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

}
