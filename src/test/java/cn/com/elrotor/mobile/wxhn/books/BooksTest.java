/*
 * Launches MainActivity as the launcher would, drains the started-activity queue past the welcome
 * screen and switches the tab host to its second tab. It then checks the book grid the server
 * fills: four books in three columns, and therefore two rows. Finally it checks that tapping a
 * cover starts WebPageActivity with that book's page address.
 */
package cn.com.elrotor.mobile.wxhn.books;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TabHost;

import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;

import com.xiangjiang168.hnzc.R;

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
 * The 书刊 tab shows the server's books (channel 8) three to a row, and a cover opens the
 * book's page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BooksTest {

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void booksTabShowsTheBookGridAndACoverOpensTheBook() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the welcome screen
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        final RecyclerView grid = main.findViewById(R.id.booklist_recyclerview);
        // Waits until the adapter holds four items and the fourth has a view holder, meaning all
        // four covers are laid out.
        assertTrue("books", AppHost.pump(() -> grid.getAdapter().getItemCount() == 4 && grid.findViewHolderForAdapterPosition(3) != null, 10000));
        Screens.show("books", main.getWindow().getDecorView());
        // With a span count of 3, four covers fill one row and put the fourth at the start of a
        // second row, which the comparison of tops below confirms.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        BookListAdapter adapter = (BookListAdapter) grid.getAdapter();
        // Item 0 is the first book in the server's order.
        assertEquals("好书推荐（1）：湖湘文化读本", adapter.getData().get(0).title);
        // two rows: the fourth cover starts the second
        assertTrue(grid.findViewHolderForAdapterPosition(3).itemView.getTop() > grid.findViewHolderForAdapterPosition(0).itemView.getTop());

        // Position 1 is the second cover, so its page is expected at /page/book-2.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent book = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the component's class name and the url extra are checked.
        assertEquals("cn.com.elrotor.mobile.xhnnews.web.WebPageActivity", book.getComponent().getClassName());
        assertTrue(book.getStringExtra("url").endsWith("/page/book-2"));
    }
}
