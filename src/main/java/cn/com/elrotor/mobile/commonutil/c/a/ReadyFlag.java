/*
 * Mutable holder of a single public boolean, set at construction.
 */
package cn.com.elrotor.mobile.commonutil.c.a;

public class ReadyFlag {
    public boolean value;
    public ReadyFlag(boolean value){
        this.value = value;
    }
}
