package cn.com.elrotor.mobile.commonutil.base;

import android.content.Context;

import e.a.c.b_2;
import e.a.c.c_2;

public class BaseModel implements BaseModelInterface {
    public Context context;
    /**
     * Created lazily on the first addDisposable; stays null if nothing was added.
     */
    private b_2 compositeDisposable;

    @Override
    public void create(Context context) {
        this.context = context;
    }

    /**
     * Disposes everything added; context is cleared, so create must run again before use.
     */
    @Override
    public void destory() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        context = null;
    }

    public void addDisposable(c_2 disposable) {
        // Null disposables are ignored.
        if (disposable != null) {
            if (compositeDisposable == null) {
                compositeDisposable = new b_2();
            }
            compositeDisposable.a(disposable);
            return;
        }
    }
}
