/*
 * Times named events: start records the current time under the name, and end sends the elapsed
 * milliseconds to MobclickAgent.onEventValue with the stored parameters, then drops the entry.
 * Each timing needs start and then end with the same name.
 */
package cn.com.elrotor.mobile.commonutil.d;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Event统计深度时长
 */
public class StatsTracker extends MobclickAgent {

    /**
     * Keyed by event name, so at most one timing per name is open at a time.
     */
    private static Map<String, StatsEvent> pending = new HashMap<>();

    /**
     * 开始事件
     *
     * @param name   事件名称
     * @param params 参数
     */
    public static void start(String name, Map<String, String> params) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Starting a name again discards the earlier start, so the timing restarts.
        if (pending.containsKey(name)) {
            pending.remove(name);
        }
        if (params == null) {
            params = new HashMap<>();
        }
        StatsEvent event = new StatsEvent();
        event.name = name;
        event.params = params;
        event.timestamp = System.currentTimeMillis();
        pending.put(name, event);
    }

    /**
     * 结束事件
     *
     * @param context context
     * @param name    事件名称
     */
    public static void end(Context context, String name) {
        // An empty name, or an end with no matching start, sends nothing.
        if (TextUtils.isEmpty(name) || !pending.containsKey(name)) {
            return;
        }
        StatsEvent event = pending.get(name);
        if (event.timestamp > 0) {
            // Example: started at 10,000 ms and ended at 12,500 ms, the event is reported with the
            // value 2500.
            MobclickAgent.onEventValue(context, name, event.params, (int) (System.currentTimeMillis() - event.timestamp));
        }
        pending.remove(name);
    }
}
