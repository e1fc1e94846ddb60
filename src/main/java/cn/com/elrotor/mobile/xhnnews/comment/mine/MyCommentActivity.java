/*
 * Shows the comments returned by CommentMyListApi.getMyComments in a pull-to-refresh list with
 * paged loading, opened through route /comment/my. onCreate clears the "commentContent"
 * preferences, then initData binds views, the title bar and the list, and autoRefresh starts the
 * first load. loadData checks a permission and requests one page, and results come back through a
 * Messenger to handler. handler reads msg.arg1 as a status, replaces or appends rows and adjusts
 * page. It then clears the refreshing and loadingMore flags and settles the refresh header,
 * load-more footer and tips view. page and both flags are shared between loadData and handler.
 */
package cn.com.elrotor.mobile.xhnnews.comment.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.comment.bean.Comment;
import cn.com.elrotor.mobile.xhnnews.comment.request.CommentMyListApi;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

@Route(
        path = "/comment/my"
)
public class MyCommentActivity extends BaseSlideBackActivity {

    /**
     * Title bar views bound in initTitleBar. Only leftButton gets a click listener.
     */
    private ImageView leftButton;
    private ImageButton rightButton;
    private FontTextView titleView;
    /**
     * Shown or hidden by setTranslucentVisible.
     */
    private TextView translucentView;
    //列表相关
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MyCommentAdapter adapter;
    /**
     * Draws empty or error tips over refreshLayout. Its retry calls loadData(true), so a retry
     * always reloads the first page.
     */
    private TipsView tipsHelper;

    /**
     * Given to the adapter as its initial data list.
     */
    private List<Comment> comments = new ArrayList<Comment>();

    /**
     * Last page requested. A load-more raises it before the request; errors and empty results
     * lower it again, so the next attempt asks for the same page.
     */
    private int page = 1;
    /**
     * Set by loadData and cleared after every handled message. handler uses them to tell a refresh
     * result from a load-more result.
     */
    private boolean loadingMore = false;
    private boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_comment_activity);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.content_ll));
        // Wipes the whole "commentContent" preferences file on each creation. commit writes it
        // synchronously before the screen loads.
        SharedPreferences comments = getSharedPreferences("commentContent", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = comments.edit();
        editor.clear();
        editor.commit();
        ARouter.getInstance().inject(this);
        initData();
    }

    private void initViews() {
        translucentView = (TextView) findViewById(R.id.comment_translucent);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.comment_smartLayout);
        recyclerView = (RecyclerView) findViewById(R.id.comment_recyclerview);
    }

    private void initData() {
        initViews();
        initTitleBar("我的评论");
        initList();
        // Fires refreshListener, so the first page loads without a pull gesture.
        refreshLayout.autoRefresh();
    }
    private void initList() {
        // The refresh layout's own load-more is turned off. Paging runs through the adapter's
        // load-more listener instead.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnRefreshListener(refreshListener);

        // mContext comes from the base activity. The adapter casts it to this activity when a like
        // is tapped.
        adapter =  new MyCommentAdapter(mContext, Glide.with(mContext), R.layout.item_my_comment, comments);
        adapter.openLoadAnimation(1);
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
        tipsHelper = new RecyclerTipsView(this, refreshLayout, new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                loadData(true);
            }
        });
    }
    /**
     * Called by the adapter when the list reaches its end while load-more is enabled.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            loadData(false);
        }
    };

    private void loadData(boolean isRefresh) {
        // a refresh always requests the first page; the page counter is reset once data arrives
        int nextPage = 1;
        // Example: with page at 1, a load-more sets page to 2 and requests page 2. A refresh
        // requests page 1 and leaves page alone until handler case 1 resets it.
        if (isRefresh) {
            refreshing = true;
        } else {
            loadingMore = true;
            page += 1;
            nextPage = page;
        }
        // Final copy needed so the anonymous permission callback can capture it.
        final int pageToLoad = nextPage;
        // The request is sent only when READ_PHONE_STATE is granted. A denial posts a message
        // whose arg1 is -1, so the handler treats it as an error.
        PermissionUtil.requestPermission(mContext, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionCallback() {
            @Override
            public void checkSuccess() {
                // The Messenger wraps handler so the API can post its result message back to this
                // activity.
                CommentMyListApi.getMyComments(MyCommentActivity.this, pageToLoad, new Messenger(handler));
            }

            @Override
            public void checkFail() {
                // handler never reads what or arg2. obj stays null, so the tips view receives null
                // text.
                handler.sendMessage(handler.obtainMessage(-1, -1, 0));
            }
        });
    }
    /**
     * Triggered by the pull gesture and by autoRefresh.
     */
    com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener = new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            loadData(true);
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes handled: 1 means data arrived, -1 and -99 mean an error, 2 means no more data.
            // Code 3 and any unknown code skip straight to the shared cleanup below.
            switch (msg.arg1) {
                case 1://连接成功并且有数据
                    List<Comment> newList;
                    if (refreshing) {
                        // The bundle's "list" entry holds the page's comment list as its first
                        // element.
                        newList = (List<Comment>) msg.getData().getParcelableArrayList("list")
                                .get(0);
                        // page is reset only after a refresh succeeds, so a failed refresh keeps
                        // the old paging position.
                        page = 1;
                        adapter.setNewData(newList);
                        // A first page under 10 items turns load-more off. For example, 7 rows
                        // disables it, while 10 rows leaves it enabled.
                        if (adapter != null && adapter.getData().size() < 10) {
                            adapter.setEnableLoadMore(false);   //如果加载数据满10条，当页面滑动到列表底部时可继续加载更多
                        }
                    } else {
                        newList = (List<Comment>) msg.getData().getParcelableArrayList("list")
                                .get(0);
                        // Appends the page's comments after the rows already shown.
                        adapter.addData(newList);
                    }
                    break;
                case -99:
                case -1:    //出错啦
                    // Rolls back the page number raised in loadData, so a retry requests the same
                    // page.
                    if (loadingMore){
                        page--;
                    }
                    // Only load-more errors change the footer. Refresh errors are reported by the
                    // tips view below.
                    if (loadingMore) {
                        if (comments.size() >= 0) {
                            adapter.loadMoreFail();
                        } else {
                            adapter.setEnableLoadMore(false);
                        }
                    }
                    break;
                case 2: //没有数据啦
                    // Lowers page without checking loadingMore, then stops further load-more. The
                    // toast appears only when 10 or more rows are shown, so a short list ends
                    // silently.
                    page--;
                    if (adapter != null && adapter.getData().size() >= 10) {
                        CustomToast.showText(MyCommentActivity.this,"没有更多了！");
                    }
                    adapter.setEnableLoadMore(false);
                    break;
                case 3:
                    // Rolls page back only for a load-more, then stops further load-more.
                    if (loadingMore)
                        page--;
                    adapter.setEnableLoadMore(false);
                    break;
            }
            // Clears both flags for every status, including unknown ones, so the next message is
            // judged by the next request.
            if (loadingMore || refreshing) {
                loadingMore = false;
                refreshing = false;
            }
            // Stops the header spinner and the footer if they are still running, whichever case
            // ran.
            if (refreshLayout.isRefreshing())
                refreshLayout.finishRefresh();
            if (adapter.isLoading())
                adapter.loadMoreComplete();
            // An empty list shows tips with the empty-comment image. Otherwise false is passed
            // along with the status code and msg.obj text.
            if (adapter.getData().size() == 0) {
                tipsHelper.show(true, msg.arg1, (String) msg.obj, R.mipmap.icon_none_comment_bg);
            } else {
                tipsHelper.show(false, msg.arg1, (String) msg.obj);
            }
        }
    };
    /**
     * VISIBLE for true and GONE for false, so a hidden view takes no layout space.
     */
    public void setTranslucentVisible(Boolean flag){ if (flag) translucentView.setVisibility(View.VISIBLE); else translucentView.setVisibility(View.GONE); }
    public void initTitleBar(String title){
        leftButton = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (FontTextView) findViewById(R.id.common_center);
        titleView.setText(title);
        leftButton.setOnClickListener(clickListener);
    }
    /**
     * Handles the left button and btn_to_detail alike. It logs a Umeng event, then closes the
     * screen.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.common_left || id == R.id.btn_to_detail) {
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "personal_center_mymassage_back");
                finish();
            }
        }
    };
    // 回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    // 友盟相关
    @Override
    public void onResume() {
        // onPageStart and onPageEnd use the same page name so Umeng can pair the visit. onResume
        // and onPause track the session.
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("评论");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("评论");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
