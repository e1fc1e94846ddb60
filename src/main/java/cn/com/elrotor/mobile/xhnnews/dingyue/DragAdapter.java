package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in written from its callers: adapter of the subscribed-channel DragGrid. Like OtherAdapter
 * it wraps the caller's list without copying it, so adds, removals and drag moves change that list.
 */
public class DragAdapter extends BaseAdapter {

	private Context context;
	private List<ChannelItem> items;
	/**
	 * Every channel this grid has held, removed ones included, so saving also writes the state of
	 * channels that left the grid.
	 */
	private List<ChannelItem> allItems;
	/**
	 * Set by a drag reorder; the screens read and clear it.
	 */
	public boolean listChanged = false;
	// 是否处于编辑状态
	private boolean modifyMode = false;
	// false blanks the last (incoming) item's title
	private boolean lastItemVisible = true;
	// position drawn blank, removed by remove(); -1 means none
	private int removePosition = -1;
	// false while a drag is on: the dragged item's slot is drawn hidden
	private boolean dropped = true;
	private int holdPosition = -1;

	public DragAdapter(Context context, List<ChannelItem> listItem) {
		this.context = context;
		this.items = listItem;
		this.allItems = new ArrayList<>(listItem);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public ChannelItem getItem(int position) {
		return (items == null || items.size() == 0) ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row each time, so no visibility or animation left by DragGrid is reused.
		convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_category_item, null);
		TextView titleView = (TextView) convertView.findViewById(R.id.text_item);
		ImageView newBadge = (ImageView) convertView.findViewById(R.id.iv_new);
		ChannelItem item = getItem(position);
		titleView.setText(item.getTitle());
		newBadge.setVisibility(item.getIsNew() == 1 ? View.VISIBLE : View.GONE);
		// 固定栏目在编辑状态下不可选
		if (modifyMode && isFixedPosition(position)) {
			titleView.setEnabled(false);
		}
		if (!lastItemVisible && position == items.size() - 1) {
			titleView.setText("");
		}
		if (position == removePosition) {
			titleView.setText("");
		}
		if (!dropped && position == holdPosition) {
			convertView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/** Fixed (flag 1) channels can be neither removed nor moved. */
	public boolean isFixedPosition(int position) {
		ChannelItem item = getItem(position);
		return item != null && item.getFlag() == 1;
	}

	public void setModify(boolean modifyMode) {
		this.modifyMode = modifyMode;
		notifyDataSetChanged();
	}

	/** 获取要保存的频道列表 */
	public List<ChannelItem> getChannels() {
		return allItems;
	}

	public void addItem(ChannelItem channel) {
		items.add(channel);
		if (!allItems.contains(channel)) {
			allItems.add(channel);
		}
		notifyDataSetChanged();
	}

	public void setVisible(boolean visible) {
		this.lastItemVisible = visible;
	}

	public void setRemovePosition(int position) {
		this.removePosition = position;
		notifyDataSetChanged();
	}

	/** Removes the item marked by setRemovePosition. */
	public void remove() {
		items.remove(removePosition);
		removePosition = -1;
		notifyDataSetChanged();
	}

	/** false when a drag starts, true when the dragged item is dropped. */
	public void setDropped(boolean dropped) {
		this.dropped = dropped;
		if (dropped) {
			holdPosition = -1;
		}
	}

	/** Moves an item from one slot to another; the moved item stays hidden until the drop. */
	public void moveItem(int from, int to) {
		ChannelItem item = items.remove(from);
		items.add(to, item);
		holdPosition = to;
		listChanged = true;
		notifyDataSetChanged();
	}
}
