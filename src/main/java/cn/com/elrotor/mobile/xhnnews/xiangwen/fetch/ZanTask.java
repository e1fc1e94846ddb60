/*
 * Sends a zan request for an item and keeps a per-id XW_zan flag in the local database. sendZan
 * starts HttpService with a POST of op=zan. parse posts the same map and, on a successful
 * statecode, marks the id through setZan and returns the server's new count as the single data
 * element. isZan reads the flag back.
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
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_zan;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提供“赞”的异步加载方法。
 */
public class ZanTask implements ResponseParser {

	/**
	 * The local "liked" flag is not set here. parse() sets it only after the server reports
	 * success.
	 */
	public static void sendZan(final Context mContext, final String id, final String isNews, final Messenger msg) {

		Intent intent = new Intent(mContext, HttpService.class);
		intent.putExtra("url", ApiConfig.decodedTsUrl);
		intent.putExtra("msg", msg);
		intent.putExtra("parser", ZanTask.class);
		Map<String, String> map = ApiConfig.getActParams();
		map.put("op", "zan");
		map.put("id", id);
		map.put("isNews", isNews);

		SerializableParams para = new SerializableParams();
		para.setParams(map);

        intent.putExtra("map", para);

		mContext.startService(intent);
	}

	/**
	 * Returns false both when no row exists for id and when the stored flag is false.
	 */
	public static boolean isZan(Context mContext, int id) {
		boolean result = false;
		RuntimeExceptionDao<XW_zan, Integer> dao = XWDBHelper.getInstance(mContext).getDBDao(XW_zan.class);

		XW_zan dbzan = dao.queryForId(id);
		if (dbzan != null) {
			result = dbzan.isZan();
		}

		return result;
	}

	/**
	 * Creates the row keyed by id when it is missing, then sets the flag and saves with
	 * createOrUpdate, so repeated calls leave a single row.
	 */
	public static void setZan(Context mContext, int id) {
		RuntimeExceptionDao<XW_zan, Integer> dao = XWDBHelper.getInstance(mContext).getDBDao(XW_zan.class);

		XW_zan dbzan = dao.queryForId(id);
		if (dbzan == null) {
			dbzan = new XW_zan();
			dbzan.setId(id);
		}
		dbzan.setIsZan(true);
		dao.createOrUpdate(dbzan);
	}

	@Override
	public void parse(HttpService ctx, Intent intent) throws Exception {
		if (ctx == null) {
			LogUtil.logInfoAlias("无法找到网络服务！");
			throw new NullPointerException();
		}

		String message = "抱歉，出错了...";
		String url = intent.getStringExtra("url");
		String result = "";
		int resultCode;
		// data stays null on every failure path and is filled only on success. The other tasks, by
		// contrast, always send a list.
		List<Object> data = null;
		Map<String, String> map = null;
        String id = "";
        SerializableParams para = (SerializableParams) intent.getSerializableExtra("map");
        if (para != null){
            map = para.getParams();
            id = map.get("id");
        }

		if (TextUtils.isEmpty(url)) {
			resultCode = -1;
		} else {
			result = HttpUtils.post(url, map);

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
                    // On a failed statecode the code is chosen in this order: an errorcode of 1000
                    // gives 1000, otherwise an ErrorID field gives its own value, otherwise -1.
                    // Example: {statecode:0, ErrorID:7} sends 7.
                    if (jsonObj.has("errorcode") && jsonObj.getInt("errorcode") == 1000) {
                        resultCode = 1000;
                    } else if (jsonObj.has("ErrorID")){
                        resultCode = jsonObj.getInt("ErrorID");
                    } else {
                        resultCode = -1;
                    }
				} else {
					// The flag is written only when the request carried a non-empty id, and that
					// id must then be numeric.
					if (!TextUtils.isEmpty(id)) {
						setZan(ctx, Integer.parseInt(id));
					}
					int newZan = jsonObj.getInt("data");
					data = new ArrayList<>();
                    data.add(newZan);
					resultCode = 1;
				}
			}
		}

		ctx.sendResult(intent, resultCode, message, data);
	}

}
