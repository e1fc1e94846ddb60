/*
 * Holds an Android Message together with an int code and a text string, each read and written
 * through plain getters and setters with no checks.
 */
package cn.com.elrotor.mobile.xhnnews.comment;

import android.os.Message;

/**
 * 封装一条消息及其状态码和文本
 */
public class CommentMessage {
    Message message;
    int code;
    String text;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
