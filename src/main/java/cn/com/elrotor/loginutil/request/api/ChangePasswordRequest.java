/*
 * Sends a password change to the profile changePassword endpoint by packing the URL, the caller's
 * Messenger, a parser class and a parameter map into an Intent and starting HttpService with it.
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
 * 修改密码
 *
 */
public class ChangePasswordRequest {
    /**
     *
     * 修改密码
     *
     */
    public static void changePassword(
            final Context context,
            String oauth_token,
            String old_password,
            String password,
            Messenger msg) {
        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("url", ApiConfig.baseUrl + "/api/user/profile/changePassword");
        intent.putExtra("msg", msg);
        intent.putExtra("parser", UserInfoSaveTask.class);
        // The map starts from what ApiConfig.buildEmptyHeaders returns for the changePassword
        // action, and the form fields are added on top.
        Map<String, String> params = ApiConfig.buildEmptyHeaders("changePassword");
        params.put("old_password", old_password);
        params.put("password", password);
        // The new password is sent again as confirm_password, so the two fields always match in
        // the request.
        params.put("confirm_password", password);
        SerializableParams map = new SerializableParams();
        map.setParams(params);
        intent.putExtra("map", map);
        context.startService(intent);
    }
}
