/*
 * Opens the web page screen through /xhnnews/web, registers a local receiver for
 * SocialShareConfig's share start and finish actions, and calls ShareDialog.share2 as the page's
 * bridge would. It checks that the sheet's six share buttons are visible with their labels while
 * the favourite button is hidden. It then checks that WeChat closes the sheet, toasts 分享失败 and
 * broadcasts start then finish. Last, a second sheet's copy-link button must put the url on the
 * clipboard with its toast.
 */
package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import cn.com.elrotor.mobile.host.AppHost;
import cn.com.elrotor.mobile.host.Screens;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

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

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Share: the share sheet offers 新浪微博, 微信, 朋友圈, QQ, QQ空间 and 复制链接; a platform share is
 * handed to Umeng, which reports its result to the sheet's listener (here no platform app is
 * installed); 复制链接 puts the link on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareDialogTest {

    @Before
    public void start() throws Exception {
        AppHost.startServer();
    }

    /**
     * isShown is true only when the view and every ancestor are visible and attached; an id absent
     * from the sheet makes findViewById return null, and this call then throws.
     */
    private static boolean shown(Dialog d, int id) {
        return d.findViewById(id).isShown();
    }

    @Test
    public void sheetSharesToAPlatformAndCopiesTheLink() throws Exception {
        ARouter.getInstance().build("/xhnnews/web").withString("url", ApiConfig.baseUrl + "/page/about")
                .withString("title", "关于我们").navigation();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        final List<String> events = new ArrayList<>();
        BroadcastReceiver r = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getAction());
            }
        };
        IntentFilter f = new IntentFilter(SocialShareConfig.ACTION_SHARE_START);
        f.addAction(SocialShareConfig.ACTION_SHARE_FINISH);
        // Registered on the page's context. LocalBroadcastManager.sendBroadcast delivers later
        // through the main looper, so events is read only after the pump.
        LocalBroadcastManager.getInstance(page).registerReceiver(r, f);

        // as the page's script asks through the bridge (beginShare)
        String url = "http://example.com/news/1001";
        ShareDialog.share2(page, "春耕", "春耕正当时", url, "");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        List<String> texts = Screens.show("share-sheet", sheet.getWindow().getDecorView());
        int[] platforms = {R.id.share_sina, R.id.share_wechat, R.id.share_wechatmoments, R.id.share_qq, R.id.share_qzone, R.id.share_copylink};
        for (int id : platforms) {
            // The failure message is the button's resource entry name, so a failing assertion
            // names the hidden button.
            assertTrue(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), shown(sheet, id));
        }
        for (String name : new String[]{"新浪微博", "微信", "朋友圈", "QQ", "QQ空间", "复制链接"}) {
            assertTrue(name + " in " + texts, texts.contains(name));
        }
        assertFalse(shown(sheet, R.id.shoucang));

        sheet.findViewById(R.id.share_wechat).performClick();
        // The click closes the sheet at once, before the pump lets any share result arrive.
        assertFalse(sheet.isShowing());
        AppHost.pump(200);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertEquals(java.util.Arrays.asList(SocialShareConfig.ACTION_SHARE_START, SocialShareConfig.ACTION_SHARE_FINISH), events);

        // A new sheet is needed because the first one closed; getLatestDialog now returns the new
        // one.
        ShareDialog.share2(page, "春耕", "春耕正当时", url, "");
        ShadowDialog.getLatestDialog().findViewById(R.id.share_copylink).performClick();
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制链接成功，可以粘贴内容到您需要的地方了", ShadowToast.getTextOfLatestToast());
    }
}
