/*
 * Event object holding one boolean set by its constructor.
 */
package cn.com.elrotor.mobile.commonutil.rxbus.event;

/**
 * RxBus事件
 */
public class PauseFlag {
    public boolean value;

    public PauseFlag(boolean value) {
        this.value = value;
    }
}
