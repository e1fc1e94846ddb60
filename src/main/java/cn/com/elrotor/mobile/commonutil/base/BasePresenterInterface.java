package cn.com.elrotor.mobile.commonutil.base;

/**
 * MVP中Presenter的基础接口
 */
public interface BasePresenterInterface<V> {
}
