/*
 * Binds each Comment to a row showing author, formatted time, emoji-parsed content, avatar, news
 * title and like count, and wires two click targets. Tapping the like area on an unliked row shows
 * a progress dialog and sends an upvote request whose reply goes to a LikeHandler. On success,
 * LikeHandler raises the comment's upvote, records the like in AppPrefs and flips the row to its
 * liked state. Tapping the title area opens the news through the NewsItem built by
 * Comment.getRouter.
 */
package cn.com.elrotor.mobile.xhnnews.comment.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.b.NewsItem;
import cn.com.elrotor.mobile.commonutil.b.NewsRouter;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadListener;
import cn.com.elrotor.mobile.commonutil.util.ImageLoadUtils;
import cn.com.elrotor.mobile.commonutil.util.TimeFormatter;
import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiParser;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.comment.bean.Comment;
import cn.com.elrotor.mobile.xhnnews.comment.request.CommentUpvoteApi;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * mContext is assigned the constructor's context and is cast to MyCommentActivity on like clicks
 * and in LikeHandler, so this adapter must be built with that activity.
 */
public class MyCommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    /**
     * Glide manager used for every avatar load in the rows.
     */
    private RequestManager requestManager;


    public MyCommentAdapter(Context context, RequestManager requestManager, int layoutResId, List<Comment> list) {
        super(layoutResId, list);
        this.requestManager = requestManager;
        // mContext is the field inherited from BaseQuickAdapter, set to the given context.
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Comment item) {
        helper.setText(R.id.lv_Item_UserName,item.UserName);
        helper.setText(R.id.lv_Item_AddTime,TimeFormatter.formatTime(item.AddTime));

        // Turns emoji codes in the content into a SpannableString before display.
        SpannableString emoji = EmojiParser.INSTANCE.parse(mContext,item.Content);
        helper.setText(R.id.lv_Item_Content, emoji);

        // icon_personal is passed for both drawable arguments of the avatar load.
        ImageLoadUtils.loadImage(requestManager,item.avatar,(ImageView)helper.getView(R.id.lv_Item_Img),R.mipmap.icon_personal,R.mipmap.icon_personal, new ImageLoadListener(mContext));

        helper.setText(R.id.item_comment_title,item.Title);
        // The liked state comes from AppPrefs, keyed by realID. ViewFlipper child 1 is the liked
        // view and child 0 the unliked view.
        if (AppPrefs.isCommentLiked(mContext,item.realID)){
            ((ViewFlipper) helper.getView(R.id.comment_like_vf)).setDisplayedChild(1);
            // A locally liked comment with a server count of 0 shows 1. Other counts are shown as
            // given, so 0 displays "1" and 5 displays "5".
            if (item.upvote==0){
                helper.setText(R.id.lv_Item_likes_count, ImageLoadUtils.formatCount(item.upvote+1));
            }else {
                helper.setText(R.id.lv_Item_likes_count, ImageLoadUtils.formatCount(item.upvote));
            }
        }else {
            ((ViewFlipper) helper.getView(R.id.comment_like_vf)).setDisplayedChild(0);
            helper.setText(R.id.lv_Item_likes_count, ImageLoadUtils.formatCount(item.upvote));
        }

        helper.getView(R.id.comment_like_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is the like layout, and the flipper is looked up inside it.
                ViewFlipper viewFlipper = (ViewFlipper) v.findViewById(R.id.comment_like_vf);
                // Only an unliked row sends a request. The flipper switches to child 1 only after
                // success, so a failed request leaves the row tappable.
                if (viewFlipper.getDisplayedChild()==0){
                    ((MyCommentActivity)mContext).showCustomDialog("提交中...",false);
                    // The handler captures this row's item, flipper and holder so the reply
                    // updates the same row.
                    CommentUpvoteApi.upvote(mContext,item.NewsID,item.realID,new Messenger(new LikeHandler(MyCommentAdapter.this,item,viewFlipper,helper)));
                }
            }
        });

        helper.getView(R.id.item_comment_title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsItem router = item.getRouter();
                NewsRouter.jump(mContext,router);
            }
        });
    }

    /**
     * Does nothing for empty text or a null view. Otherwise it writes the count and flips to the
     * liked child.
     */
    public static void updateLikeCount(String likeNum,BaseViewHolder helper,View v){
        if (TextUtils.isEmpty(likeNum) || v==null) return;
        helper.setText(R.id.lv_Item_likes_count,likeNum);
        ((ViewFlipper)v).setDisplayedChild(1);
    }

    /**
     * Static nested class that holds its references explicitly. It is created inside a click
     * callback on the main thread, so messages are handled there.
     */
    private static class LikeHandler extends Handler {

        private View flipper;
        private MyCommentAdapter adapter;
        private Comment comment;
        private BaseViewHolder helper;

        public LikeHandler(MyCommentAdapter adapter,Comment comment,View v,BaseViewHolder helper) {
            super();
            this.adapter = adapter;
            this.comment = comment;
            this.flipper = v;
            this.helper = helper;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ((MyCommentActivity)adapter.mContext).dismissCustomDialog();
            switch (msg.arg1){
                // On success, for example, upvote 4 becomes 5, realID is saved as liked and "5" is
                // shown. Other codes change nothing, so the like can be tried again.
                case 1:
                    int count = comment.upvote+1;
                    comment.upvote=count;
                    AppPrefs.saveCommentLiked(adapter.mContext, comment.realID);
                    updateLikeCount(count+"",helper,flipper);
                    break;
                default:
                    break;
            }
        }
    }
}
