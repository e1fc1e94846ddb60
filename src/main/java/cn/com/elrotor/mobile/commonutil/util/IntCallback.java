package cn.com.elrotor.mobile.commonutil.util;

/**
 * 选项回调，index 为选项数组中从 0 开始的位置
 */
public interface IntCallback {
    void onSelected(int index);
}
