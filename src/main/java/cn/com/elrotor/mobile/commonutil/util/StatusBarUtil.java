package cn.com.elrotor.mobile.commonutil.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏透明，顶部View加上状态栏高度的上边距
 */
public class StatusBarUtil {

    /**
     * @param darkText true 时状态栏图标和文字为深色（浅色标题栏），false 时为浅色（图片或深色背景）
     */
    public static void setTransparentStatusBar(Activity activity, boolean darkText) {
        // Below API 19 the status bar stays as the theme draws it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Dark icons exist from API 23 on. Before that they stay light.
            if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(activity);
        }
    }

    public static void setTransparentStatusBar(Activity activity, boolean darkText, View topView) {
        applyTransparentStatusBarPadding(activity, darkText, topView);
    }

    //状态栏透明，并给顶部View加上状态栏高度的上边距
    public static void applyTransparentStatusBarPadding(Activity activity, boolean darkText, View topView) {
        setTransparentStatusBar(activity, darkText);
        applyStatusBarPadding(activity, topView);
    }

    /**
     * Adds the status bar height to the view's top padding. It only applies where the status bar
     * can be see-through (API 19 and up), and a null view is ignored. Each call adds the height
     * again.
     */
    public static void applyStatusBarPadding(Activity activity, View topView) {
        if (topView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBarHeight = CommonHelper.getStatusBarHeight(activity);
        topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + statusBarHeight,
                topView.getPaddingRight(), topView.getPaddingBottom());
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
