package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Replacement for the missing sign-in helper: starts the Umeng authorization of a platform; the
 * result goes to the caller's listener.
 */
public class SocialAuthHelper {
	public static void authorize(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		UMShareAPI.get(activity).doOauthVerify(activity, platform, listener);
	}
}
