/*
 * Builds a white overlay holding a spinner, an image and a text, and places it over a target view
 * by wrapping both in a FrameLayout at the target's old position. The show methods map the result
 * code and the isEmpty flag to one of four outcomes: hidden, empty prompt, error prompt with
 * retry, or a toast. Every visible state goes through showLayer, which also sets the single
 * clickAction that the overlay's one click listener forwards to. Most public methods after hide
 * only delegate to show, showError, showLoading or hide.
 */
package cn.com.elrotor.mobile.tips;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 覆盖在目标View上的提示层
 * 结果码来自HttpService：0、1成功，2没有更多，3没有数据，其他为出错
 */
public class TipsView implements TipsHelper {

    public interface TipsRetryListener {
        void onRetry();
    }

    protected Context context;
    protected LinearLayout tipsLayout;
    protected ProgressBar progressBar;
    protected ImageView imageView;
    protected TextView textView;
    protected TipsRetryListener retryListener;
    /**
     * Replaced on every showLayer call. The overlay's listener reads it at tap time, so a subclass
     * can swap it after showing.
     */
    protected View.OnClickListener clickAction;
    /**
     * Used by the three-argument show. A value of 0 means no image, because showLayer hides the
     * ImageView for 0.
     */
    private int emptyImage = 0;

    public TipsView(Context context, View target, TipsRetryListener retryListener) {
        this.context = context;
        this.retryListener = retryListener;
        tipsLayout = new LinearLayout(context);
        tipsLayout.setOrientation(LinearLayout.VERTICAL);
        tipsLayout.setGravity(Gravity.CENTER);
        // Clickable, so taps on the overlay are consumed here and do not reach the target view
        // beneath it.
        tipsLayout.setClickable(true);
        tipsLayout.setBackgroundColor(0xffffffff);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setTextColor(0xff666666);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 20, 0, 0);
        tipsLayout.addView(progressBar);
        tipsLayout.addView(imageView);
        tipsLayout.addView(textView);
        tipsLayout.setVisibility(View.GONE);
        tipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickAction != null) {
                    clickAction.onClick(v);
                }
            }
        });
        // When attach returns early, the overlay never enters the view tree, and showing it has no
        // visible effect.
        attach(target);
    }

    /**
     * 用一个FrameLayout替换目标View在父布局中的位置，目标View和提示层叠放在其中
     */
    private void attach(View target) {
        // Without a target or a ViewGroup parent there is nowhere to put the wrapper, so nothing
        // is inserted.
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        // The target's own layout params move to the wrapper, so the wrapper takes over the
        // target's size and position rules. The target then fills the wrapper.
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // The target must leave its parent before it can be added to the FrameLayout; adding a
        // view that still has a parent throws.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added second, so it is drawn above the target.
        container.addView(tipsLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inserting at the saved index keeps the sibling order. For example, a target that was
        // child 1 of 3 leaves its wrapper at index 1.
        parent.addView(container, index, params);
    }

    /**
     * Each call fully defines the overlay: spinner, image, text and click action are all reset, so
     * an action from an earlier state never lingers.
     */
    private void showLayer(boolean loading, int image, String text, View.OnClickListener action) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        imageView.setVisibility(image != 0 ? View.VISIBLE : View.GONE);
        if (image != 0) {
            imageView.setImageResource(image);
        }
        // A null text hides the TextView; showLoading passes null so that only the spinner shows.
        textView.setVisibility(text != null ? View.VISIBLE : View.GONE);
        textView.setText(text);
        clickAction = action;
        tipsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The loading overlay is shown before onRetry is called, so progress is visible while the
     * reload runs. Without a listener the tap does nothing.
     */
    private final View.OnClickListener retry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (retryListener != null) {
                showLoading(true);
                retryListener.onRetry();
            }
        }
    };

    @Override
    public void show(boolean isEmpty, int code, String msg, int emptyImg) {
        // For example, code 3 with isEmpty true shows the empty prompt with emptyImg. Code 3 with
        // isEmpty false only hides, since the page already has content. Code 500 goes to showError
        // with msg.
        if (code == 0 || code == 1) {
            hide();
        } else if (code == 2 || code == 3) {
            if (isEmpty) {
                // The action is requested anew on every show, so a subclass can supply its own.
                showLayer(false, emptyImg, "暂无内容", onEmptyClick());
            } else {
                hide();
            }
        } else {
            showError(isEmpty, msg);
        }
    }

    /**
     * 空数据提示的点击动作，默认为重试
     */
    protected View.OnClickListener onEmptyClick() {
        return retry;
    }

    @Override
    public void show(boolean isEmpty, int code, String msg) {
        show(isEmpty, code, msg, emptyImage);
    }

    @Override
    public void showError(boolean isEmpty, String msg) {
        // A null message and an empty message both fall back to the generic failure text.
        if (msg == null || msg.length() == 0) {
            msg = "加载失败";
        }
        if (isEmpty) {
            showLayer(false, 0, msg + "\n点击重试", retry);
        } else {
            // Content is already on screen, so any leftover overlay is removed and the error
            // appears only as a short toast.
            hide();
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading(boolean isEmpty) {
        // With isEmpty false the call does nothing: the current content and any overlay stay as
        // they are.
        if (isEmpty) {
            showLayer(true, 0, null, null);
        }
    }

    @Override
    public void showResult(boolean isEmpty, int code, String msg) {
        show(isEmpty, code, msg);
    }

    @Override
    public void hide() {
        tipsLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideTips() {
        hide();
    }

    public void showTips(boolean isEmpty, int code, String msg) {
        show(isEmpty, code, msg);
    }

    public void showTips(boolean isEmpty, String msg) {
        showError(isEmpty, msg);
    }

    public void setState(boolean isEmpty, int code, String msg) {
        show(isEmpty, code, msg);
    }

    public void setState(boolean isEmpty, int code, String msg, int emptyImg) {
        show(isEmpty, code, msg, emptyImg);
    }

    public void showState(boolean isEmpty, int code, String msg) {
        show(isEmpty, code, msg);
    }

    public void updateTips(boolean isEmpty, int code, String msg) {
        show(isEmpty, code, msg);
    }

    public void updateResultTips(boolean isEmpty, int code, String msg) {
        show(isEmpty, code, msg);
    }

    public void showResultTips(boolean isEmpty, int code, String msg, int emptyImg) {
        show(isEmpty, code, msg, emptyImg);
    }

    public void showTipsByCode(boolean isEmpty, int code, String msg) {
        show(isEmpty, code, msg);
    }

    public void showMessage(boolean isEmpty, int code, String msg) {
        show(isEmpty, code, msg);
    }

    public void showMessage(boolean isEmpty, String msg) {
        showError(isEmpty, msg);
    }

    public void showLoading() {
        showLoading(true);
    }

    public void setLoading(boolean isEmpty) {
        showLoading(isEmpty);
    }

    public void setRefreshing(boolean isEmpty) {
        showLoading(isEmpty);
    }

    public void hideLoading() {
        hide();
    }

    public void stopLoading() {
        hide();
    }

    public void showEmpty() {
        // Code 3 goes through the no-data branch, so this shows the empty prompt with the stored
        // emptyImage.
        show(true, 3, null);
    }

    public void showEmpty(boolean isEmpty) {
        show(isEmpty, 3, null);
    }

    public void showEmpty(int emptyImg) {
        show(true, 3, null, emptyImg);
    }

    public void showEmptyImage(int emptyImg) {
        showEmpty(emptyImg);
    }

    public void showEmptyTips() {
        showEmpty();
    }

    public void setEmptyImage(int emptyImg) {
        emptyImage = emptyImg;
    }

    public void hideError() {
        hide();
    }

    public void hideErrorTips() {
        hide();
    }

    public void hideAllTips() {
        hide();
    }

    public void dismiss() {
        hide();
    }

    public void showLoginTips() {
        // A null action makes the prompt do nothing on tap; RecyclerTipsView replaces the action
        // after this call.
        showLayer(false, 0, "请先登录", null);
    }

    /**
     * 提示层与顶部的距离（如标题栏的高度）
     */
    public void setTopOffset(int px) {
        // Only the top padding changes. Because the overlay centres its children in the padded
        // area, they move down by half the offset.
        tipsLayout.setPadding(0, px, 0, 0);
    }
}
