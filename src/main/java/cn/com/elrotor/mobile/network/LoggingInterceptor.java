/*
 * OkHttp interceptor that logs a request's URL, headers and connection under the tag "http",
 * passes the request down the chain, then logs the response's URL, headers, connection, elapsed
 * time and body.
 */
package cn.com.elrotor.mobile.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    private final String TAG = "http";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        Log.d(TAG, "Sending request to " + request.url());

        Log.d(TAG, "request headers " +request.headers());

        Log.d(TAG, "request connection "+chain.connection());

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();

        Log.d(TAG, "Received response for " + response.request().url());

        Log.d(TAG, "response headers "+response.headers());

        Log.d(TAG, "response connection "+chain.connection());

        // The nanosecond difference divided by 1e6 gives milliseconds as a double, e.g. 25,000,000
        // ns logs 25.0.
        Log.d(TAG, "spend time "+ (t2 - t1) / 1e6);

        // The body is appended as an object and not read, so later consumers can still read its
        // stream.
        Log.d(TAG, "body "+ response.body());

        return response;
    }
}
