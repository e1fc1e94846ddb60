package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Replacement of GalleryFinal 1.4.x (not served by Maven), written from the app's calls. Picking
 * and shooting go through the system apps from PhotoSelectActivity, which copies the result to
 * files and reports back here. A cancelled pick reports nothing.
 */
public class GalleryFinal {
    private static CoreConfig coreConfig;
    private static int requestCode;
    private static OnHanlderResultCallback callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, false);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, true);
    }

    private static void open(int code, FunctionConfig config, OnHanlderResultCallback cb, boolean camera) {
        if (coreConfig == null || coreConfig.getContext() == null) {
            if (cb != null) {
                cb.onHanlderFailure(code, "请先初始化GalleryFinal");
            }
            return;
        }
        if (config == null) {
            config = coreConfig.getFunctionConfig();
        }
        requestCode = code;
        callback = cb;
        Context context = coreConfig.getContext();
        Intent intent = new Intent(context, PhotoSelectActivity.class)
                .putExtra(PhotoSelectActivity.EXTRA_CAMERA, camera)
                .putExtra(PhotoSelectActivity.EXTRA_MAX, config != null ? config.getMaxSize() : 1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Called once by PhotoSelectActivity: photos on success, or errorMsg when it failed. */
    static void deliver(List<PhotoInfo> photos, String errorMsg) {
        OnHanlderResultCallback cb = callback;
        callback = null;
        if (cb == null) {
            return;
        }
        if (errorMsg == null) {
            cb.onHanlderSuccess(requestCode, photos);
        } else {
            cb.onHanlderFailure(requestCode, errorMsg);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
