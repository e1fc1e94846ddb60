/*
 * Gathers unrelated static helpers for an Android app: screen metrics and unit conversion, JSON
 * list parsing, network and device queries, string checks and hex or Base64 encoding, paths under
 * external storage, and Glide image loading. Card, thumb and banner heights scale screenWidth by
 * fixed design ratios and are cached in public static fields, so the first computed values are
 * kept until those fields are reset. getVersionName, getVersionCode and getDeviceId read the
 * static appContext, which callers assign.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;

/**
 * 通用Util
 */
public class CommonHelper {

    /**
     * While it is null, getVersionName returns "0.0" and getVersionCode returns 0.
     */
    public static Context appContext;

    //region 屏幕尺寸
    private static double screenDiagonal;
    /**
     * Pixels, 0 meaning not yet read; getScreenWidth and getScreenHeight fill both fields together
     * on the first call and never refresh them, e.g. after rotation.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int cardHeight;
    public static int thumbHeight;
    public static int bannerHeight;
    public static int reserved;
    //endregion

    //region 屏幕尺寸
    public static int getScreenWidth(Context context) {
        if (screenWidth > 0) return screenWidth;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (screenHeight > 0) return screenHeight;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        return screenHeight;
    }

    public static int getCardHeight(Context context) {
        if (cardHeight > 0) return cardHeight;
        if (screenWidth == 0) getScreenWidth(context);
        // Scales a 750-wide design to a 420 height: screenWidth 1080 gives 604.8, truncated to
        // 604.
        cardHeight = (int)(((double)screenWidth / (double)750) * (double)420);
        return cardHeight;
    }

    public static int getThumbHeight(Context context) {
        if (thumbHeight > 0) return thumbHeight;
        if (screenWidth == 0) getScreenWidth(context);
        // Same 750 base with height 190: 1080 gives 273.6, so 273.
        thumbHeight = (int)(((double)screenWidth / (double)750) * (double)190);
        return thumbHeight;
    }

    //屏幕物理尺寸 
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1) 
    public static double getScreenDiagonal(Activity activity) {
        // Computed once from the real (full) display size and cached, so later calls ignore the
        // passed activity.
        if (screenDiagonal == 0) {
            android.view.Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point(); 
            display.getRealSize(size); 
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // Pixels divided by dots per inch give inches per side: 1080x1920 at 440 dpi gives
            // 2.45 and 4.36, a diagonal of about 5.0.
            screenDiagonal = Math.sqrt(Math.pow(size.x / dm.xdpi, 2) + Math.pow(size.y / dm.ydpi, 2));
        }
        return screenDiagonal;
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results half up: 10 dp at density 2.75
        // gives 27.5+0.5, so 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public static int pxToSp(Context context, float px) {
        // scaledDensity also includes the user's font size setting, unlike density above.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / scale + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }
    //endregion

    //region 基础通用功能
    public static double calculateDistance(double latFrom, double lngFrom, double latTo, double lngTo) {
        float[] distance = new float[1];
        Location.distanceBetween(latFrom, lngFrom, latTo, lngTo, distance);
        // The float distance in metres becomes kilometres rounded half up to one decimal: 1234 m
        // gives 1.2, 1250 m gives 1.3.
        return new BigDecimal(distance[0] / 1000)
                .setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Turns a JSON array of objects into one string map per object; "[]" gives an empty list and
     * any parse error gives null.
     */
    public static ArrayList<HashMap<String, String>> parseJsonList(String jsonStr) {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                HashMap<String, String> map = new HashMap<String, String>();
                @SuppressWarnings("unchecked")
                Iterator<String> it = obj.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // getString also returns non-string values, such as numbers and booleans,
                    // converted to their text.
                    String value = obj.getString(key);
                    map.put(key, value);
                }
                list.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any bad element, such as a non-object entry, discards the whole list rather than
            // returning the part already parsed.
            list = null;
        }
        return list;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // Without an active network the result is false.
            if (networkInfo != null) { return networkInfo.isAvailable(); }
        }
        return false;
    }

    //只判断中国手机号
    public static boolean isPhoneNumber(String tel) {
        // Exactly 11 digits starting with 1; tel must not be null.
        Pattern p = Pattern.compile("^[1][0-9]{10}$");
        return p.matcher(tel).matches();
    }

    public static boolean isNumeric(String str) {
        // One or more ASCII digits; an empty string, a sign or a decimal point gives false.
        return str.matches("\\d+");
    }

    public static int parseIntSafe(String num) {
        // Returns -1 for null, "" or any non-digit text such as "-5"; a digit string beyond int
        // range, e.g. "9999999999", still throws NumberFormatException.
        if ((num == null || "".equals(num)) || !isNumeric(num)) return -1;
        else return Integer.parseInt(num);
    }

    public static String getVersionName() {
        String versionName = "0.0";
        if (appContext == null) return versionName;
        try {
            PackageInfo packInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode() {
        int code = 0;
        try {
            PackageInfo packInfo = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0);
            code = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }
    //endregion

    //region 通用字符串处理方法
    private static final String htmlTagPattern = "<([^>]*)>";
    /**
     * Removes every run from "<" to the next ">", so "a<b>c</b>" becomes "ac"; a "<" with no
     * closing ">" stays.
     */
    public static String stripHtmlTags(String strHtml) {
        Pattern p_html = Pattern.compile(htmlTagPattern);
        Matcher m_html = p_html.matcher(strHtml);
        StringBuffer sb_html = new StringBuffer();
        boolean result_html = m_html.find();
        while (result_html) {
            m_html.appendReplacement(sb_html, "");
            result_html = m_html.find();
        }
        m_html.appendTail(sb_html);
        return sb_html.toString();
    }

    public static boolean containsSpecialChars(String str) {
        Pattern p = Pattern.compile("[^a-zA-Z0-9_]");
        Matcher m = p.matcher(str);
        // For two or more characters any character outside letters, digits and underscore gives
        // true; for one character matches() asks whether that character is such a one; "" gives
        // false.
        if (str.length() > 1) {
            return m.find();
        } else {
            return m.matches();
        }
    }

    public static boolean containsIllegalChars(String str) {
        // find() looks for any single character outside the allowed set. The allowed set is ASCII
        // letters, digits, underscore, dot and the CJK range 4E00–9FA5.
        Pattern p = Pattern.compile("[^a-zA-Z0-9_\\.\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        return m.find();
    }
    //endregion

    //读取AndroidManifest中的meta-data
    public static String getMetaData(Context context, String key) {
        String value = null;
        if (context != null && key != null) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = appInfo != null ? appInfo.metaData : null;
                if (metaData != null) {
                    // Bundle.getString yields null when the key is absent or holds a non-string
                    // value, and a missing package is swallowed, so the result is null in those
                    // cases too.
                    value = metaData.getString(key);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            return value;
        }
        return null;
    }

    //region 通用工具方法：生成唯一ID、创建临时文件等
    public static String generateUniqueId(String suffix) {
        // Current milliseconds plus suffix; two calls within the same millisecond return the same
        // id.
        return String.valueOf(System.currentTimeMillis()) + suffix;
    }

    public static File createTempFile(String suffix) {
        // Only the directory is created; the file itself is not, and its name is "hnzc_" plus
        // milliseconds plus suffix.
        File dir = new File(ensureAppDir(suffix));
        return new File(dir, "hnzc_" + System.currentTimeMillis() + suffix);
    }

    private static final String appDirName = "/hnzc/";
    private static String ensureAppDir(String suffix) {
        String path = getExternalStoragePath() + "/" + appDirName
                + getSubDirForExtension(suffix);
        File dir = new File(path);
        if (!dir.exists()) {
            // The directory is created before the "/mnt" prefix is stripped, so it is made under
            // the original path.
            dir.mkdirs();
        }
        String mntString = "/mnt";
        // replace removes every "/mnt" in the path, not just the leading one: "/mnt/sdcard/…"
        // becomes "/sdcard/…".
        if (path.substring(0, mntString.length()).equals(mntString)) {
            path = path.replace(mntString, "");
        }
        return path;
    }

    private static String getSubDirForExtension(String suffix) {
        // Exact, case-sensitive match: ".jpg" and ".png" go to photo, ".apk" to app, and anything
        // else, including ".JPG", to file.
        if (suffix.equals(".jpg") || suffix.equals(".png")) return "photo";
        else {
            if (suffix.equals(".apk")) return "app";
            else return "file";
        }
    }

    public static String getExternalStoragePath() {
        File file = null;
        if (android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED))
            file = android.os.Environment.getExternalStorageDirectory();
        if (file != null) return file.toString();
        else return "";
    }

    public static int getSmallestScreenWidthDp(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp;
    }
    //endregion

    //region 设备标识
    public static String getDeviceId() {
        String did = "";
        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception here, for example a missing permission, is caught and leaves did for
            // the fallback below.
            if (tm != null) did = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A telephony id counts only when it is exactly 15 ASCII digits; anything else falls back
        // to a stored UUID.
        if (!TextUtils.isEmpty(did) && isNumeric(did) && did.length() == 15) {} //有效设备ID
        else {
            String duuid = AppPrefs.getDeviceUuid(appContext);
            // The UUID is generated once and persisted through AppPrefs, so later calls return the
            // same value.
            if (TextUtils.isEmpty(duuid))
                AppPrefs.setDeviceUuid(appContext, UUID.randomUUID().toString());
            did = AppPrefs.getDeviceUuid(appContext);
        }
        return did;
    }
    //endregion

    //region 数字日期处理
    public static int getDateAsInt() {
        // The current date in the default time zone as yyyyMMdd, parsed into an eight-digit int.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String dateString = sdf.format(new Date());
        return Integer.parseInt(dateString);
    }
    //endregion

    //region 字符串hex编码
    public static String encodeStringToHex(String str) {
        // getBytes uses the platform default charset, and decodeHexString uses the same charset
        // when it rebuilds the string.
        byte[] bytes = str.getBytes();
        return bytesToHex(bytes);
    }

    public static String decodeHexString(String hexString) {
        return new String(hexToBytes(hexString));
    }

    public static byte[] hexToBytes(String hexString) {
        // Two hex characters per byte; an odd trailing character is ignored, so "4F2" gives one
        // byte, and a non-hex pair throws NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuffer hex = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(hex, bytes[i]);
        }
        return hex.toString();
    }

    private static final String hexDigits = "0123456789ABCDEF";
    private static void appendHexByte(StringBuffer sb, byte b) {
        // The shift sign-extends negative bytes, and the 0x0F mask keeps only the high nibble: -1
        // (0xFF) gives "F" then "F".
        sb.append(hexDigits.charAt((b >> 4) & 0x0F));
        sb.append(hexDigits.charAt(b & 0x0F));
    }
    //endregion

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and its type is Wi-Fi.
        return (activeNetInfo != null && (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI));
    }

    public static void recycleImage(ImageView view) {
        if (view == null) return;

        Drawable drawable = view.getDrawable();
        if (drawable == null) return;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                // The bitmap is recycled while the drawable stays set on the view.
                bitmap.recycle();
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
      try {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // If no view has focus, getCurrentFocus() returns null and the resulting exception is
            // caught, so nothing is hidden.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
      } catch (Exception e) {
          e.printStackTrace();
      }
    }

    public static boolean isNotLauncher(Activity context) {
        // A task-root activity always gives true; false needs a non-root activity started with
        // ACTION_MAIN and CATEGORY_LAUNCHER.
        if (!context.isTaskRoot()) { //非根activity
            Intent intent = context.getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null
            && action.equals(Intent.ACTION_MAIN))
                return false;
        }
        return true;
    }

    public static String base64Encode(String content) {
        // Base64.DEFAULT inserts line breaks and a trailing newline; the bytes use the platform
        // default charset.
        return Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
    }

    public static String base64Decode(String content) {
        return new String(Base64.decode(content.getBytes(), Base64.DEFAULT));
    }

    public static Activity getActivityFromContext(Context context) {
        if (context == null) return null;
        else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // Unwraps nested ContextWrapper layers until an Activity appears; an application
            // context ends in null.
            return getActivityFromContext(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    public static String decodeBase64Utf8(String base64ContentStr) {
        try {
            final byte[] data = Base64.decode(base64ContentStr, Base64.DEFAULT);
            // Only the charset error is caught; malformed Base64 makes decode throw
            // IllegalArgumentException out of this method.
            String rs = new String(data, "UTF-8").toString();
            if (rs == null) rs = "";
            return rs;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getBannerHeight(Activity context) {
        if (bannerHeight > 0) return bannerHeight;
        if (screenWidth == 0) getScreenWidth(context);
        // Scales a 640-wide design to a 440 height: 1080 gives 742.5, so 742.
        bannerHeight = (int)(((double)screenWidth / (double)640) * (double)440);
        return bannerHeight;
    }

    public static boolean isMgtvUrl(String videoUrl) {
        // Case-sensitive substring test on the literal; videoUrl must not be null.
        if (videoUrl.contains("mgtv")) {
            return true;
        }
        return false;
    }

    public static void disableTemporarily(final View view) {
        view.setEnabled(false);
        // Re-enables after 500 ms on the calling thread's looper, so it must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500);
    }

    public static int getStaticIntByName(String name, Class<?> clazz) {
        int val = -1;
        try {
            // getDeclaredField sees only fields declared by clazz itself, not inherited ones.
            Field field = clazz.getDeclaredField(name);
            // The object argument is ignored for a static field; a missing, inaccessible or
            // non-int-convertible field leaves -1, which a real field value of -1 cannot be told
            // apart from.
            val = field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    public static void loadImageWithHolder(com.bumptech.glide.RequestManager glide, String url, ImageView targetView, int placeholderRes, int errorRes) {
        // Crops to fill the view, turns off Glide's fade, and shows placeholderRes while loading
        // and errorRes on failure.
        glide.load(url).centerCrop().dontAnimate()
                .placeholder(placeholderRes)
                .error(errorRes).into(targetView);
    }

    public static void loadImageWithRequest(com.bumptech.glide.RequestManager glide, String url, ImageView target, com.bumptech.glide.request.RequestListener listener) {
        glide.load(url).centerCrop().dontAnimate()
                .listener(listener)
                .into(target);
    }

    public static void loadImageWithFallback(com.bumptech.glide.RequestManager glide, String url, ImageView target, int placeholderRes, int fallbackRes) {
        // Same as loadImageWithHolder but without centerCrop, so the view's own scale type
        // applies.
        glide.load(url).dontAnimate()
                .placeholder(placeholderRes)
                .error(fallbackRes).into(target);
    }

    public static void loadImageWithRequestOptions(com.bumptech.glide.RequestManager glide, String url, ImageView target, com.bumptech.glide.request.RequestListener listener) {
        glide.load(url).dontAnimate()
                .listener(listener).into(target);
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the framework dimen by name; 0 is returned when the resource is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static int countChineseChars(String content) {
        int chineseCount = 0;
        char[] contentChars = content.toCharArray();
        int length = contentChars.length;
        for (int i = 0; i < length; i++) {
            char c = contentChars[i];
            Character.UnicodeBlock blockByChar = Character.UnicodeBlock.of(c);
            // Counts each char in the listed Unicode blocks, which also cover punctuation and
            // full-width forms, so a full-width comma or a curly quote counts too.
            if (blockByChar == Character.UnicodeBlock.GENERAL_PUNCTUATION
                    || blockByChar == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    || blockByChar == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                    || blockByChar == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS
                    || blockByChar == Character.UnicodeBlock.VERTICAL_FORMS
                    || blockByChar == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || blockByChar == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                    || blockByChar == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                    || blockByChar == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C
                    || blockByChar == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D
                    || blockByChar == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                    || blockByChar == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT) {
                chineseCount += 1;
            }
        }
        return chineseCount;
    }

    public static int getScaledImageHeight(int contentWidthActual) {
        // Keeps a 600:240 aspect: width 1080 gives 432.
        return (int) (contentWidthActual / 600.0 * 240.0);
    }

    public static int getScaledThumbHeight(int contentWidthActual) {
        // Keeps a 640:200 aspect: width 1080 gives 337.5, truncated to 337.
        return (int) (contentWidthActual / 640.0 * 200.0);
    }

    //通过which拿类别名称
    public static String getCategoryName(int which) {
        // Maps 0 to 4 to fixed labels; any other value gives "".
        String name = "";
        if (which == 0) { // 新闻
            name = "新闻";
        } else if (which == 1) { // 专题
            name = "专题";
        } else if (which == 2) { // 视频
            name = "视频";
        } else if (which == 3) { // 农家乐
            name = "农家乐";
        } else if (which == 4) { // 电影
            name = "电影";
        }
        return name;
    }
}
