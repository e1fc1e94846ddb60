/*
 * A list entry holding a channel's display name and its URL, bound into ChannelView.
 */
package cn.com.elrotor.mobile.common.views.channelview;

import cn.com.elrotor.mobile.base.framework.entity.ItemEntity;

public class ChannelViewModel extends ItemEntity {
    public String channelName;
    public String channelUrl;
}
