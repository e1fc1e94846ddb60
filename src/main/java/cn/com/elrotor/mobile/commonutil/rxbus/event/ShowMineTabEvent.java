package cn.com.elrotor.mobile.commonutil.rxbus.event;

/**
 * RxBus事件
 */
public class ShowMineTabEvent {
}
