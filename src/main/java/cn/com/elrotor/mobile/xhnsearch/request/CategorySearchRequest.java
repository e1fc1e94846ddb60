/*
 * Runs a keyword search, optionally limited to a category, through HttpService. startSearch packs
 * the URL, the reply Messenger, this parser class, the page and the query map into an Intent and
 * starts the service, which later calls parse with that Intent. parse performs the GET, records
 * the request time as an analytics event, turns each list entry into a news item, and hands a
 * state, message and list to service.sendResult.
 */
package cn.com.elrotor.mobile.xhnsearch.request;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.list.loader.NewsListLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategorySearchRequest implements ResponseParser {
    /**
     * Queues the search on HttpService. parse in this class parses the reply, which goes
     * back through the Messenger.
     */
    public static void startSearch(Context context, String category_id, String keyword, int page, Messenger msg) {
        Intent intent=new Intent(context, HttpService.class);
        intent.putExtra("url", ApiConfig.baseUrl + "/api/portal/search");
        intent.putExtra("msg", msg);
        intent.putExtra("parser", CategorySearchRequest.class);
        // Stored as an extra because parse reads it back to pick the result state.
        intent.putExtra("page", page);

        Map<String, String> params = ApiConfig.getQueryParams();
        params.put("keyword", keyword);
        if(!TextUtils.isEmpty(category_id))
            params.put("category_id",category_id);
        params.put("page", String.valueOf(page));

        SerializableParams sp = new SerializableParams();
        sp.setParams(params);
        intent.putExtra("map", sp);
        context.startService(intent);
    }

    @Override
    public void parse(HttpService service, Intent originalIntent) throws Exception {
        if (service == null) {
            LogUtil.logInfoAlias("无法找到网络服务！");
            throw new NullPointerException();
        }

        int resultstate = -1;
        List<Object> listData = new ArrayList<>();
        String msg = "抱歉，出错了...";

        String url = originalIntent.getStringExtra("url");
        int page = originalIntent.getIntExtra("page", 0);
        SerializableParams sp = (SerializableParams) originalIntent.getSerializableExtra("map");
        Map<String, String> params = null;
        if (sp != null) {
            params = sp.getParams();
            // Overwrites the page set by startSearch, so the request asks for the page after the
            // one passed in: page 0 is fetched as 1, page 2 as 3.
            params.put("page", String.valueOf((page + 1)));
        }
        if (!TextUtils.isEmpty(url)) {
            long startTime = System.currentTimeMillis();//调用函数开始的时间
            String json = HttpUtils.get(url, params);
            long stopTime = System.currentTimeMillis();//调用函数结束的时间
            long elapsedTime = stopTime - startTime;//调用耗费的时间（毫秒）
            Map<String, String> map = new HashMap<>();
            // Needs the map extra set by startSearch, because params stays null without it.
            map.put("key", params.get("keyword"));
            // Reports the elapsed milliseconds, tagged with the keyword, as the value of a Umeng
            // event.
            com.umeng.analytics.MobclickAgent.onEventValue(service, "homepage_search_responsetime", map, (int) elapsedTime);
            // A null or empty body keeps state -1 with the default message, while the literal
            // "[]\n" body counts as an empty result with state 3.
            if (!(json == null) && !"".equals(json) && !json.equals("[]\n")) {
                JSONObject jo = new JSONObject(json);
                int code = jo.getInt("code");
                // A code of 0 is the failure case: the server message replaces the default and the
                // state stays -1.
                if (code == 0) {
                    msg = jo.getString("msg");
                } else {
                    JSONObject dataObj = jo.getJSONObject("data");
                    JSONArray array = dataObj.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        listData.add(NewsListLoader.parseNewsList(obj, ""));
                    }
                    // Gives state 1 when items arrived, 2 when a page other than 0 came back
                    // empty, and 3 when page 0 returned nothing.
                    if (listData.size() != 0) {
                        resultstate = 1;
                    } else if (page != 0) {
                        resultstate = 2;
                    } else {
                        resultstate = 3;
                    }
                }
            } else if ("[]\n".equals(json)) {
                resultstate = 3;
            }
        }
        // Called on failure as well, so the Messenger side gets a reply unless an exception such
        // as a JSON error escapes first.
        service.sendResult(originalIntent, resultstate, msg, listData);


    }
}
