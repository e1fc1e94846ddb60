/*
 * Runs a phone-number registration screen that also offers WeChat, QQ and Sina sign-in. Taps go
 * through onClick. The countdown view sends an SMS code through LoginHelper and starts a
 * one-second countdownTask loop. The register button first passes a READ_PHONE_STATE check, then
 * submitRegister validates phone, code and password and hands them to LoginHelper.register.
 * Third-party sign-in runs from LoginHelper.authorize through authListener and thirdPartyCallback
 * to OauthLoginRequest, whose reply arrives in loginHandler; ToggleState, CallbackMessage and
 * LoginFlag events from RxBus, subscribed in subscribeEvents, can save the account and close the
 * screen, and onDestroy drops those subscriptions and the countdown.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.InputType;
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
import android.widget.ViewFlipper;

import cn.com.elrotor.loginutil.LoginHelper;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.request.api.OauthLoginRequest;
import cn.com.elrotor.loginutil.model.AuthResult;
import cn.com.elrotor.loginutil.model.CallbackMessage;
import cn.com.elrotor.loginutil.model.LoginFlag;
import cn.com.elrotor.loginutil.model.ToggleState;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.c.a.EnabledFlag;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.ScreenSecurity;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.widget.PasswordTextWatcher;
import cn.com.elrotor.mobile.commonutil.widget.PhoneTextWatcher;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elrotor.xhn.social_sdk_library.ThirdPartyLogin;
import com.elrotor.xhn.social_sdk_library.ThirdPartyLoginCallback;

import java.util.Map;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Holds the form views, the social login helper and state shared by click handling, the Handlers
 * and the RxBus consumers. The Handler fields are built during construction, so they deliver on
 * the thread that creates the activity.
 */
public class RegisterActivity extends BaseSlideBackActivity implements View.OnClickListener {


    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;

    private Button registerButton;
    private LinearLayout weixinLogin;
    private LinearLayout qqLogin;
    private LinearLayout sinaLogin;
    private ImageView nameDeleteButton;
    private ImageView topLeftButton, topRightButton;

    private TextView titleText;

    /**
     * Account loaded from AppPrefs in initViews to prefill the phone field; loginHandler saves
     * this same value again after a successful third-party login.
     */
    private String savedPhone;
    private String accountName;
    private ThirdPartyLogin socialLogin;

    private Animation shakeAnimation;
    /**
     * Taken from the "isCallBack" intent extra, default false; when true, a successful third-party
     * login sets RESULT_OK before finishing.
     */
    private boolean fromCallback = false;

    /**
     * Filled by submitRegister from the code field; password below is filled there too and later
     * forwarded as the AuthResult subtitle by the ToggleState consumer.
     */
    private String verifyCode = "";
    /**
     * 密码
     */
    private String password = "";
    /**
     * 隐藏密码
     */
    private boolean passwordHidden = true;
    /**
     * True while the agreement is not accepted. It starts true, and initViews calls
     * toggleAgreement once, so the screen opens with it false and the register button enabled.
     */
    private boolean notAgreed = true;
    private PopupWindow popupWindow;
    private Handler delayHandler = new Handler();
    /**
     * Closes popupWindow only when it exists and is still showing, so running it late or twice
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

    @SuppressLint("HandlerLeak")
    private Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //关闭加载动画
            dismissCustomDialog();
            switch (msg.arg1) {
                case 1:
                    if (fromCallback) {
                        // Must precede finish so the caller that asked for a result receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                    }
                    AppPrefs.saveLoginAccount(RegisterActivity.this, savedPhone);
                    RxBus.getInstance().post(new EnabledFlag(true));
                    finish();
                    CustomToast.showText(RegisterActivity.this, "登陆成功！");
                    break;
                case -99:
                case -1:
                case 1001:
                    String info = (String) msg.obj;
                    CustomToast.showText(RegisterActivity.this, info);
                    break;
            }
        }
    };

    /**
     * Built lazily by showCustomDialog and set back to null on dismiss, so each show after a
     * dismiss builds a new dialog.
     */
    public SweetAlertDialog loadingDialog = null;

    /**
     * 显示一个自定义对话框
     *
     * @param messageId
     */
    @Override
    public void showCustomDialog(int messageId) {
        // No dialog is shown once the activity is finishing. An existing dialog keeps its first
        // title; messageId only takes effect when a new dialog is built.
        if(!isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new SweetAlertDialog(this, 5);
                loadingDialog.setTitleText(getString(messageId));
                loadingDialog.setCancelable(true);
            }
            loadingDialog.show();
        }
    }

    /**
     * 关闭自定义对话框
     */
    @Override
    public void dismissCustomDialog() {
        // Clearing the field after dismiss makes the next showCustomDialog create a fresh dialog
        // with the new title; a dialog that is built but not showing is kept and reused.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginHelper.dismissLoadingDialog();
            String text = (String) msg.obj;
            CustomToast.showText(RegisterActivity.this, text);
        }
    };
    private String phoneNumber;
    private ViewFlipper pwVisibilityFlipper;
    private ViewFlipper agreementFlipper;
    private TextView agreementText;

    /**
     * Passed to LoginHelper.authorize by the WeChat, QQ and Sina clicks. On completion it asks
     * socialLogin for the user profile, which continues in thirdPartyCallback; error and cancel
     * close the dialog that onClick opened.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // only the keys are logged, the values carry tokens and user ids
            LogUtil.logInfoAlias(map.keySet().toString());
            socialLogin.fetchUserInfo(RegisterActivity.this, share_media, thirdPartyCallback);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LogUtil.logInfoAlias(throwable.toString());
            CustomToast.showText(RegisterActivity.this, throwable.toString());
            dismissCustomDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LogUtil.logInfoAlias("取消授权");
            CustomToast.showText(RegisterActivity.this, "取消授权");
            dismissCustomDialog();
        }
    };

    /**
     * 第三方回调
     */
    private ThirdPartyLoginCallback thirdPartyCallback = new ThirdPartyLoginCallback() {
        // Needs READ_PHONE_STATE before logging in. If any of openId, profileImageUrl or screenName
        // is empty, it stops and closes the dialog; platform may be empty. On success the dialog
        // stays up until loginHandler answers.
        @Override
        public void onLoginSuccess(String openId, String profileImageUrl, String screenName, final String platform) {
            PermissionUtil.checkPermission(mContext, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionCallback() {
                @Override
                public void checkSuccess() {
                    if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(profileImageUrl) || TextUtils.isEmpty(screenName)) {
                        CustomToast.showText(RegisterActivity.this, "获取第三方账号信息失败！");
                        dismissCustomDialog();
                        return;
                    }
                    // The arguments go in the order openId, screenName, profileImageUrl, platform,
                    // which differs from the callback's parameter order.
                    OauthLoginRequest.oauthLogin(RegisterActivity.this, openId, screenName, profileImageUrl, platform, new Messenger(loginHandler));
                }

                @Override
                public void checkFail() {
                    dismissCustomDialog();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenSecurity.applySecureFlag(this);
        setContentView(R.layout.xhn_register_activity);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true,
                findViewById(R.id.activiy_register_main));
        // socialLogin must exist before any sign-in tap. subscribeEvents runs before initViews, so
        // the RxBus consumers are in place before any view can start a request.
        socialLogin = new ThirdPartyLogin();
        subscribeEvents();
        initViews();
    }

    private void initViews() {
        initTopBar();
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        Intent intent = getIntent();
        fromCallback = intent.getBooleanExtra("isCallBack", false);
        phoneInput = (EditText) findViewById(R.id.register_name);
        passwordInput = (EditText) findViewById(R.id.register_pwd);
        registerButton = (Button) findViewById(R.id.register_register);
        // Sets the disabled background for now; the toggleAgreement call further down replaces it
        // with the enabled state.
        registerButton.setEnabled(notAgreed);
        registerButton.setBackground(getDrawable(R.drawable.button_base_bg_enable));
        weixinLogin = (LinearLayout) findViewById(R.id.login_weixin);
        qqLogin = (LinearLayout) findViewById(R.id.login_qq);
        sinaLogin = (LinearLayout) findViewById(R.id.login_sina);

        // Resource flags hide sign-in rows per build; hidden rows still get click listeners below.
        if (!getResources().getBoolean(R.bool.isShowWeiXin))
            weixinLogin.setVisibility(View.GONE);
        if (!getResources().getBoolean(R.bool.isShowSina))
            sinaLogin.setVisibility(View.GONE);
        if (!getResources().getBoolean(R.bool.isShowQQ))
            qqLogin.setVisibility(View.GONE);

        nameDeleteButton = (ImageView) findViewById(R.id.register_name_delete);

        if (weixinLogin != null) {
            weixinLogin.setOnClickListener(this);
        }
        if (qqLogin != null) {
            qqLogin.setOnClickListener(this);
        }
        if (sinaLogin != null) {
            sinaLogin.setOnClickListener(this);
        }
        savedPhone = AppPrefs.getLoginAccount(this);
        // A non-empty saved account prefills the phone field; focus then moves to the password
        // field, posted with a 100 ms delay instead of being set at once.
        if (!"".equals(savedPhone)) {
            phoneInput.setText(savedPhone);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    passwordInput.requestFocus();
                }
            }, 100);
        }

        if (phoneInput != null) {
            phoneInput.addTextChangedListener(new PhoneTextWatcher(this, null));
        }

        if (passwordInput != null) {
            passwordInput.addTextChangedListener(new PasswordTextWatcher(this, null));
        }

        if (registerButton != null) {
            registerButton.setOnClickListener(this);
        }
        codeInput = (EditText) findViewById(R.id.register_ver_code);
        nameDeleteButton = (ImageView) findViewById(R.id.register_name_delete);
        if (nameDeleteButton != null) {
            nameDeleteButton.setOnClickListener(this);
        }
        // countdownTask dereferences this view, so the countdown can only run after initViews has
        // assigned it.
        countdownText = (TextView) findViewById(R.id.register_countdown);

        countdownText.setOnClickListener(this);
        findViewById(R.id.login_forgotPw).setOnClickListener(this);

        pwVisibilityFlipper = (ViewFlipper) findViewById(R.id.vf_show_or_hide_pw);
        if (pwVisibilityFlipper != null) {
            pwVisibilityFlipper.setOnClickListener(this);
        }


        agreementFlipper = (ViewFlipper) findViewById(R.id.vf_agreement);
        agreementFlipper.setOnClickListener(this);
        // Runs only after registerButton and agreementFlipper are found, since toggleAgreement
        // uses both.
        toggleAgreement();
        agreementText = (TextView) findViewById(R.id.tv_agreement);
        if (agreementText != null) {
            agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            agreementText.setOnClickListener(this);
        }

    }

    /**
     * Shows the left arrow image when app_type is "0", hides the right button but keeps its space,
     * and picks the title color by the same app_type check.
     */
    public void initTopBar() {
        topLeftButton = (ImageView) findViewById(R.id.top_left_btn);
        if (topLeftButton != null) {
            if (getResources().getString(R.string.app_type).equals("0")) {
                topLeftButton.setImageResource(R.mipmap.pc_left_arrow);
            }
            topLeftButton.setOnClickListener(this);
        }
        topRightButton = (ImageView) findViewById(R.id.top_right_btn);
        if (topRightButton != null) {
            topRightButton.setVisibility(View.INVISIBLE);
        }
        titleText = (TextView) findViewById(R.id.top_title_view);
        if (titleText != null) {
            titleText.setText("注  册");
            if (getResources().getString(R.string.app_type).equals("0")) {
                titleText.setTextColor(getResources().getColor(R.color.login_title_clr));
            } else {
                titleText.setTextColor(getResources().getColor(R.color.login_util_text_clr));
            }
        }
    }

    /**
     * 打开找回密码的页面
     */
    private void openFindPassword() {
        Intent intent = new Intent(this, FindPWFirstStep.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause so the analytics page time
        // covers only the visible period.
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
        // Stops the countdown loop so it no longer updates countdownText after destroy;
        // disposeSubscriptions then ends all RxBus consumers.
        countdownHandler.removeCallbacks(countdownTask);
        this.disposeSubscriptions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result for request 10005 clears the "USERINFO" preferences with a synchronous
        // commit. Every result is then forwarded to UMShareAPI so the social SDK can finish its
        // authorization.
        if (requestCode == 10005 && resultCode != RESULT_OK) {
            SharedPreferences sharedPreferences = this.getSharedPreferences("USERINFO", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.commit();
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; whichever branch runs,
        // ImageLoadUtils.disableTemporarily is then called on the tapped view.
        int viewId = v.getId();
        if (viewId == R.id.top_left_btn) {
            onBackPressed();
        } else if (viewId == R.id.register_register) {
            PermissionUtil.checkPermission(mContext, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionCallback() {
                @Override
                public void checkSuccess() {
                    submitRegister();
                    MobclickAgent.onEvent(RegisterActivity.this, "activity_register_ok");
                }
            });

        } else if (viewId == R.id.login_forgotPw) {
            openFindPassword();
        } else if (viewId == R.id.login_weixin) {
            // The dialog opens before authorize and is closed later by authListener,
            // thirdPartyCallback or loginHandler.
            showCustomDialog(R.string.login);
            LoginHelper.authorize(this, SHARE_MEDIA.WEIXIN, authListener);
        } else if (viewId == R.id.login_qq) {
            showCustomDialog(R.string.login);
            LoginHelper.authorize(this, SHARE_MEDIA.QQ, authListener);
        } else if (viewId == R.id.login_sina) {
            showCustomDialog(R.string.login);
            LoginHelper.authorize(this, SHARE_MEDIA.SINA, authListener);
        } else if (viewId == R.id.register_countdown) {
            // Checks the phone the same way submitRegister does: empty first, then format, each
            // failure focusing and shaking the field. phoneNumber stored here is also what the
            // RxBus consumers later save.
            phoneNumber = phoneInput.getText().toString();
            if (phoneNumber == null || "".equals(phoneNumber)) {
                CustomToast.showText(this, "请输入手机号...");
                phoneInput.requestFocus();
                phoneInput.startAnimation(shakeAnimation);
            } else if (!CommonHelper.isPhoneNumber(phoneNumber)) {
                CustomToast.showText(this, "请输入正确的手机号...");
                phoneInput.requestFocus();
                phoneInput.startAnimation(shakeAnimation);
            } else {
                LoginHelper.sendVerificationCode(RegisterActivity.this, "1", phoneNumber, smsHandler);
                // Starts the countdown at once without waiting for smsHandler. The view is
                // disabled while counting, so another tap cannot start a second loop.
                countdownHandler.post(countdownTask);
            }
        } else if (viewId == R.id.register_name_delete) {
            if (phoneInput != null) {
                phoneInput.setText("");
                nameDeleteButton.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.vf_show_or_hide_pw) {

            // Only acts when the field has text. It swaps between the visible and hidden password
            // input types, shows flipper child 1 or 0 to match, and puts the cursor back at the
            // end of the text.
            String passwordText = passwordInput.getText().toString();
            if (!"".equals(passwordText)) {
                if (passwordText.length() > 0) {
                    if (passwordHidden) {
                        passwordHidden = false;
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                        pwVisibilityFlipper.setDisplayedChild(1);
                    } else {
                        passwordHidden = true;
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        pwVisibilityFlipper.setDisplayedChild(0);
                    }
                    passwordInput.setSelection(passwordText.length());
                }
            }
        } else if (viewId == R.id.vf_agreement) {
            toggleAgreement();
        } else if (viewId == R.id.tv_agreement) {
            // Opens the agreement page through the ARouter web route, passing its address as the
            // "url" extra.
            ARouter.getInstance().build("/xhnnews/web").withString("url", "http://m.newsportal.example/wxhn/agreement.html").navigation();
        }
        ImageLoadUtils.disableTemporarily(v);
    }

    /**
     * Flips notAgreed and the button state together. For example, from notAgreed true it becomes
     * false, the button is enabled with the selector background and flipper child 1 shows; the
     * next tap restores true, disables the button and shows child 0.
     */
    private void toggleAgreement() {
        if (notAgreed) {
            notAgreed = false;
            registerButton.setEnabled(true);
            registerButton.setBackground(getDrawable(R.drawable.button_base_bg_selector));
            agreementFlipper.setDisplayedChild(1);
        } else {
            notAgreed = true;
            registerButton.setEnabled(false);
            registerButton.setBackground(getDrawable(R.drawable.button_base_bg_enable));
            registerButton.setEnabled(!notAgreed);
            agreementFlipper.setDisplayedChild(0);
        }
    }

    @SuppressLint("NewApi")
    private void submitRegister() {
        verifyCode = codeInput.getText().toString();
        password = passwordInput.getText().toString();
        phoneNumber = phoneInput.getText().toString();

        if (phoneNumber == null || "".equals(phoneNumber)) {
            CustomToast.showText(this, "请输入手机号...");
            phoneInput.requestFocus();
            phoneInput.startAnimation(shakeAnimation);
        } else if (!CommonHelper.isPhoneNumber(phoneNumber)) {
            CustomToast.showText(this, "请输入正确的手机号...");
            phoneInput.requestFocus();
            phoneInput.startAnimation(shakeAnimation);
        } else if (verifyCode == null || "".equals(verifyCode)) {
            CustomToast.showText(this, "请输入验证码...");
            codeInput.requestFocus();
            codeInput.startAnimation(shakeAnimation);
        } else {
            if (password == null || "".equals(password)) {
                CustomToast.showText(this, "请输入密码...");
                passwordInput.requestFocus();
                passwordInput.startAnimation(shakeAnimation);
            } else if (password.length() < 6) {
                CustomToast.showText(this, "密码至少为6位...");
                passwordInput.requestFocus();
                passwordInput.startAnimation(shakeAnimation);
            } else {
                LoginHelper.register(this, verifyCode, password, phoneNumber);
            }
        }
    }

    private TextView countdownText;
    Handler countdownHandler = new Handler();
    /**
     * Seconds left in the SMS countdown; countdownTask decrements it and resets it to 60 when the
     * count ends.
     */
    int countdownSeconds = 60;
    /**
     * Each run decrements first. Starting from 60, the first run shows "(59s)" and reschedules
     * every 1000 ms down to "(0s)"; the 61st run reaches -1, resets to 60, re-enables the view and
     * shows "重新获取".
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds >= 0) {
                if (countdownText.isEnabled()) {
                    countdownText.setEnabled(false);
                }
                countdownText.setText("(" + countdownSeconds + "s)");
                countdownHandler.postDelayed(this, 1000L);
            } else {
                countdownSeconds = 60;
                if (!countdownText.isEnabled()) {
                    countdownText.setEnabled(true);
                }
                countdownText.setText("重新获取");
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }

    CompositeDisposable disposables;

    private void subscribeEvents(){
        // Subscribes three RxBus streams into one CompositeDisposable, each with an ErrorConsumer
        // for errors. ToggleState toasts its text and, when checked, posts an AuthResult holding
        // phoneNumber and password, saves the phone and finishes. CallbackMessage toasts the
        // String in its message's obj and finishes on arg1 1. LoginFlag finishes on success.
        disposables = new CompositeDisposable();
        disposables.addAll(RxBus.getInstance().toObservable(ToggleState.class)
                .subscribe(new Consumer<ToggleState>() {
                    @Override
                    public void accept(@NonNull ToggleState toggleState) throws Exception {
                        CustomToast.showText(RegisterActivity.this, toggleState.toString());
                        if (toggleState.isChecked()) {
                            AuthResult authResult = new AuthResult();
                            authResult.setEnabled(true);
                            // phoneNumber and password hold whatever the last submitRegister or
                            // code request stored; before either runs they are null and "".
                            authResult.setTitle(phoneNumber);
                            authResult.setSubtitle(password);
                            RxBus.getInstance().post(authResult);
                            AppPrefs.saveLoginAccount(RegisterActivity.this, phoneNumber);
                            finish();
                        }
                    }
                }, new ErrorConsumer()), RxBus.getInstance().toObservable(CallbackMessage.class)
                .subscribe(new Consumer<CallbackMessage>() {
                    @Override
                    public void accept(@NonNull CallbackMessage callbackMessage) throws Exception {
                        String info = (String) callbackMessage.getMessage().obj;
                        CustomToast.showText(RegisterActivity.this, info);
                        if (callbackMessage.getMessage().arg1 == 1) {
                            AppPrefs.saveLoginAccount(RegisterActivity.this, phoneNumber);
                            finish();
                        }
                    }
                }, new ErrorConsumer()),RxBus.getInstance().toObservable(LoginFlag.class)
                .subscribe(new Consumer<LoginFlag>() {
                    @Override
                    public void accept(@NonNull LoginFlag loginFlag) {
                        if (loginFlag.success) {
                            finish();
                        }
                    }
                }, new ErrorConsumer()));
    }

    private void disposeSubscriptions(){
        // The check makes this call harmless if subscribeEvents never ran or the container is
        // already disposed; one dispose ends all three subscriptions.
        if(disposables != null && !disposables.isDisposed()){
            disposables.dispose();
        }
    }
}
