/*
 * Ties a presenter's view reference to this fragment's view lifecycle. The presenter is created in
 * onCreate, attached once the view exists and cleared when the view is destroyed, so it holds no
 * reference between onDestroyView and the next onViewCreated.
 */
package cn.com.elrotor.mobile.base.framework.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.framework.activity.MvpView;
import cn.com.elrotor.mobile.base.framework.presenter.ViewReference;

/**
 * MVP的Fragment基类，
 * 在onViewCreated使用presenter.set(this)
 * 在onDestroyView中，判断presenter为非空且仍关联视图，然后presenter.clear()
 */
public abstract class MvpFragment<T extends ViewReference> extends BaseFragment implements MvpView {

    protected T presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            // Runs after super.onViewCreated, so the subclass's onViewReady runs before the
            // presenter is attached to this view.
            presenter.set(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null && presenter.isAttached()) {
            presenter.clear();
        }
    }

    protected abstract T createPresenter();

    @Override
    public void showToast(String msg) {
        Toast.makeText(this.getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissDialog() {

    }

}
