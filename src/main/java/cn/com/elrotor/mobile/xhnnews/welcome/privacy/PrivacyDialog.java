/*
 * Shows a privacy consent dialog whose message turns two marked phrases into links that open
 * in-app web pages. show calls createDialog, which inflates the layout, centers it, blocks
 * cancelling and wires both buttons to the ConfirmListener. show then builds the spanned text and
 * passes it to setLinkMessage, which installs it with a movement method so the spans receive taps.
 * The user can leave only through one of the two buttons.
 */
package cn.com.elrotor.mobile.xhnnews.welcome.privacy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 应用隐私协议确认弹框
 */
public class PrivacyDialog extends Dialog {

    private PrivacyDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The listener is invoked only from the button taps, so a null listener fails only when a
     * button is pressed.
     */
    public static void show(final Context context, final ConfirmListener listener) {
        final PrivacyDialog mDialog = createDialog(context, listener);
        String title = "感谢您使用\"" + context.getResources().getString(R.string.application_name) + "\",我们非常重视隐私和个人信息保护。在使用的过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您先认真阅读《用户协议》和《隐私条款》的全部条款，并确定我们对您个人信息的处理规则，接受以上两个条款并点击“同意”后，再开始使用我们的服务。";

        // 计算《用户协议》和《隐私条款》在文本中的位置
        // Both markers must appear in the title exactly as written. If either is reworded, indexOf
        // returns -1 and setSpan throws for the negative start.
        int start = title.indexOf("《用户协议》");
        int end = start + "《用户协议》".length();
        int start2 = title.indexOf("《隐私条款》");
        int end2 = start2 + "《隐私条款》".length();

        SpannableString spanString = new SpannableString(title);
        // Each span opens the /xhnnews/web route through ARouter with a URL and a page title;
        // super.onClick reaches the empty LinkSpan handler.
        spanString.setSpan(new LinkSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);

                String url = ApiConfig.agreementUrl;
                ARouter.getInstance().build("/xhnnews/web").withString("url", url).withString("title", "用户协议").navigation();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new LinkSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);

                String url = ApiConfig.policyUrl;
                ARouter.getInstance().build("/xhnnews/web").withString("url", url).withString("title", "隐私条款").navigation();
            }
        }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This lookup needs the content view that createDialog has already set.
        mDialog.setLinkMessage(mDialog, spanString);
        mDialog.show();
    }


    private static PrivacyDialog createDialog(Context context, final ConfirmListener listener) {
        final PrivacyDialog dialog = new PrivacyDialog(context, R.style.CustomConfirmDialog);
        dialog.setContentView(R.layout.item_confirm_dialog);
        // 居中显示
        Window window = dialog.getWindow();
        LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Back key and outside taps cannot close the dialog, so each exit goes through a button
        // that calls the listener before dismiss.
        dialog.setCancelable(false);
        Button btnConfirm = (Button) dialog.findViewById(R.id.btnConfirm);
        btnConfirm.setText("同意");

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
                dialog.dismiss();
            }
        });

        Button btnCancelConfirm = (Button) dialog.findViewById(R.id.btnCancelConfirm);
        btnCancelConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                dialog.dismiss();
            }
        });
        btnCancelConfirm.setText("暂不同意");
        return dialog;
    }

    /**
     * Sets plain text only; with no movement method, any spans in the text would not react to
     * taps.
     */
    public void setMessage(PrivacyDialog privacyDialog, String message) {
        TextView tv = (TextView) privacyDialog.findViewById(R.id.confirm_msg);
        if (tv != null) {
            tv.setText(message);
        }
    }

    private void setLinkMessage(PrivacyDialog privacyDialog, SpannableString message) {
        TextView tv = (TextView) privacyDialog.findViewById(R.id.confirm_msg);
        if (tv != null) {
            tv.setText(message);
            // LinkMovementMethod routes taps to ClickableSpan; without it the two links are drawn
            // but do nothing.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 同意与暂不同意的回调
     */
    public static abstract class ConfirmListener {
        /**
         * onConfirm runs for 同意 and onCancel for 暂不同意, each just before the dialog is dismissed.
         */
        public abstract void onConfirm();

        public abstract void onCancel();
    }

    /**
     * 《协议》点击器
     */
    public static class LinkSpan extends ClickableSpan {
        /**
         * Draws link text in #ef1c00 with no underline and no shadow, over the default link style.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#ef1c00"));
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }

        /**
         * Empty on purpose for the base span, so each anonymous subclass supplies the action and
         * its super call has no effect.
         */
        @Override
        public void onClick(View widget) {

        }
    }
}
