/*
 * Checks the app's update flow against the server that AppHost.startServer starts, publishing
 * releases through announce. When a release with a higher version code is published, it is offered
 * on launch and its download is handed to the package installer. From settings, a check made by
 * hand reports either that the app is current or that the check failed. Each test changes the
 * announced release, and the @After step republishes code 1, 1.0.0.
 */
package cn.com.elrotor.mobile.versionupdate;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import cn.com.elrotor.loginutil.setting.SettingActivity;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.com.elrotor.mobile.host.Screens.lastToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app update check: on start an update the server announces is offered and its file
 * handed to the installer; checked by hand, "no update" and a failed check are told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UpdateManagerTest {

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    @After
    public void serverBackToTheInstalledVersion() throws Exception {
        // This runs after every test, even a failed one, so a published 2.0.0 or an unreadable
        // record never reaches the next test.
        announce(1, "1.0.0");
    }

    /** Publishes a release on the replacement server: the version its checks announce from then on. */
    private static void announce(Object code, String name) throws Exception {
        // The code is typed Object so that a test can send a non-numeric version code, such as the
        // beta string below.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.baseUrl + "/api/app/version").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Only the description is URL-encoded; code and name are sent as given, so they must
        // contain no & or =.
        c.getOutputStream().write(("versionCode=" + code + "&versionName=" + name + "&description="
                + URLEncoder.encode("修复了一些问题。", "UTF-8")).getBytes("UTF-8"));
        // A reply other than 200 fails the test here, before any check can read a stale release.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void updateAnnouncedByTheServerIsOfferedOnStartAndHandedToTheInstaller() throws Exception {
        announce(2, "2.0.0");
        // Built as the launcher intent, so MainActivity runs the start-up path where this test
        // expects the offer.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The offer appears only after the check returns, so the test polls up to five seconds for
        // a dialog that is showing.
        assertTrue(AppHost.pump(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本：V2.0.0", shadowOf(offer).getTitle().toString());
        assertTrue(AppPrefs.getUpdateFlag(main));

        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final ShadowActivity shadow = shadowOf(main);
        // A one-element array lets the lambda keep the intent it finds, since a captured local
        // must be effectively final.
        ShadowActivity.IntentForResult[] install = new ShadowActivity.IntentForResult[1];
        assertTrue(AppHost.pump(() -> {
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            // Other started activities may come first in the queue; each poll takes one and keeps
            // it only if it is ACTION_VIEW.
            if (next != null && Intent.ACTION_VIEW.equals(next.intent.getAction())) install[0] = next;
            return install[0] != null;
        }, 10000));
        // The installer is started for a result with request code 10086.
        assertEquals(10086, install[0].requestCode);
        // This MIME type marks the data as an APK, which the system routes to the package
        // installer.
        assertEquals("application/vnd.android.package-archive", install[0].intent.getType());
        Uri apk = install[0].intent.getData();
        assertEquals("the installer may read the file only through a content URI", "content", apk.getScheme());
        // The read grant lets the installer open the content URI without its own storage access.
        assertTrue((install[0].intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = main.getContentResolver().openInputStream(apk)) {
            // Reading through the app's own content resolver shows that the URI resolves to the
            // downloaded body; only the text 下载客户端 is looked for.
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("下载客户端"));
        }
    }

    @Test
    public void checkByHandTellsNoUpdateAndAFailedCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = settings.findViewById(cn.com.elrotor.loginutil.R.id.setting_list);
        list.performItemClick(list.getChildAt(2), 2, 2); // 当前版本
        // The 正在检测新版本 toast shows at once, and the result toast replaces it after the request
        // returns.
        assertEquals("正在检测新版本,请稍候...", lastToast());
        assertTrue(AppHost.pump(() -> "已是最新版本".equals(lastToast()), 5000));
        // No dialog may appear when the server's version is not newer.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        announce("2.0.0-beta", "2.0.0"); // a record the app cannot read
        // A pause of 1100 ms separates the two checks made by hand.
        AppHost.pump(1100);
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTrue(AppHost.pump(() -> "对不起，检查更新失败！".equals(lastToast()), 5000));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A failed check does not clear the latest-version flag in AppPrefs.
        assertTrue(AppPrefs.isLatestVersion(app));

        // the settings of the 我的 tab ask once more by hand before telling
        cn.com.elrotor.loginutil.activity.SettingActivity other = Robolectric.buildActivity(cn.com.elrotor.loginutil.activity.SettingActivity.class).setup().get();
        // Toasts are cleared so that the failure toast polled below can only come from this second
        // settings screen.
        ShadowToast.reset();
        list = other.findViewById(cn.com.elrotor.loginutil.R.id.setting_list);
        // On this settings screen, the version row is at position 3.
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertTrue(AppHost.pump(() -> "对不起，检查更新失败！".equals(lastToast()), 5000));
    }
}
