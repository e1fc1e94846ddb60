package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Replacement of InfiniteCycleViewPager's HorizontalInfiniteCycleViewPager (not served by Maven),
 * written from the app's calls. The given adapter is wrapped so its items repeat many times and
 * paging never reaches an end; positions seen by the app (setCurrentItem, getRealItem) are real
 * item positions. Side pages are scaled down and pulled towards the centre page by the offset.
 */
public class HorizontalInfiniteCycleViewPager extends ViewPager {
    private static final float MIN_PAGE_SCALE = 0.8f;
    private static final int CYCLES = 1000;

    private float minPageScaleOffset;
    private CycleAdapter cycleAdapter;

    public HorizontalInfiniteCycleViewPager(Context context) {
        this(context, null);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float fraction = Math.min(1f, Math.abs(position));
                float scale = 1f - (1f - MIN_PAGE_SCALE) * fraction;
                page.setScaleX(scale);
                page.setScaleY(scale);
                // Edge to edge with the centre page, then moved by the offset (negative overlaps).
                page.setTranslationX(-position * (page.getWidth() * (1f - scale) / 2f - minPageScaleOffset));
                page.setTranslationZ(-fraction);
            }
        });
    }

    public void setMinPageScaleOffset(float offset) {
        minPageScaleOffset = offset;
        requestLayout();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        cycleAdapter = adapter == null ? null : new CycleAdapter(adapter);
        super.setAdapter(cycleAdapter);
        toMiddle();
    }

    /** Takes up a change of the real adapter's items and goes back to the middle of the cycle. */
    public void notifyDataSetChanged() {
        if (cycleAdapter != null) {
            cycleAdapter.realCount = cycleAdapter.real.getCount();
            cycleAdapter.notifyDataSetChanged();
            toMiddle();
        }
    }

    /** The position in the real adapter of the current page. */
    public int getRealItem() {
        int n = cycleAdapter == null ? 0 : cycleAdapter.realCount;
        return n == 0 ? 0 : getCurrentItem() % n;
    }

    /** Moves to the real item nearest after the start of the current cycle; n steps to the next. */
    @Override
    public void setCurrentItem(int item) {
        int n = cycleAdapter == null ? 0 : cycleAdapter.realCount;
        int current = getCurrentItem();
        super.setCurrentItem(n == 0 ? item : current - current % n + item);
    }

    private void toMiddle() {
        if (cycleAdapter != null && cycleAdapter.realCount > 0) {
            super.setCurrentItem(cycleAdapter.realCount * (CYCLES / 2), false);
        }
    }

    /** Repeats the real adapter's items; the count is kept until notifyDataSetChanged. */
    private static class CycleAdapter extends PagerAdapter {
        final PagerAdapter real;
        int realCount;

        CycleAdapter(PagerAdapter real) {
            this.real = real;
            realCount = real.getCount();
        }

        private int toReal(int position) {
            return position % Math.max(1, realCount);
        }

        @Override
        public int getCount() {
            return realCount * CYCLES;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return real.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, toReal(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            real.setPrimaryItem(container, toReal(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return real.getItemPosition(object);
        }
    }
}
