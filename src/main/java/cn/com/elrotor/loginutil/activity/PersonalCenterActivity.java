/*
 * Runs the personal center screen. It switches between a logged-out layout and a logged-in layout
 * based on the login state in AppPrefs, sends taps on each row to other screens, and drives
 * third-party login. That login takes several asynchronous steps: a click shows the progress
 * dialog and calls LoginHelper.authorize with authListener, authListener fetches the profile
 * through socialLogin into loginCallback, loginCallback checks location permission, and then the
 * server login reports back through a Messenger to messageHandler. RxBus subscriptions made in
 * onCreate and disposed in onDestroy refresh the login view and message badge when other screens
 * post events. The push switch state is kept in the "push" preferences under "isPush".
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginHelper;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.model.AuthResult;
import cn.com.elrotor.loginutil.model.ToggleState;
import cn.com.elrotor.loginutil.request.api.OauthLoginRequest;
import cn.com.elrotor.loginutil.setting.SettingActivity;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.c.a.DisplayFlag;
import cn.com.elrotor.mobile.commonutil.c.a.EnabledFlag;
import cn.com.elrotor.mobile.commonutil.c.a.SizedFlag;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadListener;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.FontSizeDialog;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.xhnmessage.badge.BadgeHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elrotor.xhn.social_sdk_library.ThirdPartyLogin;
import com.elrotor.xhn.social_sdk_library.ThirdPartyLoginCallback;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 个人中心界面
 */

public class PersonalCenterActivity extends BaseSlideBackActivity implements View.OnClickListener, FontSizeDialog.OnFontSizeChangedListener {

    private RelativeLayout hotLayout, aboutLayout, hotNewsLayout, wordSizeLayout, disclosureLayout;
    private LinearLayout commentLayout, myCollectionLayout, myMessageLayout;
    private LinearLayout loginLayout;
    private RelativeLayout loggedLayout;
    /**
     * Replaced by a new dialog on every tap of the font size row; this activity is passed as its
     * listener, so the chosen size comes back through onFontSizeChanged.
     */
    private FontSizeDialog wordSizeDialog;
    private TextView wordSizeText, usernameText, introText, messageNumText, messageDot;
    private ImageView headImage;
    private LinearLayout buttonLayout;
    private ImageView headImageView;
    private LinearLayout weixinLoginLayout;
    private LinearLayout weiboLoginLayout;
    private LinearLayout qqLoginLayout;
    private RelativeLayout feedbackLayout, favoriteLayout;
    private SwitchButton pushSwitch;
    /**
     * Reassigned from preferences.edit() each time the push switch changes; it holds no state
     * between changes.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    private Button loginButton;
    private Button registerButton;
    /**
     * Overwritten in onCreate from the "isPush" preference before initViews reads it to set the
     * switch, so true only matters when nothing has been stored yet.
     */
    private boolean pushEnabled = true;// 开启消息推送
    private ImageView settingButton, backButton;
    private Activity activity;
    private ThirdPartyLogin socialLogin;
    private String userId;
    private boolean shouldSetResult = false;
    private LinearLayout thirdLoginLayout;
    private String pendingValue;
    /**
     * Created once in subscribeEvents and disposed in onDestroy; all three RxBus subscriptions
     * live in it.
     */
    CompositeDisposable subscriptions;
    /**
     * Receives the outcome of LoginHelper.authorize. On error or cancel it closes the progress
     * dialog opened by the login click. On success it leaves the dialog open, because a later step
     * owns closing it.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform
         *            平台名称
         * @param action
         *            行为序号，开发者用不上
         * @param data
         *            用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // 只记录字段名，不记录授权凭据的值
            LogUtil.logInfoAlias(String.valueOf(data.keySet()));
            // Hands the authorized platform to socialLogin so it can fetch the user's profile; the
            // result arrives in loginCallback, and the dialog stays up meanwhile.
            socialLogin.fetchUserInfo(PersonalCenterActivity.this, platform, loginCallback);
        }

        /**
         * @desc 授权失败的回调
         * @param platform
         *            平台名称
         * @param action
         *            行为序号，开发者用不上
         * @param t
         *            错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action,
                            Throwable t) {
            // The same throwable text is both logged and shown to the user as the toast message.
            LogUtil.logInfoAlias(t.toString());
            CustomToast.showText(PersonalCenterActivity.this, t.toString());
            dismissCustomDialog();
        }

        /**
         * @desc 授权取消的回调
         * @param platform
         *            平台名称
         * @param action
         *            行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtil.logInfoAlias("取消授权");
            CustomToast.showText(PersonalCenterActivity.this, "取消授权");
            dismissCustomDialog();
        }
    };
    /**
     * Only onLoginSuccess is overridden here. Every branch inside it either starts the server
     * login or closes the progress dialog.
     */
    private ThirdPartyLoginCallback loginCallback = new ThirdPartyLoginCallback() {
        @Override
        public void onLoginSuccess(final String openId, final String profileImageUrl, final String screenName, final String platform) {
            // The server login starts only after coarse location permission is checked. If the
            // check fails, the dialog is closed without any message.
            PermissionUtil.checkPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, new PermissionUtil.PermissionCallback() {
                @Override
                public void checkSuccess() {
                    // openId, profileImageUrl and screenName must all be non-empty; platform is not
                    // checked and is passed on as received, even when empty.
                    if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(profileImageUrl) && !TextUtils.isEmpty(screenName)) {
                        // The Messenger wraps messageHandler, so the request reports its result as
                        // a Message: arg1 carries the result code and obj carries the error text.
                        OauthLoginRequest.oauthLogin(PersonalCenterActivity.this, openId, screenName, profileImageUrl, platform, new Messenger(messageHandler));
                    } else {
                        CustomToast.showText(PersonalCenterActivity.this, "获取第三方账号信息失败！");
                        dismissCustomDialog();
                    }
                }

                @Override
                public void checkFail() {
                    dismissCustomDialog();
                }
            });
        }

    };

    /**
     * A Handler built without arguments binds to the looper of the thread that creates it. This
     * field is initialised while the activity is being constructed, so handleMessage runs on the
     * main thread and may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs before the switch, so every result code closes the progress dialog, including
            // codes the switch does not handle.
            dismissCustomDialog();
            switch (msg.arg1) {
                case 1:// 登录成功
                    if (shouldSetResult) {
                        setResult(RESULT_OK);
                    }
                    // This stores the activity's own userId field, which nothing in this class
                    // assigns.
                    AppPrefs.saveLoginInfo(PersonalCenterActivity.this, userId);
                    // The EnabledFlag(true) event tells other RxBus subscribers that a login just
                    // succeeded; the AuthResult subscriber below posts the same event.
                    RxBus.getInstance().post(new EnabledFlag(true));
                    refreshLoginState();
                    CustomToast.showText(PersonalCenterActivity.this, "登陆成功！");
                    break;
                case -99:// 登录失败
                case -1:
                    // The sender must put a String in obj for codes -1 and -99; any other type
                    // makes this cast throw.
                    String errorMsg = (String) msg.obj;
                    CustomToast.showText(PersonalCenterActivity.this, errorMsg);
                    break;
                case 1001:
                    // 跳转绑定手机号界面
                    CustomToast.showText(PersonalCenterActivity.this, "您还未绑定！");
                    // Request code 10005 is handled in onActivityResult. If this screen returns
                    // anything other than RESULT_OK, the USERINFO preferences are wiped there.
                    Intent intent = new Intent(PersonalCenterActivity.this, BandlePhone.class);
                    startActivityForResult(intent, 10005);
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-to-go-back is turned off for this screen, so it closes only through the back
        // button or system back.
        setSwipeBackEnable(false);
        setContentView(R.layout.xhn_personal_center_activity);
        // Pads the view with id linearLayout below a transparent status bar.
        StatusBarUtil.applyTransparentStatusBarPadding(this, false, findViewById(R.id.linearLayout));
        // The push preference must be read before initViews, because initViews sets the switch
        // from pushEnabled. socialLogin must exist before any login click can reach authListener.
        preferences = getSharedPreferences("push", MODE_PRIVATE);
        pushEnabled = preferences.getBoolean("isPush", true);
        socialLogin = new ThirdPartyLogin();
        initViews();
        // Needs wordSizeText, which initViews finds, so it must come after initViews. It also logs
        // a font-size analytics event each time the activity is created.
        onFontSizeChanged(AppPrefs.getFontSize(this));
        subscribeEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The badge is refreshed on every resume and again whenever a SizedFlag event arrives.
        BadgeHelper.updateBadge(this, messageNumText, messageDot);

        // The login state is re-read on every resume, so a login or logout done on another screen
        // shows up when the user returns here.
        refreshLoginState();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation; it has to run after super.finish so that it applies to
        // closing this screen.
        overridePendingTransition(R.anim.slide_old_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the bus subscriptions so that later events no longer toast or refresh views on
        // a destroyed activity.
        disposeSubscriptions();
    }

    /**
     * Most views are looked up with null checks, so layouts that omit them still work.
     * center_head_img is used without a check and must be present. It is found twice, as
     * headImageView and as headImage, and gets this activity as its click listener both times.
     */
    private void initViews() {
        activity = this;
        backButton = findViewById(R.id.top_left_btn);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        settingButton = findViewById(R.id.top_right_btn);
        if (settingButton != null) {
            settingButton.setVisibility(View.VISIBLE);
            settingButton.setOnClickListener(this);
        }
        headImageView = findViewById(R.id.center_head_img);
        headImageView.setOnClickListener(this);
        buttonLayout = findViewById(R.id.pc_button_layout);
        loginButton = findViewById(R.id.pc_login_btn);
        if (loginButton != null) {
            loginButton.setOnClickListener(this);
        }
        registerButton = findViewById(R.id.pc_register_btn);
        if (registerButton != null) {
            registerButton.setOnClickListener(this);
        }
        weixinLoginLayout = findViewById(R.id.third_login_weixin);
        if (weixinLoginLayout != null) {
            weixinLoginLayout.setOnClickListener(this);
        }
        weiboLoginLayout = findViewById(R.id.third_login_weibo);
        if (weiboLoginLayout != null) {
            weiboLoginLayout.setOnClickListener(this);
        }
        qqLoginLayout = findViewById(R.id.third_login_qq);
        if (qqLoginLayout != null) {
            qqLoginLayout.setOnClickListener(this);
        }
        disclosureLayout = findViewById(R.id.baoliao_layout);
        if (disclosureLayout != null) {
            disclosureLayout.setOnClickListener(this);
        }
        feedbackLayout = findViewById(R.id.feedback_layout);
        if (feedbackLayout != null) {
            feedbackLayout.setOnClickListener(this);
        }
        wordSizeLayout = findViewById(R.id.wordsize_layout);
        if (wordSizeLayout != null) {
            wordSizeLayout.setOnClickListener(this);
        }
        wordSizeText = findViewById(R.id.tv_cur_wordsize);
        myCollectionLayout = findViewById(R.id.my_collection_layout);
        if (myCollectionLayout != null) {
            myCollectionLayout.setOnClickListener(this);
        }
        commentLayout = findViewById(R.id.pc_comment_layout);
        if (commentLayout != null) {
            commentLayout.setOnClickListener(this);
        }
        hotNewsLayout = findViewById(R.id.pc_24hor_layout);
        if (hotNewsLayout != null) {
            hotNewsLayout.setOnClickListener(this);
        }
        myMessageLayout = findViewById(R.id.pc_my_message);
        if (myMessageLayout != null) {
            myMessageLayout.setOnClickListener(this);
        }
        messageNumText = findViewById(R.id.message_num);
        messageDot = findViewById(R.id.message_red_dot);
        hotLayout = findViewById(R.id.hot_layout);
        if (hotLayout != null) {
            hotLayout.setOnClickListener(this);
        }
        favoriteLayout = findViewById(R.id.pc_shoucang);
        if (favoriteLayout != null) {
            favoriteLayout.setOnClickListener(this);
        }
        aboutLayout = findViewById(R.id.about_newhn);
        if (aboutLayout != null) {
            aboutLayout.setOnClickListener(this);
        }

        // 登录状态相关控件
        loginLayout = findViewById(R.id.pc_login_layout);
        thirdLoginLayout = findViewById(R.id.pc_third_login_layout);
        loggedLayout = findViewById(R.id.pc_logged_layout);
        usernameText = findViewById(R.id.pc_username);
        introText = findViewById(R.id.pc_jianjie);
        headImage = findViewById(R.id.center_head_img);
        if (headImage != null) {
            headImage.setOnClickListener(this);
        }
        // Sets the initial logged-in or logged-out layout; onResume repeats this later in the same
        // start-up.
        refreshLoginState();

        // 设置消息推送
        pushSwitch = findViewById(R.id.push_switch_btn);
        if (pushSwitch != null) {
            // The checked state is set before the listener is attached, so restoring the saved
            // value does not fire analytics, rewrite the preference or post a DisplayFlag.
            pushSwitch.setChecked(pushEnabled);
            pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    MobclickAgent.onEvent(PersonalCenterActivity.this, "personal_center_pushset");
                    editor = preferences.edit();
                    editor.putBoolean("isPush", isChecked);
                    // commit writes synchronously, so the new value is stored before the event
                    // below is posted.
                    editor.commit();
                    pushEnabled = isChecked;
                    // Both branches post a DisplayFlag carrying the new state; they differ only in
                    // which analytics event they log.
                    if (pushEnabled) {
                        MobclickAgent.onEvent(PersonalCenterActivity.this, "activity_push_open");
                        // 开启推送通知
                        DisplayFlag flag = new DisplayFlag(pushEnabled);
                        RxBus.getInstance().post(flag);
                    } else {
                        MobclickAgent.onEvent(PersonalCenterActivity.this, "activity_push_close");
                        // 关闭推送通知
                        DisplayFlag flag = new DisplayFlag(pushEnabled);
                        RxBus.getInstance().post(flag);
                    }

                }

            });
        }

    }

    /**
     * @desc 刷新登录状态
     */
    private void refreshLoginState() {
        // Reads the login state fresh from AppPrefs on every call rather than caching it. Any
        // caller can therefore use this method to resync the whole header after login, logout or a
        // profile change.
        if (AppPrefs.isLoggedIn(this)) {
            // The photo URL comes from the stored user info. If Glide fails to load it, the error
            // drawable shows the default personal icon instead; the same icon is the placeholder
            // while loading.
            String imgUrl = AppPrefs.getUserInfo(this, "photo");
            // 显示用户名
            if (usernameText != null) {
                usernameText.setVisibility(View.VISIBLE);
                usernameText.setText(AppPrefs.getUserInfo(this, "username"));
            }
            if (loginLayout != null) {
                loggedLayout.setVisibility(View.VISIBLE);
            }
            if (thirdLoginLayout != null) {
                loginLayout.setVisibility(View.GONE);
            }
            if (thirdLoginLayout != null) {
                thirdLoginLayout.setVisibility(View.GONE);
            }

            if (headImage != null) {
                Glide.with(this)
                        .load(imgUrl)
                        .dontAnimate()
                        .placeholder(R.mipmap.icon_personal).error(R.mipmap.icon_personal)
                        .transform(new ImageLoadListener(this)).into(headImage);
            }
            if (buttonLayout != null) {
                buttonLayout.setVisibility(View.GONE);
            }
        } else {
            if (loginLayout != null) {
                loggedLayout.setVisibility(View.GONE);
            }
            if (thirdLoginLayout != null) {
                loginLayout.setVisibility(View.VISIBLE);
            }
            if (thirdLoginLayout != null) {
                thirdLoginLayout.setVisibility(View.VISIBLE);
            }
            // In the logged-out state the head image shows the bundled default icon, passed
            // through the same ImageLoadListener transform used for a user photo.
            Glide.with(this)
                    .load(R.mipmap.icon_personal)
                    .dontAnimate()
                    .transform(new ImageLoadListener(this)).into(headImage);
            if (usernameText != null) {
                usernameText.setVisibility(View.GONE);
                usernameText.setText("");
            }
            if (buttonLayout != null) {
                buttonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Ids that match no branch fall through to the
        // disableTemporarily call at the end.
        int id = v.getId();
        if (id == R.id.top_left_btn) {// 返回按钮
            MobclickAgent.onEvent(mContext, "personal_center_back");
            onBackPressed();
        } else if (id == R.id.top_right_btn) {// 设置按钮
            MobclickAgent.onEvent(mContext, "personal_center_set");
            Intent intent = new Intent(PersonalCenterActivity.this,
                    SettingActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        } else if (id == R.id.center_head_img || id == R.id.pc_login_btn) {// 点击头像或登录按钮显示登录界面
            // The head image and the login button share this branch. A logged-in user goes to
            // UserManagerActivity (request 10003). A logged-out user goes to LoginActivity with
            // isCallBack set (request 10010).
            if (AppPrefs.isLoggedIn(PersonalCenterActivity.this)) {
                MobclickAgent.onEvent(mContext, "personal_center_headportrait");
                Intent userInfoIntent = new Intent(PersonalCenterActivity.this, UserManagerActivity.class);
                startActivityForResult(userInfoIntent, 10003);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            } else {
                Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                intent.putExtra("isCallBack", true);
                startActivityForResult(intent, 10010);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            }
            // Logged in both branches above, so it counts every tap on the head image or login
            // button, whether or not the user was logged in.
            MobclickAgent.onEvent(PersonalCenterActivity.this, "personal_center_login");
        } else if (id == R.id.pc_register_btn) {
            Intent registerIntent = new Intent(PersonalCenterActivity.this, RegisterActivity.class);
            startActivityForResult(registerIntent, 10001);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            MobclickAgent.onEvent(PersonalCenterActivity.this, "personal_center_signin");
        } else if (id == R.id.center_head_img_login) {// 点击已登录的头像，显示“我的资料”界面
            MobclickAgent.onEvent(mContext, "personal_center_headportrait");
            Intent userInfoIntent = new Intent(PersonalCenterActivity.this, UserManagerActivity.class);
            startActivityForResult(userInfoIntent, 10003);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        } else if (id == R.id.third_login_weixin) {// 微信登录按钮
            // The dialog is shown before authorization starts. It is closed by authListener on
            // error or cancel, by loginCallback on missing data or refused permission, or by
            // messageHandler once the server answers.
            showCustomDialog(R.string.login);
            LoginHelper.authorize(PersonalCenterActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            MobclickAgent.onEvent(mContext, "personal_center_wechat_login");
        } else if (id == R.id.third_login_weibo) {// 微博登录按钮
            showCustomDialog(R.string.login);
            LoginHelper.authorize(PersonalCenterActivity.this, SHARE_MEDIA.SINA, authListener);
            MobclickAgent.onEvent(mContext, "personal_center_sinablog_login");
        } else if (id == R.id.third_login_qq) {// QQ登录按钮
            showCustomDialog(R.string.login);
            LoginHelper.authorize(PersonalCenterActivity.this, SHARE_MEDIA.QQ, authListener);
            MobclickAgent.onEvent(mContext, "personal_center_qq_login");
        } else if (id == R.id.pc_24hor_layout) {// 24小时热闻
            // Opens the route "/pushlist/act" with the screen title passed as the "title" extra.
            ARouter.getInstance().build("/pushlist/act")
                    .withString("title", "24小时热闻")
                    .navigation();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            MobclickAgent.onEvent(mContext, "personal_center_24news");
        } else if (id == R.id.pc_my_message) {// 我的消息
            // This route passes its animations through withTransition, so unlike its neighbours it
            // does not call overridePendingTransition.
            ARouter.getInstance().build("/xhnmessage/main")
                    .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left)
                    .navigation();
            MobclickAgent.onEvent(mContext, "personal_center_mymessage");
        } else if (id == R.id.hot_layout) {// 热门活动
            Intent intent = new Intent(mContext, HotActActivity.class);
            intent.putExtra("title", "热门活动");
            this.startActivity(intent);
            this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            MobclickAgent.onEvent(mContext, "personal_center_events");
        } else if (id == R.id.my_collection_layout || id == R.id.pc_shoucang) {// 我的收藏
            // The "my collection" and "favorites" rows share this branch and open the same route.
            ARouter.getInstance().build("/favorite/act").navigation();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            MobclickAgent.onEvent(mContext, "personal_center_collect");
        } else if (id == R.id.pc_comment_layout) {// 我的评论
            ARouter.getInstance().build("/comment/my").navigation();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            MobclickAgent.onEvent(mContext, "personal_center_mycomment");
        } else if (id == R.id.baoliao_layout) {// 我要爆料
            // The isFromPersonCenterAct extra tells the target screen that it was opened from
            // here.
            ARouter.getInstance().build("/wxhn/xiangwen/TypeSelect")
                    .withBoolean("isFromPersonCenterAct", true)
                    .navigation();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            MobclickAgent.onEvent(mContext, "personal_center_disclose");
        } else if (id == R.id.feedback_layout) {// 意见反馈
            // The feedback page URL is built at click time by passing ApiConfig.encodedQrsysUrl
            // through CommonHelper.base64Decode.
            ARouter.getInstance()
                    .build("/xhnnews/web")
                    .withBoolean("bAnim", true)
                    .withString("url", CommonHelper.base64Decode(ApiConfig.encodedQrsysUrl))
                    .withString("title", "意见反馈")
                    .navigation();
            overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
            MobclickAgent.onEvent(mContext, "personal_center_feedback");
        } else if (id == R.id.wordsize_layout) {// 字号设置
            // Each tap builds a fresh dialog. The selection reaches onFontSizeChanged, which
            // updates only the label text here.
            wordSizeDialog = new FontSizeDialog(mContext, this);
            wordSizeDialog.show();
            MobclickAgent.onEvent(mContext, "personal_center_wordsize ");
        } else if (id == R.id.about_newhn) {// 关于我们
            MobclickAgent.onEvent(mContext, "personal_center_about");
            ARouter.getInstance()
                    .build("/xhnnews/web")
                    .withBoolean("bAnim", true)
                    .withString("url", ApiConfig.pageIndexUrl)
                    .withString("title", "关于我们")
                    .navigation();
            overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
        }
        // Runs after every click, whichever branch was taken, including ids no branch handled.
        ImageLoadUtils.disableTemporarily(v);
    }

    /**
     * @desc 选择字体大小
     * @param size
     */
    @Override
    @TargetApi(14)
    public void onFontSizeChanged(int size) {
        // Sizes 0 to 4 map to extra small, small, standard, large and extra large; any other value
        // is shown and logged as standard.
        switch (size) {
            case 0:
                wordSizeText.setText("超小");
                MobclickAgent.onEvent(mContext, "detail_fontset_super_small");
                break;
            case 1:
                wordSizeText.setText("小");
                MobclickAgent.onEvent(mContext, "detail_fontset_small ");
                break;
            case 2:
                wordSizeText.setText("标准");
                MobclickAgent.onEvent(mContext, "detail_fontset_standard ");
                break;
            case 3:
                wordSizeText.setText("大");
                MobclickAgent.onEvent(mContext, "detail_fontset_big ");
                break;
            case 4:
                wordSizeText.setText("超大");
                MobclickAgent.onEvent(mContext, "detail_fontset_huge ");
                break;
            default:
                wordSizeText.setText("标准");
                MobclickAgent.onEvent(mContext, "detail_fontset_standard ");
                break;
        }
    }

    /**
     * Every request code reaches UMShareAPI at the end, whether or not it matched a branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when login (10010), register (10001) or the user manager screen (10003)
        // returns RESULT_OK. A cancelled result leaves the view alone until the next onResume
        // refresh.
        if ((requestCode == 10010 && resultCode == RESULT_OK)
                || (requestCode == 10001 && resultCode == RESULT_OK)
                || (requestCode == 10003 && resultCode == RESULT_OK)) {
            refreshLoginState();
        }
        // For the phone-binding screen, any result other than RESULT_OK clears every entry in the
        // USERINFO preferences. For example, backing out without binding leaves no stored user
        // info behind.
        if (requestCode == 10005) {
            if (resultCode != RESULT_OK) {
                SharedPreferences userInfo;
                userInfo = getSharedPreferences("USERINFO", MODE_PRIVATE);
                SharedPreferences.Editor editor = userInfo.edit();
                editor.clear();
                editor.commit();
            }
        }

        // Forwards the result so that a platform authorization started by LoginHelper.authorize
        // can finish and call authListener. If this line were removed, those logins would never
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void subscribeEvents() {
        // Called once from onCreate. Calling it again would replace the container and leave the
        // earlier subscriptions undisposed.
        subscriptions = new CompositeDisposable();
        subscriptions.addAll(
                RxBus.getInstance()
                        .toObservable(ToggleState.class)
                        .subscribe(new Consumer<ToggleState>() {
                            @Override
                            public void accept(@NonNull ToggleState toggleState) throws Exception {
                                // Shows the event's toString as a toast, then refreshes the login
                                // view only when the toggle is checked.
                                CustomToast.showText(PersonalCenterActivity.this, toggleState.toString());
                                if (toggleState.isChecked()) {
                                    refreshLoginState();
                                }
                            }
                        }, new ErrorConsumer()),
                RxBus.getInstance()
                        .toObservable(AuthResult.class)
                        .subscribe(new Consumer<AuthResult>() {
                            @Override
                            public void accept(@NonNull AuthResult authResult) throws Exception {
                                CustomToast.showText(PersonalCenterActivity.this, authResult.toString());
                                // Only an enabled result logs in. It saves the result's title as
                                // the login info, then does the same steps as messageHandler's
                                // success case: post EnabledFlag(true) and refresh the layout.
                                if (authResult.isEnabled()) {
                                    AppPrefs.saveLoginInfo(PersonalCenterActivity.this, (authResult.getTitle()));
                                    RxBus.getInstance().post(new EnabledFlag(true));
                                    refreshLoginState();
                                }
                            }
                        }, new ErrorConsumer()),
                RxBus.getInstance()
                        .toObservable(SizedFlag.class)
                        .subscribe(new Consumer<SizedFlag>() {
                            @Override
                            public void accept(@NonNull SizedFlag sizedFlag) throws Exception {
                                // A SizedFlag carries no data that is read here; its arrival alone
                                // triggers a badge refresh.
                                BadgeHelper.updateBadge(PersonalCenterActivity.this, messageNumText, messageDot);
                            }
                        }, new ErrorConsumer())
        );
    }


    private void disposeSubscriptions() {
        // The null check covers an onCreate that failed before subscribeEvents ran. The isDisposed
        // check makes repeated calls do nothing.
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
    }

}
