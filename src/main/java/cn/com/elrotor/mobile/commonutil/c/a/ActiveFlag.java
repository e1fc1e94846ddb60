/*
 * Mutable holder of a single public boolean, set at construction.
 */
package cn.com.elrotor.mobile.commonutil.c.a;

public class ActiveFlag {
    public boolean value;
    public ActiveFlag(boolean value){
        this.value = value;
    }
}
