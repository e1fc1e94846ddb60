/*
 * Base fragment for the MVP screens. It inflates the layout id that a subclass returns from
 * setContentView and binds the annotated views with ButterKnife, then calls initView once the view
 * exists. Because onCreateView runs before onViewCreated, initView sees bound views. When the view
 * is destroyed, the presenter is detached and the views are unbound. The context taken in onAttach
 * is dropped on detach.
 */
package cn.com.elrotor.mobile.commonutil.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

/**
 * MVP的Fragment基类：加载setContentView返回的布局，绑定控件后调用initView
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements FragmentBackHandler {

    /**
     * Set by the subclass and only detached here, so a presenter that was never assigned is
     * skipped.
     */
    protected P presenter;
    public Context mContext;
    private Unbinder unbinder;

    protected abstract int setContentView();

    public abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * 返回键交给子Fragment处理
     */
    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller that the press was consumed.
        return BackHandlerHelper.handleBackPress(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no context once it is detached.
        mContext = null;
    }
}
