/*
 * Displays a ChannelViewModel's channelName in an item layout whose root is a ViewGroup with a
 * TextView as child 0. setViewModel and invalidateAll set the dirty flag and call requestRebind;
 * when the data binding runtime later runs executeBindings, the text is written and the flag that
 * hasPendingBindings reports is cleared.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.common.views.channelview.ChannelViewModel;

/**
 * recyclerview_item_channel 的数据绑定：把viewModel的文字显示在布局的TextView中
 */
public class RecyclerviewItemChannelBinding extends ViewDataBinding {

    private ChannelViewModel viewModel;
    private boolean dirty = true;
    private final TextView textView;

    public RecyclerviewItemChannelBinding(DataBindingComponent component, View root) {
        // No observable fields are tracked, hence the count of 0 here and an onFieldChange that
        // always answers false.
        super(component, root, 0);
        textView = (TextView) ((android.view.ViewGroup) root).getChildAt(0);
    }

    public void setViewModel(ChannelViewModel viewModel) {
        this.viewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        textView.setText(viewModel == null ? null : viewModel.channelName);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
