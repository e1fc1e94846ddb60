/*
 * Posts a user comment on an article through the shared HttpService. postComment packs the API id,
 * URL, reply Messenger, parser key and form parameters into an Intent and starts the service. The
 * service later hands the same Intent to parse, which reads back the "url" and "map" extras, posts
 * them and sends a result code and message to the Messenger. The extra keys written in postComment
 * therefore have to match the ones parse reads.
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
import cn.com.elrotor.mobile.wxhn.api.WxhnApiConstants;

import java.util.Map;

import org.json.JSONObject;

/**
 * 参数信息：
 * 参数wid	：文章的wid号
 * content	：评论内容
 */
public class CommentRequest implements ResponseParser {

    /**
     * The form map starts from ApiConfig.getActParams() and adds the article wid, the comment text
     * and the saved oauth_token. It is wrapped in SerializableParams so that it can travel as an
     * Intent extra.
     */
    public static void postComment(Context context,String wid,String content, Messenger messenger){

        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("api", 62);
        intent.putExtra("url", WxhnApiConstants.COMMENT_URL);
        intent.putExtra("msg", messenger);
        intent.putExtra("parser", WxhnApiConstants.COMMENT_PARSER);
        Map<String,String> map = ApiConfig.getActParams();
        map.put("wid", wid);
        map.put("content", content);
        map.put("oauth_token", AppPrefs.getString(context,"oauth_token"));
        SerializableParams serializableParams= new SerializableParams();
        serializableParams.setParams(map);
        intent.putExtra("map", serializableParams);
        context.startService(intent);
    }

    @Override
    public void parse(HttpService service, Intent intent) throws Exception {
        // Without a service there is nowhere to send a reply, so parse logs the problem and
        // throws.
        if (service == null) {
            LogUtil.logError("无法找到网络服务！");
            throw new NullPointerException();
        }

        // Result codes are -1 by default (no URL, a null or empty body, or statecode 0 without
        // errorcode 1000), 3 when the body is exactly "[]\n", 1000 when statecode is 0 and
        // errorcode is 1000, and 1 for any other statecode.
        int resultCode = -1;
        String message = "抱歉，出错了...";
        //创建Http请求
        String url = intent.getStringExtra("url");
        SerializableParams serializablePrams=(SerializableParams) intent.getSerializableExtra("map");
        Map<String,String> map=null;
        if(serializablePrams!=null)
            map = serializablePrams.getParams();

        // With an empty URL no request is made, and the reply carries -1 and the default message.
        if(!TextUtils.isEmpty(url)){
            String resultXml = HttpUtils.post(url, map);
            if (resultXml == null || "".equals(resultXml) || resultXml.equals("[]\n")) {
                if("[]\n".equals(resultXml)){
                    resultCode = 3;
                }
            }
            else {
                JSONObject json = new JSONObject(resultXml);
                // The server message replaces the default before statecode is checked, and a body
                // without "message" or "statecode" throws a JSONException out of parse.
                message = json.getString("message");
                if (json.getInt("statecode") == 0) {
                    if(json.has("errorcode") && json.getInt("errorcode")==1000){
                        resultCode = 1000;
                    }
                } else {
                    resultCode = 1;
                }
            }
        }
        // Comments return no payload, so the list argument is null.
        service.sendResult(intent, resultCode, message,null);
    }
}
