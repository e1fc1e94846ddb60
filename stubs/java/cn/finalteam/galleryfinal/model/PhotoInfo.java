package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

/**
 * Replacement of GalleryFinal 1.4.x's PhotoInfo (not served by Maven), written from the app's
 * calls: one picked photo, as a local file path.
 */
public class PhotoInfo implements Serializable {
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
