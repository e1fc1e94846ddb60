package cn.com.elrotor.mobile.speech.callback;

/**
 * 选择新闻播报员的回调
 */
public interface ReporterSelectListener {
    /**
     * @param name 播报员显示名，如"小燕—青年女声，普通话"
     * @param voiceName 讯飞发音人，如"xiaoyan"
     */
    void onSelected(String name, String voiceName);
}
