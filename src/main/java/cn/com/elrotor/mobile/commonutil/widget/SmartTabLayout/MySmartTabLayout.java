/*
 * Extends the SmartTabLayout tab strip with two options: custom tab layouts whose title has one
 * colour normally and another when selected, and enlarged bold titles for the current page.
 * setViewPager attaches titleStyleListener to the pager, and that listener restyles every title on
 * each page change. setChangeTitleStyleEnable applies the style at once when a pager is already
 * bound. titleViewId, set by either tab-view setter, tells updateTitleStyle where the title sits
 * inside a custom tab.
 */
package cn.com.elrotor.mobile.commonutil.widget.SmartTabLayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 栏目导航（重写，基于 SmartTabLayout）：可以给标题设置普通和选中两种颜色，
 * 开启 setChangeTitleStyleEnable 后选中栏目的标题加粗、放大
 */
public class MySmartTabLayout extends SmartTabLayout {

    private static final float SELECTED_TEXT_SCALE = 1.15f;

    private boolean changeTitleStyleEnable;
    // 自定义栏目布局里标题TextView的id
    private int titleViewId;
    // 未选中时的标题字号（px），第一次改样式时从布局里取
    private float normalTextSize;
    private ViewPager viewPager;

    /**
     * Kept in a field so that the same instance can be removed from a previous pager.
     */
    private final ViewPager.OnPageChangeListener titleStyleListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTitleStyle(position);
        }
    };

    public MySmartTabLayout(Context context) {
        super(context);
    }

    public MySmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setCustomTabView(int layoutResId, int textViewId) {
        // Recording the id lets updateTitleStyle find the titles in tabs built from this layout.
        super.setCustomTabView(layoutResId, textViewId);
        titleViewId = textViewId;
    }

    /**
     * 用指定布局创建栏目，标题未选中为 normalColor，选中为 selectedColor。
     * 之后调用 setViewPager 时生效
     */
    public void setCustomTabViewWithColors(final int layoutResId, final int textViewId, int normalColor, int selectedColor) {
        titleViewId = textViewId;
        // State lists match in order, so the selected entry must come first; the empty state set
        // matches anything and serves as the fallback.
        final ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selectedColor, normalColor});
        // This is the library's TabProvider form, not the overridden setCustomTabView, which is
        // why titleViewId is stored above.
        setCustomTabView(new TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View tabView = LayoutInflater.from(container.getContext()).inflate(layoutResId, container, false);
                TextView titleView = (TextView) tabView.findViewById(textViewId);
                titleView.setText(adapter.getPageTitle(position));
                // The library marks the current tab selected, which picks the selected colour.
                titleView.setTextColor(colors);
                return tabView;
            }
        });
    }

    /**
     * 选中栏目的标题是否加粗、放大
     */
    public void setChangeTitleStyleEnable(boolean enable) {
        changeTitleStyleEnable = enable;
        // Turning the option off stops further restyling but leaves the titles' current style in
        // place.
        if (viewPager != null) {
            updateTitleStyle(viewPager.getCurrentItem());
        }
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // setViewPager may be called again with the same pager; the listener is added only once.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(titleStyleListener);
        }
        super.setViewPager(viewPager);
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(titleStyleListener);
            updateTitleStyle(viewPager.getCurrentItem());
        }
    }

    private void updateTitleStyle(int position) {
        if (!changeTitleStyleEnable || viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        // One tab per page of the adapter, as the library builds them.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View tabView = getTabAt(i);
            if (tabView == null) {
                continue;
            }
            // A tab that is itself a TextView is styled directly. Otherwise its title is looked up
            // by titleViewId, and tabs without one are skipped.
            TextView titleView = tabView instanceof TextView ? (TextView) tabView : (TextView) tabView.findViewById(titleViewId);
            if (titleView == null) {
                continue;
            }
            // Taken once, from the first title met before any title has been enlarged, and reused
            // for every tab afterwards.
            if (normalTextSize == 0) {
                normalTextSize = titleView.getTextSize();
            }
            boolean selected = i == position;
            titleView.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
            // With a normal size of 40 px, the selected title becomes 46 px. Typeface.DEFAULT
            // replaces any typeface set in the layout.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? normalTextSize * SELECTED_TEXT_SCALE : normalTextSize);
        }
    }
}
