/*
 * Reads the saved reporter through SpeechUtil, cuts the display name at "—" and passes the name
 * and voice to the callback synchronously.
 */
package cn.com.elrotor.mobile.speech;

import android.content.Context;

import cn.com.elrotor.mobile.speech.callback.SpeechConfigCallback;

/**
 * 播报配置加载：设置中选择的新闻播报员
 */
public class SpeechLoader {

    /**
     * 读取播报员，回调名字和讯飞发音人
     */
    public static void loadConfig(Context context, SpeechConfigCallback callback) {
        String[] reporterInfo = SpeechUtil.getReporterInfo(context);
        // For "小燕—青年女声，普通话" this gives "小燕"; each display name must contain "—", since indexOf
        // returning -1 would make substring throw.
        String name = reporterInfo[0].substring(0, reporterInfo[0].indexOf("—"));
        if (callback != null) {
            callback.onConfigLoaded(name, reporterInfo[1]);
        }
    }
}
