/*
 * Opens SearchActivity through the ARouter path /xhnsearch/search, optionally with type 4 and a
 * category_id, and drives it through its views: search() types a keyword and presses search_ok,
 * and history() reads the history list. These tests treat the ViewFlipper search_vf's child 2 as
 * the results, child 1 as the history and child 0 as the page left after clearing. The second test
 * checks, across five instances, that history lasts beyond an activity and is kept apart per type.
 */
package cn.com.elrotor.mobile.xhnsearch.search;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;
import cn.com.elrotor.mobile.xhnsearch.R;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search news from the news tab's search button: only matching news are listed and one opens;
 * an empty keyword is refused; each search type keeps its own history until it is cleared.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchActivityTest {

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    /**
     * navigation() starts the routed screen. The queued intent is then built into a SearchActivity
     * whatever component it names, so the extras set on the Postcard (type, category_id) reach the
     * activity.
     */
    private static SearchActivity open(Postcard route) {
        route.navigation();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    /** Types the keyword and presses 搜索; waits for the results when there is a keyword. */
    private static List<String> search(final SearchActivity a, String keyword) throws Exception {
        ((EditText) a.findViewById(R.id.search_text)).setText(keyword);
        a.findViewById(R.id.search_ok).performClick();
        final ViewFlipper vf = a.findViewById(R.id.search_vf);
        final RecyclerView rv = a.findViewById(R.id.search_recyclerview);
        List<String> titles = new ArrayList<>();
        // An empty keyword returns at once; otherwise the wait lasts up to 8000 ms for the results
        // page with at least one row. No match and a timeout both give an empty list, which the
        // callers that only check history ignore.
        if (keyword.isEmpty() || !AppHost.pump(() -> vf.getDisplayedChild() == 2 && rv.getAdapter().getItemCount() > 0, 8000)) {
            return titles;
        }
        for (Object o : ((SearchResultAdapter) rv.getAdapter()).getData()) titles.add(((News_list) o).title);
        return titles;
    }

    /** The history rows, below the clear-history header. */
    private static List<String> history(SearchActivity a) {
        ((EditText) a.findViewById(R.id.search_text)).setText("");
        ListView list = a.findViewById(R.id.search_history_list);
        List<String> out = new ArrayList<>();
        // The field is emptied first, and rows are read only while child 1, the history page, is
        // shown; any other page gives an empty list.
        if (((ViewFlipper) a.findViewById(R.id.search_vf)).getDisplayedChild() == 1) {
            // When headers exist, getAdapter() returns a HeaderViewListAdapter whose positions
            // count the headers first. Example: one header and two keywords give a count of 3,
            // read at 1 and 2.
            for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) out.add((String) list.getAdapter().getItem(i));
        }
        return out;
    }

    @Test
    public void searchListsOnlyMatchingNewsAndOpensOne() throws Exception {
        SearchActivity a = open(ARouter.getInstance().build("/xhnsearch/search"));
        assertEquals(Arrays.asList("长沙：橘子洲景区游客增多", "长沙：新建三所公办幼儿园"), search(a, "长沙"));
        Screens.show("search-results", a.getWindow().getDecorView());
        RecyclerView rv = a.findViewById(R.id.search_recyclerview);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // Sent as touch events at the row's centre so the RecyclerView's own touch handling sees a
        // tap; the up event comes 50 ms after the down. Example: a row at left 0, top 0, 720 wide
        // and 200 high is touched at (360, 100).
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.pump(100);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("长沙：橘子洲景区游客增多", detail.getStringExtra("title"));
    }

    @Test
    public void emptyKeywordIsRefusedAndEachTypeKeepsItsHistoryUntilCleared() throws Exception {
        SearchActivity news = open(ARouter.getInstance().build("/xhnsearch/search"));
        ShadowToast.reset();
        assertTrue(search(news, "").isEmpty());
        Toast t = ShadowToast.getLatestToast();
        // The toast uses a custom view from commonutil, so its text is read from that view's toast
        // TextView rather than through getTextOfLatestToast.
        assertEquals("请输入关键词", ((TextView) t.getView().findViewById(cn.com.elrotor.mobile.commonutil.R.id.toast)).getText().toString());
        // the keyboard's Enter, pressed and let go, asks once
        ShadowToast.reset();
        EditText field = news.findViewById(R.id.search_text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // shownToastCount counts toasts since the reset, so 1 means a single refusal for the two
        // key events.
        assertEquals(1, ShadowToast.shownToastCount());
        search(news, "春耕");
        search(news, "长沙");
        // Newest first: 长沙, searched after 春耕, heads the list.
        assertEquals(Arrays.asList("长沙", "春耕"), history(news));

        // the topic search (type 4) has a history of its own
        SearchActivity topic = open(ARouter.getInstance().build("/xhnsearch/search").withInt("type", 4).withString("category_id", "1014"));
        assertEquals(new ArrayList<String>(), history(topic));
        search(topic, "夜市");
        assertEquals(Arrays.asList("夜市"), history(topic));

        // A fresh news instance still lists both keywords, so the history outlives the activity
        // that made it.
        SearchActivity again = open(ARouter.getInstance().build("/xhnsearch/search"));
        assertEquals(Arrays.asList("长沙", "春耕"), history(again));
        again.findViewById(R.id.clean_history_btn).performClick();
        assertEquals(0, ((ViewFlipper) again.findViewById(R.id.search_vf)).getDisplayedChild());
        assertEquals(new ArrayList<String>(), history(open(ARouter.getInstance().build("/xhnsearch/search"))));
        // Opened here without category_id, the type-4 search still shows 夜市: clearing the news
        // history left it alone, and the category passed earlier is not needed to see it.
        assertEquals(Arrays.asList("夜市"), history(open(ARouter.getInstance().build("/xhnsearch/search").withInt("type", 4))));
    }
}
