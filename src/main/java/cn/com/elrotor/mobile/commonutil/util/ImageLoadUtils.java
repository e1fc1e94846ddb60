package cn.com.elrotor.mobile.commonutil.util;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cn.com.elrotor.mobile.wxhn.main.bean.MainBottom;

/**
 * 图片加载及格式化工具，其余加载方法（loadImageWithHolder 等）继承自 CommonHelper
 */
public class ImageLoadUtils extends CommonHelper {

    public static void loadImage(RequestManager glide, String url, ImageView target, int placeholderRes, int errorRes) {
        glide.load(url).centerCrop().dontAnimate()
                .placeholder(placeholderRes)
                .error(errorRes).into(target);
    }

    /**
     * The listener is a bitmap transformation (the avatar's circle crop) and replaces the
     * centerCrop of the 5-argument form.
     */
    public static void loadImage(RequestManager glide, String url, ImageView target, int placeholderRes, int errorRes, ImageLoadListener listener) {
        glide.load(url).dontAnimate()
                .placeholder(placeholderRes)
                .error(errorRes)
                .transform(listener).into(target);
    }

    public static void loadImageWithListener(RequestManager glide, String url, ImageView target, int placeholderRes, int errorRes, ImageLoadListener listener) {
        loadImage(glide, url, target, placeholderRes, errorRes, listener);
    }

    public static void displayImage(RequestManager glide, String url, ImageView target, int placeholderRes, int errorRes) {
        loadImage(glide, url, target, placeholderRes, errorRes);
    }

    public static void loadImageView(RequestManager glide, String url, ImageView target, int placeholderRes, int errorRes) {
        loadImage(glide, url, target, placeholderRes, errorRes);
    }

    //预加载图片到磁盘缓存
    public static void preloadImage(RequestManager glide, String url) {
        // SOURCE keeps the original download, so a later load at any size decodes from disk.
        glide.load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
    }

    //点赞数、评论数格式化，一万以上显示为“x.x万”
    public static String formatCount(int count) {
        // For example 9999 gives "9999" and 12345 gives "1.2万".
        if (count < 10000) return String.valueOf(count);
        return String.format("%.1f万", count / 10000f);
    }

    //秒数格式化为 时:分:秒
    public static String formatDuration(int seconds) {
        // For example 3725 gives "01:02:05". A negative value gives "00:00:00".
        if (seconds < 0) seconds = 0;
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Maps a name of MainActivity.bottomIconNames, such as "Icon_news_normal", to the matching
     * field of the bottom config. An unknown name gives "".
     */
    public static String getIconUrl(MainBottom bottom, String iconName) {
        switch (iconName) {
            case "Icon_news_normal": return bottom.getIcon_news_normal();
            case "Icon_news_selected": return bottom.getIcon_news_selected();
            case "Icon_newspaper_normal": return bottom.getIcon_newspaper_normal();
            case "Icon_newspaper_selected": return bottom.getIcon_newspaper_selected();
            case "Icon_media_normal": return bottom.getIcon_media_normal();
            case "Icon_media_selected": return bottom.getIcon_media_selected();
            case "Icon_service_normal": return bottom.getIcon_service_normal();
            case "Icon_service_selected": return bottom.getIcon_service_selected();
            case "Icon_found_normal": return bottom.getIcon_found_normal();
            case "Icon_found_selected": return bottom.getIcon_found_selected();
            default: return "";
        }
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }
}
