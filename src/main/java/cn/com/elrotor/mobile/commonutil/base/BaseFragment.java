/*
 * Fragment base class that keeps the attached Context, shared paging state for pull-to-refresh and
 * load-more lists, and one optional SweetAlertDialog. The back key reaches interceptBackPressed
 * only while the fragment is visible.
 */
package cn.com.elrotor.mobile.commonutil.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;

import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;

/**
 * Fragment基类：分页加载的状态和加载对话框
 */
public class BaseFragment extends Fragment implements FragmentBackHandler {

    public Context mContext;
    /**
     * 子类在onCreateView中加载的根布局，重复调用时复用
     */
    public View contentView;
    /**
     * isXiala表示下拉刷新，isShangla表示上拉加载更多
     */
    public boolean isXiala = false, isShangla = false;
    public int pageId = 1;
    public int totalPages = 0;
    /**
     * 每页的条数
     */
    public int maxId = 20;
    public SweetAlertDialog dialog = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void dismissCustomDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes a second call do nothing and frees the slot for a new
            // dialog.
            dialog = null;
        }
    }

    /**
     * 返回true表示返回键已被该Fragment处理
     */
    public boolean interceptBackPressed() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // A fragment that is not visible never consumes the key, whatever the subclass returns.
        return isVisible() && interceptBackPressed();
    }
}
