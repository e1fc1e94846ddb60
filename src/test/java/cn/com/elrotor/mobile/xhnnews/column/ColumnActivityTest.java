/*
 * Tests the column page's subscribe button against the main screen's channel strip. Before each
 * test the server is started, MainActivity is launched and the test waits until the strip shows
 * eight texts, then clears toasts. open sends an ARouter route with a column name and id and
 * builds the activity ARouter recorded. The tests then click the button and check its label, the
 * toast and the strip's channels in exact order.
 */
package cn.com.elrotor.mobile.xhnnews.column;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.manager.ColumnRepository;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static cn.com.elrotor.mobile.host.Screens.lastToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * A column page (an article's or the 精选 strip's column link) subscribes and unsubscribes its
 * channel; default channels stay, and at least five channels stay subscribed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ColumnActivityTest {
    private MainActivity main;
    private View strip;

    @Before
    public void startApp() throws Exception {
        AppHost.startServer();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        strip = main.findViewById(R.id.fragment_indicaor_tabLayout);
        // At start the strip holds the eight channels listed in the first test's final assertion.
        assertTrue("tabs", AppHost.pump(() -> Screens.texts(strip).size() == 8, 10000));
        // Toasts from the start are cleared, so lastToast in a test reports only what that test
        // caused.
        ShadowToast.reset();
    }

    /** The column page of a channel, opened as an article's column link opens it (NewsDetailActivity.onClickColumn). */
    private static Activity open(String route, String name, int id) throws Exception {
        // ParentID is passed as a string and goTop as false. ARouter only has the start recorded
        // on the application, which is then read back from the shadow.
        ARouter.getInstance().build(route).withString("ParentName", name).withString("ParentID", String.valueOf(id))
                .withBoolean("goTop", false).navigation();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The recorded class name is loaded by reflection and built with the recorded intent, so
        // the page receives the extras set above.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static TextView button(Activity a) {
        return a.findViewById(R.id.activity_coulumn_subscribe);
    }

    @Test
    public void subscribingAddsTheChannelsTabAndUnsubscribingRemovesIt() throws Exception {
        Activity page = open("/xhnnews/cloumn/first", "体育", 3005);
        assertEquals("体育", ((TextView) page.findViewById(R.id.activity_coulumn_title)).getText().toString());
        assertTrue("list", AppHost.pump(() -> Screens.texts(page.getWindow().getDecorView()).contains("全民健身运动会开幕"), 8000));
        assertEquals("订阅", button(page).getText().toString());
        // A click flips 订阅 to 已订阅 at once, and the strip then gains 体育 at its end.
        button(page).performClick();
        assertEquals("已订阅", button(page).getText().toString());
        assertTrue(AppHost.pump(() -> Screens.texts(strip).equals(Arrays.asList("要闻", "湘问", "乡音", "湘政", "本地", "视频", "文化", "科技", "体育")), 3000));
        // Unsubscribing flips the label back and drops 体育, restoring the original eight channels
        // in order.
        button(page).performClick();
        assertEquals("订阅", button(page).getText().toString());
        assertTrue(AppHost.pump(() -> Screens.texts(strip).equals(Arrays.asList("要闻", "湘问", "乡音", "湘政", "本地", "视频", "文化", "科技")), 3000));
    }

    @Test
    public void defaultChannelsStayAndFiveChannelsAtLeastStaySubscribed() throws Exception {
        // 湘问 is a default channel (乡音 and 湘政 on their own column pages: XiangYingTest, XiangzhengTest)
        Object[][] defaults = {{"/xhnnews/cloumn/first", "湘问", 2638}};
        for (Object[] d : defaults) {
            // Each row of defaults is route, column name and id, in that order, which the casts
            // here depend on.
            Activity page = open((String) d[0], (String) d[1], (Integer) d[2]);
            assertEquals("已订阅", button(page).getText().toString());
            button(page).performClick();
            // The column name is the assertion message, so a failure says which default channel
            // was let go.
            assertEquals(d[1].toString(), "该频道为默认频道,不能取消订阅", lastToast());
            assertEquals("已订阅", button(page).getText().toString());
        }
        // 8 subscribed: three can go, the fourth is refused
        String[] names = {"本地", "视频", "文化", "科技"};
        int[] ids = {3001, 3002, 3003, 3004};
        // Starting from 8 subscribed, unsubscribing 本地, 视频 and 文化 leaves 5. The fourth click, on
        // 科技, would go below five and is refused, so for i = 3 the label stays 已订阅 while i < 3
        // expects 订阅.
        for (int i = 0; i < 4; i++) {
            Activity page = open("/xhnnews/cloumn/first", names[i], ids[i]);
            button(page).performClick();
            assertEquals(names[i], i < 3 ? "订阅" : "已订阅", button(page).getText().toString());
        }
        // Only the refused fourth click shows this toast, so it is the last one.
        assertEquals("至少保留五个订阅频道", lastToast());
        // The stored subscriptions now number 8 - 3 = 5.
        assertEquals(5, ColumnRepository.queryVisibleColumns(main).size());
        // The strip keeps its order: the three removed channels drop out of the middle and 科技
        // follows 湘政.
        assertTrue(AppHost.pump(() -> Screens.texts(strip).equals(Arrays.asList("要闻", "湘问", "乡音", "湘政", "科技")), 3000));
    }
}
