/*
 * Binds ChannelItem rows, each with a title, a new-mark icon and a subscribe button, and switches
 * a ViewFlipper to its first child when there are channels and to its second when there are none.
 * The adapter does not paint the button itself. Each bind calls SubscribeListener with clicked
 * false, and a tap on the button calls it again with true for the same holder and item.
 * setChannels swaps the list, re-runs the flipper choice and redraws.
 */
package cn.com.elrotor.mobile.xhnnews.hnzcdingyue.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;

import java.util.List;

public class ChannelChildAdapter extends BaseAdapter {

    private List<ChannelItem> channels;
    private Context context;
    private LayoutInflater inflater;
    private SubscribeListener listener;
    private ViewFlipper flipper;

    public ChannelChildAdapter(Context context, List<ChannelItem> channels,
                               SubscribeListener listener, ViewFlipper flipper) {
        super();
        this.context = context;
        this.channels = channels;
        this.listener = listener;
        this.flipper = flipper;
        this.inflater = LayoutInflater.from(this.context);
        // Runs before any bind so the flipper already matches the first list; when a flipper is
        // given, channels must not be null here because updateFlipper reads its size.
        updateFlipper();
    }

    public void setChannels(List<ChannelItem> channels) {
        this.channels = channels;
        updateFlipper();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        if (channels != null && channels.size() > 0) {
            return channels.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder = null;
        // Child views are looked up once per inflated row and cached in its tag; recycled rows
        // reuse that holder and only rebind.
        if (convertView == null) {
            holder = new ChannelViewHolder();
            convertView = inflater.inflate(R.layout.cloud_dingyue_child_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.dingyue_child_list_item_content);
            holder.subscribeButton = (Button) convertView.findViewById(R.id.btn_dingyue);
            holder.newIcon = (ImageView) convertView.findViewById(R.id.iv_new);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }
        if (channels != null && channels.size() > 0) {
            ChannelItem item = channels.get(position);
            holder.titleView.setText(item.getTitle());

            //设置是否显示新标识
            if (item.getIsNew() == 1) {
                holder.newIcon.setVisibility(View.VISIBLE);
            } else {
                holder.newIcon.setVisibility(View.GONE);
            }

            if (listener != null) {
                // Hands button painting to the listener; clicked false means only repaint from the
                // item's current state, never toggle.
                listener.onSubscribeClicked(holder, item, false);
            }
            // A fresh click listener replaces the old one on every bind, so a recycled row acts on
            // the item it now shows, not the one it showed before.
            holder.subscribeButton.setOnClickListener(new SubscribeClickListener(holder, item));
        }
        return convertView;
    }

    private void updateFlipper() {
        if (flipper != null) {
            // For example, a group with 3 channels shows child 0 and an empty group shows child 1.
            if (channels.size() > 0) {
                flipper.setDisplayedChild(0);
            } else {
                flipper.setDisplayedChild(1);
            }
        }
    }

    /**
     * Holds the holder and item from the last bind and forwards a tap with clicked true.
     */
    private class SubscribeClickListener implements View.OnClickListener {
        private ChannelViewHolder holder;
        private ChannelItem channel;

        private SubscribeClickListener(ChannelViewHolder holder, ChannelItem channel) {
            this.holder = holder;
            this.channel = channel;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Only clicks whose view id is the subscribe button are forwarded.
            if (id == R.id.btn_dingyue) {
                if (listener != null) {
                    listener.onSubscribeClicked(holder, channel, true);
                }
            }
        }
    }

    /**
     * Public so SubscribeListener implementations can set the button's image and visibility
     * directly.
     */
    public class ChannelViewHolder {
        public TextView titleView;
        public Button subscribeButton;
        public ImageView newIcon;
    }
}
