/*
 * Lists PoiInfo places with a name, an address and a check mark on the single row whose data index
 * equals selectedPosition; setSelectedPosition moves the mark and redraws the whole list.
 */
package cn.com.elrotor.mobile.baidumap;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 描述：选择位置页的地址列表，每行是名称和地址，选中的一行打勾
 */
public class LocationRvAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    /**
     * Index into the data list, with header views not counted; 0 checks the first item.
     */
    private int selectedPosition = 0;

    public LocationRvAdapter(int layoutResId, List<PoiInfo> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 选中一行并刷新列表的勾选状态
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.item_location_name, item.name);
        // The two fixed entries at the top have only a name.
        helper.setVisible(R.id.item_location_address, !TextUtils.isEmpty(item.address));
        // The text is set even when the view is hidden, so a recycled row never keeps an earlier
        // address.
        helper.setText(R.id.item_location_address, item.address);
        // Layout position minus the header count turns the adapter row back into a data index:
        // with one header, layout position 3 is data item 2 and is checked only when
        // selectedPosition is 2.
        helper.setVisible(R.id.item_location_selected,
                helper.getLayoutPosition() - getHeaderLayoutCount() == selectedPosition);
    }
}
