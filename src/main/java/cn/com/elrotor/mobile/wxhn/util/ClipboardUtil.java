/*
 * Wraps the system ClipboardManager to read, set and clear plain text. Each method first reassigns
 * the shared static manager from the given context, so no separate init call is needed beforehand.
 */
package cn.com.elrotor.mobile.wxhn.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtil {
    private static ClipboardManager clipboardManager;

    public static void initClipboard(Context context){
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * 获取剪切板中的文本
     */
    public static String getClipboardText(Context context) {
        initClipboard(context);
        String msg = "";
        try{
            // Any exception while reading is printed and swallowed, so the caller gets "" instead
            // of an error; non-empty text is returned trimmed.
            CharSequence copyText = clipboardManager.getText();
            if (!TextUtils.isEmpty(copyText)) {
                msg = copyText.toString().trim();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 清空剪切板内容
     */
    public static void clearClipboard(Context context) {
        initClipboard(context);
        // Clearing sets empty text rather than removing the clip.
        clipboardManager.setText("");
    }

    /**
     * 设置剪切板内容
     */
    public static void setClipboardText(Context context,String text) {
        initClipboard(context);
        clipboardManager.setText(text);
    }
}
