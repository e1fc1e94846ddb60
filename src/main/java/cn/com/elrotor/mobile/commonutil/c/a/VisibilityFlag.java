/*
 * Mutable holder of a single public boolean, set at construction.
 */
package cn.com.elrotor.mobile.commonutil.c.a;

public class VisibilityFlag {
    public boolean value;
    public VisibilityFlag(boolean value){
        this.value = value;
    }
}
