package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Replacement of GalleryFinal 1.4.x's ImageLoader (not served by Maven), written from the app's
 * calls. The app's loaders implement it; the system picker used here shows its own thumbnails.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
