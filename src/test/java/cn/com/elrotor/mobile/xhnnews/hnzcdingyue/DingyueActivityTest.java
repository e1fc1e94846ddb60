/*
 * Exercises the channel panel opened by the "+" button of MainActivity's news tab. startMain
 * launches the main activity as the launcher would, and openPanel waits for eight tabs before it
 * opens DingyueActivity. Helper methods send the panel's GridViews touch events and draw the
 * window, so drags and item moves reach their end. The first test edits the three grids and
 * confirms that closing the panel reorders the tab strip. The second test covers the fixed first
 * channel, the five-channel floor and subscribing through 更多. The counts and titles asserted here
 * come from the data the server started before each test provides.
 */
package cn.com.elrotor.mobile.xhnnews.hnzcdingyue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.manager.ColumnRepository;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;
import cn.com.elrotor.mobile.xhnnews.hnzcdingyue.more.DingyueMoreActivity;

import java.util.Arrays;
import java.util.List;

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

/**
 * Manage channels from the news tab's "+" panel: drag, remove and add change the news tabs; the
 * fixed channel stays, at least five stay, and "更多" subscribes from the last group.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DingyueActivityTest {

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    /** The "+" panel, opened from the news tab once its channels are loaded. */
    private static DingyueActivity openPanel(MainActivity main) throws Exception {
        final View strip = main.findViewById(R.id.fragment_indicaor_tabLayout);
        // Waits up to 10 s for exactly eight tab texts, so the panel opens on fully loaded
        // channels.
        assertTrue("tabs", AppHost.pump(() -> Screens.texts(strip).size() == 8, 10000));
        main.findViewById(R.id.iv_dingyue).performClick();
        // The cast makes the test fail if the click started any activity other than the panel.
        DingyueActivity d = (DingyueActivity) AppHost.startNext(main);
        AppHost.pump(1000);
        return d;
    }

    private static MainActivity startMain() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Draws the window once, as a device does each frame (view animations move only when drawn). */
    private static void frame(Activity a) {
        View root = a.getWindow().getDecorView();
        // The bitmap matches the root's size, so the window must already be laid out:
        // Bitmap.createBitmap throws IllegalArgumentException for a width or height of zero.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Runs an item's move animation to its end. */
    private static void animate(Activity a) throws Exception {
        // The first draw lets a pending animation start, and the second draw, after 400 ms more of
        // pumping, lets it reach its end state. Each pump between draws runs the main looper's
        // queued work.
        AppHost.pump(100);
        frame(a);
        AppHost.pump(400);
        frame(a);
        AppHost.pump(100);
    }

    private static MotionEvent touch(long down, int action, View item) {
        // Aims at the item's centre in the grid's own coordinates, since getLeft and getTop are
        // relative to the parent. The shared downTime ties all events of one gesture together.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f, 0);
    }

    /** A long press on one item of the grid, a move onto another, and the release. */
    private static void drag(Activity a, GridView grid, int from, int to) throws Exception {
        // The 800 ms hold is longer than the platform's default long-press timeout of 500 ms, so
        // the grid starts dragging before the move arrives. from and to are indexes of visible
        // children, which equal adapter positions only while the grid is unscrolled.
        AppHost.pump(100);
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, grid.getChildAt(from)));
        AppHost.pump(800);
        grid.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, grid.getChildAt(to)));
        animate(a);
        grid.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, grid.getChildAt(to)));
        AppHost.pump(100);
    }

    @Test
    public void dragRemoveAndAddInThePanelReorderTheNewsTabs() throws Exception {
        MainActivity main = startMain();
        final View strip = main.findViewById(R.id.fragment_indicaor_tabLayout);
        final DingyueActivity d = openPanel(main);
        assertEquals(Arrays.asList("要闻", "湘问", "乡音", "湘政", "本地", "视频", "文化", "科技"), Screens.texts(strip));
        final GridView mine = d.findViewById(R.id.dingyueGridView);
        GridView recommended = d.findViewById(R.id.tuijianGridView);
        GridView cities = d.findViewById(R.id.cityGridView);
        assertEquals(8, mine.getCount());
        assertEquals(Arrays.asList("体育"), Screens.texts(recommended));
        assertEquals(Arrays.asList("长沙", "株洲", "湘潭", "衡阳"), Screens.texts(cities));

        d.findViewById(R.id.btn_modify).performClick();
        // Dragging index 7 (科技) onto index 1 inserts it there and shifts 湘问 through 文化 one place
        // to the right.
        drag(d, mine, 7, 1);
        assertEquals(Arrays.asList("要闻", "科技", "湘问", "乡音", "湘政", "本地", "视频", "文化"), Screens.texts(mine));
        // 文化 goes back to the recommended channels, 长沙 comes in from the cities
        mine.performItemClick(mine.getChildAt(7), 7, 7);
        animate(d);
        cities.performItemClick(cities.getChildAt(0), 0, 0);
        animate(d);
        Screens.show("dingyue-panel", d.getWindow().getDecorView());
        assertEquals(Arrays.asList("体育", "文化"), Screens.texts(recommended));
        assertEquals(Arrays.asList("株洲", "湘潭", "衡阳"), Screens.texts(cities));

        // Closing the panel finishes it at once, while the tab strip is rebuilt later, so its
        // texts are polled for up to 3 s. 长沙 takes the last place, where 文化 was.
        d.findViewById(R.id.sub_top_ok).performClick();
        assertTrue(d.isFinishing());
        List<String> want = Arrays.asList("要闻", "科技", "湘问", "乡音", "湘政", "本地", "视频", "长沙");
        assertTrue(AppHost.pump(() -> want.equals(Screens.texts(strip)), 3000));
    }

    @Test
    public void atLeastFiveStayTheFixedChannelStaysAndMoreSubscribesFromTheLastGroup() throws Exception {
        ShadowToast.reset();
        final DingyueActivity d = openPanel(startMain());
        final GridView mine = d.findViewById(R.id.dingyueGridView);
        d.findViewById(R.id.btn_modify).performClick();
        AppHost.pump(100);
        // 要闻 is fixed (flag 1): a tap on it does nothing
        mine.performItemClick(mine.getChildAt(0), 0, 0);
        animate(d);
        assertEquals(8, mine.getCount());
        // The last index is computed again on each pass because every removal shrinks the grid: 8
        // becomes 7, then 6, then 5.
        for (int i = 0; i < 3; i++) {
            mine.performItemClick(mine.getChildAt(mine.getCount() - 1), mine.getCount() - 1, 0);
            animate(d);
        }
        assertEquals(5, mine.getCount());
        // At five channels a sixth removal is refused, leaving the count at 5 and showing the
        // minimum-count toast.
        mine.performItemClick(mine.getChildAt(4), 4, 4);
        animate(d);
        assertEquals(5, mine.getCount());
        assertEquals("至少保留五个栏目", lastToast());

        // 更多 saves the edits first, then lists the last group with a subscribe button per channel
        d.findViewById(R.id.tv_more).performClick();
        // The saved visible columns already number five when 更多 is clicked, so the edits are
        // written before the next screen opens.
        assertEquals(5, ColumnRepository.queryVisibleColumns(d).size());
        DingyueMoreActivity more = (DingyueMoreActivity) AppHost.startNext(d);
        ListView groups = more.findViewById(R.id.dingyue_parent_list);
        ListView channels = more.findViewById(R.id.dingyue_child_list);
        AppHost.pump(100);
        assertEquals(Arrays.asList("校企"), Screens.texts(groups));
        assertEquals("湖南大学", ((ChannelItem) channels.getAdapter().getItem(0)).getTitle());
        channels.getChildAt(0).findViewById(R.id.btn_dingyue).performClick();
        more.finish();
        // After the more screen finishes, the panel is polled until it shows six channels. The
        // newly subscribed channel is appended at index 5.
        assertTrue(AppHost.pump(() -> mine.getCount() == 6, 3000));
        assertEquals("湖南大学", ((ChannelItem) mine.getAdapter().getItem(5)).getTitle());
    }
}
