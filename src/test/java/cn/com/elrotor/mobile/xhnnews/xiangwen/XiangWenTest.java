/*
 * Drives the xiangwen screens under Robolectric: the home channel tab, the list with its type and
 * area filters, search, a post's detail page, and the my-xiangwen pager. Before each test, start
 * runs AppHost.startServer and grants permissions. Each test then builds activities, taps views
 * and waits with AppHost.pump until asynchronous loads land before asserting. AppHost.startNext
 * turns the intent a screen just fired into the next running activity. Reflection helpers read row
 * titles and call the page's JavaScript bridge, and server posts straight to the API so like
 * counts can be compared before and after a tap.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueTabLayoutAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.manager.ColumnRepository;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.FavoriteHelper;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.com.elrotor.mobile.host.Screens.find;
import static cn.com.elrotor.mobile.host.Screens.lastToast;
import static cn.com.elrotor.mobile.host.Screens.shows;
import static cn.com.elrotor.mobile.host.Screens.tap;
import static cn.com.elrotor.mobile.host.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The xiangwen channel against the replacement server: home, list with filters and search,
 * reading a post (like once, photo, share, comments), my replies and favourites.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class XiangWenTest {
    /**
     * The id of the list screen's RecyclerView. list, detail and the filter test pass it to titles
     * and open; the favourites page looks up a view with the same id.
     */
    private static final int LIST = R.id.xiangwen_list_recyclerview;

    @Before
    public void start() throws Exception {
        // The server is started again for every test, so each test begins from what startServer
        // sets up.
        AppHost.startServer();
        // The permissions are granted up front, so screens that check phone state, location,
        // camera or storage find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The titles the list holds, in order. */
    static List<String> titles(Activity a, int listId) throws Exception {
        List<String> out = new ArrayList<>();
        RecyclerView rv = a.findViewById(listId);
        // getData is the adapter's backing list, so the titles come in data order and exclude
        // header views.
        for (Object item : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            // getTitle is called by reflection, so any item class with a public no-argument
            // getTitle works; its result must be a String or the cast throws.
            out.add((String) item.getClass().getMethod("getTitle").invoke(item));
        }
        return out;
    }

    /** Brings the row of the list that holds title on screen, taps it, and returns the screen it opened. */
    static Activity open(Activity from, int listId, String title) throws Exception {
        RecyclerView rv = from.findViewById(listId);
        // Adapter positions count header views before the data, so the header count is added: a
        // title at data index 2 under one header is adapter position 3.
        int position = titles(from, listId).indexOf(title) + ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount();
        // A row gets a view holder only once it is laid out, so the list is scrolled to it and
        // given 100 ms before findViewHolderForAdapterPosition is asked.
        rv.scrollToPosition(position);
        AppHost.pump(100);
        tap(rv, rv.findViewHolderForAdapterPosition(position).itemView);
        // The tap only fires an intent; startNext turns it into the activity that the caller then
        // inspects.
        return AppHost.startNext(from);
    }

    static android.webkit.WebView web(Activity a) {
        // The cast relies on getView returning a platform WebView, whose Robolectric shadow
        // records what the page loaded.
        return (android.webkit.WebView) find(a.getWindow().getDecorView(), X5WebView.class).getView();
    }

    /** Calls the page's JavaScript bridge as a tap in the page does. */
    static void js(Activity a, String method, Object... args) throws Exception {
        // The bridge is the object the screen registered on its WebView under the name jsCallback,
        // so its methods run as the page's script would call them.
        Object bridge = shadowOf(web(a)).getJavascriptInterface("jsCallback");
        // The first public method with the given name is invoked, whatever its parameters, so
        // overloads are not told apart; if no method matches, the test fails with the method's
        // name.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                // getMethods lists public methods, but the bridge's class itself may not be
                // public, and reflective calls from this package need access switched on.
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        fail(method);
    }

    /**
     * POSTs the form-encoded params to ApiConfig.decodedTsUrl and parses the whole reply as one
     * JSON object.
     */
    static JSONObject server(String params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.decodedTsUrl).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(params.getBytes("UTF-8"));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next returns the entire body
            // as one token; an empty body makes next throw.
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    private static XiangWenListActivity list() throws Exception {
        final XiangWenListActivity list = Robolectric.buildActivity(XiangWenListActivity.class).setup().get();
        // Waits up to 10 s for a known post to appear before the screen is considered loaded and
        // handed to Screens.show.
        assertTrue("list", AppHost.pump(() -> titles(list, LIST).contains("小区门口路灯损坏多日无人修"), 10000));
        Screens.show("xiangwen-list", list.getWindow().getDecorView());
        return list;
    }

    private static Activity detail(Activity list, String title) throws Exception {
        final Activity detail = open(list, LIST, title);
        assertTrue(detail instanceof XiangWenDetailActivity);
        // The detail page draws its HTML with loadDataWithBaseURL, so a non-null last load means
        // the post has arrived.
        assertTrue("detail", AppHost.pump(() -> shadowOf(web(detail)).getLastLoadDataWithBaseURL() != null, 10000));
        return detail;
    }

    /**
     * The channel tab the news pager makes for a channel of the server's menu, as the app stores
     * it, in an activity of its own.
     */
    static FragmentActivity channelTab(int classId) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the handler lambda set a flag that the pump condition reads.
        final boolean[] menu = {false};
        // Any message sent to the Messenger counts as the menu request finishing; getColumnById
        // then reads the channel the app stored from that menu.
        ColumnRepository.requestMenu(host, new Messenger(new Handler(msg -> menu[0] = true)));
        assertTrue("menu", AppHost.pump(() -> menu[0], 10000));
        ArrayList<ChannelItem> channels = new ArrayList<>();
        channels.add(ColumnRepository.getColumnById(host, classId));
        // getItem(0) gives the fragment the news pager would make for the single channel in the
        // list.
        Fragment tab = new DingyueTabLayoutAdapter(host, host.getSupportFragmentManager(), channels, "新闻").getItem(0);
        // commitNow attaches the fragment at once, so its views exist before the caller starts
        // waiting for data.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    @Test
    public void homeTabListsLatestPostsAndOpensTheList() throws Exception {
        // Both titles must appear together in the main list within 10 s.
        final FragmentActivity home = channelTab(2638);
        assertTrue("latest posts", AppHost.pump(() -> titles(home, R.id.xiangwen_main_recyclerview).containsAll(
                Arrays.asList("简报：路灯维修问题已解决", "小区门口路灯损坏多日无人修")), 10000));
        Screens.show("xiangwen-home", home.getWindow().getDecorView());
        text(home.getWindow().getDecorView(), "查看更多").performClick();
        // getNextStartedActivity only reads the intent; the list screen is not started here.
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(XiangWenListActivity.class.getName(), more.getComponent().getClassName());
    }

    @Test
    public void listFiltersNarrowByTypeAndArea() throws Exception {
        final XiangWenListActivity list = Robolectric.buildActivity(XiangWenListActivity.class).setup().get();
        // The list is built directly rather than through list(), so its first page and the
        // end-of-list toast are observed from the start.
        assertTrue("list", AppHost.pump(() -> titles(list, LIST).containsAll(Arrays.asList("新生儿医保如何办理", "建议增加公交夜班线路")), 10000));
        // a short list asks for its next page and finds the end; a person waits for that
        assertTrue("end", AppHost.pump(() -> "没有更多了！".equals(lastToast()), 5000));
        // shows checks the visible texts, not only the adapter data.
        assertTrue("a post without photos shows its title", shows(list, "新生儿医保如何办理"));

        // type 建议
        list.findViewById(R.id.xiangwen_list_type_layout).performClick();
        // The type popup is the latest PopupWindow the application shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = (ListView) popup.getContentView();
        // The toast record is cleared so that the end toast awaited below can only come from the
        // filtered load.
        ShadowToast.reset();
        // Item 2 of the popup is the one whose text the next line expects as 建议.
        types.performItemClick(null, 2, 2);
        assertEquals("建议", ((TextView) list.findViewById(R.id.xiangwen_list_type_tv)).getText().toString());
        // The filter is applied once the unfiltered post is gone and the filtered list has again
        // reached its end.
        assertTrue("suggestions", AppHost.pump(() -> !titles(list, LIST).contains("新生儿医保如何办理") && "没有更多了！".equals(lastToast()), 10000));
        assertTrue(titles(list, LIST).containsAll(Arrays.asList("建议增加公交夜班线路", "建议在公园增设儿童游乐设施")));

        // area 湘潭市 (index 3 after 全部地域)
        list.findViewById(R.id.xiangwen_list_location_layout).performClick();
        ListView areas = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The areas arrive asynchronously, so the popup's adapter is awaited until it holds all
        // six entries.
        assertTrue("areas", AppHost.pump(() -> areas.getAdapter().getCount() == 6, 5000));
        areas.performItemClick(null, 3, 3);
        assertEquals("湘潭市", ((TextView) list.findViewById(R.id.xiangwen_list_location_tv)).getText().toString());
        // The result is confirmed by the exact assertion on the next line rather than by this
        // pump's return value.
        AppHost.pump(() -> titles(list, LIST).size() == 1, 10000);
        assertEquals(Arrays.asList("建议增加公交夜班线路"), titles(list, LIST));
        Screens.show("xiangwen-list-filtered", list.getWindow().getDecorView());

        // search (type 1) finds posts by keyword
        list.findViewById(R.id.xiangwen_list_search).performClick();
        final Activity search = AppHost.startNext(list);
        // The search screen is told by the type extra which content to search; 1 is the value this
        // list sends.
        assertEquals(1, search.getIntent().getIntExtra("type", 0));
        ((TextView) search.findViewById(cn.com.elrotor.mobile.xhnsearch.R.id.search_text)).setText("路灯");
        search.findViewById(cn.com.elrotor.mobile.xhnsearch.R.id.search_ok).performClick();
        // Both posts mentioning 路灯 must appear, and the next line checks that an unrelated post
        // does not.
        assertTrue("found", AppHost.pump(() -> shows(search, "小区门口路灯损坏多日无人修") && shows(search, "简报：路灯维修问题已解决"), 10000));
        assertFalse(shows(search, "新生儿医保如何办理"));
        Screens.show("xiangwen-search", search.getWindow().getDecorView());
    }

    @Test
    public void readingAPostLikesItOnceAndOpensItsPhotoShareAndComments() throws Exception {
        XiangWenListActivity list = list();
        final Activity detail = detail(list, "小区门口路灯损坏多日无人修");
        String page = shadowOf(web(detail)).getLastLoadDataWithBaseURL().data;
        // share_sub_img_no is the marker checked for in the page before the like; after liking,
        // the reopened page is checked for share_sub_img instead.
        assertTrue(page, page.contains("小区门口三盏路灯损坏已经一周") && page.contains("已安排路灯管理所于本周内完成维修。")
                && page.contains("我们小区也有类似情况。") && page.contains("share_sub_img_no"));
        Screens.show("xiangwen-detail", detail.getWindow().getDecorView());
        // The post id travels as a String extra, so it is parsed before being put into the server
        // query.
        int id = Integer.parseInt(detail.getIntent().getStringExtra("id"));
        // The server's own like count is read first, so the page and the result can be compared
        // against zan + 1.
        int zan = server("op=view&id=" + id).getJSONObject("data").getInt("zan");

        // like: one request, the count shown goes up; a second tap sends nothing
        ShadowToast.reset();
        js(detail, "onClickZan");
        // A successful like shows as the app loading javascript:changeZan(n) into the page with
        // the new count, e.g. 7 likes become changeZan(8).
        assertTrue("liked", AppHost.pump(() -> String.valueOf(shadowOf(web(detail)).getLastLoadedUrl()).equals("javascript:changeZan(" + (zan + 1) + ")"), 10000));
        js(detail, "onClickZan");
        AppHost.pump(1000);
        assertNull(lastToast()); // the server's "already liked" never came
        // The server count shows that only the first tap was recorded.
        assertEquals(zan + 1, server("op=view&id=" + id).getJSONObject("data").getInt("zan"));

        // the photo in the page opens full screen
        String img = page.substring(page.indexOf("onClickImage('") + 14, page.indexOf("');", page.indexOf("onClickImage('")));
        // img is cut from the page text between onClickImage(' (14 characters long) and the next
        // '); so onClickImage('a.jpg'); yields a.jpg; the bridge must forward exactly that string
        // as the image extra.
        js(detail, "onClickImage", img);
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertEquals(OnePhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(img, photo.getStringExtra("image"));

        // share
        detail.findViewById(R.id.iv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The share dialog is dismissed so it is not taken for a later dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // its comments
        detail.findViewById(R.id.iv_comment).performClick();
        final Activity comments = AppHost.startNext(detail);
        // isXW must be true on the comments screen's intent; the awaited text is the comment
        // already seen in the page.
        assertTrue(comments.getIntent().getBooleanExtra("isXW", false));
        assertTrue("comments", AppHost.pump(() -> shows(comments, "我们小区也有类似情况。"), 10000));

        // back in the list the row has the new like count
        detail.findViewById(R.id.title_back).performClick();
        // Leaving the detail screen sets RESULT_OK with zanCount, which carries the new like count
        // back to the list's row.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(zan + 1, shadowOf(detail).getResultIntent().getIntExtra("zanCount", -1));

        // opened again, the post shows as liked
        Activity again = detail(list, "小区门口路灯损坏多日无人修");
        // The reopened page must show the liked marker.
        assertTrue(shadowOf(web(again)).getLastLoadDataWithBaseURL().data.contains("\"share_sub_img\""));
    }

    @Test
    public void aCommentBeingWrittenIsSentAfterTheScreenIsRecreated() throws Exception {
        // The detail is opened through the list only to obtain its intent, which then builds a
        // separate controller that can be recreated.
        Intent post = detail(list(), "建议增加公交夜班线路").getIntent();
        ActivityController<XiangWenDetailActivity> c = Robolectric.buildActivity(XiangWenDetailActivity.class, post).setup();
        assertTrue("detail", AppHost.pump(() -> shadowOf(web(c.get())).getLastLoadDataWithBaseURL() != null, 10000));
        // The comment button opens the input; 200 ms lets it appear before the screen is torn
        // down.
        c.get().findViewById(R.id.btn_pinglun).performClick();
        AppHost.pump(200);
        // recreate destroys the activity and builds a new one through the full lifecycle, so the
        // page must load again before going on.
        c.recreate();
        assertTrue("detail", AppHost.pump(() -> shadowOf(web(c.get())).getLastLoadDataWithBaseURL() != null, 10000));
        // The latest dialog is taken as the comment input; typing into it and tapping 发送 must end
        // in the 评论成功 toast from the server.
        Dialog input = ShadowDialog.getLatestDialog();
        find(input.getWindow().getDecorView(), EditText.class).setText("夜班车很有必要。");
        text(input.getWindow().getDecorView(), "发送").performClick();
        assertTrue("sent", AppHost.pump(() -> "评论成功".equals(lastToast()), 10000));
    }

    @Test
    public void myXiangwenListsMyRepliesAndFavouritesWhichDelete() throws Exception {
        XiangWenListActivity list = list();
        Activity detail = detail(list, "新生儿医保如何办理");
        detail.findViewById(R.id.btn_hx_shoucang).performClick();
        // The favourite toast is checked without waiting, so it must be shown within the click
        // itself.
        assertEquals("收藏成功", lastToast());
        detail.findViewById(R.id.btn_pinglun).performClick();
        AppHost.pump(200);
        Dialog input = ShadowDialog.getLatestDialog();
        find(input.getWindow().getDecorView(), EditText.class).setText("出生证明和户口本就可以办。");
        text(input.getWindow().getDecorView(), "发送").performClick();
        // The result is checked again by the assertion on the next line.
        AppHost.pump(() -> "评论成功".equals(lastToast()), 10000);
        assertEquals("评论成功", lastToast());
        // Back finishes the detail; the list activity is still alive for the next step.
        detail.findViewById(R.id.title_back).performClick();

        // the list's head button opens my xiangwen
        list.findViewById(R.id.common_right).performClick();
        final Activity my = AppHost.startNext(list);
        final ViewPager pager = my.findViewById(R.id.xiangwen_my_viewpager);
        // The tab's label may not handle clicks itself, so clickable walks up to the view that
        // does.
        clickable(text(my.findViewById(R.id.fragment_xiangwen_tabLayout), "回复")).performClick();
        // Page 1 of the pager holds ReplyFragment, whose view must come to show the comment sent
        // above.
        assertEquals(1, pager.getCurrentItem());
        assertTrue("my replies", AppHost.pump(() -> Screens.texts(page(my, ReplyFragment.class)).contains("出生证明和户口本就可以办。"), 10000));
        clickable(text(my.findViewById(R.id.fragment_xiangwen_tabLayout), "收藏")).performClick();
        final View favourites = page(my, CollectFragment.class);
        // Page 2 holds CollectFragment, whose view must list the post favourited above.
        assertEquals(2, pager.getCurrentItem());
        assertTrue("my favourites", AppHost.pump(() -> Screens.texts(favourites).contains("新生儿医保如何办理"), 5000));
        RecyclerView favs = favourites.findViewById(R.id.xiangwen_list_recyclerview);
        // The delete button of the first row is tapped through tap, with the list passed along.
        tap(favs, favs.getChildAt(0).findViewById(R.id.fragment_fav_item_del));
        AppHost.pump(300);
        // With the only favourite deleted, the page shows its empty text and the stored favourites
        // are empty too.
        assertTrue(Screens.texts(favourites).contains("暂无内容"));
        assertTrue(FavoriteHelper.getFavorites(my).isEmpty());
    }

    /** The view a tap on v lands on: v or the nearest parent that takes clicks. */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    private static View page(Activity my, Class<?> fragment) {
        // Only the activity's top-level fragments are searched. The first instance of the class
        // wins, and null comes back if none matches or its view is not yet created.
        for (Fragment f : ((FragmentActivity) my).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        return null;
    }
}
