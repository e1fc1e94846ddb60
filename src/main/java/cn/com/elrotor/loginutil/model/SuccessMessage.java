/*
 * Keeps a single android.os.Message that can be read and replaced through its accessors.
 */
package cn.com.elrotor.loginutil.model;

import android.os.Message;

public class SuccessMessage {

	Message message;

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}
}
