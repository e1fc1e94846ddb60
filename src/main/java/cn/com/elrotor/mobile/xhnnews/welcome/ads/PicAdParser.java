/*
 * Runs the same cache-then-refresh flow as AdParser, which delegates here when app_type is "1".
 * fetchAds returns the cached unshown ads and starts HttpService with common parameters plus
 * phone, udid and city. parse then POSTs to the fixed start URL, syncs the Welcome_ad table by
 * position from the pics array and sends a status with the refreshed list. It reads message and
 * statecode, skips pics without an image, and writes nothing to AppPrefs.
 */
package cn.com.elrotor.mobile.xhnnews.welcome.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.cloudapi.CloudApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.welcome.db.Welcome_ad;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PicAdParser implements ResponseParser {

    public static List<Welcome_ad> fetchAds(final Context context, Messenger msgMessenger) {
        // 读取缓存内容
        List<Welcome_ad> holdedAds = queryUnshownAds(context);
        // 启动后台服务拉取服务端广告配置
        Intent requestIntent = new Intent(context, HttpService.class);
        requestIntent.putExtra(CloudApiConfig.urlKey, CloudApiConfig.getStartUrl);
        requestIntent.putExtra(CloudApiConfig.msgKey, msgMessenger);
        requestIntent.putExtra(CloudApiConfig.parserKey, PicAdParser.class);
        // The cast requires getCommonParams to return a HashMap; city takes the first element of
        // getCityInfo, so that array needs at least one entry.
        java.util.HashMap<String, String> map = (java.util.HashMap<String, String>) CloudApiConfig.getCommonParams();
        map.put("phone", "android");
        map.put("udid", CommonHelper.getDeviceId());
        String[] cityInfo = AppPrefs.getCityInfo(context);
        map.put("city", cityInfo[0]);
        SerializableParams sp = new SerializableParams();
        sp.setParams(map);
        requestIntent.putExtra("map", sp);
        context.startService(requestIntent);
        return holdedAds;
    }


    /**
     * 更新数据库中对应的广告记录
     *
     * @param ad 广告记录
     * @return 更新记录数
     */
    public static int updateAd(final Context context, Welcome_ad ad) {
        // The context goes to NewsDBHelper as given, not as its application context.
        return NewsDBHelper.getInstance(context).getDBDao(Welcome_ad.class).update(ad);
    }

    /**
     * 获得可以播放的广告
     */
    public static List<Welcome_ad> queryUnshownAds(final Context context) {
        RuntimeExceptionDao<Welcome_ad, Long> dao = NewsDBHelper.getInstance(context).getDBDao(Welcome_ad.class);
        // When every row has been shown, all are reset and requeried, so the list is empty only
        // for an empty table.
        List<Welcome_ad> result = dao.queryForEq("hasShow", false);
        if (result != null && result.size() > 0)
            return result;
        // 全部广告都已展示过时，重置展示状态以便再次轮播
        result = dao.queryForAll();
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
     * The URL comes from CloudApiConfig, not the intent's url extra; status values match AdParser:
     * -1 failure, 3 no ads, 1 changed, 0 unchanged.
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
        String url = CloudApiConfig.getStartUrl;
        SerializableParams sp = (SerializableParams) intent.getSerializableExtra("map");
        java.util.Map<String, String> map = null;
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
        String result = HttpUtils.post(url, map);
        // Null or "" gives -1; the exact reply "[]\n" keeps status 3.
        if (result == null || "".equals(result) || result.equals("[]\n")) {
            if (result == null || !result.equals("[]\n"))
                statusCode = -1;
            context.sendResult(intent, statusCode, info, ads);
            return;
        }
        JSONObject json = new JSONObject(result);
        // 服务器返回的状态信息提醒用户
        info = json.getString("message");
        int code = json.getInt("statecode");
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
        JSONArray adsList = data.getJSONArray("pics");
        // 检测把原有内容修改后的内容重新缓存
        for (int i = 0; i < adsList.length(); i++) {
            JSONObject adObj = adsList.getJSONObject(i);
            // A pic with a missing or empty ImageUrl is skipped but still uses up its index. With
            // 3 pics, the second lacking an image, and 3 cached rows, row 1 is left as it was.
            if (adObj.has("ImageUrl") && !TextUtils.isEmpty(adObj.getString("ImageUrl"))) {
                Welcome_ad ad = new Welcome_ad();
                ad.ImageUrl = adObj.getString("ImageUrl");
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
        }
        // 删除多出来的旧广告
        if (holdedAds.size() > adsList.length()) {
            for (int i = adsList.length(); i < holdedAds.size(); i++) {
                dao.delete(holdedAds.get(i));
            }
        }

        // This requery can reset every shown flag, exactly as queryUnshownAds does for fetchAds.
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
}
