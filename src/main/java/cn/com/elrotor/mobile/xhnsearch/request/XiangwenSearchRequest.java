/*
 * Searches for XW_list entries. startSearch puts op=search, the keyword and the page into the
 * params and starts HttpService with this class as parser. parse posts them, converts each data
 * entry via parseXiangwen, and reports a state through service.sendResult. State 3 is the starting
 * value here, and -1 is set explicitly on each failure path.
 */
package cn.com.elrotor.mobile.xhnsearch.request;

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
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_list;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiangwenSearchRequest implements ResponseParser {

    /**
     * The page goes into the params unchanged, and parse compares it against 1.
     */
    public static void startSearch(Context context, String word, int page, Messenger msg) {

        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("url", ApiConfig.decodedTsUrl);
        intent.putExtra("msg", msg);
        intent.putExtra("parser", XiangwenSearchRequest.class);
        Map<String, String> params = ApiConfig.getActParams();
        params.put("op", "search");
        params.put("keyword", word);
        params.put("page", String.valueOf(page));
       SerializableParams sp = new SerializableParams();
        sp.setParams(params);
        intent.putExtra("map", sp);
        context.startService(intent);
    }

    @Override
    public void parse(HttpService service, Intent originalIntent) throws Exception {
        if (service == null) {
            LogUtil.logInfoAlias("无法找到网络服务！");
            throw new NullPointerException();
        }

        // Starts at 3, meaning no results, so an empty first page needs no extra branch.
        int resultstate = 3;
        String msg = "抱歉，出错了...";
        List<Object> listData = new ArrayList<>();

        String url = originalIntent.getStringExtra("url");
        SerializableParams sp = (SerializableParams) originalIntent.getSerializableExtra("map");
        Map<String, String> params = null;
        int page = 1;
        if (sp != null) {
            params = sp.getParams();
            // The page is read back from the params rather than from an extra, and a missing or
            // non-numeric value throws NumberFormatException.
            page = Integer.parseInt(params.get("page"));
        }

        if (!TextUtils.isEmpty(url)) {
            String json = HttpUtils.post(url, params);
            if (!(json == null) && !"".equals(json) && !json.equals("[]\n")) {
                JSONObject jo = new JSONObject(json);
                // Read before the statecode check, so every reply must carry message, or
                // JSONException escapes.
                msg = jo.getString("message");
                // A statecode of 0 marks failure, and the message read above is sent with state
                // -1.
                if (jo.getInt("statecode") == 0) {
                    resultstate = -1;
                } else {
                    JSONArray array = jo.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        XW_list xw = parseXiangwen(obj);
                        if (xw != null) {
                            listData.add(xw);
                        }
                    }
                    // Example: an empty data array on page 2 gives state 2, while on page 1 it
                    // keeps state 3.
                    if (listData.size() > 0) {
                        resultstate = 1;
                    } else {
                        if (page > 1) {
                            resultstate = 2;
                        }
                    }
                }
            } else if (!"[]\n".equals(json)) {
                // Reached for a null or empty body, which counts as failure rather than no
                // results.
                resultstate = -1;
            } else {
                resultstate = 3;
            }
        } else {
            // Without a URL extra no request is made and failure is reported.
            resultstate = -1;
        }
        service.sendResult(originalIntent, resultstate, msg, listData);

    }

    /**
     * Maps one reply entry to an XW_list and returns null only for a null entry. Every key read
     * here is required, and a missing one throws JSONException out of parse.
     */
    private XW_list parseXiangwen(JSONObject json) throws JSONException {
        XW_list xw = null;
        if (json != null) {
            xw = new XW_list();
            xw.setDID(json.getInt("id"));
            xw.setIsNews(json.getInt("isNews"));
            xw.setTitle(json.getString("title"));
            xw.setFormat_time(json.getString("format_time"));
            xw.setViews(json.getString("views"));
            xw.setCat_name(json.getString("cat_name"));
            xw.setPushTitle(json.getString("pushTitle"));
            String imgs = "";
            // Joins the image URLs with commas and no trailing comma: urls a and b become "a,b",
            // and an empty array gives an empty string.
            JSONArray imgsJA = json.getJSONArray("imgs");
            for (int i = 0; i < imgsJA.length(); i++) {
                imgs += imgsJA.getJSONObject(i).getString("url");
                if (i < (imgsJA.length() - 1)) {
                    imgs += ",";
                }
            }
            xw.setImgs(imgs);
            xw.setLocation(json.getString("location"));
            xw.setCid(json.getString("cid"));
            // area is read as an integer and stored as its decimal string.
            xw.setArea(String.valueOf(json.getInt("area")));
            xw.setZan(json.getInt("zan"));
        }
        return xw;
    }
}
