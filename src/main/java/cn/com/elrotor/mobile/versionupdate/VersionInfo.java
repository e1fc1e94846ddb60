package cn.com.elrotor.mobile.versionupdate;

/**
 * Replacement for the missing version record handed to MainActivity: the download address and
 * name of the newer version that UpdateManager found.
 */
public class VersionInfo {
    private final UpdateInfo info;

    VersionInfo(UpdateInfo info) {
        this.info = info;
    }

    public String getDownloadUrl() {
        return info.downloadUrl;
    }

    public String getVersionName() {
        return info.versionName;
    }
}
