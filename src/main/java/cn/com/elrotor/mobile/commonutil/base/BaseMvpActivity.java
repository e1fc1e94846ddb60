/*
 * Activity base that binds ButterKnife views right after each setContentView. On destroy it calls
 * detachView on the presenter when one is set, then unbinds the views, all before the superclass
 * runs its own teardown.
 */
package cn.com.elrotor.mobile.commonutil.base;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP的Activity基类，setContentView之后绑定控件
 */
public class BaseMvpActivity<P extends BasePresenter> extends BaseSlideBackActivity {

    protected P presenter;
    private Unbinder unbinder;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
