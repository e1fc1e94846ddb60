/*
 * Loads a paged list of XW_list entries, filtered by category and area, from the local ORMLite
 * cache and then from the server. fetchList returns up to ten cached rows for the requested page
 * at once. It then starts HttpService with an intent holding the url, the caller's Messenger, this
 * class as parser and the request parameters. parse reads the url and parameters from the intent
 * it is given and posts them. It turns the data array into entries, mirrors them into the cache at
 * the page's positions and reports a code, message and list through service.sendResult.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.fetch;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_list;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListLoader implements ResponseParser {

    /**
     * An empty cid with an empty or "0" area reads the whole table. Otherwise only the non-empty
     * values become equality filters; area "0" (all areas) is not a filter.
     */
    public static List<XW_list> fetchList(Context context, int page,
                                          String cid, String area, Messenger msg) {
        List<XW_list> items = null;
        // When the network is up and page is not 0, no cache read happens: items stays null, so
        // the method returns an empty list and that page comes from the server reply alone.
        if (CommonHelper.isNetworkAvailable(context) && page != 0) {

        } else {
            if (TextUtils.isEmpty(cid)
                    && (TextUtils.isEmpty(area) || area.equals("0"))) {
                items = XWDBHelper.getInstance(context)
                        .getDBDao(XW_list.class).queryForAll();
            } else {
                Map<String, Object> map = new HashMap<String, Object>();
                if (!TextUtils.isEmpty(cid)) {
                    map.put("cid", cid);
                }
                if (!TextUtils.isEmpty(area) && !area.equals("0")) {
                    map.put("area", area);
                }
                items = XWDBHelper.getInstance(context).getDBDao(XW_list.class).queryForFieldValues(map);
            }
        }
        // Ten rows per page. With 25 cached rows, page 1 gives subList(10, 20), page 2 gives (20,
        // 25), and page 3 gives an empty list because 25 <= 30. The result is a view over the
        // queried list.
        if (items == null || items.size() <= page * 10) {
            items = new ArrayList<XW_list>();
        } else {
            items = items.subList(page * 10, 10 * (page + 1) > items.size() ? items.size() : 10 * (page + 1));
        }
        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("url", ApiConfig.decodedTsUrl);
        intent.putExtra("msg", msg);
        intent.putExtra("parser", CategoryListLoader.class);
        // The request carries the zero-based page and a limit of 10, matching the slicing above;
        // parse reads page, cid and area back from these params.
        Map<String, String> actParams = ApiConfig.getActParams();
        actParams.put("op", "list");
        actParams.put("page", String.valueOf(page));
        actParams.put("limit", "10");
        actParams.put("cid", cid);
        actParams.put("area", area);
        SerializableParams param = new SerializableParams();
        param.setParams(actParams);
        intent.putExtra("map", param);
        context.startService(intent);
        return items;
    }

    @Override
    public void parse(HttpService service, Intent intent) throws Exception {
        if (service == null) {
            LogUtil.logError("无法找到网络服务！");
            throw new NullPointerException();
        }

        String responseStr = null;
        List<XW_list> list = new ArrayList<XW_list>();
        // Stays -1 when the url is empty, the response is null or empty, or statecode is 0; those
        // cases send the default message with an empty list.
        int resultCode = -1;
        String msg = "抱歉，出错了...";
        boolean resultSent = false;
        String url = intent.getStringExtra("url");
        Map<String, String> params = null;
        int page = 0;
        SerializableParams sParam = (SerializableParams) intent.getSerializableExtra("map");
        String cid = "";
        String area = "";
        if (sParam != null) {
            params = sParam.getParams();
            page = Integer.parseInt(params.get("page"));
            cid = params.get("cid");
            area = params.get("area");
        }

        if (!TextUtils.isEmpty(url)) {
            responseStr = HttpUtils.post(url, params);
            if (responseStr != null && !"".equals(responseStr)
                    && !responseStr.equals("[]\n")) {
                JSONObject jsonObject = new JSONObject(responseStr);

                msg = jsonObject.getString("message");
                int statecode = jsonObject.getInt("statecode");
                if (statecode != 0) {
                    RuntimeExceptionDao<XW_list, Integer> dao = XWDBHelper.getInstance(service).getDBDao(XW_list.class);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    List<XW_list> tmp = null;
                    // The cache is read with the same cid and area rules as fetchList, so the
                    // positions used below line up with the rows fetchList pages over.
                    if (TextUtils.isEmpty(cid)
                            && (TextUtils.isEmpty(area) || area.equals("0"))) {
                        tmp = dao.queryForAll();
                    } else {
                        Map<String, Object> map = new HashMap<String, Object>();
                        if (!TextUtils.isEmpty(cid)) {
                            map.put("cid", cid);
                        }
                        if (!TextUtils.isEmpty(area) && !area.equals("0")) {
                            map.put("area", area);
                        }
                        tmp = dao.queryForFieldValues(map);
                    }

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        XW_list item = parseList(object);
                        if (item != null) {
                            list.add(item);
                        }
                    }

                    // Later pages get their result here: 1 with items or 2 without. resultSent
                    // then blocks the final send, while the cache sync below still runs.
                    if (page > 0) {
                        int flag = 1;
                        if (list.size() == 0) {
                            flag = 2;
                        }
                        service.sendResult(intent, flag, msg, list);
                        resultSent = true;
                    }

                    // Sync the fetched page into the local cache
                    boolean changeFlag = false;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        XW_list orig = list.get(i);
                        // Item i of page p belongs at cached position i + 10 * p, so item 3 of
                        // page 2 is row 23. Missing rows are created; a differing row lends its id
                        // so update overwrites it in place.
                        if (tmp.size() <= i + 10 * page) {
                            dao.create(orig);
                            changeFlag = true;
                        } else if (!tmp.get(i + 10 * page).equals(orig)) {
                            orig.setId(tmp.get(i + 10 * page).getId());
                            dao.update(orig);
                            changeFlag = true;
                        }
                    }
                    // A page with fewer than 10 items ends the list, so cached rows past it are
                    // removed: page 1 with 4 items and 30 cached rows deletes rows 14 to 29.
                    if (tmp.size() > jsonArray.length() + page * 10
                            && jsonArray.length() < 10) {
                        dao.delete(tmp.subList(page * 10 + jsonArray.length(),
                                tmp.size()));
                        changeFlag = true;
                    }
                    // No data, or a cache shorter than the page start, gives 3 on page 0 and 2 on
                    // later pages. Otherwise the code is 1 for any cache change or later page, and
                    // 0 for an unchanged first page; tmp holds the rows read before this sync.
                    if (jsonArray.length() == 0 || tmp.size() < page * 10) {
                        if (page == 0) {
                            resultCode = 3;
                        } else {
                            resultCode = 2;
                        }
                    } else if (changeFlag || page > 0) {
                        resultCode = 1;
                    } else {
                        resultCode = 0;
                    }
                }

            } else if ("[]\n".equals(responseStr)) {
                resultCode = 3;
            }
        }

        if (!resultSent) {
            service.sendResult(intent, resultCode, msg, list);
        }
    }

    /**
     * A missing field throws JSONException out of parse before any final send; null is returned
     * only for a null object.
     */
    private XW_list parseList(JSONObject object) throws JSONException {
        XW_list xw_list = null;
        if (object != null) {
            xw_list = new XW_list();
            xw_list.setDID(object.getInt("id"));
            xw_list.setIsNews(object.getInt("isNews"));
            xw_list.setTitle(object.getString("title"));
            xw_list.setFormat_time(object.getString("format_time"));
            xw_list.setViews(object.getString("views"));
            xw_list.setCat_name(object.getString("cat_name"));
            xw_list.setPushTitle(object.getString("pushTitle"));
            // Image urls are joined with commas, so two images give "u1,u2" and no images give an
            // empty string.
            JSONArray picArray = object.getJSONArray("imgs");
            String imgs = "";
            for (int i = 0; i < picArray.length(); i++) {
                imgs += picArray.getJSONObject(i).getString("url");
                if (i < picArray.length() - 1) {
                    imgs += ",";
                }
            }
            xw_list.setImgs(imgs);
            xw_list.setLocation(object.getString("location"));
            xw_list.setCid(object.getString("cid"));
            // area arrives as a number and is stored as its string form, so area 0 becomes "0",
            // which the cache filters treat as all areas.
            xw_list.setArea(String.valueOf(object.getInt("area")));
            xw_list.setZan(object.getInt("zan"));
        }
        return xw_list;
    }

}
