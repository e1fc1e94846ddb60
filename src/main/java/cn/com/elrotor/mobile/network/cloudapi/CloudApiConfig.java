package cn.com.elrotor.mobile.network.cloudapi;

import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's cloud-service configuration (the original class is missing). Its URLs
 * follow {@link ApiConfig#host}; ApiConfig.setHost updates them.
 */
public class CloudApiConfig {

    // HttpService 的 Intent 参数名
    public static final String urlKey = "url";
    public static final String msgKey = "msg";
    public static final String parserKey = "parser";

    /** NetworkManager.init 设置 */
    public static String emptyValue;
    public static String appIdValue;

    /** 启动图接口 */
    public static String getStartUrl;
    /** 新闻接口目录，调用方拼接 "search" */
    public static String newsBaseUrl;
    /** 自媒体文章评论接口 */
    public static String addPostUrl;

    static {
        setHost(ApiConfig.host);
    }

    public static void setHost(String host) {
        getStartUrl = host + "/cloud/start";
        newsBaseUrl = host + "/cloud/";
        addPostUrl = host + "/cloud/addpost";
    }

    /**
     * 云接口公共参数。
     */
    public static Map<String, String> getCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", appIdValue == null ? "" : appIdValue);
        return params;
    }
}
