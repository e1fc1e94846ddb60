/*
 * Server result carrying one MyMessage under the JSON key data, starting as an empty message; both
 * constructors pass status code, error ID and message to BaseResult.
 */
package cn.com.elrotor.mobile.xhnmessage.my.bean;

import cn.com.elrotor.mobile.network.BaseResult;

import com.google.gson.annotations.SerializedName;

public class MyMessageDetailPackage extends BaseResult {

	@SerializedName("data")
	public MyMessage detail = new MyMessage();

	public MyMessageDetailPackage(BaseResult baseResult) {
		super(baseResult.statecode, baseResult.ErrorID, baseResult.message);
	}

	public MyMessageDetailPackage(int statecode, int ErrorID, String message) {
		super(statecode, ErrorID, message);
	}

}
