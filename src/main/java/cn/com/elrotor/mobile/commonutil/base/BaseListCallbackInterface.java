/*
 * Reports a list load: success, failure, no data, no more pages, and finish.
 */
package cn.com.elrotor.mobile.commonutil.base;

/**
 * 列表数据加载的回调
 */
public interface BaseListCallbackInterface<T> {

    void onSuccess(T data);

    void onFailure(T data);

    void onNoData();

    void onNoMore();

    void onFinish();
}
