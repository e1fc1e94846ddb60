/*
 * Shows a pull-to-refresh list of LeftMenuItem entries, and tapping an entry opens its url under
 * the "/xhnnews/web" route through ARouter. Opening the screen calls autoRefresh, whose listener
 * runs loadHotActs; that method uses the return value of LeftListLoader.fetchLeftList and also
 * hands the loader a Messenger for MessageHandler. Either path replaces items with the second
 * inner list of the loaded pages and passes it to the adapter. MessageHandler then stops the
 * refresh indicator.
 */
package cn.com.elrotor.loginutil.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.adapter.TitleAdapter;
import cn.com.elrotor.loginutil.db.LeftMenuItem;
import cn.com.elrotor.loginutil.request.api.LeftListLoader;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HotActActivity extends BaseSlideBackActivity implements View.OnClickListener {

    /**
     * 左边button
     */
    public ImageView leftButton;
    /**
     * 右边button
     */
    public ImageButton rightButton;
    /**
     * 标题
     */
    public FontTextView titleView;
    public int pageIndex = -1;
    public int loadedCount = 0;
    public int pageSize = 10;
    public boolean loading = false;
    public boolean noMoreData = false;


    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HotActActivity activity;
    private TitleAdapter adapter;
    /**
     * Pages produced by the loader; only the one at index 1 is displayed.
     */
    private List<List<LeftMenuItem>> dataPages = new ArrayList<>();
    /**
     * Must be the same list the adapter shows, because the item click listener indexes into this
     * field; each data change assigns items first and then passes it to setNewData.
     */
    private List<LeftMenuItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hot_act_activity);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true,findViewById(R.id.hot_act_main_layout));
        activity = this;
        initViews();
    }

    private void initViews() {
        // A non-empty "title" extra names the screen; otherwise "热门活动" is used.
        String title = this.getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            initTitleBar(title);
        } else {
            initTitleBar("热门活动");
        }
        // initTitleBar has to run first, because it is what binds leftButton.
        leftButton.setOnClickListener(leftClickListener);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.hot_smartLayout);
        recyclerView = (RecyclerView) findViewById(R.id.hot_recyclerview);

        initRecycler();

        recyclerView.setAdapter(adapter);

        // Triggers the refresh listener, so the first load also goes through loadHotActs.
        refreshLayout.autoRefresh();
    }

    private void initRecycler() {
        // Load-more is turned off, so data is requested only by pull-to-refresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadHotActs();
            }
        });
        adapter = new TitleAdapter(R.layout.hot_act_item, items);
        adapter.openLoadAnimation(1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Reads from items rather than from the adapter argument, which relies on items
                // matching the adapter's data.
                LeftMenuItem item = items.get(position);
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/xhnnews/web")
                        .withString("url", item.getUrl())
                        .withString("title", item.getName())
                        .navigation();
                ImageLoadUtils.disableTemporarily(view);
            }
        });

    }


    public void loadHotActs() {
        // The Messenger wraps a MessageHandler that holds this activity only weakly; a non-empty
        // returned list is shown at once, using index 1 as the displayed page.
        dataPages = LeftListLoader.fetchLeftList(this, new Messenger(new MessageHandler(this)));
        if (dataPages != null && dataPages.size() > 0) {
            items = dataPages.get(1);
            adapter.setNewData(items);
        }
    }

    public void initTitleBar(String title) {
        leftButton = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (FontTextView) findViewById(R.id.common_center);
        titleView.setText(title); //标题名称
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page tracking under "推送列表", paired with the onPageEnd call in onPause.
        com.umeng.analytics.MobclickAgent.onPageStart("推送列表");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("推送列表");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.common_left) {
            finish();
        }
    }

    /**
     * Attached to leftButton in initViews; it finishes only when the clicked view is common_left.
     */
    private View.OnClickListener leftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.common_left) {
                finish();
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }

    static class MessageHandler extends Handler {
        /**
         * Held weakly so a pending message does not keep a closed activity alive; handleMessage
         * returns early once the reference is cleared.
         */
        WeakReference<HotActActivity> activityRef;

        MessageHandler(HotActActivity activity) {
            activityRef = new WeakReference<HotActActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HotActActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.arg1) {
                case 1: {

                    // On success the first element of the Bundle's "list" holds the pages; index 1
                    // is shown only when there are at least two pages, so two pages display the
                    // second, while a single page leaves the shown list unchanged.
                    activityRef.get().dataPages = (List) msg.getData().getParcelableArrayList("list").get(0);
                    if (activityRef.get().dataPages != null && activityRef.get().dataPages.size() > 1) {
                        activityRef.get().items = activityRef.get().dataPages.get(1);
                        activityRef.get().adapter.setNewData(activityRef.get().items);
                    }
                    break;
                }
                case -99:
                case 3:
                case -1: {
                    // Codes -99, 3 and -1 carry a String in msg.obj that is shown as a toast;
                    // other codes change nothing.
                    CustomToast.showText(activityRef.get(), (String) msg.obj);
                    break;
                }
                default: {
                    break;
                }
            }
            // Runs after every kind of message, so the refresh indicator stops on success, on
            // error and on an unknown code alike.
            if (activityRef.get().refreshLayout.isRefreshing()) {
                activityRef.get().refreshLayout.finishRefresh();
            }
        }

        ;
    }
}
