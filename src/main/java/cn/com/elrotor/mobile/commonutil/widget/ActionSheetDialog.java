/*
 * Shows a list of string options stacked at the bottom of the screen, built entirely in code when
 * the dialog is created. Tapping row i reports i through callback.onSelected and then dismisses,
 * while tapping outside closes the sheet without any callback. items must be non-null when
 * onCreate runs, and an empty array gives an empty sheet.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.IntCallback;

/**
 * 底部选项列表对话框（重写，视图在代码中创建）：点击第 index 项时回调 callback.onSelected(index)，
 * 然后关闭
 */
public class ActionSheetDialog extends Dialog {

    private String[] items;
    private IntCallback callback;

    public ActionSheetDialog(Context context, String[] items, IntCallback callback) {
        super(context);
        this.items = items;
        this.callback = callback;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The rows are white, and every row after the first has a 1px top margin, so this grey
        // shows through the gaps as the divider lines.
        root.setBackgroundColor(0xFFE5E5E5);
        for (int i = 0; i < items.length; i++) {
            // Each row's listener captures its own copy of the loop index, so the third row
            // reports 2 however the loop goes on.
            final int index = i;
            TextView itemView = new TextView(context);
            itemView.setText(items[i]);
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            itemView.setTextColor(0xFF333333);
            itemView.setBackgroundColor(Color.WHITE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callers dismiss in the callback too; a second dismiss does nothing.
                    if (callback != null) {
                        callback.onSelected(index);
                    }
                    dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
            // 1px 的分隔线
            params.topMargin = i == 0 ? 0 : 1;
            root.addView(itemView, params);
        }

        setContentView(root);
        // These window settings come after setContentView. The transparent background replaces the
        // default dialog frame, and MATCH_PARENT with BOTTOM gravity stretches the rows along the
        // bottom edge of the screen.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Converts dp to pixels and truncates the result; at density 3, dp(50) gives 150 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
