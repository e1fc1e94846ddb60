/*
 * Checks NewsRouter.jump one item type at a time. Each case builds a NewsItem, routes it from the
 * application, and reads the one activity intent recorded on the application's shadow. Types 1, 2
 * and 5 with a url, 3, 4, 15 and 17 each open a named screen with their ids as extras. Type 2
 * without a url, types 9, 10, 12 and -1, and a null item open nothing. Type 11 opens nothing
 * either but sends one local broadcast.
 */
package cn.com.elrotor.mobile.commonutil.b;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import cn.com.elrotor.mobile.host.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * A list item opens the screen its type names (NewsRouter, through the ARouter routes), and
 * the types without a target open nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsRouterTest {

    /**
     * Jumps use the application as context, so their started activities are recorded on its
     * shadow.
     */
    private Application app;

    @Before
    public void start() throws Exception {
        // Also resets the app's statics and points ARouter at this application, which the routes
        // need.
        AppHost.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The title is derived from the type, for example "标题4" for type 4.
     */
    private static NewsItem item(int type, String newsId, int channelId, String classId, String url) {
        NewsItem item = new NewsItem();
        item.type = type;
        item.newsId = newsId;
        item.channelId = channelId;
        item.classId = classId;
        item.url = url;
        item.title = "标题" + type;
        return item;
    }

    /** The screen the app started for this item, or null. */
    private Intent open(NewsItem item) {
        NewsRouter.jump(app, item);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The first call removed the jump's intent, so a second one means the jump started two
        // screens.
        assertNull("one screen only", shadowOf(app).getNextStartedActivity());
        return next;
    }

    private static String screen(Intent intent) {
        String name = intent.getComponent().getClassName();
        // For "a.b.GalleryActivity" lastIndexOf gives 3, so the substring from 4 is
        // "GalleryActivity".
        return name.substring(name.lastIndexOf('.') + 1);
    }

    @Test
    public void eachTypeOpensItsScreen() {
        Intent i = open(item(1, "1001", 3639, "3639", ""));
        assertEquals("NewsDetailActivity", screen(i));
        assertEquals("1001", i.getStringExtra("newsID"));
        // channelId and classId both carry 3639 here, so this check does not tell which field the
        // extra comes from.
        assertEquals("3639", i.getStringExtra("channleId"));

        for (int type : new int[]{2, 5}) {
            i = open(item(type, "1013", 3639, "3639", "http://127.0.0.1/page/weather"));
            assertEquals("WebPageActivity", screen(i));
            assertEquals("http://127.0.0.1/page/weather", i.getStringExtra("url"));
        }

        i = open(item(3, "1011", 3639, "3639", ""));
        assertEquals("GalleryActivity", screen(i));
        assertEquals("1011", i.getStringExtra("ID"));

        i = open(item(4, "1014", 3639, "3639", ""));
        assertEquals("ZhuantiActivity", screen(i));
        assertEquals("1014", i.getStringExtra("id"));

        // a sub-column (乡音's and 湘政's own column pages open from their entries: XiangYingTest, XiangzhengTest)
        i = open(item(15, "", 3001, "9101", ""));
        assertEquals("SecondaryColumnActivity", screen(i));
        // classId 9101 differs from channelId 3001, so this shows the extra is taken from classId.
        assertEquals("9101", i.getStringExtra("classId"));

        i = open(item(17, "", 27361, "27361", ""));
        assertEquals("XiangYingShowActivity", screen(i));
        // The default 0 makes a missing extra fail.
        assertEquals(27361, i.getIntExtra("columnId", 0));
    }

    @Test
    public void typesWithoutTargetOpenNothingAndType11JumpsToTheXiangwenChannel() {
        final List<String> broadcasts = new ArrayList<>();
        // The receiver hears only the action of this filter.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("cn.com.elrotor.mobile.wxhn.main.jump.to.xw"));

        // The same type 2 that opened the web page with a url opens nothing when the url is empty.
        assertNull(open(item(2, "1013", 3639, "3639", "")));
        for (int type : new int[]{9, 10, 12, -1}) {
            assertNull("type " + type, open(item(type, "1001", 3639, "3639", "http://127.0.0.1/page/weather")));
        }
        // A null item must return without an exception or a started screen.
        NewsRouter.jump(app, null);
        // LocalBroadcastManager delivers through a main-looper handler, so the looper is run
        // before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(broadcasts.isEmpty());

        assertNull(open(item(11, "", 2638, "", "")));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one broadcast, and it came from the type 11 jump, since the earlier jumps left
        // the list empty.
        assertEquals(1, broadcasts.size());
    }
}
