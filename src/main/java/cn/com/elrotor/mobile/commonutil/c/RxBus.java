package cn.com.elrotor.mobile.commonutil.c;

import e.a.ab;
import e.a.n.e_2;
import e.a.n.i_2;

/**
 * Only lives under this class; subscribers reach it through getInstance or their own instance.
 */
public class RxBus {

    private static volatile RxBus instance;
    private final i_2<Object> bus;

    public RxBus() {
        bus = e_2.a().l();
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                // Re-check under the lock so racing threads share one instance.
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }


    public void post(Object o) {
        bus.onNext(o);
    }

    /**
     * Each subscriber sees only posted objects of eventType.
     */
    public <T> ab<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
