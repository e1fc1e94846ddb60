/*
 * HttpService creates implementations with Class.newInstance, so each needs an accessible
 * no-argument constructor.
 */
package cn.com.elrotor.mobile.network;

import android.content.Intent;

import cn.com.elrotor.mobile.network.http.HttpService;

/**
 * 网络请求的执行和解析，由HttpService在后台线程中调用
 */
public interface ResponseParser {

    /**
     * Any exception thrown here is logged by HttpService and reported as result code -1.
     */
    void parse(HttpService service, Intent intent) throws Exception;
}
