/*
 * Shows one news article in a web view whose HTML is assembled in Java from the string fragments
 * below, with native bars for favorites, sharing, font size, likes and comments around it.
 * loadNewsDetail asks NewsDetailLoader for the article; the reply reaches NewsDetailHandler, which
 * stores newsDetail and calls renderNews to build and load the page. Page scripts call back into
 * Java through the JsCallback bridge registered as "jsCallback", and Java pushes changes into the
 * page with javascript: URLs (font size, audio state, like counts). Results for favorites, likes
 * and speech text arrive as Messenger replies on static Handlers that hold the activity weakly.
 * Speech playback state is tracked in isSpeaking, isSpeechIdle and isSpeechDataLoaded, which the
 * playback callbacks keep in step.
 */
package cn.com.elrotor.mobile.xhnnews.detail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.c.a.ReadyFlag;
import cn.com.elrotor.mobile.commonutil.rxbus.event.SpeechStartEvent;
import cn.com.elrotor.mobile.commonutil.d.StatsTracker;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.DateUtils;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.FontSizeDialog;
import cn.com.elrotor.mobile.commonutil.widget.FontSizeToast;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.speech.SpeechHelper;
import cn.com.elrotor.mobile.speech.SpeechLoader;
import cn.com.elrotor.mobile.speech.callback.SpeechConfigCallback;
import cn.com.elrotor.mobile.speech.callback.SpeechPlaybackCallback;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.video.VideoPlayer;
import cn.com.elrotor.mobile.video.VideoWindowManager;
import cn.com.elrotor.mobile.video.listener.VideoCloseListener;
import cn.com.elrotor.mobile.video.listener.VideoFavoriteListener;
import cn.com.elrotor.mobile.video.listener.VideoPlaybackListener;
import cn.com.elrotor.mobile.video.listener.VideoShareListener;
import cn.com.elrotor.mobile.video.model.VideoInfo;
import cn.com.elrotor.mobile.video.model.VideoInfoParser;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.comment.CommentMessage;
import cn.com.elrotor.mobile.xhnnews.comment.bean.Comment;
import cn.com.elrotor.mobile.xhnnews.comment.request.CommentUpvoteApi;
import cn.com.elrotor.mobile.xhnnews.detail.db.Adimg;
import cn.com.elrotor.mobile.xhnnews.detail.db.IMG;
import cn.com.elrotor.mobile.xhnnews.detail.db.News_detail;
import cn.com.elrotor.mobile.xhnnews.detail.db.Related_news;
import cn.com.elrotor.mobile.xhnnews.detail.loader.NewsDetailLoader;
import cn.com.elrotor.mobile.xhnnews.detail.loader.NewsDetailParser;
import cn.com.elrotor.mobile.xhnnews.detail.loader.NewsTextLoader;
import cn.com.elrotor.mobile.xhnnews.favorite.api.FavoriteAddRequest;
import cn.com.elrotor.mobile.xhnnews.favorite.api.FavoriteCancelRequest;
import cn.com.elrotor.mobile.xhnnews.favorite.db.Shoucang;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elrotor.xhn.social_sdk_library.ShareDialog;
import com.elrotor.xhn.social_sdk_library.ShareResultListener;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reached through the router path; onCreate and onNewIntent read the article keys from the
 * launching intent's extras.
 */
@Route(path = "/xhnnews/detail")
public class NewsDetailActivity extends BaseSlideBackActivity implements View.OnClickListener, FontSizeDialog.OnFontSizeChangedListener, X5WebView.OnWebViewListener
{

	public int screenWidth;
	private ImageView shoucangButton;
	private ImageView shareButton;
	private ImageView fontSizeButton;
	private LinearLayout titleBackLayout;
	private RelativeLayout toBackGuideLayout;
	private FrameLayout detailFrameLayout;
	private LinearLayout detailsMainLayout;
	private FontSizeDialog fontSizeDialog;
	private LocalBroadcastManager localBroadcastManager;
	private SpeechHelper speechHelper;
	private VideoPlayer videoPlayer;
	private TipsView tipsView;
	private FrameLayout videoContainer;
	private LinearLayout topBar;
	private LinearLayout contentLayout;
	private LinearLayout bottomBar;
	private TextView commentSumText;
	private TextView zanSumText;
	private TextView commentButton;
	private ImageView titleBackButton;
	private ViewGroup webViewContainer;
	private X5WebView webView;
	/**
	 * Key of the current article: sent with every detail, like and favorite request, and used as
	 * the key for the saved scroll position and the liked-state preferences.
	 */
	private String newsId = "";
	private String tid = "";
	private String classId = "";
	private String classCn = "";
	private String channelId = "";
	private String newsTitle;
	private int topicId;
	/**
	 * Taken from the intent, then overwritten by renderNews with the value from the loaded detail.
	 */
	private int flag;
	/**
	 * When this is 14, the top bar is hidden, the video container is shown and renderNews builds a
	 * video player from the detail.
	 */
	private int isAtlas;
	private int isBigPic = 0;
	private String bigPic = "";
	private boolean isFromRelated = false;
	/**
	 * Passed as the last argument of the first detail request; forced to 1 whenever channelId is
	 * "99999".
	 */
	private int openType;
	private List<IMG> imageList;
	/**
	 * Stays null until a cached copy (offline) or a network reply arrives; share, favorite,
	 * comment and render paths all check it first.
	 */
	private News_detail newsDetail;
	/**
	 * Separate copy fetched only for speech, so speech text does not depend on the displayed
	 * detail.
	 */
	private News_detail speechNewsDetail;
	/**
	 * Order matches the %d index written into each related item's link, so onClickXiangguan(index)
	 * picks the tapped entry.
	 */
	private List<Related_news> relatedNewsList;
	public int screenHeight;
	private View commentIcon;
	private ImageView zanIcon;
	private ImageView commentImage;
	/**
	 * Position i matches the index placed into onClickJXCommentZan(i) and the span id "jxcomment"
	 * + (i + 1) in the page.
	 */
	private List<Comment> comments;
	public boolean isContentRendered;
	CompositeDisposable disposables;

	/**
	 * HTML 组件
	 */
	private String htmlHead = "<!DOCTYPE html>\n"
			+"<html>\n"
			+"\t<head>\n"
			+"\t\t<title>示例资讯-新闻</title>\n"
			+"\t\t<meta content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0,user-scalable=no\" name=\"viewport\" id=\"viewport\">\n"
			+"\t\t<meta charset=\"utf-8\" />\n"
			+"\t\t<meta name=\"apple-mobile-web-app-capable\" content=\"yes\" />\n"
			+"\t\t<meta name='apple-touch-fullscreen' content='yes'>\n"
			+"\t\t<!--<meta name=\"full-screen\" content=\"yes\">-->\n"
			+"\t\t<meta content=\"fullscreen=yes,preventMove=no\" name=\"ML-Config\">\n"
			+"\t\t<meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\" />\n"
			+"\t\t<meta name=\"format-detection\" content=\"telephone=no,email=no,address=no\" />\n"
			+"\t\t<script type=\"text/javascript\" src=\"file:///android_asset/viewport.js\"></script>\n"
			+"\t\t<link href=\"file:///android_asset/newsDetail.css\" type=\"text/css\" rel=\"stylesheet\">\n"
			+"\t\t<link href=\"file:///android_asset/jquery-ui.min.css\" type=\"text/css\" rel=\"stylesheet\">\n"
			+"\t\t<script type=\"text/javascript\" src=\"file:///android_asset/jquery-1.12.3.min.js\"></script>\n"
			+"\t\t<style type=\"text/css\">\n"
			+"\t\t\t.content .main p{font-size: <!--fontSize-->rem;}\n"
			+"\t\t</style>\n"
			+"\t</head>\n"
			+"\t<body>\n"
			+"\t\t<div class=\"wrap\" id=\"wrapper\">\n"
			+"\t\t\t<div id=\"scroller\">"
			+"\t\t\t<section class=\"content\">\n"
			+"\t\t\t\t<h1 class=\"title\">";

	private String titleEnd = "</h1>\n";

	private String infoBoxStart = "\t\t\t\t<div class=\"scriptionBox clearfix\">\n"
			+"\t\t\t\t\t<div class=\"leftside\">\n";

	/**
	 * Appended only when the isShowTts boolean resource is true; onClickAudio handles taps on it.
	 */
	private String audioBoxHtml = "\t\t\t\t\t\t<div class=\"audioBox\">\n" +
			"                            <div class=\"audioIcon\">\n" +
			"                                <img src=\"file:///android_asset/laba.png\" class=\"laba\" />\n" +
			"                            </div>\n" +
			"\t\t\t\t\t\t</div>\n";

	private String rightSideStart = "\t\t\t\t\t\t<div class=\"Rside\">\n"
			+"\t\t\t\t\t\t\t<p><span class=\"labelT\">";

	private String labelEnd = "</span>";
	/**
	 * Tapping the channel label calls onClickColumn through the bridge.
	 */
	private String channelStart = "\t\t\t\t\t<span class=\"channel\" onclick=\"jsCallback.onClickColumn()\">";

	private String channelEnd = "</span>\n";

	private String timeStart = "</p>\n"
			+"\t\t\t\t\t\t\t<p class=\"time\">";

	private String readCountStart = "<span class=\"line\"></span>  阅读 <i>";
	private String readCountEnd = "</i>";

	private String infoBoxEnd = "</p>\n"
			+"\t\t\t\t\t\t</div>\n"
			+"\t\t\t\t\t</div>"
			+"\t\t\t\t</div>";

	private String mainStart = "<div class=\"main\">";

	private String contentEnd = "</div>\n"
			+"</section>\n";

	private String adBannerStart = "<!--广告轮播图-->\n"
			+"\t\t\t<div id=\"focus\" class=\"focus\">\n"
			+"\t\t\t\t<div class=\"hd\">\n"
			+"\t\t\t\t\t<ul></ul>\n"
			+"\t\t\t\t</div>\n"
			+"\t\t\t\t<div class=\"bd clearfix\">\n"
			+"\t\t\t\t\t<ul>";

	/**
	 * An ad slide is built as adItemStart + link URL + adItemImgStart + image URL + adItemEnd,
	 * both URLs HTML-escaped.
	 */
	private String adItemStart = "<li>\n"
			+"\t\t\t\t\t\t\t<a href=\"";
	private String adItemImgStart = "\"><img src=\"";
	private String adItemEnd = "\"  data-preview-src=\"\"  /></a>";

	private String adBannerEnd = "</ul>\n"
			+"\t\t\t\t</div>\n"
			+"\t\t\t</div>\n"
			+"\t\t\t<!--轮播图结束-->";

	private String shareHtml = "<!--share-->\n"
			+"\t\t\t\t<!--2.8分享修改-->\n"
			+"\t\t\t\t<div class=\"share\">\n"
			+"\t\t\t\t\t<p class=\"shareW\">分享至</p>\n"
			+"\t\t\t\t\t<div class=\"iconBox\">\n"
			+"\t\t\t\t\t\t<ul class=\"sanf\">\n"
			+"\t\t\t\t\t\t\t<li>\n"
			+"\t\t\t\t\t\t\t\t<span>\n"
			+"\t\t\t\t\t\t\t\t\t<img onclick=\"jsCallback.onClickShare(1)\" src=\"file:///android_asset/logo_wechat.png\" />\n"
			+"\t\t\t\t\t\t\t\t</span>\n"
			+"\t\t\t\t\t\t\t\t<p>微信</p>\n"
			+"\t\t\t\t\t\t\t</li>\n"
			+"\t\t\t\t\t\t\t<li>\n"
			+"\t\t\t\t\t\t\t\t<span>\n"
			+"\t\t\t\t\t\t\t\t\t<img onclick=\"jsCallback.onClickShare(2)\" src=\"file:///android_asset/logo_friends.png\" />\n"
			+"\t\t\t\t\t\t\t\t</span>\n"
			+"\t\t\t\t\t\t\t\t<p>朋友圈</p>\n"
			+"\t\t\t\t\t\t\t</li>\n"
			+"\t\t\t\t\t\t\t<li>\n"
			+"\t\t\t\t\t\t\t\t<span>\n"
			+"\t\t\t\t\t\t\t\t\t<img onclick=\"jsCallback.onClickShare(3)\" src=\"file:///android_asset/logo_qq.png\" />\n"
			+"\t\t\t\t\t\t\t\t</span>\n"
			+"\t\t\t\t\t\t\t\t<p>QQ</p>\n"
			+"\t\t\t\t\t\t\t</li>\n"
			+"\t\t\t\t\t\t\t<li>\n"
			+"\t\t\t\t\t\t\t\t<span>\n"
			+"\t\t\t\t\t\t\t\t\t<img onclick=\"jsCallback.onClickShare(0)\" src=\"file:///android_asset/logo_sinaweibo.png\" />\n"
			+"\t\t\t\t\t\t\t\t</span>\n"
			+"\t\t\t\t\t\t\t\t<p>微博</p>\n"
			+"\t\t\t\t\t\t\t</li>\n"
			+"\t\t\t\t\t\t</ul>\n";

	/**
	 * Appended after the comment block in every render, including when comments are turned off for
	 * the article.
	 */
	private String commentSectionEnd = "</div>\n"
			+"</div>\n";

	private String commentSectionStart = "<!-- 评论   1月12增加start-->\n"
			+"\t\t\t<div class=\"comment\">\n";

	private String hotCommentsHeader = "<h3><span class='circle'>•</span>热门评论<span class='circle2'>•</span></h3>";

	private String noCommentHtml = "<div class='no_comment'><img onclick='jsCallback.onClickAddComment()' src='file:///android_asset/no_comment.png' /></div>";

	private String commentItemStart = "<dl class='clearfix commentBox'><dt class='userHead'><span><img src='";

	private String commentAvatarEnd = "' /></span></dt><dd class='commentDetail'><p class='info'><span class='username'>";

	/**
	 * The replyid and replyname placeholders here and in later fragments are filled by replyArgs
	 * for each comment.
	 */
	private String commentContentStart = "</span></p><p onclick=\"jsCallback.onClickAddReplyComment('<!--replyid-->', '<!--replyname-->')\" class='content2'>";

	private String commentTimeStart = "</p><p class='info2'><span class='time'>";

	/**
	 * The index placeholder gets the zero-based comment position for the like callback; number
	 * gets position + 1 for the counter span id that addCommentZan updates.
	 */
	private String commentActionsStart = "</span><span class=\"commentPrise_box\"><span onclick=\"jsCallback.onClickAddReplyComment('<!--replyid-->', '<!--replyname-->')\" class=\"reply\">回复</span>\n" +
			"<img onclick=\"jsCallback.onClickJXCommentZan(<!--index-->)\" src=\"file:///android_asset/not2.png\" /><span id=\"jxcomment<!--number-->\" class=\"commentPrise_num\" style=\"margin-left:5px\">";

	private String commentActionsEnd = "</span></span></p>";

	private String replyListStart = "<div class=\"reply_display\">";

	private String replyItemStart = "<div class=\"reply_item\" onclick=\"jsCallback.onClickAddReplyComment('<!--replyid-->', '<!--replyname-->')\">\n" +
			"\t\t\t\t\t\t\t\t<p><span class=\"user_name\">";

	private String replyUserEnd = "</span>";

	private String replyItemEnd = "</p>\n" +
			"\t\t\t\t\t\t\t</div>";

	/**
	 * Closed by moreRepliesLinkEnd after the reply count is inserted, producing a link that opens
	 * the full reply list for that comment.
	 */
	private String moreRepliesLinkStart = "<a onclick=\"jsCallback.toCommentReply('<!--replyid-->')\" class=\"more_link\">查看全部";

	private String moreRepliesLinkEnd = "条回复  ></a>";

	private String divEnd = "</div>";

	private String commentItemEnd = "</dd></dl>";

	private String moreCommentsHtml = "<p class='more' onclick='jsCallback.onClickToComment()'><span>点击查看更多评论</span></p>";

	private String lineDivHtml = "</div><div class=\"line\"></div>";

	private String recommendStart = "<!--recommend-->\n"
			+"\t\t\t<div class=\"recommend clearfix\">\n"
			+"\t\t\t\t<h3>相关推荐</h3>";

	/**
	 * Formatted with String.format, so %d becomes the related-item index passed to
	 * onClickXiangguan.
	 */
	private String relatedItemStart = "<dl class=\"clearfix\">\n"
			+"\t\t\t\t\t<a href=\"javascript:jsCallback.onClickXiangguan(%d)\" class=\"clearfix\">\n";

	private String relatedImgStart = "\t\t\t\t\t<dt>\n"
			+"\t\t\t\t\t\t<img src=\"";

	private String relatedImgEnd = "\" />\n"
			+"\t\t\t\t\t</dt>\n";

	private String relatedTextStart = "\t\t\t\t\t<dd>\n"
			+"\t\t\t\t\t\t<p>";

	/**
	 * Used instead of relatedTextStart when the item has no picture, letting the text take the
	 * full width.
	 */
	private String relatedTextNoImgStart = "\t\t\t\t\t<dd style=\"width: 100%;\">\n"
			+"\t\t\t\t\t\t<p>";

	private String relatedTextEnd = "</p>\n";
	private String adLabelStart = "<span class=\"ad\">";
	private String adLabelEnd = "</span>";

	private String relatedItemEnd = "\t\t\t\t\t</dd>\n"
			+"\t\t\t\t\t\t\t\t</a>\t\t\t\t</dl>";

	private String relatedListEnd = "</div>";

	/**
	 * Closes the wrapper divs and loads the page scripts after all content, so they run against
	 * the finished markup.
	 */
	private String htmlTail = "</div>\n"
			+"\t\t</div><script type=\"text/javascript\" src=\"file:///android_asset/TouchSlide.1.1.js\"></script>\n<script type=\"text/javascript\" src=\"file:///android_asset/newsdetail.js\"></script>\n</body>\n</html>";

	/**
	 * Mirrors the stored favorite state; set by refreshFavoriteState and flipped only when a
	 * favorite request's handler reports success.
	 */
	private boolean isFavorite = false;

	/**
	 * 静态图集图片地址列表，用于点击图片放大
	 */
	private String[] imageUrls = null;

	/**
	 * 返回引导是否已显示过
	 */
	private boolean isToBackGuideShown = false;

	private boolean isImageClickEnabled = true; //点击图片是否可以跳转

	/**
	 * Per-article vertical scroll offset read from preferences and applied in onPageFinished; the
	 * value "-1" skips restoring.
	 */
	private String scrollPosition = "0";

	/**
	 * 正在播报TTS
	 */
	private boolean isSpeaking = false;
	/**
	 * TTS资源空闲
	 */
	private boolean isSpeechIdle = true;

	/**
	 * 播报配置是否已加载
	 */
	private boolean isSpeechDataLoaded = false;


	private class JsCallback
	{
		@JavascriptInterface
		public void onClickImage(int index) {
			// The flag is cleared on the first tap and set again in onResume, so repeated taps
			// open the gallery only once per return to this screen.
			if (isImageClickEnabled) {
				//禁止连击
				isImageClickEnabled = false;
					// Passes every image URL plus the tapped position, which equals the index
					// renderNews wrote into that image's onclick.
					ARouter.getInstance().build("/xhnnews/gallery")
							.withInt("point", index)
							.withCharSequenceArray("imgs", imageUrls)
							.withString("title", newsDetail.title)
							.withInt("from", 1)
							.navigation();

			}
		}

		@JavascriptInterface
		public void onClickXiangguan(int index) {
			// The index comes from page script, so it is bounds-checked against the list before
			// use.
			if (relatedNewsList.size() > index) {
				Related_news news = relatedNewsList.get(index);
				NewsRouter.jump(NewsDetailActivity.this, news.getRouter());
				// When this screen was itself opened from a related link it closes after jumping,
				// so following related links does not stack detail screens.
				if (isFromRelated) {
					finish();
				}
			}
		}

		@JavascriptInterface
		public void onClickShare(final int to) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (newsDetail != null) {
						if (newsDetail.Url != null && !"".equals(newsDetail.Url)) {
							ShareDialog shareDialog = new ShareDialog(NewsDetailActivity.this, newsTitle, newsDetail.post_excerpt, newsDetail.Url, newsDetail.pic, new ShareResultListener(NewsDetailActivity.this));
							// Page buttons send 0 for Weibo, 1 for WeChat, 2 for WeChat Moments
							// and 3 for QQ; any other value builds the dialog but shares nowhere.
							switch (to) {
								case 0:
									shareDialog.shareToPlatform(SHARE_MEDIA.SINA);
									MobclickAgent.onEvent(NewsDetailActivity.this, "detail_end_blog_share");
									break;
								case 1:
									shareDialog.shareToPlatform(SHARE_MEDIA.WEIXIN);
									MobclickAgent.onEvent(NewsDetailActivity.this, "detail_end_wechat_share");
									break;
								case 2:
									shareDialog.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
									MobclickAgent.onEvent(NewsDetailActivity.this, "detail_end_wechatmoment_share");
									break;
								case 3:
									shareDialog.shareToPlatform(SHARE_MEDIA.QQ);
									MobclickAgent.onEvent(NewsDetailActivity.this, "detail_end_qq_share");
									break;
							}
						} else {
							CustomToast.showText(NewsDetailActivity.this, "无数据分享");
						}
					} else {
						CustomToast.showText(NewsDetailActivity.this, "无数据分享");
					}
				}
			});

		}

		@JavascriptInterface
		public void onClickTuijian(String url) {
			if (!TextUtils.isEmpty(url)) {
				ARouter.getInstance().build("/xhnnews/web").withString("url", url).navigation();
			}
		}

		@JavascriptInterface
		public void onClickColumn() {
			// Two specific ParentID values go to their own column screens; every other value opens
			// the generic first-level column route.
			if (newsDetail.ParentID == 2736) {
				ARouter.getInstance().build("/xhnnews/xiangying/cloumn").withString("ParentName", newsDetail.ParentName).withString("ParentID", newsDetail.ParentID + "").navigation();
			} else if (newsDetail.ParentID == 2637) {
				ARouter.getInstance().build("/xhnnews/xiangzheng/cloumn").withString("ParentName", newsDetail.ParentName).withString("ParentID", newsDetail.ParentID + "").withBoolean("goTop", false).navigation();

			} else {
				ARouter.getInstance()
						.build("/xhnnews/cloumn/first")
						.withString("ParentName", newsDetail.ParentName)
						.withString("ParentID", newsDetail.ParentID + "")
						.navigation();
			}
			MobclickAgent.onEvent(NewsDetailActivity.this, "detail_secondchannel_entrance");
		}

		@JavascriptInterface
		public synchronized void onClickAudio() {
			// Decision on tap: no helper means speech is disabled; while speaking the tap pauses;
			// when idle it starts, loading the voice config once first; otherwise playback is
			// paused and gets resumed.
			webView.post(new Runnable() {
				@Override
				public void run() {
					if (speechHelper == null) {
						CustomToast.showText(NewsDetailActivity.this, "无法播报\n未初始化播放器");
						return;
					}
					if (isSpeaking) {
						pauseSpeech();
					} else if (isSpeechIdle) {
						if (!isSpeechDataLoaded) {
							// The config callback sets the voice and marks the config loaded
							// before starting, so later starts skip this request.
							SpeechLoader.loadConfig(NewsDetailActivity.this, new SpeechConfigCallback() {
								@Override
								public void onConfigLoaded(String name, String speaker) {
									speechHelper.setVoice(speaker);
									isSpeechDataLoaded = true;
									startSpeechPlayback();
								}
							});
						} else {
							startSpeechPlayback();
						}
					} else {
						speechHelper.resumePlayback();
					}
				}
			});
		}

		@JavascriptInterface
		public synchronized void onClickToComment() {
			openComment(false, "", "");
		}

		@JavascriptInterface
		public synchronized void onClickAddComment() {
			openComment(true, "", "");
		}

		@JavascriptInterface
		public synchronized void onClickNewsZan() {
			// A like is sent only if preferences do not already record one for this article;
			// NewsZanHandler updates the counters when the reply comes back.
			if (!AppPrefs.isNewsZanned(NewsDetailActivity.this, newsId)) {
				showCustomDialog(R.string.please_wait);
				NewsDetailParser.requestDetail(NewsDetailActivity.this, newsId, new Messenger(new NewsZanHandler(NewsDetailActivity.this)));

				MobclickAgent.onEvent(NewsDetailActivity.this,"news_like");
			}
		}

		@JavascriptInterface
		public synchronized void onClickJXCommentZan(int index) {
			// Guards the page-supplied index before reading the comment, then checks the
			// per-comment liked record.
			if (comments != null && comments.size() > index) {
				Comment comment = comments.get(index);
				if (!AppPrefs.isCommentZanned(NewsDetailActivity.this, comment.realID)) {
					showCustomDialog(R.string.please_wait);
					// The handler keeps the index so it can update the matching counter in the
					// page when the request succeeds.
					CommentUpvoteApi.upvote(NewsDetailActivity.this, newsId, comment.realID, new Messenger(new CommentZanHandler(NewsDetailActivity.this, index)));
				}
			}
		}

		@JavascriptInterface
		public synchronized void toCommentReply(String reply_id) {
			if (!TextUtils.isEmpty(reply_id)) {
				openCommentReply(false, reply_id, "");
			}
		}

		@JavascriptInterface
		public synchronized void onClickAddReplyComment(String reply_id, String reply_username) {
			// Both the id and the user name must be non-empty, otherwise the tap is ignored.
			if (!TextUtils.isEmpty(reply_id) && !TextUtils.isEmpty(reply_username)) {
				openCommentReply(true, reply_id, reply_username);
			}
		}
	}

	private WebViewClient webViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 网页内嵌
			if (url.startsWith("http://") || url.startsWith("https://")) {
				ARouter.getInstance().build("/xhnnews/web").withString("url", url).navigation();
				return true;
			}
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// Restoring waits for the page to finish, since the content height is unknown before;
			// for example a saved "1200" scrolls the view to y = 1200.
			if (!"-1".equals(scrollPosition)) {
				webView.getView().scrollTo(0, Integer.parseInt(scrollPosition));
			}
		}


	};

	private WebChromeClient webChromeClient = new WebChromeClient() {

		// 视频播放全屏
		View customView;
		// Remembered so onHideCustomView can put the article layout back where the fullscreen view
		// was.
		View originalView;
		IX5WebChromeClient.CustomViewCallback customViewCallback;

		@Override
		public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
			return super.onJsAlert(null, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
			return super.onJsConfirm(webView, url, message, jsResult);
		}

		@Override
		public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
			// Entering fullscreen swaps the article layout out of the frame for the page-supplied
			// view.
			detailFrameLayout.removeView(detailsMainLayout);
			detailFrameLayout.addView(view);
			customView = view;
			originalView = detailsMainLayout;
			customViewCallback = callback;
		}

		@Override
		public void onHideCustomView() {
			// The web view is told the custom view is gone before the layout is swapped back.
			if (customViewCallback != null) {
				customViewCallback.onCustomViewHidden();
				customViewCallback = null;
			}
			if (customView != null) {
				// The fullscreen view is replaced by the saved article layout in the same parent
				// frame.
				ViewGroup parent = (ViewGroup) customView.getParent();
				parent.removeView(customView);
				parent.addView(originalView);
			}
		}
	};
	/**
	 * TTS监听
	 */
	private SynthesizerListener speechListener = new SynthesizerListener() {
		@Override
		public void onSpeakBegin() {
			LogUtil.logDebug("TTS-开始播放");
		}

		@Override
		public void onSpeakPaused() {
			LogUtil.logDebug("TTS-暂停播放");
		}

		@Override
		public void onSpeakResumed() {
			LogUtil.logDebug("TTS-继续播放");

		}

		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
		}

		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {

		}

		@Override
		public void onCompleted(SpeechError speechError) {
			if (speechError == null) {
				LogUtil.logDebug("TTS-播放完成");
			} else if (speechError != null) {
				// A non-null error is logged with its description; nothing else reacts to a failed
				// synthesis here.
				LogUtil.logDebug("TTS-" + speechError.getPlainDescription(true));
			}

		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Sets the layout, reads the article keys, creates the speech helper only when enabled,
		// then initViews builds the views and starts the first load; event subscriptions come
		// last.
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.activity_news_detail_main);

		// 设置状态栏padding
		StatusBarUtil.applyTransparentStatusBarPadding(this,
				true, findViewById(R.id.details_main));

		screenWidth = CommonHelper.getScreenWidth(this);
		screenHeight = CommonHelper.getScreenHeight(this);

		newsId = getIntent().getStringExtra("newsID");
		tid = getIntent().getStringExtra("id");
		classId = getIntent().getStringExtra("classid");
		classCn = getIntent().getStringExtra("classCn");
		channelId = getIntent().getStringExtra("channleId");
		newsTitle = getIntent().getStringExtra("title");
		topicId = getIntent().getIntExtra("zt", 0);
		flag = getIntent().getIntExtra("flag", 0);
		isAtlas = getIntent().getIntExtra("isAtlas", 0);
		isBigPic = getIntent().getIntExtra("IsBigPic", 0);
		bigPic = getIntent().getStringExtra("BigPic");
		isFromRelated = getIntent().getBooleanExtra("isFromRelated", false);
		openType = getIntent().getIntExtra("what", 0);

		// A channel id of "99999" forces openType to 1 regardless of the extra.
		if (!TextUtils.isEmpty(channelId) && channelId.equals("99999")) {
			openType = 1;
		}
		// Normalised to "" so the channelId.equals call in renderNews cannot hit null.
		if (channelId == null) {
			channelId = "";
		}

		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		try {
			// Build.VERSION.SDK is a string, so it is parsed and the call is wrapped in try;
			// hardware acceleration is requested only on API level 11 or higher.
			if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
				getWindow()
						.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
								WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		boolean showTTSFlag = getResources().getBoolean(R.bool.isShowTts);
		// Left null when the resource flag is off; onClickAudio checks for null and shows a
		// message instead of speaking.
		if(showTTSFlag) {
			speechHelper = new SpeechHelper(this);
		}

		initViews();
		subscribeEvents();
	}


	@Override
	protected void onNewIntent(Intent intent) {
		// Reuses this screen for another article: the page is blanked first so the old article
		// does not show while the new one loads.
		super.onNewIntent(intent);
		webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		// Only these extras are re-read; title, flag, isAtlas, BigPic and isFromRelated keep the
		// values from the earlier intent.
		newsId = intent.getStringExtra("newsID");
		tid = intent.getStringExtra("id");
		classId = intent.getStringExtra("classid");
		classCn = intent.getStringExtra("classCn");
		topicId = intent.getIntExtra("zt", 0);
		channelId = intent.getStringExtra("channleId");
		openType = intent.getIntExtra("what", 0);
		if (!TextUtils.isEmpty(channelId) && channelId.equals("99999")) {
			openType = 1;
		}
		if (channelId == null) {
			channelId = "";
		}
		scrollPosition = AppPrefs.getScrollPosition(this, newsId);
		// Toolbar buttons are hidden again until renderNews shows the share button for the new
		// article.
		shareButton.setVisibility(View.INVISIBLE);
		fontSizeButton.setVisibility(View.INVISIBLE);
		shoucangButton.setVisibility(View.INVISIBLE);

		loadNewsDetail();
	}

	private void showToBackGuide() {
		// The lookup runs only on the first render because the field is then set; later renders
		// skip the whole block.
		if (toBackGuideLayout==null){
			toBackGuideLayout = (RelativeLayout) findViewById(R.id.to_back_guide);
			isToBackGuideShown = AppPrefs.hasShownToBackGuide(this);
			if (isToBackGuideShown) {
				toBackGuideLayout.setVisibility(View.GONE);
				AppPrefs.markToBackGuideShown(this);

			} else {
				toBackGuideLayout.setVisibility(View.GONE);
			}
			// Tapping the guide hides it; onKeyDown also hides it on Back while it is visible.
			toBackGuideLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toBackGuideLayout.setVisibility(View.GONE);
				}
			});
		}



	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initViews() {
		// Order matters: the web view and tipsView must exist before loadNewsDetail, because
		// renderNews returns early without a web view and loadNewsDetail calls
		// tipsView.setLoading.
		detailFrameLayout = (FrameLayout) findViewById(R.id.detail_framelayout);
		detailsMainLayout = (LinearLayout) findViewById(R.id.details_main);
		topBar = (LinearLayout) findViewById(R.id.top_bar);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		videoContainer = (FrameLayout) findViewById(R.id.fl_video);

		titleBackLayout = (LinearLayout) findViewById(R.id.title_back_layout);
		titleBackButton = (ImageView) findViewById(R.id.title_back);
		shoucangButton = (ImageView) findViewById(R.id.btn_hx_shoucang);
		shareButton = (ImageView) findViewById(R.id.iv_share);
		fontSizeButton = (ImageView) findViewById(R.id.iv_size);
		bottomBar = (LinearLayout) findViewById(R.id.detail_bottom);
		// Hidden until renderNews sees comments enabled for the article.
		bottomBar.setVisibility(View.GONE);
		commentSumText = (TextView) bottomBar.findViewById(R.id.tv_comment_sum);
		commentButton = (TextView) findViewById(R.id.btn_pinglun);
		commentIcon = findViewById(R.id.iv_comment);
		zanIcon = (ImageView) findViewById(R.id.im_zan);
		commentImage = (ImageView) findViewById(R.id.im_comment);
		zanSumText = (TextView) findViewById(R.id.tv_zan_sum);

		zanIcon.setOnClickListener(this);
		commentImage.setOnClickListener(this);
		zanSumText.setOnClickListener(this);
		commentSumText.setOnClickListener(this);
		titleBackLayout.setOnClickListener(this);
		titleBackButton.setOnClickListener(this);
		shoucangButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		fontSizeButton.setOnClickListener(this);
		commentIcon.setOnClickListener(this);
		commentButton.setOnClickListener(this);

		shareButton.setVisibility(View.INVISIBLE);
		fontSizeButton.setVisibility(View.INVISIBLE);
		shoucangButton.setVisibility(View.INVISIBLE);
		// Read after onCreate has set newsId, since the saved position is stored per article.
		scrollPosition = AppPrefs.getScrollPosition(this, newsId);

		webViewContainer = (ViewGroup) findViewById(R.id.webView);
		initWebView();

		// For isAtlas 14 only the container is shown here; the player itself is created in
		// renderNews once the video data is known.
		if (isAtlas == 14) {
			topBar.setVisibility(View.GONE);
			videoContainer.setVisibility(View.VISIBLE);
		} else {
			videoContainer.setVisibility(View.GONE);
		}
		// The retry action reruns the same load used on first open.
		tipsView = new RecyclerTipsView(this, contentLayout, new RecyclerTipsView.TipsRetryListener() {
			@Override
			public void onRetry() {
				loadNewsDetail();
			}
		});
		loadNewsDetail();
	}

	private void initVideoPlayer() {
		// The player is created once and reused by later renders, for example after onNewIntent,
		// and receives new video info each time.
		if (videoPlayer == null) {
			videoPlayer = new VideoPlayer(this, videoContainer);
			videoPlayer.setListener(this);
			videoPlayer.setIsNewsDetail(true);
			videoContainer.addView(videoPlayer);
		}
		// Requires newsDetail to be loaded, which holds because only renderNews calls this.
		VideoInfo videoInfo = VideoInfoParser.parse(newsDetail.video);
		videoInfo.title = newsDetail.title;
		// The share, close and favorite buttons of the player reuse the activity's share dialog,
		// finish() and favorite toggle.
		videoPlayer.show(videoInfo, new VideoShareListener() {
			@Override
			public void onShare() {
				showShareDialog();
			}
		}, new VideoPlaybackListener() {
			@Override
			public void onPlay() {
			}

			@Override
			public void onPause() {
			}
		}, new VideoCloseListener() {
			@Override
			public void onClose() {
				NewsDetailActivity.this.finish();
			}
		}, new VideoFavoriteListener() {
			@Override
			public void onFavorite() {
				onFavoriteClicked();
			}
		});

	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		webView = new X5WebView(this, null, this);
		webView.setbCanChangeSize(true);

		webViewContainer.addView(webView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The bridge is added before any content loads, so page scripts can reach jsCallback from
		// their first run.
		addJsInterface();
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);

		// cookie
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();
	}

	private void onContentShown() {
		// 字号提示
		if (AppPrefs.shouldShowFontSizeHint(mContext)) {
			AppPrefs.markFontSizeHintShown(mContext);
			FontSizeToast.showFontSizeShort(mContext, 5);
		}
		// After a 100 ms delay the loading tips are hidden and the list-to-content timing started
		// elsewhere is ended.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				tipsView.hide();
				StatsTracker.end(NewsDetailActivity.this, "listview_to_contentview");
			}
		}, 100);
	}

	/**
	 * 绑定js调用的方法
	 */
	private void addJsInterface() {
		webView.addJavascriptInterface(new JsCallback(), "jsCallback");
	}

	/**
	 * 屏幕方向改变
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Keeps the screen on in landscape and lets it sleep again in portrait.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		}
	}

	/**
	 * 收藏/取消收藏
	 */
	private void toggleFavorite() {
		// isFavorite picks cancel or add; the handlers change isFavorite and the icons only when
		// the server reports success.
		if (isFavorite) {
			FavoriteCancelRequest.cancelFavorite(this, AppPrefs.getStringPref(this,
					"oauth_token"),newsId, classId,
					String.valueOf(topicId), new Messenger(new RemoveFavoriteHandler(this)));
		} else {
			// The favorite record combines the intent keys with fields of the loaded detail, so
			// newsDetail must be non-null, which onFavoriteClicked checks.
			Shoucang shoucang = new Shoucang();
			shoucang.newsID = newsId;
			shoucang.tid = tid;
			shoucang.ClassID = classId;
			shoucang.zt = topicId;
			shoucang.ClassCn = classCn;
			shoucang.IsAtlas = isAtlas;
			shoucang.pic = newsDetail.pic;
			shoucang.PublishTime = newsDetail.PublishTime;
			shoucang.title = newsDetail.title;
			shoucang.Url = newsDetail.Url;
			News_list.setNewsItemType(shoucang);
			FavoriteAddRequest.addFavoriteFromRecord(this,AppPrefs.getStringPref(this,
					"oauth_token") ,shoucang, new Messenger(new AddFavoriteHandler(this)));
		}
	}

	/**
	 * beginComment is passed through to the comment screen: the comment button and the page's
	 * add-comment image send true, the comment counters send false.
	 */
	private void openComment(boolean beginComment, String reply_id, String reply_username) {
		if (newsDetail != null) {
			ARouter.getInstance().build("/comment/act")
					.withString("title", newsDetail.title)
					.withString("news_id", String.valueOf(newsDetail.ID))
					.withString("reply_id", reply_id)
					.withString("reply_username", reply_username)
					.withInt("zt", topicId)
					.withBoolean("beginComment", beginComment)
					.withInt("zan", newsDetail.zan).navigation();
		}
	}

	private void openCommentReply(boolean beginComment, String reply_id, String reply_username) {
		if (newsDetail != null) {

			ARouter.getInstance().build("/comment/reply")
					.withString("news_id", String.valueOf(newsDetail.ID))
					.withString("reply_id", reply_id)
					.withString("reply_username", reply_username)
					.withInt("zt", topicId)
					.withBoolean("beginComment", beginComment).navigation();

		}
	}


	// 刷新收藏状态
	private void refreshFavoriteState() {
		// checkFavorite returns 1 when the article is stored; both the toolbar icon and the video
		// player icon follow it, the player using its white not-favorited image.
		newsDetail.isStore = FavoriteAddRequest.checkFavorite(this, String.valueOf(newsDetail.ID), classId, String.valueOf(topicId),"");
		if (newsDetail.isStore == 1) {
			isFavorite = true;
			shoucangButton.setImageResource(R.mipmap.btn_shoucang_ok);
			if (videoPlayer != null) {
				videoPlayer.setFavImage(R.mipmap.btn_shoucang_ok);
			}
		} else {
			isFavorite = false;
			shoucangButton.setImageResource(R.mipmap.btn_shoucang_no);
			if (videoPlayer != null) {
				videoPlayer.setFavImage(R.mipmap.btn_shoucang_white_no);
			}
		}
	}

	private void sendFavoriteBroadcast() {
		// Lets any open favorites list reload after an add or cancel succeeds.
		localBroadcastManager.sendBroadcast(new Intent(
				"cn.com.elrotor.mobile.wxhn.refresh.shoucang.list"));
	}

	private void onFavoriteClicked() {
		if (newsDetail != null) {
			toggleFavorite();
		} else {
			CustomToast.showText(NewsDetailActivity.this, "无内容收藏");
		}
		MobclickAgent.onEvent(this, "NEWS_DETAIL_SC");
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.title_back || id == R.id.title_back_layout) {
			finish();
			MobclickAgent.onEvent(this, "detail_back");
		}
		// 收藏
		else if (id == R.id.btn_hx_shoucang) {
			onFavoriteClicked();
			MobclickAgent.onEvent(this, "detail_collect");
		}
		// 分享
		else if (id == R.id.iv_share) {
			showShareDialog();
			MobclickAgent.onEvent(this, "detail_share");
		}
		// 字号
		else if (id == R.id.iv_size) {
			fontSizeDialog = new FontSizeDialog(NewsDetailActivity.this, NewsDetailActivity.this);
			fontSizeDialog.show();
			MobclickAgent.onEvent(this, "detail_fontset");
		}
		//左下评论
		else if (id == R.id.btn_pinglun) {
			openComment(true, "", "");
			MobclickAgent.onEvent(this, "detail_comment");
		}
		else if (id == R.id.im_comment || id == R.id.tv_comment_sum) {
			openComment(false, "", "");
			MobclickAgent.onEvent(this,"detail_comment_icons");
		} else if (id == R.id.im_zan || id == R.id.tv_zan_sum) {
			// Same like flow as onClickNewsZan in the bridge, started from the native bottom bar
			// instead of the page.
			if (!AppPrefs.isNewsZanned(NewsDetailActivity.this, newsId)) {
				showCustomDialog(R.string.please_wait);
				NewsDetailParser.requestDetail(NewsDetailActivity.this, newsId, new Messenger(new NewsZanHandler(NewsDetailActivity.this)));
				MobclickAgent.onEvent(this,"news_like");
			}
		}
	}

	private void showShareDialog() {
		if (newsDetail != null) {
			// The full share dialog also offers favorite and text-size entries, wired back to this
			// screen's toggle and font dialog.
			ShareDialog.shareFull(NewsDetailActivity.this, newsDetail.title, newsDetail.post_excerpt, newsDetail.Url, newsDetail.pic, isFavorite, new ShareDialog.FavoriteListener() {
				@Override
				public void onFavoriteClick() {
					onFavoriteClicked();
				}
			}, new ShareDialog.TextSizeListener() {
				@Override
				public void onTextSizeClick() {
					fontSizeDialog = new FontSizeDialog(NewsDetailActivity.this, NewsDetailActivity.this);
					fontSizeDialog.show();
				}
			});
		} else {
			CustomToast.showText(NewsDetailActivity.this, "无数据分享");
		}
		MobclickAgent.onEvent(this, "NEWS_DETAIL_SHARE");
	}

	/**
	 * 请求新闻详情；无网络时直接显示本地缓存
	 */
	private void loadNewsDetail() {
		// 从网络读取新闻
		tipsView.setLoading(true);
		// The call returns a cached copy right away, or null, and later delivers the network
		// result to NewsDetailHandler; the local copy is used only when offline, and otherwise the
		// screen waits for the handler.
		News_detail newsDetail = NewsDetailLoader.requestNewsDetail(this, newsId, tid, classId, String.valueOf(topicId), new Messenger(new NewsDetailHandler(this)), openType);
		if (!CommonHelper.isNetworkAvailable(this)) {
			// 本地有缓存，无网络
			if (newsDetail != null) {
				this.newsDetail = newsDetail;
				renderNews();
				onContentShown();
			}
		}
	}

	/**
	 * 页面内容刷新
	 */
	private void renderNews() {
		// Returns when the web view has been destroyed, since rendering only makes sense into a
		// live page.
		if (webView == null) return;
		if (isAtlas == 14) {
			initVideoPlayer();
		}
		isContentRendered = true;

		showToBackGuide();

		shareButton.setVisibility(View.VISIBLE);
		// After rendering only the share button is visible; font size and favorite stay hidden on
		// the toolbar and remain reachable from the share dialog.
		fontSizeButton.setVisibility(View.GONE);
		shoucangButton.setVisibility(View.GONE);
		relatedNewsList = NewsDetailLoader.loadRelatedNews(this, newsId);

		newsTitle = newsDetail.title;

		flag = newsDetail.flag;

		// 未传入栏目信息时使用详情中的栏目
		if (TextUtils.isEmpty(classCn) && !TextUtils.isEmpty(newsDetail.ClassCn)) {
			classCn = newsDetail.ClassCn;
			classId = String.valueOf(newsDetail.ClassID);
		}

		// 替换图片标记
		imageList = NewsDetailLoader.loadImages(this, String.valueOf(newsDetail.ID));
		// imageUrls is parallel to imageList: the second image gets onClickImage(1) in its tag and
		// its URL sits at imageUrls[1] for the gallery.
		imageUrls = new String[imageList.size()];
		for (int i = 0; i < imageList.size(); i++) {
			final IMG image = imageList.get(i);
			final String refimg = String.format("<img src=\"%s\" onclick=\"jsCallback.onClickImage(%d)\"/>", htmlText(image.url), i);

			LogUtil.logInfoAlias("ref=" + image.ref);
			LogUtil.logInfoAlias("refimg=" + refimg);

			if (newsDetail.Content.contains(image.ref)) {
				LogUtil.logInfoAlias("iscontains " + image.ref);
			}

			// Each image placeholder in the content is replaced by a clickable img tag; Content is
			// changed in place on the detail object.
			newsDetail.Content = newsDetail.Content.replace(image.ref, refimg);
			imageUrls[i] = image.url;
		}
		// 替换字号
		LogUtil.logInfoAlias("newsContent=" + newsDetail.Content);
		// fontSizeScale maps the saved size 0 to 4 onto 0.7 to 1.1; a saved 2 gives "0.9", so
		// paragraphs get font-size 0.9rem.
		String content = htmlHead.replace("<!--fontSize-->",
				fontSizeScale(AppPrefs.getFontSize(mContext)))
				+ htmlText(newsTitle)
				+ titleEnd
				+ infoBoxStart
				+ (getResources().getBoolean(R.bool.isShowTts) ? audioBoxHtml : "")
				+ rightSideStart
				+ labelEnd
				+ (!TextUtils.isEmpty(newsDetail.ParentName) && !channelId.equals(String.valueOf(newsDetail.ParentID)) ? channelStart + htmlText(newsDetail.ParentName)
				+ channelEnd : "")
				+ timeStart
				+ getResources().getString(R.string.application_name)
				+ (!TextUtils.isEmpty(newsDetail.ClassCn) ? "—"+htmlText(newsDetail.ClassCn):"")
				+ "&emsp;&emsp;"
				+ (newsDetail.PublishTime > 0 ? DateUtils.formatTimestamp(
				newsDetail.PublishTime, "MM月dd日 HH:mm")
				: "") + infoBoxEnd + mainStart + newsDetail.Content
				+ contentEnd;

		// 广告轮播图
		if (!TextUtils.isEmpty(newsDetail.adimg)) {
			// Start tag on the first slide and end tag on the last; three slides give start, item
			// 0, item 1, item 2, end, a single slide gets both on index 0, and an empty list adds
			// nothing.
			List<Adimg> adImgs = NewsDetailLoader.parseAdImages(newsDetail.adimg);
			for (int i = 0; i < adImgs.size(); i++) {
				if (i == 0) {
					content += adBannerStart;
				}
				Adimg adimg = adImgs.get(i);
				content += adItemStart + htmlText(adimg.url) + adItemImgStart
						+ htmlText(adimg.pic) + adItemEnd;
				if (i == adImgs.size() - 1) {
					content += adBannerEnd;
				}
			}
		}

		// 设置点赞数
		if (newsDetail.issupport == 1) {
			zanSumText.setVisibility(View.VISIBLE);
			zanSumText.setText("" + newsDetail.zan);
			zanIcon.setVisibility(View.VISIBLE);
			if (AppPrefs.isNewsZanned(this, newsId)) {
				zanIcon.setImageResource(R.mipmap.btn_zan_red);
			}
		} else {
			zanSumText.setVisibility(View.GONE);
			zanIcon.setVisibility(View.GONE);
		}

		// 相关推荐
		for (int i = 0; i < relatedNewsList.size(); i++) {
			if (i == 0) {
				content += recommendStart;
			}
			Related_news news = relatedNewsList.get(i);
			content += String.format(relatedItemStart, i)
					+ (TextUtils.isEmpty(news.pic) ? "" : relatedImgStart
					+ htmlText(news.pic) + relatedImgEnd)
					+ (TextUtils.isEmpty(news.pic) ? relatedTextNoImgStart
					: relatedTextStart) + htmlText(news.title) + relatedTextEnd
					+ (TextUtils.isEmpty(news.ClassCn) ? "" : adLabelStart + htmlText(news.ClassCn) + adLabelEnd) + relatedItemEnd;
			if (i == relatedNewsList.size() - 1) {
				content += relatedListEnd;
			}
		}

		// 热门评论
		if (newsDetail.isreply == 1) {
			comments = NewsDetailLoader.loadComments(this, newsDetail.ID);
			content += commentSectionStart + hotCommentsHeader + (comments.isEmpty() ? noCommentHtml : "");
			for (int i = 0; i < comments.size(); i++) {
				Comment comment = comments.get(i);
				content += commentItemStart + htmlText(comment.avatar) + commentAvatarEnd + htmlText(comment.UserName)
						+ replyArgs(commentContentStart, comment.realID, comment.UserName) + htmlText(comment.Content)
						+ commentTimeStart + DateUtils.formatTimestamp(comment.AddTime, "MM月dd日 HH:mm")
						+ replyArgs(commentActionsStart, comment.realID, comment.UserName).replace("<!--index-->", String.valueOf(i))
						.replace("<!--number-->", String.valueOf(i + 1)) + ImageLoadUtils.formatCount(comment.upvote) + commentActionsEnd;
				if (!comment.reply.isEmpty()) {
					content += replyListStart;
					for (Comment reply : comment.reply) {
						// Reply rows use the parent comment's id with the replying user's name, so
						// a tap answers inside the same thread.
						content += replyArgs(replyItemStart, comment.realID, reply.UserName) + htmlText(reply.UserName) + "：" + replyUserEnd
								+ htmlText(reply.Content) + replyItemEnd;
					}
					// The more-replies link is added only when the comment has replies shown.
					content += replyArgs(moreRepliesLinkStart, comment.realID, "") + comment.reply_num + moreRepliesLinkEnd + divEnd;
				}
				content += commentItemEnd;
			}
			content += comments.isEmpty() ? "" : moreCommentsHtml;
		}
		content += commentSectionEnd;
		if (newsDetail.isreply == 1)    // 评论模块
		{
			bottomBar.setVisibility(View.VISIBLE);
			// updateReplyCount returns an empty string, so this only sets the native counter.
			content += updateReplyCount();
		} else {
			bottomBar.setVisibility(View.GONE);
		}
		content += htmlTail;
		// The asset base URL is given so the page loads from the app's assets rather than a blank
		// origin.
		webView.loadDataWithBaseURL(
				"file:///android_asset", content, "text/html",
				"utf-8", null);
		// Favorite state is read after each render, so the icons match the newly loaded article.
		refreshFavoriteState();
	}


	/**
	 * 更改评论回复数量
	 */
	public String updateReplyCount(){
		// The counter is set only when the article has replies, otherwise it keeps its layout
		// text.
		if (newsDetail.reply > 0) {
			commentSumText.setText(newsDetail.replynumber);
		}
		return  "";
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onFontSizeChanged(int index) {
		// Uses the same index-to-scale table as fontSizeScale and applies it to the open page
		// through the fontSize script, without rebuilding the HTML.
		switch (index) {
			case 0:
				setFontSize("0.7");// 特小号
				break;
			case 1:
				setFontSize("0.8");// 小号
				break;
			case 2:
				setFontSize("0.9");// 中号
				break;
			case 3:
				setFontSize("1.0");// 大号
				break;
			case 4:
				setFontSize("1.1");// 超大号
				break;

			default:
				setFontSize("0.8");// 小号
				break;
		}
	}

	/**
	 * 设置字号
	 *
	 * @param scale
	 */
	private void setFontSize(final String scale) {
		// Posted so the javascript: URL loads on the web view's thread even when called from a
		// dialog callback.
		webView.post(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl("javascript:fontSize('" + scale + "')");
			}
		});

	}

	/**
	 * 评论HTML中回复的评论ID和用户名
	 */
	private static String replyArgs(String html, String replyId, String replyName) {
		// Values sit in a JS string inside an HTML attribute, so they are JS-escaped first and
		// HTML-escaped second; a name O'Neil becomes O\'Neil, then its quote is entity-encoded,
		// and the browser decodes the attribute back to O\'Neil before the script reads O'Neil.
		return html.replace("<!--replyid-->", htmlText(jsText(replyId))).replace("<!--replyname-->", htmlText(jsText(replyName)));
	}

	private static String jsText(String text) {
		// Backslashes are doubled first so the escapes added after them are not doubled again;
		// null becomes the text "null".
		return String.valueOf(text).replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	private static String htmlText(String text) {
		// String.valueOf turns null into the text "null" before encoding, so missing fields never
		// throw here.
		return TextUtils.htmlEncode(String.valueOf(text));
	}

	private String fontSizeScale(int size) {
		switch (size) {
			case 0:
				return "0.7";
			case 1:
				return "0.8";
			case 2:
				return "0.9";
			case 3:
				return "1.0";
			case 4:
				return "1.1";
			default:
				return "0.8";
		}
	}


	/**
	 * TTS
	 */

	private void startSpeechPlayback() {
		// The start event is posted on the bus before speaking begins.
		RxBus.getInstance().post(new SpeechStartEvent());
		// Without fetched text this requests it; SpeechNewsHandler stores it and calls back here,
		// and the second pass speaks. When title or content is empty nothing is spoken.
		if (speechNewsDetail != null) {
			if (!TextUtils.isEmpty(speechNewsDetail.title) && !TextUtils.isEmpty(speechNewsDetail.Content)) {
				String speechText = speechNewsDetail.title + "," + speechNewsDetail.Content;
				speechHelper.speak(speechText, speechListener);
				// The callback keeps the flags in step: start and resume mean speaking and not
				// idle; stop means paused (not speaking, not idle) so the next tap resumes; reset
				// means idle so the next tap starts over.
				speechHelper.setPlaybackCallback(new SpeechPlaybackCallback() {
					@Override
					public void onStarted() {
						webView.post(new Runnable() {
							@Override
							public void run() {
								webView.loadUrl("javascript:startAudio()");
							}
						});
						isSpeaking = true;
						isSpeechIdle = false;
					}

					@Override
					public void onStopped() {
						webView.post(new Runnable() {
							@Override
							public void run() {
								webView.loadUrl("javascript:endAudio()");
							}
						});
						isSpeaking = false;
					}

					@Override
					public void onResumed() {
						webView.post(new Runnable() {
							@Override
							public void run() {
								webView.loadUrl("javascript:startAudio()");
							}
						});
						isSpeaking = true;
						isSpeechIdle = false;
					}

					@Override
					public void onReset() {
						webView.post(new Runnable() {
							@Override
							public void run() {
								webView.loadUrl("javascript:endAudio()");

							}
						});
						isSpeaking = false;
						isSpeechIdle = true;
					}
				});
				// Playback begins only after the text and the callback are both set.
				speechHelper.startPlayback();
			}
		} else {
			CustomToast.showText(this, "正在获取播报内容...");
			NewsTextLoader.requestNewsText(this, newsId, classId, String.valueOf(topicId), new Messenger(new SpeechNewsHandler(this)));
		}
	}

	private void pauseSpeech() {
		// Only a running playback is paused; isSpeechIdle stays false so onClickAudio resumes on
		// the next tap.
		if (isSpeaking) {
			speechHelper.pausePlayback();
			webView.post(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl("javascript:endAudio()");
				}
			});
			isSpeaking = false;
		}
	}

	/**
	 * Holds the activity weakly so a late reply neither keeps a closed screen alive nor touches it
	 * after it is gone.
	 */
	private static class SpeechNewsHandler extends Handler {
		WeakReference<NewsDetailActivity> activityRef;

		SpeechNewsHandler(NewsDetailActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) return;
			activityRef.get().dismissCustomDialog();
			// arg1 -1 or -99 means failure and 0 or 1 success; the first element of the "list"
			// parcelable array is itself a list whose first item is the detail.
			switch (msg.arg1) {
				case -99:
				case -1:
					CustomToast.showText(activityRef.get(), "语音播报获取失败");
					break;
				case 0:
				case 1:
					Bundle bundle = msg.getData();
					List list = (List) bundle.getParcelableArrayList("list").get(0);
					activityRef.get().speechNewsDetail = (News_detail) list.get(0);
					if (activityRef.get().speechNewsDetail != null) {
						activityRef.get().startSpeechPlayback();
					} else {
						CustomToast.showText(activityRef.get(), "语音播报获取失败");
					}

					break;
			}
		}
	}

	/**
	 * Receives the network reply for the article detail, also used for reloads from
	 * onActivityResult.
	 */
	private static class NewsDetailHandler extends Handler {
		WeakReference<NewsDetailActivity> activityRef;

		NewsDetailHandler(NewsDetailActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) return;
			activityRef.get().dismissCustomDialog();
			switch (msg.arg1) {
				case -99:
				case -1:
					// On failure the full-screen error is requested only when nothing is shown
					// yet, so a cached article stays visible.
					activityRef.get().tipsView.showTips(activityRef.get().newsDetail == null, (String) msg.obj);
					break;
				case 0:
				case 1:
					Bundle bundle = msg.getData();
					List list = (List) bundle.getParcelableArrayList("list").get(0);
					// On success the new detail replaces the current one and the page is rebuilt
					// from it.
					activityRef.get().newsDetail = (News_detail) list.get(0);
					if(activityRef.get().newsDetail != null) {
						activityRef.get().renderNews();
						activityRef.get().onContentShown();
					} else {
						activityRef.get().tipsView.showTips(true, (String) msg.obj);
					}
					break;
			}
		}
	}

	private void subscribeEvents() {
		disposables = new CompositeDisposable();
		// A true ReadyFlag pauses speech; a CommentMessage whose text equals newsId carries the
		// new like total in its code and updates the icon, counter and stored count; the
		// ErrorConsumer is attached to the comment subscription.
		disposables.addAll(RxBus
				.getInstance()
				.toObservable(ReadyFlag.class)
				.subscribe(new Consumer<ReadyFlag>() {
					@Override
					public void accept(@NonNull ReadyFlag readyFlag) throws Exception {
						if (readyFlag.value) {
							pauseSpeech();
						}
					}
				}),RxBus.getInstance().toObservable(CommentMessage.class).subscribe(new Consumer<CommentMessage>() {
			@Override
			public void accept(@NonNull CommentMessage msg) throws Exception {
				if (msg.getText().equals(newsId)) {
					zanIcon.setImageResource(R.mipmap.btn_zan_red);
					newsDetail.zan = msg.getCode();
					zanSumText.setText("" + msg.getCode());
				}
			}
		} , new ErrorConsumer()));
	}

	private void disposeSubscriptions() {
		// Safe-guarded against a missing or already disposed container so teardown can run once
		// without error.
		if (disposables !=null&&!disposables.isDisposed()){
			disposables.dispose();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onResume() {
		super.onResume();


		// Re-enables image taps blocked by the last gallery open.
		isImageClickEnabled = true;
		if (webView != null) webView.onResume();
		VideoWindowManager.resumePlayer();
		MobclickAgent.onPageStart("新闻-详情");
		MobclickAgent.onResume(this);

		Map<String, String> map = new HashMap<>();
		// Title and id are attached to the page timing only when both are known; otherwise an
		// empty map is sent.
		if (!TextUtils.isEmpty(newsTitle) && !TextUtils.isEmpty(newsId)) {
			map.put("news_title", newsTitle);
			map.put("news_id", newsId);
		}
		StatsTracker.start("detailpage", map);

	}


	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onPause() {
		// Mirrors onResume: pauses the web view and video and ends the page timing started there.
		super.onPause();
		if (webView != null) webView.onPause();
		VideoWindowManager.pausePlayer();
		MobclickAgent.onPageEnd("新闻-详情");
		MobclickAgent.onPause(this);
		StatsTracker.end(this, "detailpage");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissCustomDialog();
		// The current scroll offset is stored per article so the next open of it restores the same
		// place in onPageFinished.
		AppPrefs.saveScrollPosition(this, newsId, webView.getView().getScrollY() + "");

		if (speechHelper != null) {
			speechHelper.release();
		}
		VideoWindowManager.releasePlayer();
		// The web view is detached, destroyed and nulled; the like handlers check for null before
		// posting page updates.
		if (webView != null) {
			webViewContainer.removeView(webView);
			webView.destroy();
			webView = null;
		}
		disposeSubscriptions();
	}

	// 返回键处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the guide if visible; otherwise the floating video window may consume
		// it, and failing that the screen finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (toBackGuideLayout != null && toBackGuideLayout.isShown()) {
				toBackGuideLayout.setVisibility(View.GONE);
			} else {
				if (VideoWindowManager.handleBackPress()) {
					return true;
				} else {
					finish();
				}
			}
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Either request code, on RESULT_OK, reloads the detail with openType 0 behind the wait
		// dialog.
		switch (requestCode) {
			case 1001:
				if (resultCode == RESULT_OK) {
					showCustomDialog(R.string.please_wait);
					NewsDetailLoader.requestNewsDetail(this, newsId, tid, classId, String.valueOf(topicId), new Messenger(new NewsDetailHandler(this)), 0);
				}
				break;
			case 10040:
				if (resultCode == RESULT_OK) {
					showCustomDialog(R.string.please_wait);
					NewsDetailLoader.requestNewsDetail(this, newsId, tid, classId, String.valueOf(topicId), new Messenger(new NewsDetailHandler(this)), 0);
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}



	/**
	 * arg1 1 is a successful cancel; -1 and -99 show the server message; any other value is
	 * ignored.
	 */
	private static class RemoveFavoriteHandler extends Handler {
		WeakReference<NewsDetailActivity> activityRef;

		RemoveFavoriteHandler(NewsDetailActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) return;
			switch (msg.arg1) {
				case -99:
				case -1:
					CustomToast.showText(activityRef.get(), (String) msg.obj);
					break;
				case 1:
					// 取消收藏
					activityRef.get().isFavorite = false;
					activityRef.get().shoucangButton.setImageResource(R.mipmap.btn_shoucang_no);
					if (activityRef.get().videoPlayer != null) {
						activityRef.get().videoPlayer.setFavImage(R.mipmap.btn_shoucang_white_no);
					}
					CustomToast.showText(activityRef.get(), (String) msg.obj);
					activityRef.get().sendFavoriteBroadcast();
					break;
			}
		}
	}

	/**
	 * Success handling mirrors RemoveFavoriteHandler with the favorited icons and isFavorite set
	 * to true.
	 */
	private static class AddFavoriteHandler extends Handler {
		WeakReference<NewsDetailActivity> activityRef;

		AddFavoriteHandler(NewsDetailActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) return;
			switch (msg.arg1) {
				case -99:
				case -1:
					CustomToast.showText(activityRef.get(), (String) msg.obj);
					break;
				case 1:
					activityRef.get().isFavorite = true;
					activityRef.get().shoucangButton.setImageResource(R.mipmap.btn_shoucang_ok);
					if (activityRef.get().videoPlayer != null) {
						activityRef.get().videoPlayer.setFavImage(R.mipmap.btn_shoucang_ok);
					}
					CustomToast.showText(activityRef.get(), (String) msg.obj);
					activityRef.get().sendFavoriteBroadcast();
					break;
			}
		}
	}

	/**
	 * Remembers which comment was liked so only its counter in the page changes.
	 */
	private static class CommentZanHandler extends Handler {
		WeakReference<NewsDetailActivity> activityRef;
		private int commentIndex;

		public CommentZanHandler(NewsDetailActivity activity, int index) {
			activityRef = new WeakReference<>(activity);
			commentIndex = index;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final NewsDetailActivity activity = activityRef.get();
			if (activity == null) return;
			// Only a success reply with the web view alive and the index still in range updates
			// the page.
			if (msg.arg1 == 1 && activity.webView != null && activity.comments != null && activity.comments.size() > commentIndex) {
				activity.webView.post(new Runnable() {
					@Override
					public void run() {
						if (activity.webView == null) return;
						Comment comment = activity.comments.get(commentIndex);
						comment.upvote++;
						// For index 0 this calls addCommentZan('jxcomment1', n) with the formatted
						// new count n.
						activity.webView.loadUrl("javascript:addCommentZan('jxcomment" + (commentIndex + 1) + "', " + ImageLoadUtils.formatCount(comment.upvote) + ")");
					}
				});
			}
			// The wait dialog is dismissed for every reply, success or not.
			activity.dismissCustomDialog();
		}
	}

	/**
	 * Handles the reply to an article like started from the page or the bottom bar.
	 */
	private static class NewsZanHandler extends Handler {
		WeakReference<NewsDetailActivity> activityRef;

		public NewsZanHandler(NewsDetailActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final NewsDetailActivity activity = activityRef.get();
			if (activity == null) return;
			if (msg.arg1 == 1) {
				if (activity.webView != null) {
					activity.webView.post(new Runnable() {
						@Override
						public void run() {
							if (activity.webView == null) return;
							// The page's like counter and like animation are updated through
							// script on the web view's thread.
							activity.webView.loadUrl("javascript:$(\"#detailPrise_num\").html(\"" + ImageLoadUtils.formatCount(activity.newsDetail.zan + 1) + "\")");
							activity.webView.loadUrl("javascript:addNewsZan()");
						}
					});
				}
				// The native icon and counter follow only when the article allows likes, matching
				// the visibility rule in renderNews.
				if (activity.newsDetail.issupport == 1) {
					activity.zanIcon.setImageResource(R.mipmap.btn_zan_red);
					activity.newsDetail.zan++;
					activity.zanSumText.setText("" + activity.newsDetail.zan);
				}
			}

			activity.dismissCustomDialog();

		}
	}

	/**
	 * Created lazily and dropped on dismiss, so each show builds a dialog with the title for that
	 * call.
	 */
	public SweetAlertDialog sweetAlertDialog = null;
	@Override
	public void showCustomDialog(int resId) {
		// An existing dialog is reused without changing its title, so the first resId wins until
		// it is dismissed.
		if (sweetAlertDialog == null) {
			sweetAlertDialog = new SweetAlertDialog(this, 5);
			sweetAlertDialog.setTitleText(getString(resId));
			sweetAlertDialog.setCancelable(true);
		}
		sweetAlertDialog.show();
	}

	@Override
	public void dismissCustomDialog() {
		// Dismisses only a dialog that is showing, then clears the field so the next show creates
		// a fresh one.
		if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
			sweetAlertDialog.dismiss();
			sweetAlertDialog = null;
		}
	}
}
