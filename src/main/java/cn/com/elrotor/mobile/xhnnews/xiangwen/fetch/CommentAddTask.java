/*
 * Sends a new comment by starting HttpService with a POST of op=addcmt. The POST carries the
 * target id, the isNews flag, the content, and the user's uid, name, location, device id and two
 * index values from AppPrefs. The reply goes to ServiceRequestHandler rather than to a parser in
 * this class.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.fetch;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ServiceRequestHandler;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;

import java.util.Map;

/**
 * 本类提供发表评论数据的方法。
 */
public class CommentAddTask {

	public static void submitComment(final Context mContext, final String id, final String isNews, final String content, final Messenger msg) {

		Intent intent = new Intent(mContext, HttpService.class);
		intent.putExtra("url", ApiConfig.decodedTsUrl);
		intent.putExtra("msg", msg);
		intent.putExtra("parser", ServiceRequestHandler.class);
		Map<String, String> map = ApiConfig.getActParams();
		map.put("op", "addcmt");
		map.put("id", id);
		map.put("isNews", isNews);
        map.put("uid", AppPrefs.getString(mContext, "uid"));
        map.put("device_id",CommonHelper.getDeviceId());
        map.put("name", AppPrefs.getString(mContext, "username"));
        map.put("location", AppPrefs.getLocation(mContext));
        map.put("content", content);
        // getIndexes must return at least two entries: element 0 is sent as yindex and element 1
        // as xindex.
        String[] indexes = AppPrefs.getIndexes(mContext);
        map.put("yindex", indexes[0]);
        map.put("xindex", indexes[1]);

		SerializableParams para = new SerializableParams();
		para.setParams(map);

        intent.putExtra("map", para);

		mContext.startService(intent);
	}

}
