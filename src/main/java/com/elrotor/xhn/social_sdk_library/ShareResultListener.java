/*
 * Umeng share callback that shows a long toast for success, error or cancel and then sends the
 * local ACTION_SHARE_FINISH broadcast. That broadcast pairs with the start broadcast from
 * ShareDialog.shareFull; onStart does nothing.
 */
package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareResultListener implements UMShareListener {
	private Activity activity = null;

	public ShareResultListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG)
				.show();

		broadcastFinish();
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		Toast.makeText(activity,
				"分享失败", Toast.LENGTH_LONG)
				.show();
		broadcastFinish();
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {
		Toast.makeText(activity,
				"取消分享", Toast.LENGTH_LONG)
				.show();

		broadcastFinish();
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {

	}

	/**
	 * 广播结束事件
	 */
	private void broadcastFinish() {
		Intent finishintent = new Intent(
				SocialShareConfig.ACTION_SHARE_FINISH);
		// Local broadcast, so only receivers registered with LocalBroadcastManager in this process
		// get it.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(finishintent);
	}
}
