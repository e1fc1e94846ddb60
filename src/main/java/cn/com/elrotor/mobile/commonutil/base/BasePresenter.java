/*
 * Holds one screen's view from attachView until detachView sets it to null.
 */
package cn.com.elrotor.mobile.commonutil.base;

/**
 * Presenter基类，持有View
 */
public class BasePresenter<V extends BaseViewInterface> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
