/*
 * Tests of UserManagerActivity and the screens it opens. Most tests start from an account
 * registered over AppHost.http and logged in through LoginActivityTest's helpers, whose setup and
 * cleanup run around each test. Outcomes are checked in three places: the screen's views, the
 * stored user preferences from user(), and the server profile read with the stored oauth_token.
 * MediaStoreFiles is registered under MediaStore's authority for the avatar test, mapping numeric
 * ids to file paths so gallery picks and the camera's output URI resolve to files the test writes.
 * The WeChat test sets umeng.auth.WEIXIN.* system properties before each bind attempt, and the
 * outcome follows the uid set.
 */
package cn.com.elrotor.loginutil.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static cn.com.elrotor.loginutil.activity.LoginActivityTest.*;
import static cn.com.elrotor.mobile.host.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screen of a logged-in user against the replacement server: nickname and avatar
 * (gallery and camera), change the password, link a WeChat account, log out, and binding a
 * phone from the 绑定手机号 link.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserManagerActivityTest {

    @Before
    public void start() throws Exception {
        new LoginActivityTest().start();
    }

    @After
    public void closeScreens() throws Exception {
        new LoginActivityTest().closeScreens();
    }

    /** A new account made on the server, logged in on the login screen; its user screen once loaded. */
    private static UserManagerActivity loggedIn(String phone) throws Exception {
        // Registers with a fresh SMS code and password abc123, and every later login in this class
        // relies on that password.
        String sent = new JSONObject(AppHost.http("POST", "/api/user/verification_code/send", "type=1&mobile=" + phone, null)).getString("msg");
        AppHost.http("POST", "/api/user/public/register", "mobile=" + phone + "&password=abc123&verification_code=" + smsCode(sent), null);
        assertTrue(logIn(phone, "abc123").isFinishing());
        // 我的 → the avatar of a logged-in user
        UserManagerActivity a = open(UserManagerActivity.class, new Intent());
        TextView nickname = a.findViewById(R.id.tv_user_nickname);
        // A new account's nickname is 用户 plus the number's last four digits:
        // 13900000501.substring(7) is 0501, giving 用户0501. The wait of up to 10000 covers the
        // profile load.
        assertTrue(AppHost.pump(() -> nickname.getText().toString().equals("用户" + phone.substring(7)), 10000));
        return a;
    }

    private static JSONObject serverUser() throws Exception {
        // Uses the stored token, or an empty string when none is stored, and returns the
        // response's data object.
        return new JSONObject(AppHost.http("GET", "/api/user/profile/userinfo", null, user().getString("oauth_token", ""))).getJSONObject("data");
    }

    /** The device's media store as the gallery and the camera use it: a content id for a file path. */
    public static class MediaStoreFiles extends ContentProvider {
        /**
         * Static and never cleared, so ids put by one test stay for later ones. Keys are strings,
         * because ids come from URI path segments.
         */
        static final Map<String, String> paths = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Answers any query with one row holding the URI's last segment as _id and the mapped
            // path as _data. An unknown id gives a null _data.
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "_data"});
            c.addRow(new Object[]{uri.getLastPathSegment(), paths.get(uri.getLastPathSegment())});
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The next id is the map's size plus one. In the avatar test, after ids 78 and 77 are
            // put, the camera's insert gets id 3.
            String id = String.valueOf(paths.size() + 1);
            // Records the DATA path the caller asked for, so the test can later write the photo at
            // that path.
            paths.put(id, values.getAsString(MediaStore.Images.Media.DATA));
            return Uri.withAppendedPath(uri, id);
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports image/png, whatever file it maps to.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void writePhoto(String path, int color) throws Exception {
        // Creates the parent directories, then writes a 64 × 48 bitmap filled with one colour as
        // JPEG at quality 90.
        new File(path).getParentFile().mkdirs();
        Bitmap bm = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        try (OutputStream out = new FileOutputStream(path)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps the avatar and picks an entry of the sheet; returns the request the app starts. */
    private static ShadowActivity.IntentForResult pick(UserManagerActivity a, String entry) {
        // Taps the avatar, then the sheet entry with the given text. The sheet must close, and the
        // start the app queued is returned so the caller can answer it with receiveResult.
        a.findViewById(R.id.im_avatar).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        text(sheet.getWindow().getDecorView(), entry).performClick();
        assertFalse(sheet.isShowing());
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void aChangedNicknameComesBackFromTheServer() throws Exception {
        UserManagerActivity a = loggedIn("13900000501");
        View save = a.findViewById(R.id.tv_top_right_btn);
        EditText edit = a.findViewById(R.id.et_user_nickname);
        a.findViewById(R.id.tv_user_nickname).performClick();
        assertEquals(View.VISIBLE, edit.getVisibility());
        // While the text equals the current name, save is hidden. Clearing the text makes it a
        // different name, so save appears and the empty name is refused.
        assertNotEquals("saving is offered only for another name", View.VISIBLE, save.getVisibility());
        edit.setText("");
        assertEquals(View.VISIBLE, save.getVisibility());
        assertEquals("昵称不能为空", toastAfterClick(save));

        edit.setText("湘江新人");
        assertEquals("修改昵称成功！", toastAfterClick(save));
        assertEquals("湘江新人", serverUser().getString("user_nickname"));
        // The server has the new name at once, but the stored username catches up later, so this
        // waits up to 10000.
        assertTrue("stored as the server has it", AppHost.pump(() -> "湘江新人".equals(user().getString("username", "")), 10000));
        TextView shown = a.findViewById(R.id.tv_user_nickname);
        assertEquals("湘江新人", shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());
    }

    @Test
    public void anAvatarFromTheGalleryOrTheCameraIsUploadedAndKept() throws Exception {
        Robolectric.setupContentProvider(MediaStoreFiles.class, MediaStore.AUTHORITY);
        // External storage is marked mounted before the avatar picks begin.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserManagerActivity a = loggedIn("13900000502");

        // a picked file that is no photo is refused with a word, and the avatar stays
        File note = new File(a.getFilesDir(), "note.jpg");
        java.nio.file.Files.write(note.toPath(), "no photo".getBytes());
        MediaStoreFiles.paths.put("78", note.getPath());
        String none = user().getString("photo", "");
        shadowOf(a).receiveResult(pick(a, "选择照片").intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "78")));
        assertTrue("refused", AppHost.pump(() -> "设置头像失败!".equals(Screens.lastToast()), 5000));
        // The stored photo must be unchanged after the refusal.
        assertEquals(none, user().getString("photo", ""));

        File picked = new File(a.getFilesDir(), "gallery.jpg");
        writePhoto(picked.getPath(), 0xFF3366AA);
        MediaStoreFiles.paths.put("77", picked.getPath());
        ShadowActivity.IntentForResult gallery = pick(a, "选择照片");
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        String before = user().getString("photo", "");
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "77")));
        // Waits up to 20000 for the stored photo URL to change. The new URL must point under
        // /uploads/ and equal the server's avatar.
        assertTrue("uploaded", AppHost.pump(() -> !before.equals(user().getString("photo", "")), 20000));
        String first = user().getString("photo", "");
        assertTrue(first, first.contains("/uploads/"));
        assertEquals(first, serverUser().getString("avatar"));

        ShadowActivity.IntentForResult camera = pick(a, "使用相机拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The app inserted into MediaStoreFiles to get this output URI, so its last segment is a
        // key in paths. The photo is written there, as a camera would, and the result carries no
        // data intent.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(MediaStoreFiles.paths.get(output.getLastPathSegment()), 0xFFAA6633);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue("uploaded", AppHost.pump(() -> !first.equals(user().getString("photo", "")), 20000));
        assertEquals(user().getString("photo", ""), serverUser().getString("avatar"));
    }

    @Test
    public void passwordChangeRulesThenTheNewPasswordLogsIn() throws Exception {
        UserManagerActivity manager = loggedIn("13900000503");
        manager.findViewById(R.id.reset_pw_layout).performClick();
        PasswordModifyActivity a = (PasswordModifyActivity) openNext();
        EditText old = a.findViewById(R.id.activity_pwd_modify_old_et), fresh = a.findViewById(R.id.activity_pwd_modify_new1_et);
        View ok = a.findViewById(R.id.activity_pwd_modify_ok_btn);
        // The screen checks, in order: an empty old password, then an empty new one, then a new
        // one under six characters. Only then does the server answer that abc124 is wrong.
        assertEquals("当前密码不能为空", toastAfterClick(ok));
        old.setText("abc124");
        assertEquals("新密码不能为空", toastAfterClick(ok));
        fresh.setText("xyz12");
        assertEquals("新密码不能少于6位", toastAfterClick(ok));
        fresh.setText("xyz123");
        assertEquals("原密码错误", toastAfterClick(ok));
        assertFalse(a.isFinishing());
        old.setText("abc123");
        assertEquals("密码修改成功！", toastAfterClick(ok));
        assertTrue(a.isFinishing());

        // Signs out locally. The old password must now fail and the new one must finish the login
        // screen.
        user().edit().clear().commit();
        assertFalse(logIn("13900000503", "abc123").isFinishing());
        assertTrue(logIn("13900000503", "xyz123").isFinishing());
    }

    @Test
    public void linkingAWeChatAccountShowsItBoundAndItSignsIn() throws Exception {
        UserManagerActivity manager = loggedIn("13900000504");
        // Kept so the later WeChat sign-in can be checked to land on this same user.
        String uid = user().getString("uid", "");
        manager.findViewById(R.id.third_login_layout).performClick();
        RelationThirdLoginActivity a = (RelationThirdLoginActivity) openNext();
        TextView wx = a.findViewById(R.id.tv_bundle_wx);
        assertEquals("未绑定", wx.getText().toString());

        // a WeChat account that another user holds is refused
        System.setProperty("umeng.auth.WEIXIN.uid", "wx-openid-test");
        assertEquals("该账号已绑定其他用户", toastAfterClick(a.findViewById(R.id.bundle_wx_layout)));
        assertEquals("未绑定", wx.getText().toString());

        System.setProperty("umeng.auth.WEIXIN.uid", "wx-open-504");
        System.setProperty("umeng.auth.WEIXIN.name", "微信504");
        System.setProperty("umeng.auth.WEIXIN.icon", "http://127.0.0.1/wx504.png");
        assertEquals("绑定成功！", toastAfterClick(a.findViewById(R.id.bundle_wx_layout)));
        assertTrue(AppHost.pump(() -> "已绑定".equals(wx.getText().toString()), 10000));
        // A successful bind sets the stored wechat flag to 1.
        assertEquals("1", user().getString("wechat", ""));

        // signed out, the linked WeChat account signs in as this user
        user().edit().clear().commit();
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.login_weixin).performClick();
        // With no stored user, the WeChat button signs in through the linked account, and the
        // stored uid must match the one kept above.
        assertTrue("signed in", AppHost.pump(login::isFinishing, 10000));
        assertEquals(uid, user().getString("uid", ""));
    }

    @Test
    public void anAccountWithoutAPhoneBindsOneFromTheLink() throws Exception {
        // Logging in as nophone3 does not finish the login screen, because the login opens a
        // binding screen instead.
        assertFalse(logIn("nophone3", "112233").isFinishing());
        openNext(); // the binding screen the login opens stays up
        UserManagerActivity a = open(UserManagerActivity.class, new Intent());
        TextView link = a.findViewById(R.id.tv_bind_user_phonenum), phone = a.findViewById(R.id.tv_user_phonenum);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        // bindPhone fills and submits the binding screen opened from the link. The server's
        // profile must then show the number.
        bindPhone((BandlePhone) openNext(), "13900000506");
        assertEquals("13900000506", serverUser().getString("mobile"));
        // The phone view appears once the profile reloads, and the bind link is then hidden.
        assertTrue(AppHost.pump(() -> phone.getVisibility() == View.VISIBLE, 10000));
        assertEquals("13900000506", phone.getText().toString());
        assertEquals(View.GONE, link.getVisibility());
    }

    @Test
    public void loggingOutForgetsTheUserHereAndOnTheServer() throws Exception {
        UserManagerActivity a = loggedIn("13900000505");
        // Kept before logout so the server can be asked about this token afterwards.
        String token = user().getString("oauth_token", "");
        a.findViewById(R.id.loginout_btn).performClick();
        assertTrue("closed", AppHost.pump(a::isFinishing, 10000));
        assertEquals("", user().getString("uid", ""));
        assertEquals("", user().getString("oauth_token", ""));
        // Asked with the old token, the profile call now answers code 0, while uid and token are
        // cleared locally.
        assertEquals(0, new JSONObject(AppHost.http("GET", "/api/user/profile/userinfo", null, token)).getInt("code"));
    }
}
