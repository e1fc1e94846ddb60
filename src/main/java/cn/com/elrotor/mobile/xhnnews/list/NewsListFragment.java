/*
 * Shows one news channel as a list that is built once from the fragment arguments and then reused
 * when the view is recreated. onAttach copies the arguments into fields, and onCreateView builds a
 * NewsListView from them. The visibility hint and the lifecycle callbacks then drive that list's
 * video playback and the channel's page statistics. The host activity becomes the slide listener
 * only when it implements SlideSwitcher.SlideListener and goTop is set.
 */
package cn.com.elrotor.mobile.xhnnews.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.elrotor.mobile.commonutil.base.BaseFragment;
import cn.com.elrotor.mobile.commonutil.d.StatsTracker;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.list.adapter.NewsListView;
import cn.com.elrotor.mobile.xhnnews.list.adapter.SlideSwitcher;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 新闻列表、栏目
 */
public class NewsListFragment extends BaseFragment {

    /**
     * Kept for the fragment's whole life, so a recreated view returns the same inflated tree
     * instead of building a new list.
     */
    public View rootView;

    private NewsListView newsListView;

    private String channelTitle;
    private String channelId;
    private String channelLbo;
    private int contentType;
    private String topPic;
    private boolean isColumnActivity;
    private boolean showSearch;
    private boolean isLocal;
    private boolean goTop;
    private SlideSwitcher.SlideListener switchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only the first call inflates and builds the list; later calls go straight to returning
        // the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news_list, container, false);

            newsListView = new NewsListView(getContext(), rootView, showSearch, channelTitle, channelId, channelLbo, contentType, topPic, isLocal);
            if (switchListener != null && goTop){
                newsListView.setListener(switchListener);
            }
            // The visibility hint may arrive before the view exists, so playback starts in the
            // state that matches it.
            newsListView.setVideoPlaying(getUserVisibleHint());
        }
        // A cached view may still be attached to the container of an earlier view, and a view can
        // have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public NewsListView getNewsListView() {
        return newsListView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreateView, so every value the list needs is in place by then; the
        // arguments must be present. Missing keys fall back to empty strings, type 0, isLocal
        // false and true for the other flags.
        Bundle bundle = getArguments();
        channelId = bundle.getString("classId", "");
        channelLbo = bundle.getString("lbo", "");
        channelTitle = bundle.getString("title", "");
        contentType = bundle.getInt("what", 0);
        topPic = bundle.getString("toppic", "");
        isColumnActivity = bundle.getBoolean("isColumnActivity", true);
        showSearch = bundle.getBoolean("show_search", true);
        isLocal = bundle.getBoolean("isLocal", false);
        goTop = bundle.getBoolean("goTop", true);
        if (context instanceof SlideSwitcher.SlideListener && goTop){
            switchListener = (SlideSwitcher.SlideListener) context;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can be set before onCreateView, when there is no list yet.
        if(newsListView!=null){
            newsListView.updatePlayback(isVisibleToUser);
        }

        // Statistics need both a title and an id; a channel missing either records neither a start
        // nor an end.
        if (TextUtils.isEmpty(channelTitle) || TextUtils.isEmpty(channelId)) {
            return;
        }

        if (isVisibleToUser) {
            Map<String, String> param = new HashMap<>();
            param.put("channel_title", channelTitle);
            param.put("channel_id", channelId);
            // The event name depends on isColumnActivity, and the end branch makes the same
            // choice, so each start is closed under the matching name.
            if (isColumnActivity) {
                //来自栏目
                StatsTracker.start("news_channel_second", param);
            } else {
                StatsTracker.start("news_channel_listview", param);
            }
        } else {
            if (isColumnActivity) {
                //来自栏目
                StatsTracker.end(getContext(), "news_channel_second");
            } else {
                StatsTracker.end(getContext(), "news_channel_listview");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (newsListView != null) {
            newsListView.resumeVideo();
        }
        // The page name is the title with a fixed prefix, and onPause ends that same name.
        MobclickAgent.onPageStart("新闻-" + channelTitle);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (newsListView != null) {
            newsListView.pauseVideo();
        }
        MobclickAgent.onPageEnd("新闻-" + channelTitle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (newsListView != null) {
            newsListView.releaseVideo();
        }
        // rootView outlives each onDestroyView, so its tree is only torn down here, when the
        // fragment itself is destroyed.
        if (rootView != null) {
            clearViews(rootView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Walks the tree depth first, detaching each background drawable's callback from its view and
     * then emptying each group. AdapterView is skipped because it does not support removeAllViews.
     */
    private void clearViews(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearViews(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public boolean interceptBackPressed() {
        // Reports whether the list is playing video; newsListView is set only once onCreateView
        // has run.
        return newsListView.isVideoPlaying();
    }

}
