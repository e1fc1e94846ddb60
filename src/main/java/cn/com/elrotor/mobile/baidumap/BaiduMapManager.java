package cn.com.elrotor.mobile.baidumap;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.app.AppConstants;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Replacement for the missing location manager of MainActivity: asks the Baidu location client for
 * one fix with an address, saves it with AppPrefs.saveLocation and sends the local broadcast
 * AppConstants.ACTION_LOCATION_SUCCESS (NewsIndicatorFragment then offers the local city channel).
 * Tied to the Activity lifecycle through resume / pause / destroy.
 */
public class BaiduMapManager {

    private final Context context;
    private final LocationClient locationClient;
    /** start() 之后、定位成功之前为 true：pause 时停止定位，resume 时继续 */
    private boolean locating = false;

    private final BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix without a city is a failed one; the client keeps trying.
            if (location == null || TextUtils.isEmpty(location.getCity())) {
                return;
            }
            locating = false;
            locationClient.stop();
            AppPrefs.saveLocation(context, location.getProvince(), location.getCity(),
                    location.getDistrict(), location.getAddrStr(), location.getLatitude(),
                    location.getLongitude());
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent(AppConstants.ACTION_LOCATION_SUCCESS));
        }
    };

    public BaiduMapManager(Context context) {
        this.context = context.getApplicationContext();
        locationClient = new LocationClient(this.context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll"); // 与 SDKInitializer 的 BD09LL 一致
        option.setIsNeedAddress(true);
        option.setOpenGps(false); // 只申请了粗略定位权限
        option.setScanSpan(0); // 只定位一次
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(locationListener);
    }

    /**
     * 开始定位
     */
    public void start() {
        locating = true;
        locationClient.start();
    }

    public void resume() {
        if (locating && !locationClient.isStarted()) {
            locationClient.start();
        }
    }

    public void pause() {
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    public void destroy() {
        locating = false;
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
    }
}
