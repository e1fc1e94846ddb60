/*
 * Checks for a newer app version, reports the result to observers, and downloads and installs the
 * APK. check, checkForUpdate and checkUpdateManually all go through request, which runs the HTTP
 * call on a worker thread and posts the parsed result back to the main thread. onChecked then
 * stores a newer version in updateInfo, which showDialog and download both require. The checking
 * and downloading flags stop a second check or download from starting while one runs. Observers
 * receive plain status strings through Observable.
 */
package cn.com.elrotor.mobile.versionupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.network.http.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONObject;

/**
 * Replacement for the missing app update manager. It asks the server for the latest version
 * (GET ApiConfig.baseUrl + "/api/app/version", answer {"code":1,"data":{"versionCode",
 * "versionName","downloadUrl","description"}}), compares the version code with the installed one
 * and tells its observers one of the "autoupdate_*" strings on the main thread. Installing
 * downloads the APK and hands it to the platform installer with request code 10086, whose result
 * the callers pass back through handleInstallResult / onUpdateResult.
 */
public class UpdateManager extends Observable {

    /**
     * These strings are passed as the argument of notifyObservers, and observers compare against
     * these values.
     */
    private static final String GOT_UPDATE = "autoupdate_got_update";
    private static final String NO_UPDATE = "autoupdate_no_update";
    private static final String CHECKING = "autoupdate_checking";
    private static final String CHECKED_ERROR = "autoupdate_checked_error";
    /** 调用方在 onActivityResult 中用同一个请求码 */
    private static final int REQUEST_INSTALL = 10086;
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * The application context, so the manager holds no reference to the activity it was built
     * from.
     */
    private final Context context;
    /** R.string.UpdateKey：发给服务器，也用作安装包文件名 */
    private final String key;
    /** 自动更新：WIFI 下发现新版本后不再询问，直接下载安装 */
    private final boolean auto;
    /**
     * Bound to the main looper, so results from worker threads reach observers, dialogs and toasts
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 最近一次检查发现的新版本；没有新版本时为 null */
    private UpdateInfo updateInfo;
    /**
     * Set before the worker starts and cleared in the main-thread post just before onChecked runs.
     */
    private boolean checking = false;
    /**
     * Cleared when the download fails, when the activity is finishing, when no installer can be
     * started, or when handleInstallResult is called. While it is true, showDialog and download
     * return at once.
     */
    private boolean downloading = false;

    public UpdateManager(Activity activity, String key) {
        this(activity, key, false);
    }

    public UpdateManager(Activity activity, String key, boolean auto) {
        this.context = activity.getApplicationContext();
        this.key = key;
        this.auto = auto;
    }

    /**
     * 启动时检查更新
     */
    public void check() {
        // No activity is passed, so request shows no toasts and the result reaches observers only.
        request(null);
    }

    /**
     * 设置页“当前版本号”
     */
    public void checkForUpdate() {
        request(null);
    }

    /**
     * Checks again after a failed check. The caller has stopped showing toasts by then, so the
     * manager itself tells the user when there is no update or the check fails.
     */
    public void checkUpdateManually(Activity activity) {
        // Passing the activity makes onChecked show a toast on failure or when the app is already
        // current.
        request(activity);
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public VersionInfo getLatestVersion() {
        // Returns null unless the last check found a newer version.
        return updateInfo == null ? null : new VersionInfo(updateInfo);
    }

    /**
     * 显示升级提示框
     */
    public void showDialog(final Activity activity) {
        // No prompt appears when no newer version is known or a download is already running.
        if (updateInfo == null || downloading) {
            return;
        }
        // In auto mode on Wi-Fi, the prompt is skipped and the download starts straight away.
        if (auto && CommonHelper.isWifiConnected(context)) {
            download(activity);
            return;
        }
        // The negative button only closes the dialog. updateInfo stays set, so the dialog can be
        // shown again later.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本：V" + updateInfo.versionName)
                .setMessage(updateInfo.description)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(activity);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    public void showUpdateDialog(Activity activity) {
        showDialog(activity);
    }

    /**
     * The installer came back, so the app was not replaced (an installed update ends this
     * process). The update can be started again.
     */
    public void handleInstallResult() {
        // Without this call, downloading stays true after a cancelled install, and every later
        // showDialog or download call returns at once.
        downloading = false;
    }

    public void onUpdateResult() {
        handleInstallResult();
    }

    /**
     * Runs the check on a background thread; HttpUtils.get blocks until the answer arrives.
     */
    private void request(final Activity manual) {
        // A call made while a check is running is dropped, and its activity gets no toast.
        if (checking) {
            return;
        }
        checking = true;
        // Observers receive CHECKING synchronously on the calling thread, before the worker
        // starts.
        notifyStatus(CHECKING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateInfo info = null;
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("key", key);
                    // Any exception from the request or from parse leaves info null, which
                    // onChecked treats as a failed check.
                    info = parse(HttpUtils.get(ApiConfig.baseUrl + "/api/app/version", params));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final UpdateInfo result = info;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before onChecked notifies observers, so a new check started from
                        // an observer callback is accepted.
                        checking = false;
                        onChecked(result, manual);
                    }
                });
            }
        }).start();
    }

    /**
     * 解析版本信息；返回 null 表示检查失败
     */
    private static UpdateInfo parse(String response) throws Exception {
        // A null or empty response counts as a failed check.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        JSONObject json = new JSONObject(response);
        JSONObject data = json.optJSONObject("data");
        // Only code 1 together with a data object counts. For example, {"code":0,"data":{...}} and
        // {"code":1} both return null.
        if (json.optInt("code") != 1 || data == null) {
            return null;
        }
        UpdateInfo info = new UpdateInfo();
        // getInt throws if versionCode is missing or not a number, and request treats that as a
        // failed check. The other fields fall back to an empty string.
        info.versionCode = String.valueOf(data.getInt("versionCode"));
        info.versionName = data.optString("versionName");
        info.downloadUrl = data.optString("downloadUrl");
        info.description = data.optString("description");
        return info;
    }

    private void onChecked(UpdateInfo info, Activity manual) {
        if (info == null) {
            if (manual != null) {
                CustomToast.showText(manual, "对不起，检查更新失败！");
            }
            notifyStatus(CHECKED_ERROR);
        } else if (Integer.parseInt(info.versionCode) > CommonHelper.getVersionCode()) {
            updateInfo = info;
            notifyStatus(GOT_UPDATE);
        } else {
            // Cleared so that showDialog and download do nothing when the server's version is not
            // newer.
            updateInfo = null;
            if (manual != null) {
                CustomToast.showText(manual, "已是最新版本");
            }
            notifyStatus(NO_UPDATE);
        }
    }

    private void notifyStatus(String status) {
        // Observable notifies only after setChanged, so skipping it would silence every status.
        setChanged();
        notifyObservers(status);
    }

    /**
     * 下载新版本安装包，完成后交给系统安装
     */
    void download(final Activity activity) {
        // Subclasses call download directly, so the same guard as in showDialog is repeated here.
        if (updateInfo == null || downloading) {
            return;
        }
        downloading = true;
        final String url = updateInfo.downloadUrl;
        // Uses the app-specific external downloads folder when available, otherwise the internal
        // cache. The file is named after the key plus .apk, so each download overwrites the
        // previous file.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        final File apk = new File(dir != null ? dir : context.getCacheDir(), key + ".apk");

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        // Not cancelable, so the user cannot dismiss it while the worker writes the file.
        progressDialog.setCancelable(false);
        progressDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Any status other than 200 leaves success false; a 404, for example, ends in
                    // the failure toast.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // getContentLength returns -1 when the length is unknown; no progress is
                        // then posted and the bar stays at 0.
                        int total = connection.getContentLength();
                        InputStream in = connection.getInputStream();
                        OutputStream out = new FileOutputStream(apk);
                        try {
                            byte[] buffer = new byte[8192];
                            int read;
                            long done = 0;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                                done += read;
                                if (total > 0) {
                                    // done is a long, so done * 100 does not overflow. For
                                    // example, 5 MB of a 20 MB file gives 25.
                                    final int percent = (int) (done * 100 / total);
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.setProgress(percent);
                                        }
                                    });
                                }
                            }
                            // Reached only after the whole stream has been read; an exception
                            // while reading or writing skips it.
                            success = true;
                        } finally {
                            // Closed in finally, so the file handle is released even when reading
                            // fails.
                            out.close();
                            in.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final boolean downloaded = success;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When the activity is finishing, the result is dropped without dismissing
                        // the dialog or installing. The flag is reset so a later attempt can
                        // start.
                        if (activity.isFinishing()) {
                            downloading = false;
                            return;
                        }
                        progressDialog.dismiss();
                        if (downloaded) {
                            // downloading stays true here until handleInstallResult, because the
                            // installer reports back through the activity's result.
                            install(activity, apk);
                        } else {
                            downloading = false;
                            CustomToast.showText(activity, "对不起，更新失败！");
                        }
                    }
                });
            }
        }).start();
    }

    private void install(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file: URI may not leave the app, so the file goes as a content URI.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        // The FileProvider authority is the package name plus ".fileprovider", which must match
        // the provider declared for the app.
        intent.setDataAndType(uri, APK_MIME_TYPE);
        // Grants the installer read access to the content URI; without it, the installer cannot
        // open the file on Android 7 and later.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_INSTALL);
        } catch (ActivityNotFoundException e) {
            // No app handles the APK type, so the flag is reset and the user is told the update
            // failed.
            downloading = false;
            CustomToast.showText(activity, "对不起，更新失败！");
        }
    }
}
