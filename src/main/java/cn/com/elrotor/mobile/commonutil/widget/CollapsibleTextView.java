/*
 * Shows a long text cut to three lines that end in an ellipsis and a coloured "全文" toggle, or
 * shows it in full ending in "收起", and flips between the two when the toggle is tapped.
 * setFullString stores the text and collapses it. onMeasure supplies the text width that the cut
 * needs, so nothing is cut before the first measure. updateText rebuilds the shown text from
 * fullString, expanded and textWidth, and records where the toggle starts so that onTouchEvent can
 * tell toggle taps from other touches.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 可折叠的TextView（重写）：超过 MAX_LINES 行时只显示前几行并在末尾加“全文”，
 * 点击“全文”展开，展开后末尾为“收起”。点击其他位置交给父布局处理。
 */
public class CollapsibleTextView extends TextView {

    private static final int MAX_LINES = 3;
    private static final String EXPAND_TEXT = "全文";
    private static final String COLLAPSE_TEXT = "收起";
    private static final String ELLIPSIS = "…";
    private static final int TOGGLE_COLOR = 0xFF4A90E2;

    private String fullString = "";
    private boolean expanded;
    // 文字区域的宽度，测量前为 0
    private int textWidth;
    // “全文/收起”在当前文字中的起点，-1 表示没有
    private int toggleStart = -1;

    public CollapsibleTextView(Context context) {
        super(context);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置全部文字，默认收起
     */
    public void setFullString(String str) {
        fullString = str == null ? "" : str;
        expanded = false;
        updateText();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width left for text excludes the compound padding on both sides, which is the same
        // width the StaticLayout below is given.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // The cut depends on the width, so it is redone when the width changes.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0 && width != textWidth) {
            textWidth = width;
            updateText();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateText() {
        toggleStart = -1;
        // Before the first measure, or when the text fits in three lines, the plain string is
        // shown and toggleStart stays -1, so every touch goes to the normal TextView handling.
        if (textWidth <= 0 || lineCount(fullString) <= MAX_LINES) {
            setText(fullString);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (expanded) {
            // The space keeps the "收起" toggle apart from the last character of the text.
            builder.append(fullString).append(' ');
        } else {
            // Cut at the end of the last allowed line, then drop characters until the text with
            // the ellipsis and the toggle fits in MAX_LINES lines.
            Layout layout = createLayout(fullString);
            int end = layout.getLineEnd(MAX_LINES - 1);
            String cut = fullString.substring(0, end);
            // Suppose the first three lines end at character 60, and that text plus "…全文" needs
            // four lines: characters are then dropped one at a time until it fits. If nothing
            // fits, cut ends up empty.
            while (cut.length() > 0 && lineCount(cut + ELLIPSIS + EXPAND_TEXT) > MAX_LINES) {
                cut = cut.substring(0, cut.length() - 1);
            }
            builder.append(cut).append(ELLIPSIS);
        }
        toggleStart = builder.length();
        builder.append(expanded ? COLLAPSE_TEXT : EXPAND_TEXT);
        builder.setSpan(new ForegroundColorSpan(TOGGLE_COLOR), toggleStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }

    private int lineCount(CharSequence text) {
        return createLayout(text).getLineCount();
    }

    private Layout createLayout(CharSequence text) {
        // Uses the view's own paint, width and spacing settings, so the line counts match what the
        // TextView draws.
        return new StaticLayout(text, getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 只处理落在“全文/收起”上的触摸
        if (toggleStart >= 0 && getLayout() != null
                && getOffsetForPosition(event.getX(), event.getY()) >= toggleStart) {
            // Down and move events on the toggle are still consumed so the gesture stays here, but
            // only the release flips the state.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                expanded = !expanded;
                updateText();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
