/*
 * Shows one comment thread: the original comment as a header, a paged list of its replies, and a
 * dialog for posting a new reply. Refresh and load-more both go through getData, which checks the
 * phone-state permission and then asks CommentReplyListApi for one page. The result comes back as
 * a Message to replyHandler, which branches on arg1. pageId is raised before each load-more, and
 * replyHandler lowers it again when that page is empty or fails. isXiala records whether the
 * pending request was a refresh and is cleared after each reply. Posting runs replyCallback →
 * CommentPostApi → addCommentHandler, which on success resets to page 1 and starts an
 * auto-refresh.
 */
package cn.com.elrotor.mobile.xhnnews.comment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import cn.com.elrotor.loginutil.activity.BandlePhone
import cn.com.elrotor.loginutil.activity.LoginActivity
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity
import cn.com.elrotor.mobile.commonutil.app.AppPrefs
import cn.com.elrotor.mobile.commonutil.c.RxBus
import cn.com.elrotor.mobile.commonutil.c.a.EnabledFlag
import cn.com.elrotor.mobile.commonutil.util.Callback
import cn.com.elrotor.mobile.commonutil.util.ImageLoadListener
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils
import cn.com.elrotor.mobile.commonutil.util.PermissionUtil
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil
import cn.com.elrotor.mobile.commonutil.util.TimeFormatter
import cn.com.elrotor.mobile.commonutil.widget.CommentDialog
import cn.com.elrotor.mobile.commonutil.widget.CustomToast
import cn.com.elrotor.mobile.tips.RecyclerTipsView
import cn.com.elrotor.mobile.tips.TipsHelper
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.comment.bean.Comment
import cn.com.elrotor.mobile.xhnnews.comment.bean.CommentListPackage
import cn.com.elrotor.mobile.xhnnews.comment.request.CommentUpvoteApi
import cn.com.elrotor.mobile.xhnnews.comment.request.CommentReplyListApi
import cn.com.elrotor.mobile.xhnnews.comment.request.CommentPostApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_comment_detail.*
import java.util.ArrayList

/**
 * The route path lets ARouter open this screen, and onCreate injects it. Both Handlers are built
 * in field initializers with the no-argument constructor, so they run on the looper of the thread
 * that creates the activity.
 */
@SuppressLint("HandlerLeak")
@Route(path = "/comment/reply")
class CommentDetailActivity : BaseSlideBackActivity(), View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * Paging comes from this adapter's load-more, not from the refresh layout, whose own load-more
     * is turned off.
     */
    private var mRvAdapter: CommentAdapter? = null
    private var commentDialog: CommentDialog? = null
    private var mTipsHelper: TipsHelper? = null
    /**
     * Starts empty and is handed to the adapter as its first data set.
     */
    private var commentList: List<Comment>? = ArrayList()
    /**
     * True while the pending request is a pull-to-refresh (page 1), false for a load-more;
     * replyHandler reads it to choose between replacing and appending rows.
     */
    private var isXiala: Boolean? = false
    /**
     * Page last requested; onLoadMoreRequested raises it before the request is sent.
     */
    private var pageId: Int? = 1
    /**
     * Sent as a string to both the reply-list and post requests.
     */
    var zt: Int? = 0
    var news_id: String? = ""
    var reply_id: String? = ""
    var reply_username: String? = ""
    var beginComment: Boolean? = false
    /**
     * Addressee prefix built by showReplyEditext and put in front of the text that is posted.
     */
    var hintContent: String? = ""

    /**
     * arg1 selects the outcome: 1 is page data, 2 is no more data, -1 and -99 are errors, and 3
     * also rolls back the page and stops load-more. msg.obj holds the text for the tips view.
     */
    private val replyHandler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            var list: List<CommentListPackage>? = null
            var clp: CommentListPackage? = null
            // The bundle list wraps a nested list. Only its first package is read: its origial
            // refreshes the header and its list holds the reply rows.
            if (msg.data.getParcelableArrayList<Parcelable>("list") != null) {
                // 第一个元素是评论包列表
                list = msg.data.getParcelableArrayList<Parcelable>("list")!![0] as List<CommentListPackage>
                clp = list[0]
                //更新帖子内容
                initHeadView(clp.origial)
            }
            when (msg.arg1) {
                1 -> {
                    mTipsHelper?.hide()
                    if (list != null && !list.isEmpty()) {
                        //如果是拉刷新，清空列表，放入当前获取的内容
                        if (isXiala!!) {
                            mRvAdapter?.setNewData(clp?.list)
                            if (mRvAdapter != null) {
                                // A first page of fewer than 10 rows turns load-more off. For
                                // example, a refresh that returns 7 replies leaves nothing to page
                                // through.
                                if (mRvAdapter!!.data.size < 10) {
                                    mRvAdapter?.setEnableLoadMore(false)
                                }
                            }
                        } else {
                            mRvAdapter?.addData(clp?.list)
                        }
                    }
                }
                2 -> {//没有更多数据
                    // Cancels the raise made by onLoadMoreRequested. For example, an empty answer
                    // for page 3 puts pageId back to 2, so the next load-more asks for page 3
                    // again.
                    pageId = pageId!! - 1
                    //判断有没有，如果有，显示没有更多数据，如果没有，不显示
                    if (mRvAdapter != null) {
                        // The toast appears only once at least 10 rows are listed, so short
                        // threads end quietly.
                        if (mRvAdapter!!.data.size >= 10) {
                            CustomToast.showText(mContext, "没有更多了！")
                        }
                    }
                    mRvAdapter?.setEnableLoadMore(false)
                }
                -1, -99 -> {//error
                    // A refresh always asks for page 1 and resets pageId itself, so only a failed
                    // load-more rolls the counter back.
                    if (!isXiala!!) {
                        pageId = pageId!! - 1
                    }
                    if (!isXiala!!) {
                        if (commentList!!.size >= 0) {
                            // Puts the adapter's footer in its failed state so the user can tap to
                            // retry.
                            mRvAdapter?.loadMoreFail()
                        } else {
                            mRvAdapter?.setEnableLoadMore(false)
                        }
                    }
                }
                3 -> {
                    if (!isXiala!!) {
                        pageId = pageId!! - 1
                    }
                    mRvAdapter?.setEnableLoadMore(false)
                }
            }
            // Cleared here so the next request starts as a load-more unless getData sets it again.
            // finishRefresh then stops the header spinner and the load-more footer.
            isXiala = false
            finishRefresh()
            //错误提示
            if (mRvAdapter == null || mRvAdapter!!.data.size == 0)
                // With no rows, the tips view covers the list using the no_reply image. Otherwise
                // it is shown without that flag. A null msg.obj becomes "".
                mTipsHelper?.show(true, msg.arg1, msg.obj as String? ?: "", R.mipmap.no_reply)
            else {
                mTipsHelper?.show(false, msg.arg1, msg.obj as String? ?: "")
            }
        }
    }
    private val replyCallback = object : Callback() {
        override fun onResult(data: String?) {

            // Rejects blank input with comm_empty and one-character input with comm_short. For
            // example, " a " trims to "a" and is refused, while "ok" is posted.
            if (TextUtils.isEmpty(data!!.trim())) {
                CustomToast.showText(mContext, resources.getString(R.string.comm_empty))
                return
            }
            if (data!!.trim().length <= 1) {
                CustomToast.showText(mContext, resources.getString(R.string.comm_short))
                return
            }
            showCustomDialog(R.string.submit)
            // The posted body is the addressee prefix plus the trimmed text. A "回复 abc：" hint and
            // the text "hi" post "回复 abc：hi".
            CommentPostApi.postReply(mContext, news_id, reply_id, hintContent + data.trim(), zt.toString(), Messenger(addCommentHandler))
        }

        // Brings back the bottom bar that showReplyEditext hid when the dialog opened.
        override fun onDone() {
            showDetailBottom()
        }
    }
    private val mOnItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {

        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
            when (view.id) {
                R.id.comment_reply -> {
                    // Opens the reply dialog addressed to the author of the tapped row.
                    val comment = adapter.data[position] as Comment
                    showReplyEditext(comment.UserName)
                }
            }
            return false
        }
    }
    private val addCommentHandler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The progress dialog from replyCallback is closed first, whatever the result code.
            dismissCustomDialog()
            when (msg.arg1) {
                1 -> {
                    // On success the dialog is closed and paging restarts from page 1. autoRefresh
                    // goes through onRefresh, so the new reply shows up in a reloaded list.
                    dismissPinglunEditext()
                    pageId = 1
                    comment_smartLayout.autoRefresh()
                }
                20003, 20002 -> {//跳转绑定手机号
                    mContext.startActivity(Intent(mContext, BandlePhone::class.java))
                }
                10001 -> {
                    // Logs out locally and posts EnabledFlag(false) on RxBus before opening the
                    // login screen.
                    AppPrefs.logout(mContext)
                    RxBus.getInstance().post(EnabledFlag(false))
                    with(mContext) {
                        startActivity(Intent(mContext, LoginActivity::class.java))
                    }
                }

                20000 -> {
                    mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }
            // The server message is shown as a toast for every result code, success included.
            CustomToast.showText(mContext, msg.obj.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_detail)
        StatusBarUtil.setTransparentStatusBar(this, true, findViewById(R.id.content_ll))
        initCommonTitleBar("评论详情", this)
        // Injection runs before init reads the intent extras.
        ARouter.getInstance().inject(this)
        init()

    }

    private fun init() {

        zt = intent.getIntExtra("zt", 0)
        news_id = intent.getStringExtra("news_id")
        reply_id = intent.getStringExtra("reply_id")
        reply_username = intent.getStringExtra("reply_username")
        beginComment = intent.getBooleanExtra("beginComment", false)
        btn_pinglun.setOnClickListener(this)
        initRefreshAndRv()
        // autoRefresh calls onRefresh, which loads page 1 as a refresh.
        comment_smartLayout.autoRefresh()
        mTipsHelper = RecyclerTipsView(mContext, comment_smartLayout, object : cn.com.elrotor.mobile.tips.TipsView.TipsRetryListener {

            override fun onRetry() {

                // Retry from the tips view reloads page 1 as a refresh.
                getData(true, 1)
            }
        })
        // Opens the reply dialog at once when the caller asked for it and gave both the thread id
        // and the user name to address.
        if (beginComment!! && !TextUtils.isEmpty(reply_id) && !TextUtils.isEmpty(reply_username)) {
            showReplyEditext(reply_username!!)
        }
    }

    private fun initRefreshAndRv() {
        comment_smartLayout.setEnableLoadMore(false)
        comment_smartLayout.setRefreshHeader(ClassicsHeader(this))

        comment_smartLayout.setOnRefreshListener(this)
        // The adapter shares commentList as its initial data.
        mRvAdapter = CommentAdapter(mContext, Glide.with(mContext), R.layout.item_comment, commentList, false)

        mRvAdapter?.onItemChildClickListener = mOnItemChildClickListener
        mRvAdapter?.openLoadAnimation(1)
        mRvAdapter?.setOnLoadMoreListener(this, comment_recyclerview)

        comment_recyclerview.setHasFixedSize(true)
        comment_recyclerview.layoutManager = LinearLayoutManager(mContext)
        comment_recyclerview.adapter = mRvAdapter
    }

    /**
     * Called for every received page, so the header always shows the latest copy of the original
     * comment. A null comment leaves the header as it is.
     */
    private fun initHeadView(comment: Comment?) {
        if (comment == null) {
            return
        }
        reply_head_view.visibility = View.VISIBLE

        (findViewById<View>(R.id.lv_Item_UserName) as TextView).text = comment.UserName

        (findViewById<View>(R.id.lv_Item_Content) as TextView).text = comment.Content

        (findViewById<View>(R.id.lv_Item_AddTime) as TextView).text = TimeFormatter.formatTime(comment.AddTime)
        // The header's reply button addresses the author of the original comment.
        comment_reply.setOnClickListener {
            showReplyEditext(comment.UserName)
        }
        ImageLoadUtils.loadImage(Glide.with(mContext), comment.avatar, findViewById<View>(R.id.lv_Item_Img) as ImageView, R.mipmap.icon_personal, R.mipmap.icon_personal,
                ImageLoadListener(mContext))

        //点赞
        if (AppPrefs.isCommentLiked(mContext, comment.realID)) {
            (findViewById<View>(R.id.comment_like_vf) as ViewFlipper).displayedChild = 1
            // When this device has liked the comment but the server count is still 0, the view
            // shows 1 so the user's own like is visible.
            if (comment.upvote == 0) {
                (findViewById<View>(R.id.lv_Item_likes_count) as TextView).text = ImageLoadUtils.formatCount(comment.upvote + 1)
            } else
                (findViewById<View>(R.id.lv_Item_likes_count) as TextView).text = ImageLoadUtils.formatCount(comment.upvote)
        } else {
            (findViewById<View>(R.id.comment_like_vf) as ViewFlipper).displayedChild = 0
            (findViewById<View>(R.id.lv_Item_likes_count) as TextView).text = ImageLoadUtils.formatCount(comment.upvote)
        }

        (findViewById<View>(R.id.comment_like_layout) as View).setOnClickListener {
            //点赞操作
            if (!AppPrefs.isCommentLiked(mContext, comment.realID)) {
                (mContext as BaseSlideBackActivity).showCustomDialog("提交中...", false)
                // Sent only when the comment is not yet liked locally.
                // CommentAdapter.UpvoteHandler gets the comment and the like layout so it can
                // update them.
                CommentUpvoteApi.upvote(this@CommentDetailActivity.mContext, comment.NewsID, comment.realID, Messenger(CommentAdapter.UpvoteHandler(this@CommentDetailActivity.mContext, comment, comment_like_layout)))
                MobclickAgent.onEvent(this@CommentDetailActivity.mContext, "commentpage_like")
            }
        }

    }

    /**
     * Saves isXiala before sending so replyHandler can tell a refresh from a load-more. The
     * argument pageId hides the field of the same name.
     */
    private fun getData(isXiala: Boolean, pageId: Int) {
        this.isXiala = isXiala
        PermissionUtil.request(mContext, Manifest.permission.READ_PHONE_STATE,
                object : PermissionUtil.PermissionCallback {
                    override fun checkSuccess() {
                        CommentReplyListApi.getReplyList(mContext,
                                reply_id, pageId, zt.toString(), Messenger(replyHandler))
                    }

                    override fun checkFail() {
                        // arg1 is -1, so a denied permission goes down the error branch. For a
                        // load-more, that branch also rolls back pageId.
                        replyHandler.sendMessage(replyHandler.obtainMessage(0, -1, 0))
                        finishRefresh()
                    }
                }
        )
    }

    private fun showReplyEditext(userName: String) {
        PermissionUtil.request(mContext, Manifest.permission.READ_PHONE_STATE,
                object : PermissionUtil.PermissionCallback {
                    override fun checkSuccess() {
                        // An empty name gives no prefix, which is what the bottom comment button
                        // uses. A name "abc" gives "回复 abc：".
                        hintContent = if (TextUtils.isEmpty(userName)) "" else "回复 $userName："
                        commentDialog = CommentDialog.newInstance(replyCallback, hintContent)
                        commentDialog?.show(fragmentManager, "commentDialog")
                        if (detail_bottom != null) {
                            if (detail_bottom!!.isShown) {
                                val animation = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out)
                                detail_bottom!!.startAnimation(animation)
                                // The bar is set to INVISIBLE, so isShown becomes false and
                                // showDetailBottom can slide it back in.
                                detail_bottom!!.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
        )
    }

    private fun dismissPinglunEditext() {
        // The dialog is dismissed and released but the reference is kept. onDestroy releases it
        // once more.
        if (commentDialog != null) {
            commentDialog?.dismiss()
            commentDialog?.release()
        }
    }

    private fun showDetailBottom() {
        if (detail_bottom != null) {
            if (!detail_bottom!!.isShown) {
                val animation = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in)
                detail_bottom!!.startAnimation(animation)
                detail_bottom!!.visibility = View.VISIBLE
            }
        }
    }

    private fun finishRefresh() {
        if (comment_smartLayout.isRefreshing) {
            comment_smartLayout.finishRefresh()
        }
        // mRvAdapter must already exist; initRefreshAndRv creates it before any request can
        // finish.
        if (mRvAdapter!!.isLoading) {
            mRvAdapter?.loadMoreComplete()
        }
    }

    override fun onLoadMoreRequested() {
        // The page is raised before the request. replyHandler lowers it again on no-data, error or
        // code 3.
        pageId = pageId!! + 1
        getData(false, pageId!!)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // A refresh starts paging over from page 1.
        pageId = 1
        getData(true, 1)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.common_left -> {
                MobclickAgent.onEvent(mContext, "commentpage_back")
                finish()
            }
            // The bottom comment button opens the dialog with no addressee prefix.
            R.id.btn_pinglun -> showReplyEditext("")
        }
    }

    override fun onResume() {
        super.onResume()
        // The page start and resume here pair with the page end and pause in onPause.
        MobclickAgent.onPageStart("评论详情")
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("评论详情")
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        if (commentDialog != null) {
            // Releases the dialog before the activity is torn down.
            commentDialog?.release()
        }
        super.onDestroy()
    }
}
