package com.elrotor.xhn.social_sdk_library;

/**
 * Replacement for the missing callback of ThirdPartyLogin: it hands over the third-party
 * identity once the platform has returned the user's profile.
 */
public interface ThirdPartyLoginCallback {
	/**
	 * @param openId          第三方账号 id（微博为 "id"）
	 * @param profileImageUrl 头像地址
	 * @param screenName      昵称
	 * @param platform        "wx"、"qq" 或 "wb"
	 */
	void onLoginSuccess(String openId, String profileImageUrl, String screenName, String platform);
}
