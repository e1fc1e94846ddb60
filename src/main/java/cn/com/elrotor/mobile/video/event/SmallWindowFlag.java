/*
 * Event object for the bus that carries one flag, true to switch to the small window and false to
 * return to the original position.
 */
package cn.com.elrotor.mobile.video.event;

/**
 * RxBus事件：true切换到小窗口，false回到原始位置（VideoWindowManager订阅）
 */
public class SmallWindowFlag {
    public boolean value;

    public SmallWindowFlag(boolean value) {
        this.value = value;
    }
}
