package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's geocoder (the SDK is not served): a reverse geocode answers
 * on the main looper from a small own list of places around the default point (Changsha), nearest
 * to the asked point first. Province and city come from the same system properties the location
 * stand-in uses (baidu.location.province, baidu.location.city).
 */
public class GeoCoder {
    private static final String[][] PLACES = {
            {"五一广场", "长沙市芙蓉区五一大道", "28.2290", "112.9402"},
            {"芙蓉广场", "长沙市芙蓉区五一大道与芙蓉中路交叉口", "28.2276", "112.9431"},
            {"定王台书市", "长沙市芙蓉区解放西路", "28.2261", "112.9374"},
            {"湖南省人民医院", "长沙市芙蓉区解放西路61号", "28.2249", "112.9396"},
            {"长沙火车站", "长沙市芙蓉区车站北路", "28.2310", "112.9489"},
            {"烈士公园", "长沙市开福区东风路", "28.2365", "112.9462"},
            {"湖南省博物馆", "长沙市开福区东风路50号", "28.2378", "112.9441"},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng at = option == null ? null : option.location;
        if (at == null) {
            return false;
        }
        List<PoiInfo> pois = new ArrayList<>();
        for (String[] place : PLACES) {
            PoiInfo poi = new PoiInfo();
            poi.name = place[0];
            poi.address = place[1];
            poi.location = new LatLng(Double.parseDouble(place[2]), Double.parseDouble(place[3]));
            pois.add(poi);
        }
        final double cosLat = Math.cos(Math.toRadians(at.latitude));
        Collections.sort(pois, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(a.location), distance(b.location));
            }

            private double distance(LatLng p) {
                double dLat = p.latitude - at.latitude;
                double dLng = (p.longitude - at.longitude) * cosLat;
                return dLat * dLat + dLng * dLng;
            }
        });
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = System.getProperty("baidu.location.province", "湖南省");
        detail.city = System.getProperty("baidu.location.city", "长沙市");
        detail.district = System.getProperty("baidu.location.district", "芙蓉区");
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(detail, pois);
        // Always a success here, while the Baidu SDK can answer with errors such as no result
        // found or a network failure.
        result.error = SearchResult.ERRORNO.NO_ERROR;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Only drops the listener, so a result already posted is skipped, while the Baidu SDK's
     * destroy releases the search object itself.
     */
    public void destroy() {
        listener = null;
    }
}
