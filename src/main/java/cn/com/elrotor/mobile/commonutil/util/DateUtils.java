/*
 * Formats Unix timestamps given in seconds with a SimpleDateFormat pattern, returning an empty
 * string whenever parsing or formatting throws.
 */
package cn.com.elrotor.mobile.commonutil.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 秒级时间戳格式化
 */
public class DateUtils {
    public static String formatTimestamp(String timestamp, String format) {
        String date = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            // A non-numeric string throws here and yields an empty string; "60" becomes 60,000 ms,
            // one minute after the epoch.
            long seconds = Long.valueOf(timestamp);
            date = formatter.format(new Date(seconds * 1000L));
        } catch (Exception e) {

        }
        return date;
    }
    public static String formatTimestamp(long timestamp, String format) {
        String date = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            date = formatter.format(new Date(timestamp * 1000));
        } catch (Exception e) {

        }
        return date;

    }
}
