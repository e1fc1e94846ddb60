/*
 * Tests comment screens against the server, each opened the way its callers open it: an ARouter
 * route with extras, after which started() builds the activity ARouter recorded on the
 * application. send finds the comment dialog by its fragment tag, types into its EditText and
 * presses its Button. Results are read from toasts, from texts on screen and from the
 * BaseQuickAdapter data behind comment_recyclerview. A login comes from AppHost.login or from
 * tokens written into the USERINFO preferences, and some comments are posted through AppHost.http
 * before the screen opens.
 */
package cn.com.elrotor.mobile.xhnnews.comment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.loginutil.activity.LoginActivityTest;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.comment.bean.Comment;
import cn.com.elrotor.mobile.xhnnews.comment.mine.MyCommentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static cn.com.elrotor.mobile.host.Screens.find;
import static cn.com.elrotor.mobile.host.Screens.lastToast;
import static cn.com.elrotor.mobile.host.Screens.shows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comments against the replacement server: comment on an article (input checks, the server's
 * auth answers), reply to a comment and read its thread, like a comment once, my
 * comments. Each screen is opened by its ARouter route with the extras its callers pass.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentTest {

    @Before
    public void start() throws Exception {
        AppHost.startServer();
        // READ_PHONE_STATE is granted before any screen of a test is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private static android.content.SharedPreferences userInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
    }

    /** The activity the app started last from its application context, created as the platform would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T started() throws Exception {
        // getNextStartedActivity removes the recorded intent, so each start is built once. The
        // class is loaded by name, and the unchecked cast to the caller's T only fails where the
        // caller uses the result.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("an activity is started", next);
        return (T) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static CommentActivity openComments(String newsId, String title) throws Exception {
        // The extras are read on the comment screen: title, news_id, zt 0, beginComment false and
        // zan 0.
        ARouter.getInstance().build("/comment/act").withString("title", title).withString("news_id", newsId)
                .withInt("zt", 0).withBoolean("beginComment", false).withInt("zan", 0).navigation();
        return started();
    }

    private static CommentDetailActivity openThread(Comment c) throws Exception {
        // The thread is keyed by the comment's realID, passed as reply_id together with its NewsID
        // and UserName.
        ARouter.getInstance().build("/comment/reply").withString("news_id", c.NewsID).withString("reply_id", c.realID)
                .withString("reply_username", c.UserName).withInt("zt", 0).withBoolean("beginComment", false).navigation();
        return started();
    }

    private static boolean waitFor(Activity a, String text) throws Exception {
        return AppHost.pump(() -> shows(a, text), 10000);
    }

    private static DialogFragment dialog(Activity a) {
        // The platform fragment manager is used, matching the android.app.DialogFragment cast; the
        // result is null while no fragment is added under the commentDialog tag.
        return (DialogFragment) a.getFragmentManager().findFragmentByTag("commentDialog");
    }

    /** Types into the open comment dialog and presses 发送. */
    private static void send(Activity a, String text) throws Exception {
        // pump(50) lets the dialog opened by the last click be added before the assertion requires
        // it to be showing.
        AppHost.pump(50);
        DialogFragment d = dialog(a);
        assertTrue("comment dialog open", d != null && d.getDialog() != null && d.getDialog().isShowing());
        View root = d.getDialog().getWindow().getDecorView();
        ((EditText) find(root, EditText.class)).setText(text);
        // Toasts are cleared before the click, so lastToast afterwards belongs to this send.
        ShadowToast.reset();
        // The first Button found in the dialog's view tree is taken to be 发送.
        find(root, Button.class).performClick();
        AppHost.pump(100);
    }

    @SuppressWarnings("unchecked")
    private static List<Comment> rows(Activity a) {
        return ((BaseQuickAdapter<Comment, ?>) ((RecyclerView) a.findViewById(R.id.comment_recyclerview)).getAdapter()).getData();
    }

    private static Comment row(Activity a, String content) {
        // Matches Content exactly and returns the first such comment; the AssertionError makes a
        // missing row fail the test with its text.
        for (Comment c : rows(a)) if (content.equals(c.Content)) return c;
        throw new AssertionError(content + " not listed");
    }

    @Test
    public void postedCommentShowsInTheArticlesList() throws Exception {
        AppHost.login();
        final CommentActivity a = openComments("1001", "春耕");
        assertTrue("list", AppHost.pump(() -> !rows(a).isEmpty(), 10000));

        a.findViewById(R.id.btn_pinglun).performClick();
        // Both the blank text and " 好 " are refused, each with its own toast, before the third
        // text is sent.
        send(a, "   ");
        assertEquals("评论内容不能为空", lastToast());
        send(a, " 好 ");
        assertEquals("评论内容太短了", lastToast());
        send(a, "文章写得很好");
        assertTrue("posted", waitFor(a, "文章写得很好"));
        assertEquals("评论成功", lastToast());
        // The new comment is expected at the top of the list, at index 0.
        assertEquals("文章写得很好", rows(a).get(0).Content);
        assertTrue("the bar to write the next comment is back", AppHost.pump(() -> a.findViewById(R.id.btn_pinglun).isShown(), 2000));
        Screens.show("comment-posted", a.getWindow().getDecorView());
    }

    @Test
    public void serverAuthAnswersLeadToLoginOrPhoneBinding() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // nobody logged in: the server answers 20000
        CommentActivity a = openComments("1004", "新闻");
        // Nobody is logged in, as this test does not call AppHost.login. Waiting for 写评论… ensures
        // the screen has loaded before the dialog is opened.
        assertTrue(waitFor(a, "写评论…"));
        a.findViewById(R.id.btn_pinglun).performClick();
        send(a, "没登录也想评论");
        // peek leaves the intent in place and get then takes it, so the next wait only sees a
        // later start.
        assertTrue("login opens", AppHost.pump(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", lastToast());

        // a login the server no longer knows: 10001 clears it
        userInfo().edit().putString("uid", "1").putString("oauth_token", "expired-token").commit();
        // After the server's answer to the expired token, the uid must be gone or empty, and the
        // refused comment must not be listed.
        send(a, "登录过期了还想评论");
        assertTrue("login opens", AppHost.pump(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", userInfo().getString("uid", ""));
        assertFalse(shows(a, "登录过期了还想评论"));

        // the seed account without a phone: the server asks for a bound phone
        String token = new JSONObject(AppHost.http("POST", "/api/user/public/login", "username=nophone2&password=112233", null))
                .getJSONObject("data").getString("token");
        // The login is done over HTTP as the seed account without a phone. Its uid 4 and token are
        // stored, so the app's next post goes out as that account.
        userInfo().edit().putString("uid", "4").putString("oauth_token", token).commit();
        send(a, "还没绑手机也想评论");
        assertTrue("phone binding opens", AppHost.pump(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertFalse(shows(a, "还没绑手机也想评论"));
        // started() builds the screen the app opened for the phone, and
        // LoginActivityTest.bindPhone binds the number there before the same dialog posts again.
        LoginActivityTest.bindPhone(started(), "13900000909");
        send(a, "绑了手机再评论");
        assertTrue("posted", waitFor(a, "绑了手机再评论"));
    }

    @Test
    public void replyShowsInTheCommentsThread() throws Exception {
        AppHost.login();
        CommentActivity a = openComments("1002", "夜景");
        assertTrue(waitFor(a, "夜景太美了，周末去打卡。"));
        Comment c = row(a, "夜景太美了，周末去打卡。");
        RecyclerView rv = a.findViewById(R.id.comment_recyclerview);
        // indexOf gives the comment's place in the adapter data, used as its adapter position to
        // reach its reply button, which opens the dialog addressed to it.
        rv.findViewHolderForAdapterPosition(rows(a).indexOf(c)).itemView.findViewById(R.id.comment_reply).performClick();
        send(a, "一起去");
        // Success is judged by the 回复成功 toast alone, which is polled until it appears.
        assertTrue("replied", AppHost.pump(() -> "回复成功".equals(lastToast()), 5000));

        final CommentDetailActivity thread = openThread(c);
        // In the thread a reply reads 回复, the replied-to user, a full-width colon, then the text.
        assertTrue("thread", waitFor(thread, "回复 湘江读者：一起去"));
        assertEquals("夜景太美了，周末去打卡。", ((TextView) thread.findViewById(R.id.lv_Item_Content)).getText().toString());
        thread.findViewById(R.id.btn_pinglun).performClick();
        send(thread, "   ");
        assertEquals("评论内容不能为空", lastToast());
        send(thread, " 好");
        assertEquals("评论内容太短了", lastToast());
        send(thread, "同去同去");
        assertTrue("reply in thread", waitFor(thread, "同去同去"));
        Screens.show("comment-thread", thread.getWindow().getDecorView());
    }

    @Test
    public void commentIsLikedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The comment is posted over HTTP with the token AppHost.login returns, so it exists
        // before the screen loads; its text is URL-encoded for the form body.
        AppHost.http("POST", "/api/user/comments", "object_id=1005&content=" + java.net.URLEncoder.encode("值得点赞的评论", "UTF-8"), AppHost.login());
        CommentActivity a = openComments("1005", "新闻");
        assertTrue(waitFor(a, "值得点赞的评论"));
        Comment c = row(a, "值得点赞的评论");
        final CommentDetailActivity thread = openThread(c);
        assertTrue(waitFor(thread, "值得点赞的评论"));
        final TextView count = thread.findViewById(R.id.lv_Item_likes_count);
        // A freshly posted comment starts with 0 likes.
        assertEquals("0", count.getText().toString());

        thread.findViewById(R.id.comment_like_layout).performClick();
        assertTrue("liked", AppHost.pump(() -> "1".equals(count.getText().toString()), 5000));
        // After the like, the flipper shows child 1.
        assertEquals(1, ((ViewFlipper) thread.findViewById(R.id.comment_like_vf)).getDisplayedChild());
        thread.findViewById(R.id.comment_like_layout).performClick();
        // The second click must start no service, and after pump(300) the count must still read 1.
        assertNull("no second like is sent", shadowOf(app).peekNextStartedService());
        AppHost.pump(300);
        assertEquals("1", count.getText().toString());

        // the thread opened again shows the like as the server counted it
        final CommentDetailActivity again = openThread(c);
        assertTrue(waitFor(again, "值得点赞的评论"));
        assertEquals("1", ((TextView) again.findViewById(R.id.lv_Item_likes_count)).getText().toString());
        assertEquals(1, ((ViewFlipper) again.findViewById(R.id.comment_like_vf)).getDisplayedChild());
        // The server's own count is read from the reply endpoint under data.origial.upvote.
        String reply = AppHost.http("GET", "/comment/reply?page=1&type=0&id=" + c.realID, null, null);
        assertEquals(1, new JSONObject(reply).getJSONObject("data").getJSONObject("origial").getInt("upvote"));
    }

    @Test
    public void myCommentsListTheUsersCommentsUnderTheirArticles() throws Exception {
        String token = AppHost.login();
        JSONObject posted = new JSONObject(AppHost.http("POST", "/api/user/comments", "object_id=1003&content=" + java.net.URLEncoder.encode("我的第三条评论", "UTF-8"), token));
        // code 1 is asserted as the server's success answer to the post.
        assertEquals(1, posted.getInt("code"));
        // The article's title is read from the server and must appear in my comments list.
        String title = new JSONObject(AppHost.http("GET", "/api/portal/articles/1003", null, null)).getJSONObject("data").getString("post_title");

        ARouter.getInstance().build("/comment/my").navigation();
        final MyCommentActivity my = started();
        assertTrue("mine", waitFor(my, "我的第三条评论"));
        List<String> texts = Screens.show("comment-mine", my.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(title));
        // A comment that is not this user's must not appear in the list.
        assertFalse("only my comments", texts.contains("夜景太美了，周末去打卡。"));

        // the article's title opens the article
        RecyclerView rv = my.findViewById(R.id.comment_recyclerview);
        // Clicking the title area of my comment's row starts the article, and its newsID extra
        // must be 1003.
        rv.findViewHolderForAdapterPosition(rows(my).indexOf(row(my, "我的第三条评论"))).itemView.findViewById(R.id.item_comment_title_layout).performClick();
        AppHost.pump(100);
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1003", article.getStringExtra("newsID"));
    }
}
