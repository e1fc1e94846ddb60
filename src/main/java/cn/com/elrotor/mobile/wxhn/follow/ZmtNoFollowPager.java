/*
 * Pages through a second cached item list in the same way as ZmtMyFollowPager, but with its own
 * table, URL, action and parser key. queryNoFollowPage returns a cached slice and starts the
 * request. parse posts it, builds ZMT_no_follow rows, sends later pages before syncing and writes
 * the page into the cache from offset page*size. One difference in the sync: a page that starts
 * past the cache end is still written, appended after the last cached row.
 */
package cn.com.elrotor.mobile.wxhn.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.wxhn.api.WxhnApiConstants;
import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_no_follow;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZmtNoFollowPager implements ResponseParser {
	
	/**
	 * The cache is read only for page 0 or when offline. For example, offline with size 20, page 0
	 * and 5 rows returns those 5, and page 1 returns an empty list. The request starts in every
	 * case, carrying msg.
	 */
	public static List<ZMT_no_follow> queryNoFollowPage(Context context, int size, int page, Messenger msg) {
		RuntimeExceptionDao<ZMT_no_follow, Integer> dao = DBHelper.getHelper(context).getDBDao(ZMT_no_follow.class);
		
		List<ZMT_no_follow> zmt = null;
		if(CommonHelper.isNetworkAvailable(context) && page!=0)
			zmt = null;
		else
			zmt = dao.queryForAll();			
		List<ZMT_no_follow> subZmt;
		if(zmt==null || zmt.size()<=page*size) {
			subZmt = new ArrayList<ZMT_no_follow>();
		} else {
			subZmt = zmt.subList(page*size, (page+1)*size>zmt.size()?zmt.size():(page+1)*size) ;
		}
		
		Intent i = new Intent(context, HttpService.class);
		i.putExtra("api", 51);
		i.putExtra("url", WxhnApiConstants.NO_FOLLOW_URL);
		i.putExtra("msg", msg);
		i.putExtra("parser", WxhnApiConstants.NO_FOLLOW_PARSER);
		Map<String, String> params = ApiConfig.getQueryParams();
		params.put("action", "get_weixin_gzh");
		params.put("page", String.valueOf(page));
		params.put("size", String.valueOf(size));
		params.put("oauth_token", AppPrefs.getString(context, "oauth_token"));
		SerializableParams data = new SerializableParams();
		data.setParams(params);
		i.putExtra("map", data);
		context.startService(i);		
		
		return subZmt;
	}
	
	@Override
	public void parse(HttpService http_service, Intent it)
			throws Exception {
		String resp = "";
		int statuscode = -1;
		String message = "抱歉，出错了...";
		List<ZMT_no_follow> list = new ArrayList<ZMT_no_follow>();

		if (http_service == null) {
			LogUtil.logInfoAlias("无法找到网络服务！");
			throw new NullPointerException();
		} else {
			String url = it.getStringExtra("url");
			SerializableParams data = (SerializableParams) it
					.getSerializableExtra("map");
			Map<String, String> map = null;
			int page = 0, size=10;
			boolean resultSent = false;
			if (data != null) {
				map = data.getParams();
				// Both values must be integer strings, or parseInt throws NumberFormatException.
				// Without a map extra, the defaults of 0 and 10 stand.
				page = Integer.parseInt(map.get("page"));
				size = Integer.parseInt(map.get("size"));
			}
			if (!TextUtils.isEmpty(url)) {
				resp = HttpUtils.post(url, map);
				if (resp == null || "".equals(resp)||resp.equals("[]\n")) {
					if("[]\n".equals(resp)){
						statuscode = 3;
					}else{
						statuscode = -1;
					}
					message = "抱歉，出错了...";
				}else {
					JSONObject jo = new JSONObject(resp);
					message = jo.getString("message");

					if (jo.getInt("statecode") == 0) {
						statuscode = -1;
					}else {
						RuntimeExceptionDao<ZMT_no_follow, Integer> dao = DBHelper.getHelper(http_service).getDBDao(ZMT_no_follow.class);
						// The reply must hold data.value as an array, or JSONException ends parse.
						JSONArray jsons = jo.getJSONObject("data").getJSONArray("value");
						ZMT_no_follow zmt;
						
						boolean laterPage = page>0;
						boolean updated = false;
						
						List<ZMT_no_follow> old = dao.queryForAll();

						for (int i = 0; i < jsons.length(); i++) {
							zmt = parseNoFollow(jsons.getJSONObject(i));
							if (zmt != null)
								list.add(zmt);
						}

						// pages after the first are delivered before the local cache is synced
						if(laterPage) {
							// A later page reaches the caller here, 2 if empty and 1 otherwise,
							// while the writes below still run.
							http_service.sendResult(it, list.size()==0?2:1, message, list);
							resultSent = true;
						}

						for (int i = 0; i < jsons.length(); i++) {
							zmt = list.get(i);
							
							// Nothing here skips pages past the cache end. With 5 cached rows,
							// page 1 and size 10, every index is at or past the end, so all ten
							// items are created.
							if(old.size() <= i+size*page) {
								dao.create(zmt);								
							} else if(!old.get(i+size*page).equals(zmt)) {
								zmt.setID(old.get(i+size*page).getID());
								dao.update(zmt);								
							} else
								continue;
							updated = true;
						}
						
						// For example, page 1, size 10, 4 items and 20 cached rows deletes cached
						// rows 14 to 19.
						if(old.size()>jsons.length()+size*page && jsons.length()<size) {
							dao.delete(old.subList(jsons.length()+size*page, old.size()));
							updated = true;
						}

						// old.size() is the count from before the loop, so a page that started
						// past the cache still gets 2 here even though its rows were just created.
						if (jsons.length()==0 || old.size()<size*page) {
							if(page==0)
								statuscode = 3;
							else
								statuscode = 2;
						} else {
							if (updated || page>0) {
								if(page>0)
									message = "新闻有更新！";
								statuscode = 1;	
							} else
								statuscode = 0;		
						}						
					}
				}
			}
			// Page 0 and each failure path send here; later pages with a parsed reply were sent
			// above.
			if (!resultSent)
				http_service.sendResult(it, statuscode, message, list);
		}		
	}

	/**
	 * ID, title, picurl, content and cnt must all be present, or JSONException ends parse.
	 */
	private ZMT_no_follow parseNoFollow(JSONObject jo) throws JSONException {
		ZMT_no_follow zmt = null;
		if (jo != null) {
			zmt = new ZMT_no_follow();
			zmt.setZMT_ID(jo.getString("ID"));
			zmt.setTitle(jo.getString("title"));
			zmt.setPicurl(jo.getString("picurl"));
			zmt.setContent(jo.getString("content"));
			zmt.setCnt(jo.getString("cnt"));			
		}
		return zmt;
	}

}
