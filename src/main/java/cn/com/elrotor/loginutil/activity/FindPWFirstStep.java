/*
 * Collects a phone number and, once the READ_PHONE_STATE check succeeds, requests a verification
 * code for it, then forwards the number to FindPWSecondStep. onCreate picks one of two layouts
 * from the app_type string resource, and initViews connects the top bar, the phone field's clear
 * icon and the submit button to one shared click listener. sendCode checks the field and passes a
 * WeakStepHandler to LoginHelper; that handler reads msg.arg1 to either move to the second step or
 * toast the error text. One lazily created loading dialog backs showCustomDialog and
 * dismissCustomDialog, and onResume/onPause report page timing to the analytics agent.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginHelper;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenSecurity;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * First step of password recovery. It reads a phone number and asks for a code through
 * LoginHelper.sendVerificationCode with type "2", and the reply text is shown as a toast.
 */
public class FindPWFirstStep extends BaseSlideBackActivity {

    private Button findPwButton;
    /**
     * Set by sendCode just before the request and read later by WeakStepHandler, so the second
     * step receives the number from the most recent sendCode call.
     */
    private String phoneNumber = "";
    public ImageView topLeftImage;
    public ImageButton backButton;
    public TextView titleView;
    private ImageView phoneDeleteView;
    private EditText phoneEdit;
    private String placeholder = "";
    private Animation shakeAnimation;

    /**
     * A single listener for every clickable view on this screen, dispatched by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.top_left_btn) {
                FindPWFirstStep.this.finish();

            } else if (id == R.id.find_pw_btn) {
                // sendCode and the analytics event run inside checkSuccess, so they happen only
                // when PermissionUtil reports success.
                PermissionUtil.checkPermission(mContext, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void checkSuccess() {
                        sendCode();
                        MobclickAgent.onEvent(FindPWFirstStep.this, "activity_register_ok");
                    }
                });
            } else if (id == R.id.phonenum_delete) {//删除手机
                // phoneDeleteView needs no null check here because it is the view that was
                // clicked; phoneEdit is checked because findViewById returns null when the layout
                // lacks the id.
                if (phoneEdit != null) {
                    phoneEdit.setText("");
                    phoneDeleteView.setVisibility(View.GONE);
                }
            }
            // Called for every click, whichever branch ran, including an id that matches none of
            // the branches.
            ImageLoadUtils.disableTemporarily(view);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler sendHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginHelper.dismissLoadingDialog();
            String message = (String) msg.obj;
            CustomToast.showText(FindPWFirstStep.this, message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenSecurity.applySecureFlag(this);
        //根据应用类型选择布局
        if (this.getResources().getString(R.string.app_type).equals("0")) {
            setContentView(R.layout.find_pw_activity);
            // The boolean is true only for app_type "0". Both branches look up login_main in the
            // layout just set, so setContentView must run first.
            StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.login_main));
        } else {
            setContentView(R.layout.ashen_find_pw_activity);
            StatusBarUtil.applyTransparentStatusBarPadding(this, false, findViewById(R.id.login_main));
        }
        initViews();
    }

    /**
     * initTopBar has to run first because it assigns topLeftImage, which gets its listener further
     * down.
     */
    private void initViews() {
        initTopBar("找回密码");
        shakeAnimation = AnimationUtils.loadAnimation(this,
                R.anim.shake);
        findPwButton = (Button) findViewById(R.id.find_pw_btn);

        phoneDeleteView = (ImageView) findViewById(R.id.phonenum_delete);
        phoneEdit = (EditText) findViewById(R.id.register_phonenum);
        if (phoneEdit != null) {
            // onTextChanged only shows the clear icon, while afterTextChanged both shows and hides
            // it, so the icon follows the field: deleting the last character leaves "" and the
            // icon becomes GONE.
            phoneEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!phoneEdit.getText().toString().isEmpty()) {
                        if (phoneDeleteView.getVisibility() == View.GONE) {
                            phoneDeleteView.setVisibility(View.VISIBLE);
                        }
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (phoneEdit.getText().toString().isEmpty()) {
                        phoneDeleteView.setVisibility(View.GONE);
                    } else {
                        phoneDeleteView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        if (phoneDeleteView != null) {
            phoneDeleteView.setOnClickListener(clickListener);
        }

        // topLeftImage and findPwButton are not null-checked, so both layouts need top_left_btn
        // and find_pw_btn, or this throws a NullPointerException.
        topLeftImage.setOnClickListener(clickListener);
        findPwButton.setOnClickListener(clickListener);

    }

    /**
     * The arrow image is set only for app_type "0". titleView has no null check, so each layout
     * needs top_title_view.
     */
    public void initTopBar(String title) {
        topLeftImage = (ImageView) findViewById(R.id.top_left_btn);
        if (topLeftImage != null && this.getResources().getString(R.string.app_type).equals("0")) {
            topLeftImage.setImageResource(R.mipmap.pc_left_arrow);
        }
        titleView = (TextView) findViewById(R.id.top_title_view);
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(R.color.login_title_clr));

    }

    @SuppressLint("NewApi")
    private void sendCode() {
        phoneNumber = phoneEdit.getText().toString();
        if (phoneNumber == null || "".equals(phoneNumber)) {
            CustomToast.showText(FindPWFirstStep.this, "请输入手机号...");
            phoneEdit.requestFocus();
            phoneEdit.startAnimation(shakeAnimation);
            return;
        }
        // The reply is delivered to WeakStepHandler, which clears the loading dialog and opens the
        // second step on success.
        LoginHelper.sendVerificationCode(FindPWFirstStep.this, "2", phoneNumber, new WeakStepHandler(FindPWFirstStep.this));
    }

    // 静态Handler内部类，其弱引用可以防止内存泄漏
    static class WeakStepHandler extends Handler {

        /**
         * Holding the activity weakly lets it be collected if the reply comes back after it is
         * gone; get() then returns null and the message is ignored.
         */
        WeakReference<FindPWFirstStep> stepRef;

        public WeakStepHandler(FindPWFirstStep step) {
            stepRef = new WeakReference<>(step);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FindPWFirstStep step = stepRef.get();
            if (step != null) {
                LoginHelper.dismissLoadingDialog();
                // On arg1 1 the number is put in the "phonenum" extra, the result is set to 10002
                // and the number is saved to AppPrefs, then the second step starts and this screen
                // finishes. On -99 or -1 the obj string is toasted. Any other arg1 only dismisses
                // the loading dialog.
                if (msg.arg1 == 1) {
                    Intent intent = new Intent(step.getBaseContext(), FindPWSecondStep.class);
                    intent.putExtra("phonenum", step.phoneNumber);
                    step.setResult(10002, intent);
                    CustomToast.showText(step, "获取验证码成功！");
                    AppPrefs.savePhoneNumber(step, step.phoneNumber);
                    step.startActivity(intent);
                    step.finish();
                } else if (msg.arg1 == -99 || msg.arg1 == -1) {
                    String message = (String) msg.obj;
                    // 更新/刷新UI
                    CustomToast.showText(step, message);
                }
            }
        }
    }

    //提示框
    public SweetAlertDialog loadingDialog = null;

    /**
     * The dialog is built once and then reused, so its title comes from the first titleId. A later
     * call with a different id keeps the old title until dismissCustomDialog clears the field.
     */
    @Override
    public void showCustomDialog(int titleId) {
        //初始化提示框
        if (loadingDialog == null) {
            loadingDialog = new SweetAlertDialog(this, 5);
            loadingDialog.setTitleText(getString(titleId));
            loadingDialog.setCancelable(true);
        }
        //提示框显示
        loadingDialog.show();
    }

    /**
     * The dialog is dismissed and cleared only while it is showing. A dialog that exists but is
     * hidden, for example one the user cancelled, stays cached and is reused.
     */
    @Override
    public void dismissCustomDialog() {
        //提示框隐藏
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageStart here and to onPageEnd in onPause, so the two
        // calls pair up.
        MobclickAgent.onPageStart("注册");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册");
        MobclickAgent.onPause(this);
    }
}
