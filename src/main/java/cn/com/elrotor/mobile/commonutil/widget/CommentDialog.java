/*
 * Builds, in onCreateDialog, a bottom bar holding a text input and a send button, and shows the
 * soft keyboard when it opens. Send hands the typed text to callback.onResult and leaves the
 * dialog open. Each dismissal copies the text into draft, which the next onCreateDialog puts back,
 * and then calls callback.onDone. reset clears the draft and the input, while release clears the
 * draft and drops the callback, waiting until after onDone if the fragment is still added. The
 * callback is held only in a field, so after the system recreates the fragment it is null until
 * setCallback is called.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.commonutil.util.Callback;

/**
 * 底部评论输入框（重写，视图在代码中创建）：点“发送”把输入内容交给 callback.onResult，
 * 输入框不会自己关闭，由调用方在发送成功后 dismiss；关闭后调用 callback.onDone。
 * 关闭时保留未发送的内容，reset() 清空。
 */
public class CommentDialog extends DialogFragment {

    private static final String KEY_HINT = "hint";
    private static final String DEFAULT_HINT = "写评论...";

    private Callback callback;
    private EditText input;
    // 关闭时未发送的内容，下次打开时填回
    private String draft = "";
    /**
     * Set by release and never cleared; once it is true, every later onDismiss drops the callback
     * after onDone.
     */
    private boolean released;

    public static CommentDialog newInstance(Callback callback) {
        // The empty hint falls through to DEFAULT_HINT in onCreateDialog.
        return newInstance(callback, "");
    }

    /**
     * @param hint 输入框提示，如“回复 张三：”；为空时显示默认提示
     */
    public static CommentDialog newInstance(Callback callback, String hint) {
        CommentDialog dialog = new CommentDialog();
        dialog.callback = callback;
        Bundle args = new Bundle();
        args.putString(KEY_HINT, hint);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * 系统重建界面时恢复的输入框没有回调，由新的界面交回
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(12), dp(8), dp(12), dp(8));

        // The hint travels in the arguments Bundle, which the framework restores when it recreates
        // the fragment. A null or empty hint selects DEFAULT_HINT.
        String hint = getArguments() == null ? null : getArguments().getString(KEY_HINT);
        input = new EditText(context);
        input.setHint(TextUtils.isEmpty(hint) ? DEFAULT_HINT : hint);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        input.setMaxLines(4);
        input.setText(draft);
        // Puts the cursor after the restored draft so that typing continues at the end.
        input.setSelection(draft.length());
        // Zero width with weight 1 lets the input take all the width left beside the button.
        root.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The text is passed as typed, even when it is empty; nothing here clears the
                    // input or closes the dialog.
                    callback.onResult(input.getText().toString());
                }
            }
        });
        root.addView(sendButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // 打开时弹出软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        input.requestFocus();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (input != null) {
            // Copies the unsent text so that the next onCreateDialog can put it back.
            draft = input.getText().toString();
        }
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDone();
        }
        // A release() made before this dismissal was delivered takes effect now, after onDone.
        if (released) {
            callback = null;
        }
    }

    @Override
    public void dismiss() {
        // 界面销毁时片段已随之移除（getFragmentManager 为空），输入框也已关闭
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    /**
     * 释放回调和未发送的内容。关闭还没送达时，等 onDone 调用之后再释放回调
     */
    public void release() {
        released = true;
        draft = "";
        // While the fragment is added, a dismissal may still arrive, so the callback is kept for
        // its onDone and cleared in onDismiss. Otherwise it is dropped now.
        if (!isAdded()) {
            callback = null;
        }
    }

    /**
     * 清空输入内容，下次打开时为空
     */
    public void reset() {
        draft = "";
        if (input != null) {
            input.setText("");
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
