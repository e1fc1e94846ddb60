/*
 * Changes the user's nickname by starting HttpService with an Intent holding the profile userinfo
 * URL, the reply Messenger, UserInfoSaveTask as parser class and the parameter map.
 */
package cn.com.elrotor.loginutil.request.api;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;

import java.util.Map;

/**
 * 修改用户名
 *
 */
public class UpdateNicknameRequest {

    /**
     *
     * 修改用户名
     *
     */
    public static void updateNickname(
            final Context context,
            String nickname,
            Messenger msg) {
        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("url", ApiConfig.baseUrl + "/api/user/profile/userinfo");
        intent.putExtra("msg", msg);
        intent.putExtra("parser", UserInfoSaveTask.class);
        // Same endpoint and action name as UserInfoRequest.fetchUserInfo; only the user_nickname
        // field and the parser class differ.
        Map<String, String> params = ApiConfig.buildEmptyHeaders("userinfo");
        params.put("user_nickname", nickname);
        SerializableParams map = new SerializableParams();
        map.setParams(params);
        intent.putExtra("map", map);
        context.startService(intent);
    }
}
