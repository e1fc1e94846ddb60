package com.elrotor.xhn.social_sdk_library;

import com.umeng.socialize.PlatformConfig;

/**
 * Replacement for the missing share configuration: XApplication hands the platform keys to Umeng
 * through it and sets which platforms ShareDialog offers.
 */
public class SocialShareConfig {
	/** ShareDialog.shareFull 开始分享时发送的本地广播 */
	public static final String ACTION_SHARE_START = "com.elrotor.xhn.social_sdk_library.share.start";
	/** ShareResultListener 分享结束（成功、失败、取消）时发送的本地广播 */
	public static final String ACTION_SHARE_FINISH = "com.elrotor.xhn.social_sdk_library.share.finish";

	// 分享面板中显示的平台，由 setPlatformVisibility 设置
	public static boolean SINA_ENABLED = true;
	public static boolean WECHAT_ENABLED = true;
	public static boolean QQ_ENABLED = true;
	public static boolean COPY_LINK_ENABLED = true;

	/**
	 * 设置各平台的 key。downloadUrl 是客户端下载地址，分享面板不使用它。
	 */
	public static void setPlatformKeys(String wxAppId, String wxAppSecret, String sinaAppKey,
			String sinaAppSecret, String sinaRedirectUrl, String qqAppId, String qqAppKey,
			String downloadUrl) {
		PlatformConfig.setWeixin(wxAppId, wxAppSecret);
		PlatformConfig.setSinaWeibo(sinaAppKey, sinaAppSecret, sinaRedirectUrl);
		PlatformConfig.setQQZone(qqAppId, qqAppKey);
	}

	/**
	 * 设置分享面板中显示的平台（微信包括朋友圈，QQ 包括 QQ 空间）
	 */
	public static void setPlatformVisibility(boolean sina, boolean wechat, boolean qq, boolean copyLink) {
		SINA_ENABLED = sina;
		WECHAT_ENABLED = wechat;
		QQ_ENABLED = qq;
		COPY_LINK_ENABLED = copyLink;
	}
}
