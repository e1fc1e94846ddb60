package cn.finalteam.galleryfinal;

import java.io.Serializable;

/**
 * Replacement of GalleryFinal 1.4.x's ThemeConfig (not served by Maven), written from the app's
 * calls. The picker is the system one, so a theme only names a preset and holds nothing.
 */
public class ThemeConfig implements Serializable {
    public static final ThemeConfig DEFAULT = new ThemeConfig(), DARK = new ThemeConfig(),
            CYAN = new ThemeConfig(), ORANGE = new ThemeConfig(), GREEN = new ThemeConfig(),
            TEAL = new ThemeConfig();

    private ThemeConfig() {
    }
}
