/*
 * Mutable holder of a single public boolean, set at construction.
 */
package cn.com.elrotor.mobile.commonutil.c.a;

public class ConnectedFlag {
    public boolean value;
    public ConnectedFlag(boolean value){
        this.value = value;
    }
}
