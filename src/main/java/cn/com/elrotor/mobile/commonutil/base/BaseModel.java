/*
 * Base for models that keep a context between create and destroy and collect RxJava subscriptions.
 * destroy cancels every added Disposable and clears the context.
 */
package cn.com.elrotor.mobile.commonutil.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseModel implements BaseModelInterface {
    public Context context;
    private CompositeDisposable compositeDisposable;

    @Override
    public void create(Context context) {
        this.context = context;
    }

    @Override
    public void destroy() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        compositeDisposable = null;
        context = null;
    }

    /**
     * A null disposable is ignored. The composite is created on the first add, and an add after
     * destroy starts a new one.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            if (compositeDisposable == null) {
                compositeDisposable = new CompositeDisposable();
            }
            compositeDisposable.add(disposable);
            return;
        }
    }
}
