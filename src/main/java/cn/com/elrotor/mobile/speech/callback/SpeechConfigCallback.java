package cn.com.elrotor.mobile.speech.callback;

/**
 * 播报配置加载完成的回调
 */
public interface SpeechConfigCallback {
    /**
     * @param name 播报员名字，如"小燕"
     * @param speaker 讯飞发音人，如"xiaoyan"
     */
    void onConfigLoaded(String name, String speaker);
}
