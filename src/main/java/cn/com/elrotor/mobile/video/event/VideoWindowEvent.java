/*
 * Carries the item's visibility flag in the inherited value field and adds no state of its own.
 */
package cn.com.elrotor.mobile.video.event;

/**
 * RxBus事件：列表中播放的条目滚出（true）或回到（false）可见范围。
 * 继承SmallWindowFlag，VideoWindowManager按类型订阅时也会收到，据此切换小窗口。
 */
public class VideoWindowEvent extends SmallWindowFlag {

    public VideoWindowEvent(boolean value) {
        super(value);
    }
}
