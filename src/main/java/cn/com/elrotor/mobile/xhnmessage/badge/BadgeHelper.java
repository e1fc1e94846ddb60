package cn.com.elrotor.mobile.xhnmessage.badge;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.a.SizedFlag;
import cn.com.elrotor.mobile.xhnmessage.my.MyMessageModel;

/**
 * Replacement for the missing message badge helper: refreshes the unread message count and shows
 * it on the head icon's badge views (R.id.message_num / R.id.message_red_dot).
 */
public class BadgeHelper {

    /**
     * 刷新未读消息数。登录时向服务器请求第一页消息，MyMessageModel 保存未读数并发送 SizedFlag；
     * 未登录时未读数清零。
     */
    public static void refresh(Context context) {
        if (AppPrefs.isLogin(context)) {
            new MyMessageModel(context.getApplicationContext()).loadMessagePage(0, 10, null);
        } else {
            AppPrefs.setUnreadCount(context, 0);
            RxBus.getInstance().post(new SizedFlag(0));
        }
    }

    /**
     * 显示未读消息数：有未读时显示数量（没有数量控件时显示小红点），没有时都隐藏
     */
    public static void updateBadge(Context context, TextView numView, TextView redDotView) {
        // Fragments pass getContext(), which is null once they are detached.
        if (context == null) {
            return;
        }
        int count = AppPrefs.getUnreadCount(context);
        if (numView != null) {
            numView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            numView.setText(count > 99 ? "99+" : String.valueOf(count));
        }
        if (redDotView != null) {
            redDotView.setVisibility(count > 0 && numView == null ? View.VISIBLE : View.GONE);
        }
    }
}
