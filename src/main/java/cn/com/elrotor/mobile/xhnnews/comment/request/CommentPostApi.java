/*
 * Sends a new comment or a reply to HttpService as a POST and reports only a status code and a
 * message, with no result list. postComment and postReply differ in URL and parameters: a comment
 * carries the news id and content, while a reply adds a comment id and a type under different
 * keys. Both name this class as the parser, so they share parse and its status values: 1 on server
 * code 1, 3 for the literal "[]\n" body and -1 otherwise.
 */
package cn.com.elrotor.mobile.xhnnews.comment.request;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.AuthErrorHandler;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 评论提交数据请求api,回复
 */
public class CommentPostApi implements ResponseParser {

    public static void postComment(Context context, String newsId, String content, String replyId, Messenger msg) {
        Intent intent = new Intent(context, HttpService.class);
        String url = ApiConfig.baseUrl + "/api/user/comments";
        intent.putExtra("url", url);
        intent.putExtra("msg", msg);
        intent.putExtra("parser", CommentPostApi.class);
        // 创建一个map对象并将请求的参数添加到其中
        Map<String, String> map = ApiConfig.buildEmptyHeaders("comments");
        map.put("object_id", newsId);
        map.put("content", content);
        // 创建一个可序列化的map对象
        SerializableParams serializableParams = new SerializableParams();
        serializableParams.setParams(map);
        // 将map对象放入intent中
        intent.putExtra("map", serializableParams);
        context.startService(intent);
    }

    /**
     * cid and type are passed through unchecked; here the news id is sent under the key "id".
     */
    public static void postReply(Context context, String newsId, String cid, String content, String type, Messenger msg) {
        Intent intent = new Intent(context, HttpService.class);
        String url = ApiConfig.baseUrl + "/news/reply";
        intent.putExtra("url", url);
        intent.putExtra("msg", msg);
        intent.putExtra("parser", CommentPostApi.class);
        // 创建一个map对象并将请求的参数添加到其中
        Map<String, String> map = ApiConfig.buildEmptyHeaders("news");
        map.put("id", newsId);
        map.put("cid", cid);
        map.put("content", content);
        map.put("type", type);
        // 创建一个可序列化的map对象
        SerializableParams serializableParams = new SerializableParams();
        serializableParams.setParams(map);
        // 将map对象放入intent中
        intent.putExtra("map", serializableParams);
        context.startService(intent);
    }

    @Override
    public void parse(HttpService context, Intent intent) throws Exception {
        if (context == null) {
            LogUtil.logInfoAlias("无法找到网络服务！");
            throw new NullPointerException();
        }
        String msg = "抱歉，出错了...";
        int code = -1;
        String url = intent.getStringExtra("url");
        Map<String, String> map = null;
        SerializableParams serializableParams = (SerializableParams) intent.getSerializableExtra("map");
        if (serializableParams != null) {
            map = serializableParams.getParams();
        }

        if (!TextUtils.isEmpty(url)) {
            // 请求网络获得数据内容
            String result = HttpUtils.post(url, map);
            // A null or empty body leaves status -1 and the default message.
            if (result != null && !"".equals(result) && !result.equals("[]\n")) {
                JSONObject parser = new JSONObject(result);
                msg = parser.getString("msg");
                if (parser.getInt("code") == 1) {
                    code = 1;
                } else {
                    // Any server code other than 1 keeps status -1 and reports the server's msg
                    // after the code is handed to AuthErrorHandler.
                    AuthErrorHandler.handleAuthError(context, parser.getInt("code"));    // 根据错误码进行处理,现在直接把错误码传过去
                }
            } else if ("[]\n".equals(result)) {
                code = 3;
            }
        }
        // 将相应的结果回调给调用者
        context.sendResult(intent, code, msg, null);
    }
}
