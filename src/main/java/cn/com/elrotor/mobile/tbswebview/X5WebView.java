package cn.com.elrotor.mobile.tbswebview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Replacement for the missing X5 web view of the app's pages (articles, web pages, service tab,
 * e-paper, xiangwen posts): the Tencent X5 WebView with the settings those pages need and a
 * client that keeps http(s) links inside the view.
 */
public class X5WebView extends WebView {

    /**
     * Implemented by NewsDetailActivity; the view reports nothing through it.
     */
    public interface OnWebViewListener {
    }

    /**
     * 页面内的 http(s) 链接在本 WebView 中打开，其他协议（tel:、应用跳转等）交给系统
     */
    public static class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
        setWebViewClient(new WebClient());
    }

    public X5WebView(Context context, AttributeSet attrs, OnWebViewListener listener) {
        this(context, attrs);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // 文章和湘问详情以 file:///android_asset 为基址加载
        settings.setAllowFileAccess(true);
        setbCanChangeSize(false);
    }

    /**
     * 是否允许双指缩放页面
     */
    public void setbCanChangeSize(boolean canChangeSize) {
        WebSettings settings = getSettings();
        settings.setSupportZoom(canChangeSize);
        settings.setBuiltInZoomControls(canChangeSize);
        settings.setDisplayZoomControls(false);
    }
}
