/*
 * Loads the signed-in user's own comments from the local XW_my_pinglun cache and the server.
 * loadComments returns a slice of the cache right away and starts HttpService with a request that
 * names this class as its parser. The service then calls parse, which posts the request, turns the
 * reply into rows and aligns them with the cached table by position. It reports a state code,
 * message and rows through sendResult to the given Messenger. Unlike the brief-news request, the
 * page goes out zero-based and unchanged, together with the user's uid and the device id.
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
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_my_pinglun;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的评论
 */
public class MyCommentLoader implements ResponseParser {

    /**
     * Only the cached slice is returned here; the server's answer comes later through msg. Online
     * requests for a page above 0 skip the cache and return an empty list.
     */
    public static List<XW_my_pinglun> loadComments(Context context, int page, Messenger msg) {
        List<XW_my_pinglun> list;
        if (!CommonHelper.isNetworkAvailable(context) || page == 0) {
            list = XWDBHelper.getInstance(context).getDBDao(XW_my_pinglun.class).queryForAll();
        } else {
            list = null;
        }
        List<XW_my_pinglun> valueList;
        // Ten rows per page: with 14 cached rows, page 0 gives rows 0 to 9, page 1 gives rows 10
        // to 13, and page 2 is empty. The result is a view backed by the queried list.
        if (list == null || list.size() <= page * 10) {
            valueList = new ArrayList<>();
        } else {
            valueList = list.subList(page * 10, (page + 1) * 10 > list.size()
                    ? list.size() : (page + 1) * 10);
        }
        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("url", ApiConfig.decodedTsUrl);
        intent.putExtra("msg", msg);
        intent.putExtra("parser", MyCommentLoader.class);
        Map<String, String> params = ApiConfig.getActParams();
        params.put("op", "mycmts");
        // The page is sent as given, so parse reads it back without any offset.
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
        // These defaults are what gets sent when no request is made, the body is null or empty, or
        // statecode is 0.
        int state = -1;
        String message = "抱歉，出错了...";
        List<XW_my_pinglun> valueList = new ArrayList<>();
        boolean resultSent = false;
        String url = intent.getStringExtra("url");
        SerializableParams object = (SerializableParams) intent.getSerializableExtra("map");
        int page = 0, limit = 10;
        Map<String, String> params = null;
        // Both keys are put by loadComments; a map without them makes parseInt throw.
        if (object != null) {
            params = object.getParams();
            page = Integer.parseInt(params.get("page"));
            limit = Integer.parseInt(params.get("limit"));
        }
        if (!TextUtils.isEmpty(url)) {
            String response = HttpUtils.post(url, params);
            // A body of exactly "[]\n" counts as an empty result (state 3) and is never handed to
            // the JSON parser.
            if (response != null && !"".equals(response) && !response.equals("[]\n")) {
                JSONObject jsonObject = new JSONObject(response);
                message = jsonObject.getString("message");
                if (jsonObject.getInt("statecode") == 0) {
                    state = -1;
                } else {
                    boolean dbChanged = false;
                    RuntimeExceptionDao<XW_my_pinglun, Integer> dbDao = XWDBHelper.getInstance(service).getDBDao(XW_my_pinglun.class);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<XW_my_pinglun> dbList = dbDao.queryForAll();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        XW_my_pinglun value = this.parseComment(jsonArray.getJSONObject(i) );
                        if (value != null) {
                            valueList.add(value);
                        }
                    }
                    // Pages above 0 are answered before the cache is written, so their code is 2
                    // for no items and 1 otherwise; the codes worked out below are then not sent.
                    if (page > 0) {
                        service.sendResult(intent, valueList.size() == 0 ? 2 : 1, message, valueList);
                        resultSent = true;
                    }
                    // Item i of this page belongs at cache position page*limit+i. Missing
                    // positions are created, and a cached row that is not equal is replaced by
                    // copying its id onto the parsed value. valueList.get(i) assumes that each
                    // array element produced exactly one entry.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        XW_my_pinglun value = valueList.get(i);
                        if (dbList.size() <= page * limit + i) {
                            dbDao.create(value);
                            dbChanged = true;
                        } else if (!dbList.get(page * limit + i).equals(value)) {
                            value.setId(dbList.get(page * limit + i).getId());
                            dbDao.update(value);
                            dbChanged = true;
                        }
                    }
                    // Fewer items than limit means the list ended, so any cached rows after them
                    // are deleted. For example, page 1 with limit 10, 18 cached rows and 5 items
                    // removes cached rows 15 to 17.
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
     * Returns null only for a null object. Numeric fields are stored as strings, so an id of 42
     * becomes "42". Any missing key throws JSONException, which ends parse without a result being
     * sent.
     */
    private XW_my_pinglun parseComment(JSONObject object) throws JSONException {
        XW_my_pinglun xw;
        if (object != null) {
            xw = new XW_my_pinglun();
            xw.setDID(String.valueOf(object.getInt("id")));
            xw.setIsNews(String.valueOf(object.getInt("isNews")));
            xw.setTitle(object.getString("title"));
            xw.setContent(object.getString("content"));
            xw.setTime(String.valueOf(object.getLong("time")));
            xw.setFormat_time(object.getString("format_time"));
            xw.setViews(object.getString("views"));
            xw.setLocation(object.getString("location"));
            xw.setZan(String.valueOf(object.getInt("zan")));
            xw.setBbs_uid(String.valueOf(object.getInt("bbs_uid")));
            xw.setDevice_id(object.getString("device_id"));
        } else {
            xw = null;
        }
        return xw;
    }
}
