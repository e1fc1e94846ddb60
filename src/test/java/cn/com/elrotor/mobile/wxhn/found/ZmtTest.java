/*
 * Tests 自媒体 accounts against the server AppHost.startServer starts, logging in through
 * AppHost.login where a step needs a session. Helpers find a RecyclerView row by a text it shows
 * and read which mipmap the follow icon was created from, so follow state is judged from the icon.
 * A login prompt is answered by taking the started LoginActivity intent, calling AppHost.login and
 * feeding RESULT_OK back through receiveResult. The last test also starts a one-off HTTP server
 * that serves a page encoded in GBK.
 */
package cn.com.elrotor.mobile.wxhn.found;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;

import com.xiangjiang168.hnzc.R;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static cn.com.elrotor.mobile.host.Screens.lastToast;
import static cn.com.elrotor.mobile.host.Screens.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * 自媒体 accounts against the replacement server: following an account from the list of
 * accounts not followed and unfollowing it under my follows, reading an account's articles and
 * following it from its page after a login, and recommending an article (title and address
 * required, login).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZmtTest {

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    private static List<String> texts(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }

    /** The row of the list showing the given title, laid out. */
    private static View row(RecyclerView rv, String title) {
        // Only attached children are searched, so a row that is scrolled off or not yet bound
        // gives null.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (Screens.texts(v).contains(title)) return v;
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static int icon(View row) {
        ImageView iv = row.findViewById(R.id.fragment_found_zmt_adapter_item_dy);
        // Gives the resource id the drawable was created from, which tells icon_follow apart from
        // icon_unfollow.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void followingAnAccountListsItUnderMyFollowsAndUnfollowingRemovesIt() throws Exception {
        // Logging in happens before any screen is built, so every follow request here runs with a
        // session.
        AppHost.login();
        Application app = RuntimeEnvironment.getApplication();
        // the accounts not followed
        final FoundNoSubscriptionActivity more = open(FoundNoSubscriptionActivity.class, new Intent(app, FoundNoSubscriptionActivity.class));
        final RecyclerView moreList = more.findViewById(R.id.found_my_recyclerview);
        assertTrue("accounts", AppHost.pump(() -> row(moreList, "三湘科技") != null, 10000));
        // 湖南发布 is already followed in the server's data, so it is absent here and present under my
        // follows below.
        assertFalse(texts(more).contains("湖南发布")); // followed already
        View account = row(moreList, "三湘科技");
        assertEquals(R.mipmap.icon_unfollow, icon(account));
        account.findViewById(R.id.fragment_found_zmt_adapter_item_dy).performClick();
        assertTrue("followed", AppHost.pump(() -> "关注成功".equals(lastToast()), 10000));
        // The row is looked up again after the toast, since the list may have rebound its views.
        assertEquals(R.mipmap.icon_follow, icon(row(moreList, "三湘科技")));
        Screens.show("zmt-more", more.getWindow().getDecorView());

        // my follows list it
        final FoundMySubscriptionActivity mine = open(FoundMySubscriptionActivity.class, new Intent(app, FoundMySubscriptionActivity.class));
        final RecyclerView mineList = mine.findViewById(R.id.found_my_recyclerview);
        assertTrue("my follows", AppHost.pump(() -> row(mineList, "三湘科技") != null && row(mineList, "湖南发布") != null, 10000));
        Screens.show("zmt-mine", mine.getWindow().getDecorView());
        row(mineList, "三湘科技").findViewById(R.id.fragment_found_zmt_adapter_item_dy).performClick();
        // Unfollowing in this list changes only the row's icon; the row stays until the list is
        // loaded again.
        assertTrue("unfollowed", AppHost.pump(() -> icon(row(mineList, "三湘科技")) == R.mipmap.icon_unfollow, 10000));

        final FoundMySubscriptionActivity again = open(FoundMySubscriptionActivity.class, new Intent(app, FoundMySubscriptionActivity.class));
        final RecyclerView againList = again.findViewById(R.id.found_my_recyclerview);
        assertTrue("my follows again", AppHost.pump(() -> row(againList, "湖南发布") != null, 10000));
        // The extra 500 ms lets late responses add rows, so a missing 三湘科技 does not just mean the
        // list is still loading.
        AppHost.pump(500);
        assertNull(row(againList, "三湘科技"));
    }

    @Test
    public void anAccountShowsItsArticlesOpensOneAndIsFollowedAfterALogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The id extra 602 picks which account's page and articles load.
        final FoundMyActivity a = open(FoundMyActivity.class, new Intent(app, FoundMyActivity.class).putExtra("id", "602"));
        assertTrue("articles", AppHost.pump(() -> texts(a).contains("湘江文旅：第1期推送"), 10000));
        // Screens.show returns the texts on the screen, which the checks below read.
        List<String> shown = Screens.show("zmt-account", a.getWindow().getDecorView());
        assertTrue(shown.contains("湘江文旅"));
        assertTrue(shown.contains("主编：湘江文旅编辑部"));
        assertTrue(shown.contains("订阅"));

        // an article opens in the web page
        RecyclerView rv = a.findViewById(R.id.found_my_recyclerview);
        tap(rv, row(rv, "湘江文旅：第1期推送"));
        // The 600 ms pump gives the tap's handler time to start the web page.
        AppHost.pump(600);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        // The article's address is the base URL plus /page/article-6021.
        assertEquals(ApiConfig.baseUrl + "/page/article-6021", web.getStringExtra("url"));

        // following needs a login
        a.findViewById(R.id.activity_found_my_head_dy).performClick();
        // Without a login, the follow button starts LoginActivity for a result instead of
        // following.
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("cn.com.elrotor.loginutil.activity.LoginActivity", login.intent.getComponent().getClassName());
        assertTrue(login.intent.getBooleanExtra("isCallBack", false));
        // logged in, the button follows and unfollows
        AppHost.login();
        // receiveResult runs the activity's result handling as if the login screen had finished
        // with RESULT_OK.
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
        final TextView follow = a.findViewById(R.id.activity_found_my_head_dy);
        AppHost.pump(500);
        follow.performClick();
        // The label changes from 订阅 to 已订阅 once the follow request returns, and changes back on
        // unfollow.
        assertTrue("followed", AppHost.pump(() -> "已订阅".equals(follow.getText().toString()), 10000));
        assertEquals("关注成功", lastToast());
        follow.performClick();
        assertTrue("unfollowed", AppHost.pump(() -> "订阅".equals(follow.getText().toString()), 10000));
        assertEquals("已取消关注", lastToast());
    }

    @Test
    public void recommendingAnArticleNeedsATitleAnAddressAndALogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server's article page is passed as the url extra, and the screen fills its title
        // field from that page.
        String url = ApiConfig.baseUrl + "/page/news/1001";
        final FoundTuijianActivity a = open(FoundTuijianActivity.class, new Intent(app, FoundTuijianActivity.class).putExtra("url", url));
        final EditText title = a.findViewById(R.id.activity_found_tuijian_title);
        assertTrue("page title", AppHost.pump(() -> title.getText().length() > 0, 10000));
        Screens.show("zmt-tuijian", a.getWindow().getDecorView());
        String pageTitle = title.getText().toString();

        // A single space is rejected as a missing title, so the title is checked after trimming.
        title.setText(" ");
        a.findViewById(R.id.activity_found_tuijian_ok).performClick();
        assertEquals("请填写标题！", lastToast());
        title.setText(pageTitle);
        a.findViewById(R.id.activity_found_tuijian_ok).performClick();
        // With a title and an address but no login, the send button starts LoginActivity for a
        // result.
        ShadowActivity.IntentForResult loginIntent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("cn.com.elrotor.loginutil.activity.LoginActivity", loginIntent.intent.getComponent().getClassName());

        // logged in: the list offers my follows, the article goes to the chosen account
        AppHost.login();
        shadowOf(a).receiveResult(loginIntent.intent, Activity.RESULT_OK, null);
        final ListView follows = a.findViewById(R.id.activity_found_tuijian_list);
        // The list of my follows is filled only after login, so the test waits for at least one
        // entry.
        assertTrue("my follows", AppHost.pump(() -> follows.getAdapter().getCount() > 0, 10000));
        // Position 0 sends the article to the first followed account, which the check below
        // expects to be account 601.
        follows.performItemClick(null, 0, 0);
        ((EditText) a.findViewById(R.id.activity_found_tuijian_tjy)).setText("值得一读");
        a.findViewById(R.id.activity_found_tuijian_ok).performClick();
        // A successful send finishes the screen.
        assertTrue("sent", AppHost.pump(() -> a.isFinishing(), 10000));
        assertEquals("推荐成功", lastToast());
        final FoundMyActivity account = open(FoundMyActivity.class, new Intent(app, FoundMyActivity.class).putExtra("id", "601"));
        // Account 601 lists the recommended article under the page title read earlier.
        assertTrue("listed", AppHost.pump(() -> texts(account).contains(pageTitle), 10000));

        // without an address nothing is sent
        FoundTuijianActivity none = open(FoundTuijianActivity.class, new Intent(app, FoundTuijianActivity.class));
        // With no url extra nothing is fetched, so the title is typed by hand.
        AppHost.pump(300);
        ((EditText) none.findViewById(R.id.activity_found_tuijian_title)).setText("标题");
        none.findViewById(R.id.activity_found_tuijian_ok).performClick();
        // The title passes its check, so the missing address is what stops the send here.
        assertEquals("推荐地址错误！", lastToast());

        // a page whose header alone names its charset keeps its title
        HttpServer gbk = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The body is GBK-encoded and only the Content-Type header names the charset, so the title
        // comes out right only if the header's charset is used.
        gbk.createContext("/", x -> {
            byte[] page = "<html><head><title>湘江夜读</title></head><body></body></html>".getBytes("GBK");
            x.getResponseHeaders().set("Content-Type", "text/html; charset=GBK");
            // Passing the exact byte length sets Content-Length, and close ends the exchange.
            x.sendResponseHeaders(200, page.length);
            x.getResponseBody().write(page);
            x.close();
        });
        gbk.start();
        try {
            // Port 0 above lets the system choose a free port, which getAddress reads back to
            // build the url.
            FoundTuijianActivity gb = open(FoundTuijianActivity.class, new Intent(app, FoundTuijianActivity.class)
                    .putExtra("url", "http://127.0.0.1:" + gbk.getAddress().getPort() + "/"));
            final EditText gbTitle = gb.findViewById(R.id.activity_found_tuijian_title);
            assertTrue("page title", AppHost.pump(() -> gbTitle.getText().length() > 0, 10000));
            assertEquals("湘江夜读", gbTitle.getText().toString());
        } finally {
            // stop(0) shuts down at once, and it runs in finally so that a failed assertion does
            // not leave the port bound.
            gbk.stop(0);
        }
    }
}
