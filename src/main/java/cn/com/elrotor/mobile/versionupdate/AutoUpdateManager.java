package cn.com.elrotor.mobile.versionupdate;

import android.app.Activity;
import android.content.Context;

/**
 * Replacement for the missing update manager of the settings page (loginutil.setting): the same
 * check as UpdateManager, with the auto-update switch read from the "update" preferences
 * ("auto_update"; 开启后WIFI网络下将自动下载并安装新版本).
 */
public class AutoUpdateManager extends UpdateManager {

    public AutoUpdateManager(Activity activity, String key) {
        super(activity, key, activity.getSharedPreferences("update", Context.MODE_PRIVATE)
                .getBoolean("auto_update", false));
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        check();
    }

    /**
     * 下载并安装已检测到的新版本；还没有检测到新版本时什么也不做
     */
    public void startUpdate(Activity activity) {
        download(activity);
    }
}
