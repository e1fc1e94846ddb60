/*
 * Computes MD5 digests of strings and returns them as hex text.
 */
package cn.com.elrotor.mobile.commonutil.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具
 */
public class Md5Util {

    /**
     * 16位MD5：32位小写十六进制MD5的中间16位（第8至24位），字符串按 UTF-8 编码
     */
    public static String md5Half(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xFF stops negative bytes from sign-extending, so each byte gives
                // exactly two hex digits.
                hex.append(String.format("%02x", b & 0xFF));
            }
            // The full digest has 32 hex characters, and this keeps indices 8 through 23.
            return hex.substring(8, 24);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            // Either checked exception ends in an empty string instead of an exception.
            return "";
        }
    }
}
