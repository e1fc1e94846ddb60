/*
 * Shows one article's detail screen by fetching a detail record, building an HTML page from it and
 * loading that page into an X5WebView, with a native bottom bar for favorite, share and comment.
 * The id and isNews intent extras go to DetailTask.loadDetail; a detail returned at once is
 * rendered directly, and DetailHandler renders again when a success message arrives. renderDetail
 * joins the fixed HTML fragment fields in a fixed order with the detail's fields. The page calls
 * back through the "jsCallback" interface to like, open comments or view an image. Network results
 * come back as Messages to three static Handlers that hold the activity by weak reference and
 * update the shared fields detail, zanned, zanChanged and zanCount.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.Callback;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CommentDialog;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_detail;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.CommentAddTask;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.DetailTask;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.FavoriteHelper;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.ZanTask;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.elrotor.xhn.social_sdk_library.ShareDialog;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers this screen under "/xiangwen/detail", the same path the static open method builds
 * through ARouter.
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/xiangwen/detail")
public class XiangWenDetailActivity extends BaseSlideBackActivity implements View.OnClickListener {

	/**
	 * Stays null until loading succeeds; the favorite, share, comment and openComments paths check
	 * it before use.
	 */
	private XW_detail detail;

	/**
	 * Created in code rather than inflated, added to webContainer in initWebView, and removed and
	 * destroyed in onDestroy.
	 */
	private X5WebView webView;

	/**
	 * The layout's R.id.webView view is the parent that receives the X5WebView, not the WebView
	 * itself.
	 */
	private ViewGroup webContainer;

	private LinearLayout backLayout;

	/**
	 * sizeView is hidden in initViews and given no listener here.
	 */
	private ImageView backButton, favoriteView, shareView, sizeView;

	// 评论按钮
	private Button commentButton;

    private RelativeLayout commentLayout;

	private TextView commentCountView;

	/**
	 * favorited mirrors the local favorite store, zanned blocks repeated like requests, and
	 * openCommentOnStart comes from the "isOpenPl" extra and is cleared once the dialog has been
	 * opened for it.
	 */
	private boolean favorited, zanned, openCommentOnStart;
    //标记赞是否改变，如果赞改变用于返回前一个页面
    private boolean zanChanged;
    //用于记录最新的点赞总数，赞改变用于返回前一个页面
    private int zanCount=-1;

    // 评论对话框
    private CommentDialog commentDialog = null;

	/**
	 * Besides receiving status bar padding, this container is where onShowCustomView swaps
	 * mainLayout out for a custom view.
	 */
	private FrameLayout fullscreenContainer;

    // 提示view
    private TipsView tipsHelper;

	/**
	 * Both come from the intent as strings and both are required; if either is empty, loadDetail
	 * shows an error and sends no request.
	 */
	private String articleId, isNews;

	private LinearLayout bottomBar,mainLayout;

	private RelativeLayout contentLayout;

	/**
	 * Created lazily on the first favorite broadcast.
	 */
	LocalBroadcastManager localBroadcastManager;

	/**
	 * WebView加载形闻内容需要用到的HTML代码片段。
	 */
	private String htmlHead = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
			"<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
			"<head>\n" +
			"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" +
			"<meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0,minimum-scale=1.0, user-scalable=no\" name=\"viewport\" >\n" +
			"<meta name=\"MobileOptimized\" content=\"320\"/>\n" +
			"<title>新湖南 - 湘问详情</title>\n" +
			"<style type=\"text/css\">\n" +
			"body,div,dl,dt,dd,ul,ol,li,h1,h2,h3,h4,h5,h6,pre,code,form,fieldset,legend,input,textarea,p,blockquote,th,td{ margin:0; padding:0;}\n" +
			"table{ border-collapse:collapse; border-spacing:0;}\n" +
			"fieldset,img{ border:0;}\n" +
			"a { text-decoration:none; color:#111;}\n" +
			"a:hover { color:#111;}\n" +
			"ol,ul,li{ list-style:none;}\n" +
			"body,button,input,select,textarea{ font:14px \\5FAE\\8F6F\\96C5\\9ED1,helvetica,arial;}\n" +
			"input,textarea,select{ font-family:inherit; font-size:inherit; font-weight:inherit;}\n" +
			"address,caption,cite,code,dfn,em,strong,th,var{ font-style:normal;}\n" +
			"h1,h2,h3,h4,h5,h6{ font-size:100%; font-weight:normal;}\n" +
			"abbr,acronym{ border:0; font-variant:normal;}\n" +
			".clearfix:before,.clearfix:after {content: \" \";display: table;}\n" +
			".clearfix:after {clear: both;}\n" +
			"body{ width:100%; height:auto; margin:0 auto; color:#111; background:#fff;}\n" +
			"clearfloat{ display:block; clear:both; height:0; line-height:0; font-size:0; overflow:hidden;}\n" +
			"#container{ min-width:320px; height:auto; margin:0 auto;}\n" +
			"#main { width:100%; height:auto; overflow:hidden;}\n" +
			".main_content { width:auto; height:auto; margin:0 17px;}\n" +
			".main_top { width:auto; height:auto;}\n" +
			".main_top_title { width:auto; height:auto; line-height:36px; margin-top:12px; font-size:24px; font-weight:bold;}\n" +
			".main_top_other { width:auto; height:14px; margin:10px 0 14px 0;}\n" +
			".main_top_from { float:left; width:auto; height:14px; line-height:14px; font-size:14px; color:#333;}\n" +
			".main_top_date { float:left; width:auto; height:14px; line-height:14px; font-size:12px; color:#c4c4c4;}\n" +
			".main_top_time { float:left; width:auto; height:14px; line-height:14px; margin-left:10px; font-size:14px; color:#999;}\n" +
			".main_top_data { float:right; width:auto; height:14px; line-height:14px; font-size:12px; color:#c4c4c4;}\n" +
			".main_top_browse { float:right; width:16px; height:12px; margin:1px 10px 1px 0; background-size:20px 12px;}\n" +
			".main_top_browse img{ width: 100%;height: 100%;}\n" +
			".main_word { width:100%; height:auto; line-height:30px; margin:15px 0;margin-top: 25px; font-size:18px;text-align: justify;}\n" +
			".main_word p { margin:12px 0;}\n" +
			".main_pic { margin-bottom:15px; text-align:center; overflow:hidden;}\n" +
			".main_pic img { max-width:100%; max-height:100%; margin:0 auto;}\n" +
			".main_label { width:auto; height:22px; margin-bottom:35px;}\n" +
			".main_label_img { float:left; width:22px; height:22px; background:url(file:///android_asset/icon_xw_type.png) no-repeat; background-size:22px 22px;}\n" +
			".main_label_word { float:left; width:auto; height:22px; line-height:22px; margin-left:10px; font-size:12px; color:#999;}\n" +
			"#share { width:100%; height:auto; overflow:hidden;}\n" +
			".share_content { width:auto; height:auto;}\n" +
			".share_huifu { width:auto; height:auto; margin:0 17px 0px 17px;}\n" +
			".share_send { width:auto; height:auto; margin:0 17px 20px 17px;background: #f6f6f6;}\n" +
			".share_send_top { width:auto; height:27px; line-height:27px; margin-bottom:16px;display: flex;flex-direction: row;justify-Content: space-between;}\n" +
			".share_send_top a{color: #3c63b6;}\n" +
			".share_top_label { float:left; width:27px; height:27px; line-height:27px; font-size:14px; color:#fff; text-align:center; background:#2fb3fe;border-radius: 5px;}\n" +
			".share_top_word { float:left; width:auto; height:27px; line-height:27px; margin-left:10px; font-size:18px; color:#333; font-weight:bold;}\n" +
			".share_top_word a { font:14px;color:blue; }\n" +
			".share_send_content {padding-top: 10px;width:auto; height:auto; border-radius:4px;margin:0 20px 0 20px;border-top: 1px solid #e9e9e9;padding-bottom: 6px;}\n" +
			".share_content_title { width:auto; height:auto; line-height:30px;  font-size:16px; color:#333;text-align: justify;}\n" +
			".share_content_img { margin:0 20px 10px 20px; text-align:center; overflow:hidden;}\n" +
			".share_content_other { width:auto; height:auto;}\n" +
			".share_content_word { width:auto; height:32px; line-height:32px;overflow:hidden;margin-top: 8px;}\n" +
			".share_send_content:first-child{border-top: none;margin-top: 10px;}\n" +
			".share_content_from { float:left; width:auto; height:32px; line-height:32px; font-size:12px; color:#c4c4c4;}\n" +
			".share_content_date {float:right; width:auto; height:32px; line-height:32px; font-size:12px; color:#c4c4c4;}\n" +
			".share_sub { width:36px; height:auto; margin:20px auto 20px auto;}\n" +
			".share_sub_img { float:left; width:46px; height:46px; background:url(file:///android_asset/xw_detail_zan.png) no-repeat; background-size:46px 46px;}\n" +
			".share_sub_img_no { float:left; width:46px; height:46px; background:url(file:///android_asset/xw_detail_zan_no.png) no-repeat; background-size:46px 46px;}\n" +
			".share_sub_img_no span { float:left; width:36px; height:36px;}\n" +
			".share_sub_img_no span { float:left; width:46px; height:46px;}\n" +
			".share_sub_img span { float:left; width:46px; height:46px;}\n" +
			".share_sub_word span { float:left; width:46px; height:32px; line-height:32px; font-size:16px; color:#333; text-align:center;}\n" +
			"#thread { width:100%; height:auto; overflow:hidden;}\n" +
			".thread_content { width:auto; height:auto; overflow:hidden;}\n" +
			".thread_top { width:auto; height:22px; line-height:22px; margin:0 10px 10px 10px;}\n" +
			".thread_top_label { float:left; width:22px; height:22px; line-height:22px; margin-right:10px; font-size:12px; color:#fff; text-align:center; background:#66cc00;}\n" +
			".thread_top_word { float:left; width:auto; height:22px; line-height:22px; font-size:16px; color:#333; font-weight:bold;}\n" +
			".thread_send { width:auto; height:auto; margin:0 17px 20px 17px;}\n" +
			".thread_send_content { background:#f6f6f6;width:auto; height:auto; border-radius:4px;}\n" +
			".thread_content_single { width:auto; height:auto; border-radius:4px;margin:0 20px;padding-top: 10px;padding-bottom: 10px;border-bottom: 1px solid #e9e9e9;}\n" +
			".thread_content_single:last-child{padding-bottom: 10px;border-bottom: none;}\n" +
			"/*.thread_content_single:first-child{padding-top: 10px;}*/\n" +
			".thread_content_title { width:auto; height:auto; line-height:24px;  font-size:16px; color:#333;text-align: justify;}\n" +
			".thread_content_all { width:auto; height:24px;margin-bottom: 10px;}\n" +
			".thread_content_left { float:left; width:auto; height:24px; line-height:24px; color:#0072c6;font-size: 12px;}\n" +
			".thread_content_right { float:right; width:auto; height:24px; line-height:24px; color:#c4c4c4;font-size: 12px;}\n" +
			".thread_content_p { line-height: 30px;overflow:hidden; text-overflow:ellipsis; display:-webkit-box; -webkit-line-clamp:2; -webkit-box-orient:vertical;}\n" +
			".thread_content_other { width:auto; height:auto;}\n" +
			".thread_content_word { width:auto; height:32px; line-height:32px; margin:0 20px; overflow:hidden;}\n" +
			".thread_content_link{ float:left; width:100%; height:32px; line-height:32px; font-size:14px; color:#0072c6; text-align:center;}\n" +
			"/*.main_word img{border-radius:10px ;}\n*/\n"+
			".threadIcon{background: #f1bd59;}\n" +
			"</style> <script language=\"javascript\" type=\"text/javascript\">\n" +
			"function changeZan(num)\n" +
			"{\n" +
			"\tvar o=document.getElementById(\"addzan\");\n" +
			"\to.className = \"share_sub_img\";\n" +
			"\tvar x=document.getElementById(\"zannum\");\n" +
			"\tx.innerHTML = num;\n" +
			"} \n" +
			"</script> </head> \n" +
			" <body> \n" +
			"  <div id=\"container\"> \n" +
			"   <!--内容--> \n" +
			"   <div id=\"main\"> \n" +
			"    <div class=\"main_content\"> \n" +
			"     <div class=\"main_top\"> \n" +
			"      <div class=\"main_top_title\">";
	/**
	 * The fragments from here down are joined in renderDetail in one fixed order; each closes tags
	 * opened by the one before, so reordering or dropping one unbalances the page.
	 */
	private String htmlAfterTitle = "</div> \n" +
			"      <div class=\"main_top_other\"> \n" +
			"       <div class=\"main_top_from\"></div> \n" +
			"       <div class=\"main_top_date\">";
	/**
	 * htmlCloseDivA and htmlCloseDivB have the same text but close different divs: the date div
	 * always, and the views div only when views is non-empty.
	 */
	private String htmlCloseDivA = "</div>\n";
	/**
	 * Opens the view-count div; renderDetail uses it only together with htmlCloseDivB.
	 */
	private String htmlDataPrefix = "<div class=\"main_top_data\">";
	private String htmlCloseDivB = "</div>\n";
	/**
	 * Closes main_top_other and main_top, then opens main_word, into which the article body is
	 * written.
	 */
	private String htmlBrowseIcon = "<div class=\"main_top_browse\">\n" +
			"       \t<img src=\"file:///android_asset/icon_item_read.png\" />\n" +
			"       </div> \n" +
			"      </div> \n" +
			"     </div> \n" +
			"     <div class=\"main_word\">";
	/**
	 * Closes main_word and opens the category label text.
	 */
	private String htmlLabel = "</div> \n" +
			"     <div class=\"main_label\"> \n" +
			"      <div class=\"main_label_img\"></div> \n" +
			"      <div class=\"main_label_word\">";
	/**
	 * Closes the main section and opens the share block that holds the reply list and the like
	 * button.
	 */
	private String htmlShareStart = "</div> \n" +
			"     </div> \n" +
			"    </div> \n" +
			"   </div>\n" +
			"   <div id=\"share\"> \n" +
			"    <div class=\"share_content\">";
	/**
	 * The link target is computed once at construction by base64-decoding ApiConfig.encodedXwUrl;
	 * when tapped, an http or https result is routed to the in-app browser by
	 * shouldOverrideUrlLoading.
	 */
	private String htmlReplyHeader = "<div class=\"share_huifu\"> \n" +
			"      <div class=\"share_send_top\"> \n" +
			"      \t<div>\n" +
			"\t       <div class=\"share_top_label\">\n" +
			"\t        复\n" +
			"\t       </div> \n" +
			"\t       <div class=\"share_top_word\">\n" +
			"\t        部门/记者回复&nbsp;&nbsp;&nbsp; \n" +
			"\t       </div> \n" +
			"       </div>\n" +
			"       <a href=\""+ CommonHelper.base64Decode(ApiConfig.encodedXwUrl)+"\">部门回复须知>></a>\n" +
			"      </div> \n" +
			"     </div><div class=\"share_send\"> \n";

	/**
	 * One reply item is itemStart, content, htmlReplyFrom, name, htmlReplyDate, time and
	 * htmlReplyEnd, in that order.
	 */
	private String htmlReplyItemStart = "<div class=\"share_send_content\"> \n" +
			"       <div class=\"share_content_title\">";
	private String htmlReplyFrom = "</div>\n" +
			"        <div class=\"share_content_word\"> \n" +
			"         <div class=\"share_content_from\">";
	private String htmlReplyDate = "</div> \n" +
			"         <div class=\"share_content_date\">";
	private String htmlReplyEnd = "</div> \n" +
			"        </div> \n" +
			"      </div> ";
	/**
	 * Closes the share_send div opened at the end of htmlReplyHeader, so it is appended only after
	 * a reply header.
	 */
	private String htmlDivClose = "</div>";
	/**
	 * Ends inside an open class attribute, so the next append must be a bare class name, which
	 * updateZanState supplies.
	 */
	private String htmlZanStart = "<div class=\"share_sub clearfix\"> \n" +
			"        <div id =\"addzan\" class=\"";
	/**
	 * The span calls jsCallback.onClickZan; the ids "addzan" and "zannum" are the elements the
	 * changeZan script in htmlHead updates after a successful like.
	 */
	private String htmlZanEnd = "\">           " +
					"<span onclick=\"javascript:jsCallback.onClickZan();\"></span>" +
					"        </div>\n"
						+"        <div class=\"share_sub_word\">           <span id=\"zannum\" onclick=\"javascript:void(0);\" >";
	/**
	 * Closes the like count span and the share block.
	 */
	private String htmlZanCountEnd = "</span>" +
			"        </div>\n" +
			"      </div>\n" +
			"    </div>\n" +
			"  </div>\n";


	/**
	 * Both the "更多" link and a tap anywhere on the thread list call jsCallback.onClickToClass,
	 * which opens the comment list page.
	 */
	private String htmlThreadHeader="\t<!--跟帖-->\n" +
			"<div id=\"thread\"> \n" +
			"    <div class=\"thread_content\"> \n" +
			"     <div class=\"share_huifu\"> \n" +
			"      <div class=\"share_send_top\"> \n" +
			"      \t<div>\n" +
			"\t       <div class=\"share_top_label threadIcon\">\n" +
			"\t        跟\n" +
			"\t       </div> \n" +
			"\t       <div class=\"share_top_word\">\n" +
			"\t        用户跟帖&nbsp;&nbsp;&nbsp; \n" +
			"\t       </div> \n" +
			"       </div>\n" +
			"       <a href=\"javascript:jsCallback.onClickToClass();\">更多>></a>\n" +
			"      </div> \n" +
			"     </div> \n" +
			"     <div class=\"thread_send\"> \n" +
			"      <div class=\"thread_send_content\" onclick=\"jsCallback.onClickToClass();\">";




	/**
	 * One thread item is itemStart, author, htmlThreadRight, time, htmlThreadContentStart, content
	 * and htmlThreadItemEnd.
	 */
	private String htmlThreadItemStart = "<div class=\"thread_content_single\"> \n" +
            "        <div class=\"thread_content_title\"> \n" +
            "         <div class=\"thread_content_all\"> \n" +
            "          <div class=\"thread_content_left\">";

	private String htmlThreadRight = "</div>\n" +
			"                <div class=\"thread_content_right\">";

	private String htmlThreadContentStart = "</div>\n" +
			"              </div>\n" +
			"              <div class=\"thread_content_p\">";

	private String htmlThreadItemEnd = "</div>\n" +
			"            </div>\n" +
			"          </div>";

	/**
	 * Closes the thread list and section opened by htmlThreadHeader.
	 */
	private String htmlThreadFooter = "</div> \n" +
            "     </div> \n" +
            "    </div> \n" +
            "   </div>";

	/**
	 * Closes the container div opened in htmlHead, then body and html.
	 */
	private String htmlPageEnd = "</div>\n" +
            "</body>\n" +
            "</html>";

	/**
	 * These two class names must match the CSS rules in htmlHead that pick the liked and unliked
	 * images.
	 */
	private String zanClassOn = "share_sub_img";

	private String zanClassOff = "share_sub_img_no";



	/**
	 * Favorite state captured at the last render; finish compares it with favorited to decide
	 * whether to broadcast.
	 */
	private boolean initialFavorited;

	/**
	 * Reads the intent, builds the views and starts loading, then reattaches the callback of any
	 * comment dialog the system restored.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangwen_detail);
		// Applies status bar padding to the same FrameLayout later used as fullscreenContainer.
		StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.detail_framelayout));
        Intent intent = this.getIntent();
        // required
        articleId = intent.getStringExtra("id");
        // isNews is read as a String extra and passed on unchanged to DetailTask.
        isNews = intent.getStringExtra("isNews");

        // optional
        openCommentOnStart = intent.getBooleanExtra("isOpenPl", false);
        // Must run after the extras are read, because initViews ends by calling loadDetail, which
        // needs articleId and isNews.
        initViews();
        // 重建时系统恢复的评论框接回本界面的回调
        commentDialog = (CommentDialog) getFragmentManager().findFragmentByTag("commentDialog");
        // Without this, a restored dialog would report comment results to no listener.
        if (commentDialog != null) {
            commentDialog.setCallback(commentDialogListener);
        }
    }

	/**
	 * Binds views and listeners, hides favorite and share until data arrives, creates the WebView
	 * and tips view, and starts loading, in that order.
	 */
	@TargetApi(11)
    private void initViews() {

        fullscreenContainer = (FrameLayout) findViewById(R.id.detail_framelayout);
		bottomBar = (LinearLayout) findViewById(R.id.detail_bottom);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        webContainer = (ViewGroup) findViewById(R.id.webView); // WebView的父容器
		mainLayout = (LinearLayout) findViewById(R.id.details_main);
		backLayout = (LinearLayout) findViewById(R.id.title_back_layout);
		backButton = (ImageView) findViewById(R.id.title_back);
		favoriteView = (ImageView) findViewById(R.id.btn_hx_shoucang);
		commentCountView = (TextView) findViewById(R.id.tv_pinglun);
		shareView = (ImageView) findViewById(R.id.iv_share);
        commentLayout = (RelativeLayout) findViewById(R.id.iv_comment);
		sizeView = (ImageView) findViewById(R.id.iv_size);
		// The size control is always hidden on this screen.
		sizeView.setVisibility(View.GONE);
		commentButton = (Button) findViewById(R.id.btn_pinglun);
		backLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		favoriteView.setOnClickListener(this);
		shareView.setOnClickListener(this);

        // 需要在接口返回后显示
        favoriteView.setVisibility(View.INVISIBLE);
        // renderDetail makes both buttons visible once a detail exists.
        shareView.setVisibility(View.INVISIBLE);
        commentLayout.setOnClickListener(this);
		commentButton.setOnClickListener(this);

        // The WebView has to exist before loadDetail, since a detail returned at once is rendered
        // into it immediately.
        initWebView();

        // tipsHelper must be built before loadDetail, which calls showLoading on it; the retry
        // action simply reloads.
        tipsHelper = new RecyclerTipsView(this, contentLayout, new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                loadDetail();
            }
        });
        loadDetail();
    }

    /**
     * Creates the WebView, attaches the JS bridge and both clients, then starts cookie syncing.
     */
    private void initWebView() {
        webView = new X5WebView(this, null, null);

		webView.setbCanChangeSize(true);
        // Fills the container in both directions.
        webContainer.addView(webView, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // The bridge is registered before any page is loaded, so "jsCallback" exists when the
        // page's onclick handlers run.
        addJsInterface();
        webView.setWebViewClient(getWebViewClient());
        webView.setWebChromeClient(webChromeClient);

		// createInstance has to precede getInstance for CookieSyncManager.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();
    }

    private void addJsInterface() {
        webView.addJavascriptInterface(new Object() {
			// 点赞
            @JavascriptInterface
            public void onClickZan() {
				// zanned is set before the request, so taps while a request is pending send
				// nothing; ZanHandler resets it to false on failure so the user can retry.
				if(!zanned) {
					zanned = true;
					ZanTask.sendZan(XiangWenDetailActivity.this, String.valueOf(detail.getId()), String.valueOf(detail.getIsNews()), new Messenger(new ZanHandler(XiangWenDetailActivity.this)));
				}
            }

			// 移动到留言区，直接进入评论列表（不是直接弹出评论对话框）
            @JavascriptInterface
            public void onClickToClass() {
            	// Opens the comment list page, not the comment input dialog.
            	openComments();
            }

			@JavascriptInterface
			public void onClickImage(String url){
				// The url is the one replaceImageTags placed into the onclick call, passed to
				// OnePhotoActivity in the "image" extra.
				Intent intent=new Intent(XiangWenDetailActivity.this,OnePhotoActivity.class);
				intent.putExtra("image",url);
				startActivity(intent);
			}
        }, "jsCallback");
    }

	// 加载形闻详情
	private void loadDetail() {
		// Both ids are required; otherwise an error tip is shown and no request is made.
		if (!TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(isNews)) {
			tipsHelper.showLoading(true);
			// A non-null return is rendered right away; DetailHandler also receives the result
			// through this Messenger and renders on each success message.
			detail = DetailTask.loadDetail(this, articleId, isNews, new Messenger(new DetailHandler(this)));
			if (detail != null) {
				renderDetail();
			}
		} else {
			tipsHelper.showError(true, "参数错误");
		}
	}

	// 数据全部加载完成，显示在WebView
	private void renderDetail() {
		// The bottom-bar actions only become visible once a detail is available.
		favoriteView.setVisibility(View.VISIBLE); // 显示收藏按钮
		shareView.setVisibility(View.VISIBLE);
		// For example, a count of 12 shows as "12评".
		commentCountView.setText(detail.getCmts_num() + "评");
		// 生成最终的HTML
		StringBuilder sb = new StringBuilder();
		sb.append("");
		sb.append(htmlHead);
		// Title, author, time and category go into the HTML as they are, without escaping.
		sb.append(detail.getTitle());
		sb.append(htmlAfterTitle);
		sb.append(detail.getAuthor());
		sb.append(" ");
		sb.append(detail.getFormat_time());
		sb.append(htmlCloseDivA);
		// The views div is added only when views is non-empty; the browse icon and the rest follow
		// in either case.
		sb.append(TextUtils.isEmpty(detail.getViews())?"":htmlDataPrefix + detail.getViews() + htmlCloseDivB);
		sb.append(htmlBrowseIcon);
		// Image placeholders in the body are swapped for clickable img tags before insertion.
		sb.append(replaceImageTags(detail.getContent(), detail.getImgs()));
		sb.append(htmlLabel);
		sb.append(detail.getCategory());
		sb.append(htmlShareStart);
		// Adds nothing when there are no replies or the reply JSON fails to parse.
		sb.append(buildReplyHtml(detail.getOffical()));
		sb.append(htmlZanStart);
		// updateZanState both sets zanned from the local like record and returns the class name
		// for the open attribute left by htmlZanStart.
		sb.append(updateZanState());
		sb.append(htmlZanEnd);
		// The count is written as a raw string; ZanHandler later parses this same value with
		// Integer.parseInt.
		sb.append(detail.getZan());
		sb.append(htmlZanCountEnd);
		sb.append(buildThreadHtml(detail.getCmts()));
		sb.append(htmlPageEnd);
		webView.loadDataWithBaseURL("file:///android_asset", sb.toString(), "text/html", "utf-8", null);
		// Also resets initialFavorited, so every render sets a new baseline for the comparison in
		// finish.
		updateFavoriteIcon(); // 更新收藏图标
	}

	//解析并替换内容中的所有图片
	private String replaceImageTags(String content, String images){
		// An empty image list or empty content returns content unchanged.
		if(!TextUtils.isEmpty(images) && !TextUtils.isEmpty(content)){
			try {
				JSONArray array=new JSONArray(images);
				String imgTag="<img onclick=\"jsCallback.onClickImage('%s');\" src=\"%s\" %s />";
				String widthAttr="width=\"100%\"";
				for(int i=0;i<array.length();i++){
					JSONObject item=array.getJSONObject(i);
					String ref=item.getString("ref");
					String url=item.getString("url");
					// String.replace swaps every occurrence of ref, not just the first.
					content=content.replace(ref,String.format(imgTag,url,url,widthAttr));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return content;
	}

	//部门/记者回复
	private String buildReplyHtml(String json){
		String html="";
		if(!TextUtils.isEmpty(json)){
			try {
				JSONArray array=new JSONArray(json);
				if(array.length()>0){
					// The header and closing div are added only when there is at least one reply.
					html+=htmlReplyHeader;
					for(int i=0;i<array.length();i++){
						JSONObject item=array.getJSONObject(i);
						String content=item.getString("content");
						String imgs=item.getString("imgs");
						String name=item.getString("name");
						String time=item.getString("format_time");

						html+=htmlReplyItemStart;
						// Each reply's content has its own imgs list applied, through the same
						// placeholder replacement as the article body.
						html+=replaceImageTags(content,imgs);
						html+=htmlReplyFrom;
						html+=name;
						html+=htmlReplyDate;
						html+=time;
						html+=htmlReplyEnd;
					}
					html+=htmlDivClose;
				}
			} catch (JSONException e) {
				html="";
				e.printStackTrace();
			}
		}
		return html;
	}

	//用户跟帖
	private String buildThreadHtml(String json){
		String html="";
		if(!TextUtils.isEmpty(json)){
			try {
				JSONArray array=new JSONArray(json);
				if(array.length()>0){
					// The header and footer are added only when the array has at least one item.
					html+=htmlThreadHeader;
					for (int i = 0; i < array.length(); i++) {
						JSONObject item=array.getJSONObject(i);
						String name=item.getString("author");
						String content=item.getString("content");
						String time=item.getString("format_time");

						html+=htmlThreadItemStart;
						html+=TextUtils.htmlEncode(name);
						html+=htmlThreadRight;
						html+=TextUtils.htmlEncode(time);
						html+=htmlThreadContentStart;
						html+=TextUtils.htmlEncode(content);
						html+=htmlThreadItemEnd;
					}
					html+=htmlThreadFooter;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return html;
	}

    /**
     * Routes web links out of the WebView and hides the loading tip when a page finishes.
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// 网页链接交给内置浏览页面打开
					if (url.startsWith("http://") || url.startsWith("https://")) {
						com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/xhnnews/web")
								.withString("url", url)
								.navigation();
						return true;
					}
					return false;
                }

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// Ends the loading state that loadDetail started with showLoading.
					tipsHelper.hideLoading();
				}
            };
    }



    /**
     * Keeps the custom view, the view it replaced and the callback between the show and hide
     * calls.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        View customView;
        View originalView;
        IX5WebChromeClient.CustomViewCallback customViewCallback;

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsAlert(null, s, s1, jsResult);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // mainLayout is taken out of the container and remembered in originalView so
            // onHideCustomView can put it back.
            fullscreenContainer.removeView(mainLayout);
            fullscreenContainer.addView(view);
            customView = view;
            originalView = mainLayout;
            customViewCallback = callback;
        }

        @Override
        public boolean onJsConfirm(WebView arg0, String arg1, String arg2, JsResult arg3) {
            return super.onJsConfirm(arg0, arg1, arg2, arg3);
        }

        @Override
        public void onHideCustomView() {
            // The callback is cleared after use so the WebView is notified only once per custom
            // view.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            if (customView != null) {
                // The custom view's current parent receives mainLayout back in its place.
                ViewGroup parent = (ViewGroup) customView.getParent();
                parent.removeView(customView);
                parent.addView(originalView);
            }
        }
    };

	/**
	 * 进入全屏播放
	 */
	private void enterFullscreen() {
		 // Sets only FLAG_FULLSCREEN on the window.
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 退出全屏播放
	 */
	private void exitFullscreen() {
		 WindowManager.LayoutParams attrs = getWindow().getAttributes();
		 // Clears the fullscreen bit by AND with its complement, applies the attributes, then also
		 // clears FLAG_LAYOUT_NO_LIMITS.
		 attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 getWindow().setAttributes(attrs);
		 getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

    // 改变收藏图标样式
	private void updateFavoriteIcon() {
		// Reads the local favorite store by detail id; the icon and favorited always agree after
		// this call.
		if (FavoriteHelper.isFavorite(this, detail.getId())) {
			favorited = true;
			favoriteView.setImageResource(R.mipmap.btn_shoucang_ok);
		} else {
			favorited = false;
			favoriteView.setImageResource(R.mipmap.btn_shoucang_no);
		}
		// Snapshot used by finish to detect a change during this visit.
		initialFavorited = favorited;
	}

	private String updateZanState(){
		// Reads the local like record by detail id and returns one of the two CSS class names.
		if (ZanTask.isZan(this, detail.getId())) {
			zanned = true;
			return zanClassOn;
		} else {
			zanned = false;
			return zanClassOff;
		}
	}

    // 进入评论页面
    private void openComments() {
        // Does nothing before a detail is loaded; the comment page gets the title, id and isNews
        // in the "did" and "isNews" extras with "isXW" set to true.
        if (detail != null) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/comment/act")
                    .withBoolean("isXW", true)
                    .withString("title", detail.getTitle())
                    .withString("did", String.valueOf(detail.getId()))
                    .withString("isNews", String.valueOf(detail.getIsNews()))
                    .navigation();
        }
    }

    private void showCommentDialog() {
    	// An existing instance, possibly one restored by the system, is reused rather than
    	// replaced.
    	if(commentDialog == null){
    		commentDialog = CommentDialog.newInstance(commentDialogListener);
        }

        // The tag "commentDialog" is what onCreate looks up to find a restored dialog.
        commentDialog.show(getFragmentManager(), "commentDialog");
        // 隐藏底部栏,添加动画
        if (bottomBar != null && bottomBar.isShown()){
        	Animation translate = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
            bottomBar.startAnimation(translate);
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Called after a successful comment submit and in onDestroy.
     */
    private void dismissCommentDialog() {
    	if(commentDialog != null){
    		commentDialog.dismiss();
    		commentDialog.reset();
    	}
    }

	private void showBottomBar(){

		// Only a hidden bar is animated back in, so repeated calls do not restart the animation.
		if (bottomBar != null && !bottomBar.isShown()){
			Animation translate = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
			bottomBar.startAnimation(translate);
			bottomBar.setVisibility(View.VISIBLE);
		}
	}

	private void sendFavoriteBroadcast() {
		//发送收藏操作的广播，通知相关页面刷新收藏状态
		if (localBroadcastManager == null) {
			localBroadcastManager = LocalBroadcastManager.getInstance(this);
		}
		// The broadcast carries no extras; receivers only need the action string to match.
		localBroadcastManager.sendBroadcast(new Intent("cn.com.elrotor.mobile.wxhn.refresh.xw.shoucang.list"));
	}
	
	/**
	 * Created on first show and nulled on dismiss, so the next show builds a new dialog with the
	 * new title.
	 */
	public SweetAlertDialog progressDialog = null;

	@Override
	public void showCustomDialog(int resId) {
		if (progressDialog == null) {
			progressDialog = new SweetAlertDialog(this, 5);
			progressDialog.setTitleText(getString(resId));
			// The title is set only when the dialog is created, which is why dismiss must null the
			// field.
			progressDialog.setCancelable(true);
		}
		progressDialog.show();

	}

	@Override
	public void dismissCustomDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			// Nulling here lets the next showCustomDialog apply a fresh title.
			progressDialog = null;
		}
	}

	@Override
	public void finish() {
		// Broadcasts only when state differs from the last render: favoriting and then
		// unfavoriting in one visit sends nothing.
		if (initialFavorited != favorited) {
			//发送收藏操作的广播，通知相关页面刷新收藏状态
			sendFavoriteBroadcast();
		}
		super.finish();
		// The exit animation is set right after super.finish so it replaces the default
		// transition.
		overridePendingTransition(R.anim.no_anim, R.anim.scale_translate_out);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_back || id == R.id.title_back_layout) {
		    // The like count is returned to the caller only when a like succeeded here; setResult
		    // has to come before finish.
		    if(this.zanChanged){
                Intent intent = new Intent();
                intent.putExtra("zanCount", this.zanCount);
                setResult(RESULT_OK,intent);
            }
            finish();

		// 收藏
		} else if (id == R.id.btn_hx_shoucang) {
			// Both branches change the flag and icon only when FavoriteHelper reports success.
			if (detail != null) {
				if (favorited) {
					// 取消收藏
					if (FavoriteHelper.removeFavorite(this, detail.getId())) {
						favorited = false;
						favoriteView.setImageResource(R.mipmap.btn_shoucang_no);
						CustomToast.showText(this, "取消收藏");
					}
				} else {
					// 添加收藏
					if (FavoriteHelper.addFavorite(XiangWenDetailActivity.this, detail)) {
						favorited = true;
						favoriteView.setImageResource(R.mipmap.btn_shoucang_ok);
						CustomToast.showText(this, "收藏成功");
					}
				}
			} else {
				CustomToast.showText(this, "无内容收藏");
			}

		} else if (id == R.id.iv_share) {
			
			if (detail != null) {
				// Shares the title, share description, url and share image of the loaded detail.
				ShareDialog.share2(this, detail.getTitle(), detail.getShare_desc(), detail.getUrl(), detail.getShare_img());
			} else {
				CustomToast.showText(this, "无数据分享");
			}

		} else if (id == R.id.btn_pinglun) {
            // The comment dialog opens only after the coarse location permission check succeeds.
            PermissionUtil.checkPermission(mContext,
                    "android.permission.ACCESS_COARSE_LOCATION",
                    new PermissionUtil.PermissionCallback() {
                        @Override
                        public void checkSuccess() {
							showCommentDialog();
                        }
                    });

		} else if (id == R.id.iv_comment) {
			// The comment icon opens the comment list page, whereas the comment button opens the
			// input dialog.
			openComments();
		}

	}

    @Override
    protected void onDestroy() {
        // Dialogs are closed first; the WebView is detached from its parent before it is
        // destroyed.
        dismissCustomDialog();
        dismissCommentDialog();
        if (webView != null) {
            webContainer.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key sets the same result as the back button in onClick, before the default key
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(this.zanChanged){
                Intent intent = new Intent();
                intent.putExtra("zanCount", this.zanCount);
                setResult(RESULT_OK,intent);
            }
		}
		return super.onKeyDown(keyCode, event);
	}

    public static void open(Context context, String articleId, String isNews, boolean openComment) {
        // Returns silently on a null context or an empty id or isNews, the same values loadDetail
        // requires.
        if (context == null || TextUtils.isEmpty(articleId) || TextUtils.isEmpty(isNews)) {
            return;
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/xiangwen/detail")
                    .withString("id", articleId)
                    .withString("isNews", isNews)
                    .withBoolean("isOpenPl", openComment)
					.navigation();
	}

    // 评论的结果回调
	private Callback commentDialogListener = new Callback(){

		@Override
		public void onResult(String content) {
			// Input is trimmed first, so a reply made only of spaces counts as empty.
			content = content.trim(); // 去掉前后空格
			if ("".equals(content) || content == null) {
				CustomToast.showText(XiangWenDetailActivity.this, getResources().getString(R.string.comm_empty));
			} else {
				// One visible character is too short: "a" is rejected, "ab" is submitted.
				if (content.length() <= 1) {
					CustomToast.showText(XiangWenDetailActivity.this, getResources().getString(R.string.comm_short));
				} else if (detail != null) {
					// The progress dialog stays up until CommentHandler dismisses it.
					showCustomDialog(R.string.please_wait);
					CommentAddTask.submitComment(XiangWenDetailActivity.this,
							String.valueOf(detail.getId()), String.valueOf(detail.getIsNews()), content,
							new Messenger(new CommentHandler(XiangWenDetailActivity.this)));
                } else {
					CustomToast.showText(XiangWenDetailActivity.this, "无内容");
                }
			}
		}

		@Override
		public void onDone() {
			// The dialog is finished, so the bottom bar hidden by showCommentDialog comes back.
			showBottomBar();
		}

	};

    // 评论
	private static class CommentHandler extends Handler {
		/**
		 * The weak reference keeps a pending message from holding a finished activity in memory;
		 * messages that arrive after the activity is gone are dropped.
		 */
		WeakReference<XiangWenDetailActivity> activityRef;

		CommentHandler(XiangWenDetailActivity activity){
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) {
				return;
			}
			activityRef.get().dismissCustomDialog();
			// arg1 == 1 marks success and closes the comment dialog; msg.obj is shown as a toast
			// in both cases.
			if (msg.arg1 == 1) {
				activityRef.get().dismissCommentDialog();
			}
			CustomToast.showText(activityRef.get(), msg.obj.toString());
		}
	}

    // 点赞
	private static class ZanHandler extends Handler {
		/**
		 * Same weak-reference pattern as CommentHandler.
		 */
		WeakReference<XiangWenDetailActivity> activityRef;

		ZanHandler(XiangWenDetailActivity activity){
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) {
				return;
			}
			activityRef.get().dismissCustomDialog();
			if (msg.arg1 == 1) {
				activityRef.get().dismissCommentDialog();
				activityRef.get().zanned = true;
                activityRef.get().zanChanged=true;
                // The new total is the detail's original count plus one, for example "12" gives
                // 13; the detail's own count is left unchanged.
                activityRef.get().zanCount=Integer.parseInt(activityRef.get().detail.getZan()) + 1;

                // WebView执行JS，更新点赞状态和数量
                activityRef.get().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Calls changeZan from htmlHead, which switches the like icon's class to
						// share_sub_img and writes the new count into zannum.
						activityRef.get().webView.loadUrl("javascript:changeZan(" + (Integer.parseInt(activityRef.get().detail.getZan()) + 1) + ")");
					}
				});
			} else {
				// Failure clears the guard set in onClickZan, so the user can try the like again.
				activityRef.get().zanned = false;
				CustomToast.showText(activityRef.get(), msg.obj.toString());
			}

		}
	}

    // 加载详情
	private static class DetailHandler extends Handler {
		/**
		 * Same weak-reference pattern as the other handlers.
		 */
		WeakReference<XiangWenDetailActivity> activityRef;

		DetailHandler(XiangWenDetailActivity activity){
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef.get() == null) {
				return;
			}
			activityRef.get().dismissCustomDialog();
			// arg1 1 carries the data, -1 and -99 carry an error text in msg.obj, and 0 only runs
			// the opening-comment check.
			switch (msg.arg1) {
				case 1:
					Bundle bundle = msg.getData();
					// The bundle's "list" is a parcelable list whose first element is itself a
					// List; that inner list's first element is the detail.
					List detailList = (List) bundle.getParcelableArrayList("list").get(0);
					activityRef.get().detail = (XW_detail) detailList.get(0);
					if (activityRef.get().detail != null) {
						activityRef.get().renderDetail();
						// After rendering, the comment dialog opens if the screen was launched
						// with isOpenPl true.
						activityRef.get().checkPermissionThenComment();
                    } else {
						activityRef.get().tipsHelper.showError(true, (String) msg.obj);
					}
					break;
				//使用msg.obj获取错误信息
				case -1:
				case -99:
					// The first argument is true only while no detail has been loaded.
					activityRef.get().tipsHelper.showError(activityRef.get().detail == null, (String) msg.obj);
					break;
				case 0: // 显示评论对话框
					activityRef.get().checkPermissionThenComment();
					break;

			}
		}
	}

	/**
	 * Opens the comment dialog at most once, and only when isOpenPl was set and the permission
	 * check succeeds; the flag is cleared before the dialog is shown.
	 */
	private void checkPermissionThenComment(){
		PermissionUtil.checkPermission(mContext,
				"android.permission.ACCESS_COARSE_LOCATION",
				new PermissionUtil.PermissionCallback() {
					@Override
					public void checkSuccess() {
						if (openCommentOnStart) {
							openCommentOnStart = false;
							showCommentDialog();
						}
					}
				});
	}

}
