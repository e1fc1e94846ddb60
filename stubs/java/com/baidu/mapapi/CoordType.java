package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's coordinate systems (the SDK is not served).
 */
public enum CoordType {
    BD09LL
}
