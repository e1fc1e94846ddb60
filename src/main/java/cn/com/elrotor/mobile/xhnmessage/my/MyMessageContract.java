package cn.com.elrotor.mobile.xhnmessage.my;

import cn.com.elrotor.mobile.commonutil.base.BaseListCallbackInterface;
import cn.com.elrotor.mobile.commonutil.base.BasePresenterInterface;
import cn.com.elrotor.mobile.commonutil.base.BaseViewInterface;
import cn.com.elrotor.mobile.xhnmessage.my.bean.MyMessage;
import cn.com.elrotor.mobile.xhnmessage.my.bean.MyMessageDetailPackage;

import java.util.List;

/**
 * Contract between the message list screen and its presenter.
 */
public interface MyMessageContract {

    /**
     * Screen-side operations that the presenter calls.
     */
    interface MessageView extends BaseViewInterface{

        void finishLoading();

        void showToast(String message);

        void showNewMessages(List<MyMessage> list);

        void setLoadMoreEnabled(boolean enabled);

        void showLoadMoreEnd();

        void showMoreMessages(List<MyMessage> list);

        void showEmptyState();

        void hideTips();

        /**
         * 跳转登录页面
         */
        void navigateToLogin();

        void showNoMessageTips();

        void showContent();

        void reloadData();
    }

    /**
     * The detail load reports through the same BaseListCallbackInterface type as the list load,
     * including onFinish.
     */
    interface Presenter extends BasePresenterInterface<MessageView> {

        /**
         * 获取消息的详细内容
         */
        void loadMessageDetail(String messageId, BaseListCallbackInterface<MyMessageDetailPackage> callback);

        /**
         * Library types that the fragment passes to its refresh layout and adapter.
         */
        com.scwang.smartrefresh.layout.listener.OnRefreshListener getRefreshListener();

        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener getLoadMoreListener();

        void loadMessages();


    }
}
