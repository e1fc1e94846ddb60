/*
 * Keeps the subscribable area channels in the local ChannelItem table in step with the server and
 * hands them to callers as a tree. fetchAreas first returns what is already stored, through
 * loadAreas, and then starts HttpService with a request intent that names this class as its
 * parser. parse reads the url and parameters back from that intent, posts them, merges the JSON
 * into the table and reports a status code and a reloaded list through service.sendResult.
 * Top-level areas are rows with an empty parent_title and isArea 1; their children carry the
 * parent's title in parent_title and the type "区县". Rows added after the first sync get isNew 1,
 * which loadAreas and hasNewArea read back.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.more.data;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResponseParser so the class itself can be put into the request intent as the parser;
 * parse and parseArea are instance methods, while the loading helpers are static.
 */
public class DingyueAreaSync  implements ResponseParser {

    /**
     * Builds the tree from the table: top-level areas are rows with an empty parent_title and
     * isArea 1, and each gets its children attached by title. A SQLException is printed and not
     * rethrown; if it happens in the first query the result is an empty list, otherwise it is the
     * list as far as it got.
     */
    public static List<ChannelItem> loadAreas(RuntimeExceptionDao<ChannelItem, Integer> preloadedDao) {
        List<ChannelItem> areas = null;
        try {
            areas = preloadedDao.queryBuilder()
                    .where().eq("parent_title", "").and().eq("isArea", 1)
                    .query();

            for (int i = 0; i < areas.size(); i++) {
                ChannelItem item = areas.get(i);
                // Children are every row whose parent_title equals this title, with no isArea
                // filter.
                item.setChildren(preloadedDao.queryForEq("parent_title", item.getTitle()));

                List<ChannelItem> children = preloadedDao.queryBuilder()
                        .where().eq("parent_title", item.getTitle()).and().eq("isNew", 1)
                        .query();
                // The parent is shown as new when any child is new; the flag is only raised here,
                // on the in-memory object, and never written back.
                if (children != null && children.size() > 0) {
                    item.setIsNew(1);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return (areas == null) ? new ArrayList<ChannelItem>() : areas;
    }

    /**
     * Returns the stored areas at once and delivers fresh ones later through msg. Any exception
     * while opening the DAO is printed and yields null, but the network request is still sent.
     */
    public static List<ChannelItem> fetchAreas(Context context, Messenger msg) {
        List<ChannelItem> areas = null;
        try {
            RuntimeExceptionDao<ChannelItem, Integer> dao = NewsDBHelper.getInstance(context)
                    .getDBDao(ChannelItem.class);
            areas = loadAreas(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // parse reads the url and map extras back by these same keys, so both sides must change
        // together.
        Intent requestIntent = new Intent(context, HttpService.class);
        requestIntent.putExtra("url", ApiConfig.pushUrl);
        requestIntent.putExtra("msg", msg);
        requestIntent.putExtra("parser", DingyueAreaSync.class);

        // The map returned by getQueryParams must accept put, since the action is added to it
        // directly.
        Map<String, String> queryParams = ApiConfig.getQueryParams();
        queryParams.put("action", "get_dingyue_area");
        SerializableParams params = new SerializableParams();
        params.setParams(queryParams);
        requestIntent.putExtra("map", params);
        context.startService(requestIntent);

        return areas;
    }

    /**
     * True when at least one child area row (type "区县") still has isNew 1. A SQLException is
     * printed and gives false.
     */
    public static boolean hasNewArea(Context applicationContext) {
        List<ChannelItem> areas = null;
        try {
            RuntimeExceptionDao<ChannelItem, Integer> dao = NewsDBHelper.getInstance(applicationContext)
                    .getDBDao(ChannelItem.class);

            areas = dao.queryBuilder().where().eq("type", "区县").and().eq("isNew", 1).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return (areas != null) && (areas.size() > 0);
    }

    @Override
    public void parse(HttpService service, Intent intent) throws Exception {
        // Without a service nothing can be posted or reported, so parse logs and throws before
        // doing any work.
        if (service == null) {
            LogUtil.logInfoAlias("无法找到网络服务！");
            throw new NullPointerException();
        }

        // -1 error, 0 unchanged, 1 changed, 3 empty
        int statusCode = -1;
        // Default message that is sent with every failure unless the server supplies its own.
        String message = "抱歉，出错了...";
        List<ChannelItem> results = null;

        String url = intent.getStringExtra("url");
        SerializableParams extParams = (SerializableParams) intent.getSerializableExtra("map");
        String response = HttpUtils.post(url, (extParams != null) ?
                extParams.getParams() : null);

        // A null, empty or exactly "[]\n" response skips parsing; only "[]\n" maps to 3, and the
        // others keep -1 with the default message.
        if (response == null || "".equals(response) || response.equals("[]\n")) {
            if ("[]\n".equals(response))
                statusCode = 3;
        } else {
            JSONObject data = new JSONObject(response);
            int state = data.getInt("statecode");
            // statecode 0 counts as failure: statusCode stays -1 and the server's message replaces
            // the default. Any other value is treated as success.
            if (state == 0) {
                message = data.getString("message");
            } else {
                JSONArray array = data.getJSONArray("data");
                RuntimeExceptionDao<ChannelItem, Integer> dao = null;

                dao = NewsDBHelper.getInstance(service).getDBDao(ChannelItem.class);
                // On an empty table this is the first sync, so rows are created without isNew and
                // no broadcast is sent.
                boolean firstTime = dao.queryForEq("isArea", 1).size() == 0 ? true : false;
                boolean hasNew = false;
                boolean hasChanged = false;
                // Read once before the loop and used only in the noLogin rules below.
                boolean isLogin = AppPrefs.isLogin(service);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    // With an empty parent title, parseArea fills in only the title, taken from
                    // name, and isArea 1.
                    ChannelItem item = parseArea(jsonObject, "");
                    // Top-level areas are matched by title. An existing row is reused and
                    // reactivated if its isArea was 0.
                    List<ChannelItem> list = dao.queryForEq("title", item.getTitle());
                    if (list != null && list.size() > 0) {
                        item = list.get(0);
                        if (item.getIsArea() == 0) {
                            item.setIsArea(1);
                            dao.update(item);
                        }
                    } else {
                        // A newly created top-level area counts as a change; merely reactivating a
                        // stored one does not set hasChanged.
                        hasChanged = true;

                        if (!firstTime) {
                            item.setIsNew(1);
                            hasNew = true;
                        }
                        dao.create(item);
                    }

                    // Children are synced only when the area object carries a data array; if it
                    // has none, the stored children stay as they are.
                    if (jsonObject.has("data")) {
                        JSONArray areas = jsonObject.getJSONArray("data");

                        for (int j = 0; j < areas.length(); j++) {
                            ChannelItem area = parseArea(areas.getJSONObject(j), item.getTitle());

                            // Children are matched by classid as the row id; a child whose content
                            // is identical is skipped and does not count as a change.
                            ChannelItem oldItem = dao.queryForId(area.getClassid());
                            if (oldItem != null) {
                                if (oldItem.isSameContent(area))
                                    continue;

                                // noLogin is carried over unless defult flips. Example: stored
                                // defult 0 and noLogin 0, new defult 1, so noLogin becomes 1.
                                // Stored defult 1 and noLogin 1, new defult 0, user logged out, so
                                // noLogin becomes 0. Otherwise the stored value replaces the copy
                                // of defult that parseArea set.
                                if (area.getDefult() == 1 && oldItem.getDefult() == 0 &&
                                        oldItem.getNoLogin() == 0) {
                                    area.setNoLogin(1);
                                } else if (area.getDefult() == 0 && oldItem.getDefult() == 1 &&
                                        oldItem.getNoLogin() == 1 && !isLogin) {
                                    area.setNoLogin(0);
                                } else {
                                    area.setNoLogin(oldItem.getNoLogin());
                                }

                                dao.update(area);
                            } else {
                                if (!firstTime) {
                                    area.setIsNew(1);
                                    hasNew = true;
                                }

                                dao.create(area);
                            }

                            hasChanged = true;
                        }

                        // Stale children are removed only when the stored count exceeds the count
                        // sent. Example: 5 stored and 4 sent, so each stored child whose classid
                        // is absent from the array is deleted. Each array entry must have an int
                        // classid or getInt throws.
                        List<ChannelItem> list2 = dao.queryBuilder().where().eq("parent_title", item.getTitle())
                                .query();
                        if (list2 != null && list2.size() > areas.length()) {
                            for (int k = 0; k < list2.size(); k++) {
                                ChannelItem child = list2.get(k);
                                boolean found = false;
                                for (int j = 0; j < areas.length(); j++) {
                                    if (child.getClassid() == areas.getJSONObject(j).getInt("classid")) {
                                        found = true;
                                        break;
                                    }
                                }

                                if (!found) {
                                    dao.delete(child);
                                }
                            }

                            hasChanged = true;
                        }
                    }
                }

                List<ChannelItem> list1 = dao.queryBuilder().where()
                        .eq("parent_title", "").and()
                        .eq("isArea", 1)
                        .query();
                // Same rule for top-level areas, matched by name. Rows with classId below
                // 100000000 are deleted; others are kept with isArea 0. The children of any
                // missing area are deleted in both cases.
                if (list1 != null && list1.size() > array.length()) {
                    for (int i = 0; i < list1.size(); i++) {
                        ChannelItem item = list1.get(i);
                        boolean found = false;
                        for (int j = 0; j < array.length(); j++) {
                            // Top-level entries are compared by their name field, the same field
                            // parseArea uses as the title.
                            if (item.getTitle().equals(array.getJSONObject(j).getString("name"))) {
                                found = true;
                                break;
                            }
                        }

                        if (!found) {
                            if (item.getClassid() < 100000000)
                                dao.delete(item);
                            else {
                                item.setIsArea(0);
                                dao.update(item);
                            }
                            dao.delete(dao.queryBuilder().where()
                                    .eq("parent_title", item.getTitle())
                                    .query());
                        }
                    }

                    hasChanged = true;
                }

                // hasNew is set only when a row was created outside the first sync, so listeners
                // are told only about genuinely new areas.
                if (hasNew) {
                    LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("cn.com.elrotor.mobile.wxhn.column.new"));
                }

                // An empty array gives 3 and no list, even if rows were removed above. A change
                // gives 1 with the reloaded tree, and no change gives 0 with a null list.
                if (array.length() == 0)
                    statusCode = 3;
                else if (hasChanged) {
                    statusCode = 1;
                    results = loadAreas(dao);
                } else {
                    statusCode = 0;
                }
            }
        }

        // Reached on every path that does not throw; a JSONException or a DAO runtime exception
        // leaves parse without sending a result.
        service.sendResult(intent, statusCode, message, results);
    }

    /**
     * For a child (non-empty parentTitle) it reads title, classid, defult, flag, Image and lbo,
     * starts noLogin equal to defult, and sets the type and parent. For a top-level area it reads
     * only name. A missing key throws JSONException.
     */
    private ChannelItem parseArea(JSONObject jsonObject, String parentTitle) throws JSONException {
        ChannelItem result = new ChannelItem();
        result.setIsArea(1);
        if (!TextUtils.isEmpty(parentTitle)) {
            result.setTitle(jsonObject.getString("title"));
            result.setClassid(jsonObject.getInt("classid"));
            result.setDefult(jsonObject.getInt("defult"));
            result.setNoLogin(result.getDefult());
            result.setFlag(jsonObject.getInt("flag"));
            result.setImage(jsonObject.getString("Image"));
            result.setLbo(jsonObject.getString("lbo"));
            result.setType("区县");
            result.setParentTitle(parentTitle);

        } else {
            result.setTitle(jsonObject.getString("name"));
        }
        return result;
    }
}
