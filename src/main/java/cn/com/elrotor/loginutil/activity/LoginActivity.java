/*
 * Runs the sign-in screen. It offers a username and password form sent through LoginHelper.login,
 * and three third-party buttons that authorize through LoginHelper.authorize, fetch the profile
 * with ThirdPartyLogin and send it to OauthLoginRequest.oauthLogin. Both request paths reply with
 * a Message to messageHandler through a Messenger, and arg1 picks the outcome. A success saves the
 * username, posts EnabledFlag and ToggleState on RxBus and closes the screen. AuthResult and
 * LoginFlag events on RxBus can also close the screen; those subscriptions are made in onCreate
 * and disposed in onDestroy.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginHelper;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.model.AuthResult;
import cn.com.elrotor.loginutil.model.LoginFlag;
import cn.com.elrotor.loginutil.model.ToggleState;
import cn.com.elrotor.loginutil.request.api.OauthLoginRequest;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.c.a.EnabledFlag;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenSecurity;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.PasswordTextWatcher;
import cn.com.elrotor.mobile.commonutil.widget.PhoneTextWatcher;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elrotor.xhn.social_sdk_library.ThirdPartyLogin;
import com.elrotor.xhn.social_sdk_library.ThirdPartyLoginCallback;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 登陆页面
 */
@Route(path = "/user/login")
public class LoginActivity extends BaseSlideBackActivity implements View.OnClickListener {

    private EditText usernameEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private TextView registerView;
    private Animation shakeAnimation;
    private TextView forgotPasswordView;
    /**
     * Holds the last submitted or remembered name; messageHandler saves it on success, so it must
     * be set before a login request starts.
     */
    private String username;
    private String password;
    private LinearLayout weixinLayout;
    private LinearLayout qqLayout;
    private LinearLayout sinaLayout;
    /**
     * Created in onCreate and used by authListener to fetch the profile once authorization
     * completes.
     */
    private ThirdPartyLogin thirdPartyLogin;
    private ImageView leftBackButton;
    private ImageView rightButton;
    private TextView titleView;
    private PopupWindow popupWindow;
    /**
     * Holds the two RxBus subscriptions from subscribeEvents; disposing them in onDestroy stops
     * events from reaching a finished activity.
     */
    CompositeDisposable disposables;
    /**
     * Read from the "isCallBack" intent extra in initViews; when true, a successful login sets
     * RESULT_OK for the caller.
     */
    private boolean isCallBack = false;

    /**
     * One reused instance: each success marks it checked and posts it on RxBus.
     */
    ToggleState toggleState = new ToggleState();

    private Handler handler = new Handler();
    /**
     * Hides popupWindow only when it exists and is showing, so running it with nothing displayed
     * does nothing.
     */
    private Runnable dismissPopupTask = new Runnable() {
        @Override
        public void run() {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * Receives replies from LoginHelper.login and OauthLoginRequest.oauthLogin through a
     * Messenger; arg1 is the result code and obj carries the text for failures. It is created with
     * the main thread's looper, so the UI calls inside are allowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the switch, so the dialog also closes for codes the switch does not
            // list.
            dismissCustomDialog();
            switch (msg.arg1) {
                case 1://登陆成功
                    if (isCallBack) {
                        // Set before finish() so a caller that used startActivityForResult
                        // receives RESULT_OK.
                        setResult(Activity.RESULT_OK);
                    }
                    // Stored so initViews can prefill this name on the next visit.
                    AppPrefs.saveUsername(LoginActivity.this, username);
                    RxBus.getInstance().post(new EnabledFlag(true));
                    toggleState.setChecked(true);
                    RxBus.getInstance().post(toggleState);
                    finish();
                    CustomToast.showText(LoginActivity.this, "登陆成功！");
                    break;
                case -1:
                case -99:
                case 1001:
                    // Failure codes expect a String in obj; any other type makes this cast throw.
                    String desString = (String) msg.obj;
                    CustomToast.showText(LoginActivity.this, desString);
                    // A signed-in account without a phone binds one, with no third-party identity;
                    // a new third-party identity was sent to binding by LoginRequest itself.
                    if (msg.arg1 == 1001 && AppPrefs.isLogin(LoginActivity.this)) {
                        // The reply comes back to onActivityResult under 10005, where any result
                        // other than RESULT_OK clears the USERINFO preferences.
                        startActivityForResult(new Intent(LoginActivity.this, BandlePhone.class)
                                .putExtra("uid", "").putExtra("screen_name", "")
                                .putExtra("profile_image_url", "").putExtra("logintype", ""), 10005);
                    }
                    break;
            }
        }
    };

    /**
     * 友盟
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtil.logInfoAlias("onComplete: " + platform);
            thirdPartyLogin.fetchUserInfo(LoginActivity.this, platform, thirdPartyLoginCallback);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtil.logInfoAlias(t.toString());
            CustomToast.showText(LoginActivity.this, t.toString());
            dismissCustomDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtil.logInfoAlias("取消授权");
            CustomToast.showText(LoginActivity.this, "取消授权");
            dismissCustomDialog();
        }
    };

    /**
     * Receives the fetched profile. The phone-state permission is requested before the server
     * call, and a denial ends the flow by closing the dialog.
     */
    private ThirdPartyLoginCallback thirdPartyLoginCallback = new ThirdPartyLoginCallback() {
        @Override
        public void onLoginSuccess(final String openId, final String profileImageUrl, final String screenName, final String platform) {
            PermissionUtil.requestPermission(mContext, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionCallback() {
                @Override
                public void checkSuccess() {
                    // openId, profileImageUrl and screenName must be non-empty. platform is passed
                    // on unchecked.
                    if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(profileImageUrl) && !TextUtils.isEmpty(screenName)) {
                        // The reply reaches messageHandler just like a password login, so success
                        // and failure handling is shared.
                        OauthLoginRequest.oauthLogin(LoginActivity.this, openId, screenName, profileImageUrl, platform, new Messenger(messageHandler));
                    } else {
                        CustomToast.showText(LoginActivity.this, "获取第三方账号信息失败！");
                        dismissCustomDialog();
                    }
                }

                @Override
                public void checkFail() {
                    dismissCustomDialog();
                }
            });
        }
    };

    /**
     * Events are subscribed and thirdPartyLogin is created before initViews wires the buttons, so
     * neither is missing when the first click arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenSecurity.applySecureFlag(this);
        setContentView(R.layout.login_activity);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.login_main));
        thirdPartyLogin = new ThirdPartyLogin();
        subscribeEvents();
        initViews();
    }

    private void initViews() {
        initTopBar();
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        isCallBack = getIntent().getBooleanExtra("isCallBack", false);
        usernameEdit = (EditText) findViewById(R.id.login_username);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        loginButton = (Button) findViewById(R.id.login);
        registerView = (TextView) findViewById(R.id.login_register);
        weixinLayout = (LinearLayout) findViewById(R.id.login_weixin);
        qqLayout = (LinearLayout) findViewById(R.id.login_qq);
        sinaLayout = (LinearLayout) findViewById(R.id.login_sina);
        // Each third-party entry is hidden by its boolean resource; INVISIBLE keeps the view's
        // space, so the other entries stay in place.
        if (!getResources().getBoolean(R.bool.isShowWeiXin)) {

            weixinLayout.setVisibility(View.INVISIBLE);
        }
        if (!getResources().getBoolean(R.bool.isShowQQ)) {

            qqLayout.setVisibility(View.INVISIBLE);
        }
        if (!getResources().getBoolean(R.bool.isShowSina)) {

            sinaLayout.setVisibility(View.INVISIBLE);
        }

        weixinLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        username = AppPrefs.getUsername(this);
        // A remembered name is filled in and focus moves to the password after 100 ms; when the
        // stored name is empty, nothing is filled.
        if (!"".equals(username)) {
            usernameEdit.setText(username);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    passwordEdit.requestFocus();
                }
            }, 100);
        }
        usernameEdit.addTextChangedListener(new PhoneTextWatcher(this, null));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this, null));
        loginButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        forgotPasswordView = (TextView) findViewById(R.id.login_forgotPw);
        forgotPasswordView.setOnClickListener(this);
    }

    /**
     * 初始化顶部导航栏，包括初始化标题文本
     */
    public void initTopBar() {
        // Each top-bar view is configured only if the layout contains it. With app_type "0" the
        // back button gets the arrow icon and the title gets login_title_clr; any other value
        // keeps the layout icon and uses login_util_text_clr.
        leftBackButton = (ImageView) findViewById(R.id.top_left_btn);
        if (leftBackButton != null) {
            if (getResources().getString(R.string.app_type).equals("0")) {
                leftBackButton.setImageResource(R.mipmap.pc_left_arrow);
            }
            leftBackButton.setOnClickListener(this);
        }

        rightButton = (ImageView) findViewById(R.id.top_right_btn);
        if (rightButton != null) {
            rightButton.setVisibility(View.INVISIBLE);
        }

        titleView = (TextView) findViewById(R.id.top_title_view);
        if (titleView != null) {
            titleView.setText("登  录");
            if (getResources().getString(R.string.app_type).equals("0")) {
                titleView.setTextColor(getResources().getColor(R.color.login_title_clr));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.login_util_text_clr));
            }
        }
    }

    private void startFindPasswordActivity() {
        Intent intent = new Intent(this, FindPasswordActivity.class);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported as a pair in onResume and onPause so the time spent on
        // this screen is measured.
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribeEvents();
    }

    /**
     * 处理相应
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10005) {
            if (resultCode != this.RESULT_OK) {
                SharedPreferences userInfo = getSharedPreferences("USERINFO", MODE_PRIVATE);
                SharedPreferences.Editor editor = userInfo.edit(); //创建编辑器
                editor.clear();
                editor.commit(); //提交修改
            }
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left_btn) {
            onBackPressed();
        } else if (id == R.id.login) {
            // Read into the fields so messageHandler can save the username after a success.
            username = usernameEdit.getText().toString();
            password = passwordEdit.getText().toString();

            // The name is checked first. With both fields empty, only the name field is flagged
            // and shaken, and nothing is sent.
            if ("".equals(username) || username == null) {
                CustomToast.showText(this, "请输入手机号或用户名...");
                usernameEdit.requestFocus();
                usernameEdit.startAnimation(shakeAnimation);
            } else if (password.isEmpty()) {
                CustomToast.showText(this, "请输入密码...");
                passwordEdit.requestFocus();
                passwordEdit.startAnimation(shakeAnimation);
            } else {
                // Shown before the request; messageHandler dismisses it when the reply arrives.
                showCustomDialog(R.string.login);
                LoginHelper.login(this, username, password, new Messenger(messageHandler));
            }
        } else if (id == R.id.login_forgotPw) {
            startFindPasswordActivity();
        } else if (id == R.id.login_register) {
            startActivityForResult(new Intent(this, RegisterActivity.class), 10001);
            MobclickAgent.onEvent(this, "activity_login_register");
        } else if (id == R.id.login_weixin) {
            // Each third-party button opens the dialog first; authListener or
            // thirdPartyLoginCallback closes it on failure, and messageHandler closes it after the
            // server reply.
            showCustomDialog(R.string.login);
            LoginHelper.authorize(this, SHARE_MEDIA.WEIXIN, authListener);
        } else if (id == R.id.login_qq) {
            showCustomDialog(R.string.login);
            LoginHelper.authorize(this, SHARE_MEDIA.QQ, authListener);
        } else if (id == R.id.login_sina) {
            showCustomDialog(R.string.login);
            LoginHelper.authorize(this, SHARE_MEDIA.SINA, authListener);
        }

        // Called with the clicked view after every branch, including clicks whose id matched none
        // of them.
        ImageLoadUtils.disableTemporarily(v);
    }

    /**
     * Created lazily by showCustomDialog and set back to null on dismiss, so the next show builds
     * a fresh dialog with its own title.
     */
    public SweetAlertDialog loadingDialog = null;

    @Override
    public void showCustomDialog(int message) {
        // Skipped while the activity is finishing, so no window is attached to a closing activity.
        if (!isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new SweetAlertDialog(this, 5);
                loadingDialog.setTitleText(getString(message));
                // The title is set only when the dialog is built; while one exists, a different
                // message argument is ignored.
                loadingDialog.setCancelable(true);
            }
            loadingDialog.show();
        }
    }

    @Override
    public void dismissCustomDialog() {
        // A dialog that exists but is not showing is kept and reused by the next showCustomDialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide-out animation to every close, including those triggered by
        // messageHandler and the RxBus events.
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }

    /**
     * An AuthResult is always shown as a toast; when it is enabled, its subtitle is saved as the
     * username, EnabledFlag is posted and the screen closes. A LoginFlag with success set closes
     * the screen.
     */
    private void subscribeEvents() {
        disposables = new CompositeDisposable();
        disposables.addAll(
                RxBus.getInstance()
                        .toObservable(AuthResult.class)
                        .subscribe(new Consumer<AuthResult>() {
                            @Override
                            public void accept(@NonNull AuthResult authResult) throws Exception {
                                CustomToast.showText(LoginActivity.this, authResult.toString());
                                if (authResult.isEnabled()) {
                                    AppPrefs.saveUsername(LoginActivity.this, authResult.getSubtitle());
                                    RxBus.getInstance().post(new EnabledFlag(true));
                                    finish();
                                }
                            }
                        }, new ErrorConsumer()),
                RxBus.getInstance()
                        .toObservable(LoginFlag.class)
                        .subscribe(new Consumer<LoginFlag>() {
                            @Override
                            public void accept(@NonNull LoginFlag loginFlag) throws Exception {
                                if (loginFlag.success) {
                                    LoginActivity.this.finish();
                                }
                            }
                        }, new ErrorConsumer())
        );
    }

    private void unsubscribeEvents() {
        // Guarded so a missing or already disposed container is left alone.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
