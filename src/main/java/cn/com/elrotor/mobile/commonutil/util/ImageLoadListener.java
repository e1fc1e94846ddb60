package cn.com.elrotor.mobile.commonutil.util;

import android.content.Context;

/**
 * 头像加载时的圆形变换，传给 ImageLoadUtils.loadImage 或 Glide 的 transform
 */
public class ImageLoadListener extends CircleTransform {

    public ImageLoadListener(Context context) {
        super(context);
    }
}
