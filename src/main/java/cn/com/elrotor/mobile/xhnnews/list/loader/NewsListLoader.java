/*
 * Loads a column's news list page by page and keeps a copy in the database. loadNewsList returns a
 * slice of the stored rows when offline or on the first page. It then starts HttpService with the
 * endpoint, the Messenger, this class as the parser and a parameter map. parse reads that map
 * back, requests the page advanced by one and builds each item with one of three parsers chosen by
 * column id. It syncs the items into the stored rows at the page's offset, replaces the column's
 * menus, tracks the server's lasttime per column in AppPrefs and reports through
 * service.sendResult.
 */
package cn.com.elrotor.mobile.xhnnews.list.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.a.SizedFlag;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.video.model.VideoInfoParser;
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.list.db.NewsMenu;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListLoader implements ResponseParser {

    /**
     * 加载列表数据
     */
    public static List<News_list> loadNewsList(Context context, String id,
                                               int limit, int page, Messenger msg, int what) {
        List<News_list> newsList = null;
        // Stored rows are read only when there is no network or for page 0; on later pages with a
        // network, newsList stays null, the method returns an empty list, and the page arrives
        // through the Messenger.
        if (!CommonHelper.isNetworkAvailable(context) || page == 0) {
            //优先从数据库加载历史数据
            NewsDBHelper helper = NewsDBHelper.getInstance(context);
            RuntimeExceptionDao<News_list, String> newsListDao = helper
                    .getDBDao(News_list.class);
            newsList = newsListDao.queryForEq("ColId", id);
        }
        List<News_list> resList;
        // Takes page number page with limit rows per page: with limit 20 and page 1, at least 21
        // stored rows are needed, and the result is rows 20 to 39, or 20 to the end if fewer than
        // 40 exist.
        if (newsList == null || newsList.size() <= limit * page) {
            resList = new ArrayList<>();
        } else {
            int end = limit * (page + 1);
            if (end > newsList.size()) {
                end = newsList.size();
            }
            // subList returns a view backed by newsList, not a separate list.
            resList = newsList.subList(limit * page, end);
        }
        if (resList.size() > 0) {
            // Each returned item gets its videoPackage rebuilt from its stored video string,
            // titled with the item's title.
            for (int i = 0; i < resList.size(); i++) {
                News_list tm = resList.get(i);
                tm.videoPackage = VideoInfoParser
                        .parse(tm.video);
                tm.videoPackage.title = tm.title;
            }
        }
        //开始网络加载新数据
        Intent dataInt = new Intent(context, HttpService.class);
        // what selects the endpoint: 0 for the category list, 4 for the recommended list, any
        // other value for the articles endpoint; all three get the same parameters below.
        if (what == 0) {
            dataInt.putExtra("url", ApiConfig.baseUrl + "/api/portal/lists/getCategoryPostLists");
        } else if (what == 4) {
            dataInt.putExtra("url", ApiConfig.baseUrl + "/api/portal/lists/recommended");
        } else {
            dataInt.putExtra("url", ApiConfig.baseUrl + "/api/portal/articles/my");
        }
        dataInt.putExtra("msg", msg);
        dataInt.putExtra("parser", NewsListLoader.class);
        // The headers are always built with the same key, whatever the value of what.
        Map<String, String> map = ApiConfig.buildEmptyHeaders("getCategoryPostLists");
        map.put("category_id", id);
        map.put("limit", String.valueOf(limit));
        map.put("page", String.valueOf(page));
        map.put("what", String.valueOf(what));
        long lastSaveTime = AppPrefs.getLastTime(context, id);
        //第一次发起请求的时候lastSaveTime为0，之后每次更新接口返回的会有lasttime字段，需要在本地记录以供后面每次请求的时候使用
        if (lastSaveTime > 0 && page > 0) {
            map.put("rtime", String.valueOf(lastSaveTime));
        }
        SerializableParams params = new SerializableParams();
        params.setParams(map);
        dataInt.putExtra("map", params);
        context.startService(dataInt);
        return resList;
    }

    /**
     * Writes the changed item back through the ORMLite DAO, matched by its id, and returns the
     * DAO's count of updated rows.
     */
    public static int updateNews(Context context, News_list news) {
        NewsDBHelper helper = NewsDBHelper.getInstance(context);
        RuntimeExceptionDao<News_list, String> newsListDao = helper
                .getDBDao(News_list.class);
        return newsListDao.update(news);
    }


    @Override
    public void parse(HttpService service, Intent intent)
            throws Exception {
        if (service == null) {
            LogUtil.logError("无法找到网络服务！");
            throw new NullPointerException();
        }
        String info = "抱歉，出错了...";
        String url = intent.getStringExtra("url");
        SerializableParams obj = (SerializableParams) intent
                .getSerializableExtra("map");
        Map<String, String> map = null;
        String columnID = "";
        int result = -1;
        List<News_list> data = new ArrayList<>();
        // These defaults apply when the map is missing or its values cannot be parsed: page 0 with
        // the configured page size.
        int limit = ApiConfig.pageSize;
        int page = 0;
        if (obj != null) {
            map = obj.getParams();
            try {
                // The parses run in order, so a bad limit also skips the page parse; page then
                // stays 0 and the map's page value is left unchanged.
                limit = Integer.parseInt(map.get("limit"));
                page = Integer.parseInt(map.get("page"));
                // The request goes out with page+1 while the local page keeps its value for the
                // offsets: a local page 0 is sent to the server as page 1.
                map.put("page", String.valueOf(page + 1));
                Integer.parseInt(map.get("what"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without a map, columnID stays empty and the request is sent with a null map.
            columnID = map.get("category_id");
        }
        if (!TextUtils.isEmpty(url)) {

            String res = HttpUtils.get(url, map);
            // A null or empty body gives -1, and a body that is exactly "[]\n" gives 3.
            if (res == null || "".equals(res) || res.equals("[]\n")) {
                if ("[]\n".equals(res)) {
                    result = 3;
                } else {
                    result = -1;
                }
            } else {
                boolean updateCheck = false;
                //将返回数据转化成JSONObject
                JSONObject json = new JSONObject(res);
                info = json.getString("msg");
                int code = json.getInt("code");
                // A server code of 0 gives -1 and skips all storage.
                if (code == 0) {
                    result = -1;
                } else {
                    long lastSaveTime = AppPrefs.getLastTime(service, columnID);
                    // thisSaveTime stays 0 when the reply has no lasttime, so it can never exceed
                    // a non-negative stored time.
                    long thisSaveTime = 0;
                    if (json.has("lasttime")) {
                        thisSaveTime = json.getLong("lasttime");
                    }
                    JSONObject data_json = json.getJSONObject("data");
                    if (data_json.has("menu")) {
                        JSONArray menuJson = data_json.getJSONArray("menu");
                        saveMenus(service, menuJson, columnID);
                    }
                    RuntimeExceptionDao<News_list, String> newsListDao = NewsDBHelper
                            .getInstance(service).getDBDao(
                                    News_list.class);
                    // The old rows are read before any write, so the offsets below index the
                    // previous list.
                    List<News_list> newsold = newsListDao.queryForEq("ColId", columnID);
                    // 首页的服务端时间比本地记录新时，记录新时间
                    if (page == 0 && thisSaveTime > lastSaveTime) {
                        if (lastSaveTime >= 0) {
                            updateCheck = true;
                            if (columnID.equals(String.valueOf(3639))) {
                                AppPrefs.setFlag(service, true);
                                RxBus.getInstance().post(new SizedFlag(true));
                            }
                        }
                        AppPrefs.saveLastTime(service, columnID, thisSaveTime);
                    }
                    JSONArray array = data_json.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonobject = array.getJSONObject(i);
                        News_list temp;
                        // The recycled-post and push-list columns have their own item formats;
                        // every other column uses parseNewsList.
                        if (columnID.equals(News_list.TOUGAO_CLASS_ID)) {
                            temp = parseRecycledNews(jsonobject, columnID);
                        } else if (columnID.equals(News_list.PUSH_LIST_CLASS_ID)) {
                            temp = parseAlertNews(jsonobject, columnID);
                        } else {
                            temp = parseNewsList(jsonobject, columnID);
                        }
                        data.add(temp);
                    }
                    // Item i of this page is matched to stored row i + limit*page. With limit 20
                    // and page 1, item 0 meets stored row 20: if that row does not exist, the item
                    // is created; if it differs, the item takes the row's id so update overwrites
                    // it.
                    for (int i = 0; i < array.length(); i++) {
                        News_list tm = data.get(i);
                        if (newsold.size() <= i + limit * page) {
                            newsListDao.create(tm);
                            updateCheck = true;
                        } else {
                            if (!newsold.get(i + limit * page).equals(tm)) {
                                updateCheck = true;
                                tm.id = newsold
                                        .get(i + limit * page).id;
                                newsListDao.update(tm);
                            }
                        }
                    }

                    // Trailing stored rows are removed only when the page came back short.
                    // Example: limit 20, page 0, 15 items and 30 stored rows deletes rows 15 to
                    // 29; a full page never deletes anything.
                    if (newsold.size() > limit * page + array.length()
                            && array.length() < limit) {
                        updateCheck = true;
                        newsListDao.delete(newsold.subList(limit * page + array.length(), newsold.size()));
                    }
                    // This uses the count from before this call's writes: an empty page, or a
                    // stored list too short to reach this page's offset, gives 2 for later pages
                    // and 3 for page 0.
                    if (array.length() == 0
                            || newsold.size() < limit * page) {
                        if (page != 0) {
                            result = 2;
                        } else {
                            result = 3;
                        }
                    } else {
                        // Later pages always give 1. Their message changes when the server time is
                        // newer than the stored one, which calls for page 1 and up never
                        // overwrite. Page 0 gives 1 only if a row was created, updated or deleted
                        // or the time advanced, and 0 otherwise.
                        if (updateCheck || page > 0) {
                            if (page > 0 && thisSaveTime > lastSaveTime) {
                                info = "新闻有更新！";
                            }
                            result = 1;
                        } else {
                            result = 0;
                        }
                    }
                }
            }
        } else {
            result = -1;
        }
        // Reached on every path that does not throw; data holds the items that were parsed, and is
        // empty on errors.
        service.sendResult(intent, result, info, data);
    }

    /**
     * Replaces the column's menus: all stored rows for columnId are deleted, then one row is
     * created per array item. A JSONException on an item stops the loop after the deletion,
     * leaving only the items before it. Returns without touching the database when any argument is
     * null or the column id is empty.
     */
    private void saveMenus(Context service, JSONArray menuJson, String columnId) throws JSONException {
        if (menuJson == null || TextUtils.isEmpty(columnId) || service == null) {
            return;
        }
        RuntimeExceptionDao<NewsMenu, String> menuDao = NewsDBHelper
                .getInstance(service).getDBDao(NewsMenu.class);
        List<NewsMenu> menuOld = menuDao.queryForEq("ColumnID", columnId);
        menuDao.delete(menuOld);
        for (int i = 0; i < menuJson.length(); i++) {
            JSONObject item = menuJson.getJSONObject(i);
            NewsMenu menuData = new NewsMenu();
            menuData.IsAtlas = item.getInt("IsAtlas");
            menuData.Url = item.getString("Url");
            menuData.Title = item.getString("Title");
            menuData.ID = item.getString("ID");
            menuData.ClassID = item.getString("ClassID");
            menuData.pic = item.getString("pic");
            menuData.toppic = item.getString("toppic");
            menuData.ColumnID = columnId;
            menuDao.create(menuData);
        }
    }

    /**
     * Builds an item from the category format. Fields read with get* are required and throw
     * JSONException if absent; video and channel are read only when present. With tnum above 0, up
     * to three tuji urls are copied: if tuji has two entries, ImageUrl1 and ImageUrl2 are set, the
     * error on the third is caught, and ImageUrl3 stays unset.
     */
    public static News_list parseNewsList(JSONObject jsonobject, String columnID) throws JSONException {
        News_list temp = new News_list();
        temp.newsID = jsonobject.getString("id");
        temp.title = jsonobject.getString("post_title");
        temp.ColId = columnID;
        temp.ClassID = jsonobject.getString("classId");
        temp.ClassCn = jsonobject.getString("classCn");
        temp.PublishTime = jsonobject.getLong("published_time");
        temp.IsAtlas = jsonobject.getInt("type");
        temp.listShow = jsonobject.getInt("listShow");
        temp.Url = jsonobject.getString("url");
        temp.show = jsonobject.getString("post_hits");
        News_list.setNewsItemType(temp);
        temp.pic = jsonobject.getString("thumbnail");
        temp.reply = jsonobject.getInt("comment_count");
        temp.biaoqian = jsonobject.getString("biaoqian");
        temp.tnum = jsonobject.getInt("tnum");
        if (temp.tnum > 0) {
            try {
                JSONArray tuji = jsonobject.getJSONArray("tuji");
                temp.ImageUrl1 = tuji.getJSONObject(0).getString("url");
                temp.ImageUrl2 = tuji.getJSONObject(1).getString("url");
                temp.ImageUrl3 = tuji.getJSONObject(2).getString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (jsonobject.has("video")) {
            temp.video = jsonobject
                    .getString("video");
            temp.videoPackage = VideoInfoParser
                    .parse(temp.video);
            temp.videoPackage.title = temp.title;
        }
        if (jsonobject.has("channel")) {
            temp.channel = jsonobject.getString("channel");
        }
        temp.post_excerpt = jsonobject.getString("post_excerpt");
        return temp;
    }

    /**
     * In the recycled-post format there is no thumbnail, url or image list, but there are
     * post_status and delete_time.
     */
    public static News_list parseRecycledNews(JSONObject jsonobject, String columnID) throws JSONException {
        News_list temp = new News_list();
        temp.newsID = jsonobject.getString("id");
        temp.title = jsonobject.getString("post_title");
        temp.ColId = columnID;
        temp.show = jsonobject.getString("post_hits");
        News_list.setNewsItemType(temp);
        temp.PublishTime = jsonobject.getLong("published_time");
        temp.reply = jsonobject.getInt("comment_count");
        temp.post_status = jsonobject.getInt("post_status");
        temp.delete_time = jsonobject.getLong("delete_time");
        temp.post_excerpt = jsonobject.getString("post_excerpt");
        return temp;
    }

    /**
     * In the push-alert format, the id comes from toid and the title from alert, create_time is
     * kept as a string, and no hit or comment counts are read; images and video are handled as in
     * parseNewsList.
     */
    public static News_list parseAlertNews(JSONObject jsonobject, String columnID) throws JSONException {
        News_list temp = new News_list();
        temp.newsID = jsonobject.getString("toid");
        temp.title = jsonobject.getString("alert");
        temp.ColId = columnID;
        temp.create_time = jsonobject.getString("create_time");
        temp.IsAtlas = jsonobject.getInt("type");
        temp.listShow = jsonobject.getInt("listShow");
        temp.Url = jsonobject.getString("url");
        News_list.setNewsItemType(temp);
        temp.pic = jsonobject.getString("thumbnail");
        temp.tnum = jsonobject.getInt("tnum");
        if (temp.tnum > 0) {
            try {
                JSONArray tuji = jsonobject.getJSONArray("tuji");
                temp.ImageUrl1 = tuji.getJSONObject(0).getString("url");
                temp.ImageUrl2 = tuji.getJSONObject(1).getString("url");
                temp.ImageUrl3 = tuji.getJSONObject(2).getString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (jsonobject.has("video")) {
            temp.video = jsonobject
                    .getString("video");
            temp.videoPackage = VideoInfoParser
                    .parse(temp.video);
            temp.videoPackage.title = temp.title;
        }
        if (jsonobject.has("channel")) {
            temp.channel = jsonobject.getString("channel");
        }
        return temp;
    }


    /**
     * Parses an array whose keys are capitalised into items. After every entry parses, one blank
     * News_list is appended; if a JSONException breaks the loop, the items parsed so far are
     * returned without it. Null or empty input gives an empty list.
     */
    public static List<News_list> parseNewsArray(String msg) {
        List<News_list> res = new ArrayList<News_list>();
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONArray array = new JSONArray(msg);
                for (int i = 0; i < array.length(); i++) {
                    News_list temp = new News_list();
                    JSONObject jsonobject = array.getJSONObject(i);
                    temp.newsID = jsonobject.getString("NewsID");
                    temp.title = jsonobject.getString("title");
                    temp.ClassID = jsonobject.getString("ClassID");
                    temp.ClassCn = jsonobject.getString("ClassCn");
                    temp.pic = jsonobject.getString("Pic");
                    temp.IsAtlas = jsonobject.getInt("IsAtlas");
                    temp.Url = jsonobject.getString("Url");
                    res.add(temp);
                }
                res.add(new News_list());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }
}
