/*
 * Lets a user link a WEIXIN, QQ or SINA account to their account through a chain of asynchronous
 * steps. Tapping an unbound row starts authorization through LoginHelper. On success, authListener
 * asks thirdPartyLogin for the user's profile, and userInfoCallback passes the id, nickname and
 * avatar to bindThirdAccount, which saves them and asks AccountApi to verify the account. Each
 * AccountApi reply comes back as a Message whose arg1 picks the branch. bindResultHandler then
 * binds or asks first, loginResultHandler requests the relation list after a bind, and
 * refreshHandler redraws the row labels from AppPrefs.
 */
package cn.com.elrotor.loginutil.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginHelper;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.request.api.AccountApi;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenSecurity;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elrotor.xhn.social_sdk_library.ThirdPartyLogin;
import com.elrotor.xhn.social_sdk_library.ThirdPartyLoginCallback;

import java.util.Map;

/**
 * 第三方账号绑定
 *
 */
public class RelationThirdLoginActivity extends BaseSlideBackActivity implements View.OnClickListener {

    public ImageView leftIcon;
    public ImageButton rightButton;
    public FontTextView centerTitle;
    private ImageView wxIcon, wbIcon, qqIcon;
    private TextView wxStatus, wbStatus, qqStatus;
    private RelativeLayout wxLayout, wbLayout, qqLayout;
    /**
     * Set in onClick before authorization starts and sent later by fetchThirdPartyPort, so it
     * always holds the value of the last platform row that was tapped.
     */
    private String loginType;
    /**
     * Replaced by a new dialog each time showContinueDialog runs.
     */
    private SweetAlertDialog continueDialog;
    /**
     * Created in onCreate, before any row tap can lead to authListener.onComplete, which uses it
     * to fetch the profile.
     */
    private ThirdPartyLogin thirdPartyLogin;
    /**
     * These hold the last values from onLoginSuccess. They are read later by bindResultHandler and
     * the continue dialog, so bindThirdAccount must fill them before the verify request goes out.
     */
    String userId = "", profileImageUrl = "", nickname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenSecurity.applySecureFlag(this);
        setContentView(R.layout.activity_relation_third_login);

        thirdPartyLogin = new ThirdPartyLogin();
        initViews();
        refreshBindStatus();
    }

    private void initViews() {
        // Must run first: it assigns leftIcon and rightButton, which the next two lines
        // dereference.
        initTitleBar("社交账号关联");
        rightButton.setVisibility(View.INVISIBLE);
        leftIcon.setOnClickListener(this);
        wxIcon = (ImageView) findViewById(R.id.im_bundle_wx);
        wbIcon = (ImageView) findViewById(R.id.im_bundle_wb);
        qqIcon = (ImageView) findViewById(R.id.im_bundle_qq);

        wxStatus = (TextView) findViewById(R.id.tv_bundle_wx);
        wbStatus = (TextView) findViewById(R.id.tv_bundle_wb);
        qqStatus = (TextView) findViewById(R.id.tv_bundle_qq);

        wxLayout = (RelativeLayout) findViewById(R.id.bundle_wx_layout);
        wxLayout.setOnClickListener(this);

        wbLayout = (RelativeLayout) findViewById(R.id.bundle_wb_layout);
        wbLayout.setOnClickListener(this);

        qqLayout = (RelativeLayout) findViewById(R.id.bundle_qq_layout);
        qqLayout.setOnClickListener(this);
    }

    /**
     * Only the exact stored string "1" counts as bound. Any other value gives a disabled icon and
     * the unbound label. equals is called on each getValue result, so each lookup must return a
     * non-null string.
     */
    private void refreshBindStatus() {
        wxIcon.setEnabled(AppPrefs.getValue(this, "wechat").equals("1"));
        wbIcon.setEnabled(AppPrefs.getValue(this, "sina").equals("1"));
        qqIcon.setEnabled(AppPrefs.getValue(this, "qq").equals("1"));
        wxStatus.setText(AppPrefs.getValue(this, "wechat").equals("1") ? "已绑定" : "未绑定");
        wbStatus.setText(AppPrefs.getValue(this, "sina").equals("1") ? "已绑定" : "未绑定");
        qqStatus.setText(AppPrefs.getValue(this, "qq").equals("1") ? "已绑定" : "未绑定");
    }

    /**
     * The title bar fields stay null until this looks them up by the shared common ids.
     */
    public void initTitleBar(String title) {
        leftIcon = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        centerTitle = (FontTextView) findViewById(R.id.common_center);
        centerTitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_left) {
            finish();
        } else if (id == R.id.bundle_wx_layout) {
            // A platform that is already bound returns here, so no authorization starts and
            // disableTemporarily is skipped.
            if (AppPrefs.getValue(this, "wechat").equals("1")) {
                return;
            }
            // The platform's AppPrefs flag is checked before this, so loginType changes only when
            // authorization is actually started.
            loginType = "3";
            LoginHelper.authorize(this, SHARE_MEDIA.WEIXIN, authListener);
        } else if (id == R.id.bundle_qq_layout) {
            if (AppPrefs.getValue(this, "qq").equals("1")) {
                return;
            }
            loginType = "2";
            LoginHelper.authorize(this, SHARE_MEDIA.QQ, authListener);
        } else if (id == R.id.bundle_wb_layout) {
            if (AppPrefs.getValue(this, "sina").equals("1")) {
                return;
            }
            loginType = "4";
            LoginHelper.authorize(this, SHARE_MEDIA.SINA, authListener);
        }
        ImageLoadUtils.disableTemporarily(v);
    }

    /**
     * Shared by showCustomDialog and dismissCustomDialog, and set back to null after a dismissal
     * so the next show builds a new dialog.
     */
    public SweetAlertDialog sweetDialog = null;

    @Override
    public void showCustomDialog(int resId) {
        // A dialog that already exists keeps its first title, so a later call with another resId
        // shows the old text until the dialog has been dismissed.
        if (sweetDialog == null) {
            sweetDialog = new SweetAlertDialog(this, 5);
            sweetDialog.setTitleText(getString(resId));
            sweetDialog.setCancelable(true);
        }
        sweetDialog.show();
    }

    @Override
    public void dismissCustomDialog() {
        // A dialog that exists but is not showing is kept, and the next showCustomDialog reuses it
        // with its old title.
        if (sweetDialog != null && sweetDialog.isShowing()) {
            sweetDialog.dismiss();
            sweetDialog = null;
        }
    }

    /**
     * Receives the outcome of whichever platform authorization onClick started. Errors and
     * cancellation only show a toast, so the bound labels stay unchanged.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtil.logInfoAlias(data.toString());
            // Successful authorization leads to a user info request, whose result arrives at
            // userInfoCallback.
            thirdPartyLogin.fetchUserInfo(RelationThirdLoginActivity.this, platform, userInfoCallback);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtil.logInfoAlias(t.toString());
            // The toast shows the throwable's toString text as it is.
            CustomToast.showText(RelationThirdLoginActivity.this, t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtil.logInfoAlias("取消授权");
            CustomToast.showText(RelationThirdLoginActivity.this, "取消授权");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    /**
     * The callback supplies profileImageUrl before nickName, but bindThirdAccount takes nickName
     * before profileImageUrl, so this call reorders them to match the parameters.
     */
    private ThirdPartyLoginCallback userInfoCallback = new ThirdPartyLoginCallback() {

        @Override
        public void onLoginSuccess(String userId, String profileImageUrl, String nickName, String platform) {
            bindThirdAccount(userId, nickName, profileImageUrl, platform);
        }
    };


    @SuppressLint("HandlerLeak")
    private Handler bindResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs before the switch, so the wait dialog closes whatever code arrives.
            dismissCustomDialog();
            switch (msg.arg1) {
                case 1000:
                    //提示继续
                    String alertMessage = (String) msg.obj;
                    showContinueDialog(alertMessage);
                    break;
                case 1:
                    //连接成功,直接关联第三方账号。
                    AccountApi.fetchThirdPartyPort(RelationThirdLoginActivity.this, userId, nickname, profileImageUrl, loginType, new Messenger(loginResultHandler));
                    break;
                case -99:
                case -1:
                    String errorInfo = (String) msg.obj;
                    CustomToast.showText(RelationThirdLoginActivity.this, errorInfo);
                    break;
                default:
                    break;
            }
        }

        ;
    };


    /**
     * Handles the reply to fetchThirdPartyPort. On 1 the labels are not redrawn here; that happens
     * only when refreshHandler gets the reply to fetchThirdPartyRelation.
     */
    private Handler loginResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissCustomDialog();
            switch (msg.arg1) {
                case 1:
                    //连接成功,刷新关联信息
                    CustomToast.showText(RelationThirdLoginActivity.this, "绑定成功！");
                    AccountApi.fetchThirdPartyRelation(RelationThirdLoginActivity.this, new Messenger(refreshHandler));
                    break;
                case -99:
                case -1:
                    String errorInfo = (String) msg.obj;
                    CustomToast.showText(RelationThirdLoginActivity.this, errorInfo);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * On 1 it rereads the stored flags through refreshBindStatus; error codes show obj as a toast.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissCustomDialog();
            switch (msg.arg1) {
                case 1:
                    refreshBindStatus();
                    break;
                case -99:
                case -1:
                    String errorInfo = (String) msg.obj;
                    CustomToast.showText(RelationThirdLoginActivity.this, errorInfo);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * platform is the string from the profile callback and goes to the verify request, while
     * loginType, chosen in onClick, is sent only with the later bind request.
     */
    private void bindThirdAccount(String userId, String nickName, String profileImageUrl, String platform) {
        this.userId = userId;
        this.nickname = nickName;
        this.profileImageUrl = profileImageUrl;
        AccountApi.verifyThirdPartyLogin(RelationThirdLoginActivity.this, userId, platform, new Messenger(bindResultHandler));
    }

    private void showContinueDialog(String content) {
        // Cancel only dismisses, so no bind request goes out. Continue sends the same
        // fetchThirdPartyPort call as code 1 in bindResultHandler, and its reply goes to
        // loginResultHandler.
        continueDialog = new SweetAlertDialog(this, 3).setTitleText("是否继续").setContentText(content).showCancelButton(true).setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }).setConfirmText("继续").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                AccountApi.fetchThirdPartyPort(RelationThirdLoginActivity.this, userId, nickname, profileImageUrl, loginType, new Messenger(loginResultHandler));
            }
        });
        continueDialog.show();
    }

}
