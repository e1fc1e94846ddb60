/*
 * Binds comment rows in a BaseQuickAdapter list. Each row gets the user name, a formatted time,
 * emoji-parsed content and an avatar loaded through the supplied Glide RequestManager with a
 * default icon. Taps on the reply button go through the adapter's child-click mechanism, while the
 * ReplyListener set by setListener is called from the reply views that bindReply wires up. The
 * static setLikeCount and the UpvoteHandler update a row's like count when an upvote request
 * answers; the handler also closes the activity's dialog and records the upvote in preferences.
 */
package cn.com.elrotor.mobile.xhnnews.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseSlideBackActivity;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadListener;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.TimeFormatter;
import cn.com.elrotor.mobile.commonutil.widget.CollapsibleTextView;
import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiParser;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.comment.bean.Comment;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 评论的适配器
 */
public class CommentAdapter extends BaseQuickAdapter<Comment, com.chad.library.adapter.base.BaseViewHolder> {
    private RequestManager glide;
    private Context context;
    private ReplyListener listener;

    /**
     * Stays true unless the five-argument constructor passes another value.
     */
    private boolean expanded = true;

    public CommentAdapter(Context context, RequestManager glide, int layoutResId, List<Comment> data) {
        super(layoutResId, data);
        this.glide = glide;
        this.context = context;
    }

    public CommentAdapter(Context context, RequestManager glide, int layoutResId, List<Comment> data, Boolean expanded) {
        super(layoutResId, data);
        this.glide = glide;
        this.context = context;
        this.expanded = expanded;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Comment item) {
        helper.setText(R.id.lv_Item_UserName, item.UserName);
        helper.setText(R.id.lv_Item_AddTime, TimeFormatter.format(item.AddTime));
        // Content goes through EmojiParser so emoji codes show as spans, and the resulting
        // SpannableString is set on the view as is.
        SpannableString newsStr = EmojiParser.INSTANCE.parse(context, item.Content);
        helper.setText(R.id.lv_Item_Content, newsStr);
        // The same drawable serves as placeholder and error image, so an empty or failing avatar
        // still shows the default icon.
        ImageLoadUtils.loadImage(glide, item.avatar, (ImageView) helper.getView(R.id.lv_Item_Img), R.mipmap.icon_personal, R.mipmap.icon_personal, new ImageLoadListener(context));
        // The reply button goes to the screen's OnItemChildClickListener (R.id.comment_reply).
        helper.addOnClickListener(R.id.comment_reply);
    }

    public void setListener(ReplyListener replyListener) {
        this.listener = replyListener;
    }

    /**
     * Wires one reply view: tapping its container calls listener.onReply with the comment and
     * replyId. setListener must have been called before any tap, or the call fails on a null
     * listener.
     */
    private void bindReply(final Comment item, View view, final String replyId) {
        TextView reply_user_name = (TextView) view.findViewById(R.id.reply_user_name);
        CollapsibleTextView reply_content = (CollapsibleTextView) view.findViewById(R.id.reply_content);
        FrameLayout reply_child_ll = (FrameLayout) view.findViewById(R.id.reply_child_ll);
        reply_child_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onReply(item, replyId);
            }
        });
        // The content is padded so that its first line starts after the "name:" label shown beside
        // it.
        String indentedContent = indentText(item.UserName, item.Content);
        reply_content.setFullString(indentedContent);
        reply_user_name.setText(item.UserName + ":");
    }

    /**
     * Builds the padding in three steps. It adds one ideographic space for each character counted
     * by countChineseChars in prefix. It then adds a two-space pair while i stays below
     * (prefix.length() - count) * 1.1, and finally one more pair. Example: a 5-character prefix
     * with 2 counted gives 2 ideographic spaces, then 3 * 1.1 = 3.3, so i runs from 0 to 3 for 4
     * pairs, plus the final pair.
     */
    private String indentText(String prefix, String text) {
        StringBuilder textBuilder = new StringBuilder(text);
        int count = CommonHelper.countChineseChars(prefix);
        for (int i = 0; i < count; i++) {
            textBuilder.insert(0, "\u3000");
        }
        for (int i = 0; i < (prefix.length() - count) * 1.1; i++) {
            textBuilder.insert(0, "  ");
        }
        textBuilder.insert(0, "  ");
        return textBuilder.toString();
    }

    /**
     * 设置点赞数
     */
    public static void setLikeCount(String likesCount, View view) {
        // An empty count or a missing row view leaves the row untouched; otherwise the count text
        // is set and the flipper shows its child at index 1.
        if (TextUtils.isEmpty(likesCount) || view == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.lv_Item_likes_count)).setText(likesCount);
        ((ViewFlipper) view.findViewById(R.id.comment_like_vf)).setDisplayedChild(1);
    }

    /**
     * Handles the answer to an upvote request for one comment and its row view. context must be a
     * BaseSlideBackActivity, because every message dismisses the dialog through that cast.
     */
    public static class UpvoteHandler extends Handler {
        private Context context;
        private Comment comment;
        private View view;

        public UpvoteHandler(Context context, Comment comment, View view) {
            this.comment = comment;
            this.view = view;
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ((BaseSlideBackActivity) context).dismissCustomDialog();
            // arg1 of 1 marks success: the local count is incremented, the comment's realID is
            // stored as upvoted and the row shows the new count, e.g. 4 becomes "5". Any other
            // arg1 only closes the dialog.
            if (msg.arg1 == 1) {
                comment.upvote++;
                AppPrefs.markUpvoted(context, comment.realID);
                setLikeCount("" + comment.upvote, view);
            }
        }
    }

    /**
     * Receives the comment whose reply view was tapped and the replyId bound with it.
     */
    public interface ReplyListener {
        void onReply(final Comment comment, String replyId);
    }

}
