package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's my-location layer settings (the SDK is not served).
 */
public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }
}
