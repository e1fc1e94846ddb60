/*
 * Holds one shared static Otto Bus for posting and subscribing.
 */
package cn.com.elrotor.mobile.commonutil.util;

import com.squareup.otto.Bus;

/**
 * 页面间事件总线（Otto），订阅者在主线程注册和接收
 */
public class PageTracker {
    public static Bus bus = new Bus();
}
