/*
 * Runs the article reader end to end. Before each test the server is started and phone-state and
 * storage permissions are granted. One test picks a reader in settings, opens an article through
 * NewsRouter and presses the page's audio button through the WebView's jsCallback bridge. It then
 * checks the synthesizer's voice, its text, and pause and resume. The other test releases a
 * SpeechHelper before asking it to speak. All state is read from Robolectric shadows, and page
 * state comes from the javascript:startAudio() and javascript:endAudio() URLs the app loads.
 */
package cn.com.elrotor.mobile.speech;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import cn.com.elrotor.loginutil.setting.SettingActivity;
import cn.com.elrotor.mobile.commonutil.b.NewsItem;
import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static cn.com.elrotor.mobile.host.Screens.find;
import static cn.com.elrotor.mobile.host.Screens.lastToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Listening to an article: the reader chosen in settings (新闻播报员) reads the article's
 * text that get_news_text gives; the audio button pauses and resumes; without a player a toast
 * says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpeechTest {

    private Application app;

    @Before
    public void start() throws Exception {
        AppHost.startServer();
        app = RuntimeEnvironment.getApplication();
        // Granted on the shadow application before any activity is built, so every activity
        // created in the tests already holds them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the platform WebView wrapped by the X5WebView that Screens.find locates, because
     * Robolectric's shadow records loads on that WebView.
     */
    private static android.webkit.WebView web(NewsDetailActivity a) {
        return (android.webkit.WebView) find(a.getWindow().getDecorView(), X5WebView.class).getView();
    }

    private static String page(NewsDetailActivity a) {
        android.webkit.WebView w = web(a);
        // The shadow's last loadDataWithBaseURL record is null before any such call, and the empty
        // string keeps contains() in the polling lambda from throwing.
        return shadowOf(w).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(w).getLastLoadDataWithBaseURL().data;
    }

    /** Opens the article as a tap on its list row does and waits for its page. */
    private NewsDetailActivity openArticle(String id) throws Exception {
        NewsItem item = new NewsItem();
        item.type = 1;
        item.newsId = id;
        item.classId = "3639";
        item.channelId = 3639;
        NewsRouter.jump(app, item);
        // Robolectric does not launch activities on startActivity, so the queued intent is taken
        // here and the activity is built from it, carrying whatever extras NewsRouter set.
        Intent intent = shadowOf(app).getNextStartedActivity();
        final NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // Polls for up to 10000 ms for the audioBox div; the bridge calls that follow need the
        // page and its jsCallback interface in place.
        assertTrue("article", AppHost.pump(() -> page(a).contains("class=\"audioBox\""), 10000));
        return a;
    }

    /** The page's audio button (div.audioBox; the page script calls the bridge). */
    private static void audioButton(NewsDetailActivity a) throws Exception {
        // Calls onClickAudio by reflection on the object registered as jsCallback; setAccessible
        // lets the call run even if the bridge class is not public.
        Object bridge = shadowOf(web(a)).getJavascriptInterface("jsCallback");
        Method audio = bridge.getClass().getMethod("onClickAudio");
        audio.setAccessible(true);
        audio.invoke(bridge);
    }

    private static String lastScript(NewsDetailActivity a) {
        // The app drives the page by loading javascript: URLs, so the last loaded URL shows
        // whether startAudio() or endAudio() came last.
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    private static String spokenText() throws Exception {
        // The text in use has no getter, so the private text field is read from the instance
        // getSynthesizer returns.
        Field text = SpeechSynthesizer.class.getDeclaredField("text");
        text.setAccessible(true);
        return (String) text.get(SpeechSynthesizer.getSynthesizer());
    }

    private static JSONObject newsText(String id) throws Exception {
        // Fetches the same get_news_text record from the server, so the expected spoken text comes
        // from server data and is not copied into the test.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.pushUrl).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("action=get_news_text&id=" + id).getBytes("UTF-8"));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole body as one token; only its data
            // object is returned.
            return new JSONObject(s.useDelimiter("\\A").next()).getJSONObject("data");
        }
    }

    @Test
    public void articleIsReadByTheReaderChosenInSettingsAndPausesAndResumes() throws Exception {
        // settings: 新闻播报员 → 小宇
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView menu = settings.findViewById(cn.com.elrotor.loginutil.R.id.setting_list);
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog item is clicked with a null view at position 1, which selects 小宇 by position
        // alone.
        dialog.getListView().performItemClick(null, 1, 1);
        // Gives the choice time to be stored and the settings list time to redraw before its texts
        // are read.
        AppHost.pump(100);
        assertTrue(Screens.texts(menu).contains("新闻播报员：小宇"));

        final NewsDetailActivity a = openArticle("1003");
        audioButton(a);
        AppHost.pump(50);
        // The toast shows as soon as the button is handled and before the text arrives, which is
        // why 50 ms is enough.
        assertEquals("正在获取播报内容...", lastToast());
        assertTrue("speaking", AppHost.pump(() -> "javascript:startAudio()".equals(lastScript(a)), 10000));
        // xiaoyu is the voice name the 小宇 choice becomes; this shows the earlier setting reached
        // the synthesizer.
        assertEquals("xiaoyu", SpeechSynthesizer.getSynthesizer().getParameter(SpeechConstant.VOICE_NAME));
        JSONObject text = newsText("1003");
        // The spoken text is the title and the content joined by one comma; for example, title 标题
        // and content 正文 give 标题,正文.
        assertEquals(text.getString("title") + "," + text.getString("Content"), spokenText());

        // the button pauses, then resumes; the end of the text ends the audio on the page
        audioButton(a);
        AppHost.pump(100);
        // Pressing while speaking pauses, so the page receives endAudio() although the text is not
        // finished.
        assertEquals("javascript:endAudio()", lastScript(a));
        AppHost.pump(2000);
        // Two seconds into the pause isSpeaking is still true, which separates a pause from the
        // end of the text checked below.
        assertTrue(SpeechSynthesizer.getSynthesizer().isSpeaking());
        audioButton(a);
        AppHost.pump(100);
        assertEquals("javascript:startAudio()", lastScript(a));
        assertTrue("done", AppHost.pump(() -> "javascript:endAudio()".equals(lastScript(a)), 5000));
        // isSpeaking turns false only at the end of the text.
        assertFalse(SpeechSynthesizer.getSynthesizer().isSpeaking());
    }

    @Test
    public void withoutAPlayerNothingIsReadAndTheReaderIsTold() throws Exception {
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SpeechHelper reader = new SpeechHelper(host);
        // The release comes before any speech, so speak and startPlayback both run with no player.
        reader.release(); // the player is gone, as after the article closes
        reader.speak("标题,正文", null);
        reader.startPlayback();
        assertEquals("无法播报\n未初始化播放器", lastToast());
        // getSynthesizer returns null after release, so the toast above is the only effect.
        assertNull(SpeechSynthesizer.getSynthesizer());
    }
}
