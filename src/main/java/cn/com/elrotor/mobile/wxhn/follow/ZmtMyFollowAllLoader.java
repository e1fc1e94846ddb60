/*
 * Keeps a local table of the full follow list in step with the server. queryMyFollowAll hands back
 * the cached rows at once and starts HttpService with the url, parser key, Messenger and a
 * parameter map. parse reads the same url and map extras, posts, rewrites the table row by row
 * against the reply and returns the list with a status code through sendResult. bumpSort lifts one
 * row above the current highest sort.
 */
package cn.com.elrotor.mobile.wxhn.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.wxhn.api.WxhnApiConstants;
import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_my_follow_all;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZmtMyFollowAllLoader implements ResponseParser {
	
	/**
	 * Returns the cached rows at once, highest sort first, and starts an HttpService request whose
	 * reply reaches msg through parse. Returns null if the query throws SQLException.
	 */
	public static List<ZMT_my_follow_all> queryMyFollowAll(Context context, Messenger msg) {

		RuntimeExceptionDao<ZMT_my_follow_all, Integer> dao = DBHelper.getHelper(context).getDBDao(ZMT_my_follow_all.class);
		
		List<ZMT_my_follow_all> zmt = null;
		try {
			zmt = dao.queryBuilder().orderBy("sort", false).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		Intent i = new Intent(context, HttpService.class);
		i.putExtra("api", 55);
		i.putExtra("url", WxhnApiConstants.MY_FOLLOW_ALL_URL);
		i.putExtra("msg", msg);
		i.putExtra("parser", WxhnApiConstants.MY_FOLLOW_ALL_PARSER);
		Map<String, String> params = ApiConfig.getQueryParams();
		params.put("action", "get_weixin_list");
		params.put("oauth_token", AppPrefs.getString(context, "oauth_token"));
		SerializableParams data = new SerializableParams();
		data.setParams(params);
		i.putExtra("map", data);
		context.startService(i);		
		
		return zmt;
	}
	
	
	/**
	 * Does nothing for a null or empty id or when no row has that ZMTID, and changes only the
	 * first match. The new sort is the old one plus the highest sort plus one. For example, with
	 * sorts 5 and 3, bumping the row at 3 gives 3+5+1=9, so it leads the descending order.
	 */
	public static void bumpSort(Context context, String zmt_id) { 
		
		if(!TextUtils.isEmpty(zmt_id)) {

			RuntimeExceptionDao<ZMT_my_follow_all, Integer> dao = DBHelper.getHelper(context).getDBDao(ZMT_my_follow_all.class);
			
			List<ZMT_my_follow_all> zmts = dao.queryForEq("ZMTID", zmt_id);
			
			if(zmts!=null && zmts.size()>0) {
				ZMT_my_follow_all zmt = zmts.get(0);
				
				int max_sort = 1;
				try {
					// The list can't be empty because the matched row is in the table. If the
					// query throws SQLException, max_sort stays 1 and the row rises by only one.
					max_sort += dao.queryBuilder().orderBy("sort", false).query().get(0).getSort();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				zmt.setSort(zmt.getSort()+max_sort);
				dao.update(zmt);
			}
		}
	}
	
	
	/**
	 * A null service is logged and thrown as NullPointerException, so no result is sent. An empty
	 * url skips the post and sends -1 with the default message and an empty list.
	 */
	@Override
	public void parse(HttpService http_service, Intent it)
			throws Exception {
		String resp = "";
		int statuscode = -1;
		String message = "抱歉，出错了...";
		List<ZMT_my_follow_all> list = new ArrayList<ZMT_my_follow_all>();

		if (http_service == null) {
			LogUtil.logInfoAlias("无法找到网络服务！");
			throw new NullPointerException();
		} else {
			String url = it.getStringExtra("url");
			SerializableParams data = (SerializableParams) it
					.getSerializableExtra("map");
			Map<String, String> map = null;
			if (data != null) {
				map = data.getParams();
			}
			if (!TextUtils.isEmpty(url)) {
				resp = HttpUtils.post(url, map);
				// A null or empty body gives -1 and a body of exactly "[]\n" gives 3, both with an
				// empty list.
				if (resp == null || "".equals(resp)||resp.equals("[]\n")) {
					if("[]\n".equals(resp)){
						statuscode = 3;
					}else{
						statuscode = -1;
					}
					message = "抱歉，出错了...";
				}else {
					// Without message or statecode, JSONException leaves parse before any result
					// is sent.
					JSONObject jo = new JSONObject(resp);
					message = jo.getString("message");

					if (jo.getInt("statecode") == 0) {
						statuscode = -1;
					}else {
						JSONArray jsons = jo
								.getJSONArray("data");
						RuntimeExceptionDao<ZMT_my_follow_all, Integer> dao = DBHelper.getHelper(http_service).getDBDao(ZMT_my_follow_all.class);
						
						// Matching is by position: reply item i is compared with the i-th row from
						// queryForAll, using ZMT_my_follow.equals.
						List<ZMT_my_follow_all> old = dao.queryForAll();
						ZMT_my_follow_all zmt_jo;
						boolean needUpdate = false;
						for (int i=0; i<jsons.length(); i++) {
							JSONObject j = jsons.getJSONObject(i);
							zmt_jo = new ZMT_my_follow_all();
							zmt_jo.setZMTID(j.getString("ID"));
							zmt_jo.setTitle(j.getString("title"));
							if(old.size() > i) {
								ZMT_my_follow_all  tmp = old.get(i); 
								
								// Only ID and title come from the reply, so a changed row keeps
								// its cached ID and sort.
								if (!tmp.equals(zmt_jo)) {
									zmt_jo.setID(tmp.getID());
									zmt_jo.setSort(tmp.getSort());
									dao.update(zmt_jo);
									needUpdate = true;
								}
							} else {
								dao.create(zmt_jo);
								needUpdate = true;
							}
							list.add(zmt_jo);
						}
						
						// For example, 8 cached rows and 5 received deletes cached rows 5 to 7.
						if(old.size() > list.size()) {
							dao.delete(old.subList(list.size(), old.size()));
							needUpdate = true;
						}

						// The status is 1 when any create, update or delete ran and 0 when none
						// did.
						if(needUpdate) 
							statuscode = 1;	
						else
							statuscode = 0;		
					}
				}
			}
			http_service.sendResult(it, statuscode, message, list);
		}
	}

}
