/*
 * Static accessors over SharedPreferences: login user data in one file; the last login account,
 * device ids, update state, interface flags, server config, likes, columns and location in
 * app_prefs; and the push switch in a third file. The class holds no state of its own and each
 * method opens its file again through user or app, so the calls can come in any order. Missing
 * keys fall back to per-key defaults such as "", true, false, 0 or "-1". Many public methods are
 * aliases that forward to one getter or setter, so the different names read and write the same
 * key.
 */
package cn.com.elrotor.mobile.commonutil.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * 本地配置读写。登录用户信息存于 "USERINFO"（与 loginutil 中直接读写的文件相同），
 * 推送开关存于 "push" 的 "isPush"，其余配置存于 "app_prefs"。
 */
public class AppPrefs {

    private static final String USER_FILE = "USERINFO";
    private static final String APP_FILE = "app_prefs";

    private static SharedPreferences user(Context context) {
        return context.getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Android keeps one SharedPreferences instance per file name, so calling these helpers on
     * every access does not reload the file.
     */
    private static SharedPreferences app(Context context) {
        return context.getSharedPreferences(APP_FILE, Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory copy at once and writes to disk in the background, so a read
     * right after sees the new value even before it is saved.
     */
    private static void putApp(Context context, String key, String value) {
        app(context).edit().putString(key, value).apply();
    }

    /**
     * Every string read through here gives "" for a missing key, so results are tested with
     * TextUtils.isEmpty rather than against null, as isWriteDisabled and getCity do.
     */
    private static String getApp(Context context, String key) {
        return app(context).getString(key, "");
    }

    //region 登录用户（USERINFO）：uid、username、photo、mobile、oauth_token、qq/wechat/sina 等，未存时返回 ""

    /** 已登录：登录成功时 LoginRequest 写入了 uid */
    public static boolean isLogin(Context context) {
        // An empty uid, whether never stored or wiped by clearUserInfo, counts as logged out.
        return !TextUtils.isEmpty(getString(context, "uid"));
    }

    public static boolean isLoggedIn(Context context) {
        return isLogin(context);
    }

    /**
     * Reads the user file only, so a key written with putApp, such as login_account, reads back
     * here as "".
     */
    public static String getString(Context context, String key) {
        return user(context).getString(key, "");
    }

    /**
     * getUserInfo, getStringPref, getPref and getValue all forward to getString, so each reads the
     * user file with "" as the default.
     */
    public static String getUserInfo(Context context, String key) {
        return getString(context, key);
    }

    public static String getStringPref(Context context, String key) {
        return getString(context, key);
    }

    public static String getPref(Context context, String key) {
        return getString(context, key);
    }

    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    /** 推送列表用的用户 id，即 uid */
    public static String getUserId(Context context) {
        return getString(context, "uid");
    }

    /** 绑定手机成功后更新当前用户的 mobile */
    public static void savePhone(Context context, String phone) {
        // Goes into the user file, so clearUserInfo erases the mobile number together with uid.
        user(context).edit().putString("mobile", phone).apply();
    }

    /** 退出登录或授权失效（10001/20000）时清空用户信息 */
    public static void clearUserInfo(Context context) {
        // commit writes synchronously, so the file is already empty on disk when this returns,
        // unlike the apply calls used elsewhere.
        user(context).edit().clear().commit();
    }

    /**
     * clearLoginInfo and logout only forward to clearUserInfo; app_prefs, login_account included,
     * is left as it was.
     */
    public static void clearLoginInfo(Context context) {
        clearUserInfo(context);
    }

    public static void logout(Context context) {
        clearUserInfo(context);
    }
    //endregion

    //region 上次登录的账号，用于登录/注册/找回密码页预填，退出登录后保留（key: login_account）

    public static void saveUsername(Context context, String account) {
        putApp(context, "login_account", account);
    }

    /**
     * saveLoginUsername, saveLoginInfo, saveAccount, saveLoginAccount and savePhoneNumber all
     * forward to saveUsername, so the six names share the one login_account key and the last call
     * wins.
     */
    public static void saveLoginUsername(Context context, String account) {
        saveUsername(context, account);
    }

    public static void saveLoginInfo(Context context, String account) {
        saveUsername(context, account);
    }

    public static void saveAccount(Context context, String account) {
        saveUsername(context, account);
    }

    public static void saveLoginAccount(Context context, String account) {
        saveUsername(context, account);
    }

    public static void savePhoneNumber(Context context, String account) {
        // Stores the value as login_account in app_prefs; the user's mobile field is written only
        // by savePhone.
        saveUsername(context, account);
    }

    /**
     * getAccount and getLoginAccount read the same value through here.
     */
    public static String getUsername(Context context) {
        return getApp(context, "login_account");
    }

    public static String getAccount(Context context) {
        return getUsername(context);
    }

    public static String getLoginAccount(Context context) {
        return getUsername(context);
    }
    //endregion

    //region 设备与推送

    /** 极光推送注册 id（key: registration_id），未存时为 "" */
    public static String getRegistrationId(Context context) {
        return getApp(context, "registration_id");
    }

    /** 网页 js 签名用的密钥（key: secret_key），未存时为 "" */
    public static String getSecretKey(Context context) {
        return getApp(context, "secret_key");
    }

    /** 无有效设备号时生成的 UUID */
    public static String getDeviceUuid(Context context) {
        // Stays "" until setDeviceUuid stores a value, so an empty result means no UUID has been
        // saved yet.
        return getApp(context, "device_uuid");
    }

    public static void setDeviceUuid(Context context, String uuid) {
        putApp(context, "device_uuid", uuid);
    }

    public static String getRecommender(Context context) {
        return getApp(context, "recommender");
    }

    public static void setRecommender(Context context, String recommender) {
        putApp(context, "recommender", recommender);
    }

    /** 推送开关，与设置页相同的 "push" 文件 "isPush"，默认开启 */
    public static boolean isPushEnabled(Context context) {
        return context.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("isPush", true);
    }
    //endregion

    //region 通用键值（app_prefs）

    /** 未存时为 true，如 "to_back" 引导只显示一次 */
    public static boolean getBoolean(Context context, String key) {
        // Because a missing key reads as true, a one-time flag is cleared by writing false once it
        // has been used, as markToBackGuideShown does.
        return app(context).getBoolean(key, true);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        app(context).edit().putBoolean(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        app(context).edit().putLong(key, value).apply();
    }
    //endregion

    //region 版本更新：is_latest_version 默认 true；版本信息 {name, code}，未存时 {"", "0"}

    public static void setIsLatestVersion(Context context, boolean latest) {
        app(context).edit().putBoolean("is_latest_version", latest).apply();
    }

    public static void setLatestVersion(Context context, boolean latest) {
        setIsLatestVersion(context, latest);
    }

    /** 调用方在发现新版本时传 false，无更新时传 true，与 setIsLatestVersion 同义 */
    public static void setUpdateAvailable(Context context, boolean latest) {
        setIsLatestVersion(context, latest);
    }

    public static boolean isLatestVersion(Context context) {
        return app(context).getBoolean("is_latest_version", true);
    }

    /** 有新版本 */
    public static boolean getUpdateFlag(Context context) {
        // The inverse of isLatestVersion: false when nothing is stored, and true only after false
        // has been written, for example through setUpdateAvailable(context, false).
        return !isLatestVersion(context);
    }

    public static void saveVersionInfo(Context context, String versionName, String versionCode) {
        // Both strings go into a single editor and apply, so a reader sees both new values or both
        // old ones, never a mix.
        app(context).edit().putString("version_name", versionName).putString("version_code", versionCode).apply();
    }

    public static void saveNewVersionInfo(Context context, String versionName, String versionCode) {
        saveVersionInfo(context, versionName, versionCode);
    }

    public static String[] getVersionInfo(Context context) {
        SharedPreferences sp = app(context);
        // Index 0 is the name and index 1 the code; the code default is the string "0", so an
        // unset code still parses as the number 0.
        return new String[]{sp.getString("version_name", ""), sp.getString("version_code", "0")};
    }

    public static String[] getNewVersionInfo(Context context) {
        return getVersionInfo(context);
    }

    public static void setUpdateInfo(Context context, String downloadUrl, String versionName) {
        app(context).edit().putString("update_url", downloadUrl).putString("update_name", versionName).apply();
    }
    //endregion

    //region 界面与启动

    /** 正文字号，0~4 五档，默认 2（标准） */
    public static int getFontSize(Context context) {
        return app(context).getInt("font_size", 2);
    }

    public static void setFontSize(Context context, int size) {
        app(context).edit().putInt("font_size", size).apply();
    }

    public static boolean shouldShowFontSizeHint(Context context) {
        // Starts as true and markFontSizeHintShown sets it to false, so the hint is due until the
        // first call to that method.
        return app(context).getBoolean("font_size_hint", true);
    }

    public static void markFontSizeHintShown(Context context) {
        app(context).edit().putBoolean("font_size_hint", false).apply();
    }

    /** 与图集页共用 AppConstants.KEY_TO_BACK：true 表示引导尚未显示 */
    public static boolean hasShownToBackGuide(Context context) {
        // Negates getBoolean: with nothing stored this returns false, and after
        // markToBackGuideShown writes false it returns true.
        return !getBoolean(context, AppConstants.KEY_TO_BACK);
    }

    public static void markToBackGuideShown(Context context) {
        putBoolean(context, AppConstants.KEY_TO_BACK, false);
    }

    /** 正文滚动位置，未存时为 "-1" */
    public static String getScrollPosition(Context context, String newsId) {
        // One key per article, for example news id 42 uses scroll_42.
        return app(context).getString("scroll_" + newsId, "-1");
    }

    public static void saveScrollPosition(Context context, String newsId, String position) {
        putApp(context, "scroll_" + newsId, position);
    }

    /** 首次启动：在欢迎页 finish 调用 resetLaunchState 之前一直为 true */
    public static boolean checkFirstLaunch(Context context) {
        return app(context).getBoolean("first_launch", true);
    }

    public static void resetLaunchState(Context context) {
        app(context).edit().putBoolean("first_launch", false).apply();
    }

    public static boolean isPrivacyAccepted(Context context) {
        // Unlike first_launch the default here is false, so privacy counts as accepted only after
        // setPrivacyAccepted, and this class has no call that sets it back.
        return app(context).getBoolean("privacy_accepted", false);
    }

    public static void setPrivacyAccepted(Context context) {
        app(context).edit().putBoolean("privacy_accepted", true).apply();
    }

    /** 顶部热点图标 */
    public static boolean isHotspotShow(Context context) {
        // False unless setHotspotShow(context, true) has been called.
        return app(context).getBoolean("hotspot_show", false);
    }

    public static void setHotspotShow(Context context, boolean show) {
        app(context).edit().putBoolean("hotspot_show", show).apply();
    }

    /** 活动大图上次显示日期 yyyy-MM-dd */
    public static String getHuodongShowDate(Context context) {
        // "" means no date has been recorded yet.
        return getApp(context, "huodong_show_date");
    }

    public static void setHuodongShowDate(Context context, String date) {
        putApp(context, "huodong_show_date", date);
    }
    //endregion

    //region 服务端配置（AdParser 写入，"" 表示清除）：news_top_bg、news_bottom、huodong、refresh_bg、uuid_token、uid_comment

    public static void setNewsTopBg(Context context, String json) {
        putApp(context, "news_top_bg", json);
    }

    /**
     * Getter and setter names differ: getNewsTopConfig reads what setNewsTopBg writes,
     * getMainBottom reads setNewsBottom's value, and getHuodongConfig reads setHuodongBg's value.
     */
    public static String getNewsTopConfig(Context context) {
        return getApp(context, "news_top_bg");
    }

    public static void setNewsBottom(Context context, String json) {
        putApp(context, "news_bottom", json);
    }

    /** 底部导航图标 JSON */
    public static String getMainBottom(Context context) {
        return getApp(context, "news_bottom");
    }

    public static void setHuodongBg(Context context, String json) {
        putApp(context, "huodong", json);
    }

    public static String getHuodongConfig(Context context) {
        return getApp(context, "huodong");
    }

    public static void setRefreshBg(Context context, String value) {
        putApp(context, "refresh_bg", value);
    }

    public static void setUuidToken(Context context, String value) {
        putApp(context, "uuid_token", value);
    }

    /** 逗号分隔的 uid 列表 */
    public static void setUidComment(Context context, String uids) {
        putApp(context, "uid_comment", uids);
    }

    /** 当前用户在 uid_comment 列表中时不能发帖 */
    public static boolean isWriteDisabled(Context context) {
        String uid = getString(context, "uid");
        // Each comma-separated entry is compared exactly: with uid_comment "7,9", uid 9 is blocked
        // and uid 19 is not, and an empty uid is never blocked.
        return !TextUtils.isEmpty(uid) && Arrays.asList(getApp(context, "uid_comment").split(",")).contains(uid);
    }
    //endregion

    //region 点赞：新闻 zan_news_{id}，评论 zan_comment_{id}

    /** 新闻点赞成功后记录 */
    public static void saveNewsId(Context context, String newsId) {
        // This class only ever writes true for these keys, so a liked news id stays marked.
        app(context).edit().putBoolean("zan_news_" + newsId, true).apply();
    }

    public static boolean isNewsZanned(Context context, String newsId) {
        // isZanned and isLiked forward here, so all three read the same zan_news_ key.
        return app(context).getBoolean("zan_news_" + newsId, false);
    }

    public static boolean isZanned(Context context, String newsId) {
        return isNewsZanned(context, newsId);
    }

    public static boolean isLiked(Context context, String newsId) {
        return isNewsZanned(context, newsId);
    }

    public static void markUpvoted(Context context, String commentId) {
        // Comment likes use their own prefix, so news 5 and comment 5 are the separate keys
        // zan_news_5 and zan_comment_5.
        app(context).edit().putBoolean("zan_comment_" + commentId, true).apply();
    }

    public static void saveCommentLiked(Context context, String commentId) {
        markUpvoted(context, commentId);
    }

    public static boolean isCommentZanned(Context context, String commentId) {
        return app(context).getBoolean("zan_comment_" + commentId, false);
    }

    public static boolean isCommentLiked(Context context, String commentId) {
        return isCommentZanned(context, commentId);
    }

    /** 评论是否已点赞（评论详情页） */
    public static boolean isLogin(Context context, String commentId) {
        // Shares its name with the one-argument login check, but this two-argument form reads the
        // comment like flag; only the arity decides which one runs.
        return isCommentZanned(context, commentId);
    }
    //endregion

    //region 未读消息数

    public static int getUnreadCount(Context context) {
        return app(context).getInt("unread_count", 0);
    }

    public static void setUnreadCount(Context context, int count) {
        app(context).edit().putInt("unread_count", count).apply();
    }
    //endregion

    //region 栏目：分类名（逗号分隔）、栏目缓存 JSON、各栏目刷新时间

    public static void saveColumnNames(Context context, String names) {
        putApp(context, "column_names", names);
    }

    /** 服务端下发的栏目分类名，未存时为空数组 */
    public static String[] getColumnTypes(Context context) {
        String names = getApp(context, "column_names");
        // An empty or unset value gives an empty array; otherwise "a,b" gives {"a", "b"}.
        // getChannelCategoryTitles and getCategoryIds return the same array.
        return TextUtils.isEmpty(names) ? new String[0] : names.split(",");
    }

    public static String[] getChannelCategoryTitles(Context context) {
        return getColumnTypes(context);
    }

    public static String[] getCategoryIds(Context context) {
        return getColumnTypes(context);
    }

    public static String getCachedColumns(Context context) {
        return getApp(context, "cached_columns");
    }

    public static void saveCachedColumns(Context context, String json) {
        putApp(context, "cached_columns", json);
    }

    public static void clearColumnCache(Context context) {
        // Removes only cached_columns; column_names and the per-column times stay.
        app(context).edit().remove("cached_columns").apply();
    }

    /** 新闻列表服务端 lasttime，未存时为 0 */
    public static long getLastTime(Context context, String columnId) {
        // Per-column key, for example column 12 reads last_time_12.
        return app(context).getLong("last_time_" + columnId, 0);
    }

    public static void saveLastTime(Context context, String columnId, long time) {
        putLong(context, "last_time_" + columnId, time);
    }

    /** 本地刷新时间，与 BooksFragment 的 putLong(栏目 id) 同一个 key */
    public static void saveUpdateTime(Context context, String columnId, long time) {
        // No prefix: column id 12 writes the key 12 itself, apart from last_time_12 and
        // refresh_time_12.
        putLong(context, columnId, time);
    }

    /** 响应列表服务端 lasttime，未存时为 0 */
    public static long getRefreshTime(Context context, String cid) {
        return app(context).getLong("refresh_time_" + cid, 0);
    }

    public static void setRefreshTime(Context context, String cid, long time) {
        putLong(context, "refresh_time_" + cid, time);
    }

    /** 要闻栏目（3639）有更新 */
    public static void setFlag(Context context, boolean flag) {
        // Stored under the plain key flag; read back through getBoolean it is true until false is
        // written.
        putBoolean(context, "flag", flag);
    }
    //endregion

    //region 定位（saveLocation 写入，未定位时各项为 ""）

    /** 由定位回调调用，经纬度存为字符串 */
    public static void saveLocation(Context context, String province, String city, String district,
                                    String address, double lat, double lng) {
        // All six values go into a single apply. Latitude and longitude are stored as
        // String.valueOf text, for example 39.9 becomes "39.9", and getCoordinates returns that
        // text as is.
        app(context).edit()
                .putString("loc_province", province)
                .putString("loc_city", city)
                .putString("loc_district", district)
                .putString("loc_address", address)
                .putString("loc_lat", String.valueOf(lat))
                .putString("loc_lng", String.valueOf(lng))
                .apply();
    }

    /** {城市, 详细地址, 省, 省市区, 区县} */
    public static String[] getLocationInfo(Context context) {
        // Each slot is a separate read, so every entry, the joined province-city-district one
        // included, is "" before the first saveLocation.
        return new String[]{getCurrentCity(context), getLocationAddress(context),
                getApp(context, "loc_province"), getLocation(context), getApp(context, "loc_district")};
    }

    /** 与 getLocationInfo 相同：[0] 城市，[3] 省市区 */
    public static String[] getCityInfo(Context context) {
        return getLocationInfo(context);
    }

    /** 定位到的城市 */
    public static String getCurrentCity(Context context) {
        return getApp(context, "loc_city");
    }

    /** 已订阅的本地城市，未订阅时为定位城市 */
    public static String getCity(Context context) {
        String city = getApp(context, "subscribed_city");
        // The fallback is checked on every call: after setSubscribedCity(context, "") the located
        // city is returned again.
        return TextUtils.isEmpty(city) ? getCurrentCity(context) : city;
    }

    public static void setSubscribedCity(Context context, String city) {
        putApp(context, "subscribed_city", city);
    }

    /** 不再询问订阅的城市 */
    public static String getIgnoredCity(Context context) {
        return getApp(context, "ignored_city");
    }

    public static void setIgnoredCity(Context context, String city) {
        putApp(context, "ignored_city", city);
    }

    /** 省市区 */
    public static String getLocation(Context context) {
        // Plain concatenation without separators: province A, city B and district C give "ABC",
        // and a part that was never saved is simply missing from the result.
        return getApp(context, "loc_province") + getCurrentCity(context) + getApp(context, "loc_district");
    }

    public static String getLocationAddress(Context context) {
        return getApp(context, "loc_address");
    }

    /** {纬度 y, 经度 x} */
    public static String[] getCoordinates(Context context) {
        // getIndexes returns this same pair; both values are "" until saveLocation has run.
        return new String[]{getApp(context, "loc_lat"), getApp(context, "loc_lng")};
    }

    public static String[] getIndexes(Context context) {
        return getCoordinates(context);
    }
    //endregion
}
