/*
 * Static entry points for account requests. Most methods show the shared loading dialog and then
 * hand the request to a request class with a Messenger for the reply; login and authorize show no
 * dialog. Logout, register, password reset and password change reply to private static handlers.
 * Each of these turns the reply Message into its own RxBus event type and then closes the dialog,
 * so a subscriber can tell by the event's class which operation answered. Sending a code and
 * binding an account reply to the caller's Handler, which must call dismissLoadingDialog itself.
 * There is only one static loadingDialog, so overlapping requests share it and the first reply to
 * arrive closes it.
 */
package cn.com.elrotor.loginutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import cn.com.elrotor.loginutil.model.ErrorMessage;
import cn.com.elrotor.loginutil.model.ReplyMessage;
import cn.com.elrotor.loginutil.model.SuccessMessage;
import cn.com.elrotor.loginutil.model.CallbackMessage;
import cn.com.elrotor.loginutil.request.api.AccountApi;
import cn.com.elrotor.loginutil.request.api.LogoutRequest;
import cn.com.elrotor.loginutil.request.api.LoginRequest;
import cn.com.elrotor.loginutil.request.api.ChangePasswordRequest;
import cn.com.elrotor.loginutil.request.api.PasswordResetRequest;
import cn.com.elrotor.loginutil.request.api.RegisterTask;
import cn.com.elrotor.loginutil.request.api.SendCodeRequest;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;

import com.umeng.socialize.UMAuthListener;
import com.elrotor.xhn.social_sdk_library.SocialAuthHelper;

public class LoginHelper {

    /**
     * Shared by every method here and by callers that close it themselves. When it is null or not
     * showing, the next showLoadingDialog builds a new dialog for the activity it is given.
     */
    public static SweetAlertDialog loadingDialog;

    /**
     * The no-argument Handler binds to the looper of the thread that first loads LoginHelper, so
     * that thread needs a looper. Logout replies are posted as ErrorMessage events whatever the
     * reply contains.
     */
    @SuppressLint("HandlerLeak")
    private static Handler logoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ErrorMessage errorMessage = new ErrorMessage();
            errorMessage.setMessage(msg);
            RxBus.getInstance().post(errorMessage);
            dismissLoadingDialog();
        }
    };

    /**
     * Register replies are posted as CallbackMessage events, and the dialog opened by register is
     * closed here.
     */
    @SuppressLint("HandlerLeak")
    private static Handler registerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CallbackMessage callbackMessage = new CallbackMessage();
            callbackMessage.setMessage(msg);
            RxBus.getInstance().post(callbackMessage);
            dismissLoadingDialog();
        }
    };

    /**
     * 用户登录
     */
    public static void login(Activity activity,String username,String password, Messenger handler){
        // No dialog is shown, and the caller's Messenger gets the reply directly. The analytics
        // event is logged as soon as the request starts, so it is counted whatever the reply turns
        // out to be.
        LoginRequest.login(activity, username, password, handler);
        com.umeng.analytics.MobclickAgent.onEvent(activity, "activity_login_ok");
    }

    /**
     * 用户登出
     */
    public static void logout(Activity activity){
        // The dialog closes when logoutHandler receives the reply, which is posted as an
        // ErrorMessage.
        showLoadingDialog(activity, R.string.login_out);
        LogoutRequest.logout(activity, new Messenger(logoutHandler));
    }

    public static void register(Activity activity,String verifyCode,String password,String phoneNumber)
    {
        showLoadingDialog(activity, R.string.loading_hint);
        RegisterTask.register(activity, verifyCode, password, phoneNumber, new Messenger(registerHandler));
        com.umeng.analytics.MobclickAgent.onEvent(activity, "activity_login_ok");
    }

    /**
     * 获取短信
     */
    public static void sendVerificationCode(Activity activity, String type, String phone, Handler handler){
        showLoadingDialog(activity, R.string.loading_hint);
        // The reply goes to the caller's handler, not to one of the handlers here, so that handler
        // must close the dialog opened on the line above.
        SendCodeRequest.sendVerificationCode(activity, type, phone, new Messenger(handler));
    }

    public static void bindOauthAccount(Activity activity, String phone, String verCode,String uid,String screen_name,String profile_image_url,String logintype,Handler handler){
        showLoadingDialog(activity, R.string.loading_hint);
        AccountApi.bindOauthAccount(activity,phone,verCode,uid,screen_name,profile_image_url,logintype,new Messenger(handler));
    }
    public static void resetPassword(Activity activity, String verifyCode, String password,String phoneNumber) {
        showLoadingDialog(activity, R.string.loading_hint);
        // resetPasswordHandler is declared further down. Static initialisation finishes before any
        // static method runs, so it is already set when this line runs.
        PasswordResetRequest.resetPassword(activity,verifyCode,password,phoneNumber,new Messenger(resetPasswordHandler));
    }

    /**
     * Password reset replies are posted as ReplyMessage events before the dialog closes.
     */
    @SuppressLint("HandlerLeak")
    private static Handler resetPasswordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReplyMessage replyMessage = new ReplyMessage();
            replyMessage.setMessage(msg);
            RxBus.getInstance().post(replyMessage);
            dismissLoadingDialog();
        }
    };

    /**
     * Password change replies are posted as SuccessMessage events before the dialog closes.
     */
    @SuppressLint("HandlerLeak")
    private static Handler changePasswordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SuccessMessage successMessage = new SuccessMessage();
            successMessage.setMessage(msg);
            RxBus.getInstance().post(successMessage);
            dismissLoadingDialog();
        }
    };

    public static void changePassword(Activity activity, String token, String oldPassword, String newPassword) {
        showLoadingDialog(activity, R.string.loading_hint);
        ChangePasswordRequest.changePassword(activity,token,oldPassword,newPassword, new Messenger(changePasswordHandler));
        com.umeng.analytics.MobclickAgent.onEvent(activity, "activity_login_ok");
    }

    public static void authorize(Activity activity, com.umeng.socialize.bean.SHARE_MEDIA platform, UMAuthListener listener) {
        // No loading dialog is involved; the listener receives the authorization result directly.
        SocialAuthHelper.authorize(activity, platform, listener);

    }

    /**
     * Nothing is shown while the activity is finishing. If a dialog is still showing, it is shown
     * again with its first title and activity, and messageId is ignored; a dialog the user
     * cancelled is replaced by a new one.
     */
    public static void showLoadingDialog(Activity activity, int messageId) {
        if(!activity.isFinishing()) {
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                // type 5: progress dialog
                loadingDialog = new SweetAlertDialog(activity, 5);
                loadingDialog.setTitleText(activity.getString(messageId));
                loadingDialog.setCancelable(true);
            }
            loadingDialog.show();
        }
    }

    public static void dismissLoadingDialog() {
        // The reference is cleared only if the dialog is still showing. A dialog the user
        // cancelled stays referenced until the next showLoadingDialog replaces it.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }
}
