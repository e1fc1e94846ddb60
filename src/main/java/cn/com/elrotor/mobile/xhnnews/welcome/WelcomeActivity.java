/*
 * Runs the launch screen. It first requires privacy acceptance, then shows a default splash or an
 * ad image, and finishes after a short delay. The path goes from onCreate to initPrivacyCheck and
 * initSplash, then to checkPermissions or loadAdAndJump, which fetches ads and posts a 3-second
 * fallback message. Ad replies and the fallback both arrive at AdMessageHandler, which feeds
 * showAdFromList, showAd and scheduleJump. scheduleJump uses the adShown flag so the shared
 * timerTask starts at most once, and the message that timerTask sends makes FinishHandler call
 * jumpToMain. Every exit goes through the overridden finish, which clears the launch state.
 */
package cn.com.elrotor.mobile.xhnnews.welcome;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.commonutil.app.AppConstants;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.PermissionTipDialog;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;
import cn.com.elrotor.mobile.xhnnews.welcome.ads.AdParser;
import cn.com.elrotor.mobile.xhnnews.welcome.db.Welcome_ad;
import cn.com.elrotor.mobile.xhnnews.welcome.privacy.PrivacyDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.karumi.dexter.Dexter;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class WelcomeActivity extends Activity implements View.OnClickListener {
    public static final int PERMISSION_REQUEST_CODE = 52;
    /**
     * checkPermissions skips the tip dialog only when all four of these are granted.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA
    };
    /**
     * Only onActivityResult checks this code.
     */
    private final int ACTIVITY_REQUEST_CODE = 987;
    /**
     * Delay in milliseconds, used for the first-launch splash and for the wait after an ad loads
     * or fails.
     */
    private final int splashDelay = 3000;
    private ViewFlipper viewFlipper;
    /**
     * Set once a jump is scheduled, not when an ad appears. After that, scheduleJump starts
     * nothing new and AdMessageHandler ignores every message.
     */
    private boolean adShown = false;
    public boolean skipEnabled = false;
    private ImageView defaultImage, adImage;
    private FrameLayout countDownLayout;
    private ProgressBar countDownProgress;
    private TextView countDownText;
    private ObjectAnimator progressAnimator;
    private LinearLayout staticLayout;
    /**
     * Empty means the ad image gets no click listener. showAd sets it from the chosen ad.
     */
    private String adUrl = "";
    private Timer timer;
    private List<Welcome_ad> ads;
    private PermissionTipDialog permissionDialog;
    /**
     * Read once in onCreate. On a first launch ads are only preloaded, never shown, and finish
     * sets this back to false.
     */
    private boolean isFirstLaunch = false;
    private FinishHandler handler;

    /**
     * A single instance shared by every path. A TimerTask can be scheduled only once, and the
     * adShown guard in scheduleJump keeps to that. It may run on the timer thread or inline, so it
     * only sends what = 1 to FinishHandler instead of finishing directly.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message m = new Message();
            m.what = 1;
            handler.sendMessage(m);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);

        isFirstLaunch = AppPrefs.checkFirstLaunch(this);

        viewFlipper = (ViewFlipper) findViewById(R.id.vf_main);
        defaultImage = (ImageView) findViewById(R.id.iv_defult);
        countDownLayout = (FrameLayout) findViewById(R.id.fl_count_down_middle);
        countDownProgress = (ProgressBar) findViewById(R.id.pb_count_down_middle);
        countDownText = (TextView) findViewById(R.id.tv_count_down_middle);
        countDownLayout.setOnClickListener(this);
        staticLayout = (LinearLayout) findViewById(R.id.welcome_static_layout);

        // Created on the main thread before initPrivacyCheck, so it is bound to the main looper
        // before any path can run timerTask.
        handler = new FinishHandler(this);

        initPrivacyCheck();
    }

    private void initSplash(){
        HttpUtils.initUserAgent(this);
        adImage = (ImageView) findViewById(R.id.img);


        // There are three cases. A first launch waits 3 s on the default image and then asks for
        // permissions. A later start in the same process (splashShown already true) shows the ad
        // child at once and loads ads. Any other start waits 1 s on the default image.
        if (isFirstLaunch) {
            //第一次启动，显示默认启动页，延迟3秒检查权限并拉取广告
            viewFlipper.setDisplayedChild(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkPermissions();
                }
            }, splashDelay);
        } else if (AppConstants.splashShown) {
            //立刻拉取广告
            viewFlipper.setDisplayedChild(1);
            loadAdAndJump();
        } else {
            //显示默认启动页，延迟1秒拉取广告
            viewFlipper.setDisplayedChild(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAdAndJump();
                }
            }, 1000);
        }
        // Set after the branch is chosen, so only the first call in a process sees it false.
        AppConstants.splashShown = true;
    }

    /**
     * 隐私政策弹窗
     */
    private void initPrivacyCheck() {
        // onConfirm records acceptance before initSplash. onCancel sets RESULT_CANCELED and
        // finishes without starting the splash.
        if (!AppPrefs.isPrivacyAccepted(this)) {
            PrivacyDialog.show(this, new PrivacyDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    setResult(RESULT_OK);
                    AppPrefs.setPrivacyAccepted(WelcomeActivity.this);
                    initSplash();
                }

                @Override
                public void onCancel() {
                    setResult(RESULT_CANCELED);
                    CustomToast.showText(getApplicationContext(), getString(R.string.privacy_policy_enable_toast));
                    finish();
                }
            });
        } else initSplash();
    }

    /**
     * 请求广告
     */
    private void loadAdAndJump() {
        // Any reply goes to a new AdMessageHandler through the Messenger, where arg1 0 or 1
        // carries a list. The returned list is kept as the current one for the offline case.
        ads = AdParser.fetchAds(this, new Messenger(new AdMessageHandler(this)));

        // When offline, the returned list is used at once instead of waiting for a reply.
        if (!CommonHelper.isNetworkAvailable(this)) {
            showAdFromList();
        }

        //最迟三秒后跳转
        Message message = Message.obtain();
        // The fallback message reaches AdMessageHandler after 3000 ms and jumps immediately unless
        // a jump is already scheduled. A missing or slow ad reply therefore ends in a jump after
        // about 3 s.
        message.arg1 = 4;
        new AdMessageHandler(this).sendMessageDelayed(message, 3000);
    }

    private void showAdFromList() {
        // A null or empty list skips both branches.
        if (ads != null && ads.size() > 0) {
            if (isFirstLaunch) {
                //第一次启动，预加载图片
                for (int i = 0; i < ads.size(); i++) {
                    ImageLoadUtils.preloadImage(Glide.with(this), ads.get(i).ImageUrl);
                }
            } else {
                //随机选择一个广告显示
                int randomIndex = new Random().nextInt(ads.size());
                showAd(ads.get(randomIndex));
            }
        }
        //第一次启动，不显示广告
        if (isFirstLaunch) {
            scheduleJump(true);
        }
    }

    private void showAd(final Welcome_ad ad) {
        // Off the main thread nothing is shown, and the fallback message decides the jump.
        if (Util.isOnMainThread()) {
            staticLayout.setVisibility(View.VISIBLE);
            // Set before loading so that scheduleJump, called from either callback, attaches the
            // click listener.
            adUrl = ad.url;
            ImageLoadUtils.loadImageWithRequest(Glide.with(this),
                    ad.ImageUrl,
                    adImage,
                    new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // A failed image still gets the full splashDelay before the jump.
                            scheduleJump(false);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // The ad is marked and saved through AdParser.updateAd so its shown
                            // state persists.
                            ad.hasShow = true;
                            viewFlipper.setDisplayedChild(1);
                            AdParser.updateAd(WelcomeActivity.this, ad);
                            scheduleJump(false);
                            startCountDownAnimation();
                            // Returning false lets Glide put the image into adImage itself.
                            return false;
                        }
                    }
            );
        }
    }

    private void startCountDownAnimation() {
        countDownLayout.setVisibility(View.VISIBLE);
        countDownProgress.setMax(100);
        countDownProgress.setProgress(0);
        // Progress runs linearly from 0 to 100 over 3000 ms, the same length as the jump delay.
        progressAnimator = ObjectAnimator.ofInt(countDownProgress, "progress", countDownProgress.getMax()).setDuration(3000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Shows 0 at 100, otherwise (99 - v) / 33 + 1 with integer division. v = 0 gives
                // 4, v = 1 to 33 give 3, 34 to 66 give 2, and 67 to 99 give 1.
                countDownText.setText("跳过\n" + (100 == (int) animation.getAnimatedValue() ? 0
                        : ((99 - (int) animation.getAnimatedValue()) / 33 + 1)));
            }
        });
        progressAnimator.start();
    }

    private void scheduleJump(boolean immediately) {
        //跳转只调度一次，立即跳转或三秒后跳转
        if (!TextUtils.isEmpty(adUrl)) {
            adImage.setOnClickListener(this);
        }
        if (!adShown) {
            adShown = true;
            if (immediately) {
                // Runs on the calling thread, and its message still reaches FinishHandler on the
                // main looper.
                timerTask.run();
            } else {
                // A daemon timer fires timerTask after splashDelay. onClick and FinishHandler
                // cancel it.
                timer = new Timer(true);
                timer.schedule(timerTask, splashDelay);
            }
        }
    }

    /**
     * 动态权限申请,android6.0以应处理
     */
    public void checkPermissions() {
        // Below API 23, permissions are granted at install time, so ads load straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadAdAndJump();
            return;
        }

        int PermissionForCheck = 1;
        PackageManager pm = getPackageManager();
        for (String permission : permissions) {
            // The bitwise AND stays 1 only while every permission is granted. Granted, granted,
            // denied, granted gives 1 & 1 & 0 & 1 = 0.
            PermissionForCheck &= pm.checkPermission(permission, getApplication().getPackageName()) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
        }
        if (PermissionForCheck == 1) {
            loadAdAndJump();
        } else {
            // If a Dexter request is already running, no second dialog is shown and ads load right
            // away.
            if (Dexter.isRequestOngoing()) {
                loadAdAndJump();
                return;
            }
            permissionDialog = new PermissionTipDialog(this);
            permissionDialog.setOnConfirmClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissionDialog.dismiss();
                            // Ads, and with them the 3 s fallback, start only from checkSuccess.
                            PermissionUtil.requestPermissions(new PermissionUtil.PermissionCallback() {
                                @Override
                                public void checkSuccess() {
                                    loadAdAndJump();
                                }
                            });
                        }
                    });
            permissionDialog.show();
        }
    }

    /**
     * 跳转主页
     */
    private void jumpToMain() {
        // RESULT_OK tells the starting activity that the splash completed normally.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes when control returns from a request made with ACTIVITY_REQUEST_CODE.
        if (requestCode == ACTIVITY_REQUEST_CODE) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page timing, which onPageEnd in onPause closes.
        MobclickAgent.onPageStart("欢迎页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("欢迎页");
        MobclickAgent.onPause(this);
    }

    //屏蔽返回键
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        int v_id = v.getId();
        // Skip button. The timer is cancelled first so timerTask does not fire a second jump
        // later.
        if (v_id == R.id.fl_count_down_middle) {
            MobclickAgent.onEvent(this, "SplashScreen_Advertisepage_skip"); //开屏页广告点击跳过事件
            if (timer != null) {
                timer.cancel();
            }
            jumpToMain();
        } else if (v_id == R.id.img) {
            // A click counts only when the ad has a link. It opens the link with needSB false and
            // finishes without going through jumpToMain.
            if (!TextUtils.isEmpty(adUrl)) {
                MobclickAgent.onEvent(this, "SplashScreen_Advertisepage");
                if (timer != null) {
                    timer.cancel();
                }
                Intent it = new Intent(this, WebPageActivity.class);
                it.putExtra("url", adUrl);
                it.putExtra("needSB", false);
                startActivity(it);
                finish();
            }
        }
    }

    @Override
    public void finish() {
        // Every exit passes here, including privacy refusal and ad clicks, so the launch state is
        // reset on all of them. The zoom-out transition is applied right after super.finish.
        isFirstLaunch = false;
        AppPrefs.resetLaunchState(this);
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.zoom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog window is not left on a destroyed activity.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        permissionDialog = null;
    }

    /**
     * Holds a weak reference, so a pending jump message does not keep a finished activity alive. A
     * cleared reference drops the message.
     */
    private static class FinishHandler extends Handler {
        WeakReference<WelcomeActivity> activityRef;

        FinishHandler(WelcomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message cancels the timer, but only what == 1 jumps.
            if (activityRef.get() != null) {
                if (activityRef.get().timer != null) {
                    activityRef.get().timer.cancel();
                }

                if (msg.what == 1) {
                    activityRef.get().jumpToMain();
                }
            }
        }
    }

    /**
     * Once adShown is true, every message is ignored, so late ad replies cannot change the screen
     * after a jump is scheduled. arg1 values other than 0, 1 and 4 are also ignored.
     */
    private static class AdMessageHandler extends Handler {
        WeakReference<WelcomeActivity> activityRef;

        AdMessageHandler(WelcomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null && !activityRef.get().adShown) {
                switch (msg.arg1) {
                    case 0:
                    case 1:
                        // The list is the first element of the "list" parcelable array, cast
                        // unchecked to List<Welcome_ad>.
                        activityRef.get().ads = (List<Welcome_ad>) msg.getData().getParcelableArrayList("list").get(0);
                        activityRef.get().showAdFromList();
                        break;
                    case 4:
                        activityRef.get().scheduleJump(true);
                        break;
                }
            }
        }
    }
}
