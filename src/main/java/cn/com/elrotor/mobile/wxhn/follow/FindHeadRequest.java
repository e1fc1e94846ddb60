/*
 * Loads the discover header items, both from the local Find_head table and from the server.
 * fetchFindHeads returns whatever the table holds right away and starts HttpService with this
 * request's parser key. parse posts its own query, rewrites the table row by row to match the
 * server list, and sends the new list together with a code that tells whether anything changed.
 * The table is the state the two methods share: the next call to fetchFindHeads returns what parse
 * stored.
 */
package cn.com.elrotor.mobile.wxhn.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.wxhn.api.WxhnApiConstants;
import cn.com.elrotor.mobile.wxhn.db.DBHelper;
import cn.com.elrotor.mobile.wxhn.db.table.Find_head;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FindHeadRequest implements ResponseParser {

    /**
     * Returns null if the database read throws; the network refresh is started in either case, and
     * its result reaches the caller only through the Messenger.
     */
    public static List<Find_head> fetchFindHeads(Context context, Messenger messenger) {
        List<Find_head> list = null;
        RuntimeExceptionDao<Find_head, Integer> dbDao = null;

        try {
            DBHelper dbHelper = DBHelper.getHelper(context);
            dbDao = dbHelper.getDBDao(Find_head.class);
            list = dbDao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("api", 40);
        intent.putExtra("url", WxhnApiConstants.FIND_HEAD_URL);
        intent.putExtra("msg", messenger);
        intent.putExtra("parser", WxhnApiConstants.FIND_HEAD_PARSER);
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
        List<Find_head> list = new ArrayList();
        String message = "抱歉，出错了...";
        //创建Http请求
        String url = intent.getStringExtra("url");
        // parse builds the query parameters itself, with action get_faxian_list, so this request
        // does not send a "map" extra.
        Map<String, String> map = ApiConfig.getQueryParams();
        map.put("action", "get_faxian_list");

        String resultXml = HttpUtils.post(url, map);

        // A null or empty body leaves the code at -1, and a body of exactly "[]\n" gives 3.
        if (resultXml == null || "".equals(resultXml) || resultXml.equals("[]\n")) {
            if ("[]\n".equals(resultXml)) {
                resultCode = 3;
            }
        } else {
            JSONObject json = new JSONObject(resultXml);
            // Here statecode 0 only supplies the server message and leaves the code at -1; any
            // other statecode means data.value holds the list.
            if (json.getInt("statecode") == 0) {
                message = json.getString("message");

            } else {
                JSONObject data = json.getJSONObject("data");
                JSONArray result = data.getJSONArray("value");

                // The DAO is taken from the service context, because parse runs inside
                // HttpService.
                RuntimeExceptionDao<Find_head, Integer> headDao = DBHelper.getHelper(service).getDBDao(Find_head.class);
                /*处理本地数据库*/
                List<Find_head> oldHeads = headDao.queryForAll();
                /*保存字段*/
                JSONObject jsonObject;
                Find_head column;
                boolean isUpdata = false;
                int i = 0;
                // The sync goes by position: server item i is compared with stored row i. If they
                // differ, the new item takes the old row's id and updates that row; past the end
                // of the stored rows, a new row is created. For example, with 3 stored rows and 5
                // server items, rows 0 to 2 are updated only if they differ, and items 3 and 4 are
                // inserted.
                for (; i < result.length(); i++) {
                    jsonObject = result.getJSONObject(i);
                    column = new Find_head();
                    column.setDID(jsonObject.getString("ID"));
                    column.setTitle(jsonObject.getString("title"));
                    column.setPicUrl(jsonObject.getString("pic"));
                    column.setUrl(jsonObject.getString("Url"));
                    list.add(column);
                    if (oldHeads.size() > i) {
                        if (!oldHeads.get(i).equals(column)) {
                            column.setId(oldHeads.get(i).getId());
                            headDao.update(column);
                            isUpdata = true;
                        }
                    } else {
                        headDao.create(column);
                        isUpdata = true;
                    }
                }
                // Stored rows beyond the server list are deleted. For example, with 5 stored rows
                // and 3 items, i ends at 3 and rows 3 and 4 are removed.
                if (i < oldHeads.size()) {
                    headDao.delete(oldHeads.subList(i, oldHeads.size()));
                    isUpdata = true;
                }
                // Gives 1 if any row was inserted, updated or deleted, 0 if the table already
                // matched, and 3 if the server array was empty.
                if (list.size() != 0) {
                    if (isUpdata) {
                        resultCode = 1;
                    } else {
                        resultCode = 0;
                    }
                } else {
                    resultCode = 3;
                }
            }
        }
        service.sendResult(intent, resultCode, message, list);
    }
}
