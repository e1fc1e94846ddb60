package cn.com.elrotor.mobile.host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.server.ReplacementServer;

import com.karumi.dexter.Dexter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a device does for the app and Robolectric leaves to the test: the backend (the replacement
 * server on 127.0.0.1, which ApiConfig reaches through the system property app.server, and a
 * logged-in user of it), services
 * that the app starts, and the main looper running while background work finishes.
 */
public class AppHost {
    private static ReplacementServer server;

    /**
     * Starts the replacement server once per JVM on the port of the system property app.server
     * (the pom sets it, so that it holds before the application starts).
     */
    public static synchronized void startServer() throws IOException {
        if (server == null) {
            String host = System.getProperty("app.server", "http://127.0.0.1:8080");
            try {
                server = ReplacementServer.start(Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
            } catch (java.net.BindException e) {
                // another Robolectric sandbox in this JVM (other settings load the classes anew)
                // already serves on the port
            }
        }
        newProcess();
        // the platform's media player knows a video by fetching it, as a device does
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                Field address = DataSource.class.getDeclaredField("dataSource");
                address.setAccessible(true);
                HttpURLConnection c = (HttpURLConnection) new URL((String) address.get(source)).openConnection();
                return c.getResponseCode() == 200 ? new ShadowMediaPlayer.MediaInfo(60000, 0) : null;
            } catch (IOException | ReflectiveOperationException e) {
                return null;
            }
        });
    }

    /**
     * Each test is a new start of the app, as a new process is on a device; Robolectric keeps
     * static fields from the test before. The libraries that keep the application of their first
     * start are pointed at this one.
     */
    private static final String[] APP_STATICS = {
            "cn.com.elrotor.mobile.xhnnews.db.NewsDBHelper#dbHelper",
            "cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper#dbHelper",
            "cn.com.elrotor.mobile.wxhn.db.DBHelper#instance",
            "cn.com.elrotor.loginutil.db.DatabaseHelper#instance",
            "cn.com.elrotor.mobile.xhnmessage.db.MessageDbHelper#instance",
            "cn.com.elrotor.mobile.xhnnews.main.NewsIndicatorFragment#currentPageIndex",
            "cn.com.elrotor.mobile.base.BaseApplication#initialized"};

    private static void newProcess() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (String cls : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
                Field context = Class.forName(cls).getDeclaredField("mContext");
                context.setAccessible(true);
                context.set(null, app);
            }
            // the app's own state that a new process starts without: its database helpers, the
            // news tab's page, the main screen's flag
            for (String name : APP_STATICS) {
                Field f = Class.forName(name.substring(0, name.indexOf('#'))).getDeclaredField(name.substring(name.indexOf('#') + 1));
                f.setAccessible(true);
                f.set(null, f.getType() == int.class ? (Object) 0 : f.getType() == boolean.class ? (Object) false : null);
            }
            Field dexter = Dexter.class.getDeclaredField("instance");
            dexter.setAccessible(true);
            dexter.set(null, null);
            Dexter.initialize(app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper and every service the app started until the condition holds or the
     * time is up; returns whether it held.
     */
    public static boolean pump(Callable<Boolean> until, long timeoutMs) throws Exception {
        long last = System.currentTimeMillis(), end = last + timeoutMs;
        do {
            // the main looper's clock moves with real time, so posted delays come due
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - last)));
            last = now;
            runStartedServices();
            if (until != null && until.call()) {
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Runs the main looper for the given time. */
    public static void pump(long ms) throws Exception {
        pump(null, ms);
    }

    @SuppressWarnings("unchecked")
    private static void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);
        Intent intent;
        while ((intent = shadow.getNextStartedService()) != null) {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
    }

    /** The activity the app started last, created and resumed as the platform would. */
    public static Activity startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a request to the server (path under ApiConfig.baseUrl, a form body, the user's token) and returns its answer. */
    public static String http(String method, String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.baseUrl + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("token", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** Logs the server's test user in, stores it in the app's USERINFO and returns its token. */
    public static String login() throws Exception {
        String token = new JSONObject(http("POST", "/api/user/public/login", "username=test&password=123456", null))
                .getJSONObject("data").getString("token");
        RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().putString("uid", "1")
                .putString("username", "测试用户").putString("mobile", "13800000001").putString("oauth_token", token).commit();
        return token;
    }
}
