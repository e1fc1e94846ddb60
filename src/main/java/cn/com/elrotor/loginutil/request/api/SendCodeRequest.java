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

public class SendCodeRequest {

    /**
     * Asks the server to send a code to mobile, with type passed through unchanged.
     * UserInfoSaveTask parses the reply, so only a result code and message come back.
     */
    public static void sendVerificationCode(Context context, String type, String mobile, Messenger callback) {
        Intent intent = new Intent(context, HttpService.class);
        // add the url parameter
        intent.putExtra(KEY_URL, ApiConfig.baseUrl + "/api/user/verification_code/send");
        // add the messenger
        intent.putExtra(KEY_MSG, callback);
        // add request parser
        intent.putExtra(KEY_PARSER, UserInfoSaveTask.class);

        // add params
        Map<String, String> params = ApiConfig.buildEmptyHeaders("send");
        // additional query params
        params.put("type", type);
        params.put("mobile", mobile);
        SerializableParams valueMap = new SerializableParams();
        valueMap.setParams(params);
        intent.putExtra("map", valueMap);

        // run the service
        context.startService(intent);
    }
}
