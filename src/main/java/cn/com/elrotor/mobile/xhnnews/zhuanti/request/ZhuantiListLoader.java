/*
 * Loads a topic class's news list ten items at a time. fetchList returns cached Zhuanti_data rows
 * sliced like a server page, but only when offline or for page 0, and starts HttpService with this
 * class as the parser to post the get_zhtnews request. parse turns each returned item into
 * Zhuanti_data through ZhuantiDetailLoader.parseData, syncs the rows stored for that class
 * position by position, and sends one result to the Messenger. For later pages the result is sent
 * before the database work; for page 0 it is sent afterwards, with a state that tells whether
 * anything changed.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.request;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.SerializableParams;
import cn.com.elrotor.mobile.network.ResponseParser;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpService;
import cn.com.elrotor.mobile.network.http.HttpUtils;
import cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper;
import cn.com.elrotor.mobile.xhnnews.zhuanti.db.Zhuanti_data;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专题列表加载器
 */
public class ZhuantiListLoader implements ResponseParser {
    /**
     * 获取专题列表
     */
    public static List<Zhuanti_data> fetchList(Context context, String classId, int page, Messenger messenger) {
        // Without a class id there is no cache read and no request, and the caller gets null.
        if (TextUtils.isEmpty(classId)) {
            return null;
        }
        List<Zhuanti_data> list = null;
        // When online, pages after the first start with no cached rows and wait for the reply.
        if (!CommonHelper.isNetworkAvailable(context) || page == 0) {
            // 无网络或第一页时读取缓存
            list = NewsDBHelper.getInstance(context).getDBDao(Zhuanti_data.class).queryForEq("ClassID", classId);
        }

        if (list != null && list.size() > page * 10) {
            // 用类似服务器返回的分页方式返回数据
            int maxIndex = (page + 1) * 10 > list.size() ? list.size() : (page + 1) * 10;
            list = list.subList(page * 10, maxIndex);
        } else {
            list = new ArrayList<>();
        }

        Intent intent = new Intent(context, HttpService.class);
        intent.putExtra("url", ApiConfig.pushUrl);
        intent.putExtra("msg", messenger);
        intent.putExtra("parser", ZhuantiListLoader.class);// 设置解析请求的类
        Map<String, String> params = ApiConfig.getQueryParams();
        params.put("action", "get_zhtnews");
        params.put("classid", classId);
        // The page size of 10 must match the page * 10 offsets used here and in parse.
        params.put("limit", String.valueOf(10));
        params.put("page", String.valueOf(page));
        SerializableParams map = new SerializableParams();
        map.setParams(params);
        intent.putExtra("map", map);
        context.startService(intent);

        return list;
    }

    @Override
    public void parse(HttpService httpService, Intent intent) throws Exception {
        if (httpService == null) {
            LogUtil.logInfoAlias("无法找到网络服务！");
            throw new NullPointerException();
        }

        int state = -1;// 请求结果，默认为错误
        boolean handled = false;// 是否已发送处理结果
        String msg = "抱歉，出错了...";// 请求返回描述
        List<Zhuanti_data> modelList = new ArrayList<>();// 数据实体

        String url = intent.getStringExtra("url");
        SerializableParams map = (SerializableParams) intent.getSerializableExtra("map");
        Map<String, String> params = null;
        int page = 0;
        String classid = "";
        if (map != null) {
            params = map.getParams();
            // fetchList always sets "page" and "classid", so both are present for requests built
            // by this class.
            page = Integer.parseInt(params.get("page"));
            classid = params.get("classid");
        }

        if (!TextUtils.isEmpty(url)) {
            String json = HttpUtils.post(url, params);
            if (json != null && !"".equals(json) && !json.equals("[]\n")) {
                JSONObject obj = new JSONObject(json);
                msg = obj.getString("message");
                if (obj.getInt("statecode") == 0) {
                    // 接口返回错误
                } else {
                    RuntimeExceptionDao<Zhuanti_data, Integer> dao = NewsDBHelper.getInstance(httpService).getDBDao(Zhuanti_data.class);

                    JSONArray array = obj.getJSONObject("data").getJSONArray("value");
                    for (int i = 0; i < array.length(); i++) {
                        // 解析数据
                        Zhuanti_data item = ZhuantiDetailLoader.parseData(array.getJSONObject(i));
                        if (item != null) {
                            modelList.add(item);
                        }
                    }

                    // Load-more pages report at once, with 2 for an empty page and 1 otherwise.
                    // handled stops a second send at the end, but the database sync below still
                    // runs.
                    if (page > 0) {
                        // 根据是否有数据回馈加载效果：无数据更多
                        state = modelList.size() == 0 ? 2 : 1;
                        // 主动发送加载更多消息
                        httpService.sendResult(intent, state, msg, modelList);
                        handled = true;
                    }

                    // 遍历新数据
                    List<Zhuanti_data> oldList = dao.queryForEq("ClassID", classid);
                    boolean isRefresh = false;// 是否发生了更新
                    for (int j = 0; j < array.length(); j++) {
                        Zhuanti_data model = modelList.get(j);
                        // 判断旧数据是否包含新数据
                        if (oldList.size() <= j + page * 10) {
                            // 旧数据中没有对应位置，执行插入
                            dao.create(model);
                        } else {
                            // 和旧数据比较，获取被修改的元素
                            if (!oldList.get(j + page * 10).equals(model)) {
                                // Copying the stored id makes the update overwrite that row
                                // instead of adding a new one.
                                model.id = oldList.get(j + page * 10).id;
                                dao.update(model);
                            } else {
                                // 没有变化
                                continue;
                            }
                        }
                        isRefresh = true;// 发生了更新
                    }
                    // A short page means the list ends there, so stored rows past it are removed.
                    // Example: page 0 with 7 new items and 12 stored rows deletes rows 7 to 11.
                    if (oldList.size() > page * 10 + array.length() && array.length() < 10) {
                        // 多余数据需要被删除
                        dao.delete(oldList.subList(page * 10 + array.length(), oldList.size()));
                        isRefresh = true;
                    }

                    // 返回最终加载结果
                    if (array.length() == 0 || oldList.size() < page * 10) {
                        state = page == 0 ? 3 : 2;
                    } else {
                        state = isRefresh || page > 0 ? 1 : 0;
                    }
                }
            } else if ("[]\n".equals(json)) {
                // 空数据
                state = 3;
            }
        }

        if (!handled) {
            httpService.sendResult(intent, state, msg, modelList);
        }
    }
}
