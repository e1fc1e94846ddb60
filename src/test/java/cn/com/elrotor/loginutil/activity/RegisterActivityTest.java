/*
 * Robolectric tests of registration and the two password-reset paths, driven through helpers
 * statically imported from LoginActivityTest (open, openNext, toastAfterClick, smsCode, logIn,
 * user, bindPhone). Each form rule is checked by the toast its click leaves. The tests feed the
 * fields one at a time, so each toast shows the next rule the screen enforces. SMS codes come from
 * the message a send request returns, either the toast of a countdown click or the msg field of a
 * direct AppHost.http call, and smsCode turns that message into the code. Each test uses its own
 * phone number (…401 to …405), so accounts made by one test cannot collide with another's.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.host.AppHost;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static cn.com.elrotor.loginutil.activity.LoginActivityTest.*;
import static cn.com.elrotor.mobile.host.Screens.lastToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * New accounts and forgotten passwords against the replacement server: register (the form's
 * rules, the agreement toggle, the SMS code and its countdown) then log in with the new password,
 * and both ways of resetting a password, each followed by a login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RegisterActivityTest {

    @Before
    public void start() throws Exception {
        AppHost.startServer();
        // Granted on the shadow application before each test, ahead of any screen opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void closeScreens() throws Exception {
        // Reuses LoginActivityTest's cleanup through a new instance, so both classes end their
        // tests the same way.
        new LoginActivityTest().closeScreens();
    }

    /** An account made directly on the server, for the reset tests. */
    private static void registered(String phone, String password) throws Exception {
        // type=1 asks for a registration code, with no token. The JSON msg field holds the text
        // that smsCode reads the code from, and that code is then sent with the register request.
        String sent = new JSONObject(AppHost.http("POST", "/api/user/verification_code/send", "type=1&mobile=" + phone, null)).getString("msg");
        AppHost.http("POST", "/api/user/public/register", "mobile=" + phone + "&password=" + password + "&verification_code=" + smsCode(sent), null);
    }

    private static void assertLogsIn(String phone, String password) throws Exception {
        // A finishing login screen means the login succeeded. Clearing the user preferences
        // afterwards signs out locally, so the next login starts from nothing.
        assertTrue("logs in with " + password, logIn(phone, password).isFinishing());
        user().edit().clear().commit();
    }

    @Test
    public void registerRulesThenRegisterAndLogInWithTheNewPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("isCallBack", true));
        login.findViewById(R.id.login_register).performClick();
        RegisterActivity a = (RegisterActivity) openNext();
        EditText phone = a.findViewById(R.id.register_name), code = a.findViewById(R.id.register_ver_code),
                password = a.findViewById(R.id.register_pwd);
        View register = a.findViewById(R.id.register_register);
        TextView countdown = a.findViewById(R.id.register_countdown);

        // With the phone field empty, the code button refuses first.
        assertEquals("请输入手机号...", toastAfterClick(countdown));
        phone.setText("23900000401");
        // 23900000401 has eleven digits but a leading 2, and both buttons reject it.
        assertEquals("请输入正确的手机号...", toastAfterClick(countdown));
        assertEquals("请输入正确的手机号...", toastAfterClick(register));
        phone.setText("13900000401");
        assertEquals("请输入验证码...", toastAfterClick(register));
        code.setText("123456");
        assertEquals("请输入密码...", toastAfterClick(register));
        password.setText("abc12");
        // abc12 has five characters, one short of the six-character minimum.
        assertEquals("密码至少为6位...", toastAfterClick(register));

        // the agreement is ticked at first; untick it and the button is off
        assertTrue(register.isEnabled());
        // Unticking the agreement disables the register button even though every field is filled.
        a.findViewById(R.id.vf_agreement).performClick();
        assertFalse(register.isEnabled());
        AppHost.pump(600);
        a.findViewById(R.id.vf_agreement).performClick();
        assertTrue(register.isEnabled());

        // A valid number: the click sends a code request, and its toast is the message the code is
        // read from.
        String sent = toastAfterClick(countdown);
        // Matches (50s) to (59s), so a second or more of countdown ticks can pass before the
        // check.
        assertTrue(countdown.getText().toString().matches("\\(5\\ds\\)"));
        assertFalse(countdown.isEnabled());
        code.setText(smsCode(sent));
        password.setText("abc123");
        // shown, the password stays a text field
        a.findViewById(R.id.vf_show_or_hide_pw).performClick();
        // Masking with TYPE_MASK_CLASS keeps only the class bits. Showing the password may change
        // the variation but not the class.
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType() & InputType.TYPE_MASK_CLASS);
        assertEquals("注册成功", toastAfterClick(register));
        assertTrue(a.isFinishing());

        // the login screen offers the new number; the new password logs in
        assertEquals("13900000401", ((EditText) open(LoginActivity.class, new Intent()).findViewById(R.id.login_username)).getText().toString());
        // After registering, the login screen's username field is prefilled with 13900000401, and
        // abc123 then logs in.
        assertLogsIn("13900000401", "abc123");
    }

    @Test
    public void aWaitCancelledOnOneScreenIsNotShownAgainOnTheNext() throws Exception {
        RegisterActivity first = open(RegisterActivity.class, new Intent());
        ((EditText) first.findViewById(R.id.register_name)).setText("13900000404");
        // Tapping the code button shows a waiting dialog, which is cancelled before the screen is
        // finished.
        first.findViewById(R.id.register_countdown).performClick();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        cancelled.cancel();
        first.finish();
        // Lets the finish and any pending callbacks run before the second screen opens.
        AppHost.pump(1000);

        RegisterActivity next = open(RegisterActivity.class, new Intent());
        ((EditText) next.findViewById(R.id.register_name)).setText("13900000405");
        next.findViewById(R.id.register_countdown).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The second screen must show its own dialog. Showing again the one cancelled on the first
        // screen fails.
        assertNotSame("a new wait, on the new screen", cancelled, wait);
    }

    @Test
    public void resetOnTheForgotPasswordScreenThenLogIn() throws Exception {
        // Creates the account directly on the server with the old password, bypassing the register
        // screen.
        registered("13900000402", "old123");
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.login_forgotPw).performClick();
        FindPasswordActivity a = (FindPasswordActivity) openNext();
        EditText phone = a.findViewById(R.id.register_name), code = a.findViewById(R.id.register_ver_code),
                password = a.findViewById(R.id.register_pwd);
        View ok = a.findViewById(R.id.register_register);
        TextView countdown = a.findViewById(R.id.register_countdown);

        // Ten digits are rejected as a wrong number.
        phone.setText("1390000040");
        assertEquals("请输入正确的手机号...", toastAfterClick(countdown));
        phone.setText("13900000402");
        assertEquals("请输入验证码...", toastAfterClick(ok));
        code.setText("123456");
        // With the phone and a code present, a five-character password is refused before any
        // server call.
        password.setText("new12");
        assertEquals("密码至少为6位...", toastAfterClick(ok));

        String sent = toastAfterClick(countdown);
        assertFalse(countdown.isEnabled());
        code.setText(smsCode(sent));
        password.setText("new123");
        assertEquals("恭喜密码找回成功！", toastAfterClick(ok));
        assertTrue(a.isFinishing());

        // lastToastOf first asserts that the login screen stayed open, so the old password must
        // fail with 密码错误.
        assertEquals("密码错误", lastToastOf(logIn("13900000402", "old123")));
        assertLogsIn("13900000402", "new123");
    }

    private static String lastToastOf(Activity a) {
        assertFalse(a.isFinishing());
        return lastToast();
    }

    @Test
    public void resetInTwoStepsFromTheRegisterScreenThenLogIn() throws Exception {
        registered("13900000403", "old123");
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        // The forgot link is looked up on the register screen, and it must exist there.
        View forgot = register.findViewById(R.id.login_forgotPw);
        assertNotNull("the register screen offers 忘记密码", forgot);
        forgot.performClick();
        FindPWFirstStep first = (FindPWFirstStep) openNext();
        EditText phone = first.findViewById(R.id.register_phonenum);
        View next = first.findViewById(R.id.find_pw_btn);
        assertEquals("请输入手机号...", toastAfterClick(next));
        // a number without an account gets no code
        phone.setText("13900000499");
        // The server answers that the number has no account, and the first step stays open.
        assertEquals("该手机号未注册", toastAfterClick(next));
        assertFalse(first.isFinishing());
        phone.setText("13900000403");
        // A registered number gets a code, and the first step closes in favour of the second.
        assertEquals("获取验证码成功！", toastAfterClick(next));
        assertTrue(first.isFinishing());

        FindPWSecondStep second = (FindPWSecondStep) openNext();
        EditText code = second.findViewById(R.id.register_ver_code), password = second.findViewById(R.id.register_pwd);
        View done = second.findViewById(R.id.register_register);
        TextView countdown = second.findViewById(R.id.register_countdown);
        // The second step opens with the countdown already running from the code just sent.
        assertEquals("(59s)", countdown.getText().toString());
        assertFalse(countdown.isEnabled());
        // a minute later another code can be asked for; its message carries it here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", countdown.getText().toString());
        String sent = toastAfterClick(countdown);
        assertFalse(countdown.isEnabled());
        assertEquals("请输入验证码...", toastAfterClick(done));
        // With a five-digit code and a five-character password, the length rule fires first. With
        // new123 the wrong code then reaches the server, which answers 验证码错误.
        code.setText("12345");
        password.setText("new12");
        assertEquals("密码至少为6位...", toastAfterClick(done));
        password.setText("new123");
        assertEquals("验证码错误", toastAfterClick(done));
        assertFalse(second.isFinishing());
        // The code from the resend message is accepted, and the second step closes.
        code.setText(smsCode(sent));
        assertEquals("恭喜修改密码成功！", toastAfterClick(done));
        assertTrue(second.isFinishing());

        assertLogsIn("13900000403", "new123");
    }
}
