/*
 * Loads an article's detail cache-first. loadDetail returns the XW_detail row stored under the
 * numeric id, which may be null, and at the same time starts HttpService with a POST of op=view.
 * parse posts the same map, builds a fresh XW_detail from the reply and compares it with the
 * stored row. It then inserts, updates or leaves that row and sends the fresh detail through
 * ctx.sendResult. The cached copy is returned before any reply exists.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.fetch;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_detail;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类提供异步加载文章内容详细数据的方法。
 */
public class DetailTask implements ResponseParser {

	/**
	 * Returns null without any request when id or isNews is empty. Otherwise id must parse as an
	 * int, or NumberFormatException is thrown before the service is started.
	 */
	public static XW_detail loadDetail(final Context mContext, final String id, final String isNews, final Messenger msg) {
		if (TextUtils.isEmpty(id) || TextUtils.isEmpty(isNews)) {
			return null;
		}
		XW_detail detail = null;
		RuntimeExceptionDao<XW_detail, Integer> dao = XWDBHelper.getInstance(mContext).getDBDao(XW_detail.class);

		detail = dao.queryForId(Integer.parseInt(id));

		Intent intent = new Intent(mContext, HttpService.class);
		intent.putExtra("url", ApiConfig.decodedTsUrl);
		intent.putExtra("msg", msg);
		intent.putExtra("parser", DetailTask.class);
		Map<String, String> map = ApiConfig.getActParams();
		map.put("op", "view");
		map.put("id", id);
		map.put("isNews", isNews);

		SerializableParams para = new SerializableParams();
		para.setParams(map);

        intent.putExtra("map", para);

		mContext.startService(intent);

		return detail;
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
        Map<String, String> map = null;
        String id = "";
        SerializableParams para = (SerializableParams) intent.getSerializableExtra("map");
        if (para != null){
            map = para.getParams();
            id = map.get("id");
        }

		// id is taken from the request map, so a request without an id is reported as code -1 with
		// no network call.
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(id)) {
			resultCode = -1;
		} else {
			result = HttpUtils.post(url, map);

			// The reply is screened as in the other tasks: "[]\n" gives 3, and null or empty gives
			// -1.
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
					RuntimeExceptionDao<XW_detail, Integer> dao = XWDBHelper.getInstance(ctx).getDBDao(XW_detail.class);
					JSONObject detailObject = jsonObj.getJSONObject("data");

					XW_detail oldDetail = dao.queryForId(Integer.parseInt(id));

					XW_detail detail = parseDetail(detailObject);
					if (detail == null) {
						resultCode = 3;
					} else {
						// No stored row leads to an insert and code 1, and a stored row that
						// differs by equals is updated with code 1. An equal row leaves the table
						// untouched and gives code 0. In every case the fresh detail is placed in
						// data.
						if (oldDetail == null || oldDetail != null && oldDetail.getId() != Integer.parseInt(id)) {
							resultCode = 1;
							dao.create(detail);
						} else {
                            if (!detail.equals(oldDetail)) {
                                resultCode = 1;
                                dao.update(detail);
                            } else {
                                resultCode = 0;
                            }
						}
						data.add(detail);
					}
				}
			}
		}

		ctx.sendResult(intent, resultCode, message, data);
	}

	/**
	 * Fills every field from the JSON object. views and imgs are optional and left unset when
	 * absent, while any other missing key throws JSONException. id, zan and isNews are read as
	 * integers, and zan and isNews are stored in string form, so 12 becomes "12".
	 */
	private static XW_detail parseDetail(JSONObject jsonObj) throws JSONException {
		XW_detail detail = null;

		if (jsonObj != null) {
			detail = new XW_detail();
			detail.setId(jsonObj.getInt("id"));
			detail.setTitle(jsonObj.getString("title"));
			detail.setContent(jsonObj.getString("content"));
			detail.setAuthor(jsonObj.getString("author"));
			detail.setTime(jsonObj.getString("time"));
			detail.setFormat_time(jsonObj.getString("format_time"));
            if (jsonObj.has("views"))
                detail.setViews(jsonObj.getString("views"));
			detail.setZan(String.valueOf(jsonObj.getInt("zan")));
			detail.setUrl(jsonObj.getString("url"));
			detail.setIsNews(String.valueOf(jsonObj.getInt("isNews")));
			detail.setShare_desc(jsonObj.getString("share_desc"));
			detail.setShare_img(jsonObj.getString("share_img"));
			detail.setCategory(jsonObj.getString("category"));
            if (jsonObj.has("imgs"))
			    detail.setImgs(jsonObj.getString("imgs"));
			detail.setOffical(jsonObj.getString("offical"));
			detail.setLocation(jsonObj.getString("location"));
			detail.setCmts_num(jsonObj.getString("cmts_num"));
			detail.setCmts(jsonObj.getString("cmts"));
		}

		return detail;
	}

}
