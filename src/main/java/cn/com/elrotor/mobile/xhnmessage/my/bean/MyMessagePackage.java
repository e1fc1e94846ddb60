/*
 * Server result for the message list, whose JSON data object maps to listBean, a paged list of
 * MyMessage that starts empty.
 */
package cn.com.elrotor.mobile.xhnmessage.my.bean;

import cn.com.elrotor.mobile.network.BaseResult;
import cn.com.elrotor.mobile.network.PagedResponse;

import com.google.gson.annotations.SerializedName;

public class MyMessagePackage extends BaseResult {
    @SerializedName("data")
    public MyMessageListBean<MyMessage> listBean = new MyMessageListBean<MyMessage>();

    public MyMessagePackage(BaseResult baseResult) {
        super(baseResult.statecode, baseResult.ErrorID, baseResult.message);
    }

    public MyMessagePackage(int statecode, int ErrorID, String message) {
        super(statecode, ErrorID, message);
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing MyMessagePackage; it adds
     * an unread count to the paged list, 0 by default.
     */
    public class MyMessageListBean<T> extends PagedResponse<T> {
        // 未读条数
        public int unread = 0;
    }
}
