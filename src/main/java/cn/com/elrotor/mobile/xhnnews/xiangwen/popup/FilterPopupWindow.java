/*
 * Shows a dropdown list of XW_area names under an anchor view, with the row at selectedIndex drawn
 * in red. A row click records its position, dismisses the window and reports
 * onRangeSelected(pageType, position). Every dismissal, whether by click, outside touch or back
 * key, reports onPageSelected(pageType) through the dismiss listener. setData swaps the entries in
 * place through the shared adapter.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_area;
import cn.com.elrotor.mobile.xhnnews.xiangwen.listener.OnPageSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the missing filter popup, written from its caller (XiangWenListActivity).
 *
 * 筛选弹窗：在筛选栏下方列出类型或地域，选中项以红色显示。选中第i项时关闭弹窗并回调
 * onRangeSelected(pageType, i)；弹窗关闭时回调 onPageSelected(pageType)，让筛选栏恢复普通样式。
 */
public class FilterPopupWindow extends PopupWindow {

    private Context context;
    /**
     * The window's own list; the constructor and setData copy the caller's entries into it, and a
     * null list leaves it empty.
     */
    private List<XW_area> data = new ArrayList<>();
    /**
     * Passed back unchanged in both callbacks, so the caller can tell the type filter from the
     * area filter.
     */
    private int pageType;
    /**
     * Never checked against the list size, so -1 or a position past the end highlights no row.
     */
    private int selectedIndex;
    private OnPageSelectListener listener;
    private FilterAdapter adapter;

    public FilterPopupWindow(Context context, List<XW_area> data, int pageType, int selectedIndex,
                             OnPageSelectListener listener) {
        super(context);
        this.context = context;
        if (data != null) {
            this.data.addAll(data);
        }
        this.pageType = pageType;
        this.selectedIndex = selectedIndex;
        this.listener = listener;

        ListView listView = new ListView(context);
        listView.setBackgroundColor(context.getResources().getColor(R.color.white));
        adapter = new FilterAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept so that showing this same window again highlights the clicked row.
                FilterPopupWindow.this.selectedIndex = position;
                // Dismissed first, so the caller sees isShowing() false when it redraws the label.
                dismiss();
                if (FilterPopupWindow.this.listener != null) {
                    FilterPopupWindow.this.listener.onRangeSelected(FilterPopupWindow.this.pageType, position);
                }
            }
        });

        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background is what lets outside touches dismiss a PopupWindow on older
        // Android versions; the fully transparent colour keeps it from showing.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        // Focus lets the back key close the window.
        setFocusable(true);
        // Runs after a row click as well as after an outside touch, so the caller always gets a
        // chance to restore the bar's normal style.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (FilterPopupWindow.this.listener != null) {
                    FilterPopupWindow.this.listener.onPageSelected(FilterPopupWindow.this.pageType);
                }
            }
        });
    }

    /**
     * 在筛选栏下方显示
     */
    public void show(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    /**
     * Replaces the listed entries, also while the popup is showing.
     */
    public void setData(List<XW_area> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        // selectedIndex is left unchanged, so after a shorter list arrives it may point past the
        // end and no row is red.
        adapter.notifyDataSetChanged();
    }

    private class FilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows are identified only by their place in the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView nameView;
            View rowView = convertView;
            // A new row stores its TextView as the tag, and a recycled row reads it back instead
            // of searching again.
            if (rowView == null) {
                rowView = LayoutInflater.from(context).inflate(R.layout.popup_select_layout_item, parent, false);
                nameView = (TextView) rowView.findViewById(R.id.popup_select_layout_item_name);
                rowView.setTag(nameView);
            } else {
                nameView = (TextView) rowView.getTag();
            }
            nameView.setText(data.get(position).getName());
            // The colour is set on every bind because a recycled row still carries the colour of
            // the row it last showed.
            nameView.setTextColor(context.getResources().getColor(
                    position == selectedIndex ? R.color.red_bg : R.color.text_normal));
            return rowView;
        }
    }
}
