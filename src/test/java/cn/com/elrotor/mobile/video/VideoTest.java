/*
 * Tests video playback in news lists and in articles. Helpers open a column page through
 * SecondaryColumnActivity, scroll a matching row into view, find the player's controls by walking
 * the view tree and send raw touch events. The list test plays a type 44 row and scrolls it off
 * screen, which moves the same player into the small-window frame; it then drags that window and
 * scrolls back. The article test starts the reader through the page bridge and plays the type 14
 * video, which ends the reading, then toggles full screen. The last test uses a row whose video
 * address is empty.
 */
package cn.com.elrotor.mobile.video;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.column.SecondaryColumnActivity;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static cn.com.elrotor.mobile.host.Screens.find;
import static cn.com.elrotor.mobile.host.Screens.lastToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Video news with the replacement server's MP4: a list row plays in place, moves to the
 * small window when the list scrolls it away (the window stays on the screen when dragged) and
 * back; an article with video (NewsRouter type 14) plays, pausing the reading aloud, goes full
 * screen and back; a video without its address says so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoTest {

    private Application app;

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    /** The player's round play button in its middle. */
    private static View playButton(VideoPlayer player) {
        // Returns the first direct child that is an ImageButton, or null if there is none; deeper
        // views are not searched.
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof ImageButton) return player.getChildAt(i);
        }
        return null;
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are both set to now, since only the coordinates matter for
        // these drags; the event is recycled because obtain takes it from a pool.
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The player's full screen switch (全屏 / 退出全屏) in its control bar. */
    private static TextView fullscreenButton(View root) {
        // Matches by label so that the same button is found before and after the switch; the
        // search is depth-first and returns the first match.
        if (root instanceof TextView && ("全屏".equals(((TextView) root).getText().toString())
                || "退出全屏".equals(((TextView) root).getText().toString()))) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = fullscreenButton(((ViewGroup) root).getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A channel's list in the column page a sub-column opens, once it shows its rows. */
    private Activity list(String title, String classId) throws Exception {
        // The title and classId extras pick the channel the column page loads, such as 视频 with
        // 3002 below.
        Intent intent = new Intent(app, SecondaryColumnActivity.class).putExtra("title", title).putExtra("classId", classId);
        final Activity a = Robolectric.buildActivity(SecondaryColumnActivity.class, intent).setup().get();
        final View decor = a.getWindow().getDecorView();
        // Waits until the adapter holds more than three rows, so rows further down exist for row()
        // to scroll to.
        assertTrue("list", AppHost.pump(() -> find(decor, RecyclerView.class) != null
                && ((BaseQuickAdapter) find(decor, RecyclerView.class).getAdapter()).getData().size() > 3, 10000));
        return a;
    }

    /** The row of the list's last item that matches, scrolled into view. */
    private static View row(Activity list, Predicate<News_list> which) throws Exception {
        RecyclerView rv = find(list.getWindow().getDecorView(), RecyclerView.class);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        List<News_list> data = adapter.getData();
        int position = -1;
        // The loop keeps the last match, and header views shift every data index; for example, a
        // match at index 5 with one header gives position 6, and with no match the position stays
        // -1.
        for (int i = 0; i < data.size(); i++) if (which.test(data.get(i))) position = i + adapter.getHeaderLayoutCount();
        rv.scrollToPosition(position);
        // scrollToPosition lays out on the next frame, so the pump lets the row's view holder
        // exist before it is looked up.
        AppHost.pump(300);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The article of the 视频 channel's row of type 14, opened by a tap on the row. */
    private NewsDetailActivity videoArticle() throws Exception {
        // IsAtlas 14 selects the article-with-video row; the click queues the intent that is built
        // into NewsDetailActivity below.
        row(list("视频", "3002"), n -> n.IsAtlas == 14).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listVideoPlaysInItsRowAndInTheSmallWindowWhileItsRowIsScrolledAway() throws Exception {
        final Activity a = list("要闻", "3639");
        final View decor = a.getWindow().getDecorView();
        RecyclerView rv = find(decor, RecyclerView.class);
        View row = row(a, n -> n.IsAtlas == 44);

        // btn_play starts playback and places a VideoPlayer inside the row's fl_video frame.
        row.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.btn_play).performClick();
        final VideoPlayer player = find(row.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.fl_video), VideoPlayer.class);
        assertTrue("playing", AppHost.pump(() -> player.isPlaying(), 5000));
        player.performClick(); // the controls show the video's length
        // 01:00 appears in the controls only once the player knows the clip's length, which shows
        // that the clip was prepared.
        assertTrue("prepared", AppHost.pump(() -> Screens.texts(player).contains("01:00"), 5000));
        Screens.show("video-row", decor);

        // scrolled away (a finger moves the list to its top): the small window
        int offset = rv.computeVerticalScrollOffset();
        // Scrolling back by the whole offset brings the list to its top and moves the chosen row
        // off screen; the same offset is used later to return.
        rv.scrollBy(0, -offset);
        AppHost.pump(300);
        View small = a.findViewById(R.id.fl_small_video);
        // The same player object is now a child of the small-window frame and is still playing, so
        // playback was moved, not restarted.
        assertSame(small, player.getParent());
        assertTrue(player.isPlaying());
        Screens.show("video-small", decor);
        // dragged far, it stays on the screen
        View window = a.findViewById(R.id.fl_small_video_parent);
        View drag = a.findViewById(R.id.drag_root);
        // The touch starts at the window's centre; the small first move begins the drag before the
        // second move tries to carry the window 5000 px up and left.
        float x = window.getLeft() + window.getWidth() / 2f, y = window.getTop() + window.getHeight() / 2f;
        touch(drag, MotionEvent.ACTION_DOWN, x, y);
        touch(drag, MotionEvent.ACTION_MOVE, x - 50, y - 50);
        touch(drag, MotionEvent.ACTION_MOVE, x - 5000, y - 5000);
        touch(drag, MotionEvent.ACTION_UP, x - 5000, y - 5000);
        assertTrue(window.getWidth() > 0);
        // The left edge, meaning layout left plus translation, ends at 0 within half a pixel, so
        // the drag stopped at the left edge of the screen.
        assertEquals(0f, window.getLeft() + window.getTranslationX(), 0.5f);
        assertTrue(window.getTop() + window.getTranslationY() >= 0);
        // The window moved more than 100 px up but, as the check above shows, not past the top
        // edge.
        assertTrue(window.getTop() + window.getTranslationY() < window.getTop() - 100);

        // scrolled back: the row again
        rv.scrollBy(0, offset);
        AppHost.pump(300);
        // With the row back in view, the small-window frame has left the layout, so the lookup
        // gives null.
        assertNull(a.findViewById(R.id.fl_small_video));
        // The player sits in an inner frame of the row's fl_video, so it is the grandparent that
        // is compared.
        assertSame(row.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.fl_video), ((View) player.getParent()).getParent());
        assertTrue(player.isPlaying());
    }

    @Test
    public void articleVideoPausesTheReadingGoesFullScreenAndBackLeavesFullScreen() throws Exception {
        final NewsDetailActivity a = videoArticle();
        final View container = a.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.fl_video);
        // The article places its player in fl_video only after loading, so the test waits for it.
        assertTrue("video", AppHost.pump(() -> find(container, VideoPlayer.class) != null, 10000));
        final VideoPlayer player = find(container, VideoPlayer.class);
        assertTrue(Screens.texts(player).contains("视频新闻｜湘江新区春季招聘会"));
        // the article is being read aloud
        final android.webkit.WebView web = (android.webkit.WebView) find(a.getWindow().getDecorView(), X5WebView.class).getView();
        Object bridge = shadowOf(web).getJavascriptInterface("jsCallback");
        Method audio = bridge.getClass().getMethod("onClickAudio");
        audio.setAccessible(true);
        audio.invoke(bridge); // the page's audio button
        // The reading is started first, so that the checks below can see that starting the video
        // ends it.
        assertTrue("reading", AppHost.pump(() -> "javascript:startAudio()".equals(shadowOf(web).getLastLoadedUrl()), 10000));

        playButton(player).performClick();
        assertTrue("playing", AppHost.pump(() -> player.isPlaying(), 5000));
        // Playing the video made the page receive endAudio(), so the reading stopped.
        assertEquals("javascript:endAudio()", shadowOf(web).getLastLoadedUrl());
        player.performClick(); // the controls
        assertTrue("prepared", AppHost.pump(() -> Screens.texts(player).contains("01:00"), 5000));
        TextView full = fullscreenButton(player);
        assertEquals("全屏", full.getText().toString());
        full.performClick();
        AppHost.pump(100);
        // Full screen moves the player into the activity's content frame and requests landscape.
        assertSame(a.findViewById(android.R.id.content), player.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals("退出全屏", full.getText().toString());
        Screens.show("video-fullscreen", a.getWindow().getDecorView());

        // back leaves full screen, not the article
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key while in full screen must be consumed: the player returns to its container,
        // portrait is requested, the activity keeps running and playback goes on.
        AppHost.pump(100);
        assertSame(container, player.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertFalse(a.isFinishing());
        assertTrue(player.isPlaying());
    }

    @Test
    public void videoWithoutItsAddressSaysSoAndPlaysNothing() throws Exception {
        // Selects a type 44 row whose video address is an empty string.
        View row = row(list("视频", "3002"), n -> n.IsAtlas == 44 && n.video.isEmpty());
        row.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.btn_play).performClick();
        AppHost.pump(100);
        assertEquals("无法获取视频资源", lastToast());
        // No VideoPlayer is created in the row when the address is empty.
        assertNull(find(row.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.fl_video), VideoPlayer.class));
    }
}
