/*
 * Renders one channel entry in a list by inflating a data-bound layout inside this LinearLayout
 * and routing taps on it to an item action listener. The host calls setActionListener and setData.
 * setData stores the entity for the click callback and pushes it into the binding. A tap then
 * reports the tapped view together with that same entity.
 */
package cn.com.elrotor.mobile.common.views.channelview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.base.framework.entity.ItemEntity;
import cn.com.elrotor.mobile.base.framework.item.ItemView;
import cn.com.elrotor.mobile.base.framework.item.OnItemActionListener;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.databinding.RecyclerviewItemChannelBinding;

public class ChannelView extends LinearLayout implements View.OnClickListener, ItemView<ItemEntity> {

    RecyclerviewItemChannelBinding binding;
    private ItemEntity viewModel;
    private OnItemActionListener actionListener;

    public ChannelView(Context context) {
        super(context);
        initView(context);
    }

    public ChannelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChannelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ChannelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Returns the inflated item layout rather than the topmost view of the hierarchy, which the
     * framework method would normally return.
     */
    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    public void initView(Context context) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as parent with attach set to false gives the root layout params from this
        // LinearLayout; the root is then attached explicitly below.
        binding = DataBindingUtil.inflate(mInflater, R.layout.recyclerview_item_channel, this, false);

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setActionListener must have been called
                // before the first tap.
                actionListener.onItemAction(v,viewModel);
            }
        });
        addView(binding.getRoot());
    }

    @Override
    public void setData(ItemEntity data) {
        viewModel = data;
        // The entity must be a ChannelViewModel; any other ItemEntity subtype fails the cast with
        // a ClassCastException.
        binding.setViewModel((ChannelViewModel) data);

        // Applies the bindings now rather than on the next frame, so a reused view never draws the
        // previous item's values.
        binding.executePendingBindings();
    }

    @Override
    public void setActionListener(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setStyle(int style) {

    }
}
