/*
 * Builds, in onCreate, a rounded white card with a title, the permission explanation and one
 * confirm button, inside a window 300dp wide. The constructor makes the dialog non-cancelable, so
 * it closes only through dismiss. The button calls dismiss directly when no listener is set, and
 * otherwise leaves that to the listener. The listener is read at click time, so setting it after
 * show still takes effect.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 欢迎页的权限说明对话框（重写，视图在代码中创建）：说明要申请的四项权限及用途，
 * 点击按钮后由调用方发起权限申请。不能用返回键或点外部关闭，否则启动流程会停在这里。
 */
public class PermissionTipDialog extends Dialog {

    private static final String TIP_TEXT = "为了正常使用新闻浏览、评论和爆料等功能，需要您授予以下权限：\n\n"
            + "电话：读取设备信息，用于发表评论、爆料时识别设备，保障账号安全\n\n"
            + "存储：缓存和保存新闻图片，选择本地图片上传\n\n"
            + "位置：获取您所在的城市，推荐本地新闻频道\n\n"
            + "相机：拍照上传头像和爆料图片\n\n"
            + "您可以随时在系统设置中关闭这些权限。";

    private View.OnClickListener confirmClickListener;

    public PermissionTipDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        this.confirmClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the setContentView call below, since window features can no longer be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(16));
        // The rounded corners come from this drawable. The window background, made transparent
        // below, keeps the default dialog frame from showing around them.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        TextView titleView = new TextView(context);
        titleView.setText("权限申请");
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tipView = new TextView(context);
        tipView.setText(TIP_TEXT);
        tipView.setTextColor(0xFF666666);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = dp(12);
        root.addView(tipView, tipParams);

        Button confirmButton = new Button(context);
        confirmButton.setText("我知道了");
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setBackgroundColor(0xFFD7262C);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button only closes the dialog.
                if (confirmClickListener != null) {
                    // A listener replaces the default close, so it must dismiss the dialog itself
                    // if the dialog should go away.
                    confirmClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(42));
        buttonParams.topMargin = dp(16);
        root.addView(confirmButton, buttonParams);

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only the width is fixed, at 600 px on density 2; the height follows the text.
        getWindow().setLayout(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Converts dp to whole pixels by truncation, so dp(8) is 24 px at density 3.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
