/*
 * Feeds a list widget with one row per DingyueCategory, showing its name, a NEW icon when its new
 * flag equals 1, and a highlighted look for the row at selectedPosition. Each row is inflated once
 * and its child views are cached in a ViewHolder kept as the row's tag, so recycled rows skip the
 * lookups. setItems swaps the list and redraws, while setSelectedPosition only stores the index
 * and the highlight moves on the next redraw.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.entity.DingyueCategory;

import java.util.List;

public class DingyueParentAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null; getCount then reports zero rows, so getView is never asked for a row.
     */
    private List<DingyueCategory> items;

    // 选中的parent
    private int selectedPosition = -1;

    public DingyueParentAdapter(Context context, List<DingyueCategory> items) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<DingyueCategory> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list for the new
     * highlight to appear.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {

        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check; the list widget only asks for positions below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow order rather than identity after setItems.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.xhn_dingyue_parent_list_item, null);
            // 左侧的栏目选中的背景父容器
            holder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.dingyue_parent_main);
            // 标题
            holder.titleView = (TextView)convertView.findViewById(R.id.dingyue_parent_list_item_title);
            // NEW的图标
            holder.newIcon = (ImageView)convertView.findViewById(R.id.iv_new);
            // 左侧的竖线
            holder.leftLine = convertView.findViewById(R.id.view_left_line);
            // The holder is stored as the tag so that the recycled-view branch below can get it
            // back without findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DingyueCategory item = items.get(position);
        holder.titleView.setText(item.getName());
        // 是否显示NEW的图标
        if (item.getNewFlag() == 1) {
            holder.newIcon.setVisibility(View.VISIBLE);
        } else {
            holder.newIcon.setVisibility(View.GONE);
        }
        // 选中背景颜色设置
        int bgColor;
        // 选中左侧的字体颜色设置
        int titleColor;

        // With the default of -1 no row matches, so nothing is highlighted until a position is
        // set. Both branches set the background, text colour and line visibility, so a recycled
        // row never keeps an earlier row's highlight.
        if (position == selectedPosition) {
            bgColor = R.color.dingyue_parent_item_bg_selected;
            titleColor = R.color.dingyue_parent_item_text_selected;
            holder.leftLine.setVisibility(View.VISIBLE);
        } else {
            bgColor = R.color.dingyue_parent_item_bg_normal;
            titleColor = R.color.dingyue_parent_item_text_normal;
            holder.leftLine.setVisibility(View.GONE);
        }
        // 选中背景颜色
        holder.parentLayout.setBackgroundResource(bgColor);
        // 选中左侧的字体颜色
        holder.titleView.setTextColor(context.getResources().getColor(titleColor));

        return convertView;
    }

    /** 当前listItem对象 */
    private class ViewHolder {
        /** 父布局 */
        private RelativeLayout parentLayout;
        /** 标题 */
        private TextView titleView;
        /** NEW的图标 */
        private ImageView newIcon;
        /** 左侧的竖线 */
        private View leftLine;
    }
}
