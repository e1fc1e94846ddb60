/*
 * Keeps a local table of splash ads in sync with the server and hands the welcome screen a
 * playable list. fetchAds returns the cached unshown ads at once and starts HttpService with a
 * URL, a reply Messenger, this class as parser and the header map. parse later receives that
 * service and the same intent, reads the url and map extras back, fetches JSON, rewrites the
 * Welcome_ad table row by row, stores several server settings in AppPrefs, and reports a status
 * with the refreshed list through sendResult.
 */
package cn.com.elrotor.mobile.xhnnews.welcome.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.EmulatorDetector;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.welcome.db.Welcome_ad;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 缓存与解析广告数据
 */
public class AdParser implements ResponseParser {

    /**
     * 提取广告缓存
     *
     * @param context
     * @return 广告缓存列表
     */
    public static List<Welcome_ad> fetchAds(final Context context, Messenger msgMessenger) {
        // A null context yields null, not an empty list.
        if (context == null) {
            return null;
        }
        String appType = context.getResources().getString(R.string.app_type);
        // When the app_type resource is "1", the whole request and parse flow is handed to
        // PicAdParser and nothing below runs.
        if (appType.equals("1")) {
            return PicAdParser.fetchAds(context, msgMessenger);
        }
        // 读取缓存内容
        List<Welcome_ad> holdedAds = queryUnshownAds(context);
        // 启动后台服务拉取服务端广告配置
        Intent requestIntent = new Intent(context, HttpService.class);
        requestIntent.putExtra("url", ApiConfig.baseUrl + "/api/home/slides/qdy");
        requestIntent.putExtra("msg", msgMessenger);
        requestIntent.putExtra("parser", AdParser.class);
        Map<String, String> map = ApiConfig.buildEmptyHeaders("qdy");
        SerializableParams sp = new SerializableParams();
        sp.setParams(map);
        requestIntent.putExtra("map", sp);
        context.startService(requestIntent);
        // The list returned here is the cache before this request finishes; fresh data arrives
        // only through the messenger.
        return holdedAds;
    }

    /**
     * 更新数据库中对应的广告记录
     *
     * @param ad 广告记录
     * @return 更新记录数
     */
    public static int updateAd(final Context context, Welcome_ad ad) {
        // ORMLite matches the row by the ad's ID, so the ad must come from the table; returns the
        // number of rows updated.
        return NewsDBHelper.getInstance(context.getApplicationContext()).getDBDao(Welcome_ad.class).update(ad);
    }

    /**
     * 获得可以播放的广告
     */
    public static List<Welcome_ad> queryUnshownAds(final Context context) {
        RuntimeExceptionDao<Welcome_ad, Long> dao = NewsDBHelper.getInstance(context.getApplicationContext()).getDBDao(Welcome_ad.class);
        List<Welcome_ad> result = dao.queryForEq("hasShow", false);
        if (result != null && result.size() > 0)
            return result;
        // 全部广告都已展示过时，重置展示状态以便再次轮播
        result = dao.queryForAll();
        // Every row is cleared and saved, so the requery returns the whole table: three ads that
        // were all shown come back as three unshown ads. The list is empty only when the table
        // itself is empty.
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                Welcome_ad ad = result.get(i);
                ad.hasShow = false;
                dao.update(ad);
            }
        }
        result = dao.queryForEq("hasShow", false);
        return result;
    }

    /**
     * Status sent back: -1 for a missing URL, a null or empty reply, or code 0; 3 when no playable
     * ads remain; 1 when any row was created or rewritten; 0 otherwise.
     */
    @Override
    public void parse(HttpService context, Intent intent) throws Exception {
        if (context == null) {
            //网络服务分析，传递上下文，必须提供网络服务Service
            LogUtil.logError("无法找到网络服务！");
            throw new NullPointerException();
        }

        String info = "抱歉，出错了...";
        int statusCode = 3;
        List<Welcome_ad> ads = null;
        String url = intent.getStringExtra("url");
        SerializableParams sp = (SerializableParams) intent.getSerializableExtra("map");
        Map<String, String> map = null;
        if (sp != null) {
            map = sp.getParams();
        }
        // 请求地址为空
        if (TextUtils.isEmpty(url)) {
            statusCode = -1;
            context.sendResult(intent, statusCode, info, ads);
            return;
        }

        //获取返回的Http请求
        String result = HttpUtils.get(url, map);
        // Null or "" gives -1, while the exact reply "[]\n" keeps status 3, so an empty server
        // list reads as no ads rather than as a failure.
        if (result == null || "".equals(result) || result.equals("[]\n")) {
            if (result == null || !result.equals("[]\n"))
                statusCode = -1;
            context.sendResult(intent, statusCode, info, ads);
            return;
        }
        JSONObject json = new JSONObject(result);
        // 服务器返回的状态信息提醒用户
        info = json.getString("msg");
        int code = json.getInt("code");
        if (code == 0) {
            statusCode = -1;
            context.sendResult(intent, statusCode, info, ads);
            return;
        }
        // 把广告数据存入缓存数据库
        final RuntimeExceptionDao<Welcome_ad, Long> dao = NewsDBHelper.getInstance(context).getDBDao(Welcome_ad.class);
        boolean isChanged = false;
        List<Welcome_ad> holdedAds = dao.queryForAll();
        JSONObject data = json.getJSONObject("data");
        JSONArray adsList = data.getJSONArray("items");
        // 检测把原有内容修改后的内容重新缓存
        for (int i = 0; i < adsList.length(); i++) {
            JSONObject adObj = adsList.getJSONObject(i);
            Welcome_ad ad = new Welcome_ad();
            ad.ImageUrl = adObj.getString("image");
            ad.url = adObj.getString("url");
            if (holdedAds != null && holdedAds.size() > i) {
                Welcome_ad exist = holdedAds.get(i);
                if (!exist.equals(ad)) {
                    ad.ID = exist.ID;
                    dao.update(ad);
                    isChanged = true;
                }
            } else {
                dao.create(ad);
                isChanged = true;
            }
        }
        // 删除多出来的旧广告
        if (holdedAds.size() > adsList.length()) {
            for (int i = adsList.length(); i < holdedAds.size(); i++) {
                dao.delete(holdedAds.get(i));
            }
        }

        // 更新服务端下发的配置信息
        if (json.has("news_top_bg")) {
            AppPrefs.setNewsTopBg(context, json.getString("news_top_bg"));
        } else {
            AppPrefs.setNewsTopBg(context, "");
        }
        if (json.has("news_bottom")) {
            AppPrefs.setNewsBottom(context, json.getString("news_bottom"));
        } else {
            AppPrefs.setNewsBottom(context, "");
        }
        // 活动图
        if (json.has("huodong")) {
            AppPrefs.setHuodongBg(context, json.getString("huodong"));
        } else {
            AppPrefs.setHuodongBg(context, "");
        }
        // 下拉刷新图
        if (json.has("refresh_bg")) {
            AppPrefs.setRefreshBg(context, json.getString("refresh_bg"));
        } else {
            AppPrefs.setRefreshBg(context, "");
        }

        // The token is saved only when present and the device is not detected as an emulator;
        // otherwise it is blanked.
        if (json.has("uuid_token") && !EmulatorDetector.isEmulator(context)) {
            AppPrefs.setUuidToken(context, json.getString("uuid_token"));
        } else {
            AppPrefs.setUuidToken(context, "");
        }
        // 保存 uid_comemt，去掉方括号
        if (json.has("uid_comemt")) {
            // Brackets are removed anywhere in the value, e.g. "[12,34]" becomes "12,34".
            AppPrefs.setUidComment(context, json.getString("uid_comemt").replace("[", "").replace("]", ""));
        } else {
            AppPrefs.setUidComment(context, "");
        }

        ads = queryUnshownAds(context);

        // 标记广告状态
        if (ads == null || (ads != null && ads.size() == 0))
            statusCode = 3;
        else if (isChanged)
            statusCode = 1;
        else
            statusCode = 0;

        context.sendResult(intent, statusCode, info, ads);
    }

    /**
     * Collects the title of each object in a JSON array. A parse failure is caught and printed,
     * returning the titles gathered so far, so the list is never null but may be partial.
     */
    public static List<String> parseTitles(String result) {
        List<String> list = new ArrayList<String>();
        try {
            JSONArray weiAr = new JSONArray(result);
            for (int i = 0; i < weiAr.length(); i++) {
                JSONObject weiObj = weiAr.getJSONObject(i);
                list.add(weiObj.getString("title"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
