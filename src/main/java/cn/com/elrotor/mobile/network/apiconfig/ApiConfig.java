package cn.com.elrotor.mobile.network.apiconfig;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.elrotor.mobile.network.NetworkManager;
import cn.com.elrotor.mobile.network.cloudapi.CloudApiConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server configuration (the original class is missing). Every URL is
 * derived from one host setting: {@link #host}, read from the system property "app.server" and
 * defaulting to http://127.0.0.1:8080 (the replacement server in stubs/server answers these paths).
 * 接口地址都由 host 推导，不直接访问任何固定的外部地址。
 */
public class ApiConfig {

    /** 服务器地址，不带结尾的 "/" */
    public static String host = System.getProperty("app.server", "http://127.0.0.1:8080");

    /** 门户接口根地址，调用方拼接 "/api/..."、"/news/..."、"/comment/..." */
    public static String baseUrl;
    public static String BASE_URL;
    /** 旧接口分发地址（action=...） */
    public static String pushUrl;
    public static String PUSH_URL;
    /** Retrofit 的 baseUrl，必须以 "/" 结尾 */
    public static String appMobileUrl;
    /** 湘问接口地址（op=...） */
    public static String decodedTsUrl;
    /** 第三方账号接口目录，调用方拼接 "three_*.php" */
    public static String bbsApiUrl;
    /** 湘问图片分块上传地址，已带 "?"，调用方拼接 "&FileName=..." */
    public static String uploadPicUrl;
    /** 单个文件上传地址（multipart，字段 file） */
    public static String uploadOneUrl;

    // 网页地址
    public static String pageIndexUrl;
    public static String ABOUT_URL;
    public static String agreementUrl;
    public static String USER_AGREEMENT_URL;
    public static String policyUrl;
    public static String PRIVACY_URL;
    /** 服务页：MainActivity 直接使用 */
    public static String lifeIndexUrl;

    // Base64 编码的网页地址，调用方先解码
    public static String encodedCmsUrl;
    public static String encodedQrsysUrl;
    public static String FEEDBACK_URL;
    public static String encodedCopyrightUrl;
    public static String encodedXwUrl;
    public static String encodedQingtingUrl;

    /** XApplication 设为 R.string.app_ua_key（Base64） */
    public static String appTag = "";
    /** 每页条数 */
    public static int pageSize = 10;

    static {
        setHost(host);
    }

    /**
     * Points every URL at another host. Interfaces that copy pushUrl or bbsApiUrl when they load
     * (WxhnApiConstants, ApiConstants) keep the old value, so set the host before they are used;
     * the "app.server" property does that.
     */
    public static void setHost(String newHost) {
        host = newHost.endsWith("/") ? newHost.substring(0, newHost.length() - 1) : newHost;
        baseUrl = host;
        BASE_URL = host;
        pushUrl = host + "/wxhnpush.php";
        PUSH_URL = pushUrl;
        appMobileUrl = host + "/";
        decodedTsUrl = host + "/xw.php";
        bbsApiUrl = host + "/bbs/";
        uploadPicUrl = host + "/upload/chunk?dir=xiangwen";
        uploadOneUrl = host + "/api/upload/one";

        pageIndexUrl = host + "/page/about";
        ABOUT_URL = pageIndexUrl;
        agreementUrl = host + "/page/agreement";
        USER_AGREEMENT_URL = agreementUrl;
        policyUrl = host + "/page/privacy";
        PRIVACY_URL = policyUrl;
        lifeIndexUrl = host + "/page/service";

        encodedCmsUrl = encode(host + "/page/epaper");
        encodedQrsysUrl = encode(host + "/page/feedback");
        FEEDBACK_URL = encodedQrsysUrl;
        encodedCopyrightUrl = encode(host + "/page/copyright");
        encodedXwUrl = encode(host + "/page/xwnotice");
        encodedQingtingUrl = encode(host + "/");

        CloudApiConfig.setHost(host);
    }

    private static String encode(String url) {
        return Base64.encodeToString(url.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 门户接口的公共参数；身份通过 {@link #getHeaders()} 的 token 头传递，这里为空。
     */
    public static Map<String, String> buildEmptyHeaders(String api) {
        return new HashMap<>();
    }

    /**
     * 旧接口的公共参数：登录后带 oauth_token（Retrofit 请求没有公共请求头）。
     */
    public static Map<String, String> getQueryParams() {
        Map<String, String> params = new HashMap<>();
        String token = getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("oauth_token", token);
        }
        return params;
    }

    /**
     * 湘问接口的公共参数，与 getQueryParams 相同。
     */
    public static Map<String, String> getActParams() {
        return getQueryParams();
    }

    /**
     * Volley 请求头：登录后带 token。
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String token = getToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        return headers;
    }

    // 登录信息保存在 USERINFO 的 oauth_token 中
    private static String getToken() {
        Context context = NetworkManager.appContext;
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).getString("oauth_token", "");
    }
}
