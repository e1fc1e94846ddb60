/*
 * Derives a digest from a key and a value. Both are joined and either passed to Md5Util.md5Half
 * directly or first rearranged by a character swap.
 */
package cn.com.elrotor.mobile.commonutil.app;

import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.Md5Util;

/**
 * MD5 混淆字符串的工具类
 */
public class StringMixer {

    /**
     * @param key 任意字符串
     * @param original 需要进行混淆的字符串
     * @return 混淆后的字符串，任一参数为空时返回空串
     */
    public static String concatReversed(String key, String original) {
        if (TextUtils.isEmpty(key)||TextUtils.isEmpty(original)) return "";
        // 先组合，再交换字符位置后加密
        String combinedString = key + original;

        //交换后半部分与前半部分对应位置的字符
        char[] c = combinedString.toCharArray();
        // With an odd length, mid rounds up and the loop swaps c[i] with c[length-1-i], which
        // reverses the whole string: "abcde" becomes "edcba". With an even length the offset is
        // zero, so index 0 is never touched and only the rest is reversed: "abcd" becomes "adcb".
        int mid = c.length / 2;
        int odd = (c.length % 2) == 1 ? 1 : 0;
        if (odd == 1) mid++;
        for (int i = mid; i < c.length; i++) {
            char temp = c[c.length - i - odd];
            c[c.length - i - odd] = c[i];
            c[i] = temp;
        }
        combinedString = String.valueOf(c);

        // 再加密字符串

        return Md5Util.md5Half(combinedString);
    }


    /**
     * There is no emptiness check here, unlike concatReversed. The two strings are joined
     * directly, so a null argument becomes the text "null".
     */
    public static String concat(String key,String original) {
        return Md5Util.md5Half(key + original);
    }
}
