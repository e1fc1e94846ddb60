/*
 * Holds one android.os.Message, which stays null until setMessage stores one.
 */
package cn.com.elrotor.loginutil.model;

import android.os.Message;

public class ReplyMessage {
	Message message;

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}
}
