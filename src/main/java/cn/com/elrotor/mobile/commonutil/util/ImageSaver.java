/*
 * Saves images to an "hnzc" folder on external storage: saveImageFromUrl has Glide download the
 * image and encode it as bytes, then saveImageFile writes them, asks the media scanner to index
 * the file and shows a toast. Both methods use the Context given to the second constructor.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import cn.com.elrotor.mobile.commonutil.widget.CustomToast;

import java.io.File;
import java.io.FileOutputStream;

public class ImageSaver {
    private Context context;

    public ImageSaver() {

    }

    public ImageSaver(Context context) {
        this.context = context;
    }

    public void saveImageFromUrl(final String fileName, String url) {

        // Loading is asynchronous; this returns at once, and the bytes or the failure arrive later
        // in the target callbacks.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .asBitmap()
                .toBytes()
                .into(new com.bumptech.glide.request.target.SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, com.bumptech.glide.request.animation.GlideAnimation<? super byte[]> transition) {
                        try {
                            // Save errors are printed and a failure toast is shown.
                            saveImageFile(fileName, resource);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomToast.showText(context, "图片保存失败！");
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // A failed download shows the same failure toast as a failed write.
                        CustomToast.showText(context, "图片保存失败！");
                    }
                });

    }

    public void saveImageFile(String fileName, byte[] data) throws Exception {
        // Only mounted storage is written to; otherwise a toast is shown and nothing is saved.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sdCardPath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/hnzc";
            File dir = new File(sdCardPath);
            if (!dir.exists()) {//第一次保存时需要创建路径
                dir.mkdirs();
            }
            // A file with the same name is overwritten, because FileOutputStream truncates an
            // existing file.
            String path = sdCardPath + "/" + fileName;
            FileOutputStream outputStream = new FileOutputStream(path);
            try {
                outputStream.write(data);
            } finally {
                // Closing in finally releases the stream even when write throws; the exception
                // still reaches the caller.
                outputStream.close();
            }
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);

            CustomToast.showText(context, "图片已成功保存到" + sdCardPath);
        } else {
            CustomToast.showText(context, "SD卡不存在或者不可读写");
        }
    }
}
