/*
 * Contract implemented by TipsView: callers pass a result code and message, and the implementation
 * chooses loading, empty, error or hidden.
 */
package cn.com.elrotor.mobile.tips;

/**
 * 列表/页面的提示：加载中、空数据、出错
 * 参数isEmpty为true表示页面还没有内容，此时整页显示提示；否则只用Toast提示
 */
public interface TipsHelper {

    void hide();

    void hideTips();

    void show(boolean isEmpty, int code, String msg);

    void show(boolean isEmpty, int code, String msg, int emptyImg);

    void showError(boolean isEmpty, String msg);

    void showLoading(boolean isEmpty);

    void showResult(boolean isEmpty, int code, String msg);
}
