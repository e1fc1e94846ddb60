/*
 * Shows the user's own contributions in a list screen with a title bar and a back button, and
 * reports page views to the analytics SDK. onCreate inflates the layout and pads the content view
 * under a transparent status bar. It then builds the title bar, the NewsListView and a local
 * broadcast receiver, in that order. The receiver only sets a flag when the refresh action
 * arrives; the next onResume clears the flag and calls finishRefresh on the list, so the call
 * waits until the screen is visible again. The receiver is unregistered in onDestroy.
 */
package cn.com.elrotor.mobile.xhnnews.tougao;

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
import cn.com.elrotor.mobile.xhnnews.list.db.News_list;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;

@Route(path = "/xhnnews/tougao/my")
public class TougaoMyActivity extends BaseSlideBackActivity implements View.OnClickListener {
    final String title = "我的投稿";
    public ImageButton leftButton;
    public ImageButton rightButton;
    public FontTextView titleView;
    private NewsListView contributionList;
    //判断是否需要刷新我的收藏列表
    private boolean needRefresh = false;

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver refreshReceiver;

    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorites_activity);
        // The padding goes on the same view that the next line stores, and NewsListView is later
        // built on that view.
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.activity_favorites_contentview));
        contentView = findViewById(R.id.activity_favorites_contentview);
        initView();
    }

    private void initView() {
        // This must run before the next line, because initTitleBar is what assigns leftButton;
        // setting the listener first would hit a null field.
        initTitleBar(title);

        leftButton.setOnClickListener(this);

        // The list is built on contentView, so onCreate must assign it before calling initView.
        contributionList = new NewsListView(mContext,
                contentView,
                false,
                title,
                News_list.TOUGAO_CLASS_ID,
                "",
                1,
                "");

        registerRefreshReceiver();
    }

    public void initTitleBar(String title) {
        leftButton = findViewById(R.id.common_left);
        rightButton = findViewById(R.id.common_right);
        titleView = findViewById(R.id.common_center);

        titleView.setText(title);
    }

    private void registerRefreshReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.com.elrotor.mobile.wxhn.refresh.shoucang.list");
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is checked again even though the filter admits only this one action.
                if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.refresh.shoucang.list")) {
                    needRefresh = true;

                }
            }
        };
        broadcastManager.registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is cleared before finishRefresh, so several broadcasts received while
            // paused lead to a single call.
            needRefresh = false;
            contributionList.finishRefresh();
        }
        // Paired with onPageEnd in onPause under the same title, so each visible period is one
        // page session.
        MobclickAgent.onPageStart(title);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(title);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The receiver is created in initView from onCreate, so it is unregistered only if
        // registration was reached.
        if (refreshReceiver != null) {
            broadcastManager.unregisterReceiver(refreshReceiver);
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
        // Runs on every finish of this activity, including the back-button path, so the screen
        // leaves with the slide-out animation.
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);

    }
}
