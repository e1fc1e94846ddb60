/*
 * Keeps the locally stored subscription columns (ChannelItem rows) in step with the server's menu
 * and answers the screens' queries about them. A caller usually reads the visible list from the
 * database, then starts a menu request through HttpService; parse later fetches the JSON, merges
 * it into the table (create, update, delete), reorders area columns when new ones arrive and sends
 * the visible list back with a status. Every write path that changes rows refreshes a Gson
 * snapshot of the whole table in AppPrefs through cacheAllColumns. seedColumnsIfEmpty reads that
 * snapshot back to refill an empty table for a logged-in user before a sync.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.manager;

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
import cn.com.elrotor.mobile.xhnnews.hnzcdingyue.model.ChannelGroup;

import com.google.gson.Gson;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static helpers over the ChannelItem DAO except parse, which is the
 * ResponseParser entry point for the menu request.
 */
public class ColumnRepository implements ResponseParser {

    /**
     * Returns what is stored right now and does not wait for the network; the refreshed list
     * arrives later through the Messenger once the request finishes.
     */
    public static ArrayList<ChannelItem> loadColumnsAndSync(Context context, Messenger msg) {
        ArrayList<ChannelItem> columns = queryVisibleColumns(context);
        requestMenu(context, msg);
        return columns;
    }

    /**
     * The url and map extras set here are the ones parse reads back from the same intent, so their
     * keys must stay in step with parse.
     */
    public static void requestMenu(Context context, Messenger msg) {
        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("url",
                ApiConfig.baseUrl + "/api/portal/categories/getAllMenu");
        intent.putExtra("msg", msg);
        intent.putExtra("parser", ColumnRepository.class);
        Map<String, String> map = ApiConfig.buildEmptyHeaders("categories");
        SerializableParams params = new SerializableParams();
        params.setParams(map);
        intent.putExtra("map", params);
        context.startService(intent);
    }

    /**
     * Any exception during the query is swallowed and an empty list comes back, so callers cannot
     * tell an empty table from a failed read.
     */
    public static ArrayList<ChannelItem> queryAllColumns(Context context) {
        ArrayList<ChannelItem> columns = new ArrayList<>();
        NewsDBHelper dbHelper = NewsDBHelper.getInstance(context);
        RuntimeExceptionDao<ChannelItem, Integer> dao = dbHelper.getDBDao(ChannelItem.class);
        try {
            columns = new ArrayList<>(dao.queryBuilder().orderBy("dingyue_orders", true).query());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return columns;
    }

    /**
     * Builds the list in two sorted blocks rather than one global sort: all flag 1 rows by
     * dingyue_orders, then the flag 0 rows with noLogin 1 by dingyue_orders. For example, rows
     * flag1 order 4 and flag0 order 1 come out as flag1 first. If the second query fails, the
     * first block is still returned.
     */
    public static ArrayList<ChannelItem> queryVisibleColumns(Context context) {
        NewsDBHelper dbHelper = NewsDBHelper.getInstance(context);
        RuntimeExceptionDao<ChannelItem, Integer> dao = dbHelper.getDBDao(ChannelItem.class);
        ArrayList<ChannelItem> channels = null;
        try {
            channels = new ArrayList<>();
            channels.addAll(
                    dao.queryBuilder().orderBy("dingyue_orders",true).where()
                            .eq("flag", 1)
                            .query()
            );
            channels.addAll(
                    dao.queryBuilder().orderBy("dingyue_orders",true).where()
                            .eq("flag", 0)
                            .and().eq("noLogin", 1)
                            .query()
            );
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return channels;
    }

    /**
     * Selects rows of one type that are neither flag 1 nor noLogin 1, sorted by the orders column;
     * a failed query yields an empty list, never null.
     */
    public static ArrayList<ChannelItem> queryColumnsByType(Context context, String type) {
        NewsDBHelper dbHelper = NewsDBHelper.getInstance(context);
        RuntimeExceptionDao<ChannelItem, Integer> dao = dbHelper.getDBDao(ChannelItem.class);
        ArrayList<ChannelItem> channels = null;
        try {
            channels = (ArrayList<ChannelItem>) dao.queryBuilder().orderBy("orders", true).where()
                    .eq("noLogin", 0)
                    .and().eq("flag", 0)
                    .and().eq("type", type)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (channels == null) {
            channels = new ArrayList<>();
        }
        return channels;
    }

    /**
     * Checks for any row with isNew 1 whose type is not the third stored type name, so
     * AppPrefs.getColumnTypes must return at least three entries or indexing throws.
     */
    public static boolean hasNewColumns(Context context) {
        NewsDBHelper dbHelper = NewsDBHelper.getInstance(context);
        RuntimeExceptionDao<ChannelItem, Integer> dao = dbHelper.getDBDao(ChannelItem.class);
        String[] typeNames = AppPrefs.getColumnTypes(context);
        try {
            List<ChannelItem> channels = dao.queryBuilder().where()
                    .ne("type", typeNames[2])
                    .and().eq("isNew", 1)
                    .query();
            return channels != null && channels.size() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same filter as queryColumnsByType with isNew 1 added; true when at least one such row
     * exists, false on query failure.
     */
    public static boolean hasNewColumnOfType(Context context, String type) {
        NewsDBHelper dbHelper = NewsDBHelper.getInstance(context);
        RuntimeExceptionDao<ChannelItem, Integer> dao = dbHelper.getDBDao(ChannelItem.class);
        ArrayList<ChannelItem> channels = null;
        try {
            channels = (ArrayList<ChannelItem>) dao.queryBuilder().orderBy("orders", true).where()
                    .eq("noLogin", 0)
                    .and().eq("flag", 0)
                    .and().eq("type", type)
                    .and().eq("isNew", 1)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (channels == null) {
            channels = new ArrayList<>();
        }
        return channels.size() > 0;
    }

    /**
     * An empty or null visible list returns early, so nothing is written and the cache is not
     * refreshed.
     */
    public static void saveOrder(Context context, List<ChannelItem> visibleColumns, List<ChannelItem> allColumnList) {
        if (visibleColumns == null || visibleColumns.size() <= 0) {
            return;
        }
        NewsDBHelper dbHelper = NewsDBHelper.getInstance(context);
        RuntimeExceptionDao<ChannelItem, Integer> dao = dbHelper.getDBDao(ChannelItem.class);
        // Visible columns get dingyue_orders 0, 1, 2, ... in list order; allColumnList rows are
        // written unchanged.
        int order = 0;
        for (int i = 0; i < visibleColumns.size(); i++) {
            visibleColumns.get(i).setDingyueOrders(order);
            dao.update(visibleColumns.get(i));
            order++;
        }
        if (allColumnList != null) {
            for (int i = 0; i < allColumnList.size(); i++) {
                dao.update(allColumnList.get(i));
            }
        }
        // The cache is cleared and rebuilt from the table so the Gson snapshot matches the orders
        // just written.
        AppPrefs.clearColumnCache(context);
        cacheAllColumns(context);
    }

    /**
     * Returns null when no row has that id.
     */
    public static ChannelItem getColumnById(Context context, int id) {
        NewsDBHelper dbHelper = NewsDBHelper.getInstance(context);
        RuntimeExceptionDao<ChannelItem, Integer> dao = dbHelper.getDBDao(ChannelItem.class);
        return dao.queryForId(id);
    }

    /**
     * Returns -1 without writing when the column has noLogin 0 and exactly five visible columns
     * exist; otherwise returns the DAO's update count, so the row must already exist to be
     * changed.
     */
    public static int saveColumn(Context context, ChannelItem channel) {
        if (channel.getNoLogin() == 0 && queryVisibleColumns(context).size() == 5) {
            return -1;
        }
        NewsDBHelper dbHelper = NewsDBHelper.getInstance(context);
        RuntimeExceptionDao<ChannelItem, Integer> dao = dbHelper.getDBDao(ChannelItem.class);
        // For a noLogin column, the orders value becomes one more than that of the noLogin, flag 0
        // row with the highest dingyue_orders; e.g. that row has orders 7, so this one gets 8. If
        // no such row exists, orders is left as given.
        if (channel.getNoLogin() == 1) {
            try {
                List<ChannelItem> channels = dao.queryBuilder().limit(1L)
                        .orderBy("dingyue_orders", false)
                        .where().eq("noLogin", 1)
                        .and().eq("flag", 0)
                        .query();
                if (channels != null && channels.size() > 0) {
                    ChannelItem maxOrderedChannel = channels.get(0);
                    channel.setOrders(maxOrderedChannel.getOrders() + 1);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        int result = dao.update(channel);
        AppPrefs.clearColumnCache(context);
        cacheAllColumns(context);
        return result;
    }

    /**
     * Resets isNew to 0 on every flagged row, so hasNewColumns and hasNewColumnOfType report false
     * until a later sync creates new rows.
     */
    public static void clearNewFlags(Context context) {
        NewsDBHelper dbHelper = NewsDBHelper.getInstance(context);
        RuntimeExceptionDao<ChannelItem, Integer> dao = dbHelper.getDBDao(ChannelItem.class);
        List<ChannelItem> channels = dao.queryForEq("isNew", 1);
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                ChannelItem channel = channels.get(i);
                channel.setIsNew(0);
                dao.update(channel);
            }
        }
    }

    /**
     * When several rows share a title only the first returned row is used; null when none match.
     */
    public static ChannelItem getColumnByTitle(Context context, String title) {
        NewsDBHelper dbHelper = NewsDBHelper.getInstance(context);
        RuntimeExceptionDao<ChannelItem, Integer> dao = dbHelper.getDBDao(ChannelItem.class);
        List<ChannelItem> channels = dao.queryForEq("title", title);
        if (channels != null && channels.size() > 0) {
            return channels.get(0);
        }
        return null;
    }

    /**
     * Returns null when no row has that id.
     */
    public static ChannelItem findColumnById(Context context, int channel_id) {
        NewsDBHelper dbHelper = NewsDBHelper.getInstance(context);
        RuntimeExceptionDao<ChannelItem, Integer> dao = dbHelper.getDBDao(ChannelItem.class);
        return dao.queryForId(channel_id);
    }

    /**
     * Groups columns by type name and marks a group when any of its columns has isNew 1.
     */
    public static ArrayList<ChannelGroup> buildTypeGroups(Context context) {
        ArrayList<ChannelGroup> types = new ArrayList<>();
        List<ChannelItem> channelItems = null;
        try {
            NewsDBHelper dbHelper = NewsDBHelper.getInstance(context);
            RuntimeExceptionDao<ChannelItem, Integer> dao = dbHelper.getDBDao(ChannelItem.class);
            String[] typeNames = AppPrefs.getColumnTypes(context);
            // The loop starts at the last index, so only the final type name produces a group and
            // the result holds at most one entry.
            for (int i = typeNames.length - 1; i < typeNames.length; i++) {
                ChannelGroup group = new ChannelGroup();
                group.setTitle(typeNames[i]);
                channelItems = dao.queryBuilder().orderBy("orders", true).where()
                        .eq("type", typeNames[i])
                        .query();
                // The group title is set even if the channel query returns null; then the group is
                // added with no channels.
                if (channelItems != null) {
                    List<ChannelItem> newColumns = dao.queryBuilder().orderBy("orders", true).where()
                            .eq("type", typeNames[i])
                            .and().eq("isNew", 1)
                            .query();
                    if (newColumns != null && newColumns.size() > 0) {
                        group.setNewFlag(1);
                    }
                    group.setChannels(channelItems);
                }
                types.add(group);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (types == null) {
            types = new ArrayList<>();
        }
        return types;
    }

    public static ArrayList<ChannelItem> emptyColumnList() {
        return new ArrayList<>();
    }

    /**
     * Status sent back: -1 for a missing url, an empty reply or server code 0; 3 for a bare "[]"
     * reply or an empty type list; 1 when any row changed; otherwise 0. msg starts as a default
     * text and is replaced by the server's msg once the JSON is read.
     */
    @Override
    public void parse(HttpService service, Intent intent) throws Exception {
        int status = 0;
        String msg = "抱歉，出错了...";
        if (service == null) {
            LogUtil.logInfoAlias("无法找到网络服务！");
            throw new NullPointerException();
        }
        ArrayList<ChannelItem> visibleColumns = new ArrayList<>();
        // Seeding runs before isFirstInto is computed, so rows restored from the snapshot count as
        // existing and later creates are flagged new.
        seedColumnsIfEmpty(service);
        String url = intent.getStringExtra("url");
        SerializableParams msgParam = (SerializableParams) intent.getSerializableExtra("map");
        Map<String, String> map = null;
        if (msgParam != null) {
            map = msgParam.getParams();
        }
        if (!TextUtils.isEmpty(url)) {
            String httpJsonStr = HttpUtils.get(url, map);
            boolean isDataChanged = false;
            boolean hasNewColumn = false;
            // A body of exactly "[]\n" takes the status 3 branch; a null or empty body gets -1.
            if (httpJsonStr == null || "".equals(httpJsonStr) || httpJsonStr.equals("[]\n")) {
                if (!"[]\n".equals(httpJsonStr)) {
                    status = -1;
                } else {
                    status = 3;
                }
            } else {
                JSONObject obj = new JSONObject(httpJsonStr);
                msg = obj.getString("msg");
                int httpStatus = obj.getInt("code");
                if (httpStatus == 0) {
                    status = -1;
                } else {
                    boolean isLogin = AppPrefs.isLoggedIn(service);
                    JSONObject data = obj.getJSONObject("data");
                    JSONArray typeArray = data.getJSONArray("list");
                    JSONArray jsonArray;
                    NewsDBHelper dbHelper = NewsDBHelper.getInstance(service);
                    RuntimeExceptionDao<ChannelItem, Integer> dao = dbHelper.getDBDao(ChannelItem.class);
                    // On the very first fill the table is empty, so created columns are not marked
                    // new and no new-column broadcast is sent.
                    boolean isFirstInto = dao.countOf() == 0;
                    String typeStr = "";
                    for (int j = 0; j < typeArray.length(); j++) {
                        JSONObject obj2 = typeArray.getJSONObject(j);
                        String typeName = obj2.getString("name");
                        int isArea = 0;
                        // Type names are joined with commas into typeStr, e.g. "A", "B" gives
                        // "A,B"; a type whose name contains 区县 marks all its columns as area
                        // columns.
                        if (!TextUtils.isEmpty(typeName)) {
                            typeStr += typeName;
                            if (j != typeArray.length() - 1) {
                                typeStr += ",";
                            }
                            isArea = typeName.contains("区县") ? 1 : 0;
                        }
                        jsonArray = obj2.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            obj2 = jsonArray.getJSONObject(i);
                            try {
                                ChannelItem channelItem = parseColumn(obj2, typeName, isArea);
                                ChannelItem existItem = dao.queryForId(channelItem.getClassid());
                                // An existing row is only rewritten when its content differs;
                                // identical rows leave isDataChanged false.
                                if (existItem != null) {
                                    //覆盖的时候,取权限和顺序
                                    if (!existItem.isSameContent(channelItem)) {
                                        isDataChanged = true;
                                        //服务器上变成默认栏目了
                                        if (channelItem.getDefult() == 1
                                                && existItem.getDefult() == 0
                                                && existItem.getNoLogin() == 0) {
                                            channelItem.setNoLogin(1);
                                            //用户栏目转成非登陆用户可以选择的栏目
                                        } else if (channelItem.getDefult() == 0
                                                && existItem.getDefult() == 1
                                                && existItem.getNoLogin() == 1
                                                && !isLogin) {
                                            channelItem.setNoLogin(0);
                                        } else {
                                            channelItem.setNoLogin(existItem.getNoLogin());
                                        }
                                        channelItem.setIsArea(existItem.getIsArea());
                                        // Logged-in users keep their local orders; otherwise
                                        // orders is reset to the server's flag value.
                                        if (isLogin) {
                                            channelItem.setOrders(existItem.getOrders());
                                        } else {
                                            channelItem.setOrders(channelItem.getFlag());
                                        }
                                        dao.update(channelItem);
                                    }
                                } else {
                                    isDataChanged = true;
                                    // A new default column is made available without login; it is
                                    // marked new only when the table was not empty before this
                                    // sync.
                                    if (channelItem.getDefult() == 1)
                                        channelItem.setNoLogin(1);
                                    if (!isFirstInto) {
                                        hasNewColumn = true;
                                        channelItem.setIsNew(1);
                                    }
                                    dao.create(channelItem);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                msg = "网络不稳定，请稍后重试";
                            }
                        }
                        // Deletion is only checked when the stored rows of this type outnumber the
                        // items in the reply; e.g. 5 stored and 4 received, each stored row whose
                        // classid is absent from the reply ids is deleted.
                        List<ChannelItem> oldChannels = dao.queryForEq("type", typeName);
                        //服务器的栏目被删除了
                        if (oldChannels != null && oldChannels.size() > jsonArray.length()) {
                            for (int i = 0; i < oldChannels.size(); i++) {
                                ChannelItem oldItem = oldChannels.get(i);
                                boolean missingFromResponse = true;
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    try {
                                        JSONObject channelObj = jsonArray.getJSONObject(k);
                                        if (channelObj.getInt("id") == oldItem.getClassid()) {
                                            missingFromResponse = false;
                                            break;
                                        }
                                    } catch (JSONException e) {
                                        msg = "网络不稳定，请稍后重试";
                                        e.printStackTrace();
                                        missingFromResponse = false;
                                    }
                                }
                                if (missingFromResponse) {
                                    dao.delete(oldItem);
                                    isDataChanged = true;
                                }
                            }
                        }
                    }
                    AppPrefs.saveColumnNames(service, typeStr);
                    if (typeArray.length() == 0) {
                        status = 3;
                    } else {
                        // visibleColumns is only filled when the reply lists at least one type, so
                        // the other outcomes send an empty list.
                        visibleColumns.addAll(queryVisibleColumns(service));
                        if (hasNewColumn) {
                            boolean orderChanged = false;
                            // Move the non-area columns that share an area column's order behind it
                            for (int j = 0; j < visibleColumns.size(); j++) {
                                ChannelItem c = visibleColumns.get(j);
                                if (c.getIsArea() == 1) {
                                    int index = c.getOrders();
                                    for (int i = 0; i < visibleColumns.size(); i++) {
                                        ChannelItem c2 = visibleColumns.get(i);
                                        if (c2.getOrders() == index && c2.getClassid() != c.getClassid()) {
                                            while (i < visibleColumns.size()) {
                                                ChannelItem c3 = visibleColumns.get(i);
                                                if (c3.getClassid() != c.getClassid()) {
                                                    if (c3.getIsArea() == 0) {
                                                        c3.setOrders(index + 1);
                                                        dao.update(c3);
                                                        orderChanged = true;
                                                        isDataChanged = true;
                                                    }
                                                }
                                                i++;
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                            if (orderChanged) {
                                AppPrefs.clearColumnCache(service);
                            }
                            // The list is read again so the returned columns reflect the updated
                            // orders.
                            visibleColumns.clear();
                            visibleColumns.addAll(queryVisibleColumns(service));
                        }
                        // The snapshot is rebuilt only when something changed, and only then is
                        // the status set to 1.
                        if (isDataChanged) {
                            cacheAllColumns(service);
                            status = 1;
                        }
                        if (hasNewColumn) {
                            LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("cn.com.elrotor.mobile.wxhn.column.new"));
                        }
                    }
                }
            }
        } else {
            status = -1;
        }
        service.sendResult(intent, status, msg, visibleColumns);
    }

    /**
     * list_order fills both dingyue_orders and orders; any missing required key throws
     * JSONException, while noLogin is optional and left untouched when absent.
     */
    private static ChannelItem parseColumn(JSONObject obj, String type, int isArea) throws JSONException {
        ChannelItem channelItem = new ChannelItem();
        channelItem.setClassid(obj.getInt("id"));
        channelItem.setTitle(obj.getString("name"));
        channelItem.setDingyueOrders(obj.getInt("list_order"));
        channelItem.setOrders(obj.getInt("list_order"));
        channelItem.setDefult(obj.getInt("defult"));
        channelItem.setFlag(obj.getInt("flag"));
        channelItem.setRecommend(obj.getInt("recommend"));
        JSONObject moreObj = obj.getJSONObject("more");
        channelItem.setLbo(moreObj.getString("slide_id"));
        channelItem.setImage(moreObj.getString("thumbnail"));
        channelItem.setType(type);
        channelItem.setIsArea(isArea);
        if (obj.has("noLogin")) {
            channelItem.setNoLogin(obj.getInt("noLogin"));
        }
        return channelItem;
    }

    /**
     * Runs only when the table is empty, the user is logged in and a cached snapshot exists. Each
     * cached element must carry parseColumn's keys plus type and isArea; a JSON error stops
     * seeding at that element, keeping the rows already created.
     */
    private static void seedColumnsIfEmpty(Context context) {
        String menuJson = AppPrefs.getCachedColumns(context);
        NewsDBHelper dbHelper = NewsDBHelper.getInstance(context);
        RuntimeExceptionDao<ChannelItem, Integer> dao = dbHelper.getDBDao(ChannelItem.class);
        if (dao.countOf() == 0 && AppPrefs.isLoggedIn(context) && !TextUtils.isEmpty(menuJson)) {

            try {
                JSONArray jsonArray = new JSONArray(menuJson);
                JSONObject object;
                for (int j = 0; j < jsonArray.length(); j++) {
                    object = jsonArray.getJSONObject(j);
                    dao.create(parseColumn(object, object.getString("type"), object.getInt("isArea")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Serializes every row with Gson into AppPrefs; this is the snapshot seedColumnsIfEmpty reads
     * back. A null query result leaves the previous snapshot in place.
     */
    private static void cacheAllColumns(Context context) {
        NewsDBHelper dbHelper = NewsDBHelper.getInstance(context);
        RuntimeExceptionDao<ChannelItem, Integer> dao = dbHelper.getDBDao(ChannelItem.class);
        List<ChannelItem> allChannels = dao.queryForAll();
        if (allChannels == null) return;
        AppPrefs.saveCachedColumns(context, new Gson().toJson(allChannels));
    }
}
