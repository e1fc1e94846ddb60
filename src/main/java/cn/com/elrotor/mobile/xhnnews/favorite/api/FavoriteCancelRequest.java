/*
 * Removes a news item from the local favorites table through HttpService. cancelFavorite starts
 * the service with api code 6 and this class as the parser, passing the news id, classid and zt.
 * parse deletes every row matching all three and reports the outcome through sendResult.
 */
package cn.com.elrotor.mobile.xhnnews.favorite.api;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.favorite.db.Shoucang;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteCancelRequest implements ResponseParser {
	/**
	 * zt is sent as a String and parse converts it with Integer.parseInt, so it must hold a
	 * decimal integer.
	 */
	public static void cancelFavorite(Context context, String oauth_token,
			String id, String classId, String zt, Messenger msg) {
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 6);
		intent.putExtra("msg", msg);
		intent.putExtra("parser", FavoriteCancelRequest.class);
		intent.putExtra("oauth_token", oauth_token);
		intent.putExtra("id", id);
		intent.putExtra("classid", classId);
		intent.putExtra("zt", zt);
		context.startService(intent);
	}


	@SuppressWarnings("unchecked")
	@Override
	public void parse(HttpService context, Intent intent) throws Exception {
		String logMsg;
		int resultType = 1;
		if (context == null) {
			LogUtil.logInfoAlias("无法找到网络服务！");
			throw new NullPointerException();
		}
		String id = intent.getStringExtra("id");
		String classId = intent.getStringExtra("classid");
		int zt = Integer.parseInt(intent.getStringExtra("zt"));

		RuntimeExceptionDao shoucangDao = NewsDBHelper.getInstance(context)
				.getDBDao(Shoucang.class);
		Map map = new HashMap();

		// This is the same three-field key FavoriteAddRequest.parse uses to find an existing row,
		// so a row saved there is found here.
		map.put("newsID", id);
		map.put("classId", classId);
		map.put("zt", zt);
		List<Shoucang> ShoucangList = shoucangDao.queryForFieldValues(map);
		if (ShoucangList != null && ShoucangList.size() > 0) {
			// Success only when every matching row is deleted.
			if (shoucangDao.delete(ShoucangList) == ShoucangList.size()) {
				logMsg = "取消收藏";
			}else{
				logMsg = "取消收藏失败！";
				resultType = -1;
			}
		} else {
			// Finding no matching row still gives result type 1, since the item is already not a
			// favorite.
			logMsg = "已取消";
		}
		context.sendResult(intent, resultType, logMsg, null);
	}
}
