/*
 * Sets FLAG_SECURE on an activity's window in non-debug builds, which blocks screenshots of that
 * window; debug builds are left unchanged.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.app.Activity;
import android.view.WindowManager;

import cn.com.elrotor.mobile.commonutil.BuildConfig;

/**
 * 屏幕安全处理
 */
public class ScreenSecurity {

    // 禁止截屏
    public static void applySecureFlag(Activity activity) {
        if (!BuildConfig.DEBUG) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }
    }
}
