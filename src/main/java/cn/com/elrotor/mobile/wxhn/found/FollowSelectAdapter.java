/*
 * Single-choice list adapter over a private copy of ZMT_my_follow_all entries. The caller moves
 * the selection with setSelectedPosition or by writing selectedPosition. getView then draws a
 * check mark on the one row whose position equals it. Both setters call notifyDataSetChanged so
 * the visible rows redraw at once.
 */
package cn.com.elrotor.mobile.wxhn.found;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.elrotor.mobile.wxhn.db.table.ZMT_my_follow_all;

import com.xiangjiang168.hnzc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：推荐页选择订阅号的adapter（单选，选中行右侧显示勾选标记）
 */
public class FollowSelectAdapter extends BaseAdapter {

    private Context context;
    private List<ZMT_my_follow_all> items = new ArrayList<ZMT_my_follow_all>();

    /**
     * Read directly by FoundTuijianActivity as an index into its list, so it starts at the first
     * row.
     */
    public int selectedPosition = 0;

    public FollowSelectAdapter(Context context, List<ZMT_my_follow_all> items) {
        this.context = context;
        setItems(items);
    }

    /**
     * Copies the entries, so later changes to the caller's list show only after the next call.
     */
    public void setItems(List<ZMT_my_follow_all> items) {
        // A new list is built rather than clearing the old one. A null argument leaves the adapter
        // empty, so getCount returns 0.
        this.items = new ArrayList<ZMT_my_follow_all>();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids do not stay tied to an entry after setItems
        // reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; attachToRoot is false because the list view adds the
        // row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.popup_select_layout_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.popup_select_layout_item_name);
        name.setText(items.get(position).getTitle());
        // 选中标记
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                position == selectedPosition ? android.R.drawable.checkbox_on_background : 0, 0);
        return convertView;
    }
}
