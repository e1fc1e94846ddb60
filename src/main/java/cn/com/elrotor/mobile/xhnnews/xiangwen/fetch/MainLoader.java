/*
 * Keeps the front-page XW_main list cached and refreshed from the server. fetchMain returns every
 * cached row at once and starts HttpService with the url, the caller's Messenger, this class as
 * parser and an "index" request. parse posts the params taken from its intent and walks the
 * data.two array through saveMainItem, which writes each item to the cached row at the same index.
 * It then trims leftover rows and sends one result through service.sendResult.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.fetch;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_main;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainLoader implements ResponseParser {
	public static List<XW_main> fetchMain(Context context,
			Messenger msg) {
		List<XW_main> items = null;
			// No paging here: the whole table, possibly empty, is returned before any network
			// reply arrives.
			items = XWDBHelper.getInstance(context)
					.getDBDao(XW_main.class).queryForAll();
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("url", ApiConfig.decodedTsUrl);
		intent.putExtra("msg", msg);
		intent.putExtra("parser", MainLoader.class);
		Map<String, String> actParams = ApiConfig.getActParams();
		actParams.put("op", "index");
		SerializableParams param = new SerializableParams();
		param.setParams(actParams);
		intent.putExtra("map", param);
		context.startService(intent);
		return items;
	}

	@Override
	public void parse(HttpService service, Intent intent) throws Exception {
		if (service == null) {
			LogUtil.logError("无法找到网络服务！");
			throw new NullPointerException();
		}

		String responseStr = null;
		List<XW_main> list = new ArrayList<XW_main>();
		
		// Stays -1 for an empty url, a null or empty response, or statecode 0.
		int resultCode = -1;
		String msg = "抱歉，出错了...";
		String url = intent.getStringExtra("url");
		Map<String, String> params = null;
		SerializableParams sParam = (SerializableParams) intent.getSerializableExtra("map");
		if(sParam!=null){
			params = sParam.getParams();
		}
		
		if (!TextUtils.isEmpty(url)) {
			responseStr = HttpUtils.post(url,params);
			if (responseStr != null && !"".equals(responseStr)
					&& !responseStr.equals("[]\n")) {
				JSONObject jsonObject = new JSONObject(responseStr);
				msg = jsonObject.getString("message");
				int statecode = jsonObject.getInt("statecode");
				if (statecode != 0) {
					JSONObject dataObj = jsonObject.getJSONObject("data");
					RuntimeExceptionDao<XW_main, Integer> dao = XWDBHelper
							.getInstance(service).getDBDao(XW_main.class);
					List<XW_main> tmp = dao.queryForAll();
					
					JSONArray jsonArray = dataObj.getJSONArray("two");
					boolean changeFlag = false;
					for(int i = 0; i< jsonArray.length(); i++){
						JSONObject object = jsonArray.getJSONObject(i);
						// The loop index is the cache position, so item i is compared with cached
						// row i; |= keeps the flag set once any item changed.
						changeFlag |= saveMainItem(object, tmp, list, i, dao);
					}
					// Drop cached rows beyond the fetched items
					if (tmp.size() > list.size()) {
						dao.delete(tmp.subList(list.size(),
								tmp.size()));
						changeFlag = true;
					}
					// 1 means the cache was changed, 0 means it already matched the server.
					if (changeFlag) {
						resultCode = 1;
					} else {
						resultCode = 0;
					}
				}

			} else if ("[]\n".equals(responseStr)) {
				resultCode = 3;
			}
		}

		// Unlike the paged loaders, a single result is sent here, unless an exception left parse
		// first.
		service.sendResult(intent, resultCode, msg, list);
	}

	// Parses one item, stores it at the given cache position and reports whether the cache changed
	private boolean saveMainItem(JSONObject object, List<XW_main> tmp, List<XW_main> list
			, int index, RuntimeExceptionDao<XW_main, Integer> dao) throws JSONException{
		boolean changed = false;
		if (object != null) {
			XW_main orig = new XW_main();
			orig.setDID(object.getInt("id"));
			orig.setIsNews(object.getInt("isNews"));
			orig.setTitle(object.getString("title"));
			orig.setTime(object.getLong("time"));
			orig.setFormat_time(object.getString("format_time"));
			orig.setViews(object.getString("views"));
			orig.setCat_name(object.getString("cat_name"));
			orig.setIsAtlas(object.getInt("IsAtlas"));
			orig.setLocation(object.getString("location"));
			orig.setZan(object.getInt("zan"));
			orig.setPushTitle(object.getString("pushTitle"));
			// Image urls are joined with commas; no images give an empty string.
			JSONArray picArray = object.getJSONArray("imgs");
			String imgs = "";
			for (int j = 0; j < picArray.length(); j++) {
				imgs += picArray.getJSONObject(j).getString("url");
				if (j < picArray.length() - 1) {
					imgs += ",";
				}
			}
			orig.setImgs(imgs);
			if (orig != null) {
				// A differing cached row lends its id so update overwrites it; past the end of the
				// cache the item is created. list gets the item either way.
				if (tmp.size() > index) {
					XW_main cached = tmp.get(index);
					if (!cached.equals(orig)) {
						orig.setId(cached.getId());
						dao.update(orig);
						changed = true;
					}
				} else {
					dao.create(orig);
					changed = true;
				}
				list.add(orig);
			}
		}
		return changed;
	}
}
