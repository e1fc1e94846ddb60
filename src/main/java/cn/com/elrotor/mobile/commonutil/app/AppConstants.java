/*
 * Gathers app-wide constants: request and result codes, load states, action name strings, labels
 * and user messages, size and timing limits, view type and style numbers, and one mutable flag.
 * The values are compared only by number or string. Constants from different groups with equal
 * values, such as TYPE_ONE and STYLE_ONE, therefore cannot be told apart once they are passed as
 * plain ints.
 */
package cn.com.elrotor.mobile.commonutil.app;

public class AppConstants {

    //标志位开始
    public static final int CODE_BACK_10001 = 10001;
    public static final int CODE_BACK_10002 = 10002;
    public static final int CODE_BACK_10003 = 10003;
    public static final int REQUEST_CODE_LOGIN = 10005;
    public static final int REQUEST_CODE_LOGOUT = 10006;
    public static final int REQUEST_CODE_BIND = 10010;
    public static final int REQUEST_CODE_PAY = 10030;
    public static final int REQUEST_CODE_SHARE = 10040;
    public static final int REQUEST_CODE_CITY = 1060;
    //标志位结束

    //状态管理开始
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_ERROR = 3;

    public static final int STATE_EMPTY = 4;
    //状态管理结束


    public static final String ACTION_CITY_SELECTOR = "cn.com.elrotor.mobile.wxhn.cityselector";
    public static final String ACTION_REFRESH_NEWSPAPER = "cn.com.elrotor.mobile.wxhn.refresh.newspaper";
    public static final String ACTION_REFRESH_FAVORITE_LIST = "cn.com.elrotor.mobile.wxhn.refresh.shoucang.list";
    public static final String ACTION_REFRESH_NEWS_FAVORITE_LIST = "cn.com.elrotor.mobile.wxhn.refresh.xw.shoucang.list";
    public static final String ACTION_JUMP_TO_NEWS = "cn.com.elrotor.mobile.wxhn.main.jump.to.xw";
    public static final String ACTION_JUMP_TO_WHAT = "cn.com.elrotor.mobile.wxhn.main.jump.to.what";
    public static final String ACTION_ZMT_SUBSCRIPTION_CHANGED = "cn.com.elrotor.mobile.wxhn.dingyue.changed";
    public static final String ACTION_ZMT_GET_COPY_URL = "cn.com.elrotor.mobile.wxhn.zmt.get.copy.url";
    public static final String ACTION_ZMT_DINGYUE_CHANGED = "cn.com.elrotor.mobile.wxhn.zmt.dingyue.changed";
    public static final String ACTION_COLUMN_NEW = "cn.com.elrotor.mobile.wxhn.column.new";
    public static final String ACTION_COLUMN_NEW_DISMISS = "cn.com.elrotor.mobile.wxhn.column.new.dis";
    public static final String ACTION_LOCATION_SUCCESS = "cn.com.elrotor.mobile.wxhn.location.success";
    public static final String ACTION_SHOW_HIDE = "cn.com.elrotor.mobile.wxhn.action.show.hide";

    public static final String CITY_LABEL = "市州";
    public static final String DISTRICT_LABEL = "区县";


    /**
     * TYPE_DEFAULT (0) and TYPE_ONE to TYPE_FOUR (1 to 4) form one contiguous range.
     */
    public static final int TYPE_DEFAULT = 0;

    public static final String KEY_TO_TOP = "to_top";
    public static final String KEY_TO_BACK = "to_back";


    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    public static final int VIEW_MODE_LIST = 1;

    public static final String MSG_DEFAULT_CHANNEL_CANNOT_CANCEL = "该频道为默认频道,不能取消订阅";
    public static final String MSG_KEEP_AT_LEAST_FIVE_CHANNELS = "至少保留五个订阅频道";


    /**
     * This evaluates to 100,000,000, which stays well below the int limit of about 2.1 billion, so
     * the product does not overflow.
     */
    public static final int MAX_CACHE_SIZE = 100 * 1000 * 1000;
    /**
     * The value is in milliseconds, so it is five seconds.
     */
    public static final int TIMEOUT_MS = 5000;
    public static final int PAGE_SIZE = 400;

    /**
     * The field is not final. It is a process-wide flag that starts as false and returns to false
     * whenever the process restarts.
     */
    public static boolean splashShown;
    public static final int MAX_RETRY_COUNT = 6;

    /**
     * All the request, result and alert codes in this class are distinct from one another,
     * including 1060 and 20020, so a returned code maps to exactly one constant.
     */
    public static final int CODE_TO_TOP = 10011;
    public static final int CODE_ALERT_10020 = 10020;
    public static final int CODE_ALERT_20020 = 20020;
    public static final int CODE_ALERT_10050 = 10050;

    public static final String ACTION_LOGIN_SUCCESS = "cn.com.elrotor.mobile.wxhn.login.success";
    public static final String ACTION_LOGOUT_SUCCESS = "cn.com.elrotor.mobile.wxhn.login.out.success";
    public static final String APP_ID = "2637";

    public static final String ACTION_SCREEN_CHANGE = "cn.com.elrotor.mobile.wxhn.screen_change";

    public static final String ACTION_COLUMN_CHECK = "cn.com.elrotor.mobile.wxhn.action.column.check";

    /**
     * STYLE_ZERO to STYLE_FOUR cover the values 0 to 4, the same numbers as the TYPE and STATE
     * groups.
     */
    public static final int STYLE_ZERO = 0;
    public static final int STYLE_ONE = 1;
    public static final int STYLE_TWO = 2;
    public static final int STYLE_THREE = 3;
    public static final int STYLE_FOUR = 4;
}
