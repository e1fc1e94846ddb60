package cn.finalteam.toolsfinal;

/**
 * Replacement of toolsfinal's StringUtils (not served by Maven), written from the app's calls.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }
}
