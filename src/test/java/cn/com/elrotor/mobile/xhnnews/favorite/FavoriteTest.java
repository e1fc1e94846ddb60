/*
 * Drives the favourite button of a web page and the 我的收藏 list through Robolectric. A page is
 * opened by router path, and started() turns the intent that navigation recorded into a live
 * activity. The favourite state is read back from the resource id that the button's icon drawable
 * was created from. Each click that should raise a toast is preceded by ShadowToast.reset(), so
 * the wait for the confirmation cannot be met by a toast from an earlier step. The list test
 * favourites a page first, then reaches the row's delete button with a synthesized left swipe.
 */
package cn.com.elrotor.mobile.xhnnews.favorite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.launcher.ARouter;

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
 * Favourites (favourite and unfavourite, my favourites): kept on the device in the
 * Shoucang table, shown in 我的收藏, where a row swiped left can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FavoriteTest {

    @Before
    public void start() throws Exception {
        AppHost.startServer();
    }

    /**
     * Takes the next intent the application recorded as started, resolves its component class by
     * name and builds that activity with the same intent so its extras reach it. It fails at
     * assertNotNull when nothing was started, and the unchecked cast gives the caller whatever
     * Activity type it assigns to.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T started() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return (T) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static Activity openWebPage() throws Exception {
        // Under Robolectric the router's navigation only records an intent, so started() is what
        // creates the page; each call yields a new activity instance for the same url.
        ARouter.getInstance().build("/xhnnews/web").withString("url", ApiConfig.baseUrl + "/page/about")
                .withString("title", "关于我们").navigation();
        return started();
    }

    private static int icon(Activity a) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so callers
        // compare it with the R.mipmap icon constants.
        return shadowOf(((ImageView) a.findViewById(R.id.btn_hx_shoucang)).getDrawable()).getCreatedFromResId();
    }

    private static void toggle(Activity a, String toast) throws Exception {
        ShadowToast.reset();
        a.findViewById(R.id.btn_hx_shoucang).performClick();
        // The expected toast text doubles as the failure message, and the wait is capped at 5000
        // ms.
        assertTrue(toast, AppHost.pump(() -> toast.equals(lastToast()), 5000));
    }

    @Test
    public void webPageFavouriteStaysUntilUnfavourited() throws Exception {
        Activity page = openWebPage();
        assertEquals(R.mipmap.btn_shoucang_no, icon(page));
        // 收藏 in the page's share sheet
        page.findViewById(R.id.web_page_share_iv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The share sheet is the latest dialog shown, so it is read right after the share click
        // and before anything else opens a dialog.
        assertTrue(sheet.findViewById(com.elrotor.xhn.social_sdk_library.R.id.shoucang).isShown());
        assertFalse("no text size on a web page", sheet.findViewById(com.elrotor.xhn.social_sdk_library.R.id.text_size).isShown());
        ShadowToast.reset();
        sheet.findViewById(com.elrotor.xhn.social_sdk_library.R.id.shoucang).performClick();
        assertTrue(AppHost.pump(() -> "收藏成功".equals(lastToast()), 5000));
        assertEquals(R.mipmap.btn_shoucang_ok, icon(page));
        // A second, fresh instance of the same page shows the favourite icon, so the state
        // outlives the activity that set it.
        assertEquals("the page opened again is a favourite", R.mipmap.btn_shoucang_ok, icon(openWebPage()));
        toggle(page, "取消收藏");
        assertEquals(R.mipmap.btn_shoucang_no, icon(page));
        assertEquals(R.mipmap.btn_shoucang_no, icon(openWebPage()));
    }

    @Test
    public void myFavouritesRowSwipedLeftIsDeleted() throws Exception {
        toggle(openWebPage(), "收藏成功");
        ARouter.getInstance().build("/favorite/act").navigation();
        final Activity fav = started();
        final RecyclerView rv = fav.findViewById(R.id.newslist_recyclerview);
        assertTrue("listed", AppHost.pump(() -> Screens.texts(fav.getWindow().getDecorView()).contains("关于我们"), 5000));
        Screens.show("favorites", fav.getWindow().getDecorView());

        // Header views come before data rows in the adapter's positions, so position
        // getHeaderLayoutCount() is the first favourite. With one header, for example, the row is
        // at position 1.
        View row = rv.findViewHolderForAdapterPosition(((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getHeaderLayoutCount()).itemView;
        swipeLeft(row);
        // Gives the swipe layout 300 ms to settle open before the delete button's visibility is
        // checked.
        AppHost.pump(300);
        View delete = row.findViewById(R.id.right);
        // getGlobalVisibleRect returns true only when some part of the button lies on screen, so a
        // hidden or clipped-off button fails here.
        assertTrue("delete shows", delete.getGlobalVisibleRect(new android.graphics.Rect()));
        ShadowToast.reset();
        delete.performClick();
        assertTrue("deleted", AppHost.pump(() -> "取消收藏".equals(lastToast()), 5000));
        AppHost.pump(500);
        assertFalse(Screens.texts(fav.getWindow().getDecorView()).contains("关于我们"));
        Screens.show("favorites-deleted", fav.getWindow().getDecorView());
    }

    /**
     * Presses 20 px from the row's right edge and moves to 20 px from its left in ten even steps
     * 10 ms apart, then lifts at 120 ms, all at mid-height. For a row 720 px wide, x0 is 700 and
     * each step moves -68 px, passing 632, 564 and so on down to 20.
     */
    private static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f, x0 = v.getWidth() - 20, x1 = 20;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y, 0));
    }
}
