/*
 * Exposes JavaScript-callable methods that let a page in the web view start native actions and get
 * device and user data back. Methods that answer the page build a JSON object and post a
 * javascript: URL to the web view, so a page function such as setUserInfo or setLocationInfo
 * receives it. User data comes from getUserInfoForWeb, which fills in its fields only for pages
 * whose host equals the API host and gives an empty object to any other page. The stored context
 * is cast to Activity in several methods, so it has to be the activity that hosts the web view.
 */
package cn.com.elrotor.mobile.xhnnews.web.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.app.StringMixer;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.Md5Util;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.TimeFormatter;
import cn.com.elrotor.mobile.network.NetworkConfig;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.web.WebPageActivity;

import com.umeng.analytics.MobclickAgent;
import com.elrotor.xhn.social_sdk_library.ShareDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js交互接口
 */
public class WebJsInterface {
    /**
     * Target of every javascript: callback, and the source of the current URL that isOwnPage
     * checks.
     */
    private X5WebView mWebView;
    /**
     * Cast to Activity for dialogs, transitions and startActivityForResult, and to WebPageActivity
     * in setShare.
     */
    private Context context;

    public WebJsInterface(Context context, X5WebView mWebView) {
        this.context = context;
        this.mWebView = mWebView;
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void beginShare(String strJson) {
        try {
            // All four keys are required. getString throws on any missing key, so a partial
            // payload shows no dialog at all.
            JSONObject object = new JSONObject(strJson);
            final String share_title = object.getString("share_title");
            final String share_des = object.getString("share_des");
            final String share_url = object.getString("share_url");
            final String share_img = object.getString("share_img");
            // Posting through the view puts the dialog on the UI thread, because the web view does
            // not deliver bridge calls there.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    ShareDialog.share2((Activity) context, share_title, share_des, share_url, share_img);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //设置分享信息，不会弹出UI
    @JavascriptInterface
    public void setShare(String strJson) {
        // Only a WebPageActivity host stores custom share data. Any other host ignores the call.
        if ((Activity) context instanceof WebPageActivity) {
            // Nothing is shown here. The values are written to the activity only after all four
            // keys parse, and useCustomShare is raised so that the activity's own share action
            // uses them.
            String share_title = "";
            String share_des = "";
            String share_url = "";
            String share_img = "";
            try {
                JSONObject object = new JSONObject(strJson);
                share_title = object.getString("share_title");
                share_des = object.getString("share_des");
                share_url = object.getString("share_url");
                share_img = object.getString("share_img");
            } catch (JSONException e) {
                e.printStackTrace();
                // When a key is missing, the activity's earlier share fields and flag stay as they
                // were.
                return;
            }
            ((WebPageActivity) context).useCustomShare = true;
            ((WebPageActivity) context).shareTitle = share_title;
            ((WebPageActivity) context).shareContent = share_des;
            ((WebPageActivity) context).shareUrl = share_url;
            ((WebPageActivity) context).sharePicUrl = share_img;
        }
    }

    /**
     * Asks for phone-state permission, then sends the same data as getUserInfo to the page's
     * setUserInfoForVote. Unlike getUserInfo, it does not need a logged-in user.
     */
    @JavascriptInterface
    public void getUserInfoForVote(){
        mWebView.post(new Runnable() {
            @Override
            public void run() {

                PermissionUtil.requestPermission(context, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void checkSuccess() {
                        // The user data is built only inside checkSuccess, after the permission is
                        // granted. The page gets no callback from this call in any other case.
                        mWebView.loadUrl("javascript:setUserInfoForVote("+getUserInfoForWeb()+")");
                    }
                });
            }
        });
    }

    /**
     * 获取用户信息；只交给本应用服务器上的页面，其他页面得到空对象
     */
    public String getUserInfoForWeb() {
        // Has no JavascriptInterface annotation, so pages reach its data only through the two
        // callbacks. Pages from other hosts get "{}".
        JSONObject userData = new JSONObject();
        if (!isOwnPage()) {
            return userData.toString();
        }
        try {
            String deviceId = CommonHelper.getDeviceId();
            String timestamp = TimeFormatter.getTimestamp();
            String uid = AppPrefs.getString(context,"uid");
            String username = AppPrefs.getString(context,"username");
            String photo = AppPrefs.getString(context,"photo");
            String oauthToken = AppPrefs.getString(context,"oauth_token");
            String code = Md5Util.md5Half(NetworkConfig.buildSignature(deviceId));
            String secretKey = AppPrefs.getSecretKey(context);

            userData.put("uid", uid);
            userData.put("username", username);
            userData.put("token", oauthToken);
            userData.put("photo", photo);
            userData.put("deviceid", deviceId);
            userData.put("code", code);
            userData.put("timestamp", timestamp);
            //a:参数为用户相关
            userData.put("a1", StringMixer.concat(uid, deviceId));
            userData.put("a2", StringMixer.concat(uid, timestamp));
            userData.put("a3", StringMixer.concat(oauthToken, username));
            userData.put("b1", StringMixer.concat(secretKey, oauthToken));
            userData.put("b2", StringMixer.concat(secretKey, timestamp));
            userData.put("b3", StringMixer.concat(oauthToken, code));
            //用户登录状态
            userData.put("status", ("".equals(AppPrefs.getString(context,"uid"))) ? "0" : "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userData.toString();
    }

    /**
     * Compares hosts only, and exactly, so scheme, port and path are ignored and a subdomain of
     * the API host does not match. A null URL becomes the string "null", which parses to no host,
     * so the result is false.
     */
    private boolean isOwnPage() {
        String host = Uri.parse(String.valueOf(mWebView.getUrl())).getHost();
        return host != null && host.equals(Uri.parse(ApiConfig.host).getHost());
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public void getUserInfo() {
        // Both uid and username must be non-empty. Otherwise the login screen opens and the page
        // gets no callback from this call. The login result comes back to the host activity's
        // onActivityResult with request code 1001.
        if(!"".equals(AppPrefs.getString(context,"uid"))&&!"".equals(AppPrefs.getString(context,"username"))){
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    PermissionUtil.requestPermission(context, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionCallback() {
                        @Override
                        public void checkSuccess() {
                            mWebView.loadUrl("javascript:setUserInfo(" + getUserInfoForWeb() + ")");
                        }
                    });
                }
            });
        }
        else{
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("isCallBack",true);
            ((Activity)context).startActivityForResult(intent,1001);
        }
    }

    /**
     * 获取地理位置
     */
    @JavascriptInterface
    public void getLocationInfo() {
        // Reads index 0 of the city info and indexes 0 and 1 of the coordinates, so both arrays
        // must have those entries.
        String[] cityInfo = AppPrefs.getCityInfo(context);
        String[] coordinates = AppPrefs.getCoordinates(context);
        final JSONObject json = new JSONObject();
        try {
            json.put("cityname", cityInfo[0]);
            json.put("latitude", coordinates[0]);
            json.put("longitude", coordinates[1]);
            json.put("status", "1");
        } catch (JSONException e) {
            // If a put fails, a "0" flag is added and the partly filled object is still sent.
            try {
                json.put("stauts", "0");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }

        // The callback is posted whether the puts succeeded or not.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:setLocationInfo(" + json.toString() + ")");
            }
        });
    }

    @JavascriptInterface
    public void getScreenInfo() {
        // Every value is sent as a string via +"". For example, a width of 1080 becomes "1080" and
        // a diagonal of 5.5 becomes "5.5".
        int screenWidth = CommonHelper.getScreenWidth((Activity)context);
        int screenHeight = CommonHelper.getScreenHeight((Activity)context);
        double screenSize = CommonHelper.getScreenDiagonal((Activity)context);
        final JSONObject json = new JSONObject();
        try {
            json.put("screenWidth", screenWidth+"");
            json.put("screenHeight", screenHeight+"");
            json.put("screenSize", screenSize+"");
            json.put("status", "1");
        } catch (JSONException e) {
            try {
                json.put("stauts", "0");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }

        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:setScreenInfo(" + json.toString() + ")");
            }
        });
    }

    /**
     * 打开url
     */
    @JavascriptInterface
    public void openUrl(String title, String url) {
        try {
            // A null or empty url is ignored silently. Any other url opens a new WebPageActivity
            // with the given title and a scale-in transition.
            if (!TextUtils.isEmpty(url)) {
                Intent it = new Intent(context, WebPageActivity.class);
                it.putExtra("url", url);
                it.putExtra("title", title);
                context.startActivity(it);
                ((Activity)context).overridePendingTransition(R.anim.scale_translate_in,R.anim.no_anim);
            }
        } catch (Exception e) {
            // Failures are only printed, and the page is not told.
            e.printStackTrace();
        }
    }

    /**
     * 点击事件统计
     */
    @JavascriptInterface
    public void clickCount(String eventid) {
        try {
            // Passes the page's event id straight to the analytics agent as a counted event.
            MobclickAgent.onEvent(context, eventid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打电话
     */
    @JavascriptInterface
    public void callPhone(String phone) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in. The user still places
            // the call, so no call permission is needed.
            Uri uri = Uri.parse("tel:" + phone);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only a missing dialer app is caught.
            e.printStackTrace();
        }
    }
}
