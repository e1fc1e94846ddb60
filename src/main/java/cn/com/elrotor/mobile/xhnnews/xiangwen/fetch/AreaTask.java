/*
 * Keeps a local table of XW_area rows in step with the server and looks rows up by name. getAreas
 * returns whatever the table holds at once. When the table is empty or its day stamp is at least
 * one day old, it also calls requestAreas, which hands a POST with op=areas to HttpService. parse
 * later reads the same url and map extras back from that intent and posts them. On a good reply it
 * wipes the table, re-creates it with today's stamp and passes the new rows to ctx.sendResult.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.fetch;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_area;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 本类提供分类列表的异步加载方法。
 */
public class AreaTask implements ResponseParser {

	/**
	 * Returns the DID of the first row whose name column equals areaName, or "0" when the name is
	 * empty or no row matches.
	 */
	public static String getAreaIdByName(Context mContext, String areaName) {
		String result = "0";
		if (!TextUtils.isEmpty(areaName)) {
			RuntimeExceptionDao<XW_area, Integer> dao = XWDBHelper.getInstance(mContext).getDBDao(XW_area.class);
            List<XW_area> areas = dao.queryForEq("name", areaName);
			if (areas != null && areas.size() > 0) {
				XW_area area = areas.get(0);
				result = area.getDID();
			}
		}

		return result;
	}

	/**
	 * The returned list may be stale, because a refresh is only started here and its rows arrive
	 * later through the Messenger. Example: a stored day of 41 with getDateAsInt now giving 42 is
	 * a difference of 1, so a request is sent.
	 */
	public static List<XW_area> getAreas(Context mContext, final Messenger msg) {
		RuntimeExceptionDao<XW_area, Integer> dao = XWDBHelper.getInstance(mContext).getDBDao(XW_area.class);
		List<XW_area> areas = dao.queryForAll();
		// 本地无数据或数据已超过一天时重新请求
		if (areas.size() == 0 || (areas.size() > 0 && CommonHelper.getDateAsInt() - areas.get(0).getDay() >= 1)) {
			requestAreas(mContext, msg);
		}
		return areas;
	}

	public static void requestAreas(final Context mContext, final Messenger msg) {
		Intent intent = new Intent(mContext, HttpService.class);
		intent.putExtra("url", ApiConfig.decodedTsUrl);
		intent.putExtra("msg", msg);
		intent.putExtra("parser", AreaTask.class);
		Map<String, String> map = ApiConfig.getActParams();
		map.put("op", "areas");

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
		Map<String, String> map = null;
		SerializableParams para = (SerializableParams) intent.getSerializableExtra("map");
		if (para != null){
            map = para.getParams();
        }

		if (TextUtils.isEmpty(url)) {
			resultCode = -1;
		} else {
			result = HttpUtils.post(url, map);

			// A reply of exactly "[]\n" is caught before JSON parsing, since it is not a JSON
			// object, and gives code 3. A null or empty body gives -1.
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
					int date = CommonHelper.getDateAsInt();
					JSONArray jarray = jsonObj.getJSONArray("data");
					RuntimeExceptionDao<XW_area, Integer> dao = XWDBHelper.getInstance(ctx).getDBDao(XW_area.class);
					List<XW_area> areas = dao.queryForAll();
					// All stored rows are deleted before the loop, so the table ends up holding
					// exactly this reply's rows. An empty data array leaves the table empty and
					// yields code 3.
					dao.delete(areas);
					for (int i = 0; i < jarray.length(); i++) {
						JSONObject jobj = jarray.getJSONObject(i);
						XW_area area = new XW_area();
						area.setDID(String.valueOf(jobj.getInt("id")));
						area.setName(jobj.getString("name"));
						area.setDay(date);

						data.add(area);
						dao.create(area);
					}

					if (data.size() > 0) {
						resultCode = 1;
					} else {
						resultCode = 3;
					}
				}
			}
		}

		ctx.sendResult(intent, resultCode, message, data);
	}

}
