/*
 * Supplies the two pages of the leader detail pager. Position 0 builds a NewsListFragment keyed by
 * the leader's did, and any other position builds an LLJSFragment that is given the whole leader
 * object. Each page gets a fresh fragment with its own argument Bundle.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.xhnnews.list.NewsListFragment;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.db.XZ_leader;

public class LeaderDetailAdapter extends FragmentStatePagerAdapter {

    private XZ_leader leader;

    public LeaderDetailAdapter(FragmentManager fm, XZ_leader leader) {
        super(fm);
        this.leader = leader;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            NewsListFragment fragment = new NewsListFragment();
            Bundle bundle = new Bundle();
            // The related-news page is keyed by did and titled with the leader's title. Search and
            // go-to-top are both turned off for this embedded list.
            bundle.putString("classId", leader.getDid());
            bundle.putString("title", leader.getTitle());
            bundle.putInt("what", 1);
            bundle.putBoolean("show_search", false);
            bundle.putBoolean("goTop", false);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            LLJSFragment fragment = new LLJSFragment();
            Bundle bundle = new Bundle();
            // The whole leader is stored as a Serializable under this key.
            bundle.putSerializable("dingyue_indicator", leader);
            bundle.putBoolean("show_search", false);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        // The count is fixed at two to match the two tabs in LeaderDetailActivity.
        return 2;
    }
}
