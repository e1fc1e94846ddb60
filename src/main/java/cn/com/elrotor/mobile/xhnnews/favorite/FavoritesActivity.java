/*
 * Shows the saved-items screen: a title bar with a back button, a NewsListView built on the
 * content view, and page-level analytics. A local broadcast receiver registered during creation
 * only sets needRefresh; onResume clears that flag and calls finishRefresh on the list. A refresh
 * request that arrives while the screen is in the background therefore takes effect when the user
 * returns. The receiver is unregistered in onDestroy.
 */
package cn.com.elrotor.mobile.xhnnews.favorite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageButton;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.list.adapter.NewsListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;

@Route(path = "/favorite/act")
public class FavoritesActivity extends BaseSlideBackActivity implements View.OnClickListener {

    private View contentView;
    private NewsListView newsList;
    /**
     * Written by the receiver and cleared in onResume; it is true only between a refresh broadcast
     * and the next resume.
     */
    private boolean needRefresh = false;
    private BroadcastReceiver receiver;
    private LocalBroadcastManager broadcastMgr;

    /**
     * Assigned in initTitleBar, which must run before leftBtn gets its click listener.
     */
    public ImageButton leftBtn, rightBtn;
    public FontTextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorites_activity);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.activity_favorites_contentview));
        // Must be set before initViews, because the NewsListView is built on this view.
        contentView = findViewById(R.id.activity_favorites_contentview);
        initViews();
    }

    private void initViews() {
        initTitleBar("收藏");
        leftBtn.setOnClickListener(this);

        newsList = new NewsListView(mContext, contentView, false, "收藏", "", "", 2, "");
        registerReceivers();
    }

    public void initTitleBar(String title) {
        leftBtn = (ImageButton) findViewById(R.id.common_left);
        rightBtn = (ImageButton) findViewById(R.id.common_right);
        titleText = (FontTextView) findViewById(R.id.common_center);
        titleText.setText(title);
    }

    private void registerReceivers() {
        broadcastMgr = LocalBroadcastManager.getInstance(this);
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("cn.com.elrotor.mobile.wxhn.refresh.shoucang.list");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.refresh.shoucang.list")) {
                    needRefresh = true;
                }
            }
        };
        broadcastMgr.registerReceiver(receiver, refreshFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so several broadcasts while paused lead to one
        // refresh.
        if (needRefresh) {
            needRefresh = false;
            newsList.finishRefresh();
        }
        MobclickAgent.onPageStart("收藏夹");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("收藏夹");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // receiver is set only once registerReceivers has run, which is also where broadcastMgr is
        // assigned.
        if (receiver != null) {
            broadcastMgr.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left) {
            MobclickAgent.onEvent(this, "personal_center_collect_back");
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }
}
