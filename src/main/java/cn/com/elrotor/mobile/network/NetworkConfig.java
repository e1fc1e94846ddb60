/*
 * Holds process-wide network switches and builds two strings from ApiConfig.appTag.
 */
package cn.com.elrotor.mobile.network;

import android.text.TextUtils;

import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.cloudapi.CloudApiConfig;

public class NetworkConfig {

    public static boolean allowOffline = false;
    public static boolean logEnabled = true;

    public static void setLogEnabled(boolean logEnabled) {
        NetworkConfig.logEnabled = logEnabled;
    }

    public static boolean secureMode = false;

    public static String buildCacheKey(String apiUrl) {
        // E.g. appTag "a", emptyValue "v" and url "u" give "a-v-u-". An empty emptyValue drops its
        // segment, giving "a-u-".
        return ApiConfig.appTag + "-"
                + (TextUtils.isEmpty(CloudApiConfig.emptyValue) ? "" : CloudApiConfig.emptyValue + "-")
                + apiUrl + "-";
    }

    public static String buildSignature(String appTag) {
        // Joins "321", the given tag and the Base64-decoded ApiConfig.appTag, in that order.
        String result = "321" + appTag + NetworkManager.decodeBase64(ApiConfig.appTag);
        return result;
    }

}
