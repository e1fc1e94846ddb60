package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Replacement of AndroidTagView's TagContainerLayout (not served by Maven), written from the app's
 * calls: lays out TagViews left to right, wrapping to new lines, inside a rounded border. Reads no
 * XML attributes; spacing comes from the view's padding plus a fixed gap.
 */
public class TagContainerLayout extends ViewGroup {
    private final float density = getResources().getDisplayMetrics().density;
    private final int gap = (int) (5 * density);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF borderRect = new RectF();
    private final float borderWidth = 0.5f * density;
    private float borderRadius = 10 * density;
    private float tagBorderWidth = 0.5f * density;
    private float tagBorderRadius = 15 * density;
    private int tagBorderColor = Color.parseColor("#88F44336");
    private int tagBackgroundColor = Color.parseColor("#33F44336");
    private int tagTextColor = Color.parseColor("#FF666666");
    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.parseColor("#22FF0000"));
    }

    /** -1 (no theme) keeps neutral grey tags; any other value keeps the defaults. */
    public void setTheme(int theme) {
        // The library's random, cyan and teal themes recolour tags, but here every value other
        // than -1 leaves the current colours as they are.
        if (theme == -1) {
            tagBackgroundColor = Color.parseColor("#FFEEEEEE");
            tagBorderColor = Color.parseColor("#FFDDDDDD");
        }
        restyleTags();
    }

    public void setTagBorderWidth(float width) {
        tagBorderWidth = width;
        restyleTags();
    }

    public void setTagBorderRadius(float radius) {
        tagBorderRadius = radius;
        restyleTags();
    }

    public void setTagBorderColor(int color) {
        tagBorderColor = color;
        restyleTags();
    }

    public void setBorderRadius(float radius) {
        borderRadius = radius;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            final TagView tag = new TagView(getContext());
            tag.setText(tags.get(i));
            tag.setSingleLine(true);
            tag.setGravity(Gravity.CENTER);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tag.setPadding((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));
            // Click and long click reach the listener with the index the tag had when it was
            // added, but onTagCrossClick is never called, since these tags draw no cross as the
            // library's can when crosses are enabled.
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(position, tag.getText().toString());
                    }
                }
            });
            tag.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onTagLongClick(position, tag.getText().toString());
                    }
                    return true;
                }
            });
            addView(tag);
        }
        restyleTags();
    }

    private void restyleTags() {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(tagBackgroundColor);
            background.setCornerRadius(tagBorderRadius);
            if (tagBorderWidth > 0) {
                background.setStroke((int) Math.max(1, tagBorderWidth), tagBorderColor);
            }
            TagView tag = (TagView) getChildAt(i);
            tag.setBackground(background);
            tag.setTextColor(tagTextColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxLine = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : width - getPaddingLeft() - getPaddingRight() - 2 * gap;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, maxLine), MeasureSpec.AT_MOST);
        int lineWidth = 0, lineHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(maxLine == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : childWidthSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            if (lineWidth > 0 && lineWidth + gap + w > maxLine) {
                height += lineHeight + gap;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? gap : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            widest = Math.max(widest, lineWidth);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom() + 2 * gap;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight() + 2 * gap, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft() + gap, right = r - l - getPaddingRight() - gap;
        int x = left, y = getPaddingTop() + gap, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > left && x + w > right) {
                x = left;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        borderRect.set(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2, getHeight() - borderWidth / 2);
        canvas.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint);
    }
}
