package cn.com.elrotor.mobile.xhnmessage.my.api;

import cn.com.elrotor.mobile.xhnmessage.my.bean.MyMessageDetailPackage;
import cn.com.elrotor.mobile.xhnmessage.my.bean.MyMessagePackage;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 我的消息
 */
public interface MyMessageApi {

	// 获取我的消息列表
	@FormUrlEncoded
	@POST("wxhnpush.php")
	Observable<MyMessagePackage> getMessages(@FieldMap Map<String, String> map);

	// 获取我的消息详情
	@FormUrlEncoded
	@POST("wxhnpush.php")
	Observable<MyMessageDetailPackage> getMessageDetail(@FieldMap Map<String, String> map);
}
