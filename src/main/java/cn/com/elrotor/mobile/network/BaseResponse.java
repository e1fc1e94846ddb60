package cn.com.elrotor.mobile.network;

/**
 * 接口返回结果的基类
 */
public class BaseResponse {
}
