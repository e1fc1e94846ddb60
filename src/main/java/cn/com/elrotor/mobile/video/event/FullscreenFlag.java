/*
 * Event object for the bus that carries one flag, true to enter full screen and false to leave it.
 */
package cn.com.elrotor.mobile.video.event;

/**
 * RxBus事件：true进入全屏，false退出全屏（VideoWindowManager订阅）
 */
public class FullscreenFlag {
    /**
     * Public and mutable; subscribers read the flag directly.
     */
    public boolean value;

    public FullscreenFlag(boolean value) {
        this.value = value;
    }
}
