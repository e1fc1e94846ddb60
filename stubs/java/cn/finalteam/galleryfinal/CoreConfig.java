package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * Replacement of GalleryFinal 1.4.x's CoreConfig (not served by Maven), written from the app's
 * calls: the context the picker starts from and the default FunctionConfig. The image loader,
 * theme, scroll listener and animation flag have no use with the system picker.
 */
public class CoreConfig {
    private final Context context;
    private final FunctionConfig functionConfig;

    private CoreConfig(Context context, FunctionConfig functionConfig) {
        this.context = context;
        this.functionConfig = functionConfig;
    }

    public Context getContext() {
        return context;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public static class Builder {
        private final Context context;
        private FunctionConfig functionConfig;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimcation) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(context, functionConfig);
        }
    }
}
