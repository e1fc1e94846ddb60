/*
 * Pages a category's news list through a local cache keyed by ClassID and a network refresh, ten
 * items per page by default. loadList slices the cached rows for the requested page and starts
 * HttpService with the class id, page and size. parse posts them, merges each returned item into
 * the cache by its absolute position, trims stale tail rows on a short page and reports a result
 * code. A per-category refresh time in AppPrefs ties these calls together: page 0 updates it from
 * the server's lasttime, and later pages send it as rtime.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.request;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_list;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表加载器
 */
public class XyListLoader implements ResponseParser {

    /**
     * 获取正常的列表信息：返回本地缓存中对应页的数据，同时发起网络请求
     */
    public static List<XY_list> loadList(Context context, int page, String cid, Messenger msg) {
        List<XY_list> resultList = null;
        // With an empty cid no request is sent and null is returned.
        if (!TextUtils.isEmpty(cid)) {

            // The cache is read only for page 0 or when offline. Online requests for later pages
            // return an empty list and rely on the network reply.
            if (!CommonHelper.isNetworkAvailable(context) || page == 0) {
                resultList = NewsDBHelper.getInstance(context).getDBDao(XY_list.class).queryForEq("ClassID", cid);
            }
            // Having no more than page*10 cached rows means this page has none, e.g. 15 rows and
            // page 2 give an empty list.
            if (resultList == null || resultList.size() <= page * 10) {
                resultList = new ArrayList<XY_list>();
            } else {
                // The end index is the list size when page equals size/10, and the next multiple
                // of ten otherwise. With 25 rows, page 2 gives rows 20 to 24 and page 1 gives rows
                // 10 to 19.
                resultList = resultList.subList(page * 10, page == resultList.size() / 10 ? resultList.size() : (page + 1) * 10);
            }

            Intent intent = new Intent(context, HttpService.class);
            intent.putExtra("url", ApiConfig.pushUrl);
            intent.putExtra("msg", msg);
            intent.putExtra("parser", XyListLoader.class);
            Map<String, String> params = ApiConfig.getQueryParams();
            params.put("action", "get_xiangyin_list");
            params.put("classid", cid);
            params.put("page", String.valueOf(page));
            // parse reads page, size and classid back from this map, so all three must be present.
            params.put("size", "10");
            SerializableParams sp = new SerializableParams();
            sp.setParams(params);
            intent.putExtra("map", sp);
            context.startService(intent);
        }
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
        String cid = "";
        SerializableParams sp = (SerializableParams) intent.getSerializableExtra("map");
        long rtime = 0;
        int page = 0;
        int size = 10;
        Map<String, String> params = null;
        boolean notifyRefresh = false;
        boolean resultSent = false;
        if (sp != null) {
            params = sp.getParams();
            // Integer.parseInt throws on a missing page or size, and the exception leaves parse
            // before any result is sent.
            page = Integer.parseInt(params.get("page"));
            cid = params.get("classid");
            size = Integer.parseInt(params.get("size"));

            rtime = AppPrefs.getRefreshTime(httpService, cid);
            // The stored refresh time is sent as rtime only for later pages; page 0 asks without
            // it.
            if (rtime > 0 && page > 0)
                params.put("rtime", String.valueOf(rtime));
        }
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(cid)) {
            String json = HttpUtils.post(url, params);
            if (json != null && !"".equals(json) && !json.equals("[]\n")) {
                JSONObject jsonObject = new JSONObject(json);
                message = jsonObject.getString("message");
                if (jsonObject.getInt("statecode") == 0) {
                    result = -1;
                } else {
                    long lasttime = jsonObject.getLong("lasttime");
                    // Only a first page with a newer lasttime advances the stored time.
                    // notifyRefresh is set only if a time was stored before, so the first load
                    // ever does not count as an update by itself.
                    if (page == 0 && lasttime > rtime) {
                        if (rtime > 0)
                            notifyRefresh = true;

                        AppPrefs.setRefreshTime(httpService, cid, lasttime);
                    }
                    RuntimeExceptionDao<XY_list, Integer> xyListDao = NewsDBHelper.getInstance(httpService).getDBDao(XY_list.class);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = data.getJSONArray("value");

                    boolean invalidate = false;
                    // This snapshot of the category's cached rows is taken before the page is
                    // merged. The index, trim and end checks below all use its size.
                    List<XY_list> localXyLists = xyListDao.queryForEq("ClassID", cid);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        XY_list xylist = parseItem(jsonArray.getJSONObject(i));
                        if (xylist != null)
                            resultList.add(xylist);
                    }
                    // Later pages are reported here with 1, or with 2 when empty. resultSent then
                    // blocks the final send, so only page 0 reaches sendResult at the end.
                    if (page > 0) {//先通知分页数据
                        boolean empty = resultList.size() == 0;
                        httpService.sendResult(intent, empty ? 2 : 1, message, resultList);
                        resultSent = true;
                    }
                    // Each item maps to cache position page*size+i, so page 1, size 10, i 3 is row
                    // 13. A row past the cache end is created, and an existing row that differs by
                    // equals is updated in place under the local id. The cast needs parseItem to
                    // return a non-null item for every array entry, which keeps resultList aligned
                    // with jsonArray.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        XY_list xylist = (XY_list) resultList.get(i);
                        int index = page * size + i;
                        if (localXyLists.size() <= index) {
                            xyListDao.create(xylist);
                            invalidate = true;
                        } else {
                            XY_list localXyList = localXyLists.get(index);
                            if (!localXyList.equals(xylist)) {
                                xylist.setId(localXyList.getId());
                                xyListDao.update(xylist);
                                invalidate = true;
                            }
                        }
                    }
                    // A short page marks the end of the list, so cached rows past it are deleted:
                    // page 1 with 7 items and 25 cached rows deletes rows 17 to 24.
                    if (localXyLists.size() > page * size + jsonArray.length() && jsonArray.length() < size) {
                        xyListDao.delete(localXyLists.subList(page * size + jsonArray.length(), localXyLists.size()));
                        invalidate = true;
                    }
                    // Later pages were already reported, so this outcome is sent only for page 0.
                    // There the size test cannot hold, and 3 means the first page came back empty.
                    if (jsonArray.length() == 0 || localXyLists.size() < page * size) {
                        if (page == 0) {
                            result = 3;//首页没有数据
                        } else {
                            result = 2;//代表数据都已经加载完
                        }
                    } else {
                        // For page 0 the result is 1 when the refresh time advanced after an
                        // earlier one or any cached row changed, and 0 otherwise.
                        if (notifyRefresh || invalidate || page > 0) {
                            if (page > 0 && lasttime > rtime)
                                message = "新闻有更新！";
                            result = 1;//数据有变化，需刷新界面
                        } else {
                            result = 0;//数据无变化，无需刷新界面
                        }
                    }
                }
            } else if ("[]\n".equals(json)) {
                result = 3;
            }
        }
        if (!resultSent)
            httpService.sendResult(intent, result, message, resultList);
    }

    /**
     * 解析单条列表数据
     */
    private XY_list parseItem(JSONObject obj) throws JSONException {
        // Returns null only for a null object. A missing key, or a non-integer IsAtlas, width or
        // height, throws JSONException out of parse.
        XY_list list = null;
        if (obj != null) {
            list = new XY_list();
            list.setRealID(obj.getString("ID"));
            list.setTitle(obj.getString("Title"));
            list.setClassID(obj.getString("ClassID"));
            list.setClassCn(obj.getString("ClassCn"));
            list.setAdd(obj.getString("add"));
            list.setAvator(obj.getString("avator"));
            list.setPublishTime(obj.getString("PublishTime"));
            list.setSupport(obj.getString("support"));
            list.setVhits(obj.getString("vhits"));
            list.setIsAtlas(obj.getInt("IsAtlas"));
            list.setPicUrl(obj.getString("PicUrl"));
            list.setUrl(obj.getString("Url"));
            list.setWidth(obj.getInt("width"));
            list.setHeight(obj.getInt("height"));
        }
        return list;
    }

}
