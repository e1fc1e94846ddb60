/*
 * Renders a title row in a list by inflating a data-bound layout inside this LinearLayout and
 * showing the TitleViewModel passed to setData. Unlike the channel item, it keeps no entity and
 * reports no actions: the listener given to it is discarded and taps on the row go nowhere.
 */
package cn.com.elrotor.mobile.common.views.titleview;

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
import cn.com.elrotor.mobile.common.databinding.RecyclerviewItemTitleBinding;

public class TitleView extends LinearLayout implements View.OnClickListener, ItemView<ItemEntity> {

    RecyclerviewItemTitleBinding binding;

    public TitleView(Context context) {
        super(context);
        initView(context);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void initView(Context context) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated against this parent for its layout params but not attached, and
        // addView below attaches it.
        binding = DataBindingUtil.inflate(mInflater, R.layout.recyclerview_item_title, this, false);

        // Registering even an empty listener makes the root clickable, so taps are consumed here
        // and do not reach parent views.
        binding.getRoot().setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            }
        });
        addView(binding.getRoot());
    }

    @Override
    public void setData(ItemEntity data) {
        // data must be a TitleViewModel or the cast throws; executePendingBindings then applies
        // the title before the next draw.
        binding.setViewModel((TitleViewModel)data);
        binding.executePendingBindings();
    }

    @Override
    public void setActionListener(OnItemActionListener actionListener) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setStyle(int style) {

    }
}
