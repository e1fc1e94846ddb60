/*
 * Pages through note entries (XW_jzxd) for a fixed category, combining the local cache with a
 * server fetch. fetchNotes returns up to ten cached rows for the page and starts HttpService with
 * the url, Messenger, this class as parser and a "noteList" request for cid 3. The server page is
 * one-based: the request sends page + 1 and parse subtracts 1, so both sides index the cache from
 * zero. parse converts the data array, stores the items at their page positions in the whole table
 * and reports a result code.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.fetch;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_jzxd;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteListLoader implements ResponseParser {

    public static List<XW_jzxd> fetchNotes(Context context, int page,
                                           Messenger msg) {
        List<XW_jzxd> notes = null;
        // When online and past page 0 no cache read happens, so the returned list is empty.
        if (CommonHelper.isNetworkAvailable(context) && page != 0) {

        } else {
            notes = XWDBHelper.getInstance(context).getDBDao(XW_jzxd.class)
                    .queryForAll();
        }
        // Ten per page: with 7 notes cached, page 0 gives subList(0, 7) and page 1 gives an empty
        // list because 7 <= 10.
        if (notes == null || notes.size() <= page * 10) {
            notes = new ArrayList<>();
        } else {
            notes = notes.subList(page * 10, (page + 1) * 10 > notes.size() ? notes.size() : (page + 1) * 10);
        }
        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("url", ApiConfig.decodedTsUrl);
        intent.putExtra("msg", msg);
        intent.putExtra("parser", NoteListLoader.class);
        Map<String, String> actParams = ApiConfig.getActParams();
        actParams.put("op", "noteList");
        actParams.put("cid", "3");
        actParams.put("page", String.valueOf(page + 1));
        actParams.put("limit", "10");
        SerializableParams param = new SerializableParams();
        param.setParams(actParams);
        intent.putExtra("map", param);
        context.startService(intent);

        return notes;
    }

    @Override
    public void parse(HttpService service, Intent intent) throws Exception {
        if (service == null) {
            LogUtil.logError("无法找到网络服务！");
            throw new NullPointerException();
        }

        String responseStr = null;
        List<XW_jzxd> list = new ArrayList<XW_jzxd>();
        // Stays -1 for an empty url, a null or empty response, or statecode 0.
        int resultCode = -1;
        String msg = "抱歉，出错了...";
        boolean resultSent = false;
        String url = intent.getStringExtra("url");
        Map<String, String> params = null;
        SerializableParams sParam = (SerializableParams) intent.getSerializableExtra("map");
        int page = 0;
        if (sParam != null) {
            params = sParam.getParams();
            // Turns the one-based page sent by fetchNotes back into a zero-based one; with no
            // params it stays 0.
            page = Integer.parseInt(params.get("page")) - 1;
        }

        if (!TextUtils.isEmpty(url)) {
            responseStr = HttpUtils.post(url, params);
            if (responseStr != null && !"".equals(responseStr)
                    && !responseStr.equals("[]\n")) {
                JSONObject jsonObject = new JSONObject(responseStr);
                msg = jsonObject.getString("message");
                int statecode = jsonObject.getInt("statecode");
                if (statecode != 0) {
                    RuntimeExceptionDao<XW_jzxd, Integer> dao = XWDBHelper.getInstance(service).getDBDao(XW_jzxd.class);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // The whole table is read with no filter, matching what fetchNotes pages over.
                    List<XW_jzxd> tmp = dao.queryForAll();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        XW_jzxd note = parseNote(object);
                        if (note != null) {
                            list.add(note);
                        }
                    }

                    // For later pages the result goes out now, as 1 with items or 2 without.
                    // resultSent suppresses the final send, and the cache is still synced
                    // afterwards.
                    if (page > 0) {
                        int flag = 1;
                        if (list.size() == 0) {
                            flag = 2;
                        }
                        service.sendResult(intent, flag, msg, list);
                        resultSent = true;
                    }

                    // Sync the fetched page into the local cache
                    boolean changeFlag = false;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        XW_jzxd orig = list.get(i);
                        // Item i goes to cached row i + 10 * page. It is created when the cache is
                        // shorter, updated under the cached id when it differs, and skipped by
                        // continue when equal, which leaves changeFlag untouched.
                        if (tmp.size() <= i + 10 * page) {
                            dao.create(orig);
                        } else if (!tmp.get(i + 10 * page).equals(orig)) {
                            orig.setId(tmp.get(i + 10 * page).getId());
                            dao.update(orig);
                        } else {
                            continue;
                        }
                        changeFlag = true;
                    }

                    // A page shorter than 10 ends the list and the rows after it are deleted; for
                    // example, page 0 with 6 items and 9 cached rows deletes rows 6 to 8.
                    if (tmp.size() > jsonArray.length() + page * 10
                            && jsonArray.length() < 10) {
                        dao.delete(tmp.subList(page * 10 + jsonArray.length(),
                                tmp.size()));
                        changeFlag = true;
                    }

                    // Empty data, or a cache shorter than the page start, yields 3 on page 0 and 2
                    // later. Otherwise the code is 1 for a change or any later page, and 0 for an
                    // unchanged first page.
                    if (jsonArray.length() == 0 || tmp.size() < page * 10) {
                        if (page == 0) {
                            resultCode = 3;
                        } else {
                            resultCode = 2;
                        }
                    } else if (changeFlag || page > 0) {
                        resultCode = 1;
                    } else {
                        resultCode = 0;
                    }
                }

            } else if ("[]\n".equals(responseStr)) {
                // A body of exactly "[]\n" counts as no data, code 3.
                resultCode = 3;
            }
        }
        if (!resultSent) {
            service.sendResult(intent, resultCode, msg, list);
        }
    }

    /**
     * Throws JSONException on any missing field; returns null only for a null object.
     */
    private XW_jzxd parseNote(JSONObject object) throws JSONException {
        XW_jzxd note = null;
        if (object != null) {
            note = new XW_jzxd();
            note.setDID(object.getInt("id"));
            note.setIsNews(object.getInt("isNews"));
            note.setTitle(object.getString("title"));
            note.setTime(object.getLong("time"));
            note.setFormat_time(object.getString("format_time"));
            note.setViews(object.getString("views"));
            note.setCat_name(object.getString("cat_name"));
            note.setPushTitle(object.getString("pushTitle"));
            // Image urls are joined with commas; no images give an empty string.
            JSONArray picArray = object.getJSONArray("imgs");
            String imgs = "";
            for (int j = 0; j < picArray.length(); j++) {
                imgs += picArray.getJSONObject(j).getString("url");
                if (j < picArray.length() - 1) {
                    imgs += ",";
                }
            }
            note.setImgs(imgs);
            note.setLocation(object.getString("location"));
            note.setZan(object.getInt("zan"));

        }
        return note;
    }

}
