/*
 * Configures a SweetAlertDialog with a fixed title, a cancel button, a confirm button and the
 * caller's two listeners. It uses a default mobile-data warning when message is null or empty.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;

/**
 * 移动网络提示框（重写）：提示继续播放会消耗流量，确认和取消交给调用方处理。
 * 监听器收到的是 SweetAlertDialog，所以这里继承它。
 */
public class ConfirmDialog extends SweetAlertDialog {

    /**
     * @param message 提示内容，为空时使用默认的流量提示
     */
    public ConfirmDialog(Context context, OnSweetClickListener confirmListener, OnSweetClickListener cancelListener, String message) {
        // Everything is set in the constructor, so the dialog can be shown right after it is
        // constructed.
        super(context, 3);
        setTitleText("流量提醒");
        setContentText(TextUtils.isEmpty(message) ? "当前使用的是移动网络，继续播放将消耗流量，是否继续？" : message);
        showCancelButton(true);
        setCancelText("取消");
        setConfirmText("继续播放");
        setConfirmClickListener(confirmListener);
        setCancelClickListener(cancelListener);
    }
}
