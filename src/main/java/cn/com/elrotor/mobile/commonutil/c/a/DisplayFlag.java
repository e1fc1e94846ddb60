/*
 * Holder of one public boolean; the constructor overwrites its false initializer.
 */
package cn.com.elrotor.mobile.commonutil.c.a;

public class DisplayFlag {
    public boolean value = false;
    public DisplayFlag(boolean value){
        this.value = value;
    }
}
