/*
 * Sets or clears the favourite state of an article. It puts API id 52, the store URL, the reply
 * Messenger, the store parser key and the form parameters into an Intent and starts HttpService.
 * The response is handled by the parser named by WxhnApiConstants.STORE_PARSER.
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

public class StoreRequest {
    /**
     * 收藏/取消收藏
     */
    public static void setStoreState(Context context, String wid, String state, Messenger messenger) {
        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("api", 52);
        intent.putExtra("url", WxhnApiConstants.STORE_URL);
        intent.putExtra("msg", messenger);
        intent.putExtra("parser", WxhnApiConstants.STORE_PARSER);
        // The action is set_weixin_store, the article is sent as "id", the state string is passed
        // on unchanged, and the saved oauth_token is added.
        Map<String, String> map = ApiConfig.getQueryParams();
        map.put("action", "set_weixin_store");
        map.put("id", wid);
        map.put("state", state);
        map.put("oauth_token", AppPrefs.getString(context, "oauth_token"));
        SerializableParams serializableParams = new SerializableParams();
        serializableParams.setParams(map);
        intent.putExtra("map", serializableParams);
        context.startService(intent);
    }

}
