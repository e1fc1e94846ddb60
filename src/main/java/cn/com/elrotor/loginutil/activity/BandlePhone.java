/*
 * Screen that binds a phone number to the account described by four routed values. In onCreate,
 * ARouter fills userId, screenName, profileImageUrl and loginType from the Intent. Requesting an
 * SMS code starts a 60-second countdown on the code button. Tapping bind first needs
 * READ_PHONE_STATE, then checks the phone and code and sends them with the four values through
 * LoginHelper.bindOauthAccount. A reply with arg1 == 1 marks bindStatus checked, posts it and a
 * successful LoginFlag on RxBus, saves the phone and finishes. finish clears the USERINFO
 * preferences whenever bindStatus is still unchecked.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.loginutil.LoginHelper;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.model.LoginFlag;
import cn.com.elrotor.loginutil.model.ToggleState;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ScreenSecurity;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 注册功能
 */
@Route(path = "/user/bandlephone")
public class BandlePhone extends BaseSlideBackActivity {
    public ImageView backButton;
    public TextView titleView;
    public ImageButton toggleButton;
    /**
     * Set by the generated injector during onCreate; it stays null if the Intent lacks the "uid"
     * extra.
     */
    @com.alibaba.android.arouter.facade.annotation.Autowired
    public String userId;
    @com.alibaba.android.arouter.facade.annotation.Autowired
    public String screenName;
    @com.alibaba.android.arouter.facade.annotation.Autowired
    public String profileImageUrl;
    @com.alibaba.android.arouter.facade.annotation.Autowired
    public String loginType;

    private EditText phoneEdit, verCodeEdit, pwdEdit;
    private ViewFlipper agreementFlipper;
    private ImageView phoneDeleteButton;

    private TextView countdownView, pwUnderline;
    private Button bindButton;
    private Animation shakeAnimation;
    /**
     * Both the code request and bindPhone overwrite phone, so a successful bind saves whatever
     * bindPhone last read.
     */
    private String phone, verCode = "", pwd = "";
    /**
     * agreed starts true, but initViews calls toggleAgreement once, so after setup agreed is false
     * and the bind button is enabled.
     */
    private boolean pwdHidden = true, agreed = true;
    private TextView showPwdText, agreementText;
    private ImageView pwdDeleteButton, showPwdImage;
    /**
     * Created with the activity on the main thread; it only drives countdownRunnable, and
     * onDestroy removes that runnable.
     */
    Handler handler = new Handler();
    /**
     * The first tick lowers this to 59, so the button shows "(59s)" at once and "(0s)" after 59
     * more ticks; the tick after that reaches -1 and resets.
     */
    int countdown = 60;
    /**
     * Replaced with a fresh unchecked instance in onCreate. finish reads it to decide whether to
     * clear USERINFO.
     */
    ToggleState bindStatus = new ToggleState();

    /**
     * One listener serves every clickable view and branches on the view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.top_left_btn) {
                finish();
            } else if (id == R.id.phonenum_delete) {
                if (phoneEdit != null) {
                    phoneEdit.setText("");
                    phoneDeleteButton.setVisibility(View.GONE);
                }
            } else if (id == R.id.vf_agreement) {
                toggleAgreement();
            } else if (id == R.id.bind_btn) {
                // Binding runs only once the permission check succeeds. The event is logged after
                // bindPhone returns, even when its input checks failed.
                PermissionUtil.requestPermission(mContext, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void checkSuccess() {
                        bindPhone();
                        com.umeng.analytics.MobclickAgent.onEvent(BandlePhone.this, "activity_register_ok");
                    }

                });

            } else if (id == R.id.register_show_pwd) {

                String text = pwdEdit.getText().toString();

                // With an empty password the toggle does nothing, so the label and input type stay
                // as they were.
                if ("".equals(text) || text.length() <= 0) {
                    return;
                }
                if (pwdHidden) {
                    pwdHidden = false;
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showPwdText.setText("隐藏密码");
                } else {
                    pwdHidden = true;
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showPwdText.setText("显示密码");
                }
                // The label's selected state follows visibility, and setSelection keeps the cursor
                // at the end of the text after the input type changes.
                showPwdText.setSelected(!pwdHidden);
                pwdEdit.setSelection(text.length());
            } else if (id == R.id.register_pwd_delete) {
                pwdEdit.setText("");
            } else if (id == R.id.register_countdown) {

                // 检测手机号是否正确
                phone = phoneEdit.getText().toString();
                if (phone == null || "".equals(phone)) {
                    CustomToast.showText(BandlePhone.this, "请输入手机号...");
                    phoneEdit.requestFocus();
                    phoneEdit.startAnimation(shakeAnimation);
                } else if (!CommonHelper.isPhoneNumber(phone)) {
                    CustomToast.showText(BandlePhone.this, "请输入正确的手机号...");
                    phoneEdit.requestFocus();
                    phoneEdit.startAnimation(shakeAnimation);
                } else {
                    //获取验证码
                    LoginHelper.sendVerificationCode(BandlePhone.this, "3", phone, sendCodeHandler);
                    // The countdown starts as soon as the request is sent, whatever the reply. Its
                    // first tick disables the button, and a disabled view gets no clicks until
                    // resetCountdown enables it.
                    handler.post(countdownRunnable);
                }
            } else if (id == R.id.user_agreement_tv) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/xhnnews/web")
                        .withString("url", "http://m.portal.example/app/agreement.html")
                        .navigation();
            }
        }
    };


    /**
     * Each run lowers countdown and reschedules itself one second later until countdown drops
     * below zero.
     */
    Runnable countdownRunnable = new Runnable() {

        @Override
        public void run() {
            countdown--;
            // For example, countdown 1 becomes 0 and shows "(0s)"; the next run makes it -1 and
            // takes the reset branch, which stops the reposting.
            if (countdown >= 0) {
                if (countdownView.isEnabled()) {
                    countdownView.setEnabled(false);
                }
                countdownView.setText("(" + countdown + "s)");
                handler.postDelayed(this, 1000);
            } else {
                resetCountdown();
            }
        }

    };

    @SuppressLint("HandlerLeak")
    private Handler sendCodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes LoginHelper's static dialog opened by sendVerificationCode. Replies must carry
            // a String in obj, or the cast throws.
            LoginHelper.dismissLoadingDialog();
            String message = (String) msg.obj;
            CustomToast.showText(BandlePhone.this, message);
            if (msg.arg1 == 1) {

            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler bindHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginHelper.dismissLoadingDialog();
            String message = (String) msg.obj;
            CustomToast.showText(BandlePhone.this, message);
            if (msg.arg1 == 1) {
                // bindStatus must be checked before finish below, otherwise finish would clear the
                // USERINFO preferences.
                bindStatus.setChecked(true);
                RxBus.getInstance().post(bindStatus);
                LoginFlag loginFlag=new LoginFlag();
                loginFlag.success = true;
                RxBus.getInstance().post(loginFlag);
                CustomToast.showText(BandlePhone.this, "恭喜绑定手机成功！");
                // The result is set before finish so the caller receives RESULT_OK.
                setResult(RESULT_OK);
                AppPrefs.savePhone(BandlePhone.this,phone);
                finish();
            }
        }
    };
    /**
     * Used only by showCustomDialog and dismissCustomDialog; it is separate from LoginHelper's
     * static dialog.
     */
    public SweetAlertDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenSecurity.applySecureFlag(this);
        setContentView(R.layout.bind_phone_activity);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.activity_bind_phone_main));
        // Fills the four routed fields; bindPhone reads them only later, from a click.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        bindStatus = new ToggleState();
        bindStatus.setChecked(false);
        initViews();
    }

    /**
     * Order matters: initTitle sets backButton, which is used further down, and toggleAgreement
     * needs bindButton and agreementFlipper to be found first.
     */
    private void initViews() {
        initTitle("绑定手机");
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        bindButton = (Button) findViewById(R.id.bind_btn);
        bindButton.setOnClickListener(clickListener);
        agreementText = (TextView) findViewById(R.id.user_agreement_tv);
        if (agreementText != null) {
            agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            agreementText.setOnClickListener(clickListener);
        }

        agreementFlipper = (ViewFlipper) findViewById(R.id.vf_agreement);
        agreementFlipper.setOnClickListener(clickListener);

        // Runs once at setup, flipping agreed from true to false, enabling the bind button and
        // showing flipper child 1.
        toggleAgreement();

        phoneDeleteButton = (ImageView) findViewById(R.id.phonenum_delete);

        // 手机号输入
        phoneEdit = (EditText) findViewById(R.id.register_phonenum);
        if (phoneEdit != null) {
            phoneEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the clear button on the first typed character; afterTextChanged then
                    // keeps its visibility in step with empty or non-empty text.
                    if (!phoneEdit.getText().toString().isEmpty() && phoneDeleteButton.getVisibility() == View.GONE) {
                        phoneDeleteButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (phoneEdit.getText().toString().isEmpty()) {
                        phoneDeleteButton.setVisibility(View.GONE);
                    } else {
                        phoneDeleteButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        countdownView = (TextView) findViewById(R.id.register_countdown);
        countdownView.setOnClickListener(clickListener);

        if (phoneDeleteButton != null) {
            phoneDeleteButton.setOnClickListener(clickListener);
        }
        pwdDeleteButton = (ImageView) findViewById(R.id.register_pwd_delete);
        if (pwdDeleteButton != null) {
            pwdDeleteButton.setOnClickListener(clickListener);
        }

        // 验证码输入
        verCodeEdit = (EditText) findViewById(R.id.register_ver_code);
        // 密码
        pwdEdit = (EditText) findViewById(R.id.register_pwd);

        if (pwdEdit != null) {
            pwdEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!pwdEdit.getText().toString().isEmpty() && pwdDeleteButton.getVisibility() == View.GONE) {
                        pwdDeleteButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (pwdEdit.getText().toString().isEmpty()) {
                        pwdDeleteButton.setVisibility(View.GONE);
                    } else {
                        pwdDeleteButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // backButton was assigned in initTitle at the start of initViews.
        backButton.setOnClickListener(clickListener);
        bindButton.setOnClickListener(clickListener);
        pwUnderline = (TextView) findViewById(R.id.pw_underline);
        showPwdText = (TextView) findViewById(R.id.register_show_pwd);
        showPwdImage = (ImageView) findViewById(R.id.register_show_pwd_im);
        showPwdText.setOnClickListener(clickListener);

    }

    /**
     * Flips agreed and the bind button together. After any call the button is enabled exactly when
     * agreed is false, and the flipper shows child 1 in that state and child 0 otherwise.
     */
    private void toggleAgreement() {
        if (agreed) {
            agreed = false;
            bindButton.setEnabled(true);
            bindButton.setBackground(getDrawable(R.drawable.button_base_bg_selector));
            agreementFlipper.setDisplayedChild(1);
        } else {
            agreed = true;
            bindButton.setEnabled(false);
            bindButton.setBackground(getDrawable(R.drawable.button_base_bg_enable));
            bindButton.setEnabled(!agreed);
            agreementFlipper.setDisplayedChild(0);
        }
    }

    /**
     * Must run before anything uses backButton or titleView, because it is what looks them up.
     */
    public void initTitle(String title) {
        backButton = (ImageView) findViewById(R.id.top_left_btn);
        backButton.setImageResource(R.mipmap.pc_left_arrow);
        titleView = (TextView) findViewById(R.id.top_title_view);
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(R.color.login_util_text_clr));
    }

    /**
     * Restores countdown to 60 so the next code request counts down from 59 again.
     */
    private void resetCountdown() {
        countdown = 60;
        if (!countdownView.isEnabled()) {
            countdownView.setEnabled(true);
        }
        countdownView.setText("重新获取");
    }

    @SuppressLint("NewApi")
    private void bindPhone() {

        phone = phoneEdit.getText().toString();
        verCode = verCodeEdit.getText().toString();
        pwd = pwdEdit.getText().toString();
        // The checks run in order: empty phone, phone format, empty code. Only the first failure
        // is shown, by toasting and shaking that field.
        if (phone == null || "".equals(phone)) {
            CustomToast.showText(BandlePhone.this, "请输入手机号...");
            phoneEdit.requestFocus();
            phoneEdit.startAnimation(shakeAnimation);
        } else if (!CommonHelper.isPhoneNumber(phone)) {
            CustomToast.showText(BandlePhone.this, "请输入正确的手机号...");
            phoneEdit.requestFocus();
            phoneEdit.startAnimation(shakeAnimation);
        } else if (verCode == null || "".equals(verCode)) {
            CustomToast.showText(BandlePhone.this, "请输入验证码...");
            verCodeEdit.requestFocus();
            verCodeEdit.startAnimation(shakeAnimation);
        } else {
            // The reply comes to bindHandler, which also closes the dialog opened by
            // bindOauthAccount.
            LoginHelper.bindOauthAccount(BandlePhone.this, phone, verCode,userId,screenName,profileImageUrl,loginType, bindHandler);
        }
    }

    /**
     * Builds the dialog once and reuses it while the field is non-null; dismissCustomDialog clears
     * the field only if the dialog was showing.
     */
    @Override
    public void showCustomDialog(int messageId) {

        if (loadingDialog == null) {
            // type 5: progress dialog
            loadingDialog = new SweetAlertDialog(this, 5);
            loadingDialog.setTitleText(getString(messageId));
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissCustomDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    /**
     * onPageStart here and onPageEnd in onPause must stay paired so analytics can time the page.
     */
    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("注册");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("注册");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick touches countdownView after the activity is destroyed.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();

        // This runs on every finish, including the back button. Unless the bind succeeded, every
        // entry in the USERINFO preferences is removed, and commit writes the removal
        // synchronously.
        if(!bindStatus.isChecked()){
        SharedPreferences preferences = getSharedPreferences(
                "USERINFO", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
        }
    }
}
