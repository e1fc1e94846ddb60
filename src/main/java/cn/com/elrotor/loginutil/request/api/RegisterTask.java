/*
 * Handles registration in both directions. register builds the HttpService intent with this class
 * as its own parser. parse later runs with that intent, posts the stored parameters to the stored
 * URL and sends back a code and message without data.
 */
package cn.com.elrotor.loginutil.request.api;

import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_MSG;
import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_PARSER;
import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_URL;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;

import java.util.Map;

import org.json.JSONObject;

public class RegisterTask implements ResponseParser {

    public static void register(Context context, String verification_code, String password,
                                String mobile, Messenger callback) {
        Intent intent = new Intent(context, HttpService.class);
        // add the url parameter
        intent.putExtra(KEY_URL, ApiConfig.baseUrl + "/api/user/public/register");
        // add the messenger
        intent.putExtra(KEY_MSG, callback);
        // add request parser
        intent.putExtra(KEY_PARSER, RegisterTask.class);

        // add params
        Map<String, String> params = ApiConfig.buildEmptyHeaders("register");
        // additional query params
        params.put("RegistrationID", AppPrefs.getRegistrationId(context));
        params.put("verification_code", verification_code);
        params.put("password", password);
        params.put("mobile", mobile);
        SerializableParams valueMap = new SerializableParams();
        valueMap.setParams(params);
        intent.putExtra("map", valueMap);

        // run the service
        context.startService(intent);
    }

    @Override
    public void parse(HttpService service, Intent aIntent) throws Exception {
        // 1. check if we have a service to work with
        if (service == null) {
            // Without a service there is nowhere to send a result, so the failure is logged and
            // raised as an exception.
            LogUtil.logInfoAlias("无法找到网络服务！");
            throw new NullPointerException();
        }
        // 2. prepare the request
        // 2.1 default codes
        int code = -1;
        String msg = "抱歉，出错了...";
        String jsonStr = "";
        JSONObject jObj;
        String url = null;
        Map<String, String> params = null;

        // get the url parameter
        url = aIntent.getStringExtra(KEY_URL);
        SerializableParams reqParams = ((SerializableParams) aIntent.getSerializableExtra("map"));

        // check not null
        if (reqParams != null) {
            params = reqParams.getParams();
        }

        // 4. call
        if (!TextUtils.isEmpty(url)) {
            // params may be null when the intent lacks the "map" extra; the post goes ahead
            // anyway.
            jsonStr = HttpUtils.post(url, params);

            // check for null
            if (jsonStr == null || "".equals(jsonStr) || jsonStr.equals("[]\n")) {
                // Outcome codes: a missing or empty body keeps -1, and a body of exactly []
                // followed by a newline gives 3.
                if ("[]\n".equals(jsonStr)) {
                    code = 3;
                }
            } else {
                // check response code
                jObj = new JSONObject(jsonStr);
                // A body that is not a JSON object, or lacks msg or code, throws JSONException,
                // which leaves parse before sendResult runs.
                msg = jObj.getString("msg");

                // A non-zero server code is reported as 1, while a server code of 0 keeps -1; no
                // payload is sent in either case.
                if (jObj.getInt("code") != 0) {
                    code = 1;
                }
            }
        }

        // send result
        service.sendResult(aIntent, code, msg, null);
    }
}
