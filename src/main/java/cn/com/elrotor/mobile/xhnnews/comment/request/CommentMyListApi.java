/*
 * Fetches one page of the signed-in user's comments through HttpService, using the same
 * intent-and-parser pattern as the other comment APIs. Unlike the others, parse adds the parsed
 * Comment objects straight to the result list instead of wrapping them in a package. Status starts
 * at 3, becomes 1 when any item is parsed and 2 when a later page is empty. It becomes -1 for a
 * server code other than 1, a null or empty body, or a missing URL. Each comment also carries its
 * post title, with IsAtlas set to 1.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的评论列表接口请求
 */
public class CommentMyListApi implements ResponseParser {
    /**
     * @param page    页数
     * @param msg     消息对象
     */
    public static void getMyComments(Context context, int page, Messenger msg) {
        Intent intent = new Intent(context, HttpService.class);
        String url = ApiConfig.baseUrl + "/api/user/comments/my";
        intent.putExtra("url", url);
        intent.putExtra("msg", msg);
        intent.putExtra("parser", CommentMyListApi.class);

        // 创建一个map对象并将请求的参数添加到其中
        Map<String, String> map = ApiConfig.buildEmptyHeaders("comment");
        // No user or news id is added to the map; only the page is appended to the headers built
        // for "comment".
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
            throw new NullPointerException();
        }
        // Starts at 3 so that an empty first page, or the literal "[]\n" body, reports no comments
        // without another assignment.
        int code = 3;
        String msg = "抱歉，出错了...";
        List<Object> results = new ArrayList<>();

        String url = intent.getStringExtra("url");
        // 获取页数
        int page = 1;
        Map<String, String> map = null;
        // 读取intent中传过来的序列化对象，然后将对象中的map数据分离出来
        SerializableParams serializableParams = (SerializableParams) intent.getSerializableExtra("map");
        if (serializableParams != null) {
            map = serializableParams.getParams();
            try {
                // A missing or non-numeric page keeps page at 1, so an empty list then reports 3.
                page = Integer.parseInt(map.get("page"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 判断地址是否合法
        if (!TextUtils.isEmpty(url)) {
            // 请求网络获得数据内容
            String result = HttpUtils.get(url, map);
            if (result != null && !"".equals(result) && !result.equals("[]\n")) {
                JSONObject parser = new JSONObject(result);
                msg = parser.getString("msg");
                // code不为1时代表返回的数据有错误
                if (parser.getInt("code") != 1) {
                    // Any server code other than 1 is passed to AuthErrorHandler and reported as
                    // -1 with the server's msg.
                    AuthErrorHandler.handleAuthError(context, parser.getInt("code"));
                    code = -1;
                } else {
                    JSONArray itemParser = parser.getJSONObject("data").getJSONArray("list");
                    /** 循环解析每一个元素，创建相应的Item对象 */
                    for (int i = 0; i < itemParser.length(); i++) {
                        JSONObject jsonItem = itemParser.getJSONObject(i);
                        Comment newsItem = parseComment(jsonItem);
                        results.add(newsItem);
                    }
                    // Example: an empty list on page 3 gives 2, while an empty list on page 1
                    // stays 3.
                    if (results.size() > 0) {
                        code = 1;
                    } else if (page > 1) {
                        code = 2;
                    }
                }
            } else if (!"[]\n".equals(result)) {
                // Reached for a null or empty body; the "[]\n" body skips this branch and keeps 3.
                code = -1;
            }
        } else {
            code = -1;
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
        Comment comment = new Comment();
        comment.realID = json.getString("id");
        comment.NewsID = json.getString("object_id");
        comment.UserID = json.getString("user_id");

        comment.UserName = json.getJSONObject("user").getString("user_nickname");
        comment.avatar = json.getJSONObject("user").getString("avatar");
        comment.Content = json.getString("content");
        comment.AddTime = json.getLong("create_time");

        comment.Title = json.getString("post_title");//这里是标题
        // IsAtlas is fixed at 1 for every item of this list, whatever the JSON holds.
        comment.IsAtlas = 1;
        return comment;
    }
}
