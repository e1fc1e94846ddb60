/*
 * Abstract callback with two hooks: a text result and a completion signal.
 */
package cn.com.elrotor.mobile.commonutil.util;

/**
 * 评论输入框回调：onResult 返回输入内容，onDone 在输入框关闭后调用
 */
public abstract class Callback {

    public abstract void onResult(String result);

    public abstract void onDone();
}
