/*
 * Binds channel groups to rows that each have a title, a new-mark icon and a background. The row
 * at selectedPosition gets the selected text color and background, and every other row gets the
 * normal pair. setSelectedPosition only stores the index, so callers follow it with
 * notifyDataSetChanged or setGroups to redraw.
 */
package cn.com.elrotor.mobile.xhnnews.hnzcdingyue.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.hnzcdingyue.model.ChannelGroup;

import java.util.List;

public class ParentGroupAdapter extends BaseAdapter {

    private List<ChannelGroup> groups;
    private Context context;
    private LayoutInflater inflater;
    /**
     * -1 matches no position, so no row is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public ParentGroupAdapter(Context context, List<ChannelGroup> groups) {
        super();
        this.context = context;
        this.groups = groups;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setGroups(List<ChannelGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is never asked for a group.
        if (groups != null && groups.size() > 0) {
            return groups.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParentViewHolder holder = null;
        // Views are looked up once per inflated row and cached in its tag; recycled rows only
        // rebind.
        if (convertView == null) {
            holder = new ParentViewHolder();
            convertView = inflater.inflate(R.layout.cloud_dingyue_more_parent_list_item, null);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_dingyue_parent_item);
            holder.titleView = (TextView) convertView.findViewById(R.id.dingyue_parent_list_item_title);
            holder.newIcon = (ImageView) convertView.findViewById(R.id.iv_new);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        ChannelGroup group = groups.get(position);
        holder.titleView.setText(group.getTitle());
        // Only newFlag 1 shows the icon, and every other value hides it, which also clears an icon
        // left on a recycled row.
        if (group.getNewFlag() == 1) {
            holder.newIcon.setVisibility(View.VISIBLE);
        } else {
            holder.newIcon.setVisibility(View.GONE);
        }
        int color;
        int resId;
        // Both branches always set the color and background, so recycled rows lose any old
        // highlight; for example, with selectedPosition 2, row 2 gets the selected pair and rows
        // 0, 1 and 3 get the normal pair.
        if (position == selectedPosition) {
            color = context.getResources().getColor(R.color.dingyue_item_area_text_color_selected);
            resId = R.mipmap.bg_dingyue_area_parent_selected;
        } else {
            color = context.getResources().getColor(R.color.dingyue_item_area_text_color);
            resId = R.mipmap.bg_dingyue_area_parent_normal;
        }
        holder.container.setBackgroundResource(resId);
        holder.titleView.setTextColor(color);
        return convertView;
    }

    private class ParentViewHolder {
        private TextView titleView;
        private ImageView newIcon;
        private RelativeLayout container;
    }

}
