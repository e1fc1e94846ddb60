/*
 * Wraps one android.os.Message, which is null until setMessage is called, and holds no other
 * state.
 */
package cn.com.elrotor.loginutil.model;

import android.os.Message;

public class CallbackMessage {
	Message message;

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

}
