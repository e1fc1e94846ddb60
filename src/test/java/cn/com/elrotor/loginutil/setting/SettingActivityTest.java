/*
 * Drives the settings screen the way a user reaches it: the personal centre's top-right button
 * starts SettingActivity, and AppHost builds the activity that click started. The test checks the
 * list rows, changes the reader voice through a list dialog, turns on the footer's auto-update
 * switch, and opens two rows that start the web page activity. Main-looper pumps between steps let
 * posted work finish before the list is read again.
 */
package cn.com.elrotor.loginutil.setting;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.PersonalCenterActivity;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen of the personal centre behind the head icon: news reader voice,
 * auto-update switch, app recommendation and copyright pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingActivityTest {

    @Before
    public void startServer() throws Exception {
        // Besides starting the server, this resets the app's static state, so the test starts like
        // a fresh process.
        AppHost.startServer();
    }

    /**
     * Positions are child indices of the visible list, so they match adapter positions only while
     * the list is unscrolled.
     */
    private static String title(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.setting_item_title)).getText().toString();
    }

    @Test
    public void readerVoiceAutoUpdateAndItsPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PersonalCenterActivity pc = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        pc.findViewById(R.id.top_right_btn).performClick();
        // startNext takes the intent the click recorded on the personal centre and builds that
        // activity to resumed.
        SettingActivity settings = (SettingActivity) AppHost.startNext(pc);
        AppHost.pump(100);
        ListView list = settings.findViewById(R.id.setting_list);
        // Screens.show measures the window at 720x1280 px, which is the 360x640 dp of the
        // qualifiers at xhdpi's factor of 2.
        Screens.show("settings-2", settings.getWindow().getDecorView());
        assertFalse(list.getChildAt(0).findViewById(R.id.im_right_arrow).isShown()); // 清空缓存 shows its size only
        assertTrue(list.getChildAt(1).findViewById(R.id.im_right_arrow).isShown());
        assertEquals("新闻播报员：小燕", title(list, 1));
        assertEquals("当前版本号 V1.0.0", title(list, 2));

        // another reader voice
        list.performItemClick(list.getChildAt(1), 1, 1);
        AlertDialog voices = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the fourth entry of the dialog, index 3.
        shadowOf(voices).clickOnItem(3);
        AppHost.pump(100);
        assertEquals("新闻播报员：小蓉", title(list, 1));

        // auto-update, kept for the next start's check
        CompoundButton auto = list.getChildAt(5).findViewById(R.id.push_switch_btn); // the footer
        assertFalse(auto.isChecked());
        auto.performClick();
        assertTrue(ShadowToast.showedToast("开启后WIFI网络下将自动下载并安装新版本"));
        // The default false makes a never-written key fail the check.
        assertTrue(app.getSharedPreferences("update", Context.MODE_PRIVATE).getBoolean("auto_update", false));

        // 应用推荐 and 版权声明 open in the web page
        AppHost.pump(1100);
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("应用推荐", page.getStringExtra("title"));
        // Lets over a second of main-looper time pass before the next row click.
        AppHost.pump(1100);
        list.performItemClick(list.getChildAt(4), 4, 4);
        page = shadowOf(settings).getNextStartedActivity();
        assertEquals("版权声明", page.getStringExtra("title"));
        assertEquals(ApiConfig.baseUrl + "/page/copyright", page.getStringExtra("url"));
    }
}
