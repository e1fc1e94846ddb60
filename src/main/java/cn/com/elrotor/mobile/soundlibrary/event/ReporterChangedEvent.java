/*
 * Event holding one voice-name string, set by the constructor, for bus subscribers.
 */
package cn.com.elrotor.mobile.soundlibrary.event;

/**
 * RxBus事件：新闻播报员（发音人）已更新
 */
public class ReporterChangedEvent {
    // 发音人
    public String voiceName;

    public ReporterChangedEvent(String voiceName) {
        this.voiceName = voiceName;
    }
}
