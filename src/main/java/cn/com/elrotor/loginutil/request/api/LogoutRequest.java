/*
 * Sends a logout to the public logout endpoint by starting HttpService with an Intent that carries
 * the URL, the reply Messenger, UserInfoSaveTask as parser class and a parameter map.
 */
package cn.com.elrotor.loginutil.request.api;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;

import java.util.Map;

public class LogoutRequest {
    /**
     * 退出登录
     *
     */
    public static void logout(
            final Context context,
            Messenger msg) {
        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("url", ApiConfig.baseUrl + "/api/user/public/logout");
        intent.putExtra("msg", msg);
        intent.putExtra("parser", UserInfoSaveTask.class);
        // No form fields are added; the request carries only what buildEmptyHeaders returns for
        // the logout action.
        Map<String, String> params = ApiConfig.buildEmptyHeaders("logout");
        SerializableParams map = new SerializableParams();
        map.setParams(params);
        intent.putExtra("map", map);
        context.startService(intent);
    }
}
