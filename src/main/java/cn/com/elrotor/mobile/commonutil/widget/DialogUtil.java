/*
 * Shows or dismisses a Dialog only while the Activity behind its context exists and is not
 * finishing. The host Activity is found by unwrapping the dialog's context through
 * ContextThemeWrapper layers until an Activity turns up.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.ContextThemeWrapper;

/**
 * Dialog工具类
 */
public class DialogUtil {
    /**
     * Dialog绑定的Activity可用时显示Dialog
     */
    public static void show(Dialog dialog) {
        // Does nothing for a null dialog or one already showing; the host check logs a message
        // instead of showing.
        if (dialog != null && !dialog.isShowing()) {
            Activity ac = getHostActivity(dialog);
            if (ac != null && !ac.isFinishing()) {
                dialog.show();
            } else {
                Log.d("Dialog shown failed:", "The Dialog bind's Activity was recycled or finished!");
            }
        }
    }

    /**
     * 获取Dialog绑定的Activity
     *
     * @return Activity Instance
     */
    private static Activity getHostActivity(Dialog dialog) {
        Context context = dialog.getContext();
        // Each pass strips one wrapper layer; reaching a context that is neither an Activity nor a
        // ContextThemeWrapper, such as an application context, yields null.
        while (!(context instanceof Activity)) {
            if (!(context instanceof ContextThemeWrapper)) {
                return null;
            }
            context = ((ContextThemeWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * 关闭Dialog
     */
    public static void dismiss(Dialog dialog) {
        // A dialog that is not showing, or whose Activity is gone or finishing, is left untouched
        // with no log.
        if (dialog != null && dialog.isShowing()) {
            Activity ac = getHostActivity(dialog);
            if (ac != null && !ac.isFinishing()) {
                dialog.dismiss();
            }
        }
    }
}
