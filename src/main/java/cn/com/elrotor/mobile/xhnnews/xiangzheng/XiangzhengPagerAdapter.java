/*
 * Supplies the two child pages to the pager: position 0 becomes a leader fragment, and any other
 * position becomes a news list fragment set up from a stored column. Titles and the page count
 * come from the FragmentPagerItems passed in. Pages that are currently instantiated are kept in a
 * position-keyed cache of weak references, filled in instantiateItem and cleared in destroyItem,
 * so the host can reach the live fragment for the current page.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import cn.com.elrotor.mobile.xhnnews.dingyue.manager.ColumnRepository;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;
import cn.com.elrotor.mobile.xhnnews.list.NewsListFragment;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class XiangzhengPagerAdapter extends FragmentPagerAdapter {
    private boolean goTop = true;
    private final FragmentPagerItems pagerItems;
    /**
     * Weak references let the fragment manager release fragments normally; a lookup can therefore
     * return null after a fragment has been collected.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentCache;
    private ChannelItem column;
    private Context context;

    /**
     * Without the flag, goTop keeps its default of true for every page.
     */
    public XiangzhengPagerAdapter(Context context, FragmentManager fm, FragmentPagerItems pagerItems) {
        super(fm);
        this.pagerItems = pagerItems;
        this.context = context;
        fragmentCache = new SparseArrayCompat<>(pagerItems.size());
    }

    public XiangzhengPagerAdapter(Context context, FragmentManager fm, FragmentPagerItems pagerItems, boolean goTop) {
        super(fm);
        this.pagerItems = pagerItems;
        this.goTop = goTop;
        this.context = context;
        fragmentCache = new SparseArrayCompat<>(pagerItems.size());
    }

    @Override
    public int getCount() {
        return pagerItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Only position 0 is special; every other position builds the same kind of news list page.
        if (position == 0) {
            fragment = LeaderFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("goTop", goTop);
            fragment.setArguments(bundle);
        } else {
            // The column is looked up again each time a news page is created, and the field keeps
            // only the latest result; the bundle copies its class id, title and lbo for the list
            // fragment.
            column = ColumnRepository.getColumnById(context, 2637);
            fragment = new NewsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("classId", String.valueOf(column.getClassid()));
            bundle.putString("title", column.getTitle());
            bundle.putString("lbo", column.getLbo());
            bundle.putBoolean("goTop", goTop);
            // Turns off the search entry for this embedded list page.
            bundle.putBoolean("show_search", false);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the manager already holds, for example after a
        // restore, without calling getItem; caching here covers that case as well as newly created
        // pages.
        final Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            fragmentCache.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cache entry is dropped before the superclass detaches the fragment, so
        // getCachedFragment stops returning it from this point.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return pagerItems.get(position);
    }

    /**
     * Returns null both when the position was never instantiated and when its weak reference has
     * been cleared.
     */
    public Fragment getCachedFragment(int position) {
        final WeakReference<Fragment> ref = fragmentCache.get(position);
        return ref != null ? ref.get() : null;
    }

}
