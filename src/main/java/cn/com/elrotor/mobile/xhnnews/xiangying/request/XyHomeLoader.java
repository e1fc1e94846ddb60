/*
 * Serves the home screen from one cached XY_home row and refreshes it over the network. loadHome
 * returns the cached row at once and starts HttpService with an intent carrying the url, the reply
 * Messenger, this class as parser and the query map. parse reads back the "url" and "map" extras,
 * posts the request, stores the reply as the one cached row and reports through sendResult.
 * toItems and toHeads turn the row's stored JSON strings into display objects.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.request;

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
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_home;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_home_head;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_home_item;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页数据加载器
 */
public class XyHomeLoader implements ResponseParser {

    /**
     * 获取首页：先返回本地缓存，同时发起网络请求
     */
    public static XY_home loadHome(Context context, Messenger msg) {
        List<XY_home> queryHomes;
        // The cache is read before the request starts, so the caller gets whatever the last parse
        // stored. Only the first row is ever used.
        queryHomes = NewsDBHelper.getInstance(context).getDBDao(XY_home.class).queryForAll();
        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("url", ApiConfig.pushUrl);
        intent.putExtra("msg", msg);
        intent.putExtra("parser", XyHomeLoader.class);
        Map<String, String> params = ApiConfig.getQueryParams();
        params.put("action", "get_xiangyin_main");
        SerializableParams sp = new SerializableParams();
        sp.setParams(params);
        intent.putExtra("map", sp);
        context.startService(intent);

        // Returns null when nothing is cached yet; the network result arrives separately through
        // the Messenger.
        return queryHomes != null && queryHomes.size() > 0 ? queryHomes.get(0) : null;
    }

    /**
     * Parses the row's data string as a JSON array in which each object needs ID, Title, PicUrl,
     * absContent, Url and integer type and channel. The catch is outside the loop, so a bad entry
     * at index 3 still returns the first three items.
     */
    public static List<XY_home_item> toItems(XY_home xy_home) {
        List<XY_home_item> items = new ArrayList<XY_home_item>();

        JSONArray arr = null;
        try {
            arr = new JSONArray(xy_home.getData());
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                XY_home_item item = new XY_home_item();
                item.setRealID(obj.getString("ID"));
                item.setTitle(obj.getString("Title"));
                item.setPicUrl(obj.getString("PicUrl"));
                item.setAbsContent(obj.getString("absContent"));
                item.setUrl(obj.getString("Url"));
                item.setType(obj.getInt("type"));
                // channel arrives as a number and is stored as its decimal string, e.g. 5 becomes
                // "5".
                item.setChannel(String.valueOf(obj.getInt("channel")));
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Same scheme as toItems but over the arr string, with IsNews, DID and ClassCn in place of Url
     * and type. A parse error likewise keeps the heads read before it.
     */
    public static List<XY_home_head> toHeads(XY_home xy_home) {
        List<XY_home_head> items = new ArrayList<XY_home_head>();

        JSONArray arr = null;
        try {
            arr = new JSONArray(xy_home.getArr());
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                XY_home_head head = new XY_home_head();
                head.setID(obj.getString("ID"));
                head.setTitle(obj.getString("Title"));
                head.setPicUrl(obj.getString("PicUrl"));
                head.setAbsContent(obj.getString("absContent"));
                head.setIsNews(obj.getInt("IsNews"));
                head.setChannel(String.valueOf(obj.getInt("channel")));
                head.setDID(obj.getString("DID"));
                head.setClassCn(obj.getString("ClassCn"));
                items.add(head);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    @Override
    public void parse(HttpService httpService, Intent intent) throws Exception {
        if (httpService == null) {
            LogUtil.logError("无法找到网络服务！");
            throw new NullPointerException();
        }

        // The defaults describe failure: an empty url or a blank body sends -1 with this message
        // and an empty list. When statecode is 0, the server's message replaces the default but
        // the result stays -1.
        int result = -1;
        String message = "抱歉，出错了...";
        List<Object> resultList = new ArrayList<Object>();
        String url = intent.getStringExtra("url");
        SerializableParams sp = (SerializableParams) intent.getSerializableExtra("map");
        Map<String, String> params = null;
        if (sp != null) {
            params = sp.getParams();
        }
        if (!TextUtils.isEmpty(url)) {
            String json = HttpUtils.post(url, params);
            // A body of exactly "[]\n" is treated as no data and reported as 3 below.
            if (json != null && !"".equals(json) && !json.equals("[]\n")) {
                JSONObject jsonObject = new JSONObject(json);
                message = jsonObject.getString("message");
                // A non-zero statecode means success here. arr and data are kept as raw JSON
                // strings for toHeads and toItems to parse later.
                if (jsonObject.getInt("statecode") != 0) {
                    boolean needNotify = false;
                    XY_home xy_home = new XY_home();
                    xy_home.setArr(jsonObject.getString("arr"));
                    xy_home.setData(jsonObject.getString("data"));

                    RuntimeExceptionDao<XY_home, Integer> dao = NewsDBHelper.getInstance(httpService).getDBDao(XY_home.class);

                    // The cache is kept to one row: it is created when the table is empty,
                    // otherwise the first row is overwritten if it differs and any others are
                    // deleted.
                    List<XY_home> localList = dao.queryForAll();
                    //之前没有数据，初次刷新到数据
                    if (localList == null || localList.size() <= 0) {
                        dao.create(xy_home);
                        needNotify = true;
                    } else {
                        //与本地第一条缓存比较
                        XY_home local_xy_home = localList.get(0);
                        // Only a difference by XY_home.equals triggers the update and a result of
                        // 1; an identical reply gives 0.
                        if (!local_xy_home.equals(xy_home)) {
                            //需要刷新
                            xy_home.setId(local_xy_home.getId());
                            dao.update(xy_home);
                            needNotify = true;
                        }
                        if (localList.size() > 1) {//删除多余的缓存
                            // subList(1, size) keeps row 0 and removes the rest, so three rows
                            // leave only the first.
                            dao.delete(localList.subList(1, localList.size()));
                        }
                    }

                    // The fresh row is returned even when unchanged, so on success the caller
                    // always receives the server's copy.
                    resultList.add(xy_home);
                    if (needNotify)
                        result = 1;
                    else
                        result = 0;
                }
            } else if ("[]\n".equals(json)) {
                result = 3;
            }
        }

        httpService.sendResult(intent, result, message, resultList);
    }

}
