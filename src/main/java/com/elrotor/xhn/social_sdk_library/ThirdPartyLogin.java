/*
 * Fetches a user's profile from WeChat, QQ or Weibo through UMShareAPI.getPlatformInfo and passes
 * the id, avatar URL and screen name to a ThirdPartyLoginCallback. fetchUserInfo stores the
 * callback in a static field. The completion handler then picks a per-platform parser that reads
 * that field, so one request at a time is expected. Each parser tags its result with a short
 * platform code.
 */
package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdPartyLogin {
	/**
	 * Shared by all calls: a second fetchUserInfo before the first completes makes the first
	 * result go to the second callback.
	 */
	static ThirdPartyLoginCallback callback;
	public static void fetchUserInfo(Activity context,
			SHARE_MEDIA platform, ThirdPartyLoginCallback loginCallback) {
		callback = loginCallback;
		UMShareAPI.get(context).getPlatformInfo(context, platform,
				new UMAuthListener() {
			@Override
            public void onStart(SHARE_MEDIA share_media) {

            }

			@Override
			public void onComplete(SHARE_MEDIA platform, int action,
					Map<String, String> data) {
				// Any other platform completes silently, without reaching the callback.
				if (platform == SHARE_MEDIA.WEIXIN) {
					ThirdPartyLogin.handleWeChatInfo(data);
				} else if (platform == SHARE_MEDIA.QQ) {
					ThirdPartyLogin.handleQqInfo(data);
				} else if (platform == SHARE_MEDIA.SINA) {
					ThirdPartyLogin.handleWeiboInfo(data);
				}
			}

			// Errors show a message but never reach the callback.
			@Override
			public void onError(SHARE_MEDIA platform, int action, Throwable t) {
				Toast.makeText(context, "获取第三方登陆信息失败", Toast.LENGTH_SHORT)
						.show();
			}

			// A cancel, like an error, ends with a toast only.
			@Override
			public void onCancel(SHARE_MEDIA platform, int action) {
				Toast.makeText(context, "关闭获取第三方登陆信息", Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	public static void handleWeChatInfo(Map<String, String> response) {
		String openId = "";
		String profileImgPath = "";
		String name = "";
		// A missing key leaves its field as an empty string. For example, a map holding only
		// screen_name gives the callback an empty openId and an empty avatar path.
		for (String key : response.keySet()) {
			String value = response.get(key);
			if (key.equals("openid")) {
				openId = value;
			}
			if (key.equals("profile_image_url")) {
				profileImgPath = value;
			}
			if (key.equals("screen_name")) {
				name = value;
			}
		}
		if(callback != null)
			callback.onLoginSuccess(openId,profileImgPath,name,"wx");
	}

	public static void handleQqInfo(Map<String, String> response) {
		String openId = "";
		String profileImgPath = "";
		String name = "";
		for (String key : response.keySet()) {
			String value = response.get(key);
			if (key.equals("openid")) {
				openId = value;
			}
			if (key.equals("profile_image_url")) {
				profileImgPath = value;
			}
			if (key.equals("screen_name")) {
				name = value;
			}
		}
		if(callback != null)
			callback.onLoginSuccess(openId,profileImgPath,name,"qq");
	}


	public static void handleWeiboInfo(Map<String, String> response) {
		String openId = "";
		String profileImgPath = "";
		String name = "";
		for (String key : response.keySet()) {
			String value = response.get(key);
			// Weibo's user id is read from key id rather than openid.
			if (key.equals("id")) {
				openId = value;
			}
			if (key.equals("profile_image_url")) {
				profileImgPath = value;
			}
			if (key.equals("screen_name")) {
				name = value;
			}
		}
		if(callback != null)
		callback.onLoginSuccess(openId,profileImgPath,name,"wb");
	}
}
