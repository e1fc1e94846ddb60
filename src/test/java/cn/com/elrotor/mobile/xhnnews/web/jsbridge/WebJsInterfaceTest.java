/*
 * Calls the vmobile bridge as page script would and reads each reply from the javascript: URL the
 * bridge loads into the shadow WebView. Every test starts with a fresh WebPageActivity on the
 * server's vote page and the bridge object taken from the shadow. The first test covers the login
 * round trip, the user fields with their MD5-derived signatures, and the empty reply to a page
 * from another host. The second covers location, screen size, opening pages, dialling, click
 * counting and sharing.
 */
package cn.com.elrotor.mobile.xhnnews.web.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.com.elrotor.mobile.baidumap.BaiduMapManager;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;

import java.security.MessageDigest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static cn.com.elrotor.mobile.host.Screens.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vmobile bridge, called as a page in the in-app web page calls it; what it answers is
 * the javascript: URL it loads into the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebJsInterfaceTest {

    private WebPageActivity page;
    private android.webkit.WebView web;
    private WebJsInterface vmobile;

    @Before
    public void openPage() throws Exception {
        AppHost.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class)
                .putExtra("url", ApiConfig.baseUrl + "/page/vote").putExtra("title", "投票调查");
        page = Robolectric.buildActivity(WebPageActivity.class, i).setup().get();
        web = (android.webkit.WebView) find(page.getWindow().getDecorView(), X5WebView.class).getView();
        vmobile = (WebJsInterface) shadowOf(web).getJavascriptInterface("vmobile");
    }

    /** The argument of the page function the bridge called last, e.g. setUserInfo({...}). */
    private JSONObject answer(String function) throws Exception {
        // Pumps 100 ms so the bridge's reply is loaded, then parses the text between the first '('
        // and the last ')' as JSON. For javascript:setUserInfo({"uid":"1"}) that gives
        // {"uid":"1"}. The assertion fails if the last URL calls a different function.
        AppHost.pump(100);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:" + function + "("));
        return new JSONObject(url.substring(url.indexOf('(') + 1, url.lastIndexOf(')')));
    }

    /**
     * Hex-encodes the MD5 of the UTF-8 bytes as 32 lowercase characters and keeps characters 8
     * through 23, the middle 16. The signature fields are checked against this form.
     */
    private static String md5Half(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) hex.append(String.format("%02x", b));
        return hex.substring(8, 24);
    }

    /**
     * Stores the user the bridge treats as logged in. The uid 1 and token tok123 stored here are
     * the inputs hashed in the signature checks below.
     */
    private static void login() {
        RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().putString("uid", "1")
                .putString("username", "测试用户").putString("oauth_token", "tok123").putString("photo", "http://127.0.0.1/a.png").commit();
    }

    @Test
    public void loggedOutPageIsSentToLoginThenGetsTheUserWithItsSignatures() throws Exception {
        // While logged out, getUserInfo starts LoginActivity with request code 1001. Once a user
        // is stored and RESULT_OK is delivered, the page gets setUserInfo with status "1".
        vmobile.getUserInfo();
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("cn.com.elrotor.loginutil.activity.LoginActivity", login.intent.getComponent().getClassName());
        assertEquals(1001, login.requestCode);
        login();
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, null);
        JSONObject first = answer("setUserInfo");
        assertEquals("1", first.getString("status"));

        // asked again while logged in, the page gets the user at once (the shadow web view takes
        // the javascript: URL it ran for the page's, so the page is loaded again first)
        web.loadUrl(ApiConfig.baseUrl + "/page/vote");
        vmobile.getUserInfo();
        JSONObject u = answer("setUserInfo");
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertEquals("1", u.getString("uid"));
        assertEquals("测试用户", u.getString("username"));
        assertEquals("tok123", u.getString("token"));
        // The device id must be non-empty and identical in both replies. Each signature is md5Half
        // of a plain concatenation: a1 is uid plus device, a2 uid plus timestamp, a3 token plus
        // username, and b3 token plus code.
        String device = u.getString("deviceid"), time = u.getString("timestamp");
        assertFalse(device.isEmpty());
        assertEquals(device, first.getString("deviceid"));
        assertEquals(md5Half("1" + device), u.getString("a1"));
        assertEquals(md5Half("1" + time), u.getString("a2"));
        assertEquals(md5Half("tok123测试用户"), u.getString("a3"));
        assertEquals(md5Half("tok123" + u.getString("code")), u.getString("b3"));

        // a page from another site gets nothing of the user
        web.loadUrl("https://other.example/vote");
        vmobile.getUserInfo();
        // A page on another host gets setUserInfo with an empty object, of length 0.
        assertEquals(0, answer("setUserInfo").length());
    }

    @Test
    public void pageGetsLocationAndScreenOpensPagesSharesAndDials() throws Exception {
        // Starting BaiduMapManager and pumping 500 ms gives the bridge a location to report in
        // setLocationInfo.
        new BaiduMapManager(page).start();
        AppHost.pump(500);
        vmobile.getLocationInfo();
        JSONObject loc = answer("setLocationInfo");
        assertEquals("长沙市", loc.getString("cityname"));
        assertFalse(loc.getString("latitude").isEmpty());
        vmobile.getScreenInfo();
        // At w360dp and xhdpi the density is 2, so the width reported in pixels is 360 × 2 = 720,
        // sent as a string.
        assertEquals("720", answer("setScreenInfo").getString("screenWidth"));

        // An empty title and URL start nothing. A real pair opens another WebPageActivity with
        // them as its url and title extras.
        vmobile.openUrl("", "");
        assertNull(shadowOf(page).getNextStartedActivity());
        vmobile.openUrl("读报", ApiConfig.baseUrl + "/page/epaper");
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ApiConfig.baseUrl + "/page/epaper", open.getStringExtra("url"));
        assertEquals("读报", open.getStringExtra("title"));

        vmobile.callPhone("073112345");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:073112345", dial.getDataString());
        // For clickCount the test only requires that the call returns without throwing.
        vmobile.clickCount("vote_click");

        // beginShare takes the same share JSON as setShare and must leave a share dialog showing.
        vmobile.beginShare("{\"share_title\":\"投票\",\"share_des\":\"快来投票\",\"share_url\":\"http://127.0.0.1/v\",\"share_img\":\"\"}");
        AppHost.pump(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
