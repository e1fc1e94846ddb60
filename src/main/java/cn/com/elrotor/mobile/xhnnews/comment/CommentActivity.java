/*
 * Shows the comments on one news item, and lets the user post comments, replies and a like. A
 * second mode, chosen by the "isXW" extra, uses the Xiangwen task classes instead of the comment
 * APIs. onCreate reads the intent extras and calls initData, which builds the views and both
 * adapters and then starts a refresh. The refresh and load-more listeners call loadComments, which
 * checks a permission and sends the request with a Messenger around listHandler. listHandler
 * switches on msg.arg1 to replace or append data and to adjust page and refreshing. The dialog
 * callbacks submit text to submitHandler, which refreshes the list on success or routes the user
 * to login or phone binding.
 */
package cn.com.elrotor.mobile.xhnnews.comment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.loginutil.activity.BandlePhone;
import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.a.EnabledFlag;
import cn.com.elrotor.mobile.commonutil.util.Callback;
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.CommentDialog;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.commonutil.widget.FontTextView;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.tips.RecyclerTipsView;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.comment.bean.Comment;
import cn.com.elrotor.mobile.xhnnews.comment.bean.CommentListPackage;
import cn.com.elrotor.mobile.xhnnews.comment.request.CommentListApi;
import cn.com.elrotor.mobile.xhnnews.comment.request.CommentPostApi;
import cn.com.elrotor.mobile.xhnnews.detail.loader.NewsDetailParser;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.CommentAddTask;
import cn.com.elrotor.mobile.xhnnews.xiangwen.fetch.CommentListTask;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论页面
 */
@Route(path = "/comment/act")
public class CommentActivity extends BaseSlideBackActivity implements CommentAdapter.ReplyListener {
    /**
     * 请求码
     */
    private final int requestCode = 1000;
    /**
     * Bottom-bar controls; initViews points all of them at clickListener, which dispatches on view
     * id.
     */
    private LinearLayout detailButton;
    private TextView replyButton;
    private ImageView zanImage;
    private ImageView zhengwenImage;
    private TextView zhengwenText;
    private TextView zanSum;
    /**
     * 数据单元
     */
    private List<Comment> commentList = new ArrayList<>();
    /**
     * Starting data list for hotAdapter; only a refresh that returns hot comments replaces it.
     */
    private List<Comment> hotCommentList = new ArrayList<>();

    private TextView titleText;
    private CommentAdapter commentAdapter;
    private CommentAdapter hotAdapter;
    /**
     * 待评文章ID
     */
    @Autowired
    String documentId = "";
    /**
     * Last page requested. It starts at 0 in Xiangwen mode and 1 otherwise. Load-more
     * pre-increments it, and error or no-more replies to a load-more step it back by one.
     */
    private int page;
    /**
     * Chooses CommentListTask/CommentAddTask over CommentListApi/CommentPostApi, and hides the
     * like controls.
     */
    private boolean isXiangwen = false;
    private LinearLayoutManager layoutManager;
    private CommentDialog commentDialog;
    /**
     * Read from the "isNews" extra and passed only to the Xiangwen list and add tasks.
     */
    private String xiangwenId = "";
    /**
     * Text such as "回复 name：" that is preset in the reply dialog and prepended to the submitted
     * reply. showCommentDialog empties it.
     */
    private String replyPrefix = "";
    private TipsView tipsHelper;
    //专题页面专用的专题id
    @Autowired
    int specialId;
    //新闻ID
    @Autowired
    String newsId;
    //回复评论的ID
    @Autowired
    String replyId;
    //回复的用户名
    @Autowired
    String replyUsername;
    private View hotHeaderView;
    private View hotTitleView;
    private ImageView leftImage;
    private ImageButton rightButton;
    private FontTextView centerTitle;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView commentRecyclerView;
    private RecyclerView hotRecyclerView;
    private View newTitleView;
    public SweetAlertDialog customDialog = null;
    //新闻标题
    @Autowired
    String title;
    //是否进入就开始评论
    @Autowired
    boolean beginComment;
    //新闻的点赞数量
    @Autowired
    int zanCount;
    private LinearLayout bottomBar;
    /**
     * Set from the "dontShowYuanWen" extra; when true, initData hides detailButton.
     */
    private boolean hideOriginal = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity);
        StatusBarUtil.applyTransparentStatusBarPadding(this, true, findViewById(R.id.content_ll));
        // 清空SharedPreferences中的内容
        SharedPreferences sp = getSharedPreferences("commentContent",
                MODE_PRIVATE);
        SharedPreferences.Editor clearSp = sp.edit();
        clearSp.clear();
        clearSp.commit();
        isXiangwen = getIntent().getBooleanExtra("isXW", false);
        // First-page index per mode; the refresh listener and the retry listener use the same 0/1
        // choice.
        page = isXiangwen ? 0 : 1;
        hideOriginal = getIntent().getBooleanExtra("dontShowYuanWen", false);
        specialId = getIntent().getIntExtra("zt", 0);
        documentId = getIntent().getStringExtra("did");
        xiangwenId = getIntent().getStringExtra("isNews");
        newsId = getIntent().getStringExtra("news_id");
        replyId = getIntent().getStringExtra("reply_id");
        replyUsername = getIntent().getStringExtra("reply_username");
        title = getIntent().getStringExtra("title");
        beginComment = getIntent().getBooleanExtra("beginComment", false);
        zanCount = getIntent().getIntExtra("zan", 0);
        // The injector reads the same keys again. Its int and boolean defaults are the values just
        // assigned, so it leaves those fields as they are. "isXW", "isNews" and "dontShowYuanWen"
        // are read only by the lines above.
        ARouter.getInstance().inject(this);
        // Must run after the extras are read, because initData branches on hideOriginal,
        // isXiangwen, zanCount, newsId and beginComment.
        initData();
    }

    /**
     * 初始化控件和UI
     */
    private void initViews() {
        // Declared further down; setTranslucentVisible toggles this view between VISIBLE and GONE.
        translucentView = (TextView) findViewById(R.id.comment_translucent);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.comment_smartLayout);
        commentRecyclerView = (RecyclerView) findViewById(R.id.comment_recyclerview);
        titleText = (TextView) findViewById(R.id.tv_title);
        replyButton = (TextView) findViewById(R.id.btn_pinglun);
        detailButton = (LinearLayout) findViewById(R.id.btn_to_detail);
        bottomBar = (LinearLayout) findViewById(R.id.detail_bottom);
        zanImage = (ImageView) findViewById(R.id.im_zan);
        zanSum = (TextView) findViewById(R.id.tv_zan_sum);
        zhengwenImage = (ImageView) findViewById(R.id.im_zhengwen);
        zhengwenText = (TextView) findViewById(R.id.tv_zhengwen);
        replyButton.setOnClickListener(clickListener);
        detailButton.setOnClickListener(clickListener);
        zanImage.setOnClickListener(clickListener);
        zanSum.setOnClickListener(clickListener);
        zhengwenImage.setOnClickListener(clickListener);
        zhengwenText.setOnClickListener(clickListener);
    }

    private TextView translucentView;

    /**
     * 初始化数据
     */
    private void initData() {
        initViews();
        initTitleBar("评论");
        if (hideOriginal) {
            detailButton.setVisibility(View.GONE);
        }
        if (isXiangwen) {
            zanImage.setVisibility(View.GONE);
            zanSum.setVisibility(View.GONE);
        } else {
            // A negative count from the intent is shown as "0"; for example, -1 displays "0",
            // while 5 displays "5".
            if (zanCount >= 0) {
                zanSum.setText(zanCount + "");
            } else {
                zanSum.setText("0");
            }
            // Only the icon reflects the stored liked state; zanSum still shows the count passed
            // in the intent.
            if (AppPrefs.isLiked(this, newsId)) {
                zanImage.setImageResource(R.mipmap.btn_zan_red);
            }
        }
        title = getIntent().getStringExtra("title");
        titleText.setText(title);

        initCommentList();
        initHotComments();

        // Runs refreshListener, which sends the first-page request. Its reply arrives through
        // listHandler's message queue, so tipsHelper below is created before the handler can use
        // it.
        smartRefreshLayout.autoRefresh();

        if (beginComment) {
            // Opens a reply dialog only when both a reply target id and a username came in;
            // otherwise it opens a plain comment dialog.
            if (!TextUtils.isEmpty(replyId) && !TextUtils.isEmpty(replyUsername)) {
                showReplyDialog(replyUsername);
            } else {
                showCommentDialog();
            }
        }

        // Retry reloads the first page as a refresh; tapping the empty state opens the comment
        // dialog.
        tipsHelper = new RecyclerTipsView(mContext, smartRefreshLayout, new RecyclerTipsView.TipsRetryListener() {
            @Override
            public void onRetry() {
                loadComments(true, isXiangwen ? 0 : 1);
            }
        }, null, new RecyclerTipsView.TipsEmptyListener() {
            @Override
            public void onEmptyClick() {
                showCommentDialog();
            }
        });
    }

    private void initCommentList() {
        // The refresh layout's own load-more is switched off; paging comes from the adapter's
        // load-more listener registered below.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setOnRefreshListener(refreshListener);

        // commentList is passed in as the adapter's data. The adapter replaces it on refresh,
        // so the empty-state check reads the adapter list.
        commentAdapter = new CommentAdapter(mContext, Glide.with(mContext), R.layout.item_comment, commentList);
        commentAdapter.setOnItemChildClickListener(itemChildClickListener);
        commentAdapter.setListener(this);
        commentAdapter.openLoadAnimation(1);
        commentAdapter.setOnLoadMoreListener(loadMoreListener, commentRecyclerView);
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Kept so scrollToPosition can scroll with an offset.
        layoutManager = (LinearLayoutManager) commentRecyclerView.getLayoutManager();
        commentRecyclerView.setAdapter(commentAdapter);
    }

    private void initHotComments() {
        hotTitleView = createHeaderView("热门评论");
        newTitleView = createHeaderView("最新评论");
        hotHeaderView = View.inflate(mContext, R.layout.item_select_comment_layout, null);
        hotRecyclerView = (RecyclerView) hotHeaderView.findViewById(R.id.select_comment_recyclerview);
        // Both headers stay hidden until listHandler receives a refresh that has hot comments.
        hotHeaderView.setVisibility(View.GONE);
        newTitleView.setVisibility(View.GONE);

        hotAdapter = new CommentAdapter(mContext, Glide.with(mContext), R.layout.item_comment, hotCommentList);
        hotAdapter.setOnItemChildClickListener(itemChildClickListener);
        hotAdapter.setListener(this);
        hotAdapter.openLoadAnimation(1);
        hotRecyclerView.setHasFixedSize(true);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        hotRecyclerView.setAdapter(hotAdapter);

        // The "热门评论" title becomes hotAdapter's header, so hot rows start below it.
        hotAdapter.addHeaderView(hotTitleView);
    }

    /**
     * Inflates the shared section-header layout and sets its title text.
     */
    private View createHeaderView(String title) {
        View headerView = View.inflate(mContext, R.layout.item_comment_head_layout, null);
        TextView text = (TextView) headerView.findViewById(R.id.tv_title);
        text.setText(title);
        return headerView;
    }

    /**
     * Called back by either adapter. It stores the target comment id first, because the reply
     * dialog's submit reads replyId later.
     */
    @Override
    public void onReply(Comment model, String replyCommentId) {
        replyId = replyCommentId;
        showReplyDialog(model.UserName);
    }

    com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public boolean onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, final View view, int position) {
            // The handler is shared by both adapters and reads the row from whichever adapter
            // fired, so a reply target can come from the hot list or the latest list.
            switch (view.getId()) {
                case R.id.comment_reply:
                    Comment comment = (Comment) adapter.getData().get(position);
                    replyId = comment.realID;
                    showReplyDialog(comment.UserName);
                    break;
            }
            return false;
        }
    };

    com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // Pre-increment: with page at 1 this requests page 2. If that request fails,
            // listHandler sets page back to 1, so the next load-more asks for page 2 again.
            loadComments(false, ++page);
        }
    };

    com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener = new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // A refresh always asks for the first page of the current mode.
            loadComments(true, isXiangwen ? 0 : 1);
        }
    };

    /**
     * 加载评论信息
     *
     * @param isRefresh 是否是下拉刷新
     * @param pageIndex 显示的页面
     */
    private void loadComments(final boolean isRefresh, final int pageIndex) {
        // Set before the request so listHandler can tell whether to replace the list or append to
        // it. A single flag serves both refresh and load-more.
        refreshing = isRefresh;
        // Both list requests wait for the READ_PHONE_STATE check; the result comes back to
        // listHandler through the Messenger.
        PermissionUtil.requestPermission(mContext, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionCallback() {
            @Override
            public void checkSuccess() {
                if (isXiangwen) {
                    CommentListTask.loadComments(CommentActivity.this, documentId, xiangwenId, pageIndex, new Messenger(listHandler));
                } else {
                    CommentListApi.getCommentList(CommentActivity.this, newsId, pageIndex, new Messenger(listHandler));
                }
            }

            @Override
            public void checkFail() {
                // A denial posts a message whose arg1 is -1, so the handler treats it as an error.
                listHandler.sendMessage(listHandler.obtainMessage(-1, -1, 0));
                finishRefresh();
            }
        });
    }

    /**
     * Boxed Boolean: the if statement unboxes it.
     */
    public void setTranslucentVisible(Boolean visible) {
        if (visible) {
            translucentView.setVisibility(View.VISIBLE);
        } else {
            translucentView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化标题
     */
    public void initTitleBar(String title) {
        leftImage = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        centerTitle = (FontTextView) findViewById(R.id.common_center);

        centerTitle.setText(title);
        leftImage.setOnClickListener(clickListener);
    }

    /**
     * Checks each indicator first, so it can run after any reply whether a refresh, a load-more or
     * neither is active.
     */
    private void finishRefresh() {
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        if (commentAdapter.isLoading()) {
            commentAdapter.loadMoreComplete();
        }
    }

    /**
     * true while the latest list request is a refresh; cleared after every listHandler message.
     */
    private boolean refreshing = false;
    /**
     * true only while a reply, not a top-level comment, is being submitted; submitHandler reads it
     * and then clears it.
     */
    private boolean submitting = false;

    /**
     * 处理网络请求加载回来的数据
     */
    @SuppressLint("HandlerLeak")
    private Handler listHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 1:
                    tipsHelper.stopLoading();
                    // The bundle's "list" holds a list whose first element is itself a list; the
                    // CommentListPackage is that inner list's first item.
                    List<?> packs = (List<?>) msg.getData().getParcelableArrayList("list").get(0);
                    if (packs != null && packs.size() > 0) {
                        CommentListPackage pack = (CommentListPackage) packs.get(0);
                        // A refresh resets page to the mode's first page and replaces the latest
                        // comments, even if a load-more had moved page forward.
                        if (refreshing) {
                            if (isXiangwen) {
                                page = 0;
                            } else {
                                page = 1;
                            }
                            if (pack.list.size() > 0) {
                                newTitleView.setVisibility(View.GONE);
                            } else {
                                newTitleView.setVisibility(View.GONE);
                            }
                            commentAdapter.setNewData(pack.list);
                            // A refresh that yields fewer than 10 items calls
                            // setEnableLoadMore(false); the no-more branch uses the same threshold
                            // of 10.
                            if (commentAdapter != null
                                    && commentAdapter.getData().size() < 10) {
                                commentAdapter.setEnableLoadMore(false);
                            }
                            // Hot comments are updated only on refresh; an empty hot list hides
                            // the whole hot header.
                            if (pack.hotList.size() > 0) {
                                hotHeaderView.setVisibility(View.VISIBLE);
                                hotAdapter.setNewData(pack.hotList);
                            } else {
                                hotHeaderView.setVisibility(View.GONE);
                            }
                        } else {
                            // A load-more appends, and leaves hot comments and page as they are.
                            commentAdapter.addData(pack.list);
                        }
                    }
                    break;
                case -99:
                case -1:
                    // Only a failed load-more steps page back; a failed refresh leaves page at the
                    // first page.
                    if (!refreshing) {
                        page--;
                    }
                    // 加载更多出错时，标记加载失败
                    if (!refreshing) {
                        if (commentList.size() >= 0) {
                            commentAdapter.loadMoreFail();
                        } else {
                            commentAdapter.setEnableLoadMore(false);
                        }
                    }
                    break;
                case 2:
                    // 没有更多数据
                    if (!refreshing) {
                        page--;
                    }
                    // The toast and the switch-off apply only with 10 or more items loaded;
                    // smaller lists already had load-more disabled by the refresh branch.
                    if (commentAdapter != null
                            && commentAdapter.getData().size() >= 10) {
                        CustomToast.showText(mContext, "没有更多了！");
                        commentAdapter.setEnableLoadMore(false);
                    }
                    break;
                // Stops further paging silently, with no toast; page is still rolled back for a
                // load-more.
                case 3:
                    if (!refreshing) {
                        page--;
                    }
                    commentAdapter.setEnableLoadMore(false);
                    break;
                default:
                    break;
            }
            refreshing = false;
            finishRefresh();
            // msg.obj is cast to String, so list results must carry a String or null there. The
            // no_comment image is shown only while the adapter list is empty.
            if (commentAdapter.getData().size() == 0) {
                tipsHelper.setState(true, msg.arg1, (String) msg.obj, R.mipmap.no_comment);
            } else {
                tipsHelper.setState(false, msg.arg1, (String) msg.obj);
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Back, the detail button and both 正文 controls each log an analytics event and finish,
            // which returns to the screen that opened this one.
            if (id == R.id.common_left) {
                com.umeng.analytics.MobclickAgent.onEvent(CommentActivity.this, "commentpage_back");
                finish();
            } else if (id == R.id.btn_to_detail) {
                com.umeng.analytics.MobclickAgent.onEvent(CommentActivity.this, "commentpage_mainbody");
                finish();
            } else if (id == R.id.tv_zhengwen) {
                com.umeng.analytics.MobclickAgent.onEvent(CommentActivity.this, "commentpage_mainbody");
                finish();
            } else if (id == R.id.im_zhengwen) {
                com.umeng.analytics.MobclickAgent.onEvent(CommentActivity.this, "commentpage_mainbody");
                finish();
            } else if (id == R.id.btn_pinglun) {
                showCommentDialog();
            } else if (id == R.id.im_zan) {
                if (!AppPrefs.isLiked(CommentActivity.this, newsId)) {
                    showCustomDialog(R.string.please_wait);
                    NewsDetailParser.requestDetail(CommentActivity.this, newsId, new Messenger(new LikeHandler(CommentActivity.this)));
                    com.umeng.analytics.MobclickAgent.onEvent(CommentActivity.this, "news_like");
                }
            } else if (id == R.id.tv_zan_sum) {
                if (!AppPrefs.isLiked(CommentActivity.this, newsId)) {
                    showCustomDialog(R.string.please_wait);
                    NewsDetailParser.requestDetail(CommentActivity.this, newsId, new Messenger(new LikeHandler(CommentActivity.this)));
                    com.umeng.analytics.MobclickAgent.onEvent(CommentActivity.this, "news_like");
                }
            }
        }
    };

    /**
     * Static and holding only a weak reference, so a pending like reply does not keep a finished
     * activity alive. If the activity is gone, the reply is dropped.
     */
    private static class LikeHandler extends Handler {
        WeakReference<CommentActivity> activityRef;

        public LikeHandler(CommentActivity activity) {
            activityRef = new WeakReference<CommentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // On success the count goes up by one locally; for example, 12 becomes 13. That new
            // count and newsId are posted on RxBus for other screens.
            if (msg.arg1 == 1) {
                activity.zanCount += 1;
                int zanCount = activity.zanCount;
                activity.zanSum.setText(zanCount + "");
                activity.zanImage.setImageResource(R.mipmap.btn_zan_red);
                // 发送通知，需要传递的信息为新闻id和点赞数量
                CommentMessage commentMessage = new CommentMessage();
                commentMessage.setCode(zanCount);
                commentMessage.setText(activity.newsId);
                RxBus.getInstance().post(commentMessage);
            }
            // The wait dialog is dismissed for any result code, not only success.
            activity.dismissCustomDialog();
        }
    }

    /**
     * 评论框弹出监听
     */
    private Callback commentDialogListener = new Callback() {

        @Override
        public void onResult(String content) {
            // The text is trimmed first, so "  a " becomes "a", which fails the length check; "ab"
            // is the shortest text that gets submitted.
            content = content.trim();
            if ("".equals(content) || null == content) {
                CustomToast.showText(CommentActivity.this, getResources().getString(R.string.comm_empty));
            } else if (content.length() <= 1) {
                CustomToast.showText(CommentActivity.this, getResources().getString(R.string.comm_short));
            } else {
                showCustomDialog(R.string.submit);
                if (isXiangwen) {
                    CommentAddTask.submitComment(CommentActivity.this, documentId,
                            xiangwenId, content, new Messenger(submitHandler));
                } else {
                    // specialId is sent as a string, so an absent "zt" extra sends "0".
                    CommentPostApi.postComment(CommentActivity.this, newsId, content,
                            String.valueOf(specialId), new Messenger(submitHandler));
                }
            }
        }

        @Override
        public void onDone() {
            // Called when the dialog finishes; it brings back the bottom bar that showing the
            // dialog hid.
            showBottomBar();
        }
    };

    /**
     * 回复评论弹出监听
     */
    private Callback replyDialogListener = new Callback() {

        @Override
        public void onResult(String content) {
            content = content.trim();
            if ("".equals(content) || null == content) {
                CustomToast.showText(CommentActivity.this, getResources().getString(R.string.comm_empty));
            } else if (content.length() <= 1) {
                CustomToast.showText(CommentActivity.this, getResources().getString(R.string.comm_short));
            } else {
                // Marks this as a reply, so a successful submit refreshes the list without
                // scrolling to the top.
                submitting = true;
                showCustomDialog(R.string.submit);
                // Replies always go through CommentPostApi with the stored replyId, whatever the
                // mode.
                CommentPostApi.postReply(CommentActivity.this, newsId, replyId,
                        replyPrefix + content, String.valueOf(specialId), new Messenger(submitHandler));
            }
        }

        @Override
        public void onDone() {
            showBottomBar();
        }
    };

    /**
     * 评论请求结果处理
     */
    @SuppressLint("HandlerLeak")
    private Handler submitHandler = new Handler() {
        // Handles results from both dialogs; every code ends with a toast of msg.obj, so each
        // reply must carry a non-null obj.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissCustomDialog();
            switch (msg.arg1) {
                // On success the dialog closes and the list reloads from the first page through
                // autoRefresh.
                case 1:
                    dismissCommentDialog();
                    page = 1;
                    smartRefreshLayout.autoRefresh();
                    // Only top-level comments scroll back to the top, and only when rows are
                    // already loaded; scrollToPosition(0) targets adapter position 1.
                    if (!submitting && commentAdapter.getData().size() > 0) {
                        commentRecyclerView.stopScroll();
                        resetAndScroll(0);
                    }
                    break;
                case 20000:
                    // 提交未登陆
                    startActivity(new Intent(mContext, LoginActivity.class));
                    break;
                // A login that needs renewing clears stored user info, posts EnabledFlag(false) on
                // RxBus, and then opens the login screen.
                case 10001:
                    // 提交需要重新登陆
                    AppPrefs.clearUserInfo(CommentActivity.this);
                    RxBus.getInstance().post(new EnabledFlag(false));
                    // 重新登陆
                    startActivity(new Intent(CommentActivity.this, LoginActivity.class));
                    break;
                case 20002:
                case 20003:
                    // 提交手机号有问题
                    startActivity(new Intent(mContext, BandlePhone.class));
                    break;
                default:
                    break;
            }
            // Cleared for every code, so the next submit starts as a top-level comment unless a
            // reply sets it again.
            submitting = false;
            CustomToast.showText(CommentActivity.this, msg.obj.toString());
        }
    };

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Only results for request code 1000 are handled: after the permission check, RESULT_OK
        // reopens the comment dialog.
        if (requestCode == this.requestCode) {
            PermissionUtil.requestPermission(mContext, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionCallback() {
                @Override
                public void checkSuccess() {
                    if (resultCode == RESULT_OK) {
                        commentDialog = CommentDialog.newInstance(commentDialogListener);
                        commentDialog.show(getFragmentManager(), "commentDialog");
                    }
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showCommentDialog() {
        PermissionUtil.requestPermission(mContext, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionCallback() {
            @Override
            public void checkSuccess() {
                // Clears the prefix left by any earlier reply dialog before opening a plain
                // comment dialog.
                replyPrefix = "";
                commentDialog = CommentDialog.newInstance(commentDialogListener);
                commentDialog.show(getFragmentManager(), "commentDialog");
                // The bottom bar slides out while the dialog is open; showBottomBar, run from the
                // dialog's onDone, reverses it.
                if (bottomBar != null && bottomBar.isShown()) {
                    Animation outAnis = AnimationUtils.loadAnimation(CommentActivity.this, R.anim.push_bottom_out);
                    bottomBar.startAnimation(outAnis);
                    bottomBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void showReplyDialog(final String username) {
        PermissionUtil.requestPermission(mContext, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionCallback() {
            @Override
            public void checkSuccess() {
                // An empty username gives no prefix, so the reply is sent as typed.
                if (!TextUtils.isEmpty(username)) {
                    replyPrefix = "回复 " + username + "：";
                } else {
                    replyPrefix = "";
                }
                commentDialog = CommentDialog.newInstance(replyDialogListener, replyPrefix);
                commentDialog.show(getFragmentManager(), "commentDialog");
                if (bottomBar != null && bottomBar.isShown()) {
                    Animation outAnis = AnimationUtils.loadAnimation(CommentActivity.this, R.anim.push_bottom_out);
                    bottomBar.startAnimation(outAnis);
                    bottomBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void showBottomBar() {
        // Runs only when the bar is hidden, so a repeated onDone does not replay the animation.
        if (bottomBar != null && !bottomBar.isShown()) {
            Animation inAnis = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
            bottomBar.startAnimation(inAnis);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dismisses and then releases the current dialog; the field is not cleared afterwards.
     */
    private void dismissCommentDialog() {
        if (commentDialog != null) {
            commentDialog.dismiss();
            commentDialog.release();
        }
    }

    /**
     * 将滚动条锁定在某一条评论上
     */
    private void scrollToPosition(int position) {
        // Positions are offset by one: position 0 scrolls to adapter position 1.
        layoutManager.scrollToPositionWithOffset(position + 1, 0);
    }

    /**
     * Stops any fling first, so it cannot carry the list past the target position.
     */
    private void resetAndScroll(int position) {
        commentRecyclerView.stopScroll();
        scrollToPosition(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name "评论" must match the one in onPause for the page-end event to pair with
        // this start.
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
        // Releases the dialog before super.onDestroy tears the activity down.
        if (commentDialog != null) {
            commentDialog.release();
        }
        super.onDestroy();
    }
}
