package cn.com.elrotor.mobile.xhnnews.hnzcdingyue.more;

import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;

/**
 * clicked is true only for a tap on the subscribe button.
 */
public interface SubscribeListener {
    void onSubscribeClicked(ChannelChildAdapter.ChannelViewHolder holder, ChannelItem channelItem,
                            boolean clicked);
}
