/*
 * Adds two optional hooks to the overlay tips for list pages: an action for tapping the login
 * prompt and an action for tapping the empty-data prompt. When a hook is absent, TipsView's
 * behaviour applies unchanged.
 */
package cn.com.elrotor.mobile.tips;

import android.content.Context;
import android.view.View;

/**
 * 列表页面的提示，可以带登录提示和空数据点击
 */
public class RecyclerTipsView extends TipsView {

    public interface TipsLoginListener {
        void onLogin();
    }

    public interface TipsEmptyListener {
        void onEmptyClick();
    }

    private TipsLoginListener loginListener;
    private TipsEmptyListener emptyListener;

    public RecyclerTipsView(Context context, View target, TipsRetryListener retryListener) {
        super(context, target, retryListener);
    }

    /**
     * This constructor leaves emptyListener null, so taps on the empty prompt keep the base retry
     * action.
     */
    public RecyclerTipsView(Context context, View target, TipsRetryListener retryListener, TipsLoginListener loginListener) {
        super(context, target, retryListener);
        this.loginListener = loginListener;
    }

    public RecyclerTipsView(Context context, View target, TipsRetryListener retryListener, TipsLoginListener loginListener, TipsEmptyListener emptyListener) {
        this(context, target, retryListener, loginListener);
        this.emptyListener = emptyListener;
    }

    @Override
    protected View.OnClickListener onEmptyClick() {
        // TipsView asks for this action each time it shows the empty prompt. The listener is
        // therefore read at show time, not at construction.
        if (emptyListener == null) {
            return super.onEmptyClick();
        }
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyListener.onEmptyClick();
            }
        };
    }

    @Override
    public void showLoginTips() {
        // The base call clears clickAction through showLayer, so the login action must be set
        // after it. Without a listener, the login prompt does nothing on tap.
        super.showLoginTips();
        if (loginListener != null) {
            clickAction = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginListener.onLogin();
                }
            };
        }
    }
}
