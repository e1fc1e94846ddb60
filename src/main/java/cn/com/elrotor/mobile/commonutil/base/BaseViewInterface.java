package cn.com.elrotor.mobile.commonutil.base;

/**
 * MVP中View的基础接口
 */
public interface BaseViewInterface {
}
