/*
 * Drives the xiangying channel under Robolectric. category builds the channel tab for id 2736 in a
 * bare FragmentActivity, waits for the home rows, opens the category whose row reads 音故事栏目, and
 * returns that list screen; each test starts from it. Like counts are checked against the server
 * list read by serverList and support, so a tap is compared with what the server recorded. The
 * publish test runs LoginActivity by hand and feeds its result back into the category screen with
 * receiveResult, which stands in for the system's activity result.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueTabLayoutAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.manager.ColumnRepository;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;
import cn.com.elrotor.mobile.xhnnews.tougao.TouGaoSubmitActivity;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_list;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static cn.com.elrotor.mobile.host.Screens.lastToast;
import static cn.com.elrotor.mobile.host.Screens.shows;
import static cn.com.elrotor.mobile.host.Screens.tap;
import static cn.com.elrotor.mobile.host.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The xiangying channel (home, a category list with like, publish after login into the
 * category's channel; the channel's column page from a category's entry) against the replacement
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class XiangYingTest {

    @Before
    public void start() throws Exception {
        // A fresh server is started before each test; the granted permissions spare screens that
        // check phone state or location from finding them missing.
        AppHost.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The row of the list that holds view. */
    private static View row(RecyclerView rv, View view) {
        while (view.getParent() != rv) view = (View) view.getParent();
        return view;
    }

    private static JSONArray serverList(String classId) throws Exception {
        // POSTs the list action to ApiConfig.pushUrl for page 0 with size 10, and returns the
        // data.value array of the reply.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.pushUrl).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("action=get_xiangyin_list&classid=" + classId + "&page=0&size=10").getBytes("UTF-8"));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next return the whole body as one token.
            return new JSONObject(s.useDelimiter("\\A").next()).getJSONObject("data").getJSONArray("value");
        }
    }

    /**
     * Returns the support count of the first entry whose Title equals title; only the ten entries
     * of page 0 are searched.
     */
    private static int support(String classId, String title) throws Exception {
        JSONArray value = serverList(classId);
        for (int i = 0; i < value.length(); i++) {
            if (value.getJSONObject(i).getString("Title").equals(title)) return value.getJSONObject(i).getInt("support");
        }
        // A title not in that page fails the test, naming the title.
        throw new AssertionError(title);
    }

    /** The 乡音 tab of the news pager, then its 乡音故事 category. */
    private static XiangYingShowActivity category() throws Exception {
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the channel as the app stores it from the server's menu
        final boolean[] menu = {false};
        // Any message back on the Messenger is taken as the menu being stored; getColumnById then
        // reads the channel from it.
        ColumnRepository.requestMenu(host, new Messenger(new Handler(msg -> menu[0] = true)));
        assertTrue("menu", AppHost.pump(() -> menu[0], 10000));
        ArrayList<ChannelItem> channels = new ArrayList<>();
        channels.add(ColumnRepository.getColumnById(host, 2736));
        Fragment tab = new DingyueTabLayoutAdapter(host, host.getSupportFragmentManager(), channels, "新闻").getItem(0);
        // commitNow attaches the tab at once so its views exist before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The home is ready once both category rows show.
        assertTrue("home", AppHost.pump(() -> shows(host, "音故事栏目") && shows(host, "言趣谈栏目"), 10000));
        Screens.show("xiangying-home", host.getWindow().getDecorView());
        // the first banner is a piece of 乡音故事
        assertTrue(shows(host, "外婆的湘菜"));

        RecyclerView rv = host.findViewById(R.id.xiangying_recyclerview);
        // The click goes to the whole row, found by walking up from its label.
        row(rv, text(rv, "音故事栏目")).performClick();
        final XiangYingShowActivity show = (XiangYingShowActivity) AppHost.startNext(host);
        // The header's centre text is the category's name.
        assertEquals("乡音故事", ((TextView) show.findViewById(R.id.common_center)).getText().toString());
        assertTrue("category", AppHost.pump(() -> shows(show, "外婆的湘菜") && shows(show, "村口的老樟树"), 10000));
        return show;
    }

    @Test
    public void homeOpensACategoryWhoseListHoldsOnlyItsOwnPieces() throws Exception {
        XiangYingShowActivity show = category();
        Screens.show("xiangying-show", show.getWindow().getDecorView());
        List<String> titles = new ArrayList<>();
        for (Object item : ((XiangYingListAdapter) ((RecyclerView) show.findViewById(R.id.xiangying_recyclerview)).getAdapter()).getData()) {
            titles.add(((XY_list) item).getTitle());
        }
        // The exact list proves the category holds only its own pieces, in server order, with the
        // column entry last.
        assertEquals(Arrays.asList("外婆的湘菜", "村口的老樟树", "返乡青年的新生活", "乡音"), titles);
        // the last opens the channel's column page (type 15)
        RecyclerView rv = show.findViewById(R.id.xiangying_recyclerview);
        // The fourth row must be laid out before its label can be found and tapped.
        rv.scrollToPosition(3);
        AppHost.pump(300);
        tap(rv, row(rv, text(rv, "乡音")));
        Activity column = AppHost.startNext(show);
        // An entry of type 15 opens XiangyingColumnActivity.
        assertTrue(column instanceof XiangyingColumnActivity);
        // a default channel: it stays subscribed
        TextView subscribe = column.findViewById(R.id.activity_coulumn_subscribe);
        subscribe.performClick();
        // Unsubscribing a default channel is refused with a toast and the button keeps its
        // subscribed text.
        assertEquals("该频道为默认频道,不能取消订阅", lastToast());
        assertEquals("已订阅", subscribe.getText().toString());
    }

    @Test
    public void aPieceIsLikedOnce() throws Exception {
        final XiangYingShowActivity show = category();
        // The category's classId comes from the intent the home put on this screen.
        String classId = show.getIntent().getStringExtra("classId");
        int before = support(classId, "村口的老樟树");
        final RecyclerView rv = show.findViewById(R.id.xiangying_recyclerview);
        final View row = row(rv, text(rv, "村口的老樟树"));
        final TextView count = row.findViewById(R.id.xiangying_show_item_zan);
        // Before tapping, the row shows the same count the server reports.
        assertEquals(String.valueOf(before), count.getText().toString());
        tap(rv, row.findViewById(R.id.xiangying_show_item_zan_ll));
        // The first tap must raise both the row and the server by one.
        assertTrue("liked", AppHost.pump(() -> count.getText().toString().equals(String.valueOf(before + 1)), 10000));
        assertEquals(before + 1, support(classId, "村口的老樟树"));
        tap(rv, row.findViewById(R.id.xiangying_show_item_zan_ll));
        // After a second tap and a 1 s wait, neither the row nor the server count has moved.
        AppHost.pump(1000);
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        assertEquals(before + 1, support(classId, "村口的老樟树"));
    }

    @Test
    public void publishingAsksForALoginFirstThenOpensTheFormForTheCategory() throws Exception {
        XiangYingShowActivity show = category();
        // Cleared so the next check sees only the toast from this click.
        ShadowToast.reset();
        show.findViewById(R.id.xiangying_show_publish).performClick();
        assertEquals("您还未登录,请先登录", lastToast());
        // The screen starts the login for a result; the same intent builds the LoginActivity
        // below.
        ShadowActivity.IntentForResult login = shadowOf(show).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        final LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        ((EditText) l.findViewById(cn.com.elrotor.loginutil.R.id.login_username)).setText("test");
        ((EditText) l.findViewById(cn.com.elrotor.loginutil.R.id.login_password)).setText("123456");
        l.findViewById(cn.com.elrotor.loginutil.R.id.login).performClick();
        // A finishing LoginActivity means the login succeeded.
        assertTrue("logged in", AppHost.pump(l::isFinishing, 10000));
        // The login's result code and intent are delivered back to the category screen, which must
        // then start the form.
        shadowOf(show).receiveResult(login.intent, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());

        Intent form = shadowOf(show).getNextStartedActivity();
        assertEquals(TouGaoSubmitActivity.class.getName(), form.getComponent().getClassName());
        // The form's title extra is the category's name.
        assertEquals("乡音故事", form.getStringExtra("title"));
        // which preselects the category's channel
        TouGaoSubmitActivity tip = Robolectric.buildActivity(TouGaoSubmitActivity.class, form).setup().get();
        // Built from that intent, the form shows the category's channel already chosen.
        assertEquals("乡音故事", ((TextView) tip.findViewById(R.id.xiangying_submit_channel_tv)).getText().toString());
    }
}
