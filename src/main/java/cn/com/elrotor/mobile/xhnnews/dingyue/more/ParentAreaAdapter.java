/*
 * Feeds the left-hand list of areas, drawing each row with its title, a new-content badge and a
 * normal or highlighted look. The highlighted row is the position setSelectedPosition last stored;
 * the adapter does not track clicks itself, so the activity sets the position and then calls
 * setItems or notifyDataSetChanged to redraw. Rows are recycled through a ParentViewHolder kept in
 * each view's tag.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;

import java.util.List;

/**
 * 县区选择页面的父项目适配器
 */
public class ParentAreaAdapter extends BaseAdapter {
    private Context context;
    private List<ChannelItem> items;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;
    private LayoutInflater inflater;


    public ParentAreaAdapter(Context context, List<ChannelItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Replacing the list redraws at once; the stored selection is not checked against the new
     * size.
     */
    public void setItems(List<ChannelItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Only stores the value; rows change on the next notifyDataSetChanged or setItems.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, which keeps getView from calling items.get on null.
        if (items != null && items.size() > 0) {
            return items.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ParentViewHolder holder;
        // A new row is inflated and its views cached in the holder set as the tag; a recycled row
        // reads the holder back.
        if (convertView == null) {
            holder = new ParentViewHolder();
            convertView = inflater.inflate(R.layout.cloud_dingyue_more_parent_list_item, null);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_dingyue_parent_item);
            holder.titleText = (TextView) convertView.findViewById(R.id.dingyue_parent_list_item_title);
            holder.newImage = (ImageView) convertView.findViewById(R.id.iv_new);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }

        // 实际的填充数据
        final ChannelItem item = items.get(position);
        // 设置标题与是否有新稿件
        holder.titleText.setText(item.getTitle());
        // Visibility is set on both branches, so a recycled row never keeps a badge from its
        // previous item.
        if (item.getIsNew() == 1) {
            holder.newImage.setVisibility(View.VISIBLE);
        } else {
            holder.newImage.setVisibility(View.GONE);
        }
        int textColor;
        int bgResource;
        // Color and background are both chosen on every bind, since a recycled row may have been
        // the highlighted one.
        if (position == selectedPosition) {
            textColor = context.getResources().getColor(R.color.dingyue_item_area_text_color_selected);
            bgResource = R.mipmap.bg_dingyue_area_parent_selected;
        } else {
            textColor = context.getResources().getColor(R.color.dingyue_item_area_text_color);
            bgResource = R.mipmap.bg_dingyue_area_parent_normal;
        }
        holder.itemLayout.setBackgroundResource(bgResource);
        holder.titleText.setTextColor(textColor);
        return convertView;
    }

    private class ParentViewHolder {
        private RelativeLayout itemLayout;
        private TextView titleText;
        private ImageView newImage;
    }
}
