/*
 * A personal-center fragment that switches between a logged-out layout and a logged-in layout
 * based on the stored login flag, and sends taps on its rows to activities or router paths.
 * Third-party login runs as a chain: a tap shows a loading dialog and starts authorization with
 * authListener. Its completion fetches the profile into loginCallback, which (after a phone-state
 * permission check on API 23+) sends an OAuth login request that answers through messageHandler.
 * Login, logout and toggle results also arrive as RxBus events set up in subscribeEvents and as an
 * Otto event, and their success paths call refreshLoginState. initViews must run before the
 * font-size label is set, because that label is used without a null check.
 */
package cn.com.elrotor.loginutil.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginHelper;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.model.ErrorMessage;
import cn.com.elrotor.loginutil.model.ToggleState;
import cn.com.elrotor.loginutil.model.VisibilityState;
import cn.com.elrotor.loginutil.model.response.ErrorResponse;
import cn.com.elrotor.loginutil.request.api.OauthLoginRequest;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseFragment;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer;
import cn.com.elrotor.mobile.commonutil.c.a.DisplayFlag;
import cn.com.elrotor.mobile.commonutil.c.a.EnabledFlag;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadListener;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.PageTracker;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.FontSizeDialog;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elrotor.xhn.social_sdk_library.SocialAuthHelper;
import com.elrotor.xhn.social_sdk_library.ThirdPartyLogin;
import com.elrotor.xhn.social_sdk_library.ThirdPartyLoginCallback;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 个人中心
 */
public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener, FontSizeDialog.OnFontSizeChangedListener {

    private LinearLayout weixinLoginLayout; // 微信登录
    private LinearLayout weiboLoginLayout; // 微博登录
    private LinearLayout qqLoginLayout; // QQ登录
    /**
     * Created in onCreateView and used only by authListener.onComplete to fetch the profile of the
     * account that was just authorized.
     */
    private ThirdPartyLogin thirdPartyLogin;
    private Button loginButton; //登录
    private Button registerButton;//注册
    private ImageView headImage;//头像
    private Button logoutButton;//注销
    private LinearLayout loginLayout;////登录注册 第三方登录
    private LinearLayout thirdLoginLayout;//第三方登录
    private RelativeLayout loggedLayout;// 已经登录成功layout
    private RelativeLayout collectionLayout;// 收藏
    private ImageView userHeadImage;// 顶部头像
    private ImageView topRightButton;// 设置
    private RelativeLayout feedbackLayout;// 意见反馈
    private RelativeLayout wordSizeLayout;// 字号设置
    private RelativeLayout aboutLayout;// 关于我们
    private RelativeLayout privacyLayout;// 隐私条款
    private RelativeLayout agreementLayout;// 用户协议

    /**
     * Looked up with the same id as headImage, so both fields hold one view and it gets the click
     * listener twice; refreshLoginState loads the avatar into it.
     */
    private ImageView avatarImage;// 头像
    /**
     * Holds the login and register buttons; shown only while logged out.
     */
    private LinearLayout buttonLayout;
    private LinearLayout myCollectionLayout;//我的收藏
    private RelativeLayout disclosureLayout;// 曝光
    private RelativeLayout twentyFourHourLayout;// 24小时热闻
    private LinearLayout messageLayout;// 我的消息
    private TextView messageNum;//消息数量
    private TextView messageRedDot;//消息红点标记
    private RelativeLayout hotLayout;// 热门活动
    private TextView wordSizeText;//字号
    private LinearLayout myContributionLayout;// 我的投稿
    private LinearLayout commentLayout;// 评论
    private LinearLayout myCommentLayout;// 我的评论
    private TextView usernameText; //用户名称
    private TextView introText; // 简介
    private SwitchButton pushSwitch; //推送开关
    private RelativeLayout headLayout;
    /**
     * Rebuilt on every tap of the font-size row; this fragment is passed as its listener, so a
     * choice there lands in onFontSizeChanged.
     */
    private FontSizeDialog wordSizeDialog;
    /**
     * Read once in onCreateView and written back by AppPrefs.saveLoginUsername on a third-party
     * login success, so it holds the name stored before that login rather than the new account's
     * name.
     */
    private String username; // 用户名
    private String photoUrl;
    /**
     * The private "push" preferences file; its "isPush" key is read into pushEnabled when the view
     * is created and rewritten on every switch change.
     */
    private SharedPreferences pushPrefs;
    /**
     * Reassigned on every switch change; it is not kept between edits.
     */
    private SharedPreferences.Editor prefsEditor;
    /**
     * Mirrors the "isPush" preference; the field default of true is overwritten in onCreateView
     * before the switch reads it.
     */
    private boolean pushEnabled = true;//推送文章默认
    private boolean loginPending = false;
    /**
     * Disposed and replaced by subscribeEvents on each view creation, and disposed in onDestroy.
     */
    CompositeDisposable subscriptions;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The name is read before the view exists; it is only used later when a login success
        // saves it back.
        username = AppPrefs.getUserInfo(getActivity(), "username");
        thirdPartyLogin = new ThirdPartyLogin();
        // Registers for Otto events such as onLoginEvent; paired with the unregister in
        // onDestroyView so each register has a matching unregister.
        PageTracker.bus.register(this);
        // The inflated tree is kept across view recreation. When it is reused, it may still be
        // attached to the old container, and Android allows a view only one parent, so it is
        // detached before being returned.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.xhn_personal_center_activity, container, false);
        }
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        // isPush defaults to true, so push stays on until the user switches it off.
        pushPrefs = mContext.getSharedPreferences("push", Context.MODE_PRIVATE);
        pushEnabled = pushPrefs.getBoolean("isPush", true);
        // Order matters: initViews assigns wordSizeText, which onFontSizeChanged then uses without
        // a null check. initViews also reads pushEnabled, so the preference read has to happen
        // first.
        initViews();
        // Sets the label from the stored size, for example 3 gives "大". This also logs a font-set
        // analytics event every time the view is created.
        onFontSizeChanged(AppPrefs.getFontSize(getContext()));
        // Replaces any earlier subscriptions, so a recreated view does not get two handlers per
        // event type.
        subscribeEvents();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the Otto registration from onCreateView. The RxBus subscriptions are not disposed
        // here and stay active until onDestroy.
        PageTracker.bus.unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adds status-bar padding to the top bar; it is skipped if the view was never inflated.
        if (contentView != null) {
            StatusBarUtil.applyTransparentStatusBarPadding(getActivity(), true,
                    contentView.findViewById(R.id.top_bar));
        }
    }

    /**
     * Finds every view and attaches this fragment as the click listener, with onClick choosing the
     * action by view id. Most lookups are null-checked, but headImage is used directly, so the
     * layout must contain that id.
     */
    private void initViews() {
        userHeadImage = (ImageView) contentView.findViewById(R.id.common_user_head_iv);
        if (userHeadImage != null) {
            userHeadImage.setVisibility(View.INVISIBLE);
        }
        topRightButton = (ImageView)
                contentView.findViewById(R.id.top_right_btn);
        if (topRightButton != null) {
            topRightButton.setVisibility(View.VISIBLE);
            topRightButton.setOnClickListener(this);
        }
        headImage = (ImageView) contentView.findViewById(R.id.center_head_img);
        headImage.setOnClickListener(this);

        buttonLayout = (LinearLayout) contentView.findViewById(R.id.pc_button_layout);
        loginButton = (Button) contentView.findViewById(R.id.pc_login_btn);
        if (loginButton != null) {
            loginButton.setOnClickListener(this);
        }
        registerButton = (Button)
                contentView.findViewById(R.id.pc_register_btn);
        if (registerButton != null) {
            registerButton.setOnClickListener(this);
        }
        weixinLoginLayout = (LinearLayout) contentView.findViewById(R.id.third_login_weixin);
        if (weixinLoginLayout != null) {
            weixinLoginLayout.setOnClickListener(this);
        }
        weiboLoginLayout = (LinearLayout) contentView.findViewById(R.id.third_login_weibo);
        if (weiboLoginLayout != null) {
            weiboLoginLayout.setOnClickListener(this);
        }
        qqLoginLayout = (LinearLayout) contentView.findViewById(R.id.third_login_qq);
        if (qqLoginLayout != null) {
            qqLoginLayout.setOnClickListener(this);
        }
        disclosureLayout = (RelativeLayout) contentView.findViewById(R.id.baoliao_layout);
        if (disclosureLayout != null) {
            disclosureLayout.setOnClickListener(this);
        }
        feedbackLayout = (RelativeLayout) contentView.findViewById(R.id.feedback_layout);
        if (feedbackLayout != null) {
            feedbackLayout.setOnClickListener(this);
        }
        wordSizeLayout = (RelativeLayout) contentView.findViewById(R.id.wordsize_layout);
        if (wordSizeLayout != null) {
            wordSizeLayout.setOnClickListener(this);
        }
        wordSizeText = (TextView) contentView.findViewById(R.id.tv_cur_wordsize);
        myCollectionLayout = (LinearLayout) contentView.findViewById(R.id.my_collection_layout);
        if (myCollectionLayout != null) {
            myCollectionLayout.setOnClickListener(this);
        }
        myContributionLayout = (LinearLayout) contentView.findViewById(R.id.pc_my_tougao);
        if (myContributionLayout != null) {
            myContributionLayout.setOnClickListener(this);
        }
        myCommentLayout = (LinearLayout) contentView.findViewById(R.id.pc_my_pinglun);
        if (myCommentLayout != null) {
            myCommentLayout.setOnClickListener(this);
        }
        commentLayout = (LinearLayout) contentView.findViewById(R.id.pc_comment_layout);
        if (commentLayout != null) {
            commentLayout.setOnClickListener(this);
        }
        twentyFourHourLayout = (RelativeLayout) contentView.findViewById(R.id.pc_24hor_layout);
        if (twentyFourHourLayout != null) {
            twentyFourHourLayout.setOnClickListener(this);
        }
        messageLayout = (LinearLayout) contentView.findViewById(R.id.pc_my_message);
        if (messageLayout != null) {
            messageLayout.setOnClickListener(this);
        }
        messageNum = (TextView) contentView.findViewById(R.id.message_num);
        messageRedDot = (TextView) contentView.findViewById(R.id.message_red_dot);
        hotLayout = (RelativeLayout) contentView.findViewById(R.id.hot_layout);
        if (hotLayout != null) {
            hotLayout.setOnClickListener(this);
        }
        collectionLayout = (RelativeLayout) contentView.findViewById(R.id.pc_shoucang);
        if (collectionLayout != null) {
            collectionLayout.setOnClickListener(this);
        }
        aboutLayout = (RelativeLayout) contentView.findViewById(R.id.about_layout);
        if (aboutLayout != null) {
            aboutLayout.setOnClickListener(this);
        }
        privacyLayout = (RelativeLayout) contentView.findViewById(R.id.ystk_layout);
        if (privacyLayout != null) {
            privacyLayout.setOnClickListener(this);
        }
        agreementLayout = (RelativeLayout) contentView.findViewById(R.id.yhxy_layout);
        if (agreementLayout != null) {
            agreementLayout.setOnClickListener(this);
        }
        loginLayout = (LinearLayout) contentView.findViewById(R.id.pc_login_layout);
        thirdLoginLayout = (LinearLayout) contentView.findViewById(R.id.pc_third_login_layout);
        loggedLayout = (RelativeLayout) contentView.findViewById(R.id.pc_logged_layout);
        usernameText = (TextView) contentView.findViewById(R.id.pc_username);
        introText = (TextView) contentView.findViewById(R.id.pc_jianjie);
        avatarImage = (ImageView) contentView.findViewById(R.id.center_head_img);
        if (avatarImage != null) {
            avatarImage.setOnClickListener(this);
        }
        logoutButton = (Button) contentView.findViewById(R.id.btn_logout);
        if (logoutButton != null) {
            logoutButton.setOnClickListener(this);
        }
        // Runs before the push switch is found, so the layouts match the stored login state as
        // soon as the view is built.
        refreshLoginState();
        pushSwitch = (SwitchButton) contentView.findViewById(R.id.push_switch_btn);
        if (pushSwitch != null) {
            // The checked state is set before the listener is attached, so restoring the saved
            // value does not trigger an analytics event, a preference write or an RxBus post.
            pushSwitch.setChecked(pushEnabled);
            pushSwitch
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            MobclickAgent.onEvent(getContext(), "personal_center_pushset");
                            // commit writes synchronously, so the new value is on disk before the
                            // flag is posted.
                            prefsEditor = pushPrefs.edit();
                            prefsEditor.putBoolean("isPush", isChecked);
                            prefsEditor.commit();
                            pushEnabled = isChecked;
                            // Both branches post a DisplayFlag holding the new value; they differ
                            // only in the analytics event logged.
                            if (pushEnabled) {
                                MobclickAgent.onEvent(getContext(), "activity_push_open");
                                DisplayFlag mDisplayFlag = new DisplayFlag(pushEnabled);
                                RxBus.getInstance().post(mDisplayFlag);
                            } else {
                                MobclickAgent.onEvent(getContext(), "activity_push_close");
                                DisplayFlag mDisplayFlag = new DisplayFlag(pushEnabled);
                                RxBus.getInstance().post(mDisplayFlag);
                            }

                        }
                    });
        }
    }

    /**
     * Shows one of two layout sets depending on AppPrefs.isLogin. This is the shared refresh point
     * for initViews, onResume, messageHandler, the Otto event and the RxBus handlers. The
     * contribution, comment and logout views are used without null checks, so the layout must
     * contain them.
     */
    private void refreshLoginState() {
        if (AppPrefs.isLogin(getContext())) {
            String photo = AppPrefs.getUserInfo(getContext(), "photo");
            if (usernameText != null) {
                usernameText.setVisibility(View.VISIBLE);
                usernameText.setText(AppPrefs.getUserInfo(getContext(), "username"));
            }
            if (introText != null) {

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
            // Glide shows the logged-out avatar while loading and the personal icon if the photo
            // cannot be loaded, including an empty stored URL. The ImageLoadListener
            // transformation is applied to the loaded bitmap.
            if (avatarImage != null) {
                Glide.with(this)
                        .load(photo)
                        .dontAnimate()
                        .placeholder(R.drawable.ic_unlogin_avater)
                        .error(R.mipmap.icon_personal)
                        .transform(new BitmapTransformation[]{new ImageLoadListener(getContext())})
                        .into(avatarImage);
            }
            if (buttonLayout != null) {
                buttonLayout.setVisibility(View.GONE);
            }
            myContributionLayout.setVisibility(View.VISIBLE);
            myCommentLayout.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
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
            // In the logged-out state the avatar is reset to the default drawable, so a photo from
            // an earlier session does not remain.
            avatarImage.setImageResource(R.drawable.ic_unlogin_avater);
            if (usernameText != null) {
                usernameText.setVisibility(View.GONE);
                // The name view is hidden but still gets the stored name, which may be left over
                // from an earlier login.
                usernameText.setText(AppPrefs.getUserInfo(getContext(), "username"));
            }
            if (buttonLayout != null) {
                buttonLayout.setVisibility(View.VISIBLE);
            }
            myContributionLayout.setVisibility(View.GONE);
            myCommentLayout.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every resume, so returning from the login, register or user-management
        // screens shows the current state without waiting for a result callback.
        refreshLoginState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions live until the fragment itself is destroyed, not just its view.
        disposeSubscriptions();
    }

    /**
     * Dispatches on view id; every branch falls through to ImageLoadUtils.disableTemporarily with
     * the tapped view, whichever action ran.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left_btn) {
            MobclickAgent.onEvent(mContext, "personal_center_back");
            onBackPressed();
        } else if (id == R.id.top_right_btn) {
            MobclickAgent.onEvent(mContext, "personal_center_set");
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        } else if (id == R.id.center_head_img || id == R.id.pc_login_btn) { // 头像
            // The avatar and the login button share this branch. When logged in it opens user
            // management with request code 10003. Otherwise it opens LoginActivity with isCallBack
            // set, using request code 10010. The login analytics event is logged in both cases.
            if (AppPrefs.isLogin(getActivity())) {
                MobclickAgent.onEvent(mContext, "personal_center_headportrait");
                Intent intent = new Intent(getActivity(),
                        UserManagerActivity.class);
                startActivityForResult(intent, 10003);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("isCallBack", true);
                startActivityForResult(intent, 10010);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            }
            MobclickAgent.onEvent(getActivity(), "personal_center_login");
        } else if (id == R.id.pc_register_btn) { // 注册 10001
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            startActivityForResult(intent, 10001);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            MobclickAgent.onEvent(getActivity(), "personal_center_signin");
        } else if (id == R.id.center_head_img_login) { // 用户管理
            MobclickAgent.onEvent(mContext, "personal_center_headportrait");
            Intent intent = new Intent(getActivity(), UserManagerActivity.class);
            startActivityForResult(intent, 10003);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        } else if (id == R.id.third_login_weixin) { // 微信登录
            // The dialog opened here stays up until authListener's error or cancel callbacks,
            // loginCallback's failure paths, or messageHandler close it.
            showLoadingDialog(R.string.login);
            LoginHelper.authorize(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
            MobclickAgent.onEvent(mContext, "personal_center_wechat_login");
        } else if (id == R.id.third_login_weibo) { // 微博登录
            showLoadingDialog(R.string.login);
            LoginHelper.authorize(getActivity(), SHARE_MEDIA.SINA, authListener);

            MobclickAgent.onEvent(mContext, "personal_center_sinablog_login");
        } else if (id == R.id.third_login_qq) { // QQ登录
            showLoadingDialog(R.string.login);
            LoginHelper.authorize(getActivity(), SHARE_MEDIA.QQ, authListener);
            MobclickAgent.onEvent(mContext, "personal_center_qq_login");
        } else if (id == R.id.pc_24hor_layout) { //24小时热闻
            // The router postcard carries the page title. The slide transition is applied
            // afterwards on the host activity, while the message route below sets it on the
            // postcard itself.
            Postcard postcard = ARouter.getInstance().build("/pushlist/act")
                    .withString("title", "24小时热闻");
            postcard.navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            MobclickAgent.onEvent(mContext, "personal_center_24news");
        } else if (id == R.id.pc_my_message) { //我的消息
            ARouter.getInstance().build("/xhnmessage/main")
                    .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left)
                    .navigation();
            MobclickAgent.onEvent(mContext, "personal_center_mymessage");
        } else if (id == R.id.hot_layout) { //热门活动
            Intent intent = new Intent(mContext, HotActActivity.class);
            intent.putExtra("title", "热门活动");
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            MobclickAgent.onEvent(mContext, "personal_center_events");
        } else if (id == R.id.my_collection_layout
                || id == R.id.pc_shoucang) { //我的收藏
            ARouter.getInstance().build("/favorite/act")
                    .navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            MobclickAgent.onEvent(mContext, "personal_center_collect");
        } else if (id == R.id.pc_comment_layout) { // 评论
            ARouter.getInstance().build("/comment/my")
                    .navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            MobclickAgent.onEvent(mContext, "personal_center_mycomment");
        } else if (id == R.id.baoliao_layout) { //我要爆料
            ARouter.getInstance().build("/wxhn/xiangwen/TypeSelect")
                    .withBoolean("isFromPersonCenterAct", true)
                    .navigation();
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            MobclickAgent.onEvent(mContext, "personal_center_disclose");
        } else if (id == R.id.feedback_layout) { //意见反馈
            // The feedback URL is kept in encoded form and decoded with CommonHelper.base64Decode
            // before it is passed to the web route. The about, agreement and privacy URLs are
            // passed as they are.
            ARouter.getInstance().build("/xhnnews/web")
                    .withBoolean("bAnim", true)
                    .withString("url", CommonHelper.base64Decode(ApiConfig.FEEDBACK_URL))
                    .withString("title", "意见反馈")
                    .navigation();
            getActivity().overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
            MobclickAgent.onEvent(mContext, "personal_center_feedback");
        } else if (id == R.id.wordsize_layout) { //字号设置
            // A new dialog is created on each tap; the chosen size comes back through
            // onFontSizeChanged, which updates the label.
            wordSizeDialog = new FontSizeDialog(mContext, this);
            wordSizeDialog.show();
            MobclickAgent.onEvent(mContext, "personal_center_wordsize ");
        } else if (id == R.id.about_layout) { //关于我们
            MobclickAgent.onEvent(mContext, "personal_center_about");
            ARouter.getInstance().build("/xhnnews/web")
                    .withBoolean("bAnim", true)
                    .withString("url", ApiConfig.ABOUT_URL)
                    .withString("title", "关于我们")
                    .withString("content", "“晨光网”新媒体公司，成立于2012年，是一个互联网+时代新崛起的信息发布、宣传推广的云开放平台，为广大的政府机关和企事业单位新闻发布提供完美的解决方案，致力于社会各阶层的新闻挖掘和发布。主要负责新闻发布、推广宣传、活动策划、书刊发行。")
                    .navigation();
            getActivity().overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
        } else if (id == R.id.yhxy_layout) { //用户协议
            MobclickAgent.onEvent(mContext, "personal_center_yhxy");
            ARouter.getInstance().build("/xhnnews/web")
                    .withBoolean("bAnim", true)
                    .withString("url", ApiConfig.USER_AGREEMENT_URL)
                    .withString("title", getContext().getString(R.string.yhxy))
                    .navigation();
            getActivity().overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
        } else if (id == R.id.ystk_layout) { //隐私条款
            MobclickAgent.onEvent(mContext, "personal_center_yhxy");
            ARouter.getInstance().build("/xhnnews/web")
                    .withBoolean("bAnim", true)
                    .withString("url", ApiConfig.PRIVACY_URL)
                    .withString("title", getContext().getString(R.string.ystk))
                    .navigation();
            getActivity().overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
        } else if (id == R.id.pc_my_tougao) { //我的投稿
            ARouter.getInstance().build("/xhnnews/tougao/my")
                    .navigation();
        } else if (id == R.id.pc_my_pinglun) { //我的评论
            ARouter.getInstance().build("/comment/my")
                    .navigation();
        } else if (id == R.id.btn_logout) {
            // This branch does not refresh any view itself. The layouts change only when
            // refreshLoginState runs from onResume, messageHandler, the Otto event or one of the
            // RxBus handlers.
            LoginHelper.logout(getActivity());
        }
        ImageLoadUtils.disableTemporarily(v);
    }


    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onFontSizeChanged(int value) {
        // Maps a size index to a label and analytics event: 0 to 4 run from the smallest to the
        // largest, and any other value, such as -1 or 7, falls back to the standard label.
        switch (value) {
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
     * First stage of the third-party login: it receives the authorization result started in
     * onClick or onPlatformLogin.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only the key set of the returned map is logged, not its values.
            LogUtil.logInfoAlias(data.keySet().toString());
            // Success is passed on to loginCallback; the loading dialog stays open until that
            // callback or messageHandler ends the attempt.
            thirdPartyLogin.fetchUserInfo(getActivity(), platform, loginCallback);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtil.logInfoAlias(t.toString());
            dismissCustomDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtil.logInfoAlias("取消授权");
            CustomToast.showText(getActivity(), "取消授权");
            dismissCustomDialog();
        }
    };
    /**
     * Second stage of the third-party login: it receives the fetched profile and turns it into an
     * OAuth login request whose answer is posted to messageHandler through a Messenger.
     */
    private ThirdPartyLoginCallback loginCallback = new ThirdPartyLoginCallback() {

        @Override
        public void onLoginSuccess(final String openId, final String profileImageUrl, final String screenName, final String platform) {
            // Runtime permissions exist only from API 23 (M). Below that, the request goes out
            // directly. From M up, it waits for the READ_PHONE_STATE grant.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // profileImageUrl, openId and screenName must be non-empty; platform is passed on
                // unchecked. If any of the three is empty, the attempt ends with a toast and the
                // loading dialog closes.
                if (TextUtils.isEmpty(profileImageUrl) || TextUtils.isEmpty(openId) || TextUtils.isEmpty(screenName)) {
                    CustomToast.showText(getContext(), "获取第三方账号信息失败！");
                    dismissCustomDialog();
                } else {
                    OauthLoginRequest.oauthLogin(getActivity(), openId, screenName, profileImageUrl, platform,
                            new Messenger(messageHandler));
                }
            } else {
                // A second check cannot start while Dexter is already asking, so this attempt
                // returns at once without a toast and without closing the loading dialog.
                if (Dexter.isRequestOngoing()) {
                    return;
                }
                Dexter.checkPermission(new com.karumi.dexter.listener.single.CompositePermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // The grant applies the same non-empty check as the pre-M branch before
                        // sending the request.
                        if (TextUtils.isEmpty(profileImageUrl) || TextUtils.isEmpty(openId) || TextUtils.isEmpty(screenName)) {
                            Log.e("test", "accessTokenEmpty=" + TextUtils.isEmpty(openId) + "," + profileImageUrl + "," + screenName);
                            CustomToast.showText(getContext(), "获取第三方账号信息失败！");
                            dismissCustomDialog();
                        } else {
                            OauthLoginRequest.oauthLogin(getActivity(), openId, screenName, profileImageUrl, platform,
                                    new Messenger(messageHandler));
                        }
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A denial ends the attempt with a toast and closes the loading dialog.
                        CustomToast.showText(getContext(), "没有获得权限,授权后才能使用该功能");
                        dismissCustomDialog();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken permissionToken) {
                        // The request is continued immediately, with no explanation screen shown
                        // first.
                        permissionToken.continuePermissionRequest();
                    }
                }), Manifest.permission.READ_PHONE_STATE);
            }

        }

    };

    // 第三方登录请求结果
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        // Closes the loading dialog first, whatever the result. -99 and -1 show msg.obj as text. 1
        // saves the name, broadcasts the login-success action locally, redraws and shows a toast.
        // Any other arg1 only closes the dialog.
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            dismissCustomDialog();
            switch (msg.arg1) {
                case -99: {
                    String s = (String) msg.obj;
                    CustomToast.showText(getContext(), s);
                }
                break;
                case -1:
                    String error = (String) msg.obj;
                    CustomToast.showText(getContext(), error);
                    break;
                case 1:
                    AppPrefs.saveLoginUsername(getContext(),
                            username);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast((new Intent("cn.com.elrotor.mobile.wxhn.login.success")));
                    refreshLoginState();
                    CustomToast.showText(getContext(), "登陆成功！");
                    break;
            }

        }

    };

    /**
     * Starts authorization through SocialAuthHelper with the same authListener as the onClick
     * login rows; the thirdType argument is not used.
     */
    public void onPlatformLogin(SHARE_MEDIA platform, String thirdType) {
        SocialAuthHelper.authorize(getActivity(), platform,
                authListener);

    }

    /**
     * Builds a cancelable dialog titled from the given string resource and stores it in the
     * inherited dialog field. dismissCustomDialog closes it there, so each call replaces the
     * reference to any earlier dialog.
     */
    public void showLoadingDialog(int messageId) {
        dialog = new SweetAlertDialog(getActivity(), 5);
        dialog.setTitleText(getString(messageId));
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Otto delivers VisibilityState while the fragment is registered; only a selected state
     * triggers a redraw.
     */
    @com.squareup.otto.Subscribe
    public void onLoginEvent(VisibilityState state) {
        if (state.isSelected()) refreshLoginState();
    }

    /**
     * Sets up three RxBus streams in one CompositeDisposable, each with an ErrorConsumer for
     * stream errors. Disposing first keeps repeated view creation to a single handler per event
     * type.
     */
    private void subscribeEvents() {
        disposeSubscriptions();
        subscriptions = new CompositeDisposable();

        subscriptions.addAll(
                RxBus.getInstance().toObservable(ToggleState.class)
                        .subscribe(new Consumer<ToggleState>() {
                            @Override
                            public void accept(@NonNull ToggleState toggleState) throws Exception {
                                if (toggleState.isChecked()) {
                                    // 刷新登录信息
                                    refreshLoginState();
                                }
                            }
                        }, new ErrorConsumer())
                , RxBus.getInstance().toObservable(ErrorMessage.class)
                        .subscribe(new Consumer<ErrorMessage>() {
                            @Override
                            public void accept(@NonNull ErrorMessage errorMessage) throws Exception {
                                // -99 only shows the message text. -1 and 1 both clear the stored
                                // user info, post EnabledFlag(false), log the logout event and
                                // redraw. Other codes are ignored.
                                switch (errorMessage.getMessage().arg1) {
                                    case -99:
                                        String s = (String) errorMessage.getMessage().obj;
                                        CustomToast.showText(getActivity(), s);
                                        break;
                                    case -1:
                                    case 1:
                                        AppPrefs.clearUserInfo(getActivity());
                                        RxBus.getInstance().post(new EnabledFlag(false));
                                        MobclickAgent.onEvent(getActivity(), "activity_personal_center_outlogin");
                                        refreshLoginState();
                                        break;
                                }
                            }
                        }, new ErrorConsumer())
                , RxBus.getInstance().toObservable(ErrorResponse.class)
                        .subscribe(new Consumer<ErrorResponse>() {
                            @Override
                            public void accept(@NonNull ErrorResponse errorResponse) throws Exception {
                                // -99 and -1 show the response text. 1 repeats messageHandler's
                                // success steps and also posts EnabledFlag(true). 1001 shows a
                                // toast and opens BandlePhone. Other codes are ignored.
                                switch (errorResponse.getCode()) {
                                    case -99:
                                    case -1: {
                                        String s = errorResponse.getText();
                                        CustomToast.showText(getContext(), s);
                                    }
                                    break;
                                    case 1: {
                                        AppPrefs.saveLoginUsername(getContext(),
                                                username);
                                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast((new Intent("cn.com.elrotor.mobile.wxhn.login.success")));
                                        RxBus.getInstance().post(new EnabledFlag(true));
                                        refreshLoginState();
                                        CustomToast.showText(getContext(), "登陆成功！");
                                        break;
                                    }
                                    case 1001:
                                        CustomToast.showText(getActivity(), "您还未绑定！");
                                        Intent intent = new Intent(getActivity(), BandlePhone.class);
                                        startActivity(intent);
                                        break;

                                }

                            }
                        }, new ErrorConsumer())
        );
    }

    /**
     * The null check covers onDestroy running before any subscription was made. The isDisposed
     * check skips disposing a container that is already disposed.
     */
    private void disposeSubscriptions() {
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
    }

}
