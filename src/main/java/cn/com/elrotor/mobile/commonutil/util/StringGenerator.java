/*
 * Builds random strings of the requested length from the 62 ASCII letters and digits. Each
 * character is drawn independently from one shared Random.
 */
package cn.com.elrotor.mobile.commonutil.util;

import java.util.Random;

/**
 * 随机字符串生成
 */
public class StringGenerator {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random random = new Random();

    //生成指定长度的随机字母数字串
    public static String generate(int length) {
        StringBuilder sb = new StringBuilder(length);
        // A length of 0 gives an empty string.
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
