package cn.com.elrotor.mobile.xhnnews.xiangwen.listener;

/**
 * 页码选择监听器
 */
public interface OnPageSelectListener {
    void onPageSelected(int pageType);

    /**
     * Reports the index picked in the list that pageType names.
     */
    void onRangeSelected(int pageType, int index);
}
