/*
 * Drives the app's launch under Robolectric with native graphics on a 360x640dp xhdpi screen.
 * Robolectric only records the activities an activity starts, so each test builds MainActivity
 * from a launcher intent, takes the WelcomeActivity start out of its shadow, builds that activity
 * by hand and passes its result code back through receiveResult. The @Before method starts the
 * server before every test. The helpers walk the view tree (button, shownList), the
 * started-activity queue (welcomeOf) or draw pixels (iconColor, serverColor). Screens.show
 * captures a view tree under a name and returns the texts it found, which the tests then assert
 * on.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;

import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.video.VideoPlayer;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;
import cn.com.elrotor.mobile.xhnnews.welcome.WelcomeActivity;

import java.io.InputStream;
import java.net.URL;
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
import org.robolectric.shadows.ShadowToast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import static org.junit.Assert.*;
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

    /**
     * Runs before each test so every test finds the server up; serverColor and the HTTP-based
     * tests reach it through ApiConfig.baseUrl.
     */
    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    /**
     * The same intent a tap on the home-screen icon carries, ACTION_MAIN with CATEGORY_LAUNCHER
     * and an explicit MainActivity component, so the activity is created as on a normal launch.
     */
    private static Intent launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        return intent;
    }

    /**
     * The welcome screen the main screen started for its result. A reply that a request of an
     * earlier test gets late may start the login screen here first; it is passed over.
     */
    private static ShadowActivity.IntentForResult welcomeOf(Activity main) {
        // getNextStartedActivityForResult removes the head of the recorded queue, so every entry
        // before the welcome start is consumed and dropped; if none matches, the loop ends on null
        // and null is returned.
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(main).getNextStartedActivityForResult();
        } while (next != null && !WelcomeActivity.class.getName().equals(next.intent.getComponent().getClassName()));
        return next;
    }

    /**
     * Depth-first search that checks root before its children, in child order, and returns the
     * first Button whose text equals text exactly, or null when none matches.
     */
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

    /** The colour the icon of tab i shows now. */
    private static int iconColor(TabHost tabs, int i) {
        // A 4x4 ARGB bitmap is enough because only the centre pixel (2, 2) is read. getCurrent()
        // draws the state the icon shows now, so a selected tab and a normal one give different
        // colours.
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Drawable icon = ((ImageView) tabs.getTabWidget().getChildTabViewAt(i).findViewById(com.xiangjiang168.hnzc.R.id.tab_iv)).getDrawable().getCurrent();
        // A drawable paints only inside its bounds, which start empty, so without setBounds
        // nothing would reach the bitmap and the pixel would stay transparent.
        icon.setBounds(0, 0, 4, 4);
        icon.draw(new Canvas(b));
        return b.getPixel(2, 2);
    }

    /** The colour of the server's image of that name. */
    private static int serverColor(String name) throws Exception {
        // For name tab-found-normal this fetches baseUrl + /img/tab-found-normal.png and reads the
        // same pixel (2, 2) as iconColor, so the two ints can be compared directly;
        // try-with-resources closes the stream.
        try (InputStream in = new URL(ApiConfig.baseUrl + "/img/" + name + ".png").openStream()) {
            return BitmapFactory.decodeStream(in).getPixel(2, 2);
        }
    }

    @Test
    public void startShowsTheChannelsAndEachTab() throws Exception {
        // setup() runs the activity through create, start, resume and visible, after which
        // MainActivity has recorded its start of the welcome screen for a result.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        ShadowActivity.IntentForResult welcomeIntent = welcomeOf(main.get());
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.intent.getComponent().getClassName());
        // Building the welcome screen from the very intent that was recorded gives it whatever
        // extras MainActivity put on it.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent.intent).setup().get();

        // the privacy dialog, then the first-launch splash with the permission tip
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The privacy dialog is kept in a local because the wait below tells the next dialog apart
        // from it by identity.
        Screens.show("1-privacy", privacy.getWindow().getDecorView());
        button(privacy.getWindow().getDecorView(), "同意").performClick();
        Screens.show("2-splash", welcome.getWindow().getDecorView());
        // Both parts of the condition are needed: the privacy dialog stays the latest dialog until
        // the tip appears, and the tip must also be showing, not only created.
        assertTrue(AppHost.pump(() -> ShadowDialog.getLatestDialog() != privacy && ShadowDialog.getLatestDialog().isShowing(), 6000));
        Dialog tip = ShadowDialog.getLatestDialog();
        Screens.show("3-permission-tip", tip.getWindow().getDecorView());
        // All four permissions are granted before 我知道了 is pressed, so every permission check made
        // after the tip finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        button(tip.getWindow().getDecorView(), "我知道了").performClick();
        AppHost.startNext(welcome); // the permission request the user answers
        assertTrue(AppHost.pump(welcome::isFinishing, 10000));
        // The welcome screen's result is not delivered by Robolectric; receiveResult hands its
        // result code, with no data intent, to MainActivity as the answer to the recorded request.
        shadowOf(main.get()).receiveResult(welcomeIntent.intent, shadowOf(welcome).getResultCode(), null);

        // the news tab shows the server's channels
        AppHost.pump(3000);
        // The returned text list is searched for the channel 要闻 and printed in full in the failure
        // message.
        List<String> news = Screens.show("4-news", main.get().getWindow().getDecorView());
        assertTrue(news.toString(), news.contains("要闻"));
        TabHost tabs = main.get().findViewById(android.R.id.tabhost);
        // each tab wears the server's icons, the selected one on the tab that is on
        assertTrue("tab icons", AppHost.pump(() -> iconColor(tabs, 3) == serverColor("tab-found-normal"), 10000));
        assertEquals(serverColor("tab-news-selected"), iconColor(tabs, 0));
        // the location starts 5 s after the welcome screen and is kept for the local channel
        assertTrue(AppHost.pump(() -> "长沙市".equals(cn.com.elrotor.mobile.commonutil.app.AppPrefs.getCurrentCity(main.get())), 8000));
        // Index 0 keeps the names aligned with tab indices; the loop starts at 1 because the news
        // tab was already captured as 4-news.
        String[] names = {"4-news", "5-books", "6-service", "7-mine"};
        for (int i = 1; i < 4; i++) {
            tabs.setCurrentTab(i);
            // Each switch is followed by pump(1500) so the tab can settle before its screen is
            // captured and the current tab is checked.
            AppHost.pump(1500);
            Screens.show(names[i], main.get().getWindow().getDecorView());
            assertEquals(i, tabs.getCurrentTab());
        }
    }

    @Test
    public void refusingThePrivacyPolicyClosesTheApp() throws Exception {
        // Once 暂不同意 is clicked the welcome screen is finishing at once, with no pump in between.
        // Passing its result code back then makes MainActivity finish as well.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        ShadowActivity.IntentForResult welcomeIntent = welcomeOf(main.get());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent.intent).setup().get();
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂不同意").performClick();
        assertTrue(welcome.isFinishing());
        shadowOf(main.get()).receiveResult(welcomeIntent.intent, shadowOf(welcome).getResultCode(), null);
        assertTrue(main.get().isFinishing());
    }

    /** The main screen after the welcome screen has finished with RESULT_OK, as on a start. */
    private static MainActivity started() throws Exception {
        // RESULT_OK is handed over directly instead of running the welcome screen, so tests using
        // this helper skip privacy and permissions; pump(500) lets MainActivity react before it is
        // returned.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        ShadowActivity.IntentForResult welcome = welcomeOf(main.get());
        shadowOf(main.get()).receiveResult(welcome.intent, Activity.RESULT_OK, null);
        AppHost.pump(500);
        return main.get();
    }

    @Test
    public void backReturnsToTheNewsTabThenExitsOnASecondPress() throws Exception {
        MainActivity main = started();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Starting on tab 2 gives the first Back something to undo: it switches to tab 0 and keeps
        // the activity open.
        tabs.setCurrentTab(2);
        // One ACTION_DOWN event object is reused for all three presses; onKeyDown is called
        // directly, so no ACTION_UP is ever sent.
        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertEquals(0, tabs.getCurrentTab());
        assertTrue(!main.isFinishing());
        // On tab 0 the second press must leave the activity open and only the third finishes it,
        // so leaving takes two presses in a row on the news tab.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertTrue("the first press on the news tab only warns", !main.isFinishing());
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /** The news list shown on the screen under root, or null. */
    private static RecyclerView shownList(View root) {
        // getGlobalVisibleRect is true only when some part of the view is on screen, which passes
        // over lists on ViewPager pages that are not shown. The first visible RecyclerView in
        // depth-first order wins.
        if (root instanceof RecyclerView && root.getGlobalVisibleRect(new Rect())) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView rv = shownList(((ViewGroup) root).getChildAt(i));
                if (rv != null) return rv;
            }
        }
        return null;
    }

    @Test
    public void backLeavesAListVideosFullScreenAndTheAppStaysOpen() throws Exception {
        final MainActivity main = started();
        final View pager = main.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.fragment_indicaor_viewpager);
        // The wait needs a visible list whose BaseQuickAdapter holds more than five items;
        // shownList is run again on each check, since the visible list may only appear later.
        assertTrue("list", AppHost.pump(() -> shownList(pager) != null && ((BaseQuickAdapter) shownList(pager).getAdapter()).getData().size() > 5, 15000));
        RecyclerView rv = shownList(pager);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        List<News_list> data = adapter.getData();
        int position = -1;
        // The loop keeps the last item with IsAtlas == 44 and adds the header count to turn its
        // data index into an adapter position, e.g. data index 6 with one header gives position 7.
        for (int i = 0; i < data.size(); i++) if (data.get(i).IsAtlas == 44) position = i + adapter.getHeaderLayoutCount();
        // Scrolling first and pumping lets the row be laid out and bound, so
        // findViewHolderForAdapterPosition returns a holder for it.
        rv.scrollToPosition(position);
        AppHost.pump(300);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.btn_play).performClick();
        final VideoPlayer player = Screens.find(row, VideoPlayer.class);
        // Play is pressed on the row, and the row's VideoPlayer must report playing before it is
        // clicked to bring up its controls.
        assertTrue("playing", AppHost.pump(() -> player.isPlaying(), 5000));
        player.performClick(); // the controls
        assertTrue("prepared", AppHost.pump(() -> Screens.text(player, "全屏") != null, 5000));
        // Once the 全屏 control exists it is clicked. assertSame then checks by identity that the
        // player was moved under the activity's content view.
        Screens.text(player, "全屏").performClick();
        AppHost.pump(100);
        assertSame(main.findViewById(android.R.id.content), player.getParent());

        // Clearing the toasts first means lastToast is null only if this Back press showed none,
        // for example no exit warning.
        ShadowToast.reset();
        // On the news tab this Back press must only leave full screen. The player leaves the
        // content view, no toast appears and the activity stays open, so the press is not taken as
        // the first of the two exit presses.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.pump(100);
        assertNotSame(main.findViewById(android.R.id.content), player.getParent());
        assertNull(Screens.lastToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aLaterLaunchShowsTheServersAdWithSkip() throws Exception {
        // Granted before either launch, so neither welcome screen waits on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // the first launch: privacy accepted, no ad shown, the ads are fetched for later
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen is built without an intent, as a direct start. Accepting privacy
        // makes this first launch run on until it finishes by itself.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        assertTrue(AppHost.pump(first::isFinishing, 10000));
        android.widget.ViewFlipper flipper = first.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.vf_main);
        // The first launch ends with vf_main still on child 0, the state in which no ad is shown.
        assertEquals(0, flipper.getDisplayedChild());
        // a later launch: no privacy dialog, one of the saved ads with the skip count-down
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The number of dialogs shown so far is saved above, so the later launch can be proved to
        // open no new one.
        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View countDown = later.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.fl_count_down_middle);
        // The count-down frame in the middle becomes visible once the saved ad is shown; the wait
        // fails if it does not within the limit.
        assertTrue(AppHost.pump(() -> countDown.getVisibility() == View.VISIBLE, 10000));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        List<String> texts = Screens.show("welcome-ad", later.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.toString().contains("跳过"));
        // Without pressing 跳过, the welcome screen must finish by itself within the wait and set
        // RESULT_OK.
        assertTrue(AppHost.pump(later::isFinishing, 6000));
        assertEquals(Activity.RESULT_OK, shadowOf(later).getResultCode());
    }

    @Test
    public void aLinkStartsTheAppThenOpensTheArticle() throws Exception {
        // The link carries id=1001 and type=1. SchemeActivity starts MainActivity at once with
        // isFromScheme set to true, then finishes.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("hnzc://news/openDetail?id=1001&type=1"));
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        Intent main = shadowOf(scheme).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isFromScheme", false));
        assertTrue(scheme.isFinishing());
        // a second later the link is routed by its type: 1 is an article
        assertTrue(AppHost.pump(() -> shadowOf(scheme).peekNextStartedActivity() != null, 3000));
        Intent detail = shadowOf(scheme).getNextStartedActivity();
        assertEquals(cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("newsID"));
    }
}
