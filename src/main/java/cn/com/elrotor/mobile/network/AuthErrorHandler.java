/*
 * Reacts to server error codes about the user's session. The token-invalid and login-required
 * codes wipe stored login data, post a disabled EnabledFlag on the RxBus and open the login route.
 * The two phone-binding codes open the phone-binding route with empty extras, and any other code
 * does nothing.
 */
package cn.com.elrotor.mobile.network;

import android.content.Context;

import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.a.EnabledFlag;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthErrorHandler {

    public static final int CODE_TOKEN_INVALID = 10001;
    public static final int CODE_LOGIN_REQUIRED = 20000;
    public static final int CODE_BIND_PHONE = 20002;
    public static final int CODE_BIND_PHONE_REQUIRED = 20003;

    public static void handleAuthError(Context context, int errorCode) {
        switch (errorCode) {
            case CODE_TOKEN_INVALID:
            case CODE_LOGIN_REQUIRED:
                // Runs for both 10001 and 20000, and clears stored login data before the event is
                // posted and before navigation starts.
                AppPrefs.clearLoginInfo(context);
                RxBus.getInstance().post(new EnabledFlag(false));
                ARouter.getInstance()
                        .build("/user/login")
                        .navigation();
                break;
            case CODE_BIND_PHONE:
            case CODE_BIND_PHONE_REQUIRED:
                ARouter.getInstance()
                        .build("/user/bandlephone")
                        .withString("uid", "").withString("screen_name", "")
                        .withString("profile_image_url", "").withString("logintype", "")
                        .navigation();
                break;
            default:
                break;
        }
    }
}
