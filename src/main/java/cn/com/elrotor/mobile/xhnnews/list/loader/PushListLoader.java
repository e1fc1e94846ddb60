/*
 * Fetches one page of push notifications without using the database. requestPushList starts
 * HttpService with the push url, the caller's Messenger, this class as the parser, and a parameter
 * map holding the action, limit, page and user id. parse reads the map back, posts it and checks
 * the requested page against the server's totalpages. It then turns each entry of value into a
 * News_list and sends a result code, a message and the items through service.sendResult.
 */
package cn.com.elrotor.mobile.xhnnews.list.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.video.model.VideoInfoParser;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushListLoader implements ResponseParser {

    /**
     * 请求推送列表
     */
    public static void requestPushList(Context context, int num, int page, Messenger msg) {
        Intent dataInt = new Intent(context, HttpService.class);
        dataInt.putExtra("url", ApiConfig.pushUrl);
        dataInt.putExtra("msg", msg);
        dataInt.putExtra("parser", PushListLoader.class);
        // getQueryParams supplies the base map, and the four keys below are added to it.
        Map<String, String> map = ApiConfig.getQueryParams();
        map.put("action", "get_push_list");
        map.put("limit", String.valueOf(num));
        map.put("page", String.valueOf(page));
        map.put("userid", AppPrefs.getUserId(context));
        SerializableParams params = new SerializableParams();
        params.setParams(map);
        dataInt.putExtra("map", params);
        context.startService(dataInt);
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
        // The result stays -1 when the url extra is empty, since that path sets nothing else.
        int result = -1;
        List<News_list> data = new ArrayList<News_list>();
        int page = 0;
        if (obj != null) {
            map = obj.getParams();
            try {
                // Here page is sent to the server unchanged and only compared with totalpages; if
                // it cannot be parsed, it stays 0.
                page = Integer.parseInt(map.get("page"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(url)) {
            // Sent as a POST, where the news and ad loaders use GET.
            String res = HttpUtils.post(url, map);
            if (res == null || "".equals(res) || res.equals("[]\n")) {
                if ("[]\n".equals(res)) {
                    result = 3;
                } else {
                    result = -1;
                }
            } else {
                JSONObject json = new JSONObject(res);
                // This reply uses message and statecode instead of msg and code.
                info = json.getString("message");
                int code = json.getInt("statecode");
                if (code == 0) {
                    result = -1;
                } else {
                    JSONObject array_json = json.getJSONObject("data");
                    int totalPages = array_json.getInt("totalpages");
                    // A requested page at or past totalpages gives 3 and a no-messages text when
                    // totalpages is 0, and 2 otherwise; for example, page 3 with totalpages 3
                    // gives 2.
                    if (page >= totalPages) {
                        if (totalPages == 0) {
                            info = "没有推送消息!";
                            result = 3;
                        } else {
                            result = 2;
                        }
                    } else {
                        JSONArray array = array_json.getJSONArray("value");
                        data = new ArrayList<News_list>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject meTemp = array.getJSONObject(i);
                            News_list temp = new News_list();
                            temp.title = meTemp.getString("Title1");
                            temp.PublishTime = meTemp.getLong("pushtime");
                            temp.newsID = meTemp.getString("ID");
                            // ClassID, biaoqian, tnum and video are optional; every other field is
                            // required, and a missing one throws out of parse before sendResult.
                            if (meTemp.has("ClassID")) {
                                temp.ClassID = meTemp.getString("ClassID");
                            }
                            temp.IsAtlas = meTemp.getInt("IsAtlas");
                            temp.Url = meTemp.getString("Url");
                            temp.pic = meTemp.getString("pic");
                            News_list.setNewsItemType(temp);
                            // Gallery images are read only when IsAtlas is 1, using the ImageUrl
                            // key; fewer than three tuji entries leaves the later urls unset.
                            if (temp.IsAtlas == 1) {
                                try {
                                    JSONArray tuji = meTemp.getJSONArray("tuji");
                                    temp.ImageUrl1 = tuji.getJSONObject(0).getString("ImageUrl");
                                    temp.ImageUrl2 = tuji.getJSONObject(1).getString("ImageUrl");
                                    temp.ImageUrl3 = tuji.getJSONObject(2).getString("ImageUrl");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (meTemp.has("biaoqian")) {
                                temp.biaoqian = meTemp.getString("biaoqian");
                            }
                            if (meTemp.has("tnum")) {
                                temp.tnum = meTemp.getInt("tnum");
                            }
                            if (meTemp.has("video")) {
                                temp.video = meTemp.getString("video");
                                temp.videoPackage = VideoInfoParser
                                        .parse(temp.video);
                                temp.videoPackage.title = temp.title;
                            }
                            data.add(temp);
                        }
                        // A non-empty page gives 1; an empty value array gives 3 on page 0 and 2
                        // on later pages.
                        if (array.length() != 0) {
                            result = 1;
                        } else {
                            if (page == 0) {
                                result = 3;
                            } else {
                                result = 2;
                            }
                        }
                    }
                }
            }
        }
        service.sendResult(intent, result, info, data);
    }
}
