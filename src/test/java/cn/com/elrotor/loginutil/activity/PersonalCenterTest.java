/*
 * Robolectric tests that launch MainActivity as the home screen would, switch its TabHost and
 * click the personal-centre views, checking each screen start by popping the next started intent
 * from the shadow activity. startApp and showTab are package-visible helpers that every test here
 * calls first, after the @Before method has started AppHost's server. The tests also share the
 * login database, the app's preferences and JPush's stopped flag. The push test therefore calls
 * resumePush before each launch, so the switch's starting state comes from the app and not from an
 * earlier test.
 */
package cn.com.elrotor.loginutil.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TabHost;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.db.DatabaseHelper;
import cn.com.elrotor.loginutil.db.LeftMenuItem;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;
import cn.com.elrotor.mobile.xhnnews.web.jsbridge.WebJsInterface;
import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowDialog;

import static cn.com.elrotor.mobile.host.Screens.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The personal centre as the 我的 tab and as the screen behind the 服务 tab's head icon, its
 * 热门活动 list kept in the login database, the 服务 tab's page and the push switch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonalCenterTest {

    @Before
    public void startServer() throws Exception {
        // JUnit runs this before every test method, so each test's screens have the server to
        // call.
        AppHost.startServer();
    }

    /**
     * Builds an explicit launcher intent (ACTION_MAIN plus CATEGORY_LAUNCHER) so MainActivity
     * starts as from the home screen. Robolectric's setup() drives it through create, start and
     * resume.
     */
    static ActivityController<MainActivity> startApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        // Each getNextStartedActivity call removes one queued intent, and the loop below drains
        // them all, including the welcome screen. After that, a test's own reads of the next
        // started activity see only the intents its clicks queue.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        while (shadowOf(main.get()).getNextStartedActivity() != null) ; // the welcome screen
        return main;
    }

    /**
     * Selects by index on the platform TabHost, then runs AppHost.pump(300) so the tab's fragment
     * is laid out before any findViewById.
     */
    static void showTab(MainActivity main, int tab) throws Exception {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        AppHost.pump(300);
    }

    /**
     * INVISIBLE and GONE both count as not shown. An id missing from the hierarchy throws
     * NullPointerException rather than returning false.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void mineTabFollowsTheLoginAndOpensHotActivitiesKeptInTheDatabase() throws Exception {
        ActivityController<MainActivity> app = startApp();
        MainActivity main = app.get();
        showTab(main, MainActivity.TAB_MINE);
        // Logged out: the button layout is visible and the logout button is not.
        assertTrue(shown(main, R.id.pc_button_layout));
        assertFalse(shown(main, R.id.btn_logout));

        // 热门活动: the server's list, stored in the login database, a row opens its page
        main.findViewById(R.id.hot_layout).performClick();
        // AppHost.startNext returns the HotActActivity that the click queued on main.
        final HotActActivity hot = (HotActActivity) AppHost.startNext(main);
        final RecyclerView list = hot.findViewById(R.id.hot_recyclerview);
        // Waits up to 5000 for the four server items and for row 1 to have a bound view holder,
        // because the tap below needs its itemView. pump returns false if the condition never
        // holds, which fails the assert.
        assertTrue(AppHost.pump(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(1) != null, 5000));
        Screens.show("hot-activities", hot.getWindow().getDecorView());
        List<String> stored = new ArrayList<>();
        // Reads every LeftMenuItem back through the DatabaseHelper singleton. The expected string
        // is ArrayList.toString of the four names, in query order.
        for (LeftMenuItem item : DatabaseHelper.getInstance(hot).getCachedDao(LeftMenuItem.class).queryForAll()) {
            stored.add(item.getName());
        }
        assertEquals("[热门活动, 便民服务, 投票调查, 读报]", stored.toString());
        // Row 1 is the second item, 便民服务 in the stored order, which is why the title and the
        // /page/service URL are expected.
        tap(list, list.findViewHolderForAdapterPosition(1).itemView);
        Intent page = shadowOf(hot).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("便民服务", page.getStringExtra("title"));
        assertEquals(ApiConfig.baseUrl + "/page/service", page.getStringExtra("url"));

        // the agreement page, from the ApiConfig address
        main.findViewById(R.id.yhxy_layout).performClick();
        // The agreement click is read from main, not from hot, because that is where the click
        // happened.
        page = shadowOf(main).getNextStartedActivity();
        assertEquals(ApiConfig.USER_AGREEMENT_URL, page.getStringExtra("url"));
        // every other entry opens its screen
        int[] entries = {R.id.pc_24hor_layout, R.id.pc_my_message, R.id.my_collection_layout, R.id.pc_comment_layout,
                R.id.baoliao_layout, R.id.feedback_layout, R.id.about_layout, R.id.ystk_layout, R.id.top_right_btn};
        // Each click must queue some activity. The id's resource entry name is the failure
        // message, so a broken entry is named in the report.
        for (int id : entries) {
            main.findViewById(id).performClick();
            assertNotNull(main.getResources().getResourceEntryName(id), shadowOf(main).getNextStartedActivity());
        }

        // logging in elsewhere shows the user on return
        AppHost.login();
        // The login happens outside the screen. Pausing and resuming the activity is the return
        // that makes the tab show the logged-in user.
        app.pause().resume();
        assertEquals("测试用户", ((android.widget.TextView) main.findViewById(R.id.pc_username)).getText().toString());
        assertFalse(shown(main, R.id.pc_button_layout));
        assertTrue(shown(main, R.id.btn_logout));
        Screens.show("mine-logged-in", main.getWindow().getDecorView());
        // Both entries are checked only once logged in.
        for (int id : new int[]{R.id.pc_my_tougao, R.id.pc_my_pinglun}) {
            main.findViewById(id).performClick();
            assertNotNull(main.getResources().getResourceEntryName(id), shadowOf(main).getNextStartedActivity());
        }

        // logging out on the server returns the tab to its logged-out state
        main.findViewById(R.id.btn_logout).performClick();
        // Logout goes to the server, so this waits up to 5000 for the logged-out layout.
        // AppPrefs.isLogin must also turn false.
        assertTrue(AppHost.pump(() -> shown(main, R.id.pc_button_layout), 5000));
        assertFalse(shown(main, R.id.btn_logout));
        assertFalse(cn.com.elrotor.mobile.commonutil.app.AppPrefs.isLogin(main));
    }

    @Test
    public void serviceTabShowsItsPageAndItsHeadIconTheOtherPersonalCenter() throws Exception {
        MainActivity main = startApp().get();
        showTab(main, MainActivity.TAB_SERVICE);
        // The 服务 fragment is found by its tag, and its root view is searched for the xhnnews
        // module's ids.
        View service = main.getSupportFragmentManager().findFragmentByTag("服务").getView();
        // the tab's page, with the vmobile bridge (there is no X5 core here: the platform view is inside)
        android.webkit.WebView web = (android.webkit.WebView) ((X5WebView) ((ViewGroup) ((ViewGroup) service.findViewById(
                cn.com.elrotor.mobile.xhnnews.R.id.webView)).getChildAt(0)).getChildAt(0)).getView();
        // The shadow records the URL actually loaded, so this proves lifeIndexUrl was loaded and
        // not merely stored.
        assertEquals(ApiConfig.lifeIndexUrl, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("vmobile") instanceof WebJsInterface);
        Screens.show("service-tab", main.getWindow().getDecorView());
        service.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.iv_refresh).performClick();
        // This WebView had no reload before, so one refresh click gives a count of exactly 1.
        assertEquals(1, shadowOf(web).getReloadInvocations());

        service.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.common_user_head_iv).performClick();
        // The head icon opens PersonalCenterActivity, a separate activity from the 我的 tab, which
        // is checked here in its logged-out state.
        PersonalCenterActivity pc = (PersonalCenterActivity) AppHost.startNext(main);
        Screens.show("personal-center", pc.getWindow().getDecorView());
        assertTrue(shown(pc, R.id.pc_button_layout));
        pc.findViewById(R.id.top_right_btn).performClick();
        assertEquals(cn.com.elrotor.loginutil.setting.SettingActivity.class.getName(),
                shadowOf(pc).getNextStartedActivity().getComponent().getClassName());
        pc.findViewById(R.id.about_newhn).performClick();
        assertEquals(ApiConfig.pageIndexUrl, shadowOf(pc).getNextStartedActivity().getStringExtra("url"));

        // 字号设置: the smallest step of the dialog
        pc.findViewById(R.id.wordsize_layout).performClick();
        // The text size dialog's SeekBar comes from the commonutil module's layout, found on the
        // latest dialog.
        android.widget.SeekBar bar = ShadowDialog.getLatestDialog().findViewById(cn.com.elrotor.mobile.commonutil.R.id.seekBar);
        android.widget.SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // Calls the listener in the order a touch drag delivers it: start, change to progress 0
        // marked as from the user, then stop.
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 0, true);
        drag.onStopTrackingTouch(bar);
        // Progress 0 is the smallest step, so the row's label reads 超小.
        assertEquals("超小", ((android.widget.TextView) pc.findViewById(R.id.tv_cur_wordsize)).getText().toString());
    }

    @Test
    public void pushSwitchStopsPushAndTheChoiceSurvivesARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts push running first, so the switch is expected to be checked on the first launch.
        JPushInterface.resumePush(app);
        MainActivity main = startApp().get();
        showTab(main, MainActivity.TAB_MINE);
        CompoundButton push = main.findViewById(R.id.push_switch_btn);
        assertTrue(push.isChecked());
        push.performClick();
        // Default true: only a stored false in the "push" preferences file passes, so a missing
        // key fails.
        assertFalse(app.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("isPush", true));
        assertTrue(JPushInterface.isPushStopped(app));

        // a new start: the push service comes up on its own, the app stops it again
        main.finish();
        // Push is turned back on before the relaunch. Only the app's own start-up, reading the
        // stored choice, can stop it again.
        JPushInterface.resumePush(app);
        main = startApp().get();
        assertTrue(JPushInterface.isPushStopped(app));
        showTab(main, MainActivity.TAB_MINE);
        push = main.findViewById(R.id.push_switch_btn);
        // The switch shows the stored off choice, and a click turns push back on.
        assertFalse(push.isChecked());
        push.performClick();
        assertFalse(JPushInterface.isPushStopped(app));
    }
}
