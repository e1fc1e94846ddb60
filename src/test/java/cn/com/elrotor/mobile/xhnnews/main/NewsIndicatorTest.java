/*
 * Checks the top of MainActivity's news tab: the activity banner dialog, the tab title colours and
 * the offer to subscribe the located city. Setup marks privacy as accepted, resets launch state
 * and grants four permissions, so starts skip the first-run path. startThroughWelcome reproduces a
 * launcher start whose welcome screen runs to completion and returns its result. The last test
 * skips the welcome flow and sends a location broadcast itself. Dialogs are always read through
 * ShadowDialog.getLatestDialog, so each check is made just after the dialog it means has appeared.
 */
package cn.com.elrotor.mobile.xhnnews.main;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.main.dialog.HotspotDialog;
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

import static cn.com.elrotor.mobile.host.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news tab's top: the activity banner and the top bar's style the welcome screen fetched,
 * and the offer to subscribe the channel of the city the reader is located in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsIndicatorTest {

    private Application app;

    @Before
    public void start() throws Exception {
        AppHost.startServer();
        app = RuntimeEnvironment.getApplication();
        // a reader who has started the app before
        AppPrefs.setPrivacyAccepted(app);
        AppPrefs.resetLaunchState(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    /** The launcher start with its welcome screen run to its end. */
    private ActivityController<MainActivity> startThroughWelcome() throws Exception {
        // Order matters here. The main activity is set up and starts the welcome screen for a
        // result, then pauses. The welcome screen is built from that recorded intent and polled
        // for up to 15 s until it finishes. Its result code is handed back with null data before
        // main resumes, as a device would deliver it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, MainActivity.class.getName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        ShadowActivity.IntentForResult welcomeIntent = shadowOf(main.get()).getNextStartedActivityForResult();
        main.pause();
        final Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent.intent).setup().get();
        assertTrue("welcome ends", AppHost.pump(welcome::isFinishing, 15000));
        shadowOf(main.get()).receiveResult(welcomeIntent.intent, shadowOf(welcome).getResultCode(), null);
        main.resume();
        return main;
    }

    @Test
    public void activityBannerFromTheWelcomeAdsOpensItsPageAndTheTabsTakeTheTopBarColours() throws Exception {
        MainActivity main = startThroughWelcome().get();
        // Polls for up to 20 s until the latest dialog is a showing HotspotDialog.
        assertTrue("banner", AppHost.pump(() -> ShadowDialog.getLatestDialog() instanceof HotspotDialog
                && ShadowDialog.getLatestDialog().isShowing(), 20000));
        Dialog banner = ShadowDialog.getLatestDialog();
        Screens.show("hotspot", banner.getWindow().getDecorView());

        // the tab titles in the server's colours
        TextView first = main.findViewById(R.id.fragment_indicaor_tabLayout).findViewById(R.id.custom_tab_title);
        // The selected state of the first tab title and its default state each carry an opaque
        // colour, checked here against the two expected values.
        assertEquals(0xFFD81E06, first.getTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0));
        assertEquals(0xFF333333, first.getTextColors().getDefaultColor());

        // a tap on the banner opens the activity page
        while (shadowOf(app).getNextStartedActivity() != null) ; // the welcome screen
        ((View) banner.findViewById(R.id.hotspot_bg).getParent()).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertNotNull("activity page", page);
        assertEquals("cn.com.elrotor.mobile.xhnnews.web.WebPageActivity", page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/page/activity"));
        assertFalse(banner.isShowing());
        // then the small banner stays on the top bar
        AppHost.pump(100);
        // After the dialog closes, the small hotspot view on the top bar is visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.framgnet_indicator_hotspot).getVisibility());
    }

    @Test
    public void locatedCityIsOfferedAndSubscribedAsTheSecondTab() throws Exception {
        MainActivity main = startThroughWelcome().get();
        // the location comes about five seconds after the start
        assertTrue("offer", AppHost.pump(() -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否订阅长沙市") != null, 10000));
        Dialog offer = ShadowDialog.getLatestDialog();
        Screens.show("city-offer", offer.getWindow().getDecorView());
        text(offer.getWindow().getDecorView(), "订阅").performClick();
        // The offer dialog itself then shows the success text, so no new dialog is looked up.
        assertNotNull(text(offer.getWindow().getDecorView(), "订阅成功！"));

        final ViewPager pager = main.findViewById(R.id.fragment_indicaor_viewpager);
        // The city becomes the tab at index 1, the pager selects it, and the city is saved in
        // AppPrefs.
        assertTrue("tab", AppHost.pump(() -> "长沙市".equals(pager.getAdapter().getPageTitle(1)) && pager.getCurrentItem() == 1, 5000));
        assertEquals("长沙市", AppPrefs.getCity(app));
        List<String> tabs = Screens.texts(main.findViewById(R.id.fragment_indicaor_tabLayout));
        assertEquals("长沙市", tabs.get(1));
    }

    @Test
    public void aDeclinedCityIsNotOfferedAgain() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, MainActivity.class.getName());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        final ViewPager pager = main.findViewById(R.id.fragment_indicaor_viewpager);
        // Waits for at least two pages, so the check of page 1 at the end compares a real title.
        assertTrue("tabs", AppHost.pump(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1, 10000));
        // what the location service does once it has a fix
        AppPrefs.saveLocation(app, "湖南省", "长沙市", "岳麓区", "湖南省长沙市岳麓区", 28.23, 112.94);
        Intent located = new Intent("cn.com.elrotor.mobile.wxhn.location.success");
        LocalBroadcastManager.getInstance(app).sendBroadcast(located);
        AppHost.pump(200);
        Dialog offer = ShadowDialog.getLatestDialog();
        text(offer.getWindow().getDecorView(), "取消").performClick();
        AppHost.pump(200);
        assertFalse(offer.isShowing());
        // Declining stores the city as ignored.
        assertEquals("长沙市", AppPrefs.getIgnoredCity(app));

        LocalBroadcastManager.getInstance(app).sendBroadcast(located);
        AppHost.pump(200);
        // A second broadcast for the same city opens no new dialog: the latest dialog is still the
        // declined one, and it stays hidden.
        assertSame(offer, ShadowDialog.getLatestDialog());
        assertFalse(offer.isShowing());
        assertNotEquals("长沙市", pager.getAdapter().getPageTitle(1));
    }
}
