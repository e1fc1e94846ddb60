/*
 * Starts the app process by bringing up the base app, the shared initialiser, third-party SDKs and
 * the app's static singletons in a fixed order inside onCreate. The user-agent key from resources
 * goes to both NetworkManager and ApiConfig.appTag, so both identify the app the same way. Global
 * pull-to-refresh header and footer builders are registered before any screen can create a refresh
 * layout. The X5 web core is only started on Android 7.0 and above, and on low memory the Glide
 * memory cache is cleared before the framework callback runs.
 */
package cn.com.elrotor.mobile.wxhn.activity;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.NonNull;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.BaseApplication;
import cn.com.elrotor.mobile.base.utils.AppInitializer;
import cn.com.elrotor.mobile.commonutil.d.StatsTracker;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.network.NetworkConfig;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.network.NetworkManager;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.elrotor.xhn.social_sdk_library.SocialShareConfig;

public class XApplication extends BaseApplication {
    @Override
    public void onCreate() {
        // Runs the base application setup first, so every initialisation below starts after it.
        super.onCreate();

        //init sdk
        AppInitializer.init(this);

        //每次启动上报时间
        StatsTracker.start("homepage_responsetime", null);

        //重置为默认的 VmPolicy
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and above, a VmPolicy built with no detect flags turns off every VM
            // StrictMode check, including the file URI exposure check that the platform applies
            // from that level.
            try {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            } catch (Exception e) {
                // A failure here is only printed, so startup carries on with the remaining SDKs.
                e.printStackTrace();
            }
        }

        // The Baidu map SDK is initialised before its coordinate type is set, and BD09LL is then
        // used for all map coordinates.
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        Dexter.initialize(this);
        // Debug mode is set before init so that JPush starts with logging already off.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);             // 初始化 JPush
        // The request queue is created here so that HttpUtils can be used by the request classes
        // once the app is running.
        HttpUtils.initRequestQueue(this);
        // Debug is passed as false, and the UA key and app id come from string resources; the same
        // UA key is copied into ApiConfig.appTag further down.
        NetworkManager.init(this, false, getResources().getString(R.string.app_ua_key), getResources().getString(R.string.appid));
        UMConfigure.init(this, 1, null);
        UMShareAPI.get(this);
        initRefreshLayout();
        // All share keys except one come from string resources, and the argument order is fixed by
        // SocialShareConfig.setPlatformKeys.
        SocialShareConfig.setPlatformKeys(getResources().getString(R.string.WX_APPID), getResources().getString(R.string.WX_APPSECRET), getResources().getString(R.string.SINA_APPID),
                getResources().getString(R.string.SINA_APPSECRET), "http://sns.whalecloud.com", getResources().getString(R.string.QQ_APPID), getResources().getString(R.string.QQ_APPSECRET), getResources().getString(R.string.DOWNLOAD_URL));
        // The Sina, WeiXin and QQ flags are read from the tips module's bool resources, while the
        // copy flag comes from this module's own resources.
        SocialShareConfig.setPlatformVisibility(getResources().getBoolean(cn.com.elrotor.mobile.tips.R.bool.isShowSina), getResources().getBoolean(cn.com.elrotor.mobile.tips.R.bool.isShowWeiXin),
                getResources().getBoolean(cn.com.elrotor.mobile.tips.R.bool.isShowQQ), getResources().getBoolean(R.bool.isShowCopy));

        //仅在 7.0 及以上初始化 x5 内核
        initX5WebView();

        // Set only after every SDK call above, so those calls run before the static context is
        // filled in.
        CommonHelper.appContext = this;
        // Network and app logging are both switched off for this build.
        NetworkConfig.setLogEnabled(false);
        ApiConfig.appTag = getResources().getString(R.string.app_ua_key);
        LogUtil.setDebugEnabled(false);

        ARouter.init(this);
    }

    /**
     * Does nothing below Android N (API 24); otherwise starts the X5 environment and only logs
     * whether the web view init succeeded, since the core-init callback is empty.
     */
    private void initX5WebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            QbSdk.initX5Environment(this,new QbSdk.PreInitCallback(){

                @Override
                public void onCoreInitFinished() {
                }

                @Override
                public void onViewInitFinished(boolean success) {
                    LogUtil.logDebug("X5 --- onViewInitFinished is " + success);
                }
            });
        }
    }

    @Override
    public void onLowMemory() {
        // The image memory cache is dropped first, so the memory is already freed when the base
        // class handles the callback.
        Glide.get(this).clearMemory();
        super.onLowMemory();
    }

    /**
     * Registers static default builders on SmartRefreshLayout, so each refresh layout created
     * afterwards gets a ClassicsHeader and a ClassicsFooter unless it sets its own.
     */
    public void initRefreshLayout() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });

        //设置Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                // The footer gets a transparent background, so the list behind it shows through
                // while more items are loading.
                classicsFooter.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                return classicsFooter;
            }
        });
    }
}
