/*
 * Binds and clears the four view fields MainActivity marks with @BindView. The constructor looks
 * each id up in the source view and casts it, and unbind nulls them so the activity no longer
 * holds the views.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.elrotor.mobile.wxhn.widget.FragmentTabHost;

import com.xiangjiang168.hnzc.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when an id is absent or of the wrong type, naming the
        // field in its message.
        target.tabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabHost'", FragmentTabHost.class);
        target.go_top_ll = Utils.findRequiredViewAsType(source, R.id.gotop_ll, "field 'go_top_ll'", LinearLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, cn.com.elrotor.loginutil.R.id.main_drawerlayout, "field 'drawerLayout'", RelativeLayout.class);
        target.root = Utils.findRequiredViewAsType(source, cn.com.elrotor.loginutil.R.id.root, "field 'root'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target also marks whether binding is active, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tabHost = null;
        target.go_top_ll = null;
        target.drawerLayout = null;
        target.root = null;

        this.target = null;
    }
}
