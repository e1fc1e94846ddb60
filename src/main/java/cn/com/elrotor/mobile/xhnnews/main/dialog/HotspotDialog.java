/*
 * Shows a bitmap in a dialog with a transparent background, sized from the image. showImage
 * inflates the layout and sizes the window with applyWindowLayout from the bitmap's pixel size. It
 * then routes a tap on the content to the subclass's onHotspotClick and a tap on the close control
 * to dismiss, and shows the dialog. computeSize scales the image as if it were drawn for a
 * 1080-pixel-wide screen, then shrinks it by the same ratio on both axes until it fits the screen.
 */
package cn.com.elrotor.mobile.xhnnews.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.xhnnews.R;

/**
 * 热点弹屏
 * 加载本地图片展示
 * */
public abstract class HotspotDialog extends Dialog {

    private Window window = null;
    private Context context;


    public HotspotDialog(@NonNull Context context) {
        super(context, R.style.hotspot_dialogWindow);
        this.context = context;
    }

    /**
     * 加载显示图片
     * @param bitmap
     */
    public void showImage(Bitmap bitmap) {
        View contentView = View.inflate(getContext(), R.layout.item_hotspot_dialog, null);
        final ImageView imageView = (ImageView) contentView.findViewById(R.id.hotspot_bg);
        FrameLayout closeButton = (FrameLayout) contentView.findViewById(R.id.hotspots_close);

        setContentView(contentView);
        // The window is anchored at offset 0,0 and sized from the bitmap's pixel width and height
        // through computeSize.
        applyWindowLayout(0, 0, bitmap.getWidth(), bitmap.getHeight());

        imageView.setImageBitmap(bitmap);

        //点击图片监听回调
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHotspotClick();
            }
        });

        //点击关闭监听回调
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A touch outside the dialog closes it as well.
        setCanceledOnTouchOutside(true);
        show();
    }

    /**
     * 重设window属性
     *
     * @param x
     * @param y
     * @param width
     * @param height
     */
    public void applyWindowLayout(int x, int y, int width, int height) {
        window = this.getWindow();
        window.setWindowAnimations(R.style.hotspot_dialogWindowAnim);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = x;
        params.y = y;

        // Example on a 720x1280 screen: a 540x960 image gives 360x640, while a 1080x2400 image
        // first becomes 720x1600 and is then clamped to 576x1280.
        double[] sizes = computeSize(context, width, height);
        // The double sizes are truncated to whole pixels here.
        params.width = (int) sizes[0];
        params.height = (int) sizes[1];

        window.setAttributes(params);
    }

    public static double[] computeSize(Context context, double imageWidth, double imageHeight) {
        double screenHeight = CommonHelper.getScreenHeight(context);
        double screenWidth = CommonHelper.getScreenWidth(context);

        double dialogWidth = imageWidth / 1080 * CommonHelper.getScreenWidth(context);
        // The height follows the new width, so the image keeps its aspect ratio.
        double dialogHeight = dialogWidth / imageWidth * imageHeight;

        // Clamps to the screen width and scales the height by the same factor.
        if (dialogWidth > screenWidth) {
            dialogHeight = screenWidth / dialogWidth * dialogHeight;
            dialogWidth = screenWidth;
        }

        // This check runs after the width clamp, so the result fits both bounds at once.
        if (dialogHeight > screenHeight) {
            dialogWidth = screenHeight / dialogHeight * dialogWidth;
            dialogHeight = screenHeight;
        }

        double[] sizes = {dialogWidth, dialogHeight};
        return sizes;
    }

    protected abstract void onHotspotClick();


}
