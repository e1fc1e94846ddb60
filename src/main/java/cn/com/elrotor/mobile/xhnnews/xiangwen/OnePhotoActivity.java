/*
 * Shows one image full screen in a zoomable PhotoView, with tapping the image closing the
 * activity. The URL comes from the "image" intent extra and is loaded with Glide while an animated
 * loading view runs.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.xhnnews.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class OnePhotoActivity extends BaseSlideBackActivity {

    private PhotoView photoView;

    String imageUrl;

    private ImageView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_item);
        StatusBarUtil.setTransparentStatusBar(this, false);
        // 图片地址
        imageUrl = getIntent().getStringExtra("image");

        photoView = (PhotoView) findViewById(R.id.imageView);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
        loadingView = (ImageView) findViewById(R.id.loading_view);
        ((AnimationDrawable)loadingView.getDrawable()).start();
        // The request bypasses the memory cache but keeps the source data in the disk cache. On
        // failure, Glide shows default_pic_bigimg in the PhotoView.
        Glide.with(this).load(imageUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(true)
                .error(R.mipmap.default_pic_bigimg).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model,
                                       Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false leaves Glide to apply the error drawable to the PhotoView.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource,
                                           String model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                // The loading view is hidden only once the image has arrived. Returning false
                // still lets Glide put the image into the PhotoView.
                loadingView.setVisibility(View.GONE);
                return false;
            }
        }).into(photoView);
    }

}
