package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Messenger;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.xhnnews.comment.request.CommentPostApi;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static cn.com.elrotor.mobile.host.Screens.lastToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in against the replacement server: password login (its rules, a refused password,
 * the stored user, an account without a phone binding one), WeChat sign-in of an account the
 * server does not know yet, which goes to phone binding and then signs in directly, and a
 * login the server no longer accepts. The static helpers serve the other account tests of this
 * package.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginActivityTest {

    static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        AppHost.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Screens of one test stay subscribed to the app's bus: close them as the system would, once the replies are in. */
    @After
    public void closeScreens() throws Exception {
        AppHost.pump(300);
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
        for (String p : new String[]{"WEIXIN", "QQ", "SINA"}) {
            System.clearProperty("umeng.auth." + p + ".uid");
            System.clearProperty("umeng.auth." + p + ".name");
            System.clearProperty("umeng.auth." + p + ".icon");
        }
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the activity the app started last, as the platform would. */
    static Activity openNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("a screen opens", AppHost.pump(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(app).getNextStartedActivity();
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    static SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
    }

    /** Clicks the view and waits for the toast the app answers with (a server reply may come first). */
    public static String toastAfterClick(View v) throws Exception {
        ShadowToast.reset();
        v.performClick();
        assertTrue("a message shows", AppHost.pump(() -> lastToast() != null, 10000));
        return lastToast();
    }

    /** The SMS code, which the replacement server reads out in its reply the app shows. */
    public static String smsCode(String toast) {
        Matcher m = Pattern.compile("(\\d{6})").matcher(toast);
        assertTrue(toast, m.find());
        return m.group(1);
    }

    /** Binds the phone on the binding screen with the code the server sends, and waits for the screen to close. */
    public static void bindPhone(BandlePhone bind, String phone) throws Exception {
        ((EditText) bind.findViewById(R.id.register_phonenum)).setText(phone);
        ((EditText) bind.findViewById(R.id.register_ver_code)).setText(smsCode(toastAfterClick(bind.findViewById(R.id.register_countdown))));
        bind.findViewById(R.id.bind_btn).performClick();
        assertTrue("bound", AppHost.pump(bind::isFinishing, 10000));
    }

    /** Logs in on the login screen as a person does; returns the screen. */
    static LoginActivity logIn(String name, String password) throws Exception {
        LoginActivity a = open(LoginActivity.class, new Intent().putExtra("isCallBack", true));
        ((EditText) a.findViewById(R.id.login_username)).setText(name);
        ((EditText) a.findViewById(R.id.login_password)).setText(password);
        ShadowToast.reset();
        a.findViewById(R.id.login).performClick();
        AppHost.pump(() -> a.isFinishing() || lastToast() != null, 10000);
        return a;
    }

    @Test
    public void loginRulesThenAWrongPasswordIsRefusedAndTheRightOneStoresTheUser() throws Exception {
        // 我的 → 登录 opens the screen for a result
        LoginActivity a = open(LoginActivity.class, new Intent().putExtra("isCallBack", true));
        EditText name = a.findViewById(R.id.login_username), password = a.findViewById(R.id.login_password);
        View login = a.findViewById(R.id.login);
        assertEquals("请输入手机号或用户名...", toastAfterClick(login));
        name.setText("13800000002");
        assertEquals("请输入密码...", toastAfterClick(login));

        password.setText("123456");
        assertEquals("密码错误", toastAfterClick(login));
        assertFalse(a.isFinishing());
        assertEquals("", user().getString("uid", ""));

        password.setText("654321");
        login.performClick();
        assertTrue("logged in", AppHost.pump(a::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("2", user().getString("uid", ""));
        assertEquals("湘江读者", user().getString("username", ""));
        assertEquals("13800000002", user().getString("mobile", ""));
        assertFalse(user().getString("oauth_token", "").isEmpty());
        // the next login screen offers the account
        LoginActivity next = open(LoginActivity.class, new Intent());
        assertEquals("13800000002", ((EditText) next.findViewById(R.id.login_username)).getText().toString());
    }

    @Test
    public void anAccountWithoutAPhoneGoesToPhoneBindingAndIsSignedOutUnlessItBindsOne() throws Exception {
        LoginActivity a = logIn("nophone", "112233");
        assertFalse(a.isFinishing());
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(a).peekNextStartedActivityForResult();
        assertEquals(BandlePhone.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10005, started.requestCode);
        BandlePhone leave = (BandlePhone) openNext();
        leave.finish();
        assertEquals("leaving unbound signs out", "", user().getString("uid", ""));

        a = logIn("nophone", "112233");
        bindPhone((BandlePhone) openNext(), "13900000808");
        assertTrue("the login screen closes with the binding", a.isFinishing());
        assertEquals("13900000808", user().getString("mobile", ""));
        assertFalse(user().getString("uid", "").isEmpty());
    }

    @Test
    public void weChatSignInOfANewAccountBindsAPhoneThenSignsInDirectly() throws Exception {
        System.setProperty("umeng.auth.WEIXIN.uid", "wx-open-7");
        System.setProperty("umeng.auth.WEIXIN.name", "微信七号");
        System.setProperty("umeng.auth.WEIXIN.icon", "http://127.0.0.1/wx7.png");
        LoginActivity a = open(LoginActivity.class, new Intent().putExtra("isCallBack", true));
        a.findViewById(R.id.login_weixin).performClick();

        // the server knows no account for this identity: the phone binding screen opens with it
        BandlePhone bind = (BandlePhone) openNext();
        assertEquals("wx-open-7", bind.userId);
        assertEquals("微信七号", bind.screenName);
        assertEquals("wx", bind.loginType);
        EditText phone = bind.findViewById(R.id.register_phonenum), code = bind.findViewById(R.id.register_ver_code);
        View bindButton = bind.findViewById(R.id.bind_btn);
        assertEquals("请输入手机号...", toastAfterClick(bindButton));
        phone.setText("1380000007");
        assertEquals("请输入正确的手机号...", toastAfterClick(bindButton));
        phone.setText("13900000707");
        assertEquals("请输入验证码...", toastAfterClick(bindButton));
        // the agreement is ticked at first; untick it and binding is off
        bind.findViewById(R.id.vf_agreement).performClick();
        assertFalse(bindButton.isEnabled());
        bind.findViewById(R.id.vf_agreement).performClick();
        assertTrue(bindButton.isEnabled());
        TextView countdown = bind.findViewById(R.id.register_countdown);
        String sent = toastAfterClick(countdown);
        assertTrue(countdown.getText().toString().matches("\\(5\\ds\\)"));
        assertFalse(countdown.isEnabled());
        code.setText("000000".equals(smsCode(sent)) ? "111111" : "000000");
        assertEquals("验证码错误", toastAfterClick(bindButton));
        assertFalse(bind.isFinishing());
        code.setText(smsCode(sent));
        bindButton.performClick();
        assertTrue("bound", AppHost.pump(bind::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertTrue("the login screen closes with the binding", a.isFinishing());
        assertEquals("13900000707", user().getString("mobile", ""));
        assertEquals("微信七号", user().getString("username", ""));
        assertEquals("wx", user().getString("logintype", ""));

        // signing in with the same WeChat account again logs in at once
        String uid = user().getString("uid", "");
        user().edit().clear().commit();
        LoginActivity again = open(LoginActivity.class, new Intent().putExtra("isCallBack", true));
        again.findViewById(R.id.login_weixin).performClick();
        assertTrue("signed in", AppHost.pump(again::isFinishing, 10000));
        assertEquals(uid, user().getString("uid", ""));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void signInWithAPlatformThatGivesNoIdentityFails() throws Exception {
        LoginActivity a = open(LoginActivity.class, new Intent());
        ShadowToast.reset();
        a.findViewById(R.id.login_qq).performClick();
        assertTrue(AppHost.pump(() -> lastToast() != null, 5000));
        assertNull("the waiting dialog closes", a.loadingDialog);
        assertFalse(a.isFinishing());
        assertEquals("", user().getString("uid", ""));
    }

    @Test
    public void aLoginTheServerNoLongerAcceptsSendsToTheLoginScreen() throws Exception {
        logIn("test", "123456");
        String token = user().getString("oauth_token", "");
        // the user logged out elsewhere: the server forgets the token
        AppHost.http("POST", "/api/user/public/logout", "", token);
        Handler replies = new Handler();
        CommentPostApi.postComment(RuntimeEnvironment.getApplication(), "1", "好文章", null, new Messenger(replies));
        Activity next = openNext();
        assertTrue(next instanceof LoginActivity);
        assertEquals("", user().getString("uid", ""));
        assertEquals("", user().getString("oauth_token", ""));
    }
}
