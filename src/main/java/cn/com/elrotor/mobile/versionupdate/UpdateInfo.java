package cn.com.elrotor.mobile.versionupdate;

/**
 * Replacement for the missing update record: the "data" of one version-check answer
 * (GET ApiConfig.baseUrl + "/api/app/version"). The version code stays a String because the
 * callers store it in AppPrefs and parse it back with parseInt.
 */
public class UpdateInfo {
    String versionName = "";
    String versionCode = "0";
    String downloadUrl = "";
    /** 更新说明，显示在升级提示框中 */
    String description = "";

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }
}
