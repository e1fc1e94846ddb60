package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client (the SDK is not served): there is no positioning
 * here, so after start() it reports ONE fix on the main looper, read from the system properties
 * baidu.location.lat, .lng, .province, .city, .district and .address (defaults: Changsha,
 * 28.2282 / 112.9388, 湖南省 长沙市 芙蓉区).
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption locOption = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation();
            location.latitude = Double.parseDouble(System.getProperty("baidu.location.lat", "28.2282"));
            location.longitude = Double.parseDouble(System.getProperty("baidu.location.lng", "112.9388"));
            location.radius = 30f;
            location.province = System.getProperty("baidu.location.province", "湖南省");
            location.city = System.getProperty("baidu.location.city", "长沙市");
            location.district = System.getProperty("baidu.location.district", "芙蓉区");
            location.addrStr = System.getProperty("baidu.location.address", "中国湖南省长沙市芙蓉区五一大道");
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    public void setLocOption(LocationClientOption option) {
        locOption = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        // Only one report is posted and the option's scan span is never read, whereas the Baidu
        // SDK keeps giving fixes at that interval when it is at least 1000 ms.
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }
}
