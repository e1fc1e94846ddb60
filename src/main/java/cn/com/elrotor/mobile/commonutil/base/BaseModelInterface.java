/*
 * Lifecycle pair for a model: create with a Context, destroy to release it.
 */
package cn.com.elrotor.mobile.commonutil.base;

import android.content.Context;

/**
 * MVP中Model的基础接口
 */
public interface BaseModelInterface {

    void create(Context context);

    void destroy();
}
