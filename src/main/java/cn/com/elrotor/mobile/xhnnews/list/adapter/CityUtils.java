/*
 * Decides whether a ChannelItem counts as a city channel and grades it: 0 for other items, 1 for a
 * city, 2 for a county-level city item.
 */
package cn.com.elrotor.mobile.xhnnews.list.adapter;

import android.text.TextUtils;

import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;

public class CityUtils {
    public static boolean isCityItem(ChannelItem channelItem) {
        // && binds tighter than ||, so an item with isArea 1 counts even when its type is empty or
        // lacks the "市州" prefix. Null is rejected first.
        if (channelItem != null && (!TextUtils.isEmpty(channelItem.getType()) && channelItem.getType().startsWith("市州") || channelItem.getIsArea() == 1)) {
            return true;
        }
        return false;
    }

    public static int getCityType(ChannelItem channelItem) {
        if (isCityItem(channelItem)) {
            if (!TextUtils.isEmpty(channelItem.getType()) && channelItem.getType().contains("区县")) {
                return 2;
            } else {
                return 1;
            }
        }
        return 0;
    }
}
