package cn.com.elrotor.mobile.xhnmessage.my;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseListCallbackInterface;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.a.SizedFlag;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.TimeFormatter;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.my.bean.MyMessage;
import cn.com.elrotor.mobile.xhnmessage.my.bean.MyMessageDetailPackage;

import java.util.List;

/**
 * Message list adapter. Tapping a row expands it in place to show the content, and fetches that
 * content from the server first when it is empty.
 */
public class MessageAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MyMessage, com.chad.library.adapter.base.BaseViewHolder> {

    MyMessagePresenter presenter;

    int titleHeight = 0;  //计算标题一行实际应该占用的高度
    int singleLineHeight = 0; //收起状态下条目的高度
    /**
     * 构造方法
     *
     * @param layoutResId 布局资源文件id
     * @param data        列表数据
     */
    public MessageAdapter(MyMessagePresenter presenter, int layoutResId, List<MyMessage> data) {
        super(layoutResId, data);
        this.presenter = presenter;
    }


    @Override
    protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, final MyMessage item) {
        helper.setText(R.id.item_message_text_title, item.Title);
        helper.setText(R.id.item_message_text_content, item.Content);
        helper.setText(R.id.item_message_text_time, TimeFormatter.formatTime(item.Addtime));
        updateTitleColor(helper, item.IsRead);
        // Measured once, on the first bind, and then cached; 0 means not yet measured. A short
        // sample string at the title's size and width gives the height of one title line.
        if(titleHeight==0){
            titleHeight = measureTextHeight("我的消息",
                    mContext.getResources().getDimensionPixelOffset(R.dimen.title_list_size),
                    CommonHelper.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.x20));
        }
        if(singleLineHeight==0){
            // Height of the title-and-content block with a one-line title and no content.
            // collapseContent animates back to this height.
            singleLineHeight = measureItemHeight(1, "");
        }
        // A recycled row may still show another message expanded; bind every row collapsed.
        ((TextView)helper.getView(R.id.item_message_text_title)).setLines(1);
        helper.setGone(R.id.item_message_text_content, false);
        helper.setText(R.id.item_message_text_zhankai, "展开");
        helper.setImageResource(R.id.item_message_iv_switch, R.mipmap.icon_message_detail_open);
        View titleAndContent = helper.getView(R.id.item_message_title_and_content);
        ViewGroup.LayoutParams titleAndContentParams = titleAndContent.getLayoutParams();
        titleAndContentParams.height = singleLineHeight;
        titleAndContent.setLayoutParams(titleAndContentParams);
        // Lines the full title needs: its measured height divided by one line's height, rounded
        // up. For example, 130 px over a 48 px line gives ceil(2.71) = 3.
        final int lineCount = (int)Math.ceil(
                (double)measureTextHeight(item.Title,
                    mContext.getResources().getDimensionPixelOffset(R.dimen.title_list_size),
                    CommonHelper.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.x20))
                / (double)titleHeight);
        helper.getView(R.id.main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE content marks a collapsed row. Any other visibility makes the tap collapse
                // it.
                if (helper.getView(R.id.item_message_text_content).getVisibility() == View.GONE) {
                    if(TextUtils.isEmpty(item.Content)){
                        //从服务器获取详细内容
                        helper.getView(R.id.main).setClickable(false);
                        // The row was made unclickable just above, so repeated taps cannot start a
                        // second request. onFinish restores the click and the flipper.
                        final ViewFlipper viewFlipper = (ViewFlipper) helper.getView(R.id.item_message_switch_vf);
                        // Child 1 is shown while loading; onFinish switches back to child 0.
                        viewFlipper.setDisplayedChild(1);

                        AnimationDrawable loadingAnim = (AnimationDrawable) ((ImageView) helper.getView(R.id.loading_view)).getDrawable();
                        loadingAnim.start();
                        presenter.loadMessageDetail(item.ID, new BaseListCallbackInterface<MyMessageDetailPackage>() {
                            public void handleDetailSuccess(MyMessageDetailPackage mmdp) {
                                //更新界面内容
                                if (!TextUtils.isEmpty(mmdp.detail.Content)) {
                                    item.Content = mmdp.detail.Content;
                                    //设置内容，展开项目列表
                                    expandContent(helper, lineCount, mmdp.detail.Content);
                                }

                                //更新未读消息数
                                if(item.IsRead == 0 && mmdp.detail.IsRead == 1){
                                    // Reached only when this fetch turned an unread message into a
                                    // read one. The stored count is decremented but never below
                                    // zero, then broadcast.
                                    int unread = AppPrefs.getUnreadCount(mContext);
                                    if(unread > 0){
                                        unread--;
                                    }
                                    //保存并通知未读消息数
                                    AppPrefs.setUnreadCount(mContext, unread);
                                    RxBus.getInstance().post(new SizedFlag(unread));
                                }
                                //更新消息阅读状态
                                item.IsRead = mmdp.detail.IsRead;
                                //更新标题颜色
                                updateTitleColor(helper, item.IsRead);
                            }

                            @Override
                            public void onSuccess(MyMessageDetailPackage data) {
                                handleDetailSuccess(data);
                            }

                            // On failure the model fills detail from the stored copy of the
                            // message when one exists, so cached content is still expanded before
                            // the error toast.
                            public void handleDetailFailure(MyMessageDetailPackage mmdp) {
                                //更新界面内容
                                if (!TextUtils.isEmpty(mmdp.detail.Content)) {
                                    item.Content = mmdp.detail.Content;
                                    //设置内容，展开项目列表
                                    expandContent(helper, lineCount, mmdp.detail.Content);
                                }

                                CustomToast.showText(helper.getView(R.id.main).getContext(), mmdp.message);
                            }

                            @Override
                            public void onFailure(MyMessageDetailPackage data) {
                                handleDetailFailure(data);
                            }

                            // List-only callbacks; a detail load has nothing to do here.
                            public void onNoMore(){
                                //此处不处理
                            }

                            public void onNoData(){
                                //此处不处理
                            }

                            // Undoes the loading state set before the request: flipper back to
                            // child 0, animation stopped, row clickable again.
                            public void onFinish() {
                                viewFlipper.setDisplayedChild(0);
                                ((AnimationDrawable) ((ImageView) helper.getView(R.id.loading_view)).getDrawable()).stop();
                                helper.getView(R.id.main).setClickable(true);
                            }
                        });

                    }else{
                        //展开
                        expandContent(helper, lineCount, item.Content);
                    }
                } else {
                    //收起
                    collapseContent(helper);
                }
            }
        });
    }

    /**
     * Title lines and content are set before measuring, so the target height includes them. The
     * toggle label and icon change only when the animation ends.
     */
    private void expandContent(final com.chad.library.adapter.base.BaseViewHolder helper, int lineCount, String detailContent) {
        ((TextView)helper.getView(R.id.item_message_text_title)).setLines(lineCount);
        //设置内容，展开项目列表
        helper.setText(R.id.item_message_text_content, detailContent);
        //显示详细内容
        helper.setGone(R.id.item_message_text_content, true);

        int startHeight = helper.getView(R.id.item_message_title_and_content).getHeight();
        // Measured on a freshly inflated copy of the row, so the current height of the visible row
        // does not affect the target.
        int endHeight = measureItemHeight(lineCount, detailContent);
        ValueAnimator va = createHeightAnimator(helper.getView(R.id.item_message_title_and_content), startHeight, endHeight);
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                helper.setText(R.id.item_message_text_zhankai, "收起");
                helper.setImageResource(R.id.item_message_iv_switch, R.mipmap.icon_message_detail_close);
            }

        });
        va.start();
    }

    /**
     * The content is hidden and the title reset to one line only after shrinking ends, so the text
     * does not jump while the block is still tall.
     */
    private void collapseContent(final com.chad.library.adapter.base.BaseViewHolder helper) {

        int startHeight = helper.getView(R.id.item_message_title_and_content).getHeight();

        final ValueAnimator va = createHeightAnimator(helper.getView(R.id.item_message_title_and_content), startHeight, singleLineHeight);
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //隐藏内容
                ((TextView)helper.getView(R.id.item_message_text_title)).setLines(1);
                helper.setGone(R.id.item_message_text_content, false);
                helper.setText(R.id.item_message_text_zhankai, "展开");
                helper.setImageResource(R.id.item_message_iv_switch, R.mipmap.icon_message_detail_open);
            }
        });
        va.start();
    }

    private void updateTitleColor(com.chad.library.adapter.base.BaseViewHolder helper, int isRead){
        TextView titleTextView = (TextView) helper.getView(R.id.item_message_text_title);
        // Only 1 counts as read; any other value gets the unread colour.
        if (isRead == 1) {
            //已读
            titleTextView.setTextColor(mContext.getResources().getColor(R.color.my_message_item_gray_color));
        } else {
            //未读
            titleTextView.setTextColor(mContext.getResources().getColor(R.color.list_item_title_color));
        }
    }

    /**
     * 计算文字的高度，用于计算出一行标题应该显示的高度
     */
    private int measureTextHeight(String text, int textSize, int maxWidth) {
        // A detached TextView measured at an exact width with an unbounded height gives the
        // wrapped text height without touching any visible row.
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        return textView.getMeasuredHeight();
    }

    /**
     * 计算条目标题和内容区域的高度
     */
    private int  measureItemHeight(int lineCount, String text){
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_message_content, null);
        View baseLayout = itemView.findViewById(R.id.item_message_title_and_content);
        TextView titleTextView = (TextView)baseLayout.findViewById(R.id.item_message_text_title);
        TextView contentTextView = (TextView)baseLayout.findViewById(R.id.item_message_text_content);

        titleTextView.setLines(lineCount);
        // Empty text leaves the content at its layout default, which gives the collapsed height
        // used for singleLineHeight.
        if(!TextUtils.isEmpty(text)){
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setText(text);
        }
        int width = CommonHelper.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.x20);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        baseLayout.measure(widthMeasureSpec, heightMeasureSpec);
        return baseLayout.getMeasuredHeight();
    }

    @SuppressLint("NewApi")
    private ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
