/*
 * Feeds the right-hand list of child channels, one row per ChannelItem with its title, a
 * new-content badge and a flag icon. Each bind and each tap on the flag goes to the
 * ItemActionListener, which picks the icon and handles the toggle; the adapter only passes the
 * row's holder, the item and the flip animation. When a ViewFlipper is given, every list change
 * switches it to page 0 for a non-empty list and page 1 for an empty one. getView also rebuilds
 * the shared flip animation after the flag image is laid out.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.more;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.commonutil.util.Rotate3dAnimation;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;

import java.util.List;

/**
 * 子项目的适配器
 */
public class ChildAreaAdapter extends BaseAdapter {
    private Context context;
    private List<ChannelItem> items;
    /**
     * Shared by all rows and replaced each time any bound row's flag image finishes a layout pass.
     */
    private Rotate3dAnimation flipAnimation;
    private ViewFlipper flipper;
    private ItemActionListener listener;
    private LayoutInflater inflater;

    public ChildAreaAdapter(Context context, List<ChannelItem> items, ItemActionListener listener, ViewFlipper flipper) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.flipper = flipper;
        inflater = LayoutInflater.from(this.context);
        // Setting the flipper page here means it already matches the initial list before the list
        // is first drawn.
        updateFlipper();
    }

    /**
     * Replaces the list, switches the flipper page and asks the ListView to rebind every visible
     * row.
     */
    public void setItems(List<ChannelItem> items) {
        this.items = items;
        updateFlipper();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows and getView is not reached
        // with a null list.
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
        // The position doubles as the id, so the same item can get a different id after setItems.
        return position;
    }

    @Override
    public View getView(final int postion, View convertView, ViewGroup parent) {

        //check to see if the reusable view is null or not, if is null then inflate the layout
        final ChildViewHolder holder;
        // A new row is inflated and its three views are cached in a ChildViewHolder stored as the
        // view tag; a recycled row just gets its holder back from the tag.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.dingyue_child_list_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.dingyue_child_list_item_content);
            holder.flagImage = (ImageView) convertView.findViewById(R.id.dingyue_child_list_item_flag);
            holder.newImage = (ImageView) convertView.findViewById(R.id.iv_new);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }


        if (items != null && items.size() > 0) {
            // 设置标题与是否有新稿件
            final ChannelItem item = items.get(postion);
            holder.titleText.setText(item.getTitle());
            // Only the value 1 shows the badge; any other value hides it, which also clears a
            // badge left over on a recycled row.
            if (item.getIsNew() == 1) {
                holder.newImage.setVisibility(View.VISIBLE);
            } else {
                holder.newImage.setVisibility(View.GONE);
            }
            // The listener removes itself on its first call, when the flag's width and height are
            // known, so the listeners added by repeated binds of a recycled row do not pile up.
            holder.flagImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    holder.flagImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Halving the measured size gives the pivot, e.g. a 48x48 px flag rotates
                    // about (24.0, 24.0).
                    final float centerX = holder.flagImage.getWidth() / 2.0f;
                    final float centerY = holder.flagImage.getHeight() / 2.0f;
                    // flipAnimation is a single field shared by all rows, and it holds the
                    // animation from the first layout pass after the most recent bind. It is
                    // still null before any layout has run.
                    flipAnimation = new Rotate3dAnimation((ContextThemeWrapper) context, 0, 360, centerX, centerY, 1.0f, true);
                    // Runs for 1000 ms, and fill-after keeps the final rotation applied when it
                    // ends.
                    flipAnimation.setDuration(1000);
                    flipAnimation.setFillAfter(true);
                    // 加速旋转
                    flipAnimation.setInterpolator(new AccelerateInterpolator());
                }
            });
            //绑定控件事件，修改显示的图标
            if (listener != null) {
                // With click false the listener only sets the icon for the item's current state;
                // the animation passed may still be null or may have been built for another row.
                listener.onItemAction(holder, item, flipAnimation, false);
            }
            // A fresh click listener on each bind ties the flag to the item now shown, so a
            // recycled row never acts on its earlier item.
            holder.flagImage.setOnClickListener(new ChildClickListener(holder, item));
        }
        return convertView;
    }

    /**
     * items is dereferenced without a null check, so it must be non-null whenever a flipper is
     * set.
     */
    private void updateFlipper() {
        if (flipper != null) {
            if (items.size() > 0) {
                flipper.setDisplayedChild(0);
            } else {
                flipper.setDisplayedChild(1);
            }
        }
    }

    public class ChildViewHolder {
        public TextView titleText;
        public ImageView flagImage;
        public ImageView newImage;
    }

    private class ChildClickListener implements View.OnClickListener {
        private ChildViewHolder holder;
        private ChannelItem item;

        private ChildClickListener(ChildViewHolder holder, ChannelItem item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Only clicks on the flag image act; the animation is read from the field at click
            // time, not captured at bind, so it is the one built most recently.
            if (v.getId() == R.id.dingyue_child_list_item_flag) {
                // 点击图标，切换状态
                if (listener != null) {
                    listener.onItemAction(holder, item, flipAnimation, true);
                }
            }
        }
    }
}
