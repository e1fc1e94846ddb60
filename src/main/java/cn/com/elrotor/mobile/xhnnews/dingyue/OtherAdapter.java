/*
 * Shows ChannelItem entries as inflated cells, each with a title and a badge that is visible when
 * the item's isNew value is 1. The adapter keeps the list it is given, so addItem and
 * removeSelectedItem change that list in place and then refresh. A selected position and the
 * lastItemVisible flag can each blank a cell's title, and the shown title's length picks one of
 * three text sizes.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;

import java.util.List;

public class OtherAdapter extends BaseAdapter {

	private Context context;
	public List<ChannelItem> items;
	private TextView titleView;
	private ImageView newBadge;
	/**
	 * When false, getView blanks the title of the cell at the last index. Its setter does not
	 * refresh the view.
	 */
	boolean lastItemVisible = true;

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public OtherAdapter(Context context, List<ChannelItem> listItem) {
		this.context = context;
		this.items = listItem;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Returns null only when the list is null or empty. Any other out-of-range position goes to
	 * List.get and throws.
	 */
	public ChannelItem getItemAt(int position) {
		return (this.items == null || this.items.size() == 0) ? null
				: this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * -1 means no cell is selected. The cell at this index is drawn with an empty title.
	 */
	public int selectedPosition = -1;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call, so convertView is never reused.
		convertView= LayoutInflater.from(context).inflate(R.layout.subscribe_category_item, null);
		titleView = (TextView) convertView.findViewById(R.id.text_item);
		newBadge = (ImageView) convertView.findViewById(R.id.iv_new);
		ChannelItem item = this.getItemAt(position);
		titleView.setText(item.getTitle());
		// the flag being false blanks the last item's title
		if (!lastItemVisible && position == (items.size() - 1)) {
			titleView.setText("");
		}
		if (selectedPosition == position) {
			titleView.setText("");
		}

		if (item.getIsNew() == 1) {
			newBadge.setVisibility(View.VISIBLE);
		} else {
			newBadge.setVisibility(View.GONE);
		}

		// The size follows the text left after blanking. An empty title or one of up to two
		// characters takes the base size, three or four characters take the normal size, and five
		// or more take the small size.
		if(titleView.getText().toString().length() <= 2){
			titleView.setTextSize(CommonHelper.pxToSp(context,context.getResources().getDimensionPixelOffset(R.dimen.dingyue_item_title_text_size)));
		}else if(titleView.getText().toString().length() > 2
				&& titleView.getText().toString().length() <= 4){
			titleView.setTextSize(CommonHelper.pxToSp(context,context.getResources().getDimensionPixelOffset(R.dimen.dingyue_item_title_text_size_normal)));
		}else if(titleView.getText().toString().length() > 4){
			titleView.setTextSize(CommonHelper.pxToSp(context,context.getResources().getDimensionPixelOffset(R.dimen.dingyue_item_title_text_size_small)));
		}
		return convertView;
	}

	/** 获取频道列表 */
	public List<ChannelItem> getItems() {
		return items;
	}

	public void addItem(ChannelItem channel) {
		items.add(channel);
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	/**
	 * Removes by index, so setSelectedPosition must first have set a valid index. With -1,
	 * List.remove throws.
	 */
	public void removeSelectedItem() {
		this.items.remove(this.selectedPosition);
		this.selectedPosition = -1;
		notifyDataSetChanged();
	}

	/** 设置频道列表 */
	public void setItems(List<ChannelItem> list) {
		this.items = list;
	}

	public boolean isLastItemVisible() {
		return this.lastItemVisible;
	}

	public void setLastItemVisible(boolean visible) {
		this.lastItemVisible = visible;
	}

}
