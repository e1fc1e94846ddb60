/*
 * Reads, writes and clears plain text on the system clipboard through static methods, fetching the
 * clipboard service again from the given context on every call.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 *  剪贴板
 */
public class ClipboardHelper {

    private static ClipboardManager clipboardManager = null;

    //初始化剪贴板
    public static void initClipboard(Context context) {
        clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
    }

    //获取剪贴板文字
    public static String getClipboardText(Context context) {
        initClipboard(context);
        try {
            // Returns trimmed text, or "" when the clipboard is empty or reading it throws.
            CharSequence charSequence = clipboardManager.getText();
            if (!TextUtils.isEmpty(charSequence))
                return charSequence.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //清空剪贴板
    public static void clearClipboard(Context context) {
        initClipboard(context);
        // Clearing writes an empty string rather than removing the clip.
        clipboardManager.setText("");
    }

    //复制到剪贴板
    public static void setClipboardText(Context context, String text) {
        initClipboard(context);
        clipboardManager.setText(text);
    }
}
