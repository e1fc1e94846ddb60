package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;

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

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Manage channels from the region panel (route /xhnnews/dingyue/panel, opened by a county
 * channel's header, the county reached from the 精选 strip): the server's six groups, a channel
 * added from a group, a tap jumps to it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DingyueActivityTest {

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    /** Draws the window once, as a device does each frame (view animations move only when drawn). */
    private static void animate(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            AppHost.pump(i * 300 + 100);
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        AppHost.pump(100);
    }

    private static RecyclerView cells(Activity a) {
        return a.findViewById(R.id.jingxuan_recyclerview);
    }

    /** The activity the app started last, created as the platform would. */
    private static Activity started() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void regionPanelAddsAChannelFromItsGroupAndJumpsToIt() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        final View strip = main.findViewById(R.id.fragment_indicaor_tabLayout);
        assertTrue("tabs", AppHost.pump(() -> Screens.texts(strip).size() == 8, 10000));

        // 本地's 精选 strip: a cell's channel tag opens its column page, here the county 岳麓区,
        // whose list's header opens the panel at the county group
        while (shadowOf(main).getNextStartedActivity() != null) ; // the welcome screen
        ((ViewPager) main.findViewById(R.id.fragment_indicaor_viewpager)).setCurrentItem(4, false);
        assertTrue("精选", AppHost.pump(() -> cells(main) != null && cells(main).findViewHolderForAdapterPosition(0) != null, 10000));
        int last = cells(main).getAdapter().getItemCount() - 1; // its last cell opens the panel too
        cells(main).scrollToPosition(last);
        AppHost.pump(300);
        cells(main).findViewHolderForAdapterPosition(last).itemView.performClick();
        assertEquals(DingyueActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        cells(main).scrollToPosition(0);
        AppHost.pump(300);
        cells(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.jingxuan_column_ll).performClick();
        final Activity county = started();
        assertTrue(county instanceof ColumnActivity);
        assertTrue("county header", AppHost.pump(() -> county.findViewById(R.id.city_name) != null && county.findViewById(R.id.city_name).isShown(), 10000));
        ((View) county.findViewById(R.id.city_name).getParent()).performClick();
        DingyueActivity d = (DingyueActivity) started();
        AppHost.pump(1000);
        ListView groups = d.findViewById(R.id.dingyue_parent_list);
        assertEquals(Arrays.asList("我的频道", "新闻", "市州", "省直", "市直", "区县", "校企"), Screens.texts(groups));
        assertEquals("区县频道", Screens.texts(d.findViewById(R.id.ll_area)).get(0));
        GridView mine = d.findViewById(R.id.dingyueGridView);
        GridView counties = d.findViewById(R.id.areaGridView);
        assertEquals(8, mine.getCount());
        assertEquals(Arrays.asList("芙蓉区", "岳麓区"), Screens.texts(counties));

        counties.performItemClick(counties.getChildAt(0), 0, 0);
        animate(d);
        Screens.show("dingyue-region", d.getWindow().getDecorView());
        assertEquals(Arrays.asList("岳麓区"), Screens.texts(counties));
        assertEquals(9, mine.getCount());
        // a tap on the new channel saves, closes the panel and shows its tab
        mine.performItemClick(mine.getChildAt(8), 8, 8);
        assertTrue(d.isFinishing());
        List<String> want = Arrays.asList("要闻", "湘问", "乡音", "湘政", "本地", "视频", "文化", "科技", "芙蓉区");
        final ViewPager pager = main.findViewById(R.id.fragment_indicaor_viewpager);
        assertTrue(AppHost.pump(() -> want.equals(Screens.texts(strip)) && pager.getCurrentItem() == 8, 3000));
    }
}
