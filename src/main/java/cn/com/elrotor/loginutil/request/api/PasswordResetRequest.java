/*
 * Starts a password reset by sending the verification code, new password and mobile number to
 * HttpService, with UserInfoSaveTask as parser; the call returns as soon as the service is
 * started.
 */
package cn.com.elrotor.loginutil.request.api;

import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_MSG;
import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_PARSER;
import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_URL;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;

import java.util.Map;

public class PasswordResetRequest {

    public static void resetPassword(Context context, String verification_code, String password,
                                        String mobile, Messenger callback) {
        // No API code is put on this intent, so UserInfoSaveTask reads the default 0 and skips the
        // relation preference write.
        Intent intent = new Intent(context, HttpService.class);
        // add the url parameter
        intent.putExtra(KEY_URL, ApiConfig.baseUrl + "/api/user/public/passwordReset");
        // add the messenger
        intent.putExtra(KEY_MSG, callback);
        // add request parser
        intent.putExtra(KEY_PARSER, UserInfoSaveTask.class);

        // add params
        Map<String, String> params = ApiConfig.buildEmptyHeaders("passwordReset");
        // additional query params
        params.put("verification_code", verification_code);
        params.put("password", password);
        params.put("mobile", mobile);
        SerializableParams valueMap = new SerializableParams();
        valueMap.setParams(params);
        // Stored under "map" because that is the extra UserInfoSaveTask reads its post parameters
        // from.
        intent.putExtra("map", valueMap);

        // run the service
        context.startService(intent);
    }
}
