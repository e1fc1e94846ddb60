/*
 * Shared result codes and Chinese user messages for the network layer. ErrorMessageHelper and
 * ResultObserver take their messages from here.
 */
package cn.com.elrotor.mobile.network;

public interface NetworkConstants {

    int CODE_MINUS_2 = -2;
    int CODE_MINUS_1 = -1;
    int CODE_0 = 0;
    int CODE_1 = 1;
    int CODE_1001 = 1001;
    int CODE_1000 = 1000;
    int CODE_30002 = 30002;
    int CODE_30015 = 30015;
    int CODE_MINUS_99 = -99;

    /**
     * The messages say, in order: no data, no more, network busy, network unstable, cannot reach
     * server, network unavailable, parser lookup failed, load failed, generic error, subscription
     * changed, news updated and no info.
     */
    String MESSAGE_NO_DATA = "没有数据！";
    String MESSAGE_NO_MORE = "没有更多了！";
    String MESSAGE_NETWORK_BUSY = "网络繁忙，请稍后重试";
    String MESSAGE_NETWORK_UNSTABLE = "网络不稳定，请稍后重试";
    String MESSAGE_CONNECT_FAILED = "无法连接到服务器，请稍后重试";
    String MESSAGE_NETWORK_UNAVAILABLE = "网络连接不可用，请检查手机网络信号";
    String MESSAGE_PARSER_MISSING = "接口解析器获取失败,请检查接口配置";
    String MESSAGE_LOAD_FAILED = "加载失败！";
    String MESSAGE_ERROR = "抱歉，出错了...";
    String MESSAGE_SUBSCRIPTION_CHANGED = "订阅有变更";
    String MESSAGE_NEWS_UPDATED = "新闻有更新！";
    String MESSAGE_NO_INFO = "没有获取到信息！";

    int CODE_ZERO = 0;
    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_THREE = 3;
    int CODE_FOUR = 4;

    int CODE_1001_ALT = 1001;
    int CODE_1002 = 1002;
}
