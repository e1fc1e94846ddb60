package cn.com.elrotor.mobile.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * A device runs the platform's own TabHost; Robolectric's built-in shadow keeps the tabs in a list
 * of its own and never adds their indicators to the TabWidget. This shadow replaces it and
 * implements nothing, so every TabHost method runs the real code.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The same for TabHost.TabSpec. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
