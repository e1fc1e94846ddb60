package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.launcher.ARouter;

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
 * J24 manage channels from the region panel (route /xhnnews/dingyue/panel, opened by a city
 * channel's header): the server's six groups, a channel added from a group, a tap jumps to it.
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

    @Test
    public void regionPanelAddsAChannelFromItsGroupAndJumpsToIt() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        final View strip = main.findViewById(R.id.fragment_indicaor_tabLayout);
        assertTrue("tabs", AppHost.pump(() -> Screens.texts(strip).size() == 8, 10000));

        // a county channel's header opens the panel at the county group
        ARouter.getInstance().build("/xhnnews/dingyue/panel").withBoolean("isCounty", true).navigation();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DingyueActivity d = Robolectric.buildActivity(DingyueActivity.class, next).setup().get();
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
