/*
 * Logs a user in, by password here or through OauthLoginRequest's third-party path, and turns the
 * server reply into locally stored user data. The static login method only queues work: it fills
 * an Intent with the URL, the reply Messenger, this class as parser and a SerializableParams map,
 * then starts HttpService. parse reads the same "url" and "map" extras back from the Intent, posts
 * the map, writes user fields into the USERINFO preferences and reports an integer result and a
 * message through service.sendResult.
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

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

import org.json.JSONObject;

/**
 * 登录/刷新用户信息
 *         
 */

public class LoginRequest implements ResponseParser {

    /**
     * 用户登录 成功返回用户 数据信息
     *
     */
    public static void login(
            final Context context,
            String username,
            String password,
            Messenger msg) {
        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("url", ApiConfig.baseUrl + "/api/user/public/login");
        intent.putExtra("msg", msg);
        intent.putExtra("parser", LoginRequest.class);
        Map<String, String> params = ApiConfig.buildEmptyHeaders("login");
        params.put("username", username);
        params.put("password", password);
        // type is fixed at "0" for this password login, and the RegistrationID is read from
        // AppPrefs for the given context.
        params.put("type", "0");
        params.put("RegistrationID", AppPrefs.getRegistrationId(context));
        SerializableParams map = new SerializableParams();
        map.setParams(params);
        intent.putExtra("map", map);
        context.startService(intent);
    }

    @Override
    public void parse(HttpService service, Intent intent) throws Exception {
        // Without a service there is no preferences store and no sendResult target, so the method
        // logs and throws instead of returning a result.
        if (service == null) {
            LogUtil.logInfoAlias("无法找到网络服务！");
            throw new NullPointerException();
        }

        // Defaults used when no request is made or the reply can't be read: result -1 with a
        // generic error message.
        String ret = "抱歉，出错了...";
        int result = -1;
        String url = intent.getStringExtra("url");
        SerializableParams p = (SerializableParams) intent
                .getSerializableExtra("map");
        String logintype = "";
        String uid = "";
        String nickname = "";
        String profile_image_url = "";
        Map<String, String> params = null;
        // The OAuth fields are read back from the request map so they can be forwarded to the
        // phone-binding screen; when openid, nickname or profile_image_url is absent the
        // empty-string default stands.
        if (p != null) {
            params = p.getParams();
            logintype = params.get("third_party");
            if (params.containsKey("openid"))
                uid = params.get("openid");
            if (params.containsKey("nickname"))
                nickname = params.get("nickname");
            if (params.containsKey("profile_image_url"))
                profile_image_url = params.get("profile_image_url");
        }
        if (!TextUtils.isEmpty(url)) {

            String content = HttpUtils.post(url, params);
            // Three reply shapes: a non-empty body other than "[]\n" is parsed as JSON, exactly
            // "[]\n" gives result 3, and null or empty leaves result -1.
            if (content != null && !"".equals(content) && !content.equals("[]\n")) {
                JSONObject jsonObject = new JSONObject(content);
                ret = jsonObject.getString("msg");
                // User fields are only written when the reply's code is nonzero; any missing JSON
                // key makes getString throw, so parse ends without calling sendResult.
                if (jsonObject.getInt("code") != 0) {
                    // 保存用户信息到本地
                    SharedPreferences settings = service.getSharedPreferences(
                            "USERINFO", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    JSONObject data = jsonObject.getJSONObject("data");
                    editor.putString("oauth_token", data.getString("token"));
                    // An empty token routes through ARouter to /user/bandlephone with the OAuth
                    // identity, and the result becomes 1001.
                    if (data.getString("token").isEmpty()) {
                        // 没有 token 时跳转到绑定手机号页面
                        ARouter.getInstance().build("/user/bandlephone")
                                .withString("uid", uid)
                                .withString("screen_name", nickname)
                                .withString("profile_image_url", profile_image_url)
                                .withString("logintype", logintype)
                                .navigation();
                        result = 1001;
                    } else {
                        JSONObject user = data.getJSONObject("user");
                        editor.putString("uid", user.getString("id"));
                        editor.putString("user_type", user.getString("user_type"));
                        editor.putString("username",
                                user.getString("user_nickname"));
                        editor.putString("uname", user.getString("user_login"));
                        editor.putString("mobile", user.getString("mobile"));
                        editor.putString("photo", user.getString("avatar"));
                        editor.putString("logintype", logintype);
                        editor.commit();
                        // The profile is stored and committed either way, but the result depends
                        // on the mobile field: "0" or an empty value gives 1001, any other value
                        // gives 1.
                        if (user.getString("mobile") == null || user.getString("mobile").isEmpty() || user.getString("mobile").equals("0")) {
                            result = 1001;
                        }else{
                            result = 1;
                        }
                    }
                }
            } else if ("[]\n".equals(content)) {
                result = 3;
            }
        }
        // sendResult receives the final code (-1, 1, 3 or 1001) and either the reply's msg or the
        // default text, with no extra payload.
        service.sendResult(intent, result, ret, null);
    }
}
