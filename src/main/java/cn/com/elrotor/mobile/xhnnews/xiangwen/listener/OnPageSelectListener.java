package cn.com.elrotor.mobile.xhnnews.xiangwen.listener;

/**
 * 页码选择监听器
 */
public interface OnPageSelectListener {
    void onPageSelected(int selectedPage);

    /**
     * Reports a span of page indices rather than a single page.
     */
    void onRangeSelected(int startIndex, int endIndex);
}
