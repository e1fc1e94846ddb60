package cn.com.elrotor.mobile.commonutil.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间显示格式化，参数均为秒级时间戳
 */
public class TimeFormatter {
    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 刚刚 / x分钟前 / x小时前，超过一天显示 yyyy-MM-dd
     */
    public static String formatTime(long seconds) {
        long diff = System.currentTimeMillis() / 1000 - seconds;
        // A time in the future, e.g. from a skewed clock, also counts as "刚刚".
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    //完整时间 yyyy-MM-dd HH:mm
    public static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    /**
     * Whether the first yyyy-MM-dd date is strictly earlier than the second. A date that does not
     * parse gives false.
     */
    public static boolean isDateBefore(String date, String other) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.parse(date).before(sdf.parse(other));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    //当前秒级时间戳
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
