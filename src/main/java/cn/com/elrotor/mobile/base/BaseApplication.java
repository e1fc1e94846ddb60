package cn.com.elrotor.mobile.base;

import android.app.Application;

/**
 * 应用基类
 */
public class BaseApplication extends Application {

    /**
     * MainActivity创建后为true，销毁后为false；SchemeActivity据此判断是否要先启动MainActivity
     */
    public static boolean initialized = false;
}
