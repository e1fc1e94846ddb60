/*
 * Event object whose only payload is one public boolean.
 */
package cn.com.elrotor.mobile.commonutil.rxbus.event;

/**
 * RxBus事件
 */
public class CloseFlag {
    public boolean value;

    public CloseFlag(boolean value) {
        this.value = value;
    }
}
