/*
 * Feeds a ViewPager from a FragmentPagerItems list: each page's fragment is created from its
 * FragmentPagerItem. instantiateItem records a weak reference for each position, so getPage can
 * hand back the live fragment. destroyItem drops that entry, so lookups only succeed for pages
 * that are currently attached.
 */
package cn.com.elrotor.mobile.commonutil.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItems pages;
    /**
     * Weak references leave the fragment manager free to release fragments, so an entry can still
     * read null once its fragment is collected.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> holder;

    public BaseFragmentPagerAdapter(final FragmentManager fm, final FragmentPagerItems pages) {
        super(fm);
        this.pages = pages;
        holder = new SparseArrayCompat<>(pages.size());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its fragment manager holds no fragment for the
        // position yet; the context comes from the pages list.
        return getPagerItem(position).instantiate(pages.getContext(), position);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // super returns either a newly created fragment or one reattached from the manager, and
        // both kinds are recorded.
        final Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            holder.put(position, new WeakReference<>((Fragment) obj));
        }

        return obj;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        holder.remove(position);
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

    /**
     * Returns null when the position was never instantiated, has been destroyed, or its fragment
     * was collected.
     */
    public Fragment getPage(int position) {
        final WeakReference<Fragment> ref = holder.get(position);
        return ref != null ? ref.get() : null;
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return pages.get(position);
    }
}
