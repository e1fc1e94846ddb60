package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix (the SDK is not served).
 */
public class BDLocation {
    public static final int TypeNetWorkLocation = 161;

    double latitude;
    double longitude;
    float radius;
    String province;
    String city;
    String district;
    String addrStr;

    /**
     * Always reports a network fix, unlike the Baidu SDK, which also returns GPS and error codes.
     */
    public int getLocType() {
        return TypeNetWorkLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
