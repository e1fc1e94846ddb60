/*
 * Asks the server for the push content tied to this device's registration ID, through HttpService.
 * fetchShortCode puts the fixed endpoint, the reply Messenger, this class as parser and the query
 * parameters into an Intent and starts the service. parse posts the stored parameters back to that
 * endpoint, and on success wraps the data object in a one-item CodeXhn list for the Messenger.
 */
package cn.com.elrotor.mobile.wxhn.follow;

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
import cn.com.elrotor.mobile.wxhn.db.table.CodeXhn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShortCodeRequest implements ResponseParser {

    /**
     * 获取短号的推送信息
     */
    public static void fetchShortCode(Context context, String shortCode, Messenger messenger) {
        // Any exception while building or starting the request is only printed, so the caller then
        // gets no reply at all.
        try {

            Intent intent = new Intent(context, HttpService.class);
            intent.putExtra("url", "https://news.example/qrsys/index.php?s=/home/api/shortcode");
            intent.putExtra("msg", messenger);
            intent.putExtra("parser", ShortCodeRequest.class);
            Map<String, String> map = ApiConfig.getQueryParams();
            // The device is identified by the push registration ID saved in preferences.
            map.put("RegistrationID", AppPrefs.getRegistrationId(context));
            SerializableParams serializableParams = new SerializableParams();
            serializableParams.setParams(map);
            intent.putExtra("map", serializableParams);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parse(HttpService service, Intent intent) throws Exception {
        if (service == null) {
            LogUtil.logError("无法找到网络服务！");
            throw new NullPointerException();
        }

        int resultCode = -1;
        String message = "抱歉，出错了...";
        List list = null;
        //创建Http请求
        String url = intent.getStringExtra("url");
        SerializableParams serializablePrams = (SerializableParams) intent.getSerializableExtra("map");
        Map<String, String> map = null;
        if (serializablePrams != null) {
            map = serializablePrams.getParams();
        }
        // Result codes are 1 with a one-item list when statecode is nonzero, 3 when the body is
        // exactly "[]\n", and -1 with a null list for an empty URL, a null or empty body, or
        // statecode 0.
        if (!TextUtils.isEmpty(url)) {
            String resultXml = HttpUtils.post(url, map);
            if (resultXml != null && !"".equals(resultXml) && !resultXml.equals("[]\n")) {
                JSONObject json = new JSONObject(resultXml);
                message = json.getString("message");
                if (json.getInt("statecode") != 0) {
                    JSONObject data = json.getJSONObject("data");
                    CodeXhn codeXhn = new CodeXhn();
                    codeXhn.setType(data.getInt("type"));
                    codeXhn.setTitle(data.getString("title"));
                    // The server's "content" field is stored as the item's description.
                    codeXhn.setDesc(data.getString("content"));
                    codeXhn.setUrl(data.getString("url"));
                    list = new ArrayList();
                    list.add(codeXhn);
                    resultCode = 1;
                }
            } else if ("[]\n".equals(resultXml)) {
                resultCode = 3;
            }
        }
        // The message is the server's whenever a body was parsed, and the default error text
        // otherwise.
        service.sendResult(intent, resultCode, message, list);
    }
}
