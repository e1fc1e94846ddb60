/*
 * Serves the brief-news list from two sources. loadJianbao returns a page sliced from the local
 * XW_mzjb cache at once, and starts HttpService with a request that names this class as its
 * parser. The service later calls parse, which posts the request, turns the JSON "data" array into
 * rows and matches them against the cached table by position. It then reports a state code,
 * message and rows through sendResult to the Messenger given to loadJianbao. The page is sent
 * one-based and parse turns it back to zero-based, so the two methods must change together.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.fetch;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_mzjb;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JianbaoLoader implements ResponseParser {

    /**
     * Returns without waiting for the network; fresh data arrives later through msg. The cache is
     * read only when offline or for page 0, so an online request for a later page returns an empty
     * list.
     */
    public static List<XW_mzjb> loadJianbao(Context context, int page, Messenger msg) {
        List<XW_mzjb> list;
        if (!CommonHelper.isNetworkAvailable(context) || page == 0) {
            list = XWDBHelper.getInstance(context).getDBDao(XW_mzjb.class).queryForAll();
        } else {
            list = null;
        }
        List<XW_mzjb> valueList;
        // Slices ten rows per page: with 25 cached rows, page 1 gives rows 10 to 19, page 2 gives
        // rows 20 to 24, and page 3 gives an empty list. The slice is a subList view backed by the
        // queried list.
        if (list == null || list.size() <= page * 10) {
            valueList = new ArrayList<>();
        } else {
            valueList = list.subList(page * 10, (page + 1) * 10 > list.size()
                    ? list.size() : (page + 1) * 10);
        }
        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("url", ApiConfig.decodedTsUrl);
        intent.putExtra("msg", msg);
        intent.putExtra("parser", JianbaoLoader.class);
        Map<String, String> params = ApiConfig.getActParams();
        params.put("op", "jianbao");
        params.put("page", String.valueOf(page + 1));
        params.put("limit", "10");
        SerializableParams object = new SerializableParams();
        object.setParams(params);
        intent.putExtra("map", object);
        context.startService(intent);
        return valueList;
    }

    @Override
    public void parse(HttpService service, Intent intent) throws Exception {
        if (service == null) {
            LogUtil.logError("无法找到网络服务！");
            throw new NullPointerException();
        }
        // These defaults are what gets sent when the url is empty, the response is null or empty,
        // or statecode is 0.
        int state = -1;
        String message = "抱歉，出错了...";
        List<XW_mzjb> valueList = new ArrayList<>();
        boolean resultSent = false;
        String url = intent.getStringExtra("url");
        SerializableParams object = (SerializableParams) intent.getSerializableExtra("map");
        int page = 0, limit = 10;
        Map<String, String> params = null;
        if (object != null) {
            params = object.getParams();
            // This undoes the + 1 from the request, so page is zero-based again. Without
            // the map it defaults to 0 with limit 10.
            page = Integer.parseInt(params.get("page")) - 1;
            limit = Integer.parseInt(params.get("limit"));
        }
        if (!TextUtils.isEmpty(url)) {
            String response = HttpUtils.post(url, params);
            // A body of exactly "[]\n" is reported as an empty list (state 3) instead of being
            // parsed as JSON.
            if (response != null && !"".equals(response) && !response.equals("[]\n")) {
                JSONObject jsonObject = new JSONObject(response);
                message = jsonObject.getString("message");
                if (jsonObject.getInt("statecode") == 0) {
                    state = -1;
                } else {
                    boolean dbChanged = false;
                    RuntimeExceptionDao<XW_mzjb, Integer> dbDao = XWDBHelper.getInstance(service).getDBDao(XW_mzjb.class);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<XW_mzjb> dbList = dbDao.queryForAll();
                    // An item missing any key that parseJianbao reads makes a getter throw
                    // JSONException, and parse then exits without calling sendResult.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        XW_mzjb value = this.parseJianbao(jsonArray.getJSONObject(i));
                        if (value != null) {
                            valueList.add(value);
                        }
                    }
                    // Pages after the first reply here, before the cache write.
                    if (page > 0) {
                        service.sendResult(intent, valueList.size() == 0 ? 2 : 1, message, valueList);
                        resultSent = true;
                    }
                    // Treats the cached table as the server list in order, so item i of this page
                    // maps to cache position page*limit+i. New positions are created, and a cached
                    // row that is not equal is overwritten by giving the parsed value its id.
                    // Indexing valueList by i relies on every array element having produced an
                    // entry.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        XW_mzjb value = valueList.get(i);
                        if (dbList.size() <= page * limit + i) {
                            dbDao.create(value);
                            dbChanged = true;
                        } else if (!dbList.get(page * limit + i).equals(value)) {
                            value.setId(dbList.get(page * limit + i).getId());
                            dbDao.update(value);
                            dbChanged = true;
                        }
                    }
                    // A short page marks the end of the list, so cached rows past it are removed.
                    // For example, page 0 with 12 cached rows and 8 items deletes cached rows 8 to
                    // 11, while a full page of 10 deletes nothing.
                    if (dbList.size() > page * limit + jsonArray.length()
                            && jsonArray.length() < limit) {
                        dbDao.delete(dbList.subList(page * limit + jsonArray.length(), dbList.size()));
                        dbChanged = true;
                    }
                    // 返回码
                    if (jsonArray.length() == 0 || dbList.size() < page * limit) {
                        if (page == 0) {
                            state = 3;
                        } else {
                            state = 2;
                        }
                    } else {
                        if (dbChanged || page > 0) {
                            state = 1;
                        } else {
                            state = 0;
                        }
                    }
                }
            } else if ("[]\n".equals(response)) {
                state = 3;
            }
        }
        if (!resultSent) {
            service.sendResult(intent, state, message, valueList);
        }
    }

    /**
     * Returns null only for a null object. Image URLs are joined with commas and no trailing
     * comma, so images "a" and "b" give "a,b", and no images give an empty string.
     */
    private XW_mzjb parseJianbao(JSONObject object) throws JSONException {
        XW_mzjb xw;
        if (object != null) {
            xw = new XW_mzjb();
            xw.setDID(object.getInt("id"));
            xw.setIsNews(object.getInt("isNews"));
            xw.setTitle(object.getString("title"));
            xw.setTime(object.getLong("time"));
            xw.setFormat_time(object.getString("format_time"));
            xw.setViews(object.getString("views"));
            xw.setCat_name(object.getString("cat_name"));
            xw.setPushTitle(object.getString("pushTitle"));
            JSONArray jsonArray = object.getJSONArray("imgs");
            String imgs = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                imgs += jsonArray.getJSONObject(i).getString("url");
                if (i < jsonArray.length() - 1) {
                    imgs += ",";
                }
            }
            xw.setImgs(imgs);
            xw.setLocation(object.getString("location"));
            xw.setZan(object.getInt("zan"));
        } else {
            xw = null;
        }
        return xw;
    }

}
