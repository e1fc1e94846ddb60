/*
 * Glide transformation that centre-crops the source to the requested size, then paints it through
 * a shader into a rounded rectangle with a 4 dp corner radius. Bitmaps come from Glide's pool
 * where possible, and intermediate ones go back to the pool. A bitmap that the pool refuses is
 * recycled.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 圆角变换，先按目标尺寸居中裁剪再画圆角
 */
public class RoundedCornerTransform extends BitmapTransformation {
    private static final float RADIUS_DP = 4f;
    private final float radius;

    public RoundedCornerTransform(Context context) {
        super(context);
        // Converts the radius to pixels, so 4 dp at density 2 gives 8 px.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A pooled bitmap of the target size is offered to centerCrop to draw into, and it may be
        // null.
        Bitmap reuse = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap source = TransformationUtils.centerCrop(reuse, toTransform, outWidth, outHeight);
        // centerCrop returns the input unchanged when it already has the target size.
        if (reuse != null && reuse != source && !pool.put(reuse)) {
            reuse.recycle();
        }
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // The intermediate crop goes back to the pool unless it is the caller's own bitmap.
        if (source != toTransform && !pool.put(source)) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the id, so the cache keys differ between screen densities.
        return "cn.com.elrotor.mobile.commonutil.util.RoundedCornerTransform" + radius;
    }
}
