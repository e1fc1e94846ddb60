/*
 * Provides leader data in two steps: loadLeaders returns the rows already stored in the local
 * database and starts HttpService with this class named as the response parser. parse then posts
 * the request and matches the returned items against the stored rows by position. It updates
 * changed rows, adds new ones and deletes extras, then reports a result code, a message and the
 * fresh list through service.sendResult. Related news for each leader is kept as JSON text and
 * expanded into News_list objects by parseNewsList.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.loader;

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
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.db.XZ_leader;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderLoader implements ResponseParser {


    /**
     * Returns the stored rows at once, possibly empty, so the screen can show them while the
     * network request runs; msg and the parser class travel in the intent to the service.
     */
    public static List<XZ_leader> loadLeaders(Context context, Messenger msg) {
        List<XZ_leader> xz_leaders = NewsDBHelper.getInstance(context).getDBDao(XZ_leader.class).queryForAll();
        if (xz_leaders != null && xz_leaders.size() > 0) {
            for (int i = 0; i < xz_leaders.size(); i++) {
                // Each leader's newsList is cleared and then rebuilt from its related JSON text,
                // so calling this again does not duplicate news.
                xz_leaders.get(i).newsList.clear();
                xz_leaders.get(i).newsList.addAll(parseNewsList(xz_leaders.get(i).getRelated()));
            }
        }
        Intent i = new Intent(context, HttpService.class);
        i.putExtra("url", ApiConfig.pushUrl);
        i.putExtra("msg", msg);
        i.putExtra("parser", LeaderLoader.class);
        Map<String, String> params = ApiConfig.getQueryParams();
        params.put("action", "get_leader_index");
        SerializableParams sp = new SerializableParams();
        sp.setParams(params);
        i.putExtra("map", sp);
        context.startService(i);
        return xz_leaders;
    }

    @Override
    public void parse(HttpService service, Intent intent) throws Exception {
        // Logs and throws when no service is given; nothing is sent back in that case.
        if (service == null) {
            LogUtil.logInfoAlias("无法找到网络服务！");
            throw new NullPointerException();
        }
        // -1 出错，0 无变化，1 已更新，3 无数据
        int code = -1;
        String message = "抱歉，出错了...";
        List<XZ_leader> xz_leaders = new ArrayList<>();
        String url = intent.getStringExtra("url");
        SerializableParams sp = (SerializableParams) intent.getSerializableExtra("map");
        Map<String, String> map = null;
        if (sp != null) {
            map = sp.getParams();
        }
        if (!TextUtils.isEmpty(url)) {
            String s = HttpUtils.post(url, map);
            // A null or empty body leaves the code at -1; a body of exactly "[]\n" is treated
            // separately as no data.
            if (s != null && !"".equals(s) && !s.equals("[]\n")) {
                JSONObject json = new JSONObject(s);
                message = json.getString("message");
                // A non-zero statecode means the data array is present; a zero statecode keeps
                // code -1 but still passes the server's message back.
                if (json.getInt("statecode") != 0) {
                    JSONArray ja = json.getJSONArray("data");
                    RuntimeExceptionDao xz_leaderDao = NewsDBHelper.getInstance(service).getDBDao(XZ_leader.class);
                    List<XZ_leader> dbXZLeaders = xz_leaderDao.queryForAll();
                    boolean isUpdate = false;
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);
                        XZ_leader xz_leader = new XZ_leader();
                        xz_leader.setDid(jo.getString("ID"));
                        xz_leader.setTitle(jo.getString("Title"));
                        xz_leader.setAbsContent(jo.getString("absContent"));
                        xz_leader.setPicUrl(jo.getString("PicUrl"));
                        xz_leader.setKeyWords(jo.getString("KeyWords"));
                        xz_leader.setRelated(jo.getString("related"));
                        xz_leader.setClassID(jo.getString("ClassID"));

                        // 数据库中不存在则添加到数据库
                        if (dbXZLeaders.size() > i) {
                            XZ_leader temp = dbXZLeaders.get(i);
                            if (!temp.equals(xz_leader)) {
                                // 更新
                                xz_leader.setId(temp.getId());
                                xz_leaderDao.update(xz_leader);
                                isUpdate = true;
                            }
                        } else {
                            xz_leaderDao.create(xz_leader);
                            isUpdate = true;
                        }
                        // The news list is built from the related text after the row is saved, so
                        // the JSON text is the only form of the news that is stored.
                        xz_leader.newsList.clear();
                        xz_leader.newsList.addAll(parseNewsList(xz_leader.getRelated()));

                        xz_leaders.add(xz_leader);
                    }
                    // 多余的就删除
                    if (dbXZLeaders.size() > xz_leaders.size()) {
                        xz_leaderDao.delete(dbXZLeaders.subList(xz_leaders.size(), dbXZLeaders.size()));
                        isUpdate = true;
                    }
                    code = isUpdate ? 1 : 0;
                }
            } else {
                if ("[]\n".equals(s)) {
                    code = 3;
                }
            }
        }

        // Always reached unless an exception was thrown earlier; on error the list is empty and
        // the message is either the default one or the server's.
        service.sendResult(intent, code, message, xz_leaders);
    }

    /**
     * Turns a related-news JSON array into News_list objects. A JSONException at any entry stops
     * the loop, and the list keeps only the entries added before it.
     */
    public static List<News_list> parseNewsList(String json) {
        List<News_list> newsLists = new ArrayList<>();
        try {
            JSONArray article = new JSONArray(json);
            for (int i = 0; i < article.length(); i++) {
                JSONObject entry = article.getJSONObject(i);
                News_list news = new News_list();
                news.newsID = entry.getString("ID");
                news.title = entry.getString("title");
                news.ClassID = entry.getString("ClassID");
                news.ClassCn = entry.getString("ClassCn");
                news.PublishTime = entry.getLong("PublishTime");
                Integer.parseInt(entry.getString("IsPic"));
                news.IsAtlas = Integer.parseInt(entry.getString("IsAtlas"));

                // Runs after IsAtlas and the fields above it are set; pic, reply, Url, tnum and
                // the atlas images are assigned only after this call.
                News_list.setNewsItemType(news);

                news.pic = entry.getString("pic");
                if (entry.has("reply")) {
                    news.reply = entry.getInt("reply");
                }
                if (entry.has("replynumber")) {
                    news.replynumber = entry.getString("replynumber");
                }

                news.Url = entry.getString("Url");

                if (entry.has("biaoqian")) {

                    news.biaoqian = entry.getString("biaoqian");
                }
                if (entry.has("tnum")) {
                    news.tnum = entry.getInt("tnum");
                }
                // 如果是图集，则取出图集资料
                if (news.IsAtlas == 1 && news.tnum > 0) {
                    JSONArray array = entry.getJSONArray("tuji");
                    news.ImageUrl1 = array.getJSONObject(0).getString("ImagePic");
                    news.ImageUrl2 = array.getJSONObject(1).getString("ImagePic");
                    news.ImageUrl3 = array.getJSONObject(2).getString("ImagePic");
                }
                newsLists.add(news);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newsLists;
    }

}
