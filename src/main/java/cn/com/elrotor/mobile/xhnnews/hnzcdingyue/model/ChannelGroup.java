/*
 * Holds one titled group of channels, plus a new flag that the group list adapter checks against 1
 * to show a new-mark icon. Fields start as an empty title, 0 and an empty list, and getChannels
 * hands back the stored list itself rather than a copy.
 */
package cn.com.elrotor.mobile.xhnnews.hnzcdingyue.model;

import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelGroup implements Serializable{
    private  String title = "";
    private int newFlag = 0;
    private List<ChannelItem> channels = new ArrayList<ChannelItem>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }

    public List<ChannelItem> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelItem> channels) {
        this.channels = channels;
    }
}
