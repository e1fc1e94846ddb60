/*
 * Starts a third-party login: it names LoginRequest as the parser class, whose parse reads back
 * the openid, nickname, profile_image_url and third_party entries placed in the map here.
 */
package cn.com.elrotor.loginutil.request.api;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;

import java.util.Map;

/**
 * 第三方登陆
 *
 */

public class OauthLoginRequest extends LoginRequest {
    /**
     * 用户登录 成功返回用户 数据信息
     *
     */
    public static void oauthLogin(
            final Context context,
            String openid,
            String nickname,
            String profile_image_url,
            String third_party,
            Messenger msg) {
        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("url", ApiConfig.baseUrl + "/api/user/oauth/login");
        intent.putExtra("msg", msg);
        intent.putExtra("parser", LoginRequest.class);
        // The map is built with the "login" action, the same as the password login, while the URL
        // points at the oauth login endpoint.
        Map<String, String> params = ApiConfig.buildEmptyHeaders("login");
        params.put("openid", openid);
        params.put("nickname", nickname);
        params.put("profile_image_url", profile_image_url);
        // third_party later becomes the stored logintype and, together with openid, nickname and
        // profile_image_url, is passed to the phone-binding screen when the server returns an
        // empty token.
        params.put("third_party", third_party);
        params.put("RegistrationID", AppPrefs.getRegistrationId(context));

        SerializableParams map = new SerializableParams();
        map.setParams(params);
        intent.putExtra("map", map);
        context.startService(intent);
    }

}
