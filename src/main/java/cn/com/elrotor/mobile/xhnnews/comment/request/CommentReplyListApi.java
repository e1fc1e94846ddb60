/*
 * Fetches one page of replies to a comment through HttpService. It parses a paginated response
 * that uses "message" and "statecode" keys and capitalised item fields, unlike the comment list.
 * The page's items are wrapped in a CommentListPackage, which also receives the original comment
 * when the response includes it. Status 1 means items were parsed, 2 that the requested page is
 * past the last page, 3 that there are none, and -1 is the default failure.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复评论列表接口
 */
public class CommentReplyListApi implements ResponseParser {
    /**
     * @param id      评论id
     * @param page    页数
     * @param msg     消息对象
     */
    public static void getReplyList(Context context, String id, int page, String type, Messenger msg) {
        Intent intent = new Intent(context, HttpService.class);
        String url = ApiConfig.baseUrl + "/comment/reply";
        intent.putExtra("url", url);
        intent.putExtra("msg", msg);
        intent.putExtra("parser", CommentReplyListApi.class);

        // 创建一个map对象并将请求的参数添加到其中
        Map<String, String> map = ApiConfig.buildEmptyHeaders("comment");
        map.put("page", String.valueOf(page));
        map.put("id", id);
        // type is forwarded to the server unchanged.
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
        // -1 remains when statecode is 0 without an ErrorID, when the body is null or empty, or
        // when the URL is empty.
        int code = -1;
        String msg = "抱歉，出错了...";
        ArrayList<Object> results = new ArrayList<>();
        String url = intent.getStringExtra("url");
        // 获取页数
        int page = 0;
        Map<String, String> map = null;
        // 读取intent中传过来的序列化对象，然后将对象中的map数据分离出来
        SerializableParams serializableParams = (SerializableParams) intent.getSerializableExtra("map");
        if (serializableParams != null) {
            map = serializableParams.getParams();
            try {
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
                msg = parser.getString("message");
                // statecode 0 is the error case: only an ErrorID changes the status, and no
                // package is added.
                if (parser.getInt("statecode") == 0) {
                    // 判断json是否为错误数据
                    if (parser.has("ErrorID")) {
                        code = parser.getInt("ErrorID");
                        // 根据错误码进行处理,现在直接把错误码传过去
                        AuthErrorHandler.handleAuthError(context, code);
                    }

                } else {
                    CommentListPackage commentListPackage = new CommentListPackage();
                    JSONObject dataObject = parser.getJSONObject("data");
                    // total, current_page and last_page are required; a missing key throws
                    // JSONException out of parse before sendResult.
                    int total = dataObject.getInt("total");
                    int cPage = dataObject.getInt("per_page");
                    cPage = dataObject.getInt("current_page");
                    int countPage = dataObject.getInt("last_page");
                    // Example: with total 12 and last_page 2, page 3 gives 2, while page 2 parses
                    // the items and gives 1.
                    if (total == 0) {
                        code = 3;
                    } else if (countPage < page) {
                        // 表示没有更多评论了
                        code = 2;
                    } else {
                        JSONArray itemParser = dataObject.getJSONArray("data");
                        /** 循环解析每一个元素，创建相应的Item对象 */
                        for (int i = 0; i < itemParser.length(); i++) {
                            JSONObject jsonItem = itemParser.getJSONObject(i);
                            Comment newsItem = parseComment(jsonItem);
                            commentListPackage.list.add(newsItem);
                        }
                        code = 1;
                    }
                    // The original comment is attached whatever the status, so a package with no
                    // items can still carry it.
                    if (dataObject.has("origial")) {
                        String origialStr = dataObject.getJSONObject("origial").toString();
                        Gson gson = new Gson();
                        Comment comment = gson.fromJson(origialStr, Comment.class);
                        // Gson fills ID, and realID is set from it as text, as parseComment does
                        // for each item.
                        comment.realID = comment.ID + "";
                        commentListPackage.origial = comment;
                    }
                    // results holds exactly one package for any statecode other than 0.
                    results.add(commentListPackage);
                }

            } else if ("[]\n".equals(result)) {
                code = 3;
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
        // The capitalised fields are read with getString, getInt and getLong, so each key must be
        // present and each number parseable, or the whole page fails.
        Comment comment = new Comment();
        comment.realID = json.getString("ID");
        comment.NewsID = json.getString("NewsID");
        comment.UserID = json.getString("UserID");
        comment.UserName = json.getString("UserName");
        comment.Content = json.getString("Content");
        comment.AddTime = json.getLong("AddTime");
        comment.upvote = json.getInt("upvote");
        comment.reply_num = json.getInt("reply_num");
        comment.avatar = json.getString("avatar");
        // A nested reply array is decoded with Gson into Comment objects and appended to the
        // comment's reply list. An absent or empty array leaves that list as Comment creates it.
        if (json.has("reply")) {
            JSONArray jsonArray = json.getJSONArray("reply");
            if (jsonArray.length() > 0) {
                String replyArrayString = String.valueOf(jsonArray);
                Gson gson = new Gson();
                List<Comment> objectList = gson.fromJson(replyArrayString, new TypeToken<List<Comment>>() {
                }.getType());
                comment.reply.addAll(objectList);
            }

        }
        return comment;
    }
}
