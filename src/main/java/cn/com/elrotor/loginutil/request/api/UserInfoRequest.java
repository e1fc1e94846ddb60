/*
 * Fetches the current user's profile and refreshes the USERINFO preferences from it. fetchUserInfo
 * builds an Intent with the userinfo URL, the reply Messenger, this class as parser and a
 * parameter map, then starts HttpService. parse reads the "url" and "map" extras back, issues a
 * GET, stores the returned fields and reports a result code and a message through
 * service.sendResult.
 */
package cn.com.elrotor.loginutil.request.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

/**
 * 保存/刷新用户信息
 *
 */

public class UserInfoRequest implements ResponseParser {

    /**
     *
     * 获取用户信息
     *
     */
    public static void fetchUserInfo(
            final Context context,
            Messenger msg) {
        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("url", ApiConfig.baseUrl + "/api/user/profile/userinfo");
        intent.putExtra("msg", msg);
        intent.putExtra("parser", UserInfoRequest.class);
        Map<String, String> params = ApiConfig.buildEmptyHeaders("userinfo");
        // The logintype already stored on the device is sent with the request, read through
        // AppPrefs.
        params.put("logintype", AppPrefs.getString(context, "logintype"));
        SerializableParams map = new SerializableParams();
        map.setParams(params);
        intent.putExtra("map", map);
        context.startService(intent);
    }

    @Override
    public void parse(HttpService service, Intent intent) throws Exception {
        if (service == null) {
            LogUtil.logInfoAlias("无法找到网络服务！");
            throw new NullPointerException();
        }

        String ret = "抱歉，出错了...";
        int result = -1;
        String url = intent.getStringExtra("url");
        SerializableParams p = (SerializableParams) intent
                .getSerializableExtra("map");
        // A missing map leaves params null, and that null is passed straight to HttpUtils.get.
        Map<String, String> params = p != null ? p.getParams() : null;
        if (!TextUtils.isEmpty(url)) {

            // Unlike LoginRequest.parse, which posts its map, this sends the map with a GET.
            String content = HttpUtils.get(url, params);
            if (content != null && !"".equals(content) && !content.equals("[]\n")) {

                JSONObject jsonObject = new JSONObject(content);
                ret = jsonObject.getString("msg");
                // Fields are written only when code is nonzero; here the profile comes directly
                // from data rather than a nested user object, and any missing key makes getString
                // throw before sendResult.
                if (jsonObject.getInt("code") != 0) {
                    // 保存用户信息到本地
                    SharedPreferences settings = service.getSharedPreferences(
                            "USERINFO", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    JSONObject data = jsonObject.getJSONObject("data");
                    editor.putString("user_type", data.getString("user_type"));
                    editor.putString("username", data.getString("user_nickname"));
                    editor.putString("uname", data.getString("user_login"));
                    editor.putString("mobile", data.getString("mobile"));
                    editor.putString("photo", data.getString("avatar"));
                    // logintype is stored as "1" whatever value was sent in the request.
                    editor.putString("logintype", "1");
                    editor.commit();
                    // Result is 1 once the profile is stored, 3 for a "[]\n" body, and otherwise
                    // stays -1, with the default message unless the reply supplied msg.
                    result = 1;
                }
            } else if ("[]\n".equals(content)) {
                result = 3;
            }
        }
        service.sendResult(intent, result, ret, null);
    }
}
