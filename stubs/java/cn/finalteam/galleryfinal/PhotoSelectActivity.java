/*
 * Opens the system picker (GET_CONTENT) or camera, copies what comes back into .jpg-named files
 * under the app's pictures or files directory, and reports once through GalleryFinal.deliver; it
 * draws no screen, unlike the library's PhotoSelectActivity, which lists photos in its own grid. A
 * cancelled result only deletes the camera's MediaStore row and finishes, so the callback held by
 * GalleryFinal is not called.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the GalleryFinal replacement (not served by Maven): an invisible activity that opens the
 * system image picker or camera, copies what comes back to files of the app and hands them to
 * GalleryFinal. A photo that cannot be read is returned with a null path.
 */
public class PhotoSelectActivity extends Activity {
    static final String EXTRA_CAMERA = "galleryfinal_camera";
    static final String EXTRA_MAX = "galleryfinal_max";
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;

    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
            return;
        }
        Intent intent;
        int code;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            // The camera writes the full picture to a new MediaStore row; without one it returns
            // only a thumbnail.
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                cameraUri = null;
            }
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            }
            code = REQUEST_CAMERA;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
            code = REQUEST_PICK;
        }
        try {
            startActivityForResult(intent, code);
        } catch (ActivityNotFoundException e) {
            GalleryFinal.deliver(null, "没有可用的相册或相机应用");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            if (cameraUri != null) {
                getContentResolver().delete(cameraUri, null, null);
            }
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        Bitmap thumbnail = null;
        if (requestCode == REQUEST_CAMERA) {
            if (cameraUri != null) {
                uris.add(cameraUri);
            } else if (data != null && data.getExtras() != null) {
                thumbnail = (Bitmap) data.getExtras().get("data");
            }
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        List<PhotoInfo> photos = new ArrayList<>();
        if (thumbnail != null) {
            photos.add(save(thumbnail, null, new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")));
        }
        for (int i = 0; i < uris.size() && photos.size() < max; i++) {
            photos.add(save(null, uris.get(i), new File(dir, "IMG_" + System.currentTimeMillis() + "_" + i + ".jpg")));
        }
        if (photos.isEmpty()) {
            GalleryFinal.deliver(null, "没有获取到照片");
        } else {
            GalleryFinal.deliver(photos, null);
        }
        finish();
    }

    /** Writes the bitmap or the uri's content to file; the path stays null when that fails. */
    private PhotoInfo save(Bitmap bitmap, Uri uri, File file) {
        PhotoInfo photo = new PhotoInfo();
        try (OutputStream out = new FileOutputStream(file)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            photo.setPhotoPath(file.getPath());
        } catch (IOException | RuntimeException e) {
            file.delete();
        }
        return photo;
    }
}
