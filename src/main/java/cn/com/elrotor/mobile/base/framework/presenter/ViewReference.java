/*
 * Holds an MvpView through a weak reference, so a presenter can test isAttached before using it
 * without keeping the view alive. Each set replaces the earlier reference, and clear does nothing
 * when none is set.
 */
package cn.com.elrotor.mobile.base.framework.presenter;

import cn.com.elrotor.mobile.base.framework.activity.MvpView;

import java.lang.ref.WeakReference;

/**
 * Presenter基类：弱引用持有View，在onViewCreated中set，在onDestroyView中clear
 */
public class ViewReference {

    private WeakReference<MvpView> viewRef;

    public void set(MvpView view) {
        viewRef = new WeakReference<>(view);
    }

    public boolean isAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void clear() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
