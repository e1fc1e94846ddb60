/*
 * Provides the app's HTTP helpers: a lazily built, shared Apache HttpClient and a set of blocking
 * calls sent through one shared Volley queue. Callers run initUserAgent and initRequestQueue once
 * at startup; getHttpClient reads the stored user agent when it first builds the client. get, post
 * and put all go through sendRequest, while the two upload methods build their own Volley
 * requests. Each Volley call queues a request that uses a RequestFuture as its listener, then
 * waits on that future. Each attempt goes to logRequest, and on success or with no queue also to
 * debug log lines.
 */
package cn.com.elrotor.mobile.network.http;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.MultipartRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class HttpUtils {
    /**
     * Built once by getHttpClient and then shared by every caller, so settings changed later never
     * reach it.
     */
    private static HttpClient httpClient;
    /**
     * Set once by initRequestQueue; while it is null, every Volley method below returns null
     * without sending anything.
     */
    private static RequestQueue requestQueue;

    /**
     * Read by getHttpClient only when it builds the client, so initUserAgent must run before the
     * first getHttpClient call for the client to carry a real user agent.
     */
    private static String userAgent;
    /**
     * Applies only to the Volley waits; the Apache client has its own 10000 ms limits.
     */
    private static final int timeoutSeconds = 7;

    /**
     * One shared SimpleDateFormat instance, which is not thread-safe, so formatTime locks on it
     * and other users of this public field should do the same.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");

    public static void initUserAgent(Context context) {
        if (userAgent == null) {
            // Android requires a WebView to be created on the main thread, so this method must be
            // called there; the null check means only the first call does this work.
            userAgent = new WebView(context).getSettings().getUserAgentString();
            // Falls back to a fixed string when the WebView reports an empty user agent.
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1";
            }
        }
    }

    public static void initRequestQueue(Application application) {
        if (requestQueue == null) {
            // Built from the Application context, so the queue outlives any single screen.
            requestQueue = Volley.newRequestQueue(application);
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one client.
     */
    public synchronized static HttpClient getHttpClient() {
        if (httpClient == null) {
            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            HttpProtocolParams.setUseExpectContinue(params, true);
            HttpProtocolParams.setUserAgent(params, userAgent);
            // The same 10000 ms applies to waiting for a pooled connection, to connecting, and to
            // each socket read.
            ConnManagerParams.setTimeout(params, 10000);
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 10000);

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

            SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
            // With the strict verifier, the certificate names must match the host, and a wildcard
            // covers only one subdomain level.
            socketFactory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            schemeRegistry.register(new Scheme("https", socketFactory, 443));

            // A thread-safe connection manager lets the one shared client serve several threads at
            // once.
            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params,
                    schemeRegistry);
            httpClient = new DefaultHttpClient(ccm, params);
        }
        return httpClient;
    }

    /**
     * ----使用Volley请求网络---
     */
    public static String sendRequest(int method, String url, Map<String, String> params, Map<String, String> headers)
            throws InterruptedException, ExecutionException, TimeoutException {
        RequestFuture<String> future = null;
        String fullUrl = url;
        String response = null;
        long time = 0l;
        // With no queue, nothing is sent and the method returns null with time left at 0.
        if (requestQueue != null) {
            future = RequestFuture.newFuture();
            // Volley sends getParams only as a body for POST and PUT, so for GET the parameters
            // are appended to the URL instead.
            if (method == Request.Method.GET) {
                boolean hasQuery = fullUrl.contains("?");
                for (Map.Entry<String, String> item : params.entrySet()) {
                    // Skips an entry whose value is empty, and also an entry whose "key=" already
                    // appears in the URL right after the separator about to be added.
                    if (!fullUrl.contains((hasQuery ? "&" : "?") + item.getKey() + "=") && !TextUtils
                            .isEmpty(item.getValue())) {
                        if (hasQuery) {
                            fullUrl += "&";
                        } else {
                            fullUrl += "?";
                            hasQuery = true;
                        }
                        fullUrl += (item.getKey() + "=" + encodeValue(item.getValue()));

                    }
                }
            }
            // The same future takes both the response and the error, so one get() call sees either
            // the result or an ExecutionException that wraps the Volley error.
            StringRequest strRequest = new StringRequest(method, fullUrl, future,
                    future) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // For POST and PUT, Volley form-encodes this map as the body.
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return headers;
                }
            };

            requestQueue.add(strRequest);
            long startTime = System.currentTimeMillis();
            String failReason = "success";
            try {
                // Blocks the calling thread. Volley delivers results on the main thread, so
                // calling this from the main thread would wait the full 7 seconds and end in a
                // TimeoutException.
                response = future.get(timeoutSeconds, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                failReason = "InterruptedException";
                throw e;
            } catch (ExecutionException e) {
                failReason = "ExecutionException";
                throw e;
            } catch (TimeoutException e) {
                failReason = "TimeoutException";
                throw e;
            } finally {
                // Runs on success and on every failure. logRequest gets the response only on
                // success, and each exception is then rethrown, so the debug lines below run only
                // after success or when there is no queue.
                time = System.currentTimeMillis() - startTime;
                logRequest(time, fullUrl, params, "success".equals(failReason) ? "success"
                        : failReason, "success".equals(failReason) ? response : null);
            }

        }

        LogUtil.logDebugWithTag("request", "-------------------HttpRequest-------------------");
        LogUtil.logDebugWithTag("request", "------method=" + method + "-------" + time + "ms------");
        LogUtil.logDebugWithTag("request", fullUrl);
        LogUtil.logDebugWithTag("request", params.toString());
        LogUtil.logDebugWithTag("request", response);
        LogUtil.logDebugWithTag("request", "-------------------end-------------------");

        return response;
    }

    /**
     * ---------------------------
     * ----一个GET请求---
     */
    public static String get(String url, Map<String, String> params)
            throws IOException, InterruptedException, TimeoutException, ExecutionException {
        // The headers are fetched from ApiConfig on every call, so header changes apply to the
        // next request.
        return sendRequest(Request.Method.GET, url, params, ApiConfig.getHeaders());

    }

    /**
     * ---------------------------
     * ----一个POST请求---
     */
    public static String post(String url, Map<String, String> params)
            throws IOException, InterruptedException, ExecutionException, TimeoutException {
        return sendRequest(Request.Method.POST, url, params, ApiConfig.getHeaders());
    }

    /**
     * ---------------------------
     * ----一个PUT请求---
     */
    public static String put(String url, Map<String, String> params)
            throws IOException, InterruptedException, TimeoutException, ExecutionException {
        return sendRequest(Request.Method.PUT, url, params, ApiConfig.getHeaders());
    }

    /**
     * ---------------------------
     * ----上传图片的---
     */
    public static String uploadImage(String url, final byte[] image)
            throws InterruptedException, ExecutionException, TimeoutException {
        RequestFuture<String> future = null;
        String response = null;
        long time = 0l;
        if (requestQueue != null) {

            future = RequestFuture.newFuture();
            // Sends the image bytes as the raw POST body, with no form parameters.
            StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                    future, future) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return ApiConfig.getHeaders();
                }


                @Override
                public byte[] getBody() throws AuthFailureError {
                    // Returns the caller's array as given, so changing it before the request is
                    // sent changes what goes out.
                    return image;
                }
            };
            requestQueue.add(strRequest);
            long startTime = System.currentTimeMillis();
            String failReason = "success";
            try {
                response = future.get(timeoutSeconds, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                failReason = "InterruptedException";
                throw e;
            } catch (ExecutionException e) {
                failReason = "ExecutionException";
                throw e;
            } catch (TimeoutException e) {
                failReason = "TimeoutException";
                throw e;
            } finally {
                time = System.currentTimeMillis() - startTime;
                logRequest(time, url, null, "success".equals(failReason) ? "success"
                        : failReason, "success".equals(failReason) ? response : null);
            }

        }

        LogUtil.logDebugWithTag("request", "-------------------HttpRequest-------------------");
        LogUtil.logDebugWithTag("request", "------uploadImage-------" + time + "ms------");
        LogUtil.logDebugWithTag("request", url);
        LogUtil.logDebugWithTag("request", response);
        LogUtil.logDebugWithTag("request", "-------------------end-------------------");
        return response;
    }

    /**
     * ---------------------------
     * ----上传图片的---
     */
    public static String uploadImageFile(String url, File file)
            throws InterruptedException, ExecutionException, TimeoutException {
        RequestFuture<String> future = null;
        String response = null;
        long time = 0l;
        if (requestQueue != null) {

            future = RequestFuture.newFuture();
            MultipartRequest strRequest = new MultipartRequest(url, future,  future) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return ApiConfig.getHeaders();
                }
            };

            // Adds the file as a part named "file" and always declares it image/png, whatever the
            // file holds.
            strRequest.getMultipartEntity().addFilePart("file",file,"image/png");

            requestQueue.add(strRequest);
            long startTime = System.currentTimeMillis();
            String failReason = "success";
            try {
                response = future.get(timeoutSeconds, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                failReason = "InterruptedException";
                throw e;
            } catch (ExecutionException e) {
                failReason = "ExecutionException";
                throw e;
            } catch (TimeoutException e) {
                failReason = "TimeoutException";
                throw e;
            } finally {
                time = System.currentTimeMillis() - startTime;
                logRequest(time, url, null, "success".equals(failReason) ? "success"
                        : failReason, "success".equals(failReason) ? response : null);
            }

        }

        LogUtil.logDebugWithTag("request", "-------------------HttpRequest-------------------");
        LogUtil.logDebugWithTag("request", "------uploadImage-------" + time + "ms------");
        LogUtil.logDebugWithTag("request", url);
        LogUtil.logDebugWithTag("request", response);
        LogUtil.logDebugWithTag("request", "-------------------end-------------------");
        return response;
    }

    /**
     * ---------------------------
     * 将InputStream的数据读取为String
     */
    private static String readStream(InputStream stream) {
        //1. 构建reader对象
        BufferedReader bufReader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder sbTotal = new StringBuilder();

        //2. 循环读取内容
        try {
            String line = null;
            // readLine removes line endings and a newline is added after every line, so the result
            // always ends with a newline unless it is empty.
            while ((line = bufReader.readLine()) != null) {
                sbTotal.append(line + "\n");
            }
        } catch (IOException e) {
            // On a read error, the text read so far is still returned.
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed in finally, so it is closed on both success and failure.
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sbTotal.toString();
    }


    /**
     * ---------------------------
     * ---记录网络请求的方法（当前为空实现）---
     */
    public static void logRequest(long time, String url, Map<String, String> paramMap,
                                  String failReason, String response) {
    }

    private static String encodeValue(String value) {
        try {
            // Uses form encoding, so spaces become "+": for example, "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the unencoded value.
            return value;
        }
    }

    public static String formatTime(long ms) {
        Date date = new Date(ms);
        // Locks on the shared formatter because SimpleDateFormat keeps internal state while
        // formatting.
        synchronized (dateFormat) {
            return dateFormat.format(date);
        }
    }

}
