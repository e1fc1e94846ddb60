/*
 * Drives a paged message list for a MessageView. A pull-to-refresh listener reloads page 0 and a
 * load-more listener asks for the next page; each sets a mode flag before calling
 * loadMessages(int), whose callback reads the flags to decide whether to replace or append, and
 * onFinish clears them. The view is cast to MessageView on every update, so any attached view must
 * implement it. Attaching also subscribes to EnabledFlag events on RxBus, which ask the view to
 * reload, and detaching disposes that subscription before the base class releases the view.
 */
package cn.com.elrotor.mobile.xhnmessage.my;

import android.content.Context;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseListCallbackInterface;
import cn.com.elrotor.mobile.commonutil.base.BasePresenter;
import cn.com.elrotor.mobile.commonutil.base.BaseViewInterface;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.a.EnabledFlag;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.xhnmessage.my.bean.MyMessageDetailPackage;
import cn.com.elrotor.mobile.xhnmessage.my.bean.MyMessagePackage;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * Presenter for the message list. Every view it receives is cast to MessageView, so attached views
 * must implement it.
 */
public class MyMessagePresenter extends
		BasePresenter implements
		MyMessageContract.Presenter {
	MyMessageModel model;
	private final int startPage = 0;
	private final int pageSize = 10;
	/**
	 * Index of the last page loaded successfully. Load-more asks for page + 1 and only a
	 * successful append increments it, so a failed load-more retries the same index; a successful
	 * refresh resets it to 0.
	 */
	private int page = startPage; // 目前默认从0开始
	/**
	 * Mode flags are set just before a request and cleared in onFinish; with neither set, a
	 * successful result reaches no list.
	 */
	private boolean isRefreshing = false;
	private boolean isLoadingMore = false;
	/**
	 * Kept to build the model and to clear stored login data when the server reports error 10001.
	 */
	private Context context;
	io.reactivex.disposables.CompositeDisposable disposables;

	@Override
	public void attachView(BaseViewInterface view) {
		bindView((MyMessageContract.MessageView) view);
	}

	public MyMessagePresenter(MyMessageContract.MessageView view, Context context) {
		this.context = context;
		bindView(view);
		model = new MyMessageModel(context);
	}

	/**
	 * Shared by the constructor and attachView, so either path registers the RxBus subscription
	 * along with the view.
	 */
	public void bindView(MyMessageContract.MessageView view) {
		super.attachView(view);
		subscribeEvents();
	}

	@Override
	public void detachView() {
		unsubscribeEvents();
		super.detachView();
	}

	/**
	 * Callers set isRefreshing or isLoadingMore first; if both are set, a success is handled as a
	 * refresh.
	 */
	public void loadMessages(final int pageIndex) {
		model.loadMessagePage(pageIndex, pageSize,
				new BaseListCallbackInterface<MyMessagePackage>() {
					@Override
					public void onSuccess(MyMessagePackage data) {
						handleSuccess(data);
					}

					private void handleSuccess(final MyMessagePackage result) {
						if (result != null) {
							// 解析分页状态
							if (isRefreshing) {
								page = startPage;
								((MyMessageContract.MessageView) view).showNewMessages(result.listBean.list);
								// A first page shorter than pageSize means there is nothing more
								// to fetch: 7 items disables load-more, while exactly 10 keeps it
								// enabled.
								if (result.listBean.list.size() < pageSize) {
									// 去掉加载更多监听器
									((MyMessageContract.MessageView) view).setLoadMoreEnabled(false);
								} else {
									// 添加加载更多监听器
									((MyMessageContract.MessageView) view).setLoadMoreEnabled(true);
								}
							} else if (isLoadingMore) {
								page++;
								((MyMessageContract.MessageView) view).showMoreMessages(result.listBean.list);
							}
						}
					}

					@Override
					public void onFailure(MyMessagePackage result) {
						handleFailure(result);
					}

					private void handleFailure(MyMessagePackage result) {
						if (isRefreshing) {
							if (result != null
									&& result.listBean.list.size() > 0) {
								((MyMessageContract.MessageView) view).showNewMessages(result.listBean.list);
							} else {
								((MyMessageContract.MessageView) view).showEmptyState();
							}
						}
						((MyMessageContract.MessageView) view).setLoadMoreEnabled(false);

						if (result != null) {
							((MyMessageContract.MessageView) view).showToast(result.message);
						}
						if (isLoadingMore) {
							((MyMessageContract.MessageView) view).showLoadMoreEnd();
						}
						// The EnabledFlag posted here is the same event type subscribeEvents
						// listens for, and that handler calls reloadData on the view.
						if (result != null && result.ErrorID == 10001) {
							// 登录失效：清除登录信息并跳转登录页
							AppPrefs.clearLoginInfo(context);
							RxBus.getInstance().post(new EnabledFlag(false)); // 已登出标识
							((MyMessageContract.MessageView) view).hideTips();
							((MyMessageContract.MessageView) view).navigateToLogin();
						}
					}

					@Override
					public void onNoData() {
						((MyMessageContract.MessageView) view).setLoadMoreEnabled(false);
						((MyMessageContract.MessageView) view).showNoMessageTips();
					}

					@Override
					public void onNoMore() {
						((MyMessageContract.MessageView) view).setLoadMoreEnabled(false);
						((MyMessageContract.MessageView) view).showToast("没有更多了！");
					}

					@Override
					public void onFinish() {
						// 关闭刷新状态
						isRefreshing = false;
						isLoadingMore = false;

						// 关闭刷新动画
						((MyMessageContract.MessageView) view).finishLoading();
						// 不管加载数据成功还是失败都显示内容页面
						((MyMessageContract.MessageView) view).showContent();
					}
				});
	}

	@Override
	public void loadMessages() {
		isRefreshing = true;
		// 默认加载第0页（每页数据量为10）
		loadMessages(0);
	}

	@Override
	public void loadMessageDetail(String id,
								  BaseListCallbackInterface<MyMessageDetailPackage> callback) {
		// Detail requests go straight to the model with the caller's callback and touch none of
		// the paging state.
		model.loadMessageDetail(id, callback);
	}

	@Override
	public com.scwang.smartrefresh.layout.listener.OnRefreshListener getRefreshListener() {
		return new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				loadMessages();
			}
		};
	}

	@Override
	public com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener getLoadMoreListener() {
		return new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				isLoadingMore = true;
				loadMessages(page + 1);
			}
		};
	}

	private void subscribeEvents() {
		disposables = new io.reactivex.disposables.CompositeDisposable();

		// 登录状态发生变化
		disposables
				.addAll(new io.reactivex.disposables.Disposable[]{RxBus.getInstance()
						.toObservable(EnabledFlag.class)
						.subscribe(
								new Consumer<EnabledFlag>() {
									@Override
									public void accept(
											@NonNull EnabledFlag flag)
											throws Exception {
										((MyMessageContract.MessageView) view).reloadData();
									}
								}, new ErrorConsumer())});
	}

	private void unsubscribeEvents() {
		if (disposables != null && !disposables.isDisposed()) {
			disposables.dispose();
		}
	}
}
