/*
 * Exercises WebPageActivity through Robolectric's shadow of the platform WebView that X5WebView
 * wraps. One test reaches the page from the app's mine tab and checks back, refresh, home,
 * download handling and file fields. The other opens the page by intent. It checks that the
 * favourite outlives the activity and that the share sheet uses what the page's vmobile bridge
 * set. The local server is started before every test.
 */
package cn.com.elrotor.mobile.xhnnews.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.web.jsbridge.WebJsInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static cn.com.elrotor.mobile.host.Screens.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app web page: back, home, refresh, downloads, file fields, favourite and share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebPageTest {

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    /**
     * Launches MainActivity as the launcher would, then drains every activity it started. The
     * empty-bodied loop stops at the first null, so the welcome screen is not mistaken for a later
     * start by startNext or getNextStartedActivity.
     */
    static MainActivity startApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ; // the welcome screen
        return main;
    }

    /** The platform web view inside the X5 view (there is no X5 core here). */
    static android.webkit.WebView web(View root) {
        // X5WebView's getView is cast to the platform class, so the caller gets a view
        // Robolectric's ShadowWebView can drive.
        return (android.webkit.WebView) find(root, X5WebView.class).getView();
    }

    /**
     * Builds the page the way other screens start it, with a url extra and a fixed title extra.
     */
    private static WebPageActivity open(String url) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class);
        return Robolectric.buildActivity(WebPageActivity.class, i.putExtra("url", url).putExtra("title", "投票调查")).setup().get();
    }

    /**
     * Tells the favourite state from the resource the button's drawable was created from,
     * btn_shoucang_no or btn_shoucang_ok.
     */
    private static int favouriteIcon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.btn_hx_shoucang)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pageFromTheHubGoesBackRefreshesAndHandsOnDownloadsAndFiles() throws Exception {
        MainActivity main = startApp();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(MainActivity.TAB_MINE);
        AppHost.pump(300);
        // The about entry of the mine tab opens the web page, whose first load must be
        // ApiConfig.ABOUT_URL.
        main.findViewById(cn.com.elrotor.loginutil.R.id.about_layout).performClick();
        WebPageActivity page = (WebPageActivity) AppHost.startNext(main);
        android.webkit.WebView web = web(page.getWindow().getDecorView());
        assertEquals(ApiConfig.ABOUT_URL, shadowOf(web).getLastLoadedUrl());

        // The shadow keeps its own history. With this entry and the link pushed below there are
        // two, so back goes back in the page instead of finishing, as the goBack count and
        // isFinishing checks confirm.
        shadowOf(web).pushEntryToHistory(ApiConfig.ABOUT_URL);

        // a link on the page: home shows, back returns to the first page, home closes
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        shadowOf(web).pushEntryToHistory(ApiConfig.baseUrl + "/page/vote");
        web.loadUrl(ApiConfig.baseUrl + "/page/vote");
        // The home button is shown once the page has moved on from its first URL.
        assertTrue(page.findViewById(R.id.web_page_home_iv).isShown());
        page.findViewById(R.id.title_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.web_page_refresh_vf).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // a download is handed to the platform; a file field gets the file the user picks
        shadowOf(web).getDownloadListener().onDownloadStart(ApiConfig.baseUrl + "/page/download", "", "", "application/octet-stream", 10);
        // Calling the shadow's download listener stands in for the page starting a download of 10
        // bytes. The activity must hand the URL to the platform as an ACTION_VIEW intent.
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(ApiConfig.baseUrl + "/page/download", download.getDataString());
        final Uri[][] picked = new Uri[1][];
        // The lambda keeps whatever the page's file callback receives. The chooser is started for
        // result with request code 1060, and its RESULT_OK data URI must come back as a
        // one-element array.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> picked[0] = value, null);
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1060, chooser.requestCode);
        Uri file = Uri.parse("content://media/external/images/1");
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked[0]);

        // Home finishes the page even though it still has history.
        page.findViewById(R.id.web_page_home_iv).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void favouriteIsKeptAndShareUsesWhatThePageSet() throws Exception {
        String url = ApiConfig.baseUrl + "/page/vote";
        WebPageActivity page = open(url);
        // The page starts unfavourited, and one tap flips the icon within 5 s. A second instance
        // opened on the same URL then starts favourited, so the state is not held only in the
        // first activity.
        assertEquals(R.mipmap.btn_shoucang_no, favouriteIcon(page));
        page.findViewById(R.id.btn_hx_shoucang).performClick();
        assertTrue(AppHost.pump(() -> favouriteIcon(page) == R.mipmap.btn_shoucang_ok, 5000));
        // kept: the page opened again shows it
        WebPageActivity again = open(url);
        assertEquals(R.mipmap.btn_shoucang_ok, favouriteIcon(again));

        // the page sets what is shared; the share sheet copies its link
        WebJsInterface bridge = (WebJsInterface) shadowOf(web(again.getWindow().getDecorView())).getJavascriptInterface("vmobile");
        // The bridge is the object the activity registered as vmobile. setShare gets the JSON a
        // page would pass, and the sheet's copy-link entry must put exactly its share_url on the
        // clipboard.
        bridge.setShare("{\"share_title\":\"投票\",\"share_des\":\"快来投票\",\"share_url\":\"" + url + "?from=share\",\"share_img\":\"\"}");
        again.findViewById(R.id.web_page_share_iv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        Screens.show("web-share", sheet.getWindow().getDecorView());
        sheet.findViewById(com.elrotor.xhn.social_sdk_library.R.id.share_copylink).performClick();
        ClipboardManager clip = (ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url + "?from=share", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // the sheet's favourite entry takes it back
        again.findViewById(R.id.web_page_share_iv).performClick();
        // The share sheet's favourite entry toggles the favourite off again, which the icon shows
        // within 5 s.
        ShadowDialog.getLatestDialog().findViewById(com.elrotor.xhn.social_sdk_library.R.id.shoucang).performClick();
        assertTrue(AppHost.pump(() -> favouriteIcon(again) == R.mipmap.btn_shoucang_no, 5000));
    }
}
