package cn.com.elrotor.mobile.xhnmessage.my;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.elrotor.mobile.xhnmessage.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills the fragment's two view fields from the inflated layout by id, and clears them on unbind.
 */
public class MyMessageFragment_ViewBinding<T extends MyMessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyMessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_list_smartLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_list_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
