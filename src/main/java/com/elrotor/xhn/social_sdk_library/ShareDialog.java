/*
 * Shows a bottom-anchored share sheet whose icons send one web link, with title, thumbnail and
 * description, to a chosen platform through Umeng's ShareAction. It also has optional favorite and
 * text-size buttons that forward to the caller's listeners. shareFull is the usual entry: it
 * broadcasts the share-start action, builds the dialog with a ShareResultListener that later
 * broadcasts the finish action, and shows it. On creation, onCreate wires the buttons, then
 * prepareShareData fills in defaults and trims the text, and only then are disabled platforms
 * hidden. Every button click ends by dismissing the dialog.
 */
package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import cn.com.elrotor.mobile.commonutil.widget.CustomToast;

/**
 * Serves as the click listener only for the cancel button; every other button gets its own
 * anonymous listener.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
	// 文章标题
	private String title = "";
	// 文章内容
	private String content = "";
	private String contentCopy = "";
	// 文章url
	private String url = "";
	private String imageUrl = "";
	/**
	 * Filled by prepareShareData during onCreate and null until then, so calling shareToPlatform
	 * before the dialog is created would pass a null thumbnail along with the raw title and
	 * content.
	 */
	private UMImage image = null;
	public static String[] platformLabels = {"新浪微博", "微信", "朋友圈",
			"腾讯QQ", "QQ空间", "复制链接"};
	private Activity activity;
	private int iconSize = 0;
	private int labelTextSize = 0;
	private Button cancelButton;
	private ImageView sinaView;
	private ImageView wechatView;
	private ImageView wechatMomentsView;
	private ImageView qqView;
	private ImageView qzoneView;
	private ImageView copyLinkView;
	private ImageView collectView;
	private HorizontalScrollView bottomBanner;
	private LinearLayout collectLayout;
	private FavoriteListener favoriteListener;

	public interface FavoriteListener {
		public void onFavoriteClick();
	}

	private TextSizeListener textSizeListener;
    private LinearLayout textSizeLayout;
    private ImageView textSizeView;

	public interface TextSizeListener {
		public void onTextSizeClick();
	}

	/**
	 * Only chooses which favorite icon is drawn at setup; clicking the button does not change it.
	 */
	private boolean collected = false;
	private String[] labelsCopy = null;
	private Handler handler;
	private UMShareListener shareListener = null;

	/**
	 * Only stores the arguments; no view is touched and no default is applied until onCreate runs.
	 */
	public ShareDialog(Activity activity, String title, String content,
					   String url, String imageUrl,
					   UMShareListener listener,
					   boolean collected,
					   FavoriteListener favoriteListener,
					   TextSizeListener textSizeListener) {
		super(activity, cn.com.elrotor.mobile.commonutil.R.style.custom_dialog);
		this.activity = activity;
		this.title = title;
		this.content = content;
		this.contentCopy = content;
		this.url = url;
		this.imageUrl = imageUrl;
		this.shareListener = listener;
		this.collected = collected;
		labelsCopy = platformLabels;
		this.favoriteListener = favoriteListener;
		this.textSizeListener = textSizeListener;
	}

	/**
	 * Plain-share form: not collected, and with no favorite or text-size listener, so the bottom
	 * banner is hidden.
	 */
	public ShareDialog(Activity activity, String title, String content,
					   String url, String imageUrl, UMShareListener listener) {
		this(activity, title, content, url, imageUrl, listener, false, null, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_share_layout);
		// Anchors the window at the bottom and makes it full width, with its height taken from the
		// content.
		getWindow().getAttributes().gravity = Gravity.BOTTOM;
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		getWindow().setWindowAnimations(
				cn.com.elrotor.mobile.commonutil.R.style.dialog_animation); // 添加动画
		// Must follow setContentView, because every view is looked up by id in the inflated
		// layout.
		setupViews(activity);
	}

	/**
	 * Shares without favorite state or listeners, so the bottom banner stays hidden.
	 */
	public static void share2(Activity activity, String title, String summary,
							  String url, String imageUrl) {
		ShareDialog.shareFull(activity, title, summary, url, imageUrl, false, null, null);
	}

	public static void shareFull(Activity activity, String title, String summary,
								 String url, String imageUrl, boolean collected,
								 FavoriteListener favoriteListener,
								 TextSizeListener textSizeListener) {
		//开始分享事件
		Intent startIntent = new Intent(SocialShareConfig.ACTION_SHARE_START);
		// Sent before the dialog exists. The matching finish broadcast comes only from
		// ShareResultListener when Umeng reports a result, error or cancel, so closing the sheet
		// without sharing sends no finish.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(startIntent);
		ShareDialog myDialog = new ShareDialog(activity, title, summary, url, imageUrl, new ShareResultListener(activity), collected, favoriteListener, textSizeListener);
		myDialog.showIfNeeded();
	}

	private void setupShareButtons() {
		handler = new Handler();
		bottomBanner = (HorizontalScrollView) findViewById(R.id.bottom_banner);
		collectLayout = (LinearLayout) findViewById(R.id.ll_shoucang);
		textSizeLayout = (LinearLayout) findViewById(R.id.ll_text_size);
		// The banner shows if either listener is set, and then only the button whose listener is
		// missing is hidden. The else-if is enough because the both-null case took the first
		// branch. For example, a null favorite listener with a text-size listener hides just the
		// favorite slot.
		if (favoriteListener == null && textSizeListener == null) {
			bottomBanner.setVisibility(View.GONE);
		} else {
			bottomBanner.setVisibility(View.VISIBLE);

			if (favoriteListener == null) {
				collectLayout.setVisibility(View.GONE);
			} else if (textSizeListener == null) {
				textSizeLayout.setVisibility(View.GONE);
			}
		}
		// Listeners are attached only for enabled platforms; setupViews later makes disabled icons
		// INVISIBLE.
		if (SocialShareConfig.SINA_ENABLED) {
			sinaView = (ImageView) findViewById(R.id.share_sina);
			sinaView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    if(!SocialShareConfig.SINA_ENABLED){
						CustomToast.showText(activity, "暂不支持新浪分享");
                        return;
                    }
					// Index 4 of ShareGridAdapter.platforms is SINA; a null entry would skip
					// sharing but still close the dialog.
					SHARE_MEDIA t = ShareGridAdapter.platforms[4];
					if (t != null) {
						shareToPlatform(t);
					}
					dismissDialog();
				}
			});
		}
		if (SocialShareConfig.WECHAT_ENABLED) {
			wechatView = (ImageView) findViewById(R.id.share_wechat);
			wechatView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Indices 0 and 1 are WEIXIN and WEIXIN_CIRCLE.
					SHARE_MEDIA t = ShareGridAdapter.platforms[0];
					if (t != null) {
						shareToPlatform(t);
					}
					dismissDialog();
				}
			});

			wechatMomentsView = (ImageView) findViewById(R.id.share_wechatmoments);
			wechatMomentsView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SHARE_MEDIA t = ShareGridAdapter.platforms[1];
					if (t != null) {
						shareToPlatform(t);
					}
					dismissDialog();
				}
			});
		}

		if (SocialShareConfig.QQ_ENABLED) {
			qqView = (ImageView) findViewById(R.id.share_qq);
			qqView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Indices 2 and 3 are QQ and QZONE.
					SHARE_MEDIA t = ShareGridAdapter.platforms[2];
					if (t != null) {
						shareToPlatform(t);
					}
					dismissDialog();
				}
			});

			qzoneView = (ImageView) findViewById(R.id.share_qzone);
			qzoneView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SHARE_MEDIA t = ShareGridAdapter.platforms[3];
					if (t != null) {
						shareToPlatform(t);
					}
					dismissDialog();
				}
			});
		}

		if (SocialShareConfig.COPY_LINK_ENABLED) {
			copyLinkView = (ImageView) findViewById(R.id.share_copylink);
			copyLinkView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty or null url copies nothing and shows no toast, but the dialog still
					// closes; a clipboard failure is only printed.
					if (!TextUtils.isEmpty(url)) {
						try {
							ClipboardManager clipboard = (ClipboardManager) activity
									.getSystemService(Context.CLIPBOARD_SERVICE);
							ClipData clip = ClipData.newPlainText(null, url);
							clipboard.setPrimaryClip(clip);
							Toast.makeText(activity,
									"复制链接成功，可以粘贴内容到您需要的地方了", Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					dismissDialog();
				}
			});
		}
		// The favorite and text-size views are wired even when their layouts are hidden; with a
		// null listener a click just closes the dialog.
		collectView = (ImageView) findViewById(R.id.shoucang);
		if (collected) {
			collectView.setImageResource(R.drawable.icon_shoucang_ok);
		} else {
			collectView.setImageResource(R.drawable.icon_shoucang);
		}
		collectView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (favoriteListener != null)
					favoriteListener.onFavoriteClick();
				dismissDialog();
			}
		});

        textSizeView = (ImageView) findViewById(R.id.text_size);
        textSizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textSizeListener != null)
                    textSizeListener.onTextSizeClick();
                dismissDialog();
            }
        });
	}

	/**
	 * 初始化控件
	 *
	 * @param context
	 */
	private void setupViews(final Context context) {
		// The cancel button uses the dialog itself as listener and so lands in onClick below,
		// which logs an analytics event first.
		cancelButton = (Button) findViewById(R.id.share_cancel);
		cancelButton.setOnClickListener(this);
		setupShareButtons();
		prepareShareData();

		// INVISIBLE rather than GONE keeps each slot, so the remaining icons stay in their
		// positions.
		if(!SocialShareConfig.SINA_ENABLED){
			findViewById(R.id.share_sina).setVisibility(View.INVISIBLE);
		}
		if(!SocialShareConfig.WECHAT_ENABLED){
			findViewById(R.id.share_wechat).setVisibility(View.INVISIBLE);
			findViewById(R.id.share_wechatmoments).setVisibility(View.INVISIBLE);
		}
		if(!SocialShareConfig.QQ_ENABLED){
			findViewById(R.id.share_qq).setVisibility(View.INVISIBLE);
			findViewById(R.id.share_qzone).setVisibility(View.INVISIBLE);
		}
		if(!SocialShareConfig.COPY_LINK_ENABLED){
			findViewById(R.id.share_copylink).setVisibility(View.INVISIBLE);
		}
	}

	private void dismissDialog() {
		dismissIfShowing();
	}

	/**
	 * Runs once in onCreate and rewrites title, image and content in place. For example, a
	 * 150-character summary with line breaks loses the line feeds and is cut to its first 100
	 * characters. An empty summary becomes the app-name default, which is also subject to the cap.
	 */
	private void prepareShareData() {
		if (TextUtils.isEmpty(title)) {
			title = "来自"
					+ activity.getResources().getString(R.string.application_name)
					+ "全媒体";
		}
		if (TextUtils.isEmpty(imageUrl)) {
			image = new UMImage(activity, R.drawable.wxhn_logo);
		} else {
			image = new UMImage(activity, imageUrl);
		}
		if (TextUtils.isEmpty(content)) {
			content = "分享自@"+activity.getResources().getString(R.string.application_name) + "全媒体";
		} else {
			// The pattern matches only line feeds, so carriage returns stay in the text.
			content = content.replaceAll("\n", "");
		}

		if(content.length() > 100){
			content = content.substring(0, 100);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the cancel button reaches here, so this event counts explicit cancels.
		com.umeng.analytics.MobclickAgent.onEvent(activity, "share_abolish");
		dismissDialog();
	}

	/**
	 * The isShowing guard makes repeated clicks, or a dismiss after the window has closed, do
	 * nothing.
	 */
	public void dismissIfShowing() {
		if (isShowing()) {
			dismiss();
		}
	}

	/**
	 * Does nothing if the dialog is already visible or no activity was given.
	 */
	public void showIfNeeded() {
		if (activity != null && !isShowing()) {
			show();
		}
	}

	/**
	 * Builds a fresh UMWeb on each click from the prepared fields; the outcome arrives through
	 * shareListener, which is a ShareResultListener when the dialog came from shareFull.
	 */
	public void shareToPlatform(SHARE_MEDIA t) {
		UMWeb web = new UMWeb(url);
		web.setTitle(title);
		web.setThumb(image);
		web.setDescription(content);
		new ShareAction(activity).setPlatform(t)
				.setCallback(shareListener).withMedia(web).share();
	}

}
