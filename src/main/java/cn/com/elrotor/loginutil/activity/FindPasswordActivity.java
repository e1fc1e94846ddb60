/*
 * Drives a phone-based password reset screen: the user types a phone number, requests a
 * verification code, then submits the code with a new password through LoginHelper.resetPassword.
 * onCreate subscribes to ReplyMessage events on RxBus before building the views; in that
 * subscription, arg1 1 shows a success toast and closes the screen, and -1 or -99 show the carried
 * text. Requesting a code also starts countdownTask, which shares countdownSeconds and
 * countdownText to lock the code button for about 60 one-second ticks. The RxBus subscription and
 * any pending countdown ticks are both released in onDestroy.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.loginutil.LoginHelper;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.model.ReplyMessage;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.a.EnabledFlag;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenSecurity;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.PasswordTextWatcher;
import cn.com.elrotor.mobile.commonutil.widget.PhoneTextWatcher;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.elrotor.xhn.social_sdk_library.ThirdPartyLogin;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class FindPasswordActivity extends BaseSlideBackActivity implements View.OnClickListener {

    CompositeDisposable subscriptions;

    private EditText nameEdit;

    private EditText pwdEdit;

    private EditText verCodeEdit;

    private Button registerButton;

    private ImageView leftButton;

    private ImageView rightButton;

    private TextView titleView;

    private TextView countdownText;

    private ImageView nameDeleteButton;

    private ViewFlipper pwdVisibilityFlipper;

    private Animation shakeAnim;

    private ThirdPartyLogin thirdPartyLogin;

    private TextView agreementTextView;

    private ViewFlipper agreementFlipper;

    /**
     * Taken from the phone field each time a code is requested, and again in submitForm.
     */
    private String phoneNumber;

    /**
     * Read from the "isCallBack" intent extra; when true, resultHandler sets RESULT_OK before
     * finishing.
     */
    private boolean isCallBack = false;


    /**
     * 验证码
     */
    private String verCode = "";

    /**
     * 密码
     */
    private String password = "";

    /**
     * Account read from AppPrefs in initViews; resultHandler saves this same stored value back on
     * success, not the number currently typed in the field.
     */
    private String savedAccount;

    /**
     * True while the password is masked; kept in step with pwdVisibilityFlipper, where child 0
     * means masked and child 1 means shown.
     */
    private boolean pwdHidden = true;

    /**
     * Starts true, and the toggleAgreement call in initViews flips it to false, so the screen
     * opens with the agreement accepted and the submit button enabled.
     */
    private boolean agreementUnchecked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenSecurity.applySecureFlag(this);
        setContentView(R.layout.find_password_activity);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true,findViewById(R.id.activiy_find_password_main));
        thirdPartyLogin = new ThirdPartyLogin();
        /* 注册事件监听 */
        subscribeEvents();
        initViews();
    }

    private void initViews() {
        initTopBar();
        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        isCallBack = getIntent().getBooleanExtra("isCallBack", false);

        //手机号
        nameEdit = (EditText) findViewById(R.id.register_name);
        pwdEdit = (EditText) findViewById(R.id.register_pwd);
        registerButton = (Button) findViewById(R.id.register_register);
        // agreementUnchecked is still true at this point, so the button is enabled but gets the
        // button_base_bg_enable background until toggleAgreement below switches it to the selector
        // background.
        registerButton.setEnabled(agreementUnchecked);
        registerButton.setBackground(getDrawable(R.drawable.button_base_bg_enable));
        nameDeleteButton = (ImageView) findViewById(R.id.register_name_delete);
        savedAccount = AppPrefs.getAccount(this);
        // A stored account prefills the phone field, and focus moves to the password field through
        // a Runnable posted 100 ms later rather than immediately.
        if (!"".equals(savedAccount)) {
            nameEdit.setText(savedAccount);
            // 自动获得焦点，请输入密码
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pwdEdit.requestFocus();
                }
            }, 100);
        }
        if (nameEdit != null) {
            nameEdit.addTextChangedListener(new PhoneTextWatcher(this, null));
        }
        if (pwdEdit != null) {
            pwdEdit.addTextChangedListener(new PasswordTextWatcher(this, null));
        }
        if (registerButton != null) {
            registerButton.setOnClickListener(this);
        }
        verCodeEdit = (EditText) findViewById(R.id.register_ver_code);
        nameDeleteButton = (ImageView) findViewById(R.id.register_name_delete);
        if (nameDeleteButton != null) {
            nameDeleteButton.setOnClickListener(this);
        }
        countdownText = (TextView) findViewById(R.id.register_countdown);
        countdownText.setOnClickListener(this);

        pwdVisibilityFlipper = (ViewFlipper) findViewById(R.id.vf_show_or_hide_pw);
        if (pwdVisibilityFlipper != null) {
            pwdVisibilityFlipper.setOnClickListener(this);
        }

        agreementFlipper = (ViewFlipper) findViewById(R.id.vf_agreement);
        agreementFlipper.setOnClickListener(this);
        // Runs once at startup and needs registerButton and agreementFlipper already bound above;
        // starting from agreementUnchecked true, it switches to the accepted state and shows
        // flipper child 1.
        toggleAgreement();
        agreementTextView = (TextView) findViewById(R.id.tv_agreement);
        if (agreementTextView != null) {
            agreementTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            agreementTextView.setOnClickListener(this);
        }
    }

    /**
     * 初始化头部
     */
    public void initTopBar() {
        leftButton = (ImageView) findViewById(R.id.top_left_btn);
        if (leftButton != null) {
            // An app_type of "0" swaps in the pc_left_arrow icon and uses login_title_clr for the
            // title; any other value keeps the layout's icon and uses login_util_text_clr.
            if (getResources().getString(R.string.app_type).equals("0")) {
                leftButton.setImageResource(R.mipmap.pc_left_arrow);
            }
            leftButton.setOnClickListener(this);
        }
        rightButton = (ImageView) findViewById(R.id.top_right_btn);
        if (rightButton != null) {
            rightButton.setVisibility(View.INVISIBLE);
        }
        titleView = (TextView) findViewById(R.id.top_title_view);
        if (titleView != null) {
            titleView.setText("忘记密码");

            if (getResources().getString(R.string.app_type).equals("0")) {
                titleView.setTextColor(getResources().getColor(R.color.login_title_clr));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.login_util_text_clr));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: onPageStart here pairs with onPageEnd in onPause under the same
        // page name, so the two names must stay identical.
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
        // Removes queued countdown ticks so countdownTask stops rescheduling itself and touching
        // countdownText after the activity is gone; disposeSubscriptions then stops ReplyMessage
        // events from reaching this instance.
        countdownHandler.removeCallbacks(countdownTask);
        disposeSubscriptions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When request 10005 returns any result other than RESULT_OK, every entry in the USERINFO
        // preferences is erased with a synchronous commit; every result, matched or not, is then
        // forwarded to UMShareAPI.
        if (requestCode == 10005 && resultCode != Activity.RESULT_OK) {
            SharedPreferences preferences = getSharedPreferences(
                    "USERINFO",
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        }

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.top_left_btn) {
            onBackPressed();
        } else if (resId == R.id.register_register) {
            // submitForm runs only from the checkSuccess callback, so the form is validated and
            // sent only after the READ_PHONE_STATE check reports success.
            PermissionUtil.requestPermission(mContext, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionCallback() {
                @Override
                public void checkSuccess() {
                    submitForm();
                }
            });
        } else if (resId == R.id.register_countdown) {
            //验证手机号是否正取
            phoneNumber = nameEdit.getText().toString();
            // Uses the same empty and format checks as submitForm, so a code is requested only for
            // a number accepted by CommonHelper.isPhoneNumber; a rejected field gets focus and the
            // shake animation.
            if (phoneNumber == null || "".equals(phoneNumber)) {
                CustomToast.showText(this, "请输入手机号...");
                nameEdit.requestFocus();
                nameEdit.startAnimation(shakeAnim);
            } else if (!CommonHelper.isPhoneNumber(phoneNumber)) {
                CustomToast.showText(this, "请输入正确的手机号...");
                nameEdit.requestFocus();
                nameEdit.startAnimation(shakeAnim);
            } else {
                // The code request and the countdown start together; posting countdownTask at once
                // disables countdownText on its first tick, and error text from the request
                // arrives on errorHandler.
                LoginHelper.sendVerificationCode(this, "1", phoneNumber, errorHandler);
                countdownHandler.post(countdownTask);
            }
        } else if (resId == R.id.register_name_delete) {
            if (nameEdit != null) {
                nameEdit.setText("");
                nameDeleteButton.setVisibility(View.GONE);
            }
        } else if (resId == R.id.vf_show_or_hide_pw) {
            String tempText = pwdEdit.getText().toString();
            // Toggling happens only when the field has text; with an empty field the icon and the
            // input type stay as they are.
            if (!"".equals(tempText) && tempText.length() > 0) {
                if (pwdHidden) {
                    pwdHidden = false;
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    pwdVisibilityFlipper.setDisplayedChild(1);
                } else {
                    pwdHidden = true;
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    pwdVisibilityFlipper.setDisplayedChild(0);
                }
                // setInputType can reset the caret, so it is placed back after the last character
                // of the existing text.
                pwdEdit.setSelection(tempText.length());
            }
        }

        // Runs for every clicked view after whichever branch matched, or when none did.
        ImageLoadUtils.disableTemporarily(v);
    }


    /**
     * Flips between two states: accepted enables registerButton with the selector background and
     * shows flipper child 1, while not accepted disables it with the button_base_bg_enable
     * background and shows child 0.
     */
    private void toggleAgreement() {
        if (agreementUnchecked) {
            agreementUnchecked = false;
            registerButton.setEnabled(true);
            registerButton.setBackground(getDrawable(R.drawable.button_base_bg_selector));
            agreementFlipper.setDisplayedChild(1);
        } else {
            agreementUnchecked = true;
            registerButton.setEnabled(false);
            registerButton.setBackground(getDrawable(R.drawable.button_base_bg_enable));
            registerButton.setEnabled(agreementUnchecked);
            agreementFlipper.setDisplayedChild(0);
        }
    }


    @SuppressLint("NewApi")
    private void submitForm() {
        // All three fields are read first, then checked in this order: phone present, phone
        // format, code present, password present, password length; only the first failure is
        // reported, and for example a password of "12345" fails the length check because 5 < 6.
        verCode = verCodeEdit.getText().toString();
        password = pwdEdit.getText().toString();
        phoneNumber = nameEdit.getText().toString();
        if (phoneNumber == null || "".equals(phoneNumber)) {
            CustomToast.showText(this, "请输入手机号...");
            nameEdit.requestFocus();
            nameEdit.startAnimation(shakeAnim);
        } else if (!CommonHelper.isPhoneNumber(phoneNumber)) {
            CustomToast.showText(this, "请输入正确的手机号...");
            nameEdit.requestFocus();
            nameEdit.startAnimation(shakeAnim);
        } else if (verCode == null || "".equals(verCode)) {
            CustomToast.showText(this, "请输入验证码...");
            verCodeEdit.requestFocus();
            verCodeEdit.startAnimation(shakeAnim);
        } else if (password == null || "".equals(password)) {
            CustomToast.showText(this, "请输入密码...");
            pwdEdit.requestFocus();
            pwdEdit.startAnimation(shakeAnim);
        } else if (password.length() < 6 ) {
            CustomToast.showText(this, "密码至少为6位...");
            pwdEdit.requestFocus();
            pwdEdit.startAnimation(shakeAnim);
        } else {
            // Reached only when all five checks pass.
            LoginHelper.resetPassword(this, verCode, password, phoneNumber);
        }
    }


    /**
     * 登录结果Handler
     */

    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @SuppressWarnings("deprecation")
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The loading dialog is dismissed for every message, whatever its code.
            dismissCustomDialog();

            // arg1 selects the outcome: 1 sets RESULT_OK only when isCallBack is set, saves
            // savedAccount, posts EnabledFlag(true) on RxBus and closes; 1001 opens BandlePhone
            // and keeps this screen open; -1 and -99 show msg.obj cast to String; other codes are
            // ignored.
            switch (msg.arg1) {
                case 1: {
                    if (isCallBack) {
                        setResult(Activity.RESULT_OK);
                    }
                    AppPrefs.saveAccount(FindPasswordActivity.this, savedAccount);
                    RxBus.getInstance().post(new EnabledFlag(true));
                    FindPasswordActivity.this.finish();
                    CustomToast.showText(FindPasswordActivity.this, "登陆成功！");
                    break;
                }
                case 1001: {
                    CustomToast.showText(FindPasswordActivity.this, "您还未绑定！");
                    //需要绑定，则进入绑定手机号界面
                    Intent intent = new Intent(FindPasswordActivity.this, BandlePhone.class);
                    startActivity(intent);
                    break;
                }
                case -1:
                case -99: {
                    String resultMsg = (String) msg.obj;
                    CustomToast.showText(FindPasswordActivity.this, resultMsg);

                    break;
                }

                default: {
                    break;
                }
            }

        }

        ;
    };

    @SuppressWarnings("deprecation")
    @SuppressLint("HandlerLeak")
    private Handler errorHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Given as the error callback to sendVerificationCode; it closes LoginHelper's loading
            // dialog, not this activity's loadingDialog, and shows msg.obj, which is cast to
            // String.
            LoginHelper.dismissLoadingDialog();
            String resultMsg = (String) msg.obj;
            CustomToast.showText(FindPasswordActivity.this, resultMsg);
        }

        ;
    };


    /**
     * Created lazily by showCustomDialog and reset to null on dismiss, so the first show after a
     * dismiss builds a new dialog carrying the new title.
     */
    public SweetAlertDialog loadingDialog = null;

    @Override
    public void showCustomDialog(int contentId) {
        // Nothing is shown once the activity is finishing.
        if (!isFinishing()) {
            // An existing dialog is reused as it is, so a second call with a different contentId
            // before any dismissal keeps the first title.
            if (loadingDialog == null) {
                loadingDialog = new SweetAlertDialog(this, 5);
                loadingDialog.setTitleText(getString(contentId));
                loadingDialog.setCancelable(true);
            }
            loadingDialog.show();
        }
    }

    @Override
    public void dismissCustomDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 关闭当前页面
     */
    @Override
    public void finish() {
        super.finish();
        // Every finish call in this class goes through here, so each exit plays the slide-out
        // transition.
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }

    /* 事件订阅，事件监听 */
    private void subscribeEvents() {
        subscriptions = new CompositeDisposable();
        subscriptions.addAll(
                RxBus.getInstance().toObservable(ReplyMessage.class)
                        /* 编写监听事件 */
                        .subscribe(new Consumer<ReplyMessage>() {
                            @Override
                            public void accept(@NonNull ReplyMessage replyMessage) throws Exception {
                                // Only arg1 is inspected: 1 shows the success toast and closes the
                                // screen, -1 and -99 show the message's obj cast to String, and
                                // other codes are ignored; errors raised in the stream go to
                                // ErrorConsumer.
                                switch (replyMessage.getMessage().arg1) {
                                    case 1: {
                                        CustomToast.showText(FindPasswordActivity.this, "恭喜密码找回成功！");
                                        finish();
                                        break;
                                    }
                                    case -1:
                                    case -99: {
                                        String resultMsg = (String) replyMessage.getMessage().obj;
                                        CustomToast.showText(FindPasswordActivity.this, resultMsg);
                                        break;
                                    }

                                    default: {
                                        break;
                                    }
                                }
                            }
                        }, new ErrorConsumer())
        );
    }

    /* 取消事件订阅 */
    private void disposeSubscriptions() {
        // The guard makes a second call, or a call before subscribeEvents has run, do nothing.
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
    }

    Handler countdownHandler = new Handler();
    /**
     * Seconds left on the resend timer; countdownTask decrements it before each display and resets
     * it to 60 once it drops below zero.
     */
    int countdownSeconds = 60;

    /**
     * 重新获取验证码计时器
     */
    Runnable countdownTask = new Runnable() {
        public void run() {
            countdownSeconds--;
            // Worked through: the first tick takes 60 to 59 and shows "(59s)", and each later tick
            // follows 1000 ms after the last; the tick that reaches -1 resets the count to 60,
            // re-enables countdownText and shows "重新获取", so the button stays locked for about 60
            // seconds.
            if (countdownSeconds >= 0) {
                // 设置发送按钮不可点击
                if (countdownText.isEnabled()) {
                    countdownText.setEnabled(false);
                }
                countdownText.setText("(" + countdownSeconds + "s)");
                // 每过一秒执行一次
                countdownHandler.postDelayed(this, 1000);
            } else {
                countdownSeconds = 60;
                // 设置发送按钮可点击
                if (!countdownText.isEnabled()) {
                    countdownText.setEnabled(true);
                }
                countdownText.setText("重新获取");
            }
        }
    };
}
