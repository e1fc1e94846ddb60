/*
 * Tests of SettingActivity, reached from the 我的 tab's settings icon on a freshly launched
 * MainActivity, with the setting_list rows addressed by adapter position: 0 cache size, 1 text
 * size, 2 push switch, 3 version. openSettings repeats the launch and welcome-screen drain used in
 * PersonalCenterTest.startApp, then pumps so the list is laid out. row, value and click build on
 * one another and work only for rows currently laid out.
 */
package cn.com.elrotor.loginutil.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen of the 我的 tab: clear cache, text size, push, version.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingActivityTest {

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    /** 我的 tab → the settings icon. */
    static SettingActivity openSettings() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        // Same launcher intent as a home-screen start, with Robolectric's setup() running create,
        // start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ; // the welcome screen
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(MainActivity.TAB_MINE);
        AppHost.pump(300);
        // The icon is looked up inside the 我的 fragment's view, found by its tag, not across the
        // whole activity.
        main.getSupportFragmentManager().findFragmentByTag("我的").getView().findViewById(R.id.top_right_btn).performClick();
        SettingActivity settings = (SettingActivity) AppHost.startNext(main);
        AppHost.pump(100);
        return settings;
    }

    static View row(SettingActivity a, int position) {
        ListView list = a.findViewById(R.id.setting_list);
        // Converts an adapter position to a child index by subtracting the first visible position.
        // If the list shows from position 0, row 2 is child 2. A row scrolled off screen yields
        // null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String value(SettingActivity a, int position) {
        return ((TextView) row(a, position).findViewById(R.id.setting_item_cache)).getText().toString();
    }

    static void click(SettingActivity a, int position) {
        ListView list = a.findViewById(R.id.setting_list);
        // Passes the position as the item id too, then runs the list's item-click path with that
        // row's view.
        list.performItemClick(row(a, position), position, position);
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsItsNewSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Writes 1024 × 1024 = 1,048,576 zero bytes into the cache directory, which the first row
        // must show as 1.00MB.
        File cached = new File(app.getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        SettingActivity settings = openSettings();
        Screens.show("settings", settings.getWindow().getDecorView());
        assertEquals("清空缓存", ((TextView) row(settings, 0).findViewById(R.id.setting_item_title)).getText().toString());
        assertEquals("1.00MB", value(settings, 0));
        click(settings, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the dialog. The clearing is then awaited for up to 5000 until the row reads
        // 0.00MB, and the file must be gone.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.pump(() -> "0.00MB".equals(value(settings, 0)), 5000));
        assertFalse(cached.exists());
    }

    @Test
    public void textSizePushAndVersionRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Push is started first, so row 2's switch is expected to be checked.
        JPushInterface.resumePush(app);
        SettingActivity settings = openSettings();
        assertEquals("标准", value(settings, 1));
        assertEquals("V1.0.0", value(settings, 3));

        // the smallest step of the text size dialog
        click(settings, 1);
        SeekBar bar = ShadowDialog.getLatestDialog().findViewById(cn.com.elrotor.mobile.commonutil.R.id.seekBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 0, true);
        drag.onStopTrackingTouch(bar);
        // The smallest step is stored as font size 0 as soon as the drag stops. The row's label
        // needs a pump before it reads 超小.
        assertEquals(0, AppPrefs.getFontSize(app));
        AppHost.pump(100);
        assertEquals("超小", value(settings, 1));

        // push off and on again
        CompoundButton push = row(settings, 2).findViewById(R.id.push_switch_btn);
        assertTrue(push.isChecked());
        push.performClick();
        // One click both stops JPush and turns off the push flag in AppPrefs.
        assertTrue(JPushInterface.isPushStopped(app));
        assertFalse(AppPrefs.isPushEnabled(app));
    }
}
