/*
 * Bus event carrying one boolean passed in at construction.
 */
package cn.com.elrotor.mobile.commonutil.rxbus.event;

/**
 * RxBus事件
 */
public class LoginOrLogoutFlag {
    public boolean value;

    public LoginOrLogoutFlag(boolean value) {
        this.value = value;
    }
}
