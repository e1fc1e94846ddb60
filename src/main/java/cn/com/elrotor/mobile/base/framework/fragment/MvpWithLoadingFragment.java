/*
 * Loading-state methods that change nothing unless both contentLayout and loadingLayout exist,
 * plus a toast that is skipped when the fragment is detached.
 */
package cn.com.elrotor.mobile.base.framework.fragment;

import android.view.View;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.framework.presenter.ViewReference;

/**
 * Loading的Fragment基类
 *
 * @param <T> presenter类型
 */
public abstract class MvpWithLoadingFragment<T extends ViewReference> extends MvpFragment<T> {

    @Override
    public void hideLoading() {
        // If either layout is null, the content visibility is left unchanged as well.
        if (contentLayout != null && loadingLayout != null) {
            this.contentLayout.setVisibility(View.VISIBLE);
            this.loadingLayout.hideLoading();
        }
    }

    @Override
    public void showMessage2(String msg) {
        if (contentLayout != null && loadingLayout != null) {
            this.contentLayout.setVisibility(View.GONE);
            this.loadingLayout.showFailure(msg);
            this.loadingLayout.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
    }


    @Override
    public void showToast(String message) {
        // getActivity is null once the fragment is detached; the toast is then skipped.
        if (this.getActivity() != null) {
            Toast.makeText(this.getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void showLoading() {
        if (contentLayout != null && loadingLayout != null) {
            contentLayout.setVisibility(View.GONE);
            loadingLayout.showLoading();
        }
    }

    @Override
    public void onPageStart() {
        // Unlike showLoading, the content stays visible while loadingLayout shows its progress.
        if (contentLayout != null && loadingLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
            loadingLayout.showProgress();
        }
    }

    public boolean isLoadingEnabled() {
        return false;
    }
}
