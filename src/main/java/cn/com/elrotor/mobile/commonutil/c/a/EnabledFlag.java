/*
 * Holder of one public boolean; the constructor overwrites its false initializer.
 */
package cn.com.elrotor.mobile.commonutil.c.a;

public class EnabledFlag {
    public boolean value = false;
    public EnabledFlag(boolean value){
        this.value = value;
    }
}
