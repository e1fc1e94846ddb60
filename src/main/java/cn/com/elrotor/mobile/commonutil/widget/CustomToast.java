/*
 * Shows toasts whose view is a freshly inflated custom layout: text placed near the bottom of the
 * screen, or an image centred on screen. Every method shares the single static Toast, reusing it
 * when it exists and then resetting its duration, gravity and view before showing it. Only
 * showText registers a detach listener that clears the shared field, so the next call builds a new
 * Toast; the image methods leave the field set.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elrotor.mobile.commonutil.R;

public class CustomToast {

    /**
     * Maps a step index to its icon: indices 0 to 4 pick an entry, and index 5 or more leaves
     * whatever image the layout itself supplies.
     */
    private static int[] fontSizeIcons = new int[]{R.mipmap.fontsize_min, R.mipmap.fontsize_mid, R.mipmap.fontsize_mid_max, R.mipmap.fontsize_max, R.mipmap.fontsize_change};
    private static Toast toast;

    @SuppressLint("InflateParams")
    public static void showText(Context context, String text) {
        // A null context, or text that is null or empty, returns without showing anything.
        if (context == null || TextUtils.isEmpty(text))
            return;

        // Feeds the bottom offset: on a 1920-pixel-high screen the toast sits 1920 / 8 = 240
        // pixels above the bottom edge.
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        // Inflated with no parent because the toast window becomes its parent once shown, which is
        // why the lint warning is suppressed.
        View layout = LayoutInflater.from(context).inflate(R.layout.my_toast, null);
        TextView textView = (TextView) layout.findViewById(R.id.toast);
        textView.setText(text);

        // makeText needs some text to build the Toast, but its default view is replaced by the
        // custom layout a few lines below.
        if (null == toast) {
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);

        } else {
            toast.setDuration(Toast.LENGTH_LONG);
        }

        toast.setGravity(Gravity.BOTTOM, 0, screenHeight / 8);
        toast.setView(layout);
        // Each call attaches a listener to its own new layout, so when that layout leaves the
        // window the shared field is cleared and the next call creates a fresh Toast.
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                toast = null;
            }
        });
        toast.show();
    }

    @SuppressLint("InflateParams")
    public static void showFontSizeLong(Context context, int index) {
        if (context == null) {
            return;
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_textsize_change, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.imageView);
        // An index at or beyond the table length skips setImageResource, keeping the layout's
        // default image.
        if (index < fontSizeIcons.length) {
            imageView.setImageResource(fontSizeIcons[index]);
        }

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
        // The resource id is applied as given, with no bounds check against the icon table.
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
