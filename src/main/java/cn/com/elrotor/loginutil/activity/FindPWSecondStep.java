/*
 * Takes the verification code and a new password for the number passed in the "phonenum" extra,
 * and submits them with LoginHelper.resetPassword after the READ_PHONE_STATE check succeeds. A
 * countdown starts as soon as the views are set up and again each time the resend label is tapped,
 * which requests a new code through codeHandler. The reset result arrives through an RxBus
 * subscription to ReplyMessage that opens in onCreate and is disposed in onDestroy, together with
 * any pending countdown callback. The shared click listener also toggles password visibility and
 * clears the password field, and a lazily built loading dialog plus analytics page hooks complete
 * the screen.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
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

import cn.com.elrotor.loginutil.LoginHelper;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.model.ReplyMessage;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenSecurity;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;

import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * Second step of password recovery. It takes the "phonenum" extra from the first step and submits
 * the code and new password through resetPassword. The outcome arrives as a ReplyMessage on RxBus.
 */
public class FindPWSecondStep extends BaseSlideBackActivity {

	private Button registerButton;
	private EditText codeEdit, passwordEdit;
	private String verifyCode = "", password = "";
	private ImageView showPasswordIcon;
	private TextView showPasswordText;
	/**
	 * Matches the password field's input type; it flips only when the toggle is tapped while the
	 * field is non-empty.
	 */
	private boolean passwordHidden = true;
	private Animation shakeAnimation;
	private String phoneNumber;
	private TextView countdownView;
	public ImageView topLeftImage;
	public ImageButton backButton;
	public TextView titleView;
	private ImageView passwordDeleteView;
	/**
	 * Created in subscribeEvents and disposed in onDestroy through disposeSubscriptions.
	 */
	CompositeDisposable disposables;


	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			int id = view.getId();
			if (id == R.id.top_left_btn) {
				FindPWSecondStep.this.finish();

			} else if (id == R.id.register_register) {
				// submit and the analytics event run only when PermissionUtil calls checkSuccess.
				PermissionUtil.checkPermission(mContext, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionCallback() {
					@Override
					public void checkSuccess() {
						submit();
						MobclickAgent.onEvent(FindPWSecondStep.this, "activity_register_ok");
					}
				});
			} else if (id == R.id.register_show_pwd || id == R.id.register_show_pwd_im) {
				String str = passwordEdit.getText().toString();
				// With an empty field the tap does nothing, so passwordHidden, the input type and
				// the icon's selected state stay unchanged.
				if (!"".equals(str) && str.length() > 0) {
					if (passwordHidden) {
						// 密码显示时处理
						passwordHidden = false;
						// 设置编辑框
						passwordEdit
								.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					} else {
						// 密码隐藏时处理
						passwordHidden = true;
						// 设置编辑框
						passwordEdit.setInputType(
								InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
					}
					// The icon is selected while the password is visible. The cursor is moved to
					// the end of the text after the input type change.
					showPasswordIcon.setSelected(!passwordHidden);
					passwordEdit.setSelection(str.length());
				}
			} else if (id == R.id.register_pwd_delete) {//清空
				// Clearing the text fires the TextWatcher, which then hides this delete icon.
				passwordEdit.setText("");
			} else if (id == R.id.register_countdown) {
				//获取验证码
				LoginHelper.sendVerificationCode(FindPWSecondStep.this, "2",phoneNumber, codeHandler);
				// The countdown view is disabled while counting, so this branch can be reached
				// only after a countdown ends and countdownSeconds has been reset to 60.
				countdownHandler.post(countdownRunnable);
			}
			ImageLoadUtils.disableTemporarily(view);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler codeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LoginHelper.dismissLoadingDialog();
			String message = (String) msg.obj;
			CustomToast.showText(FindPWSecondStep.this, message);
		}
	};
	/**
	 * Counter for the resend countdown; run() decrements it before displaying, so starting from 60
	 * the first tick shows "(59s)".
	 */
	int countdownSeconds = 60;
	Handler countdownHandler = new Handler();
	Runnable countdownRunnable = new Runnable() {

		@Override
		public void run() {
			// Trace: 60 becomes 59 and so on down to 0, which still shows "(0s)". The next tick
			// reaches -1, which re-enables the label and resets the counter.
			countdownSeconds--;
			if (countdownSeconds >= 0) {
				if (countdownView.isEnabled()) {
					countdownView.setEnabled(false);
				}
				countdownView.setTextColor(getResources().getColor(R.color.font_red));
				countdownView.setText("(" + countdownSeconds + "s)");
				// Reschedules itself every second while the count is 0 or more; onDestroy removes
				// any pending run.
				countdownHandler.postDelayed(this, 1000);
			} else {
				// Reset so the next post starts a full countdown again.
				countdownSeconds = 60;
				if (countdownView.isEnabled() == false) {
					countdownView.setEnabled(true);
				}
				countdownView.setTextColor(getResources().getColor(R.color.gray));
				countdownView.setText("重新获取");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenSecurity.applySecureFlag(this);
		//根据应用类型选择布局
		if (this.getResources().getString(R.string.app_type).equals("0")) {
			setContentView(R.layout.xhn_setting_find_pw_second_step_activity);
			StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.login_main));
		} else {
			setContentView(R.layout.ashen_setting_find_pw_second_step_activity);
			StatusBarUtil.applyTransparentStatusBarPadding(this, false, findViewById(R.id.login_main));
		}
		// getStringExtra returns null when the extra is missing, and that value is passed on
		// unchanged to the send and reset calls.
		phoneNumber = getIntent().getStringExtra("phonenum");
		initViews();
		subscribeEvents();
	}

	/**
	 * Posting countdownRunnable at the end means the resend label starts out disabled as soon as
	 * the screen opens.
	 */
	private void initViews() {
		initTopBar("找回密码");
		shakeAnimation = AnimationUtils.loadAnimation(this,
				R.anim.shake);
		registerButton = (Button) findViewById(R.id.register_register);
		passwordDeleteView = (ImageView) findViewById(R.id.register_pwd_delete);
		if (passwordDeleteView != null) {
			passwordDeleteView.setOnClickListener(clickListener);
		}
		// 初始化验证码文本框
		codeEdit = (EditText) findViewById(R.id.register_ver_code);
		// 初始化密码文本框
		passwordEdit = (EditText) findViewById(R.id.register_pwd);
		if (passwordEdit != null) {
			passwordEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (!passwordEdit.getText().toString().isEmpty()) {
						if (passwordDeleteView.getVisibility() == View.GONE) {
							passwordDeleteView.setVisibility(View.VISIBLE);
						}
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					if (passwordEdit.getText().toString().isEmpty()) {
						passwordDeleteView.setVisibility(View.GONE);
					} else {
						passwordDeleteView.setVisibility(View.VISIBLE);
					}
				}
			});
		}

		// 初始化显示密码的TextView
		showPasswordText = (TextView) findViewById(R.id.register_show_pwd);
		// 初始化显示密码的ImageView
		showPasswordIcon = (ImageView) findViewById(R.id.register_show_pwd_im);
		showPasswordIcon.setOnClickListener(clickListener);
		countdownView = (TextView) findViewById(R.id.register_countdown);
		countdownView.setOnClickListener(clickListener);
		// 显示密码
		showPasswordText.setOnClickListener(clickListener);
		topLeftImage.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
		//开始倒计时
		countdownHandler.post(countdownRunnable);
	}

	/**
	 * Unlike the icon, the title colour is set for both app types, using a different colour
	 * resource for each.
	 */
	public void initTopBar(String title) {

		topLeftImage = (ImageView) findViewById(R.id.top_left_btn);
		if (topLeftImage != null && this.getResources().getString(R.string.app_type).equals("0")) {
			topLeftImage.setImageResource(R.mipmap.pc_left_arrow);
		}
		titleView = (TextView) findViewById(R.id.top_title_view);
		titleView.setText(title);
		if (this.getResources().getString(R.string.app_type).equals("0")) {
			titleView.setTextColor(getResources().getColor(R.color.login_title_clr));

		} else {
			titleView.setTextColor(getResources().getColor(R.color.login_util_text_clr));
		}

	}

	/**
	 * The checks run in order: empty code, empty password, then a password shorter than 6
	 * characters. The first one that fails shows a toast, focuses and shakes its field, and
	 * returns. For example, "12345" fails the length check and "123456" passes.
	 */
	@SuppressLint("NewApi")
	private void submit() {
		verifyCode = codeEdit.getText().toString();
		password = passwordEdit.getText().toString();
		if (verifyCode == null || "".equals(verifyCode)) {
			CustomToast.showText(FindPWSecondStep.this, "请输入验证码...");
			codeEdit.requestFocus();
			codeEdit.startAnimation(shakeAnimation);
			return;
		}
		if (password == null || "".equals(password)) {
			CustomToast.showText(FindPWSecondStep.this, "请输入密码...");
			passwordEdit.requestFocus();
			passwordEdit.startAnimation(shakeAnimation);
			return;
		}
		if (password.length() <6) {
			CustomToast.showText(FindPWSecondStep.this, "密码至少为6位...");
			passwordEdit.requestFocus();
			passwordEdit.startAnimation(shakeAnimation);
			return;
		}
		LoginHelper.resetPassword(FindPWSecondStep.this, verifyCode, password, phoneNumber);

	}

	// 静态Handler内部类，其弱引用可以防止内存泄漏
	static class WeakCodeHandler extends Handler {

		WeakReference<FindPWSecondStep> stepRef;

		public WeakCodeHandler(FindPWSecondStep step) {
			stepRef = new WeakReference<>(step);
		}

		/**
		 * Dismisses this activity's own dialog, then toasts a success text on arg1 1 or the obj
		 * string on -99 or -1.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			FindPWSecondStep step = stepRef.get();
			if (step != null) {
				step.dismissCustomDialog();
				if (msg.arg1 == 1) {
					Intent intent = new Intent(step.getBaseContext(), FindPWSecondStep.class);
					CustomToast.showText(step, "获取注册码成功！");
				} else if (msg.arg1 == -99 || msg.arg1 == -1) {
					String message = (String) msg.obj;
					// 更新/刷新UI
					CustomToast.showText(step, message);
				}
			}
		}
	}

	// 静态Handler内部类，其弱引用可以防止内存泄漏
	static class WeakResetHandler extends Handler {

		WeakReference<FindPWSecondStep> stepRef;

		public WeakResetHandler(FindPWSecondStep step) {
			stepRef = new WeakReference<>(step);
		}

		/**
		 * Dismisses the activity's dialog. On arg1 1 it toasts success and finishes the activity;
		 * on -99 or -1 it toasts the obj string.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			FindPWSecondStep step = stepRef.get();
			if (step != null) {
				step.dismissCustomDialog();
				if (msg.arg1 == 1) {
					Intent intent = new Intent();
					CustomToast.showText(step, "恭喜修改密码成功！");
					step.finish();
				} else if (msg.arg1 == -99 || msg.arg1 == -1) {
					String message = (String) msg.obj;
					// 更新/刷新UI
					CustomToast.showText(step, message);
				}
			}
		}
	}

	/**
	 * The subscriber receives every ReplyMessage posted on the bus while it is active. arg1 1
	 * shows the success toast and finishes the activity, -99 or -1 toast the obj string, and
	 * stream errors go to ErrorConsumer.
	 */
	private void subscribeEvents() {
		// 使用CompositeDisposable来处理Rx事件注销，以便避免发生内存泄露
		disposables = new CompositeDisposable();
		// 使用RxBus来订阅事件
		disposables.addAll(RxBus.getInstance()
				.toObservable(ReplyMessage.class)
				.subscribe(new Consumer<ReplyMessage>() {
					@Override
					public void accept(@NonNull ReplyMessage replyMessage) throws Exception {
						Message msg = replyMessage.getMessage();
						if (msg.arg1 == 1) {
							CustomToast.showText(FindPWSecondStep.this, "恭喜修改密码成功！");
							FindPWSecondStep.this.finish();
						} else if (msg.arg1 == -99 || msg.arg1 == -1) {
							String message = (String) msg.obj;
							// 更新/刷新UI
							CustomToast.showText(FindPWSecondStep.this, message);
						}
					}
				}, new ErrorConsumer()));
	}

	private void disposeSubscriptions() {
		// 注销事件，取消订阅
		if (disposables != null && !disposables.isDisposed()) {
			disposables.dispose();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposing stops bus events from reaching a destroyed activity, and removing the callback
		// stops the countdown from touching its views.
		disposeSubscriptions();
		countdownHandler.removeCallbacks(countdownRunnable);
	}


	//提示框
	public SweetAlertDialog loadingDialog = null;

	/**
	 * Built once and reused, so the title comes from the first titleId until dismissCustomDialog
	 * clears the field.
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
	 * Only a dialog that is showing gets dismissed and cleared; a hidden one stays cached.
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
		// Paired with onPageEnd in onPause under the same page name.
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
