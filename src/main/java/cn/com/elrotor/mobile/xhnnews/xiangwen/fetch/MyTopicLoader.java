/*
 * Keeps the user's own topics in sync between the local XW_my_zhuti cache and the server.
 * loadTopics returns a cached page at once and starts HttpService with this class as the parser.
 * parse then runs in the service: it posts the request, builds rows from the "data" array and
 * aligns them with the cache by position, inserting, updating or trimming rows. It reports a state
 * code, message and rows through sendResult to the caller's Messenger. The page is sent zero-based
 * along with the user's uid and device id, and parse reads it back unchanged.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.fetch;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_my_zhuti;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的话题
 */
public class MyTopicLoader implements ResponseParser {

    /**
     * Never blocks on the network; the returned list is only what the cache already holds. Online
     * calls for a page above 0 return an empty list and rely on the later message.
     */
    public static List<XW_my_zhuti> loadTopics(Context context, int page, Messenger msg) {
        List<XW_my_zhuti> list;
        if (!CommonHelper.isNetworkAvailable(context) || page == 0) {
            list = XWDBHelper.getInstance(context).getDBDao(XW_my_zhuti.class).queryForAll();
        } else {
            list = null;
        }
        List<XW_my_zhuti> valueList;
        // Pages hold ten rows: with 23 cached rows, page 2 gives rows 20 to 22 and page 3 is
        // empty. The slice is a subList view backed by the query result.
        if (list == null || list.size() <= page * 10) {
            valueList = new ArrayList<>();
        } else {
            valueList = list.subList(page * 10, (page + 1) * 10 > list.size()
                    ? list.size() : (page + 1) * 10);
        }
        Intent intent = new Intent(context, HttpService.class);
        // parse reads back the url, msg, parser and map extras set here under the same keys.
        intent.putExtra("url", ApiConfig.decodedTsUrl);
        intent.putExtra("msg", msg);
        intent.putExtra("parser", MyTopicLoader.class);
        Map<String, String> params = ApiConfig.getActParams();
        params.put("op", "myts");
        params.put("page", String.valueOf(page));
        params.put("limit", "10");
        params.put("uid", AppPrefs.getString(context, "uid"));
        params.put("device_id", CommonHelper.getDeviceId());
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
        // These defaults are sent when the url is empty, the response is null or empty, or
        // statecode is 0.
        int state = -1;
        String message = "抱歉，出错了...";
        List<XW_my_zhuti> valueList = new ArrayList<>();
        boolean resultSent = false;
        String url = intent.getStringExtra("url");
        SerializableParams object = (SerializableParams) intent.getSerializableExtra("map");
        int page = 0, limit = 10;
        Map<String, String> params = null;
        if (object != null) {
            params = object.getParams();
            // The page arrives zero-based because loadTopics sends it unchanged; both keys must be
            // present or parseInt throws.
            page = Integer.parseInt(params.get("page"));
            limit = Integer.parseInt(params.get("limit"));
        }
        if (!TextUtils.isEmpty(url)) {
            String response = HttpUtils.post(url, params);
            // The exact body "[]\n" is reported as an empty list with state 3.
            if (response != null && !"".equals(response) && !response.equals("[]\n")) {
                JSONObject jsonObject = new JSONObject(response);
                message = jsonObject.getString("message");
                if (jsonObject.getInt("statecode") == 0) {
                    state = -1;
                } else {
                    boolean dbChanged = false;
                    RuntimeExceptionDao<XW_my_zhuti, Integer> dbDao = XWDBHelper.getInstance(service).getDBDao(XW_my_zhuti.class);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<XW_my_zhuti> dbList = dbDao.queryForAll();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        XW_my_zhuti value = this.parseTopic(jsonArray.getJSONObject(i));
                        if (value != null) {
                            valueList.add(value);
                        }
                    }
                    // A page above 0 gets its result here, 2 when empty and 1 otherwise, before
                    // the cache is touched; the state worked out later is not sent for it.
                    if (page > 0) {
                        service.sendResult(intent, valueList.size() == 0 ? 2 : 1, message, valueList);
                        resultSent = true;
                    }
                    // Cache position page*limit+i holds the cached copy of item i. Positions past
                    // the cache end are created, and a cached row that is not equal is updated by
                    // giving the new value its id. Reading valueList by i assumes one entry per
                    // array element.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        XW_my_zhuti value = valueList.get(i);
                        if (dbList.size() <= page * limit + i) {
                            dbDao.create(value);
                            dbChanged = true;
                        } else if (!dbList.get(page * limit + i).equals(value)) {
                            value.setId(dbList.get(page * limit + i).getId());
                            dbDao.update(value);
                            dbChanged = true;
                        }
                    }
                    // A page shorter than limit ends the list, so cached rows after it are
                    // deleted. For example, page 0 with 9 cached rows and 4 items deletes rows 4
                    // to 8.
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
     * Returns null only for a null object. The imgs URLs are joined with commas and no trailing
     * comma, for example "a,b" for two images and an empty string for none. A missing key throws
     * JSONException out of parse before any result is sent.
     */
    private XW_my_zhuti parseTopic(JSONObject object) throws JSONException {
        XW_my_zhuti xw;
        if (object != null) {
            xw = new XW_my_zhuti();
            xw.setDID(object.getInt("id"));
            xw.setIsNews(object.getInt("isNews"));
            xw.setTitle(object.getString("title"));
            xw.setDescs(object.getString("descs"));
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
