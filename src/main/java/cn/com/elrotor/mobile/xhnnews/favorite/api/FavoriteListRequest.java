/*
 * Serves one page of locally saved favorites through HttpService. getFavoriteList starts the
 * service with api code 7 and this class as the parser. parse loads every Shoucang row ordered by
 * id descending, slices out the requested page in memory, and hands it to sendResult with a status
 * code.
 */
package cn.com.elrotor.mobile.xhnnews.favorite.api;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.favorite.db.Shoucang;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

public class FavoriteListRequest implements ResponseParser {


	public static void getFavoriteList(Context context, String oauth_token, int limit, int page,
									   Messenger msg) {
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 7);
		intent.putExtra("msg", msg);
		intent.putExtra("parser", FavoriteListRequest.class);
		intent.putExtra("oauth_token", oauth_token);
		intent.putExtra("limit", limit);
		intent.putExtra("page", page);
		context.startService(intent);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void parse(HttpService context, Intent intent) throws Exception {
		// sendResult receives this default message for codes 1 and 2; only the empty case replaces
		// it.
		String logMsg ="抱歉，出错了...";
		int resultType = 0;
		if(context == null){
			LogUtil.logInfoAlias("无法找到网络服务！");
			throw new NullPointerException();
		}
		int limit = intent.getIntExtra("limit", ApiConfig.pageSize);// 每页显示新闻的条数
		int page = intent.getIntExtra("page", 0);// 当前第几页。

		RuntimeExceptionDao shoucangDao = NewsDBHelper.getInstance(context).getDBDao(Shoucang.class);
		List<Shoucang> ShoucangList = shoucangDao.queryBuilder().orderBy("id", false).query();
		// Code 3 means the table holds no favorites at all.
		if (ShoucangList == null ||ShoucangList != null&&ShoucangList.size()==0) {
			resultType = 3;
			logMsg = "没有收藏新闻，快去收藏一些吧！";
		}else {
			
			// page is zero-based, so page 2 with limit 10 starts at row 20. If that start is at or
			// past the end, code 2 is returned and the full, unsliced list is passed on.
			if(ShoucangList.size()<=page*limit){
				resultType = 2;
			}else{
				resultType = 1;
				// The end index is capped at the list size. With 25 rows, limit 10 and page 2,
				// this gives subList(20, 25), which is five rows.
				ShoucangList = ShoucangList.subList(page*limit, ShoucangList.size()<(page+1)*limit? ShoucangList.size():(page+1)*limit);
			}
		}

		context.sendResult(intent, resultType, logMsg, ShoucangList);
	}
}
