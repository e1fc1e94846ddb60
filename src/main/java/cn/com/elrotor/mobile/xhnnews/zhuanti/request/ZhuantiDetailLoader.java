/*
 * Loads one topic (Zhuanti) along with its tag sections. fetchDetail returns the copy cached in
 * the database, with its tag and data JSON strings already expanded into tagList, and starts
 * HttpService to fetch a fresh copy. HttpService gets this class as its parser, and parse sends
 * the outcome to the caller's Messenger. parse stores the fetched topic and reports 1 if it
 * changed, 0 if not, 3 for an empty-array reply and -1 otherwise. parseTags and parseData are
 * public, and ZhuantiListLoader reuses parseData for its list items.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.request;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.video.model.VideoInfoParser;
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;
import cn.com.elrotor.mobile.xhnnews.zhuanti.db.Zhuanti;
import cn.com.elrotor.mobile.xhnnews.zhuanti.db.Zhuanti_data;
import cn.com.elrotor.mobile.xhnnews.zhuanti.db.Zhuanti_tag;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题
 */
public class ZhuantiDetailLoader implements ResponseParser {
    /**
     * 获取专题
     */
    public static Zhuanti fetchDetail(Context context, int ztid, Messenger messenger) {
        // queryForId yields null when no topic is cached; parseTags accepts null, so this method
        // can return null.
        RuntimeExceptionDao<Zhuanti, Integer> dbDao = NewsDBHelper.getInstance(context).getDBDao(Zhuanti.class);
        Zhuanti zt = dbDao.queryForId(ztid);
        try {
            ZhuantiDetailLoader.parseTags(zt);
        } catch (JSONException e) {
            e.printStackTrace();
            zt = null;
        }

        Intent intent = new Intent(context, HttpService.class);
        // The id goes both into the URL path and into params["id"], which parse reads back
        // as a fallback.
        intent.putExtra("url", ApiConfig.baseUrl + "/api/portal/zt/" + ztid);
        intent.putExtra("msg", messenger);
        intent.putExtra("parser", ZhuantiDetailLoader.class);// 设置解析请求的类
        Map<String, String> params = ApiConfig.buildEmptyHeaders("zt");
        params.put("id", String.valueOf(ztid));
        SerializableParams map = new SerializableParams();
        map.setParams(params);
        intent.putExtra("map", map);
        context.startService(intent);

        // Returns at once; the network result arrives later through the Messenger.
        return zt;
    }

    @Override
    public void parse(HttpService httpService, Intent intent) throws Exception {
        if (httpService == null) {
            LogUtil.logInfoAlias("无法找到网络服务！");
            throw new NullPointerException();
        }

        int state = -1;// 请求结果，默认为错误
        String msg = "抱歉，出错了...";// 请求返回描述
        List<Zhuanti> data = new ArrayList<Zhuanti>();// 数据实体

        // 获取请求参数
        String url = intent.getStringExtra("url");
        SerializableParams map = (SerializableParams) intent.getSerializableExtra("map");
        Map<String, String> params = null;
        int ztid = 0;
        if (map != null) {
            params = map.getParams();
            // fetchDetail always puts "id" into the params; a non-numeric value would throw
            // NumberFormatException here.
            ztid = Integer.parseInt(params.get("id"));
        }

        if (!TextUtils.isEmpty(url)) {
            String json = HttpUtils.get(url, params);
            // Empty bodies and a body of exactly "[]\n" skip parsing; the second is reported as
            // state 3 below.
            if (json != null && !"".equals(json) && !json.equals("[]\n")) {
                JSONObject obj = new JSONObject(json);
                msg = obj.getString("msg");
                // A zero code keeps state -1 but still sends the server's msg text.
                if (obj.getInt("code") == 0) {
                    // 接口返回错误
                } else {
                    JSONObject item = obj.getJSONObject("data");

                    RuntimeExceptionDao<Zhuanti, Integer> dbDao = NewsDBHelper.getInstance(httpService).getDBDao(Zhuanti.class);
                    Zhuanti model = new Zhuanti();
                    // The id in the response wins, and the requested id is used only as a
                    // fallback.
                    if (item.has("id")) {
                        model.id = item.getInt("id");
                    } else {
                        model.id = ztid;
                    }
                    // title, picurl, desc, url, tag and data are required: a missing key throws
                    // JSONException out of parse before any result is sent. thumbnail and
                    // post_excerpt are optional.
                    model.title = item.getString("title");
                    model.picurl = item.getString("picurl");
                    model.descriptions = item.getString("desc");
                    if (item.has("thumbnail")) {
                        model.thumbnail = item.getString("thumbnail");
                    }
                    if (item.has("post_excerpt")) {
                        model.post_excerpt = item.getString("post_excerpt");
                    }
                    model.url = item.getString("url");
                    model.tag = item.getString("tag");
                    model.data = item.getString("data");
                    // 是否发生了改变
                    boolean isChange = false;
                    // Zhuanti.equals decides whether a stored topic counts as changed, and only a
                    // difference triggers an update.
                    Zhuanti oldItem = dbDao.queryForId(model.id);
                    if (oldItem != null) {
                        if (!model.equals(oldItem)) {
                            dbDao.update(model);
                            isChange = true;
                        }
                    } else {
                        // 新的专题，入库
                        dbDao.create(model);
                        isChange = true;
                    }
                    // tagList is filled after saving, so the object sent back carries the parsed
                    // sections.
                    parseTags(model);
                    data.add(model);

                    state = isChange ? 1 : 0;
                }
            } else if ("[]\n".equals(json)) {
                state = 3;
            }
        }

        // 发送返回结果
        httpService.sendResult(intent, state, msg, data);
    }

    /**
     * 解析二级标签
     */
    public static void parseTags(Zhuanti model) throws JSONException {
        // A null model is ignored. tag and data are JSON array strings, and each tag object is
        // matched to the first data entry with the same "id"; that entry's "total" becomes Cnt and
        // its "data" array becomes the news list. A tag with no match keeps Cnt and list unset,
        // and an empty tag array leaves tagList untouched.
        if (model != null) {
            JSONArray tag = new JSONArray(model.tag);
            JSONArray data = new JSONArray(model.data);
            if (tag.length() > 0) {
                // 有二级标签
                List<Zhuanti_tag> tags = new ArrayList<Zhuanti_tag>();
                for (int i = 0; i < tag.length(); i++) {
                    JSONObject tagItem = tag.getJSONObject(i);
                    Zhuanti_tag item = new Zhuanti_tag();
                    item.TagID = tagItem.getString("id");
                    item.TagName = tagItem.getString("name");
                    for (int j = 0; j < data.length(); j++) {
                        JSONObject mode = data.getJSONObject(j);
                        if (mode.getString("id").equals(item.TagID)) {
                            item.Cnt = mode.getString("total");
                            List<Zhuanti_data> list = new ArrayList<Zhuanti_data>();
                            if (mode.has("data")) {
                                JSONArray array = mode.getJSONArray("data");
                                for (int k = 0; k < array.length(); k++) {
                                    // 解析新闻列表数据
                                    list.add(parseData(array.getJSONObject(k)));
                                }
                            }
                            item.list = list;
                            break;
                        }
                    }
                    tags.add(item);
                }
                model.tagList = tags;
            }
        }
    }

    /**
     * 解析新闻列表数据
     */
    public static Zhuanti_data parseData(JSONObject json) throws JSONException {
        Zhuanti_data model = new Zhuanti_data();
        model.newsID = json.getString("id");
        model.title = json.getString("post_title");
        // ColId is always blank for topic items.
        model.ColId = "";
        model.ClassID = json.getString("classId");
        model.ClassCn = json.getString("classCn");
        model.PublishTime = json.getLong("published_time");
        model.IsAtlas = json.getInt("type");
        model.listShow = json.getInt("listShow");
        model.Url = json.getString("url");
        model.show = json.getString("post_hits");
        // This runs after type, listShow, Url and show are set, and before pic, reply, biaoqian
        // and tnum are assigned.
        News_list.setNewsItemType(model);
        model.pic = json.getString("thumbnail");
        model.reply = json.getInt("comment_count");
        model.biaoqian = json.getString("biaoqian");
        model.tnum = json.getInt("tnum");
        // Up to three gallery URLs are read. A shorter tuji array throws after the available
        // entries are set, and the exception is caught: with a two-entry array, ImageUrl1 and
        // ImageUrl2 are set and ImageUrl3 keeps its prior value.
        if (model.tnum > 0) {
            try {
                JSONArray array = json.getJSONArray("tuji");
                model.ImageUrl1 = array.getJSONObject(0).getString("url");
                model.ImageUrl2 = array.getJSONObject(1).getString("url");
                model.ImageUrl3 = array.getJSONObject(2).getString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (json.has("video")) {
            model.video = json.getString("video");
            model.videoPackage = VideoInfoParser.parse(model.video);
            model.videoPackage.title = model.title;
        }
        if (json.has("channel")) {
            model.channel = json.getString("channel");
        }


        return model;
    }
}
