/*
 * Wraps Dexter runtime-permission requests behind two small callback interfaces. A single
 * permission is first checked with ContextCompat, and if it is already granted the callback runs
 * at once with no dialog. Otherwise Dexter asks the user, and a granted answer maps to
 * checkSuccess while a denied one maps to checkFail. The PermissionListener overload,
 * checkPermission and request all funnel into the same PermissionCallback path. requestPermissions
 * asks for a fixed set of permissions and never calls checkFail.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * 动态权限申请（Dexter），已授权时直接回调 checkSuccess
 */
public class PermissionUtil {

    //欢迎页申请的权限
    private static final String[] WELCOME_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA
    };

    /**
     * checkFail has an empty default, so callers that ignore a refusal implement only
     * checkSuccess.
     */
    public interface PermissionCallback {
        void checkSuccess();

        default void checkFail() {
        }
    }

    /**
     * Has the same shape as PermissionCallback, and the overload that takes it adapts it to that
     * type.
     */
    public interface PermissionListener {
        void checkSuccess();

        default void checkFail() {
        }
    }

    public static void requestPermission(Context context, String permission, final PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.checkSuccess();
            return;
        }
        // Dexter allows one request at a time. A request made meanwhile counts as refused.
        if (Dexter.isRequestOngoing()) {
            callback.checkFail();
            return;
        }
        Dexter.checkPermission(new com.karumi.dexter.listener.single.PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                callback.checkSuccess();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                callback.checkFail();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                // Continuing without showing a rationale lets the system dialog appear directly.
                token.continuePermissionRequest();
            }
        }, permission);
    }

    public static void requestPermission(Context context, String permission, final PermissionListener listener) {
        // The adapter forwards each result to the listener's own method, so a checkFail override
        // on the listener still runs.
        requestPermission(context, permission, new PermissionCallback() {
            @Override
            public void checkSuccess() {
                listener.checkSuccess();
            }

            @Override
            public void checkFail() {
                listener.checkFail();
            }
        });
    }

    /**
     * Alias for requestPermission with identical behaviour.
     */
    public static void checkPermission(Context context, String permission, PermissionCallback callback) {
        requestPermission(context, permission, callback);
    }

    public static void request(Context context, String permission, PermissionCallback callback) {
        requestPermission(context, permission, callback);
    }

    /**
     * Asks for the welcome screen's permissions in one go. checkSuccess runs once the user has
     * answered, whatever was granted, so the start-up can go on.
     */
    public static void requestPermissions(final PermissionCallback callback) {
        // If a request is already in flight, it is treated as answered so that start-up is not
        // held waiting.
        if (Dexter.isRequestOngoing()) {
            callback.checkSuccess();
            return;
        }
        Dexter.checkPermissions(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                callback.checkSuccess();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }, WELCOME_PERMISSIONS);
    }
}
