/*
 * Checks the messages list and the unread badge against the server with a real login. Before each
 * test the server is started, a POST to the login API returns a token, and uid, username and that
 * token are written to the USERINFO preferences. One test waits for the badge under the 服务 tab to
 * read 3, opens the list from the 我的 tab and reads the first message; the title colour, the stored
 * unread count and the badge must all change together. It then reopens the list to see the server
 * kept the message read. The other test stores an expired token and expects the login to be
 * cleared and the login screen started.
 */
package cn.com.elrotor.mobile.xhnmessage.my;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.mobile.xhnmessage.R;

import java.io.InputStream;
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

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * My messages (我的 → 我的消息, route /xhnmessage/main): the server's messages with their read state,
 * and the unread badge on the 服务 tab's head icon counting down as one is read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyMessageTest {

    /**
     * The title colours are compared exactly with getCurrentTextColor, so any other shade fails;
     * both carry a full alpha byte, as getCurrentTextColor reports one.
     */
    private static final int UNREAD = 0xFF1A1A1A, READ = 0xFFAAAAAA;

    @Before
    public void login() throws Exception {
        AppHost.startServer();
        // The body is form-encoded by hand. setDoOutput(true) must come before getOutputStream,
        // which HttpURLConnection otherwise refuses, and getInputStream then completes the
        // request.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.baseUrl + "/api/user/public/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("username=test&password=123456".getBytes("UTF-8"));
        String token;
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \\A delimiter makes next() return the whole body as one token. The token is read
            // from data.token, and a missing key throws JSONException, which fails the setup.
            token = new JSONObject(s.useDelimiter("\\A").next()).getJSONObject("data").getString("token");
        }
        // commit() writes synchronously, so the login is stored before any activity of the test is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().putString("uid", "1")
                .putString("username", "测试用户").putString("oauth_token", token).commit();
    }

    private static TabHost tabs(MainActivity main) {
        return main.findViewById(android.R.id.tabhost);
    }

    private static TextView badge(MainActivity main) {
        // The badge is looked up in the view of the fragment tagged 服务, so that fragment must
        // already exist with a view; the test selects TAB_SERVICE before reading it.
        return main.getSupportFragmentManager().findFragmentByTag("服务").getView().findViewById(R.id.message_num);
    }

    private static MyMessageActivity openMessages(MainActivity main) throws Exception {
        tabs(main).setCurrentTab(MainActivity.TAB_MINE);
        AppHost.pump(200);
        // pump(200) after the tab switch lets the 我的 fragment be created; clicking its
        // pc_my_message view makes main start the messages screen.
        main.getSupportFragmentManager().findFragmentByTag("我的").getView().findViewById(cn.com.elrotor.loginutil.R.id.pc_my_message).performClick();
        // AppHost.startNext(main) returns the next activity main started, cast here to
        // MyMessageActivity.
        MyMessageActivity messages = (MyMessageActivity) AppHost.startNext(main);
        RecyclerView list = messages.findViewById(R.id.message_list_recyclerview);
        // The wait needs at least three items and a bound holder at position 2, so rows 0 to 2 can
        // be read through title() without a null holder.
        assertTrue(AppHost.pump(() -> list.getAdapter().getItemCount() >= 3 && list.findViewHolderForAdapterPosition(2) != null, 5000));
        return messages;
    }

    private static TextView title(MyMessageActivity messages, int position) {
        RecyclerView list = messages.findViewById(R.id.message_list_recyclerview);
        // Only a row that is bound now has a holder; for an off-screen position
        // findViewHolderForAdapterPosition returns null and this line throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_message_text_title);
    }

    @Test
    public void readingAMessageMarksItReadAndCountsTheBadgeDown() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ; // the welcome screen
        // The loop above drains every recorded start, so the welcome screen is never run in this
        // test.
        tabs(main).setCurrentTab(MainActivity.TAB_SERVICE);
        // 3 is the unread count expected from the server for this user; isShown also requires the
        // badge and all its parents to be visible.
        assertTrue(AppHost.pump(() -> "3".equals(badge(main).getText().toString()) && badge(main).isShown(), 5000));

        MyMessageActivity messages = openMessages(main);
        Screens.show("my-messages", messages.getWindow().getDecorView());
        assertEquals(UNREAD, title(messages, 0).getCurrentTextColor());
        String first = title(messages, 0).getText().toString();

        // opening the first one fetches its text, greys its title and counts the badge down
        RecyclerView list = messages.findViewById(R.id.message_list_recyclerview);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Clicking the row's main view opens the message: its content must be shown and non-empty,
        // the title must turn READ, and both the stored count and the badge must drop from 3 to 2.
        row.findViewById(R.id.main).performClick();
        TextView content = row.findViewById(R.id.item_message_text_content);
        assertTrue(AppHost.pump(() -> content.isShown() && content.getText().length() > 0, 5000));
        assertEquals(READ, title(messages, 0).getCurrentTextColor());
        assertEquals(2, AppPrefs.getUnreadCount(main));
        assertEquals("2", badge(main).getText().toString());

        // the server keeps it read: the list opened again shows it so
        messages.finish();
        // With the first list finished, a fresh one is built and loads from the server again; the
        // title at position 0 must be the same message, still READ, while position 1 stays UNREAD.
        MyMessageActivity again = openMessages(main);
        assertEquals(first, title(again, 0).getText().toString());
        assertEquals(READ, title(again, 0).getCurrentTextColor());
        assertEquals(UNREAD, title(again, 1).getCurrentTextColor());
        assertEquals(2, AppPrefs.getUnreadCount(main));
    }

    @Test
    public void anExpiredLoginIsClearedAndSentToLogin() throws Exception {
        // @Before has already logged in, so uid and username stay stored and only oauth_token is
        // replaced by one the server rejects.
        RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit()
                .putString("oauth_token", "expired").commit();
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // The wait ends once AppPrefs.isLogin turns false, that is once the stored login is
        // cleared; pump(200) then gives the login screen time to be started before its intent is
        // read.
        assertTrue(AppHost.pump(() -> !AppPrefs.isLogin(messages), 5000));
        AppHost.pump(200);
        Intent login = shadowOf(messages).getNextStartedActivity();
        assertEquals("cn.com.elrotor.loginutil.activity.LoginActivity", login.getComponent().getClassName());
    }
}
