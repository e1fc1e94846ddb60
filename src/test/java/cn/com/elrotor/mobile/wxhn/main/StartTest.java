package cn.com.elrotor.mobile.wxhn.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;

import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.xhnnews.welcome.WelcomeActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as Android runs it: the application, the launcher intent, the welcome flow
 * and the four bottom tabs, against the replacement server. Each screen's texts are printed and
 * drawn to target/screens (this is the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    private static Intent launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        return intent;
    }

    private static Button button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void startShowsTheChannelsAndEachTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        ShadowActivity.IntentForResult welcomeIntent = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.intent.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent.intent).setup().get();

        // the privacy dialog, then the first-launch splash with the permission tip
        Dialog privacy = ShadowDialog.getLatestDialog();
        Screens.show("1-privacy", privacy.getWindow().getDecorView());
        button(privacy.getWindow().getDecorView(), "同意").performClick();
        Screens.show("2-splash", welcome.getWindow().getDecorView());
        assertTrue(AppHost.pump(() -> ShadowDialog.getLatestDialog() != privacy && ShadowDialog.getLatestDialog().isShowing(), 6000));
        Dialog tip = ShadowDialog.getLatestDialog();
        Screens.show("3-permission-tip", tip.getWindow().getDecorView());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        button(tip.getWindow().getDecorView(), "我知道了").performClick();
        AppHost.startNext(welcome); // the permission request the user answers
        assertTrue(AppHost.pump(welcome::isFinishing, 10000));
        shadowOf(main.get()).receiveResult(welcomeIntent.intent, shadowOf(welcome).getResultCode(), null);

        // the news tab shows the server's channels
        AppHost.pump(3000);
        List<String> news = Screens.show("4-news", main.get().getWindow().getDecorView());
        assertTrue(news.toString(), news.contains("要闻"));
        TabHost tabs = main.get().findViewById(android.R.id.tabhost);
        String[] names = {"4-news", "5-books", "6-service", "7-mine"};
        for (int i = 1; i < 4; i++) {
            tabs.setCurrentTab(i);
            AppHost.pump(1500);
            Screens.show(names[i], main.get().getWindow().getDecorView());
            assertEquals(i, tabs.getCurrentTab());
        }
    }

    @Test
    public void refusingThePrivacyPolicyClosesTheApp() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        ShadowActivity.IntentForResult welcomeIntent = shadowOf(main.get()).getNextStartedActivityForResult();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent.intent).setup().get();
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂不同意").performClick();
        assertTrue(welcome.isFinishing());
        shadowOf(main.get()).receiveResult(welcomeIntent.intent, shadowOf(welcome).getResultCode(), null);
        assertTrue(main.get().isFinishing());
    }
}
