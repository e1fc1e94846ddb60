/*
 * Covers the xiangwen write flow. A type screen, reached from a channel tab or from the personal
 * centre, starts WriteActivity for a result, and the type screen acts on that result afterwards.
 * The first test posts a complaint with a large photo and then finds it in three places: my
 * topics, the server's list for this device (with the photo decoded at full size), and the list
 * screen. The second walks each type's field checks and the nine-photo cap, then posts a
 * suggestion with only content and phone. Photos always go through pick's grid, action sheet and
 * intermediate picker path.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.elrotor.loginutil.activity.PersonalCenterFragment;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.widget.ActionSheetDialog;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.xhnnews.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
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
import static cn.com.elrotor.mobile.host.Screens.shows;
import static cn.com.elrotor.mobile.host.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing a xiangwen post: a complaint with a photo from the channel's write button, stored
 * by the server and shown in my topics and the list; the form's checks for each type, from
 * 我的 → 我要爆料.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WriteActivityTest {

    /**
     * Before each test the server is started and permissions are granted, ahead of any activity
     * being built.
     */
    @Before
    public void start() throws Exception {
        AppHost.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Sends a form-encoded POST and returns the whole response body. The \A delimiter makes
     * Scanner read to the end of the stream as one token. An HTTP error status makes
     * getInputStream throw, which fails the test.
     */
    private static String post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.getBytes("UTF-8"));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** Shows fragment in an activity of its own, as its tab does. */
    private static FragmentActivity host(Fragment fragment) {
        // commitNow attaches the fragment synchronously, so its views can be found as soon as this
        // returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * Kept from the latest chooseType so the WriteActivity's result can be delivered back to the
     * type screen with the same request intent.
     */
    private Intent writeIntent;

    /**
     * Clicking a type starts WriteActivity for a result. The form is built from that exact intent,
     * so whatever the click put in it decides the form's labels and checks.
     */
    private WriteActivity chooseType(Activity typeSelect, int typeId) {
        typeSelect.findViewById(typeId).performClick();
        writeIntent = shadowOf(typeSelect).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(WriteActivity.class, writeIntent).setup().get();
    }

    /** Picks photos through the grid's add tile and the gallery; returns the grid. */
    private static GridView pick(WriteActivity w, Uri... photos) throws Exception {
        // The add tile is the last one while it is present, so clicking position count−1 opens the
        // action sheet.
        GridView grid = w.findViewById(R.id.publish_gridview);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择照片").performClick();
        Intent pickIntent = shadowOf(w).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(Class.forName(pickIntent.getComponent().getClassName()).asSubclass(Activity.class), pickIntent).setup().get();
        ShadowActivity.IntentForResult getContent = shadowOf(picker).getNextStartedActivityForResult();
        // The reply carries the first photo as data and every photo in ClipData, as a multi-select
        // gallery answers. With one photo the clip holds just that item.
        Intent result = new Intent().setData(photos[0]);
        ClipData clip = ClipData.newRawUri("", photos[0]);
        for (int i = 1; i < photos.length; i++) clip.addItem(new ClipData.Item(photos[i]));
        result.setClipData(clip);
        shadowOf(picker).receiveResult(getContent.intent, Activity.RESULT_OK, result);
        AppHost.pump(100);
        return grid;
    }

    private static void submit(WriteActivity w) throws Exception {
        ShadowToast.reset();
        w.findViewById(R.id.publish_ok).performClick();
        AppHost.pump(100);
    }

    @Test
    public void complaintWithPhotoShowsInMyTopicsAndTheList() throws Exception {
        // The write button of this channel tab opens the type screen, and choosing the complaint
        // type gives a form labelled 发布投诉.
        FragmentActivity home = XiangWenTest.channelTab(2638);
        home.findViewById(R.id.fragment_xiangwen_write).performClick();
        Activity typeSelect = AppHost.startNext(home);
        assertTrue(typeSelect instanceof TypeSelectActivity);
        WriteActivity w = chooseType(typeSelect, R.id.select_tousu);
        assertEquals("发布投诉", ((TextView) w.findViewById(R.id.publish_type)).getText().toString());

        ((EditText) w.findViewById(R.id.publish_title_et)).setText("公交站台雨棚破损漏雨");
        ((EditText) w.findViewById(R.id.publish_content_et)).setText("五一路公交站台雨棚破了一个大洞，下雨天候车的人都被淋湿。");
        ((EditText) w.findViewById(R.id.publish_name_et)).setText("周先生");
        ((EditText) w.findViewById(R.id.publish_tel_et)).setText("13912345678");

        // a photo of more than one chunk (100 KiB), through the gallery
        File img = new File(w.getFilesDir(), "station.png");
        Bitmap bm = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        // The fixed seed makes the random pixels the same on every run. Noise compresses poorly,
        // so the 600×800 PNG stays well above one 100 KiB chunk.
        Random r = new Random(7);
        for (int y = 0; y < 800; y++) for (int x = 0; x < 600; x++) bm.setPixel(x, y, 0xFF000000 | r.nextInt(0xFFFFFF));
        try (OutputStream out = new FileOutputStream(img)) { bm.compress(Bitmap.CompressFormat.PNG, 100, out); }
        GridView grid = pick(w, Uri.fromFile(img));
        assertEquals(2, grid.getAdapter().getCount());
        Screens.show("xiangwen-write", w.getWindow().getDecorView());

        submit(w);
        // Posting ends with the form finishing. The 30 s bound allows for the multi-chunk upload.
        assertTrue("posted", AppHost.pump(w::isFinishing, 30000));
        assertEquals("发布成功！", lastToast());

        // the type screen opens my xiangwen, whose topics list the complaint
        shadowOf(typeSelect).receiveResult(writeIntent, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
        // The type screen receives the form's result code and intent exactly as set. It then
        // finishes and opens XiangWenMyActivity, whose topics must show the new title within 10 s.
        assertTrue(typeSelect.isFinishing());
        final Activity my = AppHost.startNext(typeSelect);
        assertTrue(my instanceof XiangWenMyActivity);
        assertTrue("my topics", AppHost.pump(() -> shows(my, "公交站台雨棚破损漏雨"), 10000));
        Screens.show("xiangwen-my-topics", my.getWindow().getDecorView());

        // stored with its photo, whole
        JSONObject mine = new JSONObject(post(ApiConfig.decodedTsUrl, "op=myts&page=0&limit=10&device_id="
                + URLEncoder.encode(CommonHelper.getDeviceId(), "UTF-8"))).getJSONArray("data").getJSONObject(0);
        // Entry 0 of the server's myts list for this device id is taken as the complaint. Its
        // category must be 投诉, and its stored photo must decode at 600×800, which shows every
        // chunk arrived.
        assertEquals("投诉", mine.getString("cat_name"));
        String photo = mine.getJSONArray("imgs").getJSONObject(0).getString("url");
        try (InputStream in = new URL(photo).openStream()) {
            Bitmap stored = BitmapFactory.decodeStream(in);
            assertEquals(600, stored.getWidth());
            assertEquals(800, stored.getHeight());
        }

        // and in the list
        final XiangWenListActivity list = Robolectric.buildActivity(XiangWenListActivity.class).setup().get();
        // The public list screen must also show the title within 10 s.
        assertTrue("list", AppHost.pump(() -> XiangWenTest.titles(list, R.id.xiangwen_list_recyclerview).contains("公交站台雨棚破损漏雨"), 10000));
    }

    @Test
    public void formChecksEachTypeFromPersonalCenter() throws Exception {
        FragmentActivity mine = host(new PersonalCenterFragment());
        mine.findViewById(R.id.baoliao_layout).performClick();
        Activity typeSelect = AppHost.startNext(mine);
        assertTrue(typeSelect instanceof TypeSelectActivity);

        // complaint: phone, then title 5..20, content, name
        WriteActivity w = chooseType(typeSelect, R.id.select_tousu);
        EditText title = w.findViewById(R.id.publish_title_et), content = w.findViewById(R.id.publish_content_et),
                name = w.findViewById(R.id.publish_name_et), tel = w.findViewById(R.id.publish_tel_et);
        // The complaint form checks the phone first. Empty is refused with its own toast. The ten
        // digits 1391234567 and the 11-digit 23912345678, which starts with 2, are both refused,
        // while 13912345678 passes. Titles of 3 and 21 characters are refused. The padded
        // five-character title passes, so the next toast concerns the content. A name of a single
        // space counts as missing.
        tel.setText("");
        submit(w);
        assertEquals("电话号码不能为空！", lastToast());
        tel.setText("1391234567");
        submit(w);
        assertEquals("请填写正确的电话号码！", lastToast());
        tel.setText("23912345678");
        submit(w);
        assertEquals("请填写正确的电话号码！", lastToast());
        tel.setText("13912345678");
        title.setText("路灯坏");
        submit(w);
        assertEquals("请填写5~20个字的标题！", lastToast());
        title.setText("一二三四五六七八九十一二三四五六七八九十一");
        submit(w);
        assertEquals("请填写5~20个字的标题！", lastToast());
        title.setText("  一二三四五  ");
        submit(w);
        assertEquals("请填写投诉内容！", lastToast());
        content.setText("内容");
        name.setText(" ");
        submit(w);
        assertEquals("请填写您的姓名！", lastToast());

        // consult: no title, content required
        w = chooseType(typeSelect, R.id.select_zixun);
        // The consult form hides the title row altogether.
        assertEquals(View.GONE, w.findViewById(R.id.publish_title_layout).getVisibility());
        // at most nine photos: two, then ten more offered, leave nine and no add tile
        Bitmap bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Ten 8×8 PNGs are made. Picking two gives three tiles with the add tile. Offering all ten
        // more would make twelve, but the grid keeps nine and drops the add tile, so tile 8 is a
        // photo and clicking it opens no ActionSheetDialog.
        Uri[] photos = new Uri[10];
        for (int i = 0; i < photos.length; i++) {
            File f = new File(w.getFilesDir(), "p" + i + ".png");
            try (OutputStream out = new FileOutputStream(f)) { bm.compress(Bitmap.CompressFormat.PNG, 100, out); }
            photos[i] = Uri.fromFile(f);
        }
        assertEquals(3, pick(w, photos[0], photos[1]).getAdapter().getCount());
        GridView grid = pick(w, photos);
        assertEquals(9, grid.getAdapter().getCount());
        grid.performItemClick(null, 8, 0);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ActionSheetDialog); // the last tile is a photo: delete, not add
        ((EditText) w.findViewById(R.id.publish_tel_et)).setText("13912345678");
        // The phone is filled so the check gets past it, since the phone is checked before the
        // content.
        submit(w);
        assertEquals("请填写您要咨询的问题！", lastToast());

        // suggestion: content required; with it the post goes out without a title or name
        w = chooseType(typeSelect, R.id.select_jianyi);
        ((EditText) w.findViewById(R.id.publish_tel_et)).setText("13912345678");
        submit(w);
        assertEquals("请填写建议内容！", lastToast());
        ((EditText) w.findViewById(R.id.publish_content_et)).setText("建议在社区增设快递柜。");
        submit(w);
        // A final copy is needed because the lambda cannot capture w, which is reassigned above.
        final WriteActivity last = w;
        assertTrue("posted", AppHost.pump(last::isFinishing, 10000));
        assertEquals("发布成功！", lastToast());
    }
}
