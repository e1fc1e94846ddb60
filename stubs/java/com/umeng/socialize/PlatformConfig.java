package com.umeng.socialize;

/**
 * Stand-in for Umeng's platform key setup (the share SDK is not served): no platform is reachable
 * here, so the keys are not kept.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
