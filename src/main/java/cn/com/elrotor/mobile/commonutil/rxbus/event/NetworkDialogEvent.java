/*
 * Event whose whole payload is the single boolean value field.
 */
package cn.com.elrotor.mobile.commonutil.rxbus.event;

/**
 * RxBus事件：移动网络提示框的选择结果
 */
public class NetworkDialogEvent {
    public boolean value;

    public NetworkDialogEvent(boolean value) {
        this.value = value;
    }
}
