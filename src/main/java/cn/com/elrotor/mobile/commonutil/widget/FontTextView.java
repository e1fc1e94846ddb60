/*
 * A plain TextView subclass that adds no behaviour. Its three constructors pass straight to
 * TextView, so it acts like a TextView in layouts and in code.
 */
package cn.com.elrotor.mobile.commonutil.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标题栏等处使用的TextView（重写），使用系统字体
 */
public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
