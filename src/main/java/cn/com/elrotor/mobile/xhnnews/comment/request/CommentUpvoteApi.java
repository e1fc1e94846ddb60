/*
 * Sends an upvote for one comment as a PUT to a URL built from the news id, with the comment id
 * and news id as parameters. A nonzero statecode makes parse record the comment id as upvoted in
 * AppPrefs and report status 1. A statecode of 0 with an ErrorID reports that error, and the
 * literal "[]\n" body gives 3. All other cases keep -1, and no result list is sent.
 */
package cn.com.elrotor.mobile.xhnnews.comment.request;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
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
 * 评论点赞
 */
public class CommentUpvoteApi implements ResponseParser {
    /**
     * @param newsId  新闻ID
     * @param id      评论ID
     * @param msg     消息对象
     */
    public static void upvote(Context context, String newsId, String id, Messenger msg) {
        Intent intent = new Intent(context, HttpService.class);
        // The news id appears both in the path and as the newsid parameter.
        String url = ApiConfig.baseUrl + "/comment/" + newsId;
        intent.putExtra("url", url);
        intent.putExtra("msg", msg);
        intent.putExtra("parser", CommentUpvoteApi.class);

        // 创建一个map对象并将请求的参数添加到其中
        Map<String, String> map = ApiConfig.buildEmptyHeaders("comment");
        map.put("cid", id);
        map.put("newsid", newsId);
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
        String id = "";
        if (serializableParams != null) {
            map = serializableParams.getParams();
            try {
                // The comment id is taken back from the sent parameters rather than from the
                // response; a missing map leaves id empty.
                id = map.get("cid");//因为要拿去存 这里用的是id
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (!TextUtils.isEmpty(url)) {
            // 请求网络获得数据内容
            String result = HttpUtils.put(url, map);
            if (result != null && !"".equals(result) && !result.equals("[]\n")) {
                JSONObject parser = new JSONObject(result);
                msg = parser.getString("message");
                // 当statecode不为0时代表返回的数据是正确的，可以进行下一步操作
                if (parser.getInt("statecode") != 0) {
                    AppPrefs.markUpvoted(context, id);
                    code = 1;
                } else {
                    if (parser.has("ErrorID")) {
                        code = parser.getInt("ErrorID");
                        // 根据错误码进行处理,现在直接把错误码传过去
                        AuthErrorHandler.handleAuthError(context, code);
                    }
                }
            } else if ("[]\n".equals(result)) {
                code = 3;
            }
        }
        // 将相应的结果回调给调用者
        context.sendResult(intent, code, msg, null);
    }
}
