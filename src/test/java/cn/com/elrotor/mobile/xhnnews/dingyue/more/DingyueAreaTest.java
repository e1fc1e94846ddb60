/*
 * Exercises the district picker under Robolectric against the server AppHost starts, after seeding
 * a saved location and running ColumnRepository's column sync. A subscription is judged two ways:
 * by the add or ok flag drawable on the district's row, found by its text, and by the visible
 * column titles ColumnRepository returns. A LocalBroadcastManager receiver counts the
 * channel-change broadcasts. Exactly one must arrive in total, after the picker is closed, so the
 * two toggles must send none.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.more;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.manager.ColumnRepository;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;

import java.util.ArrayList;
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
 * The district picker (DingyueAreaActivity, DingyueAreaSync) against the replacement server: the
 * districts of the located city, a picked district saved as a subscribed channel and dropped
 * again, and the channel tabs told when the picker closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DingyueAreaTest {

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    /**
     * Titles of the columns ColumnRepository currently treats as visible. A subscribed district
     * shows up here.
     */
    private static List<String> visibleTitles(Context context) {
        List<String> out = new ArrayList<>();
        for (ChannelItem c : ColumnRepository.queryVisibleColumns(context)) out.add(c.getTitle());
        return out;
    }

    /**
     * Returns the resource id the flag's drawable was created from, which tells btn_dingyue_add
     * apart from btn_dingyue_ok.
     */
    private static int flag(View row) {
        ImageView iv = row.findViewById(R.id.dingyue_child_list_item_flag);
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    private static View row(ListView list, String title) {
        // Only attached children are searched, so a district that is not laid out yet returns
        // null. The wait for the districts relies on that null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void pickedDistrictIsSavedAndTheChannelTabsAreToldOnLeaving() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // what the start has done: the location is known, the channels are synced
        AppPrefs.saveLocation(app, "湖南省", "长沙市", "岳麓区", "湖南省长沙市岳麓区", 28.23, 112.94);
        // Nothing sent to this Messenger's Handler is checked. The test waits on the stored
        // columns instead.
        ColumnRepository.loadColumnsAndSync(app, new Messenger(new Handler()));
        assertTrue("channels", AppHost.pump(() -> visibleTitles(app).contains("要闻"), 10000));
        final List<String> changed = new ArrayList<>();
        // Registered before the picker opens, so every broadcast from the toggles and from closing
        // is counted.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changed.add(intent.getAction());
            }
        }, new IntentFilter("cn.com.elrotor.mobile.wxhn.dingyue.changed"));

        final DingyueAreaActivity a = Robolectric.buildActivity(DingyueAreaActivity.class,
                new Intent(app, DingyueAreaActivity.class)).setup().get();
        final ListView districts = a.findViewById(R.id.dingyue_child_list);
        assertTrue("districts", AppHost.pump(() -> row(districts, "株洲") != null, 10000));
        List<String> shown = Screens.show("dingyue-area", a.getWindow().getDecorView());
        assertTrue(shown.contains("县区频道"));
        assertTrue(shown.contains("长沙市"));
        assertFalse(visibleTitles(app).contains("株洲"));
        // Before the tap, the district is neither among the visible columns nor flagged as
        // subscribed.
        assertEquals(R.mipmap.btn_dingyue_add, flag(row(districts, "株洲")));

        row(districts, "株洲").findViewById(R.id.dingyue_child_list_item_flag).performClick();
        // A fixed 700 pump after each tap gives the change time to reach both the row and the
        // repository before they are checked.
        AppHost.pump(700);
        assertEquals(R.mipmap.btn_dingyue_ok, flag(row(districts, "株洲")));
        assertTrue(visibleTitles(app).contains("株洲"));

        // dropped again
        row(districts, "株洲").findViewById(R.id.dingyue_child_list_item_flag).performClick();
        AppHost.pump(700);
        assertEquals(R.mipmap.btn_dingyue_add, flag(row(districts, "株洲")));
        assertFalse(visibleTitles(app).contains("株洲"));

        // The left title button closes the picker. The single broadcast is expected only after
        // this.
        a.findViewById(R.id.common_left).performClick();
        assertTrue(a.isFinishing());
        AppHost.pump(100);
        assertEquals(1, changed.size());
    }
}
