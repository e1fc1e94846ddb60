/*
 * Turns a failed request's Throwable into a user-facing Chinese message by checking its type in a
 * fixed order: HTTP status errors, then Gson parse errors, then connection failures, with a
 * generic message for anything else. For any non-null throwable the stack trace is printed, and
 * the chosen message is logged only while NetworkConfig.logEnabled is true.
 */
package cn.com.elrotor.mobile.network;

import android.util.Log;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorMessageHelper {

    /**
     * 根据网络请求的错误获取错误消息
     *
     * @param throwable 异常对象
     * @return 错误消息
     */
    public static String getErrorMessage(Throwable throwable) {
        // 异常为空时返回默认消息
        if (throwable == null) {
            // A null throwable returns at once, so nothing is printed or logged.
            return NetworkConstants.MESSAGE_ERROR;
        }
        throwable.printStackTrace();
        String message;
        // This check comes first, so any non-2xx HTTP response maps to the busy message whatever
        // its status.
        if (throwable instanceof HttpException) {
            message = NetworkConstants.MESSAGE_NETWORK_BUSY;
        } else if (throwable instanceof JsonIOException
                || throwable instanceof JsonParseException
                || throwable instanceof JsonSyntaxException) {
            // 网络不稳定
            message = NetworkConstants.MESSAGE_NETWORK_UNSTABLE;
        } else if (throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException) {
            // 无法连接到服务器
            message = NetworkConstants.MESSAGE_CONNECT_FAILED;
        } else {
            message = NetworkConstants.MESSAGE_ERROR;
        }
        if (NetworkConfig.logEnabled) {
            Log.d("ErrorHandler", message);
        }
        return message;
    }
}
