/*
 * Turns off the analytics SDK's log output, then pre-initializes it with the Application and null
 * for both string arguments.
 */
package cn.com.elrotor.mobile.base.utils;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

/**
 * 应用启动时的公共初始化
 */
public class AppInitializer {

    /**
     * 统计SDK的预初始化，正式初始化在XApplication中进行
     */
    public static void init(Application application) {
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(application, null, null);
    }
}
