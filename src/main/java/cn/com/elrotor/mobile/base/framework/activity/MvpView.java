/*
 * Callbacks a presenter uses to drive its screen: toasts, dialog dismissal and page start.
 */
package cn.com.elrotor.mobile.base.framework.activity;

/**
 * MVP中的View
 */
public interface MvpView {

    void showToast(String message);

    void dismissDialog();

    void onPageStart();
}
