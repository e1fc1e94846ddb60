/*
 * Hosts one web page in an X5 WebView, with a toolbar for back, home, refresh, share and favorite.
 * onCreate reads the launch extras, builds the views and the WebView, then looks up whether the
 * page is already a favorite, keyed by an MD5-derived id of its URL. The WebView clients feed page
 * progress, load errors and fullscreen video back into the toolbar, the tips overlay and the
 * layout. File-chooser requests from the page are parked in callback fields until onActivityResult
 * answers them. Favorite add and cancel requests report back through Messenger handlers, which
 * update the icon and broadcast a list refresh.
 */
package cn.com.elrotor.mobile.xhnnews.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.Md5Util;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.favorite.api.FavoriteAddRequest;
import cn.com.elrotor.mobile.xhnnews.favorite.api.FavoriteCancelRequest;
import cn.com.elrotor.mobile.xhnnews.favorite.db.Shoucang;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;
import cn.com.elrotor.mobile.xhnnews.web.jsbridge.WebJsInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.elrotor.xhn.social_sdk_library.ShareDialog;

import java.lang.ref.WeakReference;

/**
 * Reached through the ARouter path "/xhnnews/web"; the Autowired fields below are filled when
 * inject runs in onCreate.
 */
@Route(path = "/xhnnews/web")
public class WebPageActivity extends BaseSlideBackActivity implements View.OnClickListener {
    private X5WebView webView;
    private ViewGroup webContainer;
    private WebJsInterface jsInterface;
    private FrameLayout detailFrameLayout;
    private LinearLayout detailsMain;
    private ImageView backButton;
    private ProgressBar progressBar;
    private ImageView homeButton;
    private ViewFlipper refreshFlipper;
    private ImageView shareButton;
    private ImageView favoriteButton;
    private LocalBroadcastManager broadcastManager;
    private TipsView tips;
    private Animation fadeOutAnimation;

    /**
     * The annotation covers all five String fields in this declaration. initViews later overwrites
     * pageTitle, pageUrl and pageContent from plain intent extras, so those extras are the values
     * the page actually uses.
     */
    @Autowired
    String pageTitle = "", pageUrl = "", pagePic = "", pageContent = "", newsDbId = "";
    int bigPicType = 0;
    String bigPicUrl = "";


    /**
     * allowGoBack starts true and is only ever set to false, once a liveapp URL is loaded. After
     * that, back presses and the back button close the activity instead of walking the WebView
     * history.
     */
    private boolean needSwipeBack, allowGoBack = true;

    /**
     * Mirrors the server-side favorite state; it picks the toolbar icon and the action that
     * toggleFavorite sends.
     */
    private boolean isFavorited = false;
    // 是否需要用自定义的share URL
    public boolean useCustomShare = false;
    /**
     * Public so code outside this class can supply share data; onClick uses these fields only
     * while useCustomShare is true.
     */
    public String shareTitle, shareContent, sharePicUrl, shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true,
                findViewById(R.id.detail_framelayout));
        // Swipe-back is on unless the caller passes needSB=false.
        needSwipeBack = getIntent().getBooleanExtra("needSB", true);
        bigPicType = getIntent().getIntExtra("IsBigPic", 0);
        bigPicUrl = getIntent().getStringExtra("BigPic");
        if (!needSwipeBack) {
            setSwipeBackEnable(false);
        }
        // Injection has to come before initViews, which reads and overwrites some of the injected
        // fields.
        ARouter.getInstance().inject(this);
        initViews();
        // Must run after initViews, because newsDbId is computed there from pageUrl. If pageUrl is
        // empty, newsDbId keeps its injected or default value.
        updateFavoriteState();
        broadcastManager = LocalBroadcastManager.getInstance(this);
    }


    /**
     * 初始化界面
     */
    private void initViews() {
        pageTitle = getIntent().getStringExtra("title");
        pageUrl = getIntent().getStringExtra("url");
        pageContent = getIntent().getStringExtra("content");
        detailFrameLayout = (FrameLayout) findViewById(R.id.detail_framelayout);
        detailsMain = (LinearLayout) findViewById(R.id.details_main);
        backButton = (ImageView) findViewById(R.id.title_back);
        backButton.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);

        homeButton = (ImageView) findViewById(R.id.web_page_home_iv);
        refreshFlipper = (ViewFlipper) findViewById(R.id.web_page_refresh_vf);
        shareButton = (ImageView) findViewById(R.id.web_page_share_iv);
        favoriteButton = (ImageView) findViewById(R.id.btn_hx_shoucang);
        homeButton.setOnClickListener(this);
        refreshFlipper.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);

        //加载透明度渐隐动画
        fadeOutAnimation = AnimationUtils.loadAnimation(this,
                R.anim.alpha_out);
        setupWebView();
        // The tips overlay wraps the WebView; its retry action reloads the current page.
        tips = new RecyclerTipsView(this, webView, new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                webView.reload();
            }
        });
        // With no URL, nothing is loaded and the loading tip is never shown.
        if (!TextUtils.isEmpty(pageUrl)) {
            tips.setLoading(true);
            webView.loadUrl(pageUrl);
            // The favorite key is half of the URL's MD5 digest, so the same URL always maps to the
            // same newsDbId.
            newsDbId = Md5Util.md5Half(pageUrl);
        }
    }


    /**
     * Non-null only while a fullscreen view from onShowCustomView is on screen; onKeyDown uses it
     * to route Back to onHideCustomView.
     */
    private View customView;
    private WebChromeClient chromeClient;
    /**
     * 文件上传回调（单个 Uri）
     */

    private ValueCallback<Uri> uploadMessage;
    /**
     * 文件上传回调（Uri 数组）
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * 初始化 WebView
     */
    private void setupWebView() {
        webContainer = (ViewGroup) findViewById(R.id.webView);
        webView = new X5WebView(this, null);
        webContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        jsInterface = new WebJsInterface(WebPageActivity.this, webView);
        // Page scripts reach jsInterface under the global name "vmobile".
        webView.addJavascriptInterface(jsInterface, "vmobile");

        // Downloads are not handled in the app; the URL is handed to whatever activity views it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        // Only when X5 is not active (no extension object) and the API level is 17 or higher does
        // media autoplay without a user gesture.
        if (webView.getX5WebViewExtension() == null && Build.VERSION.SDK_INT >= 17) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        webView.requestFocus();
        webView.requestFocusFromTouch();

        webView.setWebViewClient(new X5WebView.WebClient() {

            // Set by onReceivedError so that the following onPageFinished keeps the error tip
            // showing instead of dismissing it. It is reset after each finish, so the next load
            // starts clean.
            boolean loadFailed;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Shows flipper child 0 while a navigation is under way; onProgressChanged
                // switches to child 1 at 100%.
                refreshFlipper.setDisplayedChild(0);

                // Only http and https navigations reset custom sharing, so each new web page falls
                // back to the page's own title and URL until custom share data is set again.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (url.contains("liveapp")) {
                        //liveapp 页面返回时直接关闭Activity
                        allowGoBack = false;
                    }
                    useCustomShare = false;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                if (!loadFailed) {
                    tips.dismiss();
                }
                loadFailed = false;
                // The home button is shown only when there is history that Back would actually
                // walk through.
                if (webView.canGoBack() && allowGoBack) {
                    homeButton.setVisibility(View.VISIBLE);
                } else {
                    homeButton.setVisibility(View.GONE);
                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                tips.showError(true, description);
            }
        });

        webView.setWebChromeClient(chromeClient = new WebChromeClient() {

            IX5WebChromeClient.CustomViewCallback fullscreenCallback;

            View originalView, fullscreenView;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100% the bar fades out and is hidden. Any lower value re-shows it if a
                // previous load hid it, so a reload shows progress again.
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    refreshFlipper.setDisplayedChild(1);
                    progressBar.startAnimation(fadeOutAnimation);
                    progressBar.setVisibility(View.GONE);
                } else if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                // Fullscreen video replaces the whole details layout inside the frame. detailsMain
                // is kept in originalView so onHideCustomView can put it back.
                detailFrameLayout.removeView(detailsMain);
                detailFrameLayout.addView(view);
                fullscreenView = view;
                customView = view;
                originalView = detailsMain;
                fullscreenCallback = callback;
            }

            @Override
            public void onHideCustomView() {

                // The callback is told first so the engine can release its fullscreen state, then
                // cleared so a second hide call does nothing.
                if (fullscreenCallback != null) {
                    fullscreenCallback.onCustomViewHidden();
                    fullscreenCallback = null;
                }

                if (fullscreenView != null) {
                    // The view is removed from whatever parent holds it and detailsMain goes back
                    // into that same parent.
                    ViewGroup parent = (ViewGroup) fullscreenView.getParent();
                    parent.removeView(fullscreenView);
                    parent.addView(originalView);
                    fullscreenView = null;
                }
                customView = null;
            }

            // The three openFileChooser variants all store the single-Uri callback and launch the
            // same chooser; onActivityResult answers whichever callback is set.
            public void openFileChooserWithType(ValueCallback<Uri> valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                launchFileChooser();
            }

            public void openFileChooserBasic(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                launchFileChooser();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                launchFileChooser();
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {

                // Returning true tells the engine the callback is kept and will be answered later,
                // under request code 1060 in onActivityResult.
                filePathCallback = valueCallback;
                launchFileChooser();

                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {

                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(null, url, message, result);
            }
        });


        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }


    /**
     * WebView 选择本地文件
     */
    private void launchFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "文件选择器"), 1060);
    }


    /**
     * 获取收藏状态
     */
    private void updateFavoriteState() {
        // Only a return value of 1 counts as favorited; any other value shows the empty icon.
        int isFavorite_int = FavoriteAddRequest.checkFavorite(this, newsDbId, "", "0", pageUrl);

        if (isFavorite_int == 1) {
            isFavorited = true;
            favoriteButton.setImageResource(R.mipmap.btn_shoucang_ok);
        } else {
            isFavorited = false;
            favoriteButton.setImageResource(R.mipmap.btn_shoucang_no);
        }
    }

    /**
     * 通知收藏刷新
     */
    private void sendFavoriteRefresh() {
        // Sent as a local broadcast, so only receivers registered in this app's process get it.
        broadcastManager.sendBroadcast(new Intent(
                "cn.com.elrotor.mobile.wxhn.refresh.shoucang.list"));
    }


    /**
     * 执行收藏/取消收藏操作
     */
    private void toggleFavorite() {
        if (isFavorited) {
            FavoriteCancelRequest.cancelFavorite(this, AppPrefs.getValue(this, "oauth_token"), newsDbId, "", "0", new Messenger(new UnfavoriteHandler(this)));
        } else {
            // Builds the favorite record from the page: newsDbId as the id, the title and the URL,
            // with the remaining fields set to fixed values.
            Shoucang sc = new Shoucang();
            sc.newsID = newsDbId;
            sc.zt = 0;
            sc.IsAtlas = 2;
            sc.PublishTime = 0L;
            sc.title = pageTitle;
            sc.Url = pageUrl;

            News_list.setNewsItemType(sc);

            FavoriteAddRequest.addFavoriteFromRecord(this, AppPrefs.getValue(this, "oauth_token"), sc, new Messenger(new FavoriteHandler(this)));
        }
    }

    /**
     * Receives the cancel result through a Messenger. The weak reference lets a finished activity
     * be collected while a reply is still pending, and messages that arrive after that are
     * dropped.
     */
    private static class UnfavoriteHandler extends Handler {

        WeakReference<WebPageActivity> activityRef;

        UnfavoriteHandler(WebPageActivity activity) {
            activityRef = new WeakReference<WebPageActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }

            // arg1 of -99 or -1 only shows the message text, 1 also clears the favorite state and
            // refreshes lists, and any other value is ignored. msg.obj is expected to hold a
            // String.
            if (msg.arg1 == -99 || msg.arg1 == -1) {
                CustomToast.showText(activityRef.get(), (String) msg.obj);
            } else if (msg.arg1 == 1) {
                activityRef.get().isFavorited = false;
                activityRef.get().favoriteButton.setImageResource(R.mipmap.btn_shoucang_no);
                CustomToast.showText(activityRef.get(), (String) msg.obj);
                activityRef.get().sendFavoriteRefresh();
            }
        }
    }

    /**
     * Mirrors UnfavoriteHandler for the add request; on success it marks the page favorited and
     * swaps in the filled icon.
     */
    private static class FavoriteHandler extends Handler {

        WeakReference<WebPageActivity> activityRef;

        FavoriteHandler(WebPageActivity activity) {
            activityRef = new WeakReference<WebPageActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }

            if (msg.arg1 == -99 || msg.arg1 == -1) {
                CustomToast.showText(activityRef.get(), (String) msg.obj);
            } else if (msg.arg1 == 1) {
                activityRef.get().isFavorited = true;
                activityRef.get().favoriteButton.setImageResource(R.mipmap.btn_shoucang_ok);
                CustomToast.showText(activityRef.get(), (String) msg.obj);
                activityRef.get().sendFavoriteRefresh();
            }
        }
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.title_back) {
            // Back walks the WebView history while there is any and liveapp has not disabled it;
            // otherwise it closes the activity. The loading tip is shown before goBack, and
            // onPageFinished dismisses it.
            if (webView.canGoBack() && allowGoBack) {
                tips.setLoading(true);
                webView.goBack();
            } else {
                WebPageActivity.this.finish();
            }
        } else if (id == R.id.web_page_home_iv) {
            WebPageActivity.this.finish();
        } else if (id == R.id.web_page_refresh_vf) {
            refreshFlipper.setDisplayedChild(0);
            webView.reload();
        } else if (id == R.id.web_page_share_iv) {
            // Custom share data replaces the page's own title, text and URL. The share dialog's
            // favorite action uses the same toggle as the toolbar button.
            if (useCustomShare) {
                ShareDialog.shareFull(this, shareTitle, shareContent, shareUrl, sharePicUrl, isFavorited, new ShareDialog.FavoriteListener() {
                    @Override
                    public void onFavoriteClick() {
                        toggleFavorite();
                    }
                }, null);
            } else {
                // Shares the URL currently shown, which can differ from pageUrl after in-page
                // navigation.
                ShareDialog.shareFull(this, pageTitle, pageContent, webView.getUrl(), pagePic, isFavorited, new ShareDialog.FavoriteListener() {
                    @Override
                    public void onFavoriteClick() {
                        toggleFavorite();
                    }
                }, null);
            }
        } else if (id == R.id.btn_hx_shoucang) {
            toggleFavorite();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape keeps the screen on, for example during fullscreen video; portrait clears the
        // flag again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @TargetApi(21)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After request 1001 returns, READ_PHONE_STATE is requested; once it is granted, user info
        // from the JS bridge is pushed into the page's setUserInfo function.
        if (requestCode == 1001) {
            PermissionUtil.requestPermission(mContext, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionListener() {
                @Override
                public void checkSuccess() {
                    webView.loadUrl("javascript:setUserInfo(" + jsInterface.getUserInfoForWeb() + ")");
                    LogUtil.logDebug("" + resultCode);
                }
            });
        } else if (requestCode == 1060) {
            if (resultCode == RESULT_OK) {
                Uri result = null;
                // With RESULT_OK and null data, the single callback receives null and the array
                // callback receives a one-element array holding null.
                if (uploadMessage != null) {
					result = data == null || resultCode != RESULT_OK ? null : data.getData();
	                uploadMessage.onReceiveValue(result);
	                uploadMessage = null;
                }

                if (filePathCallback != null) {
					result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    filePathCallback.onReceiveValue(new Uri[]{result});
                    filePathCallback = null;
                }

            } else if (resultCode == RESULT_CANCELED) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        }

        // Every result, whatever its request code, is also forwarded to the share SDK so its login
        // and share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While fullscreen is showing, Back only leaves fullscreen and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && customView != null && chromeClient != null) {
            chromeClient.onHideCustomView();
            return true;
        }
        // With no URL loaded there is no history to walk, so the key goes to default handling.
        if (TextUtils.isEmpty(pageUrl)) {
            return super.onKeyDown(keyCode, event);
        } else {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && customView == null
                    && webView.canGoBack() && allowGoBack) {
                refreshFlipper.setDisplayedChild(0);
                webView.goBack();
                return true;
            }

            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // The page name is built the same way in onPause, so each start is paired with an end of
        // the same name as long as pageTitle does not change in between.
        MobclickAgent.onPageStart("web站" + pageTitle);
        MobclickAgent.onResume(this);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        MobclickAgent.onPageEnd("web站" + pageTitle);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is detached from its container before destroy, and the field is nulled
            // so the null checks in onResume and onPause skip it.
            webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the exit animation applies to this close.
        overridePendingTransition(R.anim.no_anim, R.anim.scale_translate_out);
    }


    public SweetAlertDialog alertDialog = null;

}
