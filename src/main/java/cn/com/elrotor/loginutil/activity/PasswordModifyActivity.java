/*
 * Lets a signed-in user change the password. On submit, two fields are validated and
 * LoginHelper.changePassword is called with the stored oauth_token. The screen listens on RxBus
 * for a SuccessMessage whose wrapped Message arg1 picks between showing the failure text (-1, -99)
 * and a success toast followed by closing. The subscription is made in onCreate after the views
 * and disposed in onDestroy. A text button switches both fields between masked and visible input.
 */
package cn.com.elrotor.loginutil.activity;

import android.os.Bundle;
import android.text.InputType;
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
import cn.com.elrotor.loginutil.model.SuccessMessage;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.util.ScreenSecurity;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.PasswordTextWatcher;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 密码修改页面
 */
public class PasswordModifyActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * Holds the SuccessMessage subscription; disposed in onDestroy.
     */
    CompositeDisposable disposables;
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private Button submitButton;
    private Animation shakeAnimation;
    private String oldPassword;
    private String newPassword;
    /**
     * Starts false and is flipped by each toggle click that passes the empty check.
     */
    boolean passwordVisible;
    private TextView togglePasswordView;
    /**
     * 返回，标题，右侧按钮
     */
    public ImageView leftButton;
    public ImageButton rightButton;
    public FontTextView titleView;

    public SweetAlertDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenSecurity.applySecureFlag(this);
        // app_type "0" selects the xhn layout and passes true to StatusBarUtil; any other value
        // uses the standard layout and passes false. Both layouts must contain login_main and the
        // ids looked up in initViews and setTopTitle.
        if (getResources().getString(R.string.app_type).equals("0")) {
            setContentView(R.layout.xhn_activity_password_modify);
            StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.login_main));
        } else {
            setContentView(R.layout.activity_password_modify);
            StatusBarUtil.applyTransparentStatusBarPadding(this, false, findViewById(R.id.login_main));
        }
        initViews();
        subscribeEvents();
    }

    private void initViews() {
        setTopTitle("密码修改");
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        oldPasswordEdit = (EditText) findViewById(R.id.activity_pwd_modify_old_et);
        newPasswordEdit = (EditText) findViewById(R.id.activity_pwd_modify_new1_et);
        submitButton = (Button) findViewById(R.id.activity_pwd_modify_ok_btn);
        togglePasswordView = (TextView) findViewById(R.id.tv_show_pwd);
        oldPasswordEdit.addTextChangedListener(new PasswordTextWatcher(this, null));
        newPasswordEdit.addTextChangedListener(new PasswordTextWatcher(this, null));
        leftButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        togglePasswordView.setOnClickListener(this);
    }

    /**
     * Looks up the three top-bar views and sets the title text and a fixed colour; rightButton is
     * found but not changed.
     */
    public void setTopTitle(String titleContent) {
        leftButton = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (FontTextView) findViewById(R.id.common_center);
        titleView.setText(titleContent);
        titleView.setTextColor(getResources().getColor(R.color.login_util_text_clr));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_left) {//返回
            finish();
            MobclickAgent.onEvent(this, "personal_center_resetpassword_back");
        } else if (id == R.id.activity_pwd_modify_ok_btn) {//提交
            submitModify();
            MobclickAgent.onEvent(this, "personal_center_resetpassword_submit");
        } else if (id == R.id.tv_show_pwd) {//显示隐藏密码
            // A local copy of the new-password text; while it is empty the toggle does nothing,
            // even if the old-password field has text.
            String newPassword = newPasswordEdit.getText().toString();
            if ("".equals(newPassword) || newPassword.length() <= 0) {
                return;
            }
            // When the flag is true it is cleared, both fields switch to visible-password input
            // and the label becomes "隐藏密码"; otherwise the flag is set, both fields are masked and
            // the label becomes "显示密码".
            if (passwordVisible) {
                passwordVisible = false;
                oldPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                togglePasswordView.setText("隐藏密码");
            } else {
                passwordVisible = true;
                oldPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                togglePasswordView.setText("显示密码");
            }
            // The selected state is always the opposite of passwordVisible.
            togglePasswordView.setSelected(!passwordVisible);
            // Puts the cursor after the last character of the new password, for example at 8 for
            // an 8-character entry.
            newPasswordEdit.setSelection(newPassword.length());
        }
    }

    /**
     * Checks run in order and stop at the first failure. With old "abc" and new "12345", the
     * length rule rejects it (5 < 6); "123456" passes. The old password only has to be non-empty.
     */
    private void submitModify() {
        oldPassword = oldPasswordEdit.getText().toString();
        newPassword = newPasswordEdit.getText().toString();
        if (oldPassword.isEmpty()) {
            CustomToast.showText(this, "当前密码不能为空");
            oldPasswordEdit.requestFocus();
            oldPasswordEdit.startAnimation(shakeAnimation);
        } else if (newPassword.isEmpty()) {
            CustomToast.showText(this, "新密码不能为空");
            newPasswordEdit.requestFocus();
            newPasswordEdit.startAnimation(shakeAnimation);
        } else if (newPassword.length() < 6) {
            CustomToast.showText(this, "新密码不能少于6位");
            newPasswordEdit.requestFocus();
            newPasswordEdit.startAnimation(shakeAnimation);
        } else {
            String token = AppPrefs.getPref(this, "oauth_token");
            // No result comes back here; the screen reacts only to a SuccessMessage posted on
            // RxBus.
            LoginHelper.changePassword(this, token, oldPassword, newPassword);
        }
    }

    private void subscribeEvents() {

        disposables = new CompositeDisposable();
        disposables.addAll(
                RxBus.getInstance()
                        .toObservable(SuccessMessage.class)
                        .subscribe(new Consumer<SuccessMessage>() {
                            @Override
                            public void accept(@NonNull SuccessMessage successMessage) throws Exception {
                                // Codes other than -1, -99 and 1 are ignored. The failure codes
                                // expect a String in obj.
                                switch (successMessage.getMessage().arg1) {//任务完成消息message.arg1
                                    case -1:
                                    case -99://任务失败
                                        String desMessage = (String) successMessage.getMessage().obj;//任务失败的信息
                                        CustomToast.showText(PasswordModifyActivity.this, desMessage);
                                        break;
                                    case 1://密码修改成功
                                        CustomToast.showText(PasswordModifyActivity.this, "密码修改成功！");
                                        finish();
                                        break;
                                }
                            }
                        }, new ErrorConsumer())
        );
    }
    private void unsubscribeEvents() {
        if (disposables  != null && !disposables .isDisposed()) {
            disposables .dispose();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribeEvents();
    }

    /**
     * Builds the dialog on first use with the given title; later calls reuse it without changing
     * the title until dismissCustomDialog clears it.
     */
    @Override
    public void showCustomDialog(int message) {
        if (loadingDialog == null) {
            loadingDialog = new SweetAlertDialog(this, 5);
            loadingDialog.setTitleText(getString(message));
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissCustomDialog() {
        // A dialog that exists but is not showing is kept and reused by the next showCustomDialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}
