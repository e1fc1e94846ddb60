/*
 * Hosts an H5 service page in an X5 WebView inside a fragment, with a top bar holding the user's
 * avatar, a message badge and a refresh button. The view tree, the web view and the event-bus
 * subscription are built only on the first onCreateView, from the url and title arguments; later
 * calls return the cached contentView. The WebView clients drive a tips overlay: it shows loading
 * before each load or reload, hides on page finish, and shows an error with retry on failure.
 * Login state and photo path are snapshotted and compared on each resume to decide whether to
 * reload the avatar. The web view and the subscriptions are released in onDestroy.
 */
package cn.com.elrotor.mobile.xhnnews.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.loginutil.activity.PersonalCenterActivity;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseFragment;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.c.a.SizedFlag;
import cn.com.elrotor.mobile.commonutil.d.StatsTracker;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadListener;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnmessage.badge.BadgeHelper;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.web.jsbridge.WebJsInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 服务页面，以WebView加载H5页面
 */
public class ServiceFragment extends BaseFragment implements View.OnClickListener {

    private ViewGroup webContainer;
    private X5WebView webView; //webView
    private WebJsInterface jsBridge;

    /**
     * Created once in subscribeMessages; being non-null also marks that the subscription already
     * exists.
     */
    CompositeDisposable disposables;
    private ImageView headImage;
    private TextView messageNum;
    private TextView messageRedDot;
    private TextView titleText;
    private TextView messageNumView;
    private ImageView refreshButton;
    private TipsView loadingTips;
    private long startTime;

    private String url = "";
    private String title = "";
    /**
     * The title is copied here in onResume, so the matching onPageEnd in onPause uses the same
     * name even if onReceivedTitle changes title in between.
     */
    private String pageName = "";

    //判断是否需要刷新头像
    private boolean loggedIn = false;
    /**
     * The path behind the current avatar, which onResume compares with the stored preference.
     */
    private String photoPath = "";

    //按返回键时网页后退
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down is consumed; key-up and a back press with no page history return
            // false, so the host's own back handling runs.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack())) { //表示按返回键时的操作
                    webView.goBack();   //后退
                    return true;    //已处理
                }
            }
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This is read on every onCreateView, even when the cached view is returned, so the
        // onResume comparison starts from a fresh snapshot.
        loggedIn = AppPrefs.isLoggedIn(getActivity());
        photoPath = AppPrefs.getString(getActivity(),"photo");
        if (contentView == null) {
            // Arguments are read only on first creation and are dereferenced directly, so the
            // fragment must be given a bundle.
            Bundle bundle = getArguments();
            url = bundle.getString("url");
            title = bundle.getString("title");
            contentView = inflater.inflate(R.layout.fragment_service, container, false);
            StatusBarUtil.applyStatusBarPadding(getActivity(), contentView.findViewById(R.id.top_bar));
            initViews();
            updateHeadVisibility();
            subscribeMessages();
        }
        return contentView;
    }

    private void initViews() {
        //获取布局中的控件
        headImage = contentView.findViewById(R.id.common_user_head_iv);
        messageNum = contentView.findViewById(R.id.message_num);
        messageRedDot = contentView.findViewById(R.id.message_red_dot);
        refreshButton = contentView.findViewById(R.id.iv_refresh);
        titleText = contentView.findViewById(R.id.fragment_service_title);
        messageNumView = contentView.findViewById(R.id.message_num);

        headImage.setOnClickListener(this);//监听事件
        refreshButton.setOnClickListener(this);

        loadHeadImage();
        initWebView();

        // Created after initWebView because it wraps webView; retry reloads whatever page is
        // current.
        loadingTips = new RecyclerTipsView(getContext(), webView, new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                webView.reload();
            }
        });

        webView.setOnKeyListener(keyListener);
        // An empty or null url loads nothing and shows no loading state.
        if (!TextUtils.isEmpty(url)) {
            loadingTips.showLoading(true);
            webView.loadUrl(url);
        }
    }

    /**
     * 是否需要显示头像
     */
    private void updateHeadVisibility() {
        // The has_service_head resource flag decides this; INVISIBLE rather than GONE keeps the
        // head's space in the top bar.
        if (getResources().getBoolean(R.bool.has_service_head)) {
            headImage.setVisibility(View.VISIBLE);
        } else {
            headImage.setVisibility(View.INVISIBLE);
        }
    }

    private void initWebView() {
        webContainer = contentView.findViewById(R.id.webView);
        // The web view is created in code and added to the container, which lets onDestroy detach
        // and destroy it explicitly.
        webView = new X5WebView(getContext(),null);
        webContainer.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        jsBridge = new WebJsInterface(getContext(), webView);
        // Page scripts reach jsBridge under the name vmobile.
        webView.addJavascriptInterface(jsBridge, "vmobile");
        webView.requestFocus();
        webView.requestFocusFromTouch();

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingTips.hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the WebView's error description in the tips view, whose retry reloads the
                // page.
                loadingTips.showError(true, description);
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                CustomToast.showText(getActivity(), "s: " + url + "s1: " + userAgent + "s2: " + contentDisposition
                        + "s3: " + mimetype + "l: " + contentLength);
                //表明它的行为用于查看数据，由系统自动匹配合适的应用程序来显示
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                //为Intent设置数据和种类
                intent.setData(Uri.parse(url));
                // Hands the download URL to an app that handles ACTION_VIEW for it instead of
                // downloading inside the WebView; if no app matches, startActivity throws
                // ActivityNotFoundException.
                startActivity(intent);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty page title keeps the previous value, so the argument title stays as the
                // fallback; a new title reaches analytics only at the next onResume.
                if (!TextUtils.isEmpty(title)) {
                    ServiceFragment.this.title = title;
                }
            }

            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2,
                                       JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

        });
    }

    private void loadHeadImage() {
        // Uses the same flag as updateHeadVisibility, so with the head disabled the avatar is
        // never loaded.
        if (!getResources().getBoolean(R.bool.has_service_head)) {
            return;
        }
        if (loggedIn) {
            // Read again so that photoPath matches the image being loaded, which is what onResume
            // compares against.
            photoPath = AppPrefs.getString(getActivity(),"photo");
            Glide.with(this)
                    .load(this.photoPath)
                    .dontAnimate()
                    .transform(new BitmapTransformation[]{new ImageLoadListener(getActivity())})
                    .into(headImage);
        } else {
            // Resource id 0 clears the image when logged out; photoPath is left unchanged on this
            // path.
            headImage.setImageResource(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pageName = title;
        MobclickAgent.onPageStart(pageName);
        // Reloads when the login state flipped or the stored photo path no longer equals
        // photoPath, for example after logging in or changing the avatar on another screen.
        if (loggedIn != AppPrefs.isLoggedIn(getActivity())
                || (!photoPath.equals(AppPrefs.getString(getActivity(),"photo")))) { //状态改变 刷新头像
            loggedIn = AppPrefs.isLoggedIn(getActivity());
            loadHeadImage();
        }
        // The badge is refreshed on every resume as well as on bus events, which covers changes
        // made while paused.
        BadgeHelper.updateBadge(getContext(), messageNum, messageRedDot);
        // This timer is paired with StatsTracker.end in onPause under the same key.
        StatsTracker.start("tab_service_time", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        // The end call needs a context, so it is skipped if mContext is null.
        if (mContext != null) {
            StatsTracker.end(mContext, "tab_service_time");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The view is detached from its container before destroy; nulling the field makes a
            // second onDestroy skip this block.
            webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        //取消所有订阅
        disposeSubscriptions();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.common_user_head_iv) {//跳转个人中心
            startActivity(new Intent(getContext(), PersonalCenterActivity.class));
            // Applied right after startActivity so the personal center slides in with the matching
            // animation.
            getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_old_out_right);
            MobclickAgent.onEvent(mContext, "service_headportrait");
        } else if (i == R.id.iv_refresh) {
            // Loading is shown before reload so that onPageFinished has something to hide.
            loadingTips.showLoading(true);
            MobclickAgent.onEvent(mContext, "service_refresh");
            webView.reload();
        }
    }

    private void subscribeMessages() {
        // Prevents a second subscription, which would update the badge twice for each event.
        if (disposables != null) {
            return;
        }
        disposables = new CompositeDisposable();
        //事件总线订阅消息消息提示有关的事件
        disposables.addAll(RxBus.getInstance().toObservable(SizedFlag.class)
                .subscribe(new Consumer<SizedFlag>() {
                    @Override
                    public void accept(@NonNull SizedFlag sizedFlag) throws Exception {
                        //消息变化，刷新红点提示
                        BadgeHelper.updateBadge(getContext(), messageNum, messageRedDot);
                    }
                }, new ErrorConsumer())
        );
    }

    private void disposeSubscriptions() {//取消订阅
        // The isDisposed check makes repeated calls no-ops; disposables stays non-null afterwards,
        // so subscribeMessages will not subscribe again on this instance.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
