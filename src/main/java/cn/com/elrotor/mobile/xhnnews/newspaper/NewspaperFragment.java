/*
 * Hosts the e-paper page in an X5 web view under a header with an avatar, a message badge and a
 * refresh button. onCreateView builds everything once and keeps rootView, so later calls reuse the
 * same views, web view, receiver and subscriptions. The fixed url is reloaded from three places:
 * the refresh button, and refreshIfNewDay, which onResume and a local broadcast call when the
 * calendar day has moved on. Login state and avatar url are cached and checked against AppPrefs on
 * each resume. The badge updates on resume and on every SizedFlag event. onDestroy releases the
 * web view, the receiver and the subscriptions.
 */
package cn.com.elrotor.mobile.xhnnews.newspaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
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
import cn.com.elrotor.mobile.commonutil.c.a.SizedFlag;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.d.StatsTracker;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadListener;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnmessage.badge.BadgeHelper;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.web.jsbridge.WebJsInterface;

import com.bumptech.glide.Glide;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewspaperFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private String url = "";
    private String title = "";
    private String pageName = "";

    private ImageView refreshButton;

    private ImageView userHeadView;
    private TextView messageNumView;
    private TextView messageRedDotView;

    private TextView titleView;

    private TipsView loadingTips;

    /**
     * Holds the day as a yyyyMMdd integer. It stays 0 until the first call to refreshIfNewDay.
     */
    private int lastDate;

    private X5WebView webView;
    private ViewGroup webContainer;
    private WebJsInterface jsBridge;

    /**
     * Cached copies that onResume compares with AppPrefs to decide whether to reload the avatar.
     */
    private boolean loggedIn = false;
    private String avatarUrl = "";

    private LocalBroadcastManager localBroadcastManager;// 本地广播管理器
    /**
     * Stays null until subscribeEvents runs. That null check stops a second subscription.
     */
    CompositeDisposable disposables;

    /**
     * Back steps back through the web history while there is any. Otherwise it returns false, so
     * the host handles the key. Only ACTION_DOWN is handled, so each press goes back one page.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (webView.canGoBack()) {
                            webView.goBack();// 返回前一个页面
                            return true;
                        }
                }
            }
            return false;
        }

    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Starts a timer that onPageFinished ends, measuring the time until the page is loaded.
        StatsTracker.start("newspager_responsetime", null);
        // Login state and avatar are re-read on every call, even when the cached view is reused.
        loggedIn = AppPrefs.isLoggedIn(getActivity());

        avatarUrl = AppPrefs.getStringPref(getActivity(), "photo");

        // The view is built only once. The arguments must be set, since the bundle is used without
        // a null check.
        if (null == rootView) {
            Bundle bundle = getArguments();
            url = bundle.getString("url");
            title = bundle.getString("title");
            rootView = inflater.inflate(R.layout.fragment_newspaper, container, false);

            // initViews must run first: updateHeadVisibility uses the userHeadView it assigns.
            initViews();

            updateHeadVisibility();
            registerRefreshReceiver();

            subscribeEvents();
        }

        return rootView;
    }

    private void initViews() {

        userHeadView = (ImageView) rootView
                .findViewById(R.id.common_user_head_iv);
        messageNumView = (TextView) rootView
                .findViewById(R.id.message_num);
        messageRedDotView = (TextView) rootView
                .findViewById(R.id.message_red_dot);
        refreshButton = (ImageView) rootView.findViewById(R.id.iv_refresh);
        titleView = (TextView) rootView.findViewById(R.id.fragment_newspaper_title);

        userHeadView.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        loadAvatar();
        initWebView();

        // Created after initWebView because it wraps the web view. Retry reloads whatever page is
        // current.
        loadingTips = new RecyclerTipsView(getContext(), webView, new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                webView.reload();
            }
        });

        webView.setOnKeyListener(onKeyListener);

        // With an empty url nothing is loaded and no loading indicator is shown.
        if (!TextUtils.isEmpty(url)) {
            loadingTips.showLoading(true);
            webView.loadUrl(url);
        }

    }

    private void updateHeadVisibility() {
        // 根据资源文件决定是否显示头像
        if (getResources().getBoolean(R.bool.has_pager_head)) {
            userHeadView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the header layout keeps the avatar's space.
            userHeadView.setVisibility(View.INVISIBLE);
        }
    }

    private void initWebView() {

        webContainer = (ViewGroup) rootView.findViewById(R.id.webView);
        // The web view is created in code and added to the container, so onDestroy can remove and
        // destroy it.
        webView = new X5WebView(getContext(), null);
        webContainer.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        jsBridge = new WebJsInterface(getContext(), webView);
        // Page scripts reach the bridge under the name "vmobile".
        webView.addJavascriptInterface(jsBridge, "vmobile");

        webView.requestFocus();
        webView.requestFocusFromTouch();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Hides the loading indicator. The timer is ended only while mContext is still
                // set.
                loadingTips.hideLoading();
                if (NewspaperFragment.this.mContext != null) {
                    StatsTracker.end(NewspaperFragment.this.mContext, "newspager_responsetime");
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // The error description s is passed on to the failure view.
                super.onReceivedError(webView, i, s, s1);
                // 通知页面显示加载失败
                loadingTips.showError(true, s);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (!TextUtils.isEmpty(s)) {
                    // A non-empty page title replaces title, which onResume then uses as the page
                    // name.
                    title = s;
                }
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {

                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {

                return super.onJsAlert(null, s, s1, jsResult);
            }
        });
    }

    private void loadAvatar() {
        // The photo pref is re-read so avatarUrl matches what onResume compares with. When logged
        // out, resource 0 clears the image.
        if (loggedIn) {
            avatarUrl = AppPrefs.getStringPref(getActivity(), "photo");
            // 加载头像
            Glide.with(this).load(avatarUrl).dontAnimate()
                    .transform(new ImageLoadListener(getActivity())).into(userHeadView);
        } else {
            // 清除头像
            userHeadView.setImageResource(0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_user_head_iv) {
            // The avatar opens the personal center with a slide transition and records an event.
            startActivity(new Intent(getContext(), PersonalCenterActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_old_out_right);
            MobclickAgent.onEvent(mContext, "newspaper_headportrait");
        } else if (id == R.id.iv_refresh) {
            // Loads the configured url instead of calling reload, so the page returns to the start
            // even after in-page navigation.
            if (!TextUtils.isEmpty(url)) {
                loadingTips.showLoading(true);
                webView.loadUrl(url);// 刷新。URL是固定的
                MobclickAgent.onEvent(mContext, "newspaper_refresh");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Keeps the title as it is now, so onPause ends the same page name that was started here
        // even if the title changes in between.
        pageName = title;
        MobclickAgent.onPageStart(pageName);

        // A date change is checked on every resume.
        refreshIfNewDay();

        // 处理登录/未登录状态变更，刷新头像
        if (loggedIn != AppPrefs.isLoggedIn(getActivity())
                || !avatarUrl.equals(AppPrefs.getStringPref(getActivity(), "photo"))) {
            // loggedIn is updated before loadAvatar because loadAvatar branches on it.
            loggedIn = AppPrefs.isLoggedIn(getActivity());
            loadAvatar();
        }


        // The badge counts are refreshed on each resume as well as on RxBus events.
        BadgeHelper.updateBadge(getContext(), messageNumView, messageRedDotView);

    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(pageName);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //释放webview
        if (null != webView) {
            // The view is detached before destroy and then set to null, so a second pass skips
            // this block.
            webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        if(null != refreshReceiver){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        }

        // Ends the RxBus subscription made in subscribeEvents.
        disposeSubscriptions();

    }

    /**
     * 这个功能是依赖系统时间获取当前日期，再和上次记录的日期比较
     * 所以当第一次启动应用时这个功能会失灵
     */
    private void refreshIfNewDay() {
        // Because yyyyMMdd sorts like a number, a larger integer means a later day. The first call
        // only records the day, because lastDate is still 0. A clock set back triggers no reload.
        // Any exception is printed and swallowed.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            int current = Integer.parseInt(simpleDateFormat.format(new Date(System.currentTimeMillis())));
            if (0 != lastDate && current > lastDate) {
                // 日期已经变更，需要更新电子报
                if (!TextUtils.isEmpty(url)) {
                    loadingTips.showLoading(true);
                    webView.loadUrl(url);// 刷新。URL是固定的
                }
            }
            // Recorded whether or not a reload happened, so a given day triggers only one reload.
            lastDate = current;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 收到刷新广播时，检查日期并刷新电子报页面
     */
    private BroadcastReceiver refreshReceiver = null;

    private void registerRefreshReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.com.elrotor.mobile.wxhn.refresh.newspaper");
        // The receiver runs the same day check as onResume whenever the refresh action is
        // broadcast locally.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.refresh.newspaper")) {
                    refreshIfNewDay();
                }
            }

        };
        localBroadcastManager.registerReceiver(refreshReceiver, intentFilter);

    }

    private void subscribeEvents() {
        // Returns early once subscribed, so events do not update the badge twice.
        if (disposables != null) {
            return;
        }

        disposables = new CompositeDisposable();
        // Each SizedFlag event refreshes the badge views. Errors go to ErrorConsumer rather than
        // ending the app.
        disposables.addAll(RxBus.getInstance().toObservable(SizedFlag.class)
                .subscribe(new Consumer<SizedFlag>() {
                               @Override
                               public void accept(@NonNull SizedFlag sized) throws Exception {
                                   //更新badge
                                   BadgeHelper.updateBadge(getContext(), messageNumView, messageRedDotView);
                               }
                           }
                        , new ErrorConsumer()));
    }

    private void disposeSubscriptions() {
        // Returns early when nothing was subscribed or everything is already disposed.
        if (null == disposables || disposables.isDisposed()) {
            return;
        }
        disposables.dispose();
    }

}
