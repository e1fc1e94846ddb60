/*
 * Shows a centred toast whose custom layout holds a single image, chosen either from a fixed table
 * of seven icons or from a given resource id. All three methods share one static Toast, separate
 * from CustomToast's, and reuse it once created by resetting its duration, gravity and view.
 * Nothing in this class ever clears that field, so the first Toast built is reused for every later
 * call.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.elrotor.mobile.commonutil.R;

public class FontSizeToast {

    /**
     * Seven entries, so valid indices run from 0 to 6.
     */
    private static int[] fontSizeIcons = new int[]{R.mipmap.fontsize_super_min, R.mipmap.fontsize_min, R.mipmap.fontsize_mid, R.mipmap.fontsize_mid_max, R.mipmap.fontsize_max, R.mipmap.fontsize_change, R.mipmap.subscribe_icon};

    private static Toast toast;

    @SuppressLint("InflateParams")
    public static void showFontSizeLong(Context context, int index) {
        if (context == null) {
            return;
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_textsize_change, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.imageView);
        // An index of 7 or more skips setting the image and keeps the layout's default.
        if (index < fontSizeIcons.length) {
            imageView.setImageResource(fontSizeIcons[index]);
        }

        // makeText gets empty text because the custom layout set below replaces its default view.
        if (null == toast) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }


    @SuppressLint("InflateParams")
    public static void showFontSizeShort(Context context, int index) {
        if (context == null) {
            return;
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_textsize_change, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.imageView);
        if (index < fontSizeIcons.length) {
            imageView.setImageResource(fontSizeIcons[index]);
        }

        if (null == toast) {
            toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_LONG);
        }

        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * 显示指定图片的短时Toast
     */
    @SuppressLint("InflateParams")
    public static void showImageToast(Context context, int imgResId) {
        if (context == null) {
            return;
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_textsize_change, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.imageView);
        // The resource id is applied directly, with no lookup in the icon table.
        imageView.setImageResource(imgResId);

        if (null == toast) {
            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }

}
