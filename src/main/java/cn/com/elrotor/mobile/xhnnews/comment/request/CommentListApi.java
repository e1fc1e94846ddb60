/*
 * Fetches one page of comments for a news item. getCommentList packs the URL, the caller's
 * Messenger, this parser class and a serializable parameter map into an intent and starts
 * HttpService. parse is then given that service and intent, performs a GET with the same
 * parameters and reports a status code, a message and a result list through sendResult. Status 1
 * means items were parsed, 2 that a later page had none, 3 that the first page had none, and -1 is
 * the default failure; a server ErrorID can replace it.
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
import cn.com.elrotor.mobile.xhnnews.comment.bean.Comment;
import cn.com.elrotor.mobile.xhnnews.comment.bean.CommentListPackage;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表接口请求
 */
public class CommentListApi implements ResponseParser {
    /**
     * @param newsId  新闻ID
     * @param page    页数
     * @param msg     消息对象
     */
    public static void getCommentList(Context context, String newsId, int page, Messenger msg) {
        Intent intent = new Intent(context, HttpService.class);
        String url = ApiConfig.baseUrl + "/api/user/comments";
        intent.putExtra("url", url);
        intent.putExtra("msg", msg);
        // The parser class travels in the intent so that the service can call this class's parse
        // on the response.
        intent.putExtra("parser", CommentListApi.class);

        // 创建一个map对象并将请求的参数添加到其中
        Map<String, String> map = ApiConfig.buildEmptyHeaders("comment");
        // The page is sent as a string and read back by parse to choose between status 2 and 3.
        map.put("object_id", newsId);
        map.put("page", String.valueOf(page));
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
            // parse cannot report without the service, so a null context ends in an exception
            // instead of a result.
            throw new NullPointerException();
        }
        int code = -1;
        String msg = "抱歉，出错了...";
        ArrayList<Object> results = new ArrayList<>();

        String url = intent.getStringExtra("url");
        // 获取页数
        int page = 1;
        Map<String, String> map = null;
        // 读取intent中传过来的序列化对象，然后将对象中的map数据分离出来
        SerializableParams serializableParams = (SerializableParams) intent.getSerializableExtra("map");
        if (serializableParams != null) {
            map = serializableParams.getParams();
            try {
                // A missing or non-numeric page leaves page at 1, which is treated as the first
                // page.
                page = Integer.parseInt(map.get("page"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 判断地址是否合法
        if (!TextUtils.isEmpty(url)) {
            // 请求网络获得数据内容
            String result = HttpUtils.get(url, map);
            // A null or empty body keeps status -1 and the default message; the literal "[]\n"
            // body is handled below as no comments.
            if (result != null && !"".equals(result) && !result.equals("[]\n")) {
                JSONObject parser = new JSONObject(result);
                msg = parser.getString("msg");
                // code为0时代表返回的数据有错误
                if (parser.getInt("code") == 0) {
                    // A server code of 0 is still split by page: page 1 or lower gives 3, and page
                    // 2 gives 2.
                    if (page <= 1) {
                        code = 3;
                    } else {
                        code = 2;
                    }
                    // 判断json是否为错误数据
                    if (parser.has("ErrorID")) {
                        // An ErrorID replaces the page-based status with the server's number,
                        // which is also passed to AuthErrorHandler.
                        code = parser.getInt("ErrorID");
                        // 根据错误码进行处理,现在直接把错误码传过去
                        AuthErrorHandler.handleAuthError(context, code);
                    }
                } else {
                    CommentListPackage commentListPackage = new CommentListPackage();
                    // Any nonzero server code counts as success. A missing data or list key throws
                    // JSONException out of parse, so sendResult is not reached.
                    JSONArray itemParser = parser.getJSONObject("data").getJSONArray("list");
                    // Here only page exactly 1 gives status 3, so page 0 with an empty list gives
                    // 2.
                    if (itemParser.length() == 0) {
                        // 表示没有更多评论了
                        if (page == 1) {
                            // 请求的第一页就没有数据则暂无评论
                            code = 3;
                        } else {
                            code = 2;
                        }
                    } else {
                        /** 循环解析每一个元素，创建相应的Item对象 */
                        for (int i = 0; i < itemParser.length(); i++) {
                            JSONObject jsonItem = itemParser.getJSONObject(i);
                            Comment newsItem = parseComment(jsonItem);
                            commentListPackage.list.add(newsItem);
                        }
                        code = 1;
                    }
                    // The package is added even when its list is empty, so callers get one element
                    // for any nonzero server code.
                    results.add(commentListPackage);
                }

            } else if ("[]\n".equals(result)) {
                code = 3;
            }
        }
        // 将相应的结果回调给调用者
        context.sendResult(intent, code, msg, results);
    }

    /**
     * 将json数据转换成Comment对象
     *
     * @param json 需要解析的json数据
     * @return 返回一个与json中数据相关联的Comment
     * @throws JSONException 抛出的异常
     */
    public Comment parseComment(JSONObject json) throws JSONException {
        // Every field is required: a missing key or a missing nested user object throws
        // JSONException, which aborts the whole page.
        Comment comment = new Comment();
        comment.realID = json.getString("id");
        comment.NewsID = json.getString("object_id");
        comment.UserID = json.getString("user_id");

        comment.UserName = json.getJSONObject("user").getString("user_nickname");
        comment.avatar = json.getJSONObject("user").getString("avatar");
        comment.Content = json.getString("content");
        comment.AddTime = json.getLong("create_time");
        return comment;
    }
}
