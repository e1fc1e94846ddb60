/*
 * Carries a single android.os.Message through a getter and setter; it starts out null.
 */
package cn.com.elrotor.loginutil.model;

import android.os.Message;

public class ErrorMessage {
	Message message;

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}
}
