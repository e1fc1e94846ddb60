/*
 * Builds one shared OkHttpClient and hands out Retrofit service proxies that use it, along with
 * Base64 helpers and a connectivity check. init must run before any create method. It stores the
 * context and config values on every call, but builds the client (timeouts, disk cache, optional
 * body logging) only on its first call. Each create method picks a converter and a base URL and
 * delegates to buildService, which caches proxies by interface, converter and URL.
 * getNetworkStatus folds getActiveNetworkType's result into three values.
 */
package cn.com.elrotor.mobile.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.cloudapi.CloudApiConfig;

import java.io.File;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetworkManager {

    /**
     * Set by init to whatever context it is given. Nothing else in this class reads it.
     */
    public static Context appContext;

    /**
     * Keys are held weakly, and buildService builds a new key string on each call. An entry can
     * therefore be cleared by garbage collection, and the proxy is then rebuilt on the next
     * request.
     */
    private static WeakHashMap<String, Object> serviceCache = new WeakHashMap<>();

    private static final int CONNECT_TIMEOUT = 10;
    private static final int READ_TIMEOUT = 10;

    /**
     * Built once by init and shared by every proxy, so all services share its cache, timeouts and
     * interceptors.
     */
    private static OkHttpClient client;

    public static void init(Context context, boolean logEnabled, String emptyValue, String appIdValue) {
        appContext = context;
        // These assignments run on every call, but the client below is built only on the first. A
        // later call with a different logEnabled therefore changes ErrorMessageHelper's logging
        // but not the client's interceptor.
        NetworkConfig.logEnabled = logEnabled;
        CloudApiConfig.emptyValue = emptyValue;
        CloudApiConfig.appIdValue = appIdValue;
        if (client == null) {
            File cacheDir = new File(context.getCacheDir(), "cache");
            // 10 * 1024 * 1024 = 10,485,760 bytes of response cache, kept in a "cache" folder
            // under the app cache directory.
            Cache cache = new Cache(cacheDir, 10 * 1024 * 1024);


            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            clientBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
            clientBuilder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
            clientBuilder.cache(cache);
            if (NetworkConfig.logEnabled) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        // At BODY level the interceptor emits many lines, and only those starting
                        // with "{" or "[" are forwarded. The empty check must come first because
                        // substring(0, 1) would throw on an empty line.
                        if (TextUtils.isEmpty(message)) {
                            return;
                        }
                        String firstChar = message.substring(0, 1);
                        if ("{".equals(firstChar) || "[".equals(firstChar)) {
                            LogUtil.logError("收到响应: " + message);
                        }
                    }
                });
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                clientBuilder.addInterceptor(interceptor);



            }
            client = clientBuilder.build();
        }

    }

    public synchronized static Object createGsonService(String url, Class<?> serviceClass) {
        return buildService(serviceClass, url, GsonConverterFactory.create());
    }

    public synchronized static Object createScalarsService(String url, Class<?> serviceClass) {
        return buildService(serviceClass, url, ScalarsConverterFactory.create());
    }


    public synchronized static Object createGsonServiceForDefaultUrl(Class<?> serviceClass) {
        return buildService(serviceClass, ApiConfig.appMobileUrl, GsonConverterFactory.create());
    }

    public synchronized static Object createScalarsServiceForDefaultUrl(Class<?> serviceClass) {
        return buildService(serviceClass, ApiConfig.appMobileUrl, ScalarsConverterFactory.create());
    }

    public synchronized static Object createScalarsServiceForEncodedUrl(Class<?> serviceClass) {
        // The base URL is kept Base64-encoded in ApiConfig and is decoded on every call before it
        // is used as both cache key part and base URL.
        return buildService(serviceClass, decodeBase64(ApiConfig.encodedQingtingUrl), ScalarsConverterFactory.create());
    }

    /**
     * init must have run first so client is set. The key joins the interface and converter class
     * names and the base url, e.g. "Api|...GsonConverterFactory|url", so one interface gets a
     * separate instance per converter and base url. A null class returns null.
     */
    private synchronized static Object buildService(Class<?> serviceClass, String url, Converter.Factory factory) {
        if (serviceClass != null) {
            String key = serviceClass.getName() + "|" + factory.getClass().getName() + "|" + url;
            Object service = serviceCache.get(key);
            if (service == null) {
                service = new Retrofit.Builder()
                        .client(client)
                        .baseUrl(url)
                        .addConverterFactory(factory)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build().create(serviceClass);
                serviceCache.put(key, service);
            }
            return service;
        }
        return null;
    }

    public static String encodeBase64(String content) {
        // DEFAULT flags wrap the output at 76 characters and append a newline. The input bytes
        // come from the platform default charset.
        return Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
    }

    public static String decodeBase64(String encryptedContent) {
        // Throws on null or malformed Base64 input. The decoded bytes become a string in the
        // platform default charset.
        return new String(Base64.decode(encryptedContent.getBytes(), Base64.DEFAULT));
    }

    public static int getNetworkStatus(Context context) {
        // Returns 0 when the type is 0 and allowOffline is false, -2 when there is no connection,
        // and otherwise 1. With allowOffline true, type 0 gives 1, and a null context (-1) also
        // gives 1.
        int type = getActiveNetworkType(context);
        if (type == 0 && !NetworkConfig.allowOffline) {
            return 0;
        } else if (type == -2) {
            return -2;
        } else
            return 1;
    }

    /**
     * 根据Context获取当前网络类型
     * -2 ：没有网络连接
     * -1 ：context为空
     * 其他：NetworkInfo.getType() 的值
     */
    public static int getActiveNetworkType(Context context) {
        // 如果能获取到程序的全局Context，但无法获取联网状态，请在AndroidManifest.xml添
        // 加权限：
        // <uses-permission
        // android:name="android.permission.ACCESS_NETWORK_STATE" />
        if (context != null) {
            // A null context skips this block and yields -1. A missing service, or an active
            // network that is absent or not connected, yields -2.
            ConnectivityManager connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectMgr == null) {
                return -2;
            }
            NetworkInfo info = connectMgr.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return -2;
            } else if (info != null) {
                return info.getType();
            }
        }
        return -1;
    }



}
