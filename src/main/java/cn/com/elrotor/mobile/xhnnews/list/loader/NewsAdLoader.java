/*
 * Serves the slideshow ads for one column in two steps. loadAds returns the ads already stored for
 * the column id. In the same call it starts HttpService with an Intent that carries the endpoint
 * url, the caller's Messenger, this class as the parser and the request parameters. parse reads
 * back the same url and map extras, fetches the items and reconciles them with the stored rows for
 * that column. It then passes a result code, a message and the parsed list to service.sendResult.
 */
package cn.com.elrotor.mobile.xhnnews.list.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SafeJsonObject;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.list.db.News_ad;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsAdLoader implements ResponseParser {

    /**
     * 加载轮播图
     */
    public static ArrayList<News_ad> loadAds(Context context, String id, Messenger msg) {
        // The stored rows are returned before any network work finishes, because startService only
        // queues the request: the caller gets the stored ads now and the new list later through
        // the Messenger.
        ArrayList<News_ad> resList;
        //优先从数据库加载历史数据
        NewsDBHelper helper = NewsDBHelper.getInstance(context);
        RuntimeExceptionDao<News_ad, String> adDao = helper
                .getDBDao(News_ad.class);
        resList = (ArrayList<News_ad>) adDao.queryForEq("classid", id);
        //开始网络加载新数据
        Intent dataInt = new Intent(context, HttpService.class);
        dataInt.putExtra("url", ApiConfig.baseUrl + "/api/home/slides/" + id);
        dataInt.putExtra("msg", msg);
        dataInt.putExtra("parser", NewsAdLoader.class);
        Map<String, String> map = ApiConfig.buildEmptyHeaders(id);
        // The id also goes into the parameter map under "id", the only place parse reads the
        // column id from; without it parse would store the new ads with a null classid.
        map.put("id", id);
        SerializableParams params = new SerializableParams();
        params.setParams(map);
        dataInt.putExtra("map", params);
        context.startService(dataInt);
        return resList;
    }

    @Override
    public void parse(HttpService service, Intent intent)
            throws Exception {
        if (service == null) {
            LogUtil.logError("无法找到网络服务！");
            throw new NullPointerException();
        }
        // This default message is sent when no reply is parsed; once the JSON is read it is
        // replaced by the server's msg field.
        String info = "抱歉，出错了...";
        String url = intent.getStringExtra("url");
        SerializableParams obj = (SerializableParams) intent
                .getSerializableExtra("map");
        Map<String, String> map = null;
        String columnID = "";
        int result = 3;
        ArrayList<News_ad> data = new ArrayList<>();
        if (obj != null) {
            map = obj.getParams();
            columnID = map.get("id");
        }
        if (!TextUtils.isEmpty(url)) {
            String res = HttpUtils.get(url, map);
            // A null or empty body gives -1, and a body that is exactly "[]\n" gives 3; in both
            // cases data stays empty.
            if (res == null || "".equals(res) || res.equals("[]\n")) {
                if ("[]\n".equals(res)) {
                    result = 3;
                } else {
                    result = -1;
                }
            } else {
                //将返回数据转化成JSONObject
                SafeJsonObject json = new SafeJsonObject(res);
                info = json.getString("msg");
                int code = json.getInt("code");
                if (code == 0) {
                    result = -1;
                } else {
                    JSONObject data_json = json.getJSONObject("data");
                    JSONArray array = data_json.getJSONArray("items");
                    RuntimeExceptionDao<News_ad, String> adDao = NewsDBHelper
                            .getInstance(service).getDBDao(
                                    News_ad.class);
                    // The stored ads are read before anything is written, so the comparison below
                    // sees the previous state.
                    List<News_ad> oldAds = adDao.queryForEq("classid", columnID);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonobject = array.getJSONObject(i);
                        News_ad ad = new News_ad();
                        ad.ImgUrl = jsonobject.getString("image");
                        ad.adID = jsonobject.getInt("to_id");
                        ad.classid = columnID;
                        ad.ADName = jsonobject.getString("title");
                        ad.LinkUrl = jsonobject.getString("url");
                        ad.ADType = jsonobject.getString("type");
                        ad.tag = jsonobject.getString("description");
                        data.add(ad);
                    }
                    // An empty items array gives 3 and leaves the stored ads in place, so loadAds
                    // keeps returning the old ones.
                    if (array.length() == 0) {
                        result = 3;
                    } else {
                        boolean isupdate = false;
                        // When the counts differ, the column is replaced as a whole: with 3 stored
                        // and 4 received, this means 3 deletes, then 4 creates, and a result of 1.
                        if (oldAds.size() != data.size()) {
                            isupdate = true;
                            adDao.delete(oldAds);
                            for (int i = 0; i < data.size(); i++) {
                                adDao.create(data.get(i));
                            }
                        } else {
                            // With equal counts, ads are matched by position, which relies on
                            // queryForEq returning rows in the same order as the response. A
                            // differing ad takes the stored row's id, so update overwrites that
                            // row; if no ad differs, the result is 0.
                            for (int i = 0; i < oldAds.size(); i++) {
                                if (!oldAds.get(i).equals(data.get(i))) {
                                    isupdate = true;
                                    data.get(i).id = oldAds.get(i).id;
                                    adDao.update(data.get(i));
                                }
                            }
                        }
                        if (isupdate) {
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
        // Reached on every path that does not throw, including the error cases, where data is an
        // empty list.
        service.sendResult(intent, result, info, data);
    }
}
