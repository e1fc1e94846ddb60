/*
 * Singleton that returns the text as a SpannableString without any spans, turning null into an
 * empty string.
 */
package cn.com.elrotor.mobile.emojilibrary.emojiutils;

import android.content.Context;
import android.text.SpannableString;

/**
 * 评论内容中的表情解析；没有表情图片时按原文显示
 */
public class EmojiParser {

    public static final EmojiParser INSTANCE = new EmojiParser();

    private EmojiParser() {
    }

    public SpannableString parse(Context context, String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
