/*
 * Holds a size or a flag; each constructor sets one, leaving the other at 0 or false.
 */
package cn.com.elrotor.mobile.commonutil.c.a;

public class SizedFlag {
    public int size = 0;
    public boolean flag = false;
    public SizedFlag(int size){
        this.size = size;
    }

    public SizedFlag(boolean flag){
        this.flag = flag;
    }
}
