/*
 * Records likes for items by id, both on the server and in a local table. sendZan posts the
 * set_xiangyin_zan action through HttpService, and on success parse marks the id liked locally
 * with setZan. isZan reads that flag back, so the local mark appears only after a confirmed reply.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.request;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangying.db.XY_zan;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.Map;

import org.json.JSONObject;

public class XyZanLoader implements ResponseParser {

    /**
     * Returns false both when no row exists for the id and when the row's flag is false.
     */
    public static boolean isZan(Context context, int id) {
        boolean result = false;
        RuntimeExceptionDao<XY_zan, Integer> zanDao = NewsDBHelper.getInstance(context).getDBDao(XY_zan.class);
        XY_zan zan = zanDao.queryForId(id);
        if (zan != null) {
            result = zan.isZan();
        }
        return result;
    }

    /**
     * Creates the row with this id if absent and sets the flag. createOrUpdate writes either case,
     * so repeated calls leave one row marked true.
     */
    public static void setZan(Context context, int id) {
        RuntimeExceptionDao<XY_zan, Integer> zanDao = NewsDBHelper.getInstance(context).getDBDao(XY_zan.class);
        XY_zan zan = zanDao.queryForId(id);
        if (zan == null) {
            zan = new XY_zan();
            zan.setId(id);
        }
        zan.setIsZan(true);
        zanDao.createOrUpdate(zan);
    }

    /**
     * 发送点赞
     */
    public static void sendZan(Context context, String id, Messenger msg) {
        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("url", ApiConfig.pushUrl);
        intent.putExtra("msg", msg);
        intent.putExtra("parser", XyZanLoader.class);
        Map<String, String> params = ApiConfig.getQueryParams();
        params.put("action", "set_xiangyin_zan");
        params.put("id", id);
        SerializableParams sp = new SerializableParams();
        sp.setParams(params);
        intent.putExtra("map", sp);

        context.startService(intent);
    }

    @Override
    public void parse(HttpService httpService, Intent intent) throws Exception {
        if (httpService == null) {
            LogUtil.logError("无法找到网络服务！");
            throw new NullPointerException();
        }

        int result = -1;
        String message = "抱歉，出错了...";
        String url = intent.getStringExtra("url");
        SerializableParams sp = (SerializableParams) intent.getSerializableExtra("map");
        Map<String, String> params = null;
        String id = "";
        if (sp != null) {
            params = sp.getParams();
            id = params.get("id");
        }
        if (!TextUtils.isEmpty(url)) {
            String json = HttpUtils.post(url, params);
            if (json != null && !"".equals(json) && !json.equals("[]\n")) {
                JSONObject jsonObject = new JSONObject(json);
                message = jsonObject.getString("message");
                // On statecode 0 the code is 1000 when errorcode is 1000, otherwise ErrorID when
                // present, otherwise it stays -1.
                if (jsonObject.getInt("statecode") == 0) {
                    if (jsonObject.has("errorcode") && jsonObject.getInt("errorcode") == 1000) {
                        result = 1000;
                    } else if (jsonObject.has("ErrorID")) {
                        result = jsonObject.getInt("ErrorID");
                    }
                } else {
                    result = 1;
                    // The string id goes through Integer.parseInt, so a non-numeric id throws out
                    // of parse before sendResult runs. An empty id skips the local mark but still
                    // reports 1.
                    if (!TextUtils.isEmpty(id))
                        setZan(httpService, Integer.parseInt(id));
                }
            } else if ("[]\n".equals(json)) {
                result = 3;
            }
        }

        // No list is passed, so callers get only the code and message.
        httpService.sendResult(intent, result, message, null);
    }
}
