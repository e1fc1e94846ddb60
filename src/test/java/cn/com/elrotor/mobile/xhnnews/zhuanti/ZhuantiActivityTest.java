/*
 * Reaches the topic screen the way a user does. openTopic reads page 1 of category 3639 from
 * ApiConfig.baseUrl, routes the rows with IsAtlas 4 through NewsRouter, and builds the activity
 * that this started. The first test reads the tags, one tag's child news and its "more" button,
 * then follows "more". The second searches inside the topic and favourites it from the share
 * sheet, then checks the star on a newly opened copy. started() takes Robolectric's started
 * intents oldest first, so each click that starts a screen needs one call, in order.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.list.adapter.NewsListAdapter2;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;
import cn.com.elrotor.mobile.xhnnews.list.loader.NewsListLoader;
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivity;
import cn.com.elrotor.mobile.xhnsearch.search.SearchResultAdapter;

import java.io.InputStream;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.com.elrotor.mobile.host.Screens.lastToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Read a topic, opened from its row in the 要闻 list: its tags with their news, a tag's "more"
 * list, the search inside the topic, and the favourite from the share sheet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZhuantiActivityTest {

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    /**
     * Builds and sets up the activity named by the oldest started intent not yet taken; if none is
     * queued, getComponent is called on null. The unchecked cast lets the caller pick the type,
     * and a wrong type throws ClassCastException at the assignment.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T started() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return (T) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** The topic, opened as a tap on its row of the 要闻 list opens it. */
    private static ZhuantiActivity openTopic() throws Exception {
        String json;
        try (InputStream in = new URL(ApiConfig.baseUrl + "/api/portal/lists/getCategoryPostLists?category_id=3639&page=1&limit=20").openStream();
             Scanner s = new Scanner(in, "UTF-8")) {
            // The whole body is read as one string: the \A delimiter matches only at the start of
            // input, so next() returns everything after it.
            json = s.useDelimiter("\\A").next();
        }
        JSONArray items = new JSONObject(json).getJSONObject("data").getJSONArray("list");
        for (int i = 0; i < items.length(); i++) {
            News_list row = NewsListLoader.parseNewsList(items.getJSONObject(i), "3639");
            // Only rows with IsAtlas 4 are routed. If several are, several intents queue and
            // started() below takes the first; if none is, started() fails on a null intent.
            if (row.IsAtlas == 4) NewsRouter.jump(RuntimeEnvironment.getApplication(), row.getRouter());
        }
        final ZhuantiActivity a = started();
        final RecyclerView rv = a.findViewById(R.id.activity_zhuanti_recyclerview);
        // Three adapter rows are expected, and the tests below find the tags 产业篇 and 人物篇 at
        // positions 1 and 2. The wait gives up after 8000 ms, and the assertion then fails with
        // "topic".
        assertTrue("topic", AppHost.pump(() -> rv.getAdapter().getItemCount() == 3, 8000));
        AppHost.pump(300);
        return a;
    }

    private static List<String> titles(List<?> rows) {
        List<String> out = new ArrayList<>();
        for (Object n : rows) out.add(((News_list) n).title);
        return out;
    }

    @Test
    public void topicShowsItsTagsNewsAndATagsMoreList() throws Exception {
        ZhuantiActivity a = openTopic();
        List<String> screen = Screens.show("zhuanti", a.getWindow().getDecorView());
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("乡村振兴进行时", "聚焦乡村振兴一线的产业发展和人物故事。")));
        assertEquals(Arrays.asList("产业篇", "人物篇"), Screens.texts(a.findViewById(R.id.tag_list_id)));
        RecyclerView rv = a.findViewById(R.id.activity_zhuanti_recyclerview);
        // Scrolled first because findViewHolderForAdapterPosition returns null for a position that
        // has no laid-out holder.
        rv.scrollToPosition(2);
        AppHost.pump(200);
        View people = rv.findViewHolderForAdapterPosition(2).itemView;
        // Each tag row holds its own child RecyclerView, whose NewsListAdapter2 carries that tag's
        // news.
        NewsListAdapter2 peopleNews = (NewsListAdapter2) ((RecyclerView) people.findViewById(R.id.activity_zhuanti_child_recyclerview)).getAdapter();
        assertEquals(Arrays.asList("湘剧新编剧目首演", "乡村书屋点亮阅读生活"), titles(peopleNews.getData()));
        // only a tag with more than five news has "more"
        assertEquals(View.GONE, people.findViewById(R.id.zhuanti_expandable_parent_more).getVisibility());
        rv.scrollToPosition(1);
        AppHost.pump(200);
        View industry = rv.findViewHolderForAdapterPosition(1).itemView;
        // Clicking the industry tag's "more" starts ZhuantiMoreListActivity, which started() then
        // takes from the intent queue.
        industry.findViewById(R.id.zhuanti_expandable_parent_more).performClick();
        ZhuantiMoreListActivity more = started();
        RecyclerView list = more.findViewById(R.id.zhuanti_more_recyclerview);
        // Waits up to 8000 ms for six news in the more screen's adapter; the next assertion pins
        // their order.
        assertTrue("more", AppHost.pump(() -> ((NewsListAdapter2) list.getAdapter()).getData().size() == 6, 8000));
        assertEquals(Arrays.asList("全省春耕生产全面展开", "社区食堂开进老旧小区", "地铁新线路进入试运行", "夜市经济激发消费活力",
                "城区新增停车泊位三千个", "农产品电商销售额持续增长"), titles(((NewsListAdapter2) list.getAdapter()).getData()));
        assertTrue(Screens.texts(more.getWindow().getDecorView()).contains("产业篇"));
    }

    @Test
    public void searchInTheTopicFindsOnlyItsNewsAndTheTopicIsFavourited() throws Exception {
        ZhuantiActivity a = openTopic();
        a.findViewById(R.id.ll_zhuanti_search).performClick();
        SearchActivity search = started();
        ((EditText) search.findViewById(cn.com.elrotor.mobile.xhnsearch.R.id.search_text)).setText("春");
        search.findViewById(cn.com.elrotor.mobile.xhnsearch.R.id.search_ok).performClick();
        final RecyclerView results = search.findViewById(cn.com.elrotor.mobile.xhnsearch.R.id.search_recyclerview);
        assertTrue("results", AppHost.pump(() -> results.getAdapter().getItemCount() > 0, 8000));
        // 春 is also in 要闻 news outside the topic
        assertEquals(Arrays.asList("全省春耕生产全面展开"), titles(((SearchResultAdapter) results.getAdapter()).getData()));

        ShadowToast.reset();
        // btn_right opens the share sheet as a dialog; its shoucang button is tapped, and the test
        // waits up to 3000 ms for the 收藏成功 toast.
        a.findViewById(R.id.btn_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shoucang).performClick();
        assertTrue(AppHost.pump(() -> "收藏成功".equals(lastToast()), 3000));
        // A second openTopic fetches the list again and builds a new ZhuantiActivity, so the star
        // drawn in its sheet reflects the saved favourite rather than state held by the first
        // activity.
        openTopic().findViewById(R.id.btn_right).performClick();
        ImageView star = ShadowDialog.getLatestDialog().findViewById(R.id.shoucang);
        // getCreatedFromResId gives the drawable resource the star was set from, here the
        // favourited icon.
        assertEquals(R.drawable.icon_shoucang_ok, shadowOf(star.getDrawable()).getCreatedFromResId());
    }
}
