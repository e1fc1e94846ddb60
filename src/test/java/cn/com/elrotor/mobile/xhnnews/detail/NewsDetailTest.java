/*
 * Drives the article screen, its comments, likes, text size and the photo gallery under
 * Robolectric against the server that AppHost starts, opening each screen through NewsRouter as a
 * list row would. Each test reaches a screen through open, which checks the routed Intent's target
 * and builds that activity from the Intent. Article tests then wait until the HTML given to the
 * web view, read through page, contains an expected phrase. Page actions are replayed by taking
 * the "jsCallback" JavaScript interface from the web view and invoking its methods by reflection
 * through call. Results are checked in the started Intent, the last URL loaded into the web view,
 * AppPrefs, or the server's own JSON fetched with article or AppHost.http.
 */
package cn.com.elrotor.mobile.xhnnews.detail;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.b.NewsItem;
import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.commonutil.widget.FontSizeDialog;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.gallery.GalleryActivity;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static cn.com.elrotor.mobile.host.Screens.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading an article (body, images, related news, bottom bar, the cached copy offline), the
 * photo gallery with saving an image, liking an article once and the text size,
 * each opened as a list row opens it, through NewsRouter.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsDetailTest {

    /**
     * The Robolectric application. Started activities are read, and permissions granted, through
     * its shadow.
     */
    private Application app;

    @Before
    public void start() throws Exception {
        // Runs before the application is fetched and before any test opens a screen.
        AppHost.startServer();
        app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before any activity starts. The gallery test writes a saved
        // photo to external storage, which needs the write permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens a list item of this type and id as a tap on its row does. */
    private <T extends Activity> T open(Class<T> cls, int type, String id) {
        // classId and channelId are the same for every item, so only type and id vary: 1 for an
        // article and 3 for a gallery in these tests.
        NewsItem item = new NewsItem();
        item.type = type;
        item.newsId = id;
        item.classId = "3639";
        item.channelId = 3639;
        // NewsRouter only records the start on the application's shadow. The activity is not
        // created until it is built below from that same Intent.
        NewsRouter.jump(app, item);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails at once if the router picked another screen for this type, before anything is
        // built.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the screen has begun loading by the time it is
        // returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static android.webkit.WebView web(Activity a) {
        // Takes the X5WebView from the window and unwraps its platform WebView, whose shadow
        // records loaded data, loaded URLs and JavaScript interfaces.
        return (android.webkit.WebView) find(a.getWindow().getDecorView(), X5WebView.class).getView();
    }

    /** The HTML the article page was given, or "" before it is shown. */
    private static String page(Activity a) {
        android.webkit.WebView w = web(a);
        // The shadow's last loadDataWithBaseURL is null until the activity sets its HTML.
        // Returning "" then lets contains checks simply fail while a test is waiting.
        return shadowOf(w).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(w).getLastLoadDataWithBaseURL().data;
    }

    private NewsDetailActivity openArticle(String id, String waitFor) throws Exception {
        final NewsDetailActivity a = open(NewsDetailActivity.class, 1, id);
        // AppHost.pump gets the check and a 10000 limit. A false result fails the test with the
        // article id in the message.
        assertTrue("article " + id, AppHost.pump(() -> page(a).contains(waitFor), 10000));
        return a;
    }

    /** Calls the page's bridge as the page's script does. */
    private static void call(Object bridge, String method, Object... args) throws Exception {
        // getDeclaredMethods covers only the bridge's own class, and the first method with a
        // matching name is invoked, so overloads are not told apart. An Integer argument is
        // unboxed to an int parameter by invoke.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                // Needed when the method or the bridge's class is not public.
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        // Reached only when no declared method has that name.
        throw new NoSuchMethodException(method);
    }

    private static JSONObject article(String id) throws Exception {
        // Reads the article's JSON straight from the server, so the screen is compared with the
        // server's own values rather than fixed numbers.
        try (InputStream in = new URL(ApiConfig.baseUrl + "/api/portal/articles/" + id).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole stream as one token. Only the "data"
            // object is returned.
            return new JSONObject(s.useDelimiter("\\A").next()).getJSONObject("data");
        }
    }

    @Test
    public void articleShowsDecodedBodyImageRelatedNewsAndBottomBarAndItsCopyOffline() throws Exception {
        // Waits on a phrase from the body text, so the HTML is complete before it is inspected.
        NewsDetailActivity a = openArticle("1001", "各地抢抓农时");
        String html = page(a);
        assertTrue(html.contains("<h1 class=\"title\">全省春耕生产全面展开</h1>"));
        // The image src must be joined to ApiConfig.baseUrl and wired to onClickImage with index
        // 0, and the placeholder marker must be gone.
        assertTrue(html, html.contains("<img src=\"" + ApiConfig.baseUrl + "/img/content1001.png\" onclick=\"jsCallback.onClickImage(0)\"/>"));
        assertFalse(html.contains("<!--IMG#0-->"));
        assertTrue(html.contains("相关推荐") && html.contains("湘江两岸夜景焕新亮相"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.detail_bottom).getVisibility());
        // The comment count label must equal comment_count from the same article JSON.
        assertEquals(String.valueOf(article("1001").getInt("comment_count")), ((TextView) a.findViewById(R.id.tv_comment_sum)).getText().toString());
        Screens.show("article", a.getWindow().getDecorView());
        // the page's image opens the gallery of the article's images, a related item its article
        Object bridge = shadowOf(web(a)).getJavascriptInterface("jsCallback");
        // getNextStartedActivity removes each start it returns, so every check after a bridge call
        // sees only the start that call made.
        call(bridge, "onClickImage", 0);
        Intent photos = shadowOf(app).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), photos.getComponent().getClassName());
        assertArrayEquals(new CharSequence[]{ApiConfig.baseUrl + "/img/content1001.png"}, photos.getCharSequenceArrayExtra("imgs"));
        assertEquals(1, photos.getIntExtra("from", 0));
        call(bridge, "onClickXiangguan", 0);
        Intent related = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), related.getComponent().getClassName());
        // Related entry 0 maps to the first aboutNews element from the server. Its id is passed as
        // "newsID", with isFromRelated set.
        assertEquals(article("1001").getJSONArray("aboutNews").getJSONObject(0).getString("id"), related.getStringExtra("newsID"));
        assertTrue(related.getBooleanExtra("isFromRelated", false));
        // The comment button opens the comment writer, named by its class string, for this article
        // with beginComment set.
        a.findViewById(R.id.btn_pinglun).performClick();
        Intent write = shadowOf(app).getNextStartedActivity();
        assertEquals("cn.com.elrotor.mobile.xhnnews.comment.CommentActivity", write.getComponent().getClassName());
        assertEquals("1001", write.getStringExtra("news_id"));
        assertTrue(write.getBooleanExtra("beginComment", false));
        // Finished before going offline, so the next open builds a fresh activity from a new
        // routed Intent.
        a.finish();

        // without a network the stored copy shows at once
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // There is no pump here. The cached page must already be loaded when setup returns, which
        // shows it came from storage and not from the network.
        NewsDetailActivity offline = open(NewsDetailActivity.class, 1, "1001");
        assertTrue(page(offline).contains("各地抢抓农时"));
        assertTrue(page(offline).contains("/img/content1001.png\" onclick="));
    }

    @Test
    public void commentsOnThePageOpenTheirThreadAndAreLikedOnce() throws Exception {
        // Waits on a reply's text, so the comment block has been rendered into the page.
        final NewsDetailActivity a = openArticle("1001", "春耕正当时，为农民朋友点赞！");
        String html = page(a);
        assertTrue(html.contains("希望今年风调雨顺。") && html.contains("同感，加油！"));
        // Captures the comment id from the toCommentReply link whose label counts one reply. If
        // the pattern misses, the whole HTML is printed in the failure message.
        Matcher more = Pattern.compile("jsCallback.toCommentReply\\('(\\d+)'\\)\" class=\"more_link\">查看全部1条回复").matcher(html);
        assertTrue(html, more.find());
        // the 查看全部 link opens the comment's thread with its reply
        Object bridge = shadowOf(web(a)).getJavascriptInterface("jsCallback");
        // Passed as the captured String, just as the page script passes it inside quotes.
        call(bridge, "toCommentReply", more.group(1));
        // The returned activity must be CommentDetailActivity and must show both the reply and its
        // parent comment.
        final Activity thread = AppHost.startNext(a);
        assertEquals("CommentDetailActivity", thread.getClass().getSimpleName());
        assertTrue("thread", AppHost.pump(() -> Screens.shows(thread, "同感，加油！") && Screens.shows(thread, "春耕正当时，为农民朋友点赞！"), 10000));

        // the comment's like on the page is sent once
        Matcher like = Pattern.compile("onClickJXCommentZan\\((\\d+)\\)").matcher(html);
        assertTrue(like.find());
        call(bridge, "onClickJXCommentZan", Integer.parseInt(like.group(1)));
        // Success is seen when the activity loads the addCommentZan script for element jxcomment1
        // with count 1. The page must contain that element id.
        assertTrue("liked", AppHost.pump(() -> "javascript:addCommentZan('jxcomment1', 1)".equals(shadowOf(web(a)).getLastLoadedUrl()), 10000));
        assertTrue(html.contains("id=\"jxcomment1\""));
        // A second like, at index 0, is sent. After a fixed 1000 pump, the comment's upvote read
        // from the server's reply endpoint must still be 1.
        call(bridge, "onClickJXCommentZan", 0);
        AppHost.pump(1000);
        String reply = AppHost.http("GET", "/comment/reply?page=1&type=0&id=" + more.group(1), null, null);
        assertEquals(1, new JSONObject(reply).getJSONObject("data").getJSONObject("origial").getInt("upvote"));
    }

    @Test
    public void likeIsSentOnce() throws Exception {
        final NewsDetailActivity a = openArticle("1002", "沿江灯光改造完成");
        // The server's count before the like, so the check holds whatever value the server starts
        // with.
        int before = article("1002").getInt("post_like");
        // the page's like button calls the bridge
        Object bridge = shadowOf(web(a)).getJavascriptInterface("jsCallback");
        call(bridge, "onClickNewsZan");
        // Waits until AppPrefs marks article 1002 as liked. The extra 300 pump gives the
        // addNewsZan script load time before it is checked.
        assertTrue("liked", AppHost.pump(() -> AppPrefs.isNewsZanned(a, "1002"), 10000));
        AppHost.pump(300);
        assertEquals("javascript:addNewsZan()", shadowOf(web(a)).getLastLoadedUrl());
        // A second tap after the like is stored must not reach the server, so post_like rises by
        // exactly one overall.
        call(bridge, "onClickNewsZan");
        AppHost.pump(1000);
        assertEquals(before + 1, article("1002").getInt("post_like"));
    }

    @Test
    public void textSizeChosenFromTheShareSheetIsKeptForArticles() throws Exception {
        NewsDetailActivity a = openArticle("1003", "会议研究部署");
        // Before any choice, the page uses 0.9rem, which the seek bar shows as step 2.
        assertTrue(page(a).contains("font-size: 0.9rem")); // 标准
        a.findViewById(R.id.iv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // The text-size entry belongs to the share sheet's layout from the social library, so its
        // id comes from that library's R.
        share.findViewById(com.elrotor.xhn.social_sdk_library.R.id.text_size).performClick();
        FontSizeDialog sizes = (FontSizeDialog) ShadowDialog.getLatestDialog();
        assertTrue(sizes.isShowing());
        SeekBar bar = sizes.findViewById(cn.com.elrotor.mobile.commonutil.R.id.seekBar);
        assertEquals(2, bar.getProgress());
        // the user drags the thumb to 超大 and lets go
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(4);
        drag.onProgressChanged(bar, 4, true);
        drag.onStopTrackingTouch(bar);
        AppHost.pump(200);
        // Step 4 maps to 1.1 and is applied live through a fontSize script call before OK is
        // pressed.
        assertEquals("javascript:fontSize('1.1')", shadowOf(web(a)).getLastLoadedUrl());
        sizes.findViewById(cn.com.elrotor.mobile.commonutil.R.id.btn_ok).performClick();
        assertFalse(sizes.isShowing());
        // OK stores the step in AppPrefs, not the rem value.
        assertEquals(4, AppPrefs.getFontSize(app));

        NewsDetailActivity next = openArticle("1004", "新线开通后");
        // An article opened afterwards renders with the stored step's 1.1rem.
        assertTrue(page(next).contains("font-size: 1.1rem"));
    }

    @Test
    public void galleryShowsEachPhotoWithItsCaptionAndSavesOne() throws Exception {
        // Type 3 routes a list item to GalleryActivity.
        final GalleryActivity g = open(GalleryActivity.class, 3, "1011");
        final TextView index = g.findViewById(R.id.txt_index), caption = g.findViewById(R.id.txt_content);
        // The total label reads "/3" once the three photos are loaded. The index label holds only
        // the current number.
        assertTrue("gallery", AppHost.pump(() -> "/3".equals(((TextView) g.findViewById(R.id.txt_index_all)).getText().toString()), 10000));
        assertEquals("1", index.getText().toString());
        assertEquals("图1：成群候鸟在洞庭湖湿地栖息觅食。", caption.getText().toString());
        Screens.show("gallery", g.getWindow().getDecorView());
        ((android.support.v4.view.ViewPager) g.findViewById(R.id.pager)).setCurrentItem(1);
        // Paging to item 1 updates both the 1-based number and that photo's caption.
        assertEquals("2", index.getText().toString());
        assertEquals("图2：成群候鸟在洞庭湖湿地栖息觅食。", caption.getText().toString());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a device
        g.findViewById(R.id.btn_download).performClick();
        // The photo is saved under the hnzc folder of external storage. The test waits until
        // exactly one file is there.
        final File dir = new File(Environment.getExternalStorageDirectory(), "hnzc");
        assertTrue("saved", AppHost.pump(() -> dir.list() != null && dir.list().length == 1, 10000));
        byte[] jpg = java.nio.file.Files.readAllBytes(new File(dir, dir.list()[0]).toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker. The length check rejects an empty or
        // cut-short file.
        assertTrue(jpg.length > 100 && (jpg[0] & 0xff) == 0xff && (jpg[1] & 0xff) == 0xd8);

        // back out of it; an article's four images open next, with no titles of their own; the fourth shows
        g.finish();
        // Removes the finished gallery's window so that only the next gallery's views are
        // attached.
        g.getWindowManager().removeViewImmediate(g.getWindow().getDecorView());
        String img = ApiConfig.baseUrl + "/img/content1001.png";
        // Built directly with "imgs" and "from" set to 1, the same extras the article's image tap
        // sends.
        GalleryActivity article = Robolectric.buildActivity(GalleryActivity.class, new Intent(app, GalleryActivity.class)
                .putExtra("imgs", new String[]{img, img, img, img}).putExtra("from", 1)).setup().get();
        ((android.support.v4.view.ViewPager) article.findViewById(R.id.pager)).setCurrentItem(3);
        // Paging to item 3 shows "4", so all four repeated URLs become separate pages.
        assertEquals("4", ((TextView) article.findViewById(R.id.txt_index)).getText().toString());
    }
}
