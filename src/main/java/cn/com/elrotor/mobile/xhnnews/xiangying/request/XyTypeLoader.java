/*
 * Loads the sub-categories of a class id, returning cached ones at once and replacing them from
 * the network. loadTypes queries the cache by classid and starts HttpService with the id under the
 * cid parameter. parse reads that parameter back, rebuilds the cached set for the id from the
 * reply and sends the list with a result code.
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
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_type;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class XyTypeLoader implements ResponseParser {

    /**
     * 获取分类信息：先返回本地缓存，同时发起网络请求
     */
    public static List<XY_type> loadTypes(Context context, String cid, Messenger msg) {
        // The column is classid while the request parameter is cid. parse copies the same value
        // into each type's classid, so this query finds those types next time.
        List<XY_type> resultList = NewsDBHelper.getInstance(context).getDBDao(XY_type.class).queryForEq("classid", cid);

        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("url", ApiConfig.pushUrl);
        intent.putExtra("msg", msg);
        intent.putExtra("parser", XyTypeLoader.class);
        Map<String, String> params = ApiConfig.getQueryParams();
        params.put("action", "get_xiangyin_class");
        params.put("cid", cid);
        SerializableParams sp = new SerializableParams();
        sp.setParams(params);
        intent.putExtra("map", sp);

        context.startService(intent);

        return resultList;
    }

    @Override
    public void parse(HttpService httpService, Intent intent) throws Exception {
        if (httpService == null) {
            LogUtil.logError("无法找到网络服务！");
            throw new NullPointerException();
        }

        int result = -1;
        String message = "抱歉，出错了...";
        List<Object> resultList = new ArrayList<Object>();
        String url = intent.getStringExtra("url");
        SerializableParams sp = (SerializableParams) intent.getSerializableExtra("map");
        Map<String, String> params = null;
        String cid = "";
        if (sp != null) {
            params = sp.getParams();
            cid = params.get("cid");
        }
        // Failure defaults to -1. A body of exactly "[]\n" gives 3, and statecode 0 keeps -1 with
        // the server's message.
        if (!TextUtils.isEmpty(url)) {
            String json = HttpUtils.post(url, params);
            if (json != null && !"".equals(json) && !json.equals("[]\n")) {
                JSONObject jsonObject = new JSONObject(json);
                message = jsonObject.getString("message");
                if (jsonObject.getInt("statecode") == 0) {
                    result = -1;
                } else {
                    // A successful reply starts at 3 and becomes 1 only if the data array has at
                    // least one entry.
                    result = 3;
                    JSONArray arr = jsonObject.getJSONArray("data");
                    RuntimeExceptionDao<XY_type, Integer> dao = NewsDBHelper.getInstance(httpService).getDBDao(XY_type.class);

                    // With a class id, every cached type for it is deleted first, so the cache
                    // mirrors the reply and drops types the server no longer lists. Without one,
                    // nothing is deleted or stored, but the types are still returned.
                    if (!TextUtils.isEmpty(cid)) {
                        List<XY_type> localList = dao.queryForEq("classid", cid);
                        dao.delete(localList);
                    }

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        XY_type type = new XY_type();
                        // keys is read as an integer and stored as its string, e.g. 12 becomes
                        // "12"; values becomes the name.
                        type.setDID(String.valueOf(obj.getInt("keys")));
                        type.setName(obj.getString("values"));
                        type.setClassid(cid);

                        resultList.add(type);
                        if (!TextUtils.isEmpty(cid))
                            dao.create(type);
                    }

                    if (resultList.size() > 0) {
                        result = 1;
                    }
                }
            } else if ("[]\n".equals(json)) {
                result = 3;
            }
        }

        httpService.sendResult(intent, result, message, resultList);
    }

}
