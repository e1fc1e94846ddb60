/*
 * Reads news lists in MainActivity's channel tabs, a secondary column and the 24-hour hot list,
 * and checks the row-type rule directly. The static helpers locate a channel's NewsListFragment by
 * its classId argument and expose its NewsListView adapter data. These lookups return null until
 * the fragments exist, so the tests wrap them in AppHost.pump polls with timeouts. Started
 * activities are checked through the intents Robolectric records, never by running them, except
 * for PushListActivity. That screen is built from its recorded intent and then inspected.
 */
package cn.com.elrotor.mobile.xhnnews.list;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.column.SecondaryColumnActivity;
import cn.com.elrotor.mobile.xhnnews.list.adapter.NewsListView;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

import java.util.ArrayList;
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

import static cn.com.elrotor.mobile.host.Screens.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading news lists (channel tabs and a channel's list, the 24-hour hot list) against the
 * replacement server, and the list rules they rest on: the row style chosen by type and listShow,
 * and paging's empty and no-more results.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsListTest {

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    static MainActivity startMain() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The list of the channel page with this class id, once the news tab has built it. */
    static NewsListFragment channelPage(MainActivity main, String classId) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof NewsListFragment && classId.equals(page.getArguments().getString("classId"))) {
                    return (NewsListFragment) page;
                }
            }
        }
        return null;
    }

    static NewsListView channelList(MainActivity main, String classId) {
        NewsListFragment page = channelPage(main, classId);
        // Passes null through, so polling lambdas can keep waiting instead of throwing.
        return page == null ? null : page.getNewsListView();
    }

    static List<String> titles(NewsListView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data list, so header and load-more rows never appear among the
        // titles.
        for (News_list n : list.adapter.getData()) out.add(n.title);
        return out;
    }

    /** Selects the channel tab with this title, once the tabs are there. */
    static void showChannel(MainActivity main, String title) throws Exception {
        final ViewPager pager = main.findViewById(R.id.fragment_indicaor_viewpager);
        // Waits up to 10 s for a pager adapter with pages. The 200 ms pump comes next, so the
        // restored page is applied before this selection, not after it.
        assertTrue("tabs", AppHost.pump(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0, 10000));
        AppHost.pump(200); // the tab bar restores its last page first
        // Every page whose title matches is selected in turn, so with duplicate titles the last
        // one wins. When no title matches, the pager stays where it was without any error.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i, false);
        }
    }

    static News_list item(NewsListView list, String title) {
        // Returns the first row with this exact title. When there is none, the AssertionError
        // names the missing title.
        for (News_list n : list.adapter.getData()) if (n.title.equals(title)) return n;
        throw new AssertionError("no row " + title);
    }

    /** The texts of the app's own toasts (CustomToast) shown so far. */
    static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Only toasts with a custom view that holds the common toast TextView id are counted.
            // Toasts without a view, or with a view lacking that id, are skipped.
            TextView tv = t.getView() == null ? null : t.getView().findViewById(cn.com.elrotor.mobile.commonutil.R.id.toast);
            if (tv != null) out.add(tv.getText().toString());
        }
        return out;
    }

    @Test
    public void newsTabListsFirstPageWithBannerThenLoadsTheSecondAndNoMore() throws Exception {
        final MainActivity main = startMain();
        showChannel(main, "要闻");
        // A first page of classId 3639 means exactly ten rows in the adapter data.
        assertTrue("first page", AppHost.pump(() -> {
            NewsListView l = channelList(main, "3639");
            return l != null && l.adapter.getData().size() == 10;
        }, 10000));
        final NewsListView list = channelList(main, "3639");
        assertEquals("全省春耕生产全面展开", list.adapter.getData().get(0).title);
        // each row has the style its type and listShow give
        assertEquals(News_list.TYPE_ATLAS, item(list, "图集｜洞庭湖候鸟迁徙季").getItemType());
        assertEquals(News_list.TYPE_VIDEO, item(list, "视频｜一分钟看懂新政策").getItemType());
        assertEquals(News_list.TYPE_BIGIMG, item(list, "湘江两岸夜景焕新亮相").getItemType());
        assertEquals(News_list.TYPE_TEXT, item(list, "省政府召开常务会议").getItemType());
        assertEquals(News_list.TYPE_THUMB, item(list, "高铁新线开通运营").getItemType());
        // Screens.texts returns a list, so contains needs a view whose whole text is "/3"; the
        // wait is capped at 5 s.
        assertTrue(AppHost.pump(() -> Screens.texts(main.getWindow().getDecorView()).contains("/3"), 5000));
        List<String> screen = Screens.show("news-list", main.getWindow().getDecorView());
        assertTrue(screen.toString(), screen.contains("全省春耕生产全面展开"));
        // the first slide opens its article
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the welcome screen
        BGABanner banner = find(channelPage(main, "3639").rootView, BGABanner.class);
        banner.setCurrentItem(0);
        banner.getItemImageView(0).performClick();
        Intent slide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity", slide.getComponent().getClassName());
        assertEquals("1001", slide.getStringExtra("newsID"));

        // scrolling to the end loads the second page, then the end of the list
        final RecyclerView rv = channelPage(main, "3639").rootView.findViewById(R.id.newslist_recyclerview);
        // Scrolling to the last adapter item triggers loading the next page, which adds four rows:
        // 10 becomes 14.
        rv.scrollToPosition(list.adapter.getItemCount() - 1);
        assertTrue("second page", AppHost.pump(() -> list.adapter.getData().size() == 14, 10000));
        assertTrue(titles(list).contains("气象部门发布春季天气趋势预测"));
        rv.scrollToPosition(list.adapter.getItemCount() - 1);
        // the load-more row goes once the server has no third page
        assertTrue("no more", AppHost.pump(() -> list.adapter.getItemCount() == list.adapter.getHeaderLayoutCount() + 14, 10000));
        assertTrue(toasts().contains("没有更多了！"));

        // pulling down shows the first page again
        list.finishRefresh();
        // Back to exactly ten rows means the list was replaced by the first page, not appended to.
        assertTrue("refresh", AppHost.pump(() -> list.adapter.getData().size() == 10, 10000));
    }

    @Test
    public void aChannelsQuickFunctionStripOpensItsEntries() throws Exception {
        final MainActivity main = startMain();
        showChannel(main, "本地");
        // Waits until the 本地 page (classId 3001) exists and has at least one row.
        assertTrue("local list", AppHost.pump(() -> channelList(main, "3001") != null && channelList(main, "3001").adapter.getData().size() > 0, 10000));
        final RecyclerView strip = channelPage(main, "3001").rootView.findViewById(R.id.sideslipRecyclerView);
        // Waits until the strip is shown and position 2 has a bound view holder, so at least three
        // entries are laid out before the screenshot.
        assertTrue("strip", AppHost.pump(() -> strip.isShown() && strip.findViewHolderForAdapterPosition(2) != null, 5000));
        List<String> local = Screens.show("news-local", main.getWindow().getDecorView());
        assertTrue(local.toString(), local.containsAll(Arrays.asList("天气预报", "产业篇", "乡村振兴")));
        while (shadowOf(main).getNextStartedActivity() != null) ; // the welcome screen
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("cn.com.elrotor.mobile.xhnnews.web.WebPageActivity", web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/page/weather"));
    }

    @Test
    public void rowStyleFollowsTypeBeforeListShow() {
        // Each row lists type, listShow and the expected style. The rule being checked is that
        // type decides the style before listShow does. With listShow 2, type 2 gives TYPE_BIGIMG,
        // but type 3 gives TYPE_ATLAS. Types 44, 77 and 99 override listShow in the same way. The
        // pairs {14,1} and {4,3} both give TYPE_THUMB.
        int[][] cases = {
                // type, listShow, style
                {3, 2, News_list.TYPE_ATLAS}, {44, 0, News_list.TYPE_VIDEO}, {77, 1, News_list.TYPE_AD},
                {99, 2, News_list.TYPE_JINGXUAN}, {1, 0, News_list.TYPE_TEXT}, {2, 2, News_list.TYPE_BIGIMG},
                {14, 1, News_list.TYPE_THUMB}, {4, 3, News_list.TYPE_THUMB}};
        for (int[] c : cases) {
            News_list n = new News_list();
            n.IsAtlas = c[0];
            n.listShow = c[1];
            // setNewsItemType sets the style on the row passed in; the test then reads it back
            // with getItemType.
            News_list.setNewsItemType(n);
            assertEquals("type " + c[0] + " listShow " + c[1], c[2], n.getItemType());
        }
    }

    @Test
    public void hotListFromMineTabShowsTheServersPushedNews() throws Exception {
        MainActivity main = startMain();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        AppHost.pump(300);
        main.findViewById(cn.com.elrotor.loginutil.R.id.pc_24hor_layout).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PushListActivity.class.getName(), open.getComponent().getClassName());
        // The activity is built from the recorded intent so it gets the same extras the click
        // supplied.
        final PushListActivity hot = Robolectric.buildActivity(PushListActivity.class, open).setup().get();
        final RecyclerView rv = hot.findViewById(R.id.newslist_recyclerview);
        // Waits for at least three items, with position 2 bound, so the screenshot shows three
        // rows.
        assertTrue("hot list", AppHost.pump(() -> rv.getAdapter().getItemCount() >= 3 && rv.findViewHolderForAdapterPosition(2) != null, 10000));
        List<String> screen = Screens.show("hot-list", hot.getWindow().getDecorView());
        // The first text on the screen is the title bar's.
        assertEquals("24小时热闻", screen.get(0));
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("全省春耕生产全面展开", "高铁新线开通运营", "博物馆推出夜间开放")));
        // a row opens its article
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity", article.getComponent().getClassName());
        assertEquals("1001", article.getStringExtra("newsID"));
    }

    @Test
    public void aColumnWithoutNewsShowsTheEmptyTipAndNoLoadMore() throws Exception {
        // a sub-column as the router opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryColumnActivity.class)
                .putExtra("title", "访谈篇").putExtra("classId", "9103");
        // classId 9103 is a column with no news, so the list request returns nothing.
        final SecondaryColumnActivity column = Robolectric.buildActivity(SecondaryColumnActivity.class, intent).setup().get();
        assertTrue("empty tip", AppHost.pump(() -> Screens.texts(column.getWindow().getDecorView()).contains("暂无内容"), 10000));
        RecyclerView rv = column.findViewById(R.id.newslist_recyclerview);
        // Zero adapter items means the column shows neither rows nor a load-more row, only the
        // empty tip.
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
