/*
 * Builds an alert dialog entirely in code: a white, rounded vertical column with an optional
 * spinner, a title, a content line and, for every type except the progress type, a row of cancel
 * and confirm buttons. The setters store text and flags in fields and call refreshViews, which
 * copies them into the views once onCreate has created them. Values set before show() are
 * therefore applied at creation, and later calls update the visible dialog at once. Both buttons
 * share one click listener, which picks the confirm or cancel callback by view identity and
 * dismisses the dialog when that callback is unset.
 */
package cn.com.elrotor.mobile.commonutil.widget.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 提示对话框（重写，视图在代码中创建）：
 * type 5 为加载框（转圈 + 标题）；type 3 为警告确认框（标题、内容、取消和确认按钮）；
 * 默认构造为普通提示框，按钮与 type 3 相同。
 */
public class SweetAlertDialog extends Dialog {

    /**
     * The only alert type the layout checks for; any other value, including the 0 from the
     * one-argument constructor, gets the button layout.
     */
    private static final int PROGRESS_TYPE = 5;

    private int alertType;
    private String titleText;
    private String contentText;
    private String cancelText = "取消";
    private String confirmText = "确定";
    /**
     * The cancel button starts hidden, so a caller wanting two buttons must call
     * showCancelButton(true).
     */
    private boolean showCancel;
    /**
     * Even when true, the content view is hidden while contentText is null or empty.
     */
    private boolean showContent = true;
    /**
     * A null listener means that button only dismisses the dialog.
     */
    private OnSweetClickListener cancelClickListener;
    private OnSweetClickListener confirmClickListener;

    // onCreate 之前为 null，设置的值先存在字段里
    private TextView titleView;
    private TextView contentView;
    private Button cancelButton;
    private Button confirmButton;

    /**
     * The handler receives the dialog so it can change it or dismiss it; once a handler is set,
     * the dialog no longer dismisses by itself on that button.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        this(context, 0);
    }

    /**
     * The back key closes the dialog, but a tap outside it does not.
     */
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // Padding is 20dp on the top and sides and 16dp at the bottom, converted to pixels by
        // dp().
        root.setPadding(dp(20), dp(20), dp(20), dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        if (alertType == PROGRESS_TYPE) {
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            root.addView(progressBar, new LinearLayout.LayoutParams(dp(48), dp(48)));
        }

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF575757);
        // The progress type uses a smaller 15sp title with a 12dp gap below the spinner; other
        // types use 18sp with no gap.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, alertType == PROGRESS_TYPE ? 15 : 18);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = alertType == PROGRESS_TYPE ? dp(12) : 0;
        root.addView(titleView, titleParams);

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(0xFF797979);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = dp(10);
        root.addView(contentView, contentParams);

        // 加载框没有按钮
        if (alertType != PROGRESS_TYPE) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.CENTER);
            // Cancel is grey and confirm is light blue; both get the shared click listener from
            // createButton.
            cancelButton = createButton(context, 0xFFD0D0D0);
            confirmButton = createButton(context, 0xFFAEDEF4);
            // Width 0 with weight 1 splits the row equally; when cancel is GONE it takes no space,
            // so confirm fills the whole row.
            LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, dp(40), 1);
            cancelParams.rightMargin = dp(10);
            buttons.addView(cancelButton, cancelParams);
            buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, dp(40), 1));
            LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonsParams.topMargin = dp(20);
            root.addView(buttons, buttonsParams);
        }

        setContentView(root);
        // Makes the default window background transparent so only the rounded white drawable
        // shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is 200dp wide for the progress type and 290dp otherwise; height follows the
        // content.
        getWindow().setLayout(alertType == PROGRESS_TYPE ? dp(200) : dp(290), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Applies any text and flags set before the dialog was shown.
        refreshViews();
    }

    private Button createButton(Context context, int color) {
        Button button = new Button(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(4));
        button.setBackground(background);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setOnClickListener(buttonClickListener);
        return button;
    }

    /**
     * 把字段里的文字和开关同步到视图，视图未创建时不处理
     */
    private void refreshViews() {
        // All views are created together in onCreate, so a null title view means nothing exists
        // yet and the fields alone hold the values.
        if (titleView == null) {
            return;
        }
        titleView.setText(titleText);
        // A null or empty title hides the title view entirely.
        titleView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        contentView.setText(contentText);
        contentView.setVisibility(showContent && !TextUtils.isEmpty(contentText) ? View.VISIBLE : View.GONE);
        // The buttons exist only for non-progress types; confirmButton stands in as the check for
        // both since they are created together.
        if (confirmButton != null) {
            confirmButton.setText(confirmText);
            cancelButton.setText(cancelText);
            cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * As a field initializer this runs during construction, so it is set before onCreate calls
     * createButton.
     */
    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 没有设置监听器的按钮直接关闭对话框
            OnSweetClickListener listener = v == confirmButton ? confirmClickListener : cancelClickListener;
            // Any view other than the confirm button, in practice the cancel button, uses the
            // cancel listener.
            if (listener != null) {
                // When a listener is set, closing the dialog is up to it.
                listener.onClick(SweetAlertDialog.this);
            } else {
                dismiss();
            }
        }
    };

    /**
     * Each setter returns the dialog for chaining, e.g. new SweetAlertDialog(ctx,
     * 3).setTitleText(...).setConfirmClickListener(...).show().
     */
    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        refreshViews();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        refreshViews();
        return this;
    }

    public SweetAlertDialog showContentText(boolean show) {
        showContent = show;
        refreshViews();
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        refreshViews();
        return this;
    }

    public SweetAlertDialog setShowCancelButton(boolean show) {
        return showCancelButton(show);
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        refreshViews();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        refreshViews();
        return this;
    }

    /**
     * Listeners are read at click time, so unlike the text setters no refresh is needed.
     */
    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    /**
     * Converts dp to pixels and truncates: at density 2.625, dp(20) gives 52.5, which becomes 52.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
