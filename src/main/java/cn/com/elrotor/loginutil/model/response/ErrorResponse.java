/*
 * Bundles an android.os.Message with an error code and text. The defaults, -1 and the generic
 * error text, are the same values the parse methods start from before a response is read.
 */
package cn.com.elrotor.loginutil.model.response;

import android.os.Message;

public class ErrorResponse {

    Message message;
    int code = -1;
    String text = "抱歉，出错了...";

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
