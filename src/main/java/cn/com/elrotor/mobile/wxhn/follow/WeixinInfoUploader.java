/*
 * Sends the set_weixin_info action to WEIXIN_INFO_URL by starting HttpService with api code 54,
 * WEIXIN_INFO_PARSER and the caller's Messenger. The parameters are ApiConfig's common query map
 * plus the given fields and the stored oauth_token, and they travel as a SerializableParams extra
 * named "map".
 */
package cn.com.elrotor.mobile.wxhn.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.wxhn.api.WxhnApiConstants;

import java.util.Map;

public class WeixinInfoUploader {
	public static void uploadWeixinInfo(Context context, String title, String abscontent,
										String user, String url, String img, String id, Messenger msg){

		Intent it = new Intent(context, HttpService.class);
		it.putExtra("api", 54);
		it.putExtra("url", WxhnApiConstants.WEIXIN_INFO_URL);
		it.putExtra("msg", msg);
		it.putExtra("parser", WxhnApiConstants.WEIXIN_INFO_PARSER);

		Map<String, String> map = ApiConfig.getQueryParams();
		map.put("action", "set_weixin_info");
		map.put("title",title);
		map.put("abscontent",abscontent);
		map.put("user", user);
		map.put("url",url);
		map.put("img",img);
		map.put("id",id);

		map.put("oauth_token", AppPrefs.getString(context, "oauth_token"));
		SerializableParams params = new SerializableParams();
		params.setParams(map);

		it.putExtra("map", params);
		// Returns as soon as the service is started; any reply reaches the caller later through
		// the Messenger.
		context.startService(it);
	}
}
