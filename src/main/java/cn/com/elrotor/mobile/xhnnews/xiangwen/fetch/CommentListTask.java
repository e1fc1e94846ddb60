/*
 * Fetches one page of comments for an item. loadComments starts HttpService with a POST of
 * op=cmts, the page number and a fixed limit of 10. parse later posts the same map, turns each
 * entry of the reply's data array into a Comment, and sends them wrapped in one CommentListPackage
 * through ctx.sendResult. The result codes separate a failed call, an empty first page and an
 * empty later page.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.fetch;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.comment.bean.Comment;
import cn.com.elrotor.mobile.xhnnews.comment.bean.CommentListPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类提供异步加载评论列表的方法。
 */
public class CommentListTask implements ResponseParser {

	/**
	 * page is sent as a string, and parse expects to read it back as an integer.
	 */
	public static void loadComments(final Context mContext, final String id, final String isNews, int page, final Messenger msg) {

		Intent intent = new Intent(mContext, HttpService.class);
		intent.putExtra("url", ApiConfig.decodedTsUrl);
		intent.putExtra("msg", msg);
		intent.putExtra("parser", CommentListTask.class);
		Map<String, String> map = ApiConfig.getActParams();
		map.put("op", "cmts");
		map.put("id", id);
		map.put("isNews", isNews);
		map.put("uid", AppPrefs.getString(mContext, "uid"));
        map.put("device_id",CommonHelper.getDeviceId());
		map.put("page", String.valueOf(page));
		map.put("limit", "10");

		SerializableParams para = new SerializableParams();
		para.setParams(map);

        intent.putExtra("map", para);

		mContext.startService(intent);
	}

	@Override
	public void parse(HttpService ctx, Intent intent) throws Exception {
		if (ctx == null) {
			LogUtil.logInfoAlias("无法找到网络服务！");
			throw new NullPointerException();
		}

		String message = "抱歉，出错了...";
		List<Object> data = new ArrayList<>();
		String url = intent.getStringExtra("url");
		String result = "";
		int resultCode;
        int page = 0;
		Map<String, String> map = null;
		SerializableParams para = (SerializableParams) intent.getSerializableExtra("map");
		if (para != null){
            map = para.getParams();
            // The page number is read back from the request map so parse can tell an empty first
            // page from an empty later one. A missing or non-numeric page throws
            // NumberFormatException.
            page = Integer.parseInt(map.get("page"));
        }

		if (TextUtils.isEmpty(url)) {
			resultCode = -1;
		} else {
            List<Comment> comments = new ArrayList<>();
			result = HttpUtils.post(url, map);

			// A bare "[]\n" reply gives code 3 before JSON parsing is tried, and a null or empty
			// body gives -1.
			if (result == null || "".equals(result) || result.equals("[]\n")) {
				if ("[]\n".equals(result)) {
					resultCode = 3;
				} else {
					resultCode = -1;
				}
			} else {
				JSONObject jsonObj = new JSONObject(result);
				message = jsonObj.getString("message");

				int statecode = jsonObj.getInt("statecode");
				if (statecode == 0) {
					resultCode = -1;
				} else {
                    CommentListPackage cmt_package = new CommentListPackage();
					JSONArray array = jsonObj.getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						JSONObject commentObj = array.getJSONObject(i);
						Comment cmt = parseComment(commentObj);
						if (cmt != null) {
                            comments.add(cmt);
						}
					}
                    cmt_package.list.addAll(comments);
					// Example: no comments on page 0 gives 3, none on page 2 gives 2, and any
					// comment gives 1. The package is added to data in all three cases.
					if (comments.size() == 0) {
						if (page == 0) {
							resultCode = 3;
						} else {
							resultCode = 2;
						}
					} else {
						resultCode = 1;
					}
					data.add(cmt_package);
				}
			}
		}

		ctx.sendResult(intent, resultCode, message, data);
	}

	/**
	 * Copies id (read as an int), content, time (read as a long) and author into a new Comment.
	 * Any missing key throws JSONException, which ends parse without a result being sent.
	 */
	private static Comment parseComment(JSONObject jsonObj) throws JSONException {
		Comment commentModel = null;

		if (jsonObj != null) {
            commentModel = new Comment();
            commentModel.realID = String.valueOf(jsonObj.getInt("id"));
            commentModel.Content = jsonObj.getString("content");
            commentModel.AddTime = jsonObj.getLong("time");
            commentModel.UserName = jsonObj.getString("author");
		}

		return commentModel;
	}

}
