/*
 * Searches news through the cloud API. startSearch adds one to the caller's page, stores it both
 * as an extra and in the POST params, and starts HttpService with this class as parser. parse
 * posts the params and reads the total page count. It then either reports an out-of-range page or
 * builds News_list items field by field, including up to three gallery image URLs, before sending
 * a state, message and list through service.sendResult.
 */
package cn.com.elrotor.mobile.xhnsearch.request;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.cloudapi.CloudApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsSearchRequest implements ResponseParser {
    public static void startSearch(Context context, String word, int page, Messenger msg) {
        // A caller passing 0 therefore requests page 1, and parse reads this incremented value
        // back from the extra.
        page++;
        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra(CloudApiConfig.urlKey, CloudApiConfig.newsBaseUrl + "search");
        intent.putExtra(CloudApiConfig.msgKey, msg);
        intent.putExtra(CloudApiConfig.parserKey, NewsSearchRequest.class);
        intent.putExtra("page", page);
        Map<String, String> params = CloudApiConfig.getCommonParams();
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

        int resultstate = -1;
        List<Object> listData = new ArrayList<>();
        String msg = "抱歉，出错了...";
        String url = originalIntent.getStringExtra(CloudApiConfig.urlKey);
        // Defaults to 1 when the extra is missing, which matches the first-page value after
        // startSearch's increment.
        int page = originalIntent.getIntExtra("page", 1); // 加载更多翻页要用到
        SerializableParams sp = (SerializableParams) originalIntent.getSerializableExtra("map");
        Map<String, String> params = null;
        if (sp != null) {
            params = sp.getParams();
        }
        if (!TextUtils.isEmpty(url)) {
            String json = HttpUtils.post(url, params);
            if (!(json == null) && !"".equals(json) && !json.equals("[]\n")) {
                JSONObject jo = new JSONObject(json);
                int code = jo.getInt("statecode");
                // A statecode of 0 is the failure case: the server message is kept and the state
                // stays -1.
                if (code == 0) {
                    msg = jo.getString("message");
                } else {
                    JSONObject dataObj = jo.getJSONObject("data");
                    int totalpages = dataObj.getInt("totalpages");
                    // Example: totalpages 3 with page 4 gives state 2, past the last page, while
                    // totalpages 0 gives state 3 for any page above zero.
                    if (page > totalpages) {
                        if (totalpages == 0) {
                            resultstate = 3;
                        } else {
                            resultstate = 2;
                        }
                    } else {
                        JSONArray array = dataObj.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            News_list item = new News_list();
                            item.newsID = obj.getString("ID");
                            item.tid = obj.getString("tid");
                            item.title = obj.getString("title");
                            item.ClassID = obj.getString("ClassID");
                            item.ClassCn = obj.getString("ClassCn");
                            item.PublishTime = obj.getLong("PublishTime");
                            // IsAtlas arrives as a string and is parsed, so a non-numeric value
                            // throws out of parse before sendResult runs.
                            item.IsAtlas = Integer.parseInt(obj.getString("IsAtlas"));
                            News_list.setNewsItemType(item);
                            item.pic = obj.getString("pic");
                            item.Url = obj.getString("Url");
                            // biaoqian and tnum are optional in the reply, and an absent key
                            // leaves the field as News_list initialises it.
                            if (obj.has("biaoqian"))
                                item.biaoqian = obj.getString("biaoqian");
                            if (obj.has("tnum"))
                                item.tnum = obj.getInt("tnum");
                            // Gallery items with at least one picture copy the first three tuji
                            // images. Example: with only two entries, ImageUrl1 and ImageUrl2 are
                            // set, reading index 2 throws, the exception is swallowed, and
                            // ImageUrl3 is left unchanged.
                            if (item.IsAtlas == 1 && item.tnum > 0) {
                                try {
                                    JSONArray tujiArray = obj.getJSONArray("tuji");
                                    item.ImageUrl1 = tujiArray.getJSONObject(0).getString("ImagePic");
                                    item.ImageUrl2 = tujiArray.getJSONObject(1).getString("ImagePic");
                                    item.ImageUrl3 = tujiArray.getJSONObject(2).getString("ImagePic");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            listData.add(item);
                        }
                        // Within range, any item gives state 1. An empty data array gives state 3
                        // on page 1 and state 2 on later pages.
                        if (listData.size() != 0) {
                            resultstate = 1;
                        } else if (page == 1) {
                            resultstate = 3;
                        } else {
                            resultstate = 2;
                        }
                    }
                }
            } else if ("[]\n".equals(json)) {
                // A bare "[]\n" body is treated as no results, while null or empty bodies keep
                // state -1.
                resultstate = 3;
            }
        }
        service.sendResult(originalIntent, resultstate, msg, listData);
    }
}
