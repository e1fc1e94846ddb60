/*
 * Package-visible fields for a named event, its parameters and its start time.
 */
package cn.com.elrotor.mobile.commonutil.d;

import java.util.Map;

/**
 * 统计基本事件。
 */
public class StatsEvent {

    protected String name;
    protected Map<String, String> params;
    protected long timestamp;
}
