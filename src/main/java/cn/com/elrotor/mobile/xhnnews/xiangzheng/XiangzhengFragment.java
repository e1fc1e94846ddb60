/*
 * Hosts a two-page pager with a tab strip: the leader column page and a political news list page.
 * The inflated view is cached and reused across onCreateView calls. Scrolling the pager,
 * setUserVisibleHint, refreshCurrent and updateTopButton all act on whichever child fragment the
 * pager adapter has cached for the current page. The top-button callback is taken from the host
 * activity in onAttach and is used only when the activity's "goTop" intent extra is true or
 * absent. Page views are reported as analytics events, and time on screen is tracked between
 * onResume and onPause.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elrotor.mobile.commonutil.base.BaseFragment;
import cn.com.elrotor.mobile.commonutil.d.StatsTracker;
import cn.com.elrotor.mobile.commonutil.widget.SmartTabLayout.MySmartTabLayout;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.list.NewsListFragment;
import cn.com.elrotor.mobile.xhnnews.list.adapter.SlideSwitcher;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

public class XiangzhengFragment extends BaseFragment {
    // 领导专栏、时政要闻SmartTabLayout、viewPager
    private MySmartTabLayout tabLayout;
    private ViewPager viewPager;
    private XiangzhengPagerAdapter pagerAdapter;
    private FragmentPagerItems pagerItems;
    /**
     * 触发事件
     */
    private SlideSwitcher.SlideListener topButtonCallback;
    /**
     * Read from the fragment arguments in setupPages and handed to the pager adapter, which passes
     * it on to each child page.
     */
    private boolean goTop;
    /**
     * Mirrors the last value given to setUserVisibleHint; scroll events on the leader page are
     * ignored while it is false.
     */
    private boolean userVisible;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and the pages are set up only once; later calls return the same
        // view, so the pager and tabs keep their state.
        if (contentView == null && getActivity() != null) {
            contentView = inflater.inflate(R.layout.fragment_xiangzheng_main, container, false);
            tabLayout = (MySmartTabLayout) contentView.findViewById(R.id.fragment_indicaor_tabLayout);
            viewPager = (ViewPager) contentView.findViewById(R.id.fragment_indicaor_viewpager);
            // 初始化TabLayout
            tabLayout.setCustomTabView(R.layout.xiangzheng_tab_layout, R.id.custom_tab_title);
            setupPages();
        }

        // A view can have only one parent, so a reused view is detached from its old container
        // before being returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private void setupPages() {
        if (getActivity() != null) {
            // Defaults to true when there are no arguments or the key is missing.
            goTop = getArguments() == null || getArguments().getBoolean("goTop", true);
            pagerItems = new FragmentPagerItems(mContext);
            pagerItems.add(FragmentPagerItem.of("领导专栏", LeaderFragment.class));
            pagerItems.add(FragmentPagerItem.of("时政要闻", NewsListFragment.class));
            pagerAdapter = new XiangzhengPagerAdapter(mContext, getChildFragmentManager(), pagerItems, goTop);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(viewPager);

            // Checks the same intent extra and default as onAttach, so the listener that calls
            // topButtonCallback is installed only when that callback has been set.
            if (getActivity().getIntent().getBooleanExtra("goTop", true)) {

                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // The cached fragment is null until the adapter has instantiated the
                        // current page; in that case neither branch runs and the button is left as
                        // it was.
                        Fragment cachedFragment = pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
                        if (cachedFragment instanceof LeaderFragment) {
                            if (!userVisible) {
                                return;
                            }
                            // The button is shown when findFirstVisibleItemPosition() returns 7 or
                            // more and hidden below that.
                            if (((LeaderFragment) cachedFragment).layoutManager.findFirstVisibleItemPosition() >= 7) {
                                topButtonCallback.onShow();
                            } else {
                                topButtonCallback.onHide();
                            }
                        } else if (cachedFragment instanceof NewsListFragment) {
                            NewsListFragment fragment = (NewsListFragment) cachedFragment;
                            if (fragment.getNewsListView() != null) {
                                fragment.getNewsListView().updateTopButton();
                            }
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Page 0 is the leader column because it was added first to pagerItems;
                        // every other position counts as the political news page.
                        if (position == 0) {
                            MobclickAgent.onEvent(mContext, "xiangzheng_specialcolimn");
                        } else {
                            MobclickAgent.onEvent(mContext, "xiangzheng_politics");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Forwards the hint to the current child page so it knows whether it is visible.
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // This can run before onCreateView has built the pager, so the forwarding is skipped until
        // the pager and adapter exist.
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        Fragment cachedFragment = pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
        if (cachedFragment != null) {
            cachedFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Scrolls the visible page back to its first item; a news page whose list view is not yet
     * built is left unchanged.
     */
    public void refreshCurrent() {
        Fragment cachedFragment = pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
        if (cachedFragment instanceof LeaderFragment) {
            ((LeaderFragment) cachedFragment).scrollToTop();
        } else if (cachedFragment instanceof NewsListFragment) {
            NewsListFragment fragment = (NewsListFragment) cachedFragment;
            if (fragment.getNewsListView() != null) {
                fragment.getNewsListView().scrollToTop();
            }
        }
    }

    /**
     * Recomputes the top button for the current page using the same rule as the scroll listener,
     * and hides it when no page fragment is cached yet.
     */
    public void updateTopButton() {
        Fragment cachedFragment = pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
        if (cachedFragment != null) {
            if (cachedFragment instanceof LeaderFragment) {
                if (((LeaderFragment) cachedFragment).layoutManager.findFirstVisibleItemPosition() >= 7) {
                    topButtonCallback.onShow();
                } else {
                    topButtonCallback.onHide();
                }
            } else if (cachedFragment instanceof NewsListFragment) {
                NewsListFragment fragment = (NewsListFragment) cachedFragment;
                if (fragment.getNewsListView() != null) {
                    fragment.getNewsListView().updateTopButton();
                }
            }
        } else {
            topButtonCallback.onHide();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to SlideListener, so an activity that does not implement it
        // fails here with a ClassCastException when "goTop" is true or absent.
        if (getActivity().getIntent().getBooleanExtra("goTop", true)) {
            topButtonCallback = (SlideSwitcher.SlideListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the "xiangzheng_newslist" timing session; onPause ends it under the same name.
        StatsTracker.start("xiangzheng_newslist", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The end call is skipped while mContext is null, so that session is not closed for that
        // pause.
        if (mContext != null) {
            StatsTracker.end(mContext, "xiangzheng_newslist");
        }
    }
}
