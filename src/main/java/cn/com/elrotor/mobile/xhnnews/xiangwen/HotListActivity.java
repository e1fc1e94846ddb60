/*
 * Shows two fragment pages in a ViewPager, one for each NewsType value, switched by two tab
 * buttons. When a tab button gains focus, the pager moves to that button's NewsType ordinal. When
 * the user swipes to a page, focus goes to the matching button, so the focused button and the
 * current page follow each other. HotPagerAdapter builds a HotFragment for each position and
 * removes each fragment from its FragmentManager when its page is destroyed.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangwen.types.NewsType;

/**
 * @Description: 热门话题
 */

public class HotListActivity extends BaseSlideBackActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private ImageView backView;

    private ImageButton rightButton;

    private FontTextView titleView;

    private Button jzxdButton;

    private Button mzjbButton;

    private ViewPager viewPager;

    /**
     * Its page count equals NewsType.values().length, so each pager position lines up with the
     * ordinal used by the tab buttons.
     */
    private HotPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangwen_hot);
        initViews();
    }

    private void initViews() {
        backView = findViewById(R.id.common_left);
        rightButton = findViewById(R.id.common_right);
        titleView = findViewById(R.id.common_center);
        titleView.setTextColor(getResources().getColor(R.color.black));

        titleView.setText("热门话题");
        jzxdButton = (Button) findViewById(R.id.hot_jzxd);
        mzjbButton = (Button) findViewById(R.id.hot_mzjb);
        viewPager = (ViewPager) findViewById(R.id.hot_viewpager);
        pagerAdapter = new HotPagerAdapter(getSupportFragmentManager());
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
        backView.setOnClickListener(this);
        // Focus is requested before the focus listeners are attached, so this first focus does not
        // call onFocusChange and does not move the pager.
        jzxdButton.requestFocus();
        jzxdButton.setOnFocusChangeListener(this);
        mzjbButton.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus acts, and losing focus is ignored. For any other view id,
        // nextPosition stays -1 and the guard below skips the move.
        if (hasFocus) {
            int nextPosition = -1;
            int viewId = v.getId();
            if (viewId == R.id.hot_jzxd) {
                nextPosition = NewsType.TYPE_JZXD.ordinal();
            } else if (viewId == R.id.hot_mzjb) {
                nextPosition = NewsType.TYPE_MZJB.ordinal();
            }
            if (viewPager != null && nextPosition > -1) {
                // Example: focusing hot_mzjb moves to page NewsType.TYPE_MZJB.ordinal(). When that
                // focus came from onPageSelected, the target page is already current, so the item
                // does not change.
                viewPager.setCurrentItem(nextPosition);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.common_left) {
            finish();
        }
    }

    private void updateTabColors(int position) {
        if (position == NewsType.TYPE_JZXD.ordinal()) {
            jzxdButton.setTextColor(getResources().getColor(R.color.red_bg));
            mzjbButton.setTextColor(getResources().getColor(R.color.list_item_detail));
        } else if (position == NewsType.TYPE_MZJB.ordinal()) {
            jzxdButton.setTextColor(getResources().getColor(R.color.list_item_detail));
            mzjbButton.setTextColor(getResources().getColor(R.color.red_bg));
        }
    }

    /**
     * Swiping to a page requests focus on its tab button. That fires onFocusChange, which sets the
     * same item again, so focus and page stay in step without looping.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == NewsType.TYPE_JZXD.ordinal()) {
                jzxdButton.requestFocus();
            } else if (position == NewsType.TYPE_MZJB.ordinal()) {
                mzjbButton.requestFocus();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private class HotPagerAdapter extends FragmentStatePagerAdapter {

        public HotPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // NewsType.values()[position].ordinal() equals position, so each page gets the ordinal
            // of the NewsType at that index. getCount keeps position inside the enum's range.
            Fragment fragment = HotFragment.newInstance(NewsType.values()[position].ordinal());
            return fragment;
        }

        @Override
        public int getCount() {
            return NewsType.values().length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the fragment in its own transaction before the parent class drops its saved
            // state. commitAllowingStateLoss lets this commit run even after the activity's state
            // has been saved.
            Fragment fragment = ((Fragment) object);
            FragmentTransaction trans = fragment.getFragmentManager().beginTransaction();
            if (trans != null) {
                trans.remove(fragment);
                trans.commitAllowingStateLoss();
            }
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so pages are rebuilt through getItem instead of reused.
            return PagerAdapter.POSITION_NONE;
        }
    }

}
