/*
 * Keeps the side-menu list in the local database in step with the server. fetchLeftList returns
 * the stored rows at once and starts HttpService with this class as parser. parse then posts the
 * request, rewrites the stored rows position by position through syncItem, deletes surplus rows
 * and sends the grouped new list through service.sendResult. groupLeftList splits a list into a
 * pinned group and a rest group and is used on both paths.
 */
package cn.com.elrotor.loginutil.request.api;

import static cn.com.elrotor.loginutil.constants.ApiConstants.ACTION_LEFT_LIST;
import static cn.com.elrotor.loginutil.constants.ApiConstants.API_CODE_LEFT_LIST;
import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_ACTION;
import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_API;
import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_MSG;
import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_PARSER;
import static cn.com.elrotor.loginutil.constants.ApiConstants.KEY_URL;
import static cn.com.elrotor.loginutil.constants.ApiConstants.PARSER_LEFT_LIST;
import static cn.com.elrotor.loginutil.constants.ApiConstants.URL_LEFT_LIST;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.loginutil.db.DatabaseHelper;
import cn.com.elrotor.loginutil.db.LeftMenuItem;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeftListLoader implements ResponseParser {

	/**
	 * 获取申请列表
	 */
	public static List<List<LeftMenuItem>> fetchLeftList(Context context,
			Messenger msg) {
		List<LeftMenuItem> entities;

		// 1.从数据库取数据
		RuntimeExceptionDao<LeftMenuItem, Integer> menuDao = DatabaseHelper
				.getInstance(context).getCachedDao(LeftMenuItem.class);
		if (menuDao != null) {
			// The stored rows are read before the refresh starts, and they, not the server data,
			// are what this method returns grouped; the refreshed list arrives later from parse.
			entities = menuDao.queryForAll();
			Intent intent = new Intent(context, HttpService.class);
			// add api param
			intent.putExtra(KEY_API, API_CODE_LEFT_LIST);

			// add the url parameter
			intent.putExtra(KEY_URL, URL_LEFT_LIST);
			// add the messenger
			intent.putExtra(KEY_MSG, msg);
			// add request parser
			intent.putExtra(KEY_PARSER, PARSER_LEFT_LIST);

			// add params
			Map<String, String> params = ApiConfig.getQueryParams();
			// the api
			params.put(KEY_ACTION, ACTION_LEFT_LIST);
			SerializableParams valueMap = new SerializableParams();
			valueMap.setParams(params);
			intent.putExtra("map", valueMap);

			// run the service
			context.startService(intent);
		} else {
			// Without a DAO no refresh is started and the grouped result is null.
			entities = null;
		}

		// 格式化处理成两组：type中置顶的list和其他的list
		return groupLeftList(entities);
	}

	/**
	 * Null input gives null. Otherwise the result always holds two lists, pinned items first, each
	 * keeping input order; for example, isTop values true, false, true on items a, b, c give [[a,
	 * c], [b]].
	 */
	public static List<List<LeftMenuItem>> groupLeftList(
			List<LeftMenuItem> entities) {
		List<List<LeftMenuItem>> res;
		List<LeftMenuItem> topList=new ArrayList();
		List<LeftMenuItem> bottomList=new ArrayList<LeftMenuItem>();
		// 格式化处理成两组：type中置顶的list和其他的list
		if (entities != null) {
			res = new ArrayList<List<LeftMenuItem>>();
			LeftMenuItem menuItem;
			for(int i=0;i<entities.size();i++){
				menuItem=entities.get(i);
				if(menuItem.isTop()){
					topList.add(menuItem);
				}else{
					bottomList.add(menuItem);
				}
			}
			res.add(topList);
			res.add(bottomList);
		} else {
			res=null;
		}
		return res;
	}

	@Override
	public void parse(HttpService service, Intent aIntent) throws Exception {
		if (service == null) {
			LogUtil.logInfoAlias("无法找到网络服务！");
			throw new NullPointerException();
		}
		int code = -1;
		String msg = "抱歉，出错了...";
		String jsonStr = "";
		JSONObject jObj;
		String url = null;
		Map<String, String> params = null;
		List<LeftMenuItem> dataList=new ArrayList<LeftMenuItem>();

		// get basic attributes
		url = aIntent.getStringExtra(KEY_URL);
		SerializableParams reqParams = ((SerializableParams) aIntent
				.getSerializableExtra("map"));
		// check not null
		if (reqParams != null) {
			params = reqParams.getParams();
		}
		// call
		if (!TextUtils.isEmpty(url)) {
			jsonStr = HttpUtils.post(url, params);
			// check for null
			if (jsonStr == null || "".equals(jsonStr) || jsonStr.equals("[]\n")) {
				// A missing or empty body leaves code -1, and a body of exactly [] followed by a
				// newline gives code 3; in both cases dataList stays empty.
				if ("[]\n".equals(jsonStr)) {
					code = 3;
				}
			} else {
				// check response code
				jObj = new JSONObject(jsonStr);
				msg = jObj.getString("message");
				// A non-zero statecode leads into the sync; a statecode of 0 keeps code -1 with
				// the server's message and sends two empty groups.
				if (jObj.getInt("statecode") != 0) {
					// check for the results
					boolean dataUpdate=false;
					//1.查询数据库
					RuntimeExceptionDao<LeftMenuItem, Integer> menuDao = DatabaseHelper
							.getInstance(service).getCachedDao(LeftMenuItem.class);
					List<LeftMenuItem> entities = menuDao.queryForAll();
					//2.更新数据
					JSONArray data =jObj.getJSONArray("data");
					// Each entry is compared with the stored row at the same index, and |= keeps
					// the flag true once any write has happened. Items are always built with
					// topFlag false.
					for (int i=0;i<data.length();i++) {
						dataUpdate |= syncItem(data.getJSONObject(i),false,entities,dataList,i,menuDao);
					}
					// Stored rows past the new count are removed; for example, 5 stored rows and 3
					// server items delete the rows at indices 3 and 4 and force code 1.
					if (entities.size() > dataList.size()) {
						menuDao.delete(entities.subList(dataList.size(), entities.size()));
						dataUpdate=true;
					}
					// Code 1 means the stored list changed; code 0 means the server data matched
					// it.
					if (dataUpdate) {
						code = 1;
					} else {
						code = 0;
					}
				}

			}
		}

		// send result
		service.sendResult(aIntent, code, msg, groupLeftList(dataList));
	}

	/**
	 * Builds one item from the keys Name, type, Logo, Url and desc; a missing key throws
	 * JSONException out of parse before any result is sent. If a stored row exists at this
	 * position and differs, the item takes that row's id and updates it; if no row exists, the
	 * item is inserted. Either way it joins newList, so newList follows the server order.
	 */
	private boolean syncItem(JSONObject arrObj,boolean topFlag,List<LeftMenuItem> oldList,List<LeftMenuItem> newList,
			int position,RuntimeExceptionDao<LeftMenuItem, Integer> menuDao) throws JSONException {
		boolean dataUpdate=false;
		if (arrObj != null) {
			LeftMenuItem menuItem = new LeftMenuItem();
			menuItem.setName(arrObj.getString("Name"));
			menuItem.setType(arrObj.getInt("type"));
			menuItem.setIcon(arrObj.getString("Logo"));
			menuItem.setUrl(arrObj.getString("Url"));
			menuItem.setDesc(arrObj.getString("desc"));
			if(topFlag){
				menuItem.setTop(true);
			}else{
				menuItem.setTop(false);
			}
			if (menuItem != null) {
				// 没有上面的直接写入数据库，有上面的先对比
				if (oldList.size() > position) {
					LeftMenuItem oldItem = oldList.get(position);
					if (!oldItem.isContentEqual(menuItem)) {
						menuItem.setId(oldItem.getId());
						menuDao.update(menuItem);
						dataUpdate = true;
					}
				} else {
					menuDao.create(menuItem);
					dataUpdate = true;
				}
				newList.add(menuItem);
			}
		}
		return dataUpdate;
	}
}
