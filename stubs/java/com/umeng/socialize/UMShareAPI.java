package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng's third-party sign-in service (the share SDK is not served). Sign-in hands the
 * app the identity set in this stand-in's settings, the system properties
 * umeng.auth.<platform>.uid, .name and .icon (platform as in SHARE_MEDIA, e.g.
 * umeng.auth.WEIXIN.uid), or fails as if the platform app were not installed when none is set.
 * Answers on the main looper.
 */
public class UMShareAPI {
    // Action codes the real SDK passes to UMAuthListener.
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    /** The identity set for the platform: the keys the platforms' profiles use. */
    private static Map<String, String> identity(SHARE_MEDIA platform) {
        String uid = System.getProperty("umeng.auth." + platform.name() + ".uid");
        if (uid == null || uid.isEmpty()) {
            return null;
        }
        String name = System.getProperty("umeng.auth." + platform.name() + ".name", uid);
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("id", uid);
        data.put("screen_name", name);
        data.put("name", name);
        data.put("profile_image_url", System.getProperty("umeng.auth." + platform.name() + ".icon", ""));
        data.put("accessToken", uid);
        return data;
    }

    private static void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> data = identity(platform);
        if (data == null) {
            notInstalled(platform, action, listener);
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notInstalled(platform, ACTION_DELETE, listener);
    }

    private static void notInstalled(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, action, new Throwable("not installed"));
            }
        });
    }
}
