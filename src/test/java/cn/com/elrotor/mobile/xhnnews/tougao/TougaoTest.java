/*
 * Drives the contribution screens in Robolectric against the local server that AppHost starts for
 * the class. Before each test the app is granted the runtime permissions the form uses, and a
 * login supplies the token for direct HTTP reads. The first test walks the submit form's checks in
 * order, then sets a channel and one gallery photo, submits, and finds the tip both in the
 * my-contributions screen and in the server's API, read through NewsListLoader. The other tests
 * cover the location picker filling the form and a cancelled login closing it.
 */
package cn.com.elrotor.mobile.xhnnews.tougao;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.baidumap.BaiduLocationActivity;
import cn.com.elrotor.mobile.baidumap.LocationRvAdapter;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;
import cn.com.elrotor.mobile.xhnnews.list.loader.NewsListLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.com.elrotor.mobile.host.Screens.lastToast;
import static cn.com.elrotor.mobile.host.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Contributing (submit a tip, pick a location, my contributions) against the
 * replacement server: the form's rules, a tip with one photo stored as unreviewed and listed in my
 * contributions, a picked place filling the form, and a refused login closing the form.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TougaoTest {

    /**
     * Runs once before the first test of the class, unlike the login below, which runs before
     * every test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer();
    }

    /**
     * Token from the latest login, passed to AppHost.http when a test reads the server's article
     * API directly.
     */
    private String token;

    /**
     * Permissions are granted before any activity is built, so the form already holds phone,
     * location, camera and storage access. The login is why openForm finds no login screen
     * requested.
     */
    @Before
    public void login() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        token = AppHost.login();
    }

    /**
     * Builds the submit form and asserts it asked for no login. It returns only after the type
     * flipper shows child 1, which the message ties to the channels having loaded. A load slower
     * than 10 s fails the test.
     */
    private TouGaoSubmitActivity openForm() throws Exception {
        final TouGaoSubmitActivity a = Robolectric.buildActivity(TouGaoSubmitActivity.class).setup().get();
        // logged in: no login screen is asked for
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        final ViewFlipper vf = a.findViewById(R.id.vf_type);
        assertTrue("channels load", AppHost.pump(() -> vf.getDisplayedChild() == 1, 10000));
        return a;
    }

    /**
     * Clearing toasts first makes lastToast report only what this click raised. The 200 ms pump
     * gives the form time to react.
     */
    private void submit(Activity a) throws Exception {
        ShadowToast.reset();
        a.findViewById(R.id.btn_tougao_sub).performClick();
        AppHost.pump(200);
    }

    @Test
    public void formRulesAndSubmittedTipShowsInMyContributionsAsUnreviewed() throws Exception {
        final TouGaoSubmitActivity a = openForm();
        // The name and phone fields arrive filled with the account that AppHost.login signed in.
        assertEquals("测试用户", ((EditText) a.findViewById(R.id.xiangying_submit_name_et)).getText().toString());
        assertEquals("13800000001", ((EditText) a.findViewById(R.id.xiangying_submit_tel_et)).getText().toString());
        EditText title = a.findViewById(R.id.xiangying_submit_title_et);
        EditText content = a.findViewById(R.id.xiangying_submit_content_et);
        title.requestFocus();

        // Each invalid submit raises one toast, checked in a fixed order: title, then content,
        // then channel. A 21-character title gets the same title toast as an empty one, while the
        // 7-character title that follows passes on to the content check.
        submit(a);
        assertEquals("请填写投稿标题！", lastToast());
        title.setText("123456789012345678901");
        submit(a);
        assertEquals("请填写投稿标题！", lastToast());
        title.setText("我的第一条爆料");
        submit(a);
        assertEquals("请填写投稿内容！", lastToast());
        content.setText("小区门口的路灯坏了一个星期。");
        submit(a);
        assertEquals("请选择投稿栏目！", lastToast());

        // discarding edits asks first
        a.findViewById(R.id.xiangying_submit_back).performClick();
        // With text in the fields, back shows a confirmation dialog and the form keeps running.
        // Choosing 否 dismisses the dialog, so the rest of the test still uses the same form.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(a.isFinishing());
        assertNotNull(text(ask.getWindow().getDecorView(), "否"));
        text(ask.getWindow().getDecorView(), "否").performClick();
        AppHost.pump(100);

        // channel
        TextView channel = a.findViewById(R.id.xiangying_submit_channel_tv);
        // The channel field opens a popup list. Clicking its first row must replace the 请选择栏目
        // placeholder with a channel name.
        channel.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.xiangying_spinner_listview);
        assertTrue(list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        String channelName = channel.getText().toString();
        assertNotEquals("请选择栏目", channelName);

        // one photo through the gallery
        File img = new File(a.getFilesDir(), "pick.png");
        Bitmap bm = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xFF3366AA);
        try (OutputStream out = new FileOutputStream(img)) { bm.compress(Bitmap.CompressFormat.PNG, 100, out); }
        GridView grid = a.findViewById(R.id.xiangying_submit_gridview);
        // Tapping tile 0, the add tile while no photo is chosen, opens an action sheet. Its 选择照片
        // entry starts an intermediate picker activity. The test builds that activity from the
        // same intent and answers the picker's own content request with the PNG's URI.
        grid.performItemClick(null, 0, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        text(sheet.getWindow().getDecorView(), "选择照片").performClick();
        Intent pickIntent = shadowOf(a).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(Class.forName(pickIntent.getComponent().getClassName()).asSubclass(Activity.class), pickIntent).setup().get();
        ShadowActivity.IntentForResult getContent = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(getContent.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        AppHost.pump(100);
        assertEquals(2, grid.getAdapter().getCount()); // the photo and the add tile
        Screens.show("tougao-form", a.getWindow().getDecorView());

        submit(a);
        // A successful submit ends with the form finishing. The 20 s bound leaves room for the
        // photo upload.
        assertTrue("upload ends", AppHost.pump(() -> a.isFinishing(), 20000));
        assertEquals("投稿成功，请等待审核", lastToast());

        // my contributions (我的 → 我的投稿)
        final TougaoMyActivity my = Robolectric.buildActivity(TougaoMyActivity.class).setup().get();
        // A freshly built my-contributions screen must show the new title together with the 未审核
        // label.
        assertTrue("my list", AppHost.pump(() -> Screens.texts(my.getWindow().getDecorView()).contains("我的第一条爆料")
                && Screens.texts(my.getWindow().getDecorView()).contains("未审核"), 10000));
        Screens.show("tougao-my", my.getWindow().getDecorView());

        // the server's reply read with the app's parser for column 99999
        String res = AppHost.http("GET", "/api/portal/articles/my?category_id=99999&limit=10&page=1", null, token);
        // The same list is read raw from the server with the saved token, and entry 0 is taken as
        // the tip just posted. It is parsed as the app parses recycled news under TOUGAO_CLASS_ID.
        // The checks are the title, post_status 0, delete_time 0, and a tnum of 1 in the article
        // detail.
        JSONArray items = new JSONObject(res).getJSONObject("data").getJSONArray("list");
        News_list first = NewsListLoader.parseRecycledNews(items.getJSONObject(0), News_list.TOUGAO_CLASS_ID);
        assertEquals("我的第一条爆料", first.title);
        assertEquals(0, first.post_status);
        assertEquals(0, first.delete_time);
        String detail = AppHost.http("GET", "/api/portal/articles/" + first.newsID, null, token);
        assertEquals(1, new JSONObject(detail).getJSONObject("data").getInt("tnum"));
    }

    @Test
    public void pickedPlaceFillsTheFormsLocation() throws Exception {
        // The location area starts BaiduLocationActivity for a result, and the test builds that
        // screen from the same intent.
        TouGaoSubmitActivity a = openForm();
        a.findViewById(R.id.location_vf).performClick();
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BaiduLocationActivity.class.getName(), open.intent.getComponent().getClassName());
        BaiduLocationActivity loc = Robolectric.buildActivity(BaiduLocationActivity.class, open.intent).setup().get();
        final RecyclerView rv = loc.findViewById(cn.com.elrotor.mobile.baidumap.R.id.locationRecyclerView);
        // Rows 0 and 1 are fixed entries, 不选择地址 and the city, so the wait is for at least three
        // rows with row 2 laid out. Row 2 is the first real place and the one clicked.
        assertTrue("places", AppHost.pump(() -> rv.getAdapter().getItemCount() > 2 && rv.findViewHolderForAdapterPosition(2) != null, 5000));
        LocationRvAdapter adapter = (LocationRvAdapter) rv.getAdapter();
        assertEquals("不选择地址", adapter.getData().get(0).name);
        assertEquals("湖南省长沙市", adapter.getData().get(1).name);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppHost.pump(300);
        assertEquals(2, adapter.getSelectedPosition());
        Screens.show("baidu-location", loc.getWindow().getDecorView());
        String name = adapter.getData().get(2).name, address = adapter.getData().get(2).address;
        // The confirm button finishes the picker with RESULT_OK and the chosen row's name as an
        // extra. Handing that result to the form must show the row's name and address and switch
        // the location flipper to child 1.
        loc.findViewById(cn.com.elrotor.mobile.baidumap.R.id.common_right).performClick();
        assertTrue(loc.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(loc).getResultCode());
        Intent result = shadowOf(loc).getResultIntent();
        assertEquals(name, result.getStringExtra("name"));
        shadowOf(a).receiveResult(open.intent, Activity.RESULT_OK, result);
        assertEquals(name, ((TextView) a.findViewById(R.id.location_name)).getText().toString());
        assertEquals(address, ((TextView) a.findViewById(R.id.location_address)).getText().toString());
        assertEquals(1, ((ViewFlipper) a.findViewById(R.id.location_vf)).getDisplayedChild());
    }

    @Test
    public void cancellingLoginClosesTheForm() throws Exception {
        // Clearing USERINFO logs the app out, so the new form immediately requests LoginActivity
        // for a result with isCallBack set. A RESULT_CANCELED reply must finish the form.
        RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().clear().commit();
        TouGaoSubmitActivity a = Robolectric.buildActivity(TouGaoSubmitActivity.class).setup().get();
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("cn.com.elrotor.loginutil.activity.LoginActivity", login.intent.getComponent().getClassName());
        assertTrue(login.intent.getBooleanExtra("isCallBack", false));
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
    }
}
