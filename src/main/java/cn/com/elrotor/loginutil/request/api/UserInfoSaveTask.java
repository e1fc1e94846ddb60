/*
 * Parses the responses of the third-party, password reset and verification code requests. It posts
 * the intent's parameters to its URL, turns the JSON code into a result code and sends the code
 * and message back through service.sendResult. For the relation API it also saves the
 * bound-account values in the USERINFO preferences before reporting.
 */
package cn.com.elrotor.loginutil.request.api;

import static cn.com.elrotor.loginutil.constants.ApiConstants.API_CODE_THIRD_RELATION;
import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_API;
import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_URL;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;

import java.util.Map;

import org.json.JSONObject;

public class UserInfoSaveTask implements ResponseParser {

    private String cachedKey = "";
    private String cachedValue = "";

    @Override
    public void parse(HttpService service, Intent aIntent) throws Exception {

        if (service == null) {
            LogUtil.logInfoAlias("无法找到网络服务！");
            throw new NullPointerException();
        }
        //default values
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

        // call
        if (!TextUtils.isEmpty(url)) {
            jsonStr = HttpUtils.post(url, params);

            // check for null
            if (jsonStr == null || "".equals(jsonStr) || jsonStr.equals("[]\n")) {
                // A missing or empty body leaves code -1, and [] followed by a newline gives 3.
                if ("[]\n".equals(jsonStr)) {
                    code = 3;
                }
            } else {
                // check response code
                jObj = new JSONObject(jsonStr);
                msg = jObj.getString("msg");

                // Server code mapping: 1000 and 10001 pass through unchanged, 0 keeps -1, and any
                // other value becomes 1; for example, a server code of 200 is sent as 1.
                if (jObj.getInt("code") == 0 || jObj.getInt("code") == 1000 || jObj.getInt("code") == 10001) {
                    // check for the results
                    if (jObj.getInt("code") == 1000) {
                        code = 1000;
                    } else if (jObj.getInt("code") == 10001) {
                        code = 10001;
                    }
                } else {
                    // KEY_API reads as 0 when absent, so intents without an API code never reach
                    // the preference write; fetchThirdPartyRelation is the call that sets code 22.
                    if (aIntent.getIntExtra(KEY_API, 0) == API_CODE_THIRD_RELATION) {
                        JSONObject dataObj = jObj.getJSONObject("data");
                        SharedPreferences sp = service.getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        // Each value must be an integer in data under the keys "2", "3" and "4". A
                        // missing or non-integer value throws before commit, so nothing is written
                        // and no result is sent.
                        editor.putString("qq", String.valueOf(dataObj.getInt("2")));
                        editor.putString("wechat", String.valueOf(dataObj.getInt("3")));
                        editor.putString("sina", String.valueOf(dataObj.getInt("4")));
                        // commit writes synchronously, so the preferences are saved before
                        // sendResult reports code 1.
                        editor.commit();
                    }
                    code = 1;
                }

            }
        }

        // send result
        service.sendResult(aIntent, code, msg, null);
    }
}
