/*
 * Pages through a news list that is cached in the ZMT_news table. fetchNewsList returns a page
 * slice from the cache when there is no network or when the first page is asked for, and then
 * always starts HttpService with its page and size. parse fetches that page, builds ZMT_news
 * items, and syncs the table rows at offset page*pageSize with them. It then reports to the
 * Messenger either right away (later pages) or after the sync (page 0). parseNewsArray turns each
 * item's nested article JSON into articleList, both for cached rows and for fresh ones.
 */
package cn.com.elrotor.mobile.wxhn.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.table.ZMT_news;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListRequest implements ResponseParser {

    /**
     * For example, with pageSize 10 and page 2, the cache needs more than 20 rows; it then returns
     * rows 20 to 29, or fewer if the table ends sooner. If there are 20 rows or fewer, it returns
     * an empty list and the caller waits for the Messenger.
     */
    public static List<ZMT_news> fetchNewsList(Context context, int pageSize, int page, Messenger messenger) {
        List<ZMT_news> list = new ArrayList();
        RuntimeExceptionDao<ZMT_news, Long> dbDao = DBHelper.getHelper(context).getDBDao(ZMT_news.class);
        // with network available only the first page is read from the local cache
        if (!(CommonHelper.isNetworkAvailable(context) && page != 0)) {
            List<ZMT_news> dbList = dbDao.queryForAll();
            if (dbList != null && dbList.size() > pageSize * page) {
                int endIndex = (page + 1) * pageSize;
                // to avoid exceeding of list length, reset the endIndex
                if (endIndex > dbList.size()) {
                    endIndex = dbList.size();
                }
                // The slice is a subList view of the queried list. The stored article string is
                // parsed again here to fill articleList for each cached item.
                list = dbList.subList(pageSize * page, endIndex);
                // parse the article of news json
                for (int i = 0; i < list.size(); i++) {
                    ZMT_news news = list.get(i);
                    news.articleList.addAll(parseNewsArray(news.article));
                }
            }
        }
        Intent intent = new Intent(context, HttpService.class);
        // The parser is passed as a class rather than a key, and HttpService calls its parse with
        // this same Intent.
        intent.putExtra("url", ApiConfig.pushUrl);
        intent.putExtra("msg", messenger);
        intent.putExtra("parser", NewsListRequest.class);
        // Page and size are sent as strings, and parse reads them back from the same map to work
        // out row offsets, so both must be present.
        Map<String, String> map = ApiConfig.getQueryParams();
        map.put("action", "get_weixin_view");
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(pageSize));
        map.put("oauth_token", AppPrefs.getString(context, "oauth_token"));
        SerializableParams serializableParams = new SerializableParams();
        serializableParams.setParams(map);
        intent.putExtra("map", serializableParams);
        context.startService(intent);
        return list;
    }

    @Override
    public void parse(HttpService service, Intent intent) throws Exception {
        if (service == null) {
            LogUtil.logError("无法找到网络服务！");
            throw new NullPointerException();
        }

        int resultCode = -1;
        boolean resultSent = false;
        String message = "抱歉，出错了...";
        List<ZMT_news> list = new ArrayList();
        //创建Http请求
        String url = intent.getStringExtra("url");
        SerializableParams serializablePrams = (SerializableParams) intent.getSerializableExtra("map");
        Map<String, String> map = null;
        // Page 0 and size 10 are used only when no map was attached; if the map lacks "page" or
        // "size", Integer.parseInt throws.
        int page = 0, pageSize = 10;
        if (serializablePrams != null) {
            map = serializablePrams.getParams();
            page = Integer.parseInt(map.get("page"));
            pageSize = Integer.parseInt(map.get("size"));
        }
        // With an empty URL nothing is fetched and -1 is sent once at the end.
        if (!TextUtils.isEmpty(url)) {
            String resultXml = HttpUtils.post(url, map);
            if (resultXml == null || "".equals(resultXml) || resultXml.equals("[]\n")) {
                if ("[]\n".equals(resultXml)) {
                    resultCode = 3;
                }
            } else {
                JSONObject json = new JSONObject(resultXml);
                message = json.getString("message");
                // A nonzero statecode means data.value holds the page; statecode 0 only carries
                // the message and leaves the code at -1.
                if (json.getInt("statecode") != 0) {
                    RuntimeExceptionDao<ZMT_news, Long> newsDao = DBHelper.getHelper(service).getDBDao(ZMT_news.class);
                    JSONObject data = json.getJSONObject("data");
                    JSONArray result = data.getJSONArray("value");
                    //处理本地数据库，
                    List<ZMT_news> WeiXin_news_old = newsDao.queryForAll();
                    /* 保存字段 */
                    for (int i = 0; i < result.length(); i++) {
                        ZMT_news news = parseNews(result.getJSONObject(i));
                        if (news != null)
                            list.add(news);
                    }
                    // Later pages are reported at once, before the cache is synced, with 2 for an
                    // empty page; resultSent stops the second send at the end.
                    if (page > 0) {
                        resultCode = list.size() == 0 ? 2 : 1;
                        service.sendResult(intent, resultCode, message, list);

                        resultSent = true;
                    }
                    boolean isUpdataOrStore = false;
                    /* 保存字段 */
                    for (int i = 0; i < result.length(); i++) {
                        ZMT_news column = list.get(i);
                        if (WeiXin_news_old.size() <= page * pageSize + i) {
                            newsDao.create(column);
                            isUpdataOrStore = true;
                            continue;
                        } else if (!WeiXin_news_old.get(page * pageSize + i).equals(column)) {
                            column.ID = WeiXin_news_old.get(page * pageSize + i).ID;
                            newsDao.update(column);
                            isUpdataOrStore = true;
                        }
                    }
                    // Trailing rows are deleted only when this page came back short and the table
                    // holds rows past it. For example, on page 0 with size 10, 7 items and 12
                    // stored rows, rows 7 to 11 are removed; a full page never deletes rows.
                    if (WeiXin_news_old.size() > page * pageSize + result.length()) {
                        if (result.length() < pageSize) {
                            newsDao.delete(WeiXin_news_old.subList(page * pageSize + result.length(),
                                    WeiXin_news_old.size()));
                            isUpdataOrStore = true;
                        }
                    }
                    // This code is only sent for page 0, since later pages were already reported.
                    // On page 0 an empty result gives 3; otherwise the result is 1 if any row
                    // changed and 0 if none did.
                    if (result.length() == 0 || WeiXin_news_old.size() < page * pageSize) {
                        if (page == 0)
                            resultCode = 3;
                        else
                            resultCode = 2;
                    } else {
                        if (isUpdataOrStore || page > 0) {
                            resultCode = 1;
                            if (page > 0) {
                                message = "新闻有更新！";
                            }
                        } else {
                            resultCode = 0;
                        }
                    }
                }
            }
        }
        if (!resultSent) {
            service.sendResult(intent, resultCode, message, list);
        }
    }

    /**
     * 从json获取新闻的详细信息
     */
    private ZMT_news parseNews(JSONObject result) throws JSONException {
        // Returns null only for a null object; a missing field throws a JSONException to the
        // caller.
        ZMT_news column = null;
        if (result != null) {
            column = new ZMT_news();
            column.realID = result.getString("ID");
            column.title = result.getString("title");
            column.editor = result.getString("editor");
            column.picurl = result.getString("picurl");
            column.article = result.getString("article");
            column.articleList.addAll(parseNewsArray(column.article));
        }
        return column;
    }

    /**
     * @param article like:
     *                [{"ID":"...","title":"...","url":"...","addtime":"..."}]
     * @return ZMT_news list
     */
    public static List<ZMT_news> parseNewsArray(String article) {
        // Parses the nested article array into ZMT_news items holding only ID, title, url and
        // addtime. If a JSONException occurs, it is printed and the items parsed before it are
        // returned, so a malformed string gives an empty or partial list.
        List<ZMT_news> list = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(article);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ZMT_news news = new ZMT_news();
                news.realID = jsonObject.getString("ID");
                news.title = jsonObject.getString("title");
                news.url = jsonObject.getString("url");
                news.addtime = jsonObject.getLong("addtime");
                list.add(news);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
