/*
 * Requests one news item's detail in the background and turns the JSON reply into a state code and
 * message. requestDetail packs the URL, the reply Messenger, this parser class and a header map
 * into an Intent and starts HttpService. parse reads the "url" and "map" extras back from that
 * Intent, sends the request, and reports through service.sendResult.
 */
package cn.com.elrotor.mobile.xhnnews.detail.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.AuthErrorHandler;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;

import java.util.Map;

import org.json.JSONObject;

public class NewsDetailParser implements ResponseParser {
    public NewsDetailParser() {
    }

    /**
     * 通过HttpService请求新闻详情，结果经由msg返回
     */
    public static void requestDetail(Context context, String newsid, Messenger msg) {

        Intent intent = new Intent(context, HttpService.class);
        // 设置网络请求完成后返回的消息
        String url = ApiConfig.baseUrl + "/news/" + newsid;
        intent.putExtra("url", url);
        intent.putExtra("msg", msg);
        intent.putExtra("parser", NewsDetailParser.class);
        Map<String, String> params = ApiConfig.buildEmptyHeaders("news");
        // The id goes into the map as well as the URL because parse reads it back from here to
        // save it.
        params.put("newsid", newsid);

        SerializableParams sp = new SerializableParams();
        sp.setParams(params);
        intent.putExtra("map", sp);

        context.startService(intent);

    }

    @Override
    public void parse(HttpService service, Intent intent) throws Exception {
        if (service == null) {
            LogUtil.logInfoAlias("无法找到网络服务！");
            throw new NullPointerException();
        }

        // This fallback message is kept unless a JSON reply supplies its own "message".
        String results = "抱歉，出错了...";
        String url = intent.getStringExtra("url");
        SerializableParams sp = (SerializableParams) intent.getSerializableExtra("map");
        String newsid = "";
        Map<String, String> params;
        if (sp != null) {
            params = sp.getParams();
            try {
                newsid = params.get("newsid");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            params = null;
        }
        // The state code is 1 on success, 3 for a "[]\n" body, the ErrorID value on a flagged
        // failure, and -1 otherwise.
        int statecode = -1;
        if (!TextUtils.isEmpty(url)) {
            // 发送一个请求
            String messageJsonStr = HttpUtils.put(url, params);
            // A null or empty body leaves the code at -1.
            if (messageJsonStr != null && !"".equals(messageJsonStr) && !messageJsonStr.equals("[]\n")) {
                JSONObject json = new JSONObject(messageJsonStr);

                // org.json throws when a field is missing, and that exception propagates out of
                // parse.
                results = json.getString("message");

                int res = json.getInt("statecode");
                // A statecode of 0 means failure; e.g. {"statecode":0,"ErrorID":5} yields 5 and
                // goes to the auth handler.
                if (res == 0) {
                    if (json.has("ErrorID")) {
                        statecode = json.getInt("ErrorID");
                        AuthErrorHandler.handleAuthError(service, statecode);
                    }

                } else {
                    // The id is an empty string if the map extra was absent.
                    AppPrefs.saveNewsId(service, newsid);
                    statecode = 1;// 正常
                }
            } else if ("[]\n".equals(messageJsonStr)) {
                statecode = 3;// 错误
            }
        }
        service.sendResult(intent, statecode, results, null);
    }
}
