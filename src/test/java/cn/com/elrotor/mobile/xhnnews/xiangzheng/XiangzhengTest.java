/*
 * Drives the xiangzheng channel under Robolectric, hosting its tab in MainScreen. One test walks
 * the leader list and its refresh, the political-news page and the column page opened from its
 * strip, then a leader's news and biography. Each wait goes through AppHost.pump; page searches
 * the fragment tree recursively, since fragments can sit inside the tab fragment's child manager.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import android.app.Activity;
import android.os.Handler;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueTabLayoutAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.manager.ColumnRepository;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;
import cn.com.elrotor.mobile.xhnnews.list.NewsListFragment;
import cn.com.elrotor.mobile.xhnnews.list.adapter.SlideSwitcher;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static cn.com.elrotor.mobile.host.Screens.find;
import static cn.com.elrotor.mobile.host.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The xiangzheng channel: the leader list, a leader's news and biography; the column page from
 * its list's strip.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class XiangzhengTest {

    /** The main screen's part the channel tab relies on: it shows and hides the back-to-top button. */
    public static class MainScreen extends FragmentActivity implements SlideSwitcher.SlideListener {
        /**
         * The test does not check the button, so both callbacks do nothing.
         */
        @Override
        public void onShow() {
        }

        @Override
        public void onHide() {
        }
    }

    @Before
    public void start() throws Exception {
        // A fresh server is started before each test.
        AppHost.startServer();
    }

    /**
     * Takes any root view, unlike Screens.shows, so a single page or pager can be searched.
     */
    private static boolean shows(View root, String s) {
        return Screens.texts(root).contains(s);
    }

    private static View page(FragmentActivity a, Class<?> fragment) {
        return page(a.getSupportFragmentManager(), fragment);
    }

    private static View page(android.support.v4.app.FragmentManager fm, Class<?> fragment) {
        for (Fragment f : fm.getFragments()) {
            // Depth-first: a fragment's own view is checked before its children, and the first
            // match wins; null comes back if nothing in the tree matches.
            if (fragment.isInstance(f)) return f.getView();
            View v = page(f.getChildFragmentManager(), fragment);
            if (v != null) return v;
        }
        return null;
    }

    private static RecyclerView strip(FragmentActivity a) {
        // The strip is looked up inside the NewsListFragment's view, so that fragment must already
        // exist.
        return page(a, NewsListFragment.class).findViewById(R.id.sideslipRecyclerView);
    }

    @Test
    public void aLeadersPageListsTheirNewsAndBiography() throws Exception {
        final MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
        // the channel as the app stores it from the server's menu
        final boolean[] menu = {false};
        // Any message back on the Messenger marks the menu as stored, after which getColumnById
        // can read channel 2637.
        ColumnRepository.requestMenu(main, new Messenger(new Handler(msg -> menu[0] = true)));
        assertTrue("menu", AppHost.pump(() -> menu[0], 10000));
        ArrayList<ChannelItem> channels = new ArrayList<>();
        channels.add(ColumnRepository.getColumnById(main, 2637));
        Fragment tab = new DingyueTabLayoutAdapter(main, main.getSupportFragmentManager(), channels, "新闻").getItem(0);
        // commitNow creates the tab's views before the wait.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertTrue("leaders", AppHost.pump(() -> shows(main.getWindow().getDecorView(), "张明") && shows(main.getWindow().getDecorView(), "王强"), 10000));
        Screens.show("xiangzheng-leaders", main.getWindow().getDecorView());
        // a pull to refresh draws each leader's news links once
        SmartRefreshLayout pull = main.findViewById(R.id.leader_smartLayout);
        // autoRefresh starts a refresh as a pull would; waiting until isRefreshing is false means
        // it finished.
        pull.autoRefresh();
        assertTrue("refreshed", AppHost.pump(() -> !pull.isRefreshing(), 10000));
        RecyclerView leaders = main.findViewById(R.id.leader_recyclerview);
        for (int i = 0; i < leaders.getChildCount(); i++) {
            List<String> links = Screens.texts(leaders.getChildAt(i).findViewById(R.id.ll_news));
            // In each laid-out leader row, the news link texts must be distinct: a set of the
            // texts as large as the list means no link was drawn twice.
            assertEquals(links.toString(), new HashSet<>(links).size(), links.size());
        }
        // 时政要闻: the channel's own news
        final ViewPager pages = main.findViewById(R.id.fragment_indicaor_viewpager);
        // Page 1 of the channel's pager holds the news list, so NewsListFragment is found only
        // after switching.
        pages.setCurrentItem(1);
        assertTrue("political news", AppHost.pump(() -> shows(page(main, NewsListFragment.class), "全省中小学开展安全教育周活动"), 10000));
        // its strip holds the channel's column page (type 15)
        assertTrue("strip", AppHost.pump(() -> strip(main) != null && strip(main).findViewHolderForAdapterPosition(0) != null, 5000));
        strip(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity column = AppHost.startNext(main);
        assertTrue(column instanceof XiangzhengColumnActivity);
        // a default channel: it stays subscribed
        TextView subscribe = column.findViewById(R.id.activity_coulumn_subscribe);
        subscribe.performClick();
        // The default channel refuses unsubscribing and keeps its subscribed text.
        assertEquals("该频道为默认频道,不能取消订阅", Screens.lastToast());
        assertEquals("已订阅", subscribe.getText().toString());
        pages.setCurrentItem(0);
        // Back on page 0, 500 ms lets the leader list show again before its name is searched.
        AppHost.pump(500);

        View leaderRow = text(main.getWindow().getDecorView(), "张明");
        while (leaderRow.getId() != R.id.leader_ll) leaderRow = (View) leaderRow.getParent();
        leaderRow.performClick();
        final Activity[] detail = new Activity[1];
        // startNext can return null until the click has started an activity, so it is polled for
        // up to 3 s; the array carries the result out of the lambda.
        assertTrue("opened", AppHost.pump(() -> (detail[0] = AppHost.startNext(main)) != null, 3000));
        final LeaderDetailActivity leader = (LeaderDetailActivity) detail[0];
        assertEquals("张明", ((TextView) leader.findViewById(R.id.tv_name)).getText().toString());
        final View news = leader.findViewById(R.id.vp_xz_detail);
        assertTrue("leader news", AppHost.pump(() -> shows(news, "省政府召开常务会议") && shows(news, "多地推出便民服务新举措"), 10000));
        // The leader's page lists their own news and not the channel's political news.
        assertFalse(shows(news, "全省中小学开展安全教育周活动"));
        Screens.show("xiangzheng-leader-news", leader.getWindow().getDecorView());

        leader.findViewById(R.id.rb_lljs).performClick();
        // The biography button switches the detail pager to page 1.
        assertEquals(1, ((ViewPager) news).getCurrentItem());
        assertTrue("biography", AppHost.pump(() -> {
            View bio = page(leader, LLJSFragment.class);
            // The biography fragment may not exist yet, so the check waits until it is created and
            // its web view has loaded HTML with the expected text.
            if (bio == null) return false;
            android.webkit.WebView web = (android.webkit.WebView) find(bio, X5WebView.class).getView();
            return shadowOf(web).getLastLoadDataWithBaseURL() != null
                    && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("张明，现任省长");
        }, 10000));
    }
}
