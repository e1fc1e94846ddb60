/*
 * Reads the intent's "url" and "map" extras, posts them through HttpUtils, turns the JSON reply
 * into a result code and message, and passes both to the service's sendResult. A null service
 * throws before anything is sent.
 */
package cn.com.elrotor.mobile.network;

import android.content.Intent;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 网络服务请求处理
 *
 */
public class ServiceRequestHandler implements ResponseParser {

    @Override
    public void parse(HttpService service, Intent intent) throws Exception {
        if (service == null) {
            LogUtil.logError("无法找到网络服务！");
            throw new NullPointerException();
        }
        // These defaults stay when url is empty or the body is null or empty: code -1 and the
        // generic message.
        int resultCode = -1;
        String msg = "抱歉，出错了...";
        // 获取请求的URL
        String url = intent.getStringExtra("url");
        SerializableParams args = (SerializableParams) intent.getSerializableExtra("map");
        Map params = null;
        if (args != null) {
            params = args.getParams();
        }
        // 执行请求
        if (!TextUtils.isEmpty(url)) {
            String body = HttpUtils.post(url, params);
            if (body != null && !"".equals(body) && !body.equals("[]\n")) {
                JSONObject json = new JSONObject(body);
                // getString and getInt throw on a missing key, leaving parse before sendResult
                // runs.
                msg = json.getString("message");
                // E.g. {"statecode":0,"message":"m","ErrorID":5} gives 5 and "m". statecode 0 with
                // errorcode 1000 gives 1000, statecode 0 with neither key keeps -1, and any other
                // statecode gives 1.
                if (json.getInt("statecode") == 0) {
                    if (json.has("errorcode") && json.getInt("errorcode") == 1000) {
                        resultCode = 1000;
                    } else if (json.has("ErrorID")) {
                        resultCode = json.getInt("ErrorID");
                    }
                } else {
                    resultCode = 1;
                }
            } else {
                // A body of exactly "[]\n" yields code 3 with the generic message.
                if ("[]\n".equals(body)) {
                    resultCode = 3;
                }
            }
        }
        // 回传结果
        service.sendResult(intent, resultCode, msg, null);

    }
}
