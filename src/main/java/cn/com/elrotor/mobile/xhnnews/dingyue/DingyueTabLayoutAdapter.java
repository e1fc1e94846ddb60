/*
 * Supplies the pages of a fragment pager, one fragment per ChannelItem, with the tab titles taken
 * from each channel's title. getItem chooses the fragment type by the channel's class id: three
 * fixed ids get dedicated fragments, and every other id gets a NewsListFragment given the
 * channel's id, title and lbo. Every page's arguments also carry its position and tabTag.
 * instantiateItem and destroyItem keep a position-to-fragment map of weak references, which
 * getCachedFragment reads so callers can reach a live page without keeping it alive.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;
import cn.com.elrotor.mobile.xhnnews.list.NewsListFragment;
import cn.com.elrotor.mobile.xhnnews.xiangwen.XiangWenMainFragment;
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingFragment;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.XiangzhengFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DingyueTabLayoutAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private final ArrayList<ChannelItem> channels;
    private final String tabTag;
    /**
     * Keyed by page position; weak references let fragments the manager has dropped be collected.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentCache;

    public DingyueTabLayoutAdapter(Context mContext, FragmentManager fm,
                                   ArrayList<ChannelItem> channels, String tabTag) {
        super(fm);
        this.context = mContext;
        this.channels = channels;
        // The list size is only the initial capacity; construction throws on a null list, so
        // channels is non-null afterwards.
        this.fragmentCache = new SparseArrayCompat<WeakReference<Fragment>>(channels.size());
        this.tabTag = tabTag;

    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle bundle;
        int mClassId;
        if (channels != null && channels.size() > 0) {
            bundle = new Bundle();
            mClassId = channels.get(position).getClassid();
            // Fixed class ids route to dedicated fragment types; any other id falls through to the
            // generic news list below.
            if(mClassId == 2638) {
                fragment = new XiangWenMainFragment();
            } else if (mClassId == 2736) {
                fragment = new XiangYingFragment();
            } else if (mClassId == 2637) {
                fragment = new XiangzhengFragment();
                bundle.putBoolean("goTop", true);
            } else {
                fragment = new NewsListFragment();
                ChannelItem channelItem = channels.get(position);
                // The class id is passed as a string, not as an int.
                bundle.putString("classId", String.valueOf(channelItem.getClassid()));
                bundle.putString("title", channelItem.getTitle());
                bundle.putString("lbo", channelItem.getLbo());
            }
            // Added after the branches, so every page type receives its position and the shared
            // tab tag.
            bundle.putInt("position", position);
            bundle.putString("tabTag", tabTag);
            fragment.setArguments(bundle);
        } else {
            fragment = null;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super either reuses a fragment the manager already holds or calls getItem; the result is
        // recorded in both cases.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            // record the fragment in the cache
            Fragment f = (Fragment) obj;
            fragmentCache.put(position, new WeakReference<Fragment>(f));
        }
        return obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the page is destroyed, so getCachedFragment returns null for pages
        // outside the retained range.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }


    @Override
    public CharSequence getPageTitle(int pos) {
        return channels.get(pos).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        // Keeps the default full width of one page per screen.
        return super.getPageWidth(position);
    }

    public Fragment getCachedFragment(int index) {
        WeakReference<Fragment> ref = fragmentCache.get(index);
        // Null when the position was never instantiated, was destroyed, or its fragment has been
        // collected.
        return ref == null ? null : ref.get();
    }
}
