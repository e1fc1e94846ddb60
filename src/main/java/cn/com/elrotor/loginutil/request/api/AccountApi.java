/*
 * Starts account-related HTTP calls by packing everything HttpService needs into an explicit
 * Intent and calling startService, so each method returns without waiting for the response. Every
 * intent carries the URL, the callback Messenger, the ResponseParser class and a
 * SerializableParams holding the form fields under the extra "map". The three third-party methods
 * also add an API code and start from ApiConfig.getQueryParams; the code is what lets
 * UserInfoSaveTask act on the relation call. The binding call instead starts from
 * ApiConfig.buildEmptyHeaders and sends no API code.
 */
package cn.com.elrotor.loginutil.request.api;

import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_API;
import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_MSG;
import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_PARSER;
import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_URL;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

import cn.com.elrotor.loginutil.constants.ApiConstants;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;

import java.util.Map;

public class AccountApi {

    /**
     * Sends the mobile number, verification code and third-party profile to the binding endpoint,
     * together with the device registration id read from AppPrefs; LoginRequest is named as the
     * parser for the reply.
     */
    public static void bindOauthAccount(Context context, String mobile, String verification_code,
                                        String openid, String nickname, String profile_image_url,
                                        String third_party, Messenger callback) {
        Intent intent = new Intent(context, HttpService.class);
        // add the url parameter
        intent.putExtra(KEY_URL, ApiConfig.baseUrl + "/api/user/oauth/binding");
        // add the messenger
        intent.putExtra(KEY_MSG, callback);
        // add request parser
        intent.putExtra(KEY_PARSER, LoginRequest.class);

        // add params
        Map<String, String> params = ApiConfig.buildEmptyHeaders("binding");
        // additional query params
        params.put("mobile", mobile);
        params.put("verification_code", verification_code);
        params.put("openid", openid);
        params.put("nickname", nickname);
        params.put("profile_image_url", profile_image_url);
        params.put("third_party", third_party);
        params.put("RegistrationID", AppPrefs.getRegistrationId(context));
        SerializableParams valueMap = new SerializableParams();
        valueMap.setParams(params);
        // The key "map" must match what the parse methods read with getSerializableExtra;
        // otherwise they post with null parameters.
        intent.putExtra("map", valueMap);

        // run the service
        context.startService(intent);
    }

    /**
     * Asks the server to check a third-party account given by uid and login type. UserInfoSaveTask
     * passes a server code of 1000 or 10001 through unchanged and turns other non-zero codes into
     * 1.
     */
    public static void verifyThirdPartyLogin(Context context, String uid, String logintype, Messenger callback) {
        Intent intent = new Intent(context, HttpService.class);
        // add api param
        intent.putExtra(KEY_API, ApiConstants.API_CODE_THIRD_VERIFY);
        // add the url parameter
        intent.putExtra(KEY_URL, ApiConstants.URL_THIRD_VERIFY);
        // add the messenger
        intent.putExtra(KEY_MSG, callback);
        // add request parser
        intent.putExtra(KEY_PARSER, ApiConstants.PARSER_THIRD_VERIFY);

        // add params
        Map<String, String> params = ApiConfig.getQueryParams();
        // additional query params
        params.put(ApiConstants.KEY_UID, uid);
        params.put(ApiConstants.KEY_LOGIN_TYPE, logintype);
        SerializableParams valueMap = new SerializableParams();
        valueMap.setParams(params);
        intent.putExtra("map", valueMap);

        // run the service
        context.startService(intent);
    }

    /**
     * Sends the third-party uid, screen name, avatar URL and login type to three_port.php under
     * API code 21, with the same parser as the verify call.
     */
    public static void fetchThirdPartyPort(Context context, String uid, String screen_name,
                                      String profile_image_url, String logintype, Messenger callback) {
        Intent intent = new Intent(context, HttpService.class);
        // add api param
        intent.putExtra(KEY_API, ApiConstants.API_CODE_THIRD_PORT);
        // add the url parameter
        intent.putExtra(KEY_URL, ApiConstants.URL_THIRD_PORT);
        // add the messenger
        intent.putExtra(KEY_MSG, callback);
        // add request parser
        intent.putExtra(KEY_PARSER, ApiConstants.PARSER_THIRD_PORT);

        // add params
        Map<String, String> params = ApiConfig.getQueryParams();
        // additional query params
        params.put(ApiConstants.KEY_UID_PARAM, uid);
        params.put(ApiConstants.KEY_SCREEN_NAME, screen_name);
        params.put(ApiConstants.KEY_PROFILE_IMAGE_URL, profile_image_url);
        params.put(ApiConstants.KEY_LOGIN_TYPE_PARAM, logintype);
        SerializableParams valueMap = new SerializableParams();
        valueMap.setParams(params);
        intent.putExtra("map", valueMap);

        // run the service
        context.startService(intent);
    }

    /**
     * Sends only the base query parameters. API code 22 is what makes UserInfoSaveTask store the
     * returned qq, wechat and sina values in the USERINFO preferences.
     */
    public static void fetchThirdPartyRelation(Context context, Messenger callback) {
        Intent intent = new Intent(context, HttpService.class);
        // add api param
        intent.putExtra(KEY_API, ApiConstants.API_CODE_THIRD_RELATION);
        // add the url parameter
        intent.putExtra(KEY_URL, ApiConstants.URL_THIRD_RELATION);
        // add the messenger
        intent.putExtra(KEY_MSG, callback);
        // add request parser
        intent.putExtra(KEY_PARSER, ApiConstants.PARSER_THIRD_RELATION);

        // add params
        Map<String, String> params = ApiConfig.getQueryParams();

        SerializableParams valueMap = new SerializableParams();
        valueMap.setParams(params);
        intent.putExtra("map", valueMap);

        // run the service
        context.startService(intent);
    }
}
