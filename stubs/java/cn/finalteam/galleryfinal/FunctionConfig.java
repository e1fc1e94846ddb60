package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Replacement of GalleryFinal 1.4.x's FunctionConfig (not served by Maven), written from the app's
 * calls. The system picker has no edit, crop or preview step, so only the size limit takes effect.
 */
public class FunctionConfig {
    private final int maxSize;

    private FunctionConfig(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private int maxSize = 1;

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** No effect: the system picker has no edit step. */
        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        /** No effect: the system picker has no crop step. */
        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        /** No effect: the camera is opened by GalleryFinal.openCamera. */
        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        /** No effect: the system picker has no preview step. */
        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        /** No effect: the system picker cannot show a preselection. */
        public Builder setSelected(List<PhotoInfo> selected) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(maxSize);
        }
    }
}
