/*
 * Builds two view animations through fluent builders: a circular reveal or hide of one view, and a
 * full-width colour overlay that grows out of a target view's horizontal band. The static
 * factories create the builders, which copy the shared duration (and, for the overlay, the colour)
 * from statics that configure() may set. Each builder's start(callback) runs its animation and
 * calls the callback when it ends, or at once below Lollipop or when setting up the animation
 * throws.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 动画
 */
public class AnimationHelper {

    /**
     * Duration in milliseconds that the builders use while configure() has not set one.
     */
    public static final long defaultDuration = 618;
    public static final int defaultValue = 0;

    /**
     * Null until configure() runs; the getters below fall back to the defaults while they are
     * null.
     */
    private static Long customDuration, customDelay; //可外部自定义初始化
    private static Integer customColor;
    private static boolean enabled;

    private static long getCustomDuration() {
        return customDuration != null ? customDuration : defaultDuration;
    }

    private static long getCustomDelay() {
        return customDelay != null ? customDelay : defaultDuration;
    }

    /**
     * Returns a resource id, not an ARGB value: ScaleRevealBuilder passes it to
     * ImageView.setImageResource, so it must name a colour or drawable resource.
     */
    private static int getDefaultColor() {
        return customColor != null ? customColor: android.R.color.white;
    }

    //region 外部调用流程及方法--------------------------------------------------------------------------------------------------
    //圆形Reveal显示
    public static CircularRevealBuilder revealShow(View revealView) {
        // A show reveal grows from radius 0 up to a radius computed in start() unless one is set.
        return new CircularRevealBuilder(revealView, true);
    }

    //圆形Reveal关闭
    public static CircularRevealBuilder revealHide(View revealView) {
        // A hide reveal shrinks from a computed radius down to 0 and leaves the view INVISIBLE.
        return new CircularRevealBuilder(revealView, false);
    }

    //页面切换动画
    public static ScaleRevealBuilder fadeScaleTransition(Activity activity, View targetView) {
        return new ScaleRevealBuilder(activity, targetView);
    }

    //设置（动画）
    public static void configure(long durationMill, long delayMill, int colorRes) {
        // This only affects builders created afterwards. ScaleRevealBuilder reads the colour, and
        // both builders read the duration, when they are created.
        customDuration = durationMill;
        customDelay = delayMill;
        customColor = colorRes;
    }

    //endregion

    //region ScaleReveal----------------------------------------------------------------------------------------------------------
    @SuppressLint("NewApi")
    public static class ScaleRevealBuilder {

        private Activity activity;
        private View targetView;

        private float scale = 0;
        /**
         * Read when the builder is created, so setColor is the only way to change it per builder;
         * it takes a resource id, as with getDefaultColor.
         */
        private int color = AnimationHelper.getDefaultColor();
        private Long duration = AnimationHelper.getCustomDuration(); //缓动时长
        private int fadeInAnim = android.R.anim.fade_in;
        private int fadeOutAnim = android.R.anim.fade_out;
        private CompletionCallback callback;

        public ScaleRevealBuilder(Activity activity, View targetView) {
            this.activity = activity;
            this.targetView = targetView;
        }

        public ScaleRevealBuilder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public ScaleRevealBuilder setColor(int colorRes) {
            this.color = colorRes;
            return this;
        }

        public ScaleRevealBuilder setDuration(long durationMill) {
            this.duration = durationMill;
            return this;
        }

        public ScaleRevealBuilder setAnimations(int fadeInAnim, int fadeOutAnim) {
            this.fadeInAnim = fadeInAnim;
            this.fadeOutAnim = fadeOutAnim;
            return this;
        }

        /**
         * Lays a full-screen FrameLayout over the decor view with an image band at the target's
         * height and vertical position, then stretches that band vertically in two chained phases
         * before calling back.
         */
        public void start(CompletionCallback callback) {
            this.callback = callback;
            // Below Lollipop nothing is drawn and the callback runs at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                notifyFinished();
                return;
            }

            //target坐标，view中心
            int location[] = new int[2];
            // Only location[1], the target's top in window coordinates, feeds the overlay's
            // position below.
            targetView.getLocationInWindow(location);
            int x = location[0] + targetView.getWidth() / 2;
            int y = location[1] + targetView.getHeight() / 2;

            final FrameLayout container = new FrameLayout(activity);
            final ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(color);

            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            int containerWidth = decorView.getWidth();

            Rect rect = new Rect(); //获取状态栏高度
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // rect.top is the top of the visible frame, used as the status bar height; padding
            // moves the content down by it and the margin below subtracts it again, e.g. target
            // top 600 and rect.top 72 give margin 528 plus padding 72, so the band starts at 600.
            container.setPadding(0, rect.top, 0, 0);

            FrameLayout.LayoutParams frameLayoutParams =
                    new FrameLayout.LayoutParams(containerWidth, targetView.getHeight());
            frameLayoutParams.setMargins(
                    0, (location[1] - rect.top), 0, 0);
            imageView.setLayoutParams(frameLayoutParams);
            container.addView(imageView);

            // The container spans the decor view's width and rect.bottom in height, so it covers
            // the whole visible frame.
            decorView.addView(container, containerWidth, rect.bottom); //绘制全屏，+底部状态栏

            try { //缓缩放，再放大
                // Phase one scales only Y, from 0.5 to 0.8, about the image's vertical centre;
                // width stays unchanged.
                ScaleAnimation anim = new ScaleAnimation(1, 1, 0.5f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // Phase two scales Y from 1 to 20 about the centre, so a 150 px band grows to 3000
                // px and covers the screen.
                final ScaleAnimation anim2 = new ScaleAnimation(1, 1, 1, 20f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // Each phase gets a third of the duration by integer division: 618 ms gives 206 ms
                // per phase.
                anim.setDuration(duration / 3);
                anim2.setDuration(duration / 3);
                // fillAfter keeps each phase's end scale so the band does not snap back to its
                // full height between or after phases.
                anim.setFillAfter(true);
                anim2.setFillAfter(true);

                // setAnimation starts the animation on the view's next draw, which follows from
                // having just added the container.
                imageView.setAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Phase two is attached only when phase one ends, which chains the two in
                        // order.
                        imageView.setAnimation(anim2);
                        anim2.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The callback runs first, and the overlay then stays in place for
                                // another full duration; the Handler posts to the calling thread's
                                // looper.
                                notifyFinished();
                                //延迟移除动画视图元素
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        decorView.removeView(container);
                                    }
                                }, duration);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // If building the animations throws, the callback still runs once so the caller is
                // not left waiting.
                notifyFinished();
            }
        }

        /**
         * Needs the non-null callback passed to start(); this method has no null check.
         */
        private void notifyFinished() {
            callback.onComplete();
        }
    }
    //endregion

    //region CircularReveal-------------------------------------------------------------------------------------------------------
    @SuppressLint("NewApi")
    public static class CircularRevealBuilder {

        private View targetView; //目标view

        private long duration = AnimationHelper.getCustomDuration(); //缓动时长
        private View anchorView;
        private Float startRadius;
        private Float endRadius;
        private boolean showing;
        private CompletionCallback callback;

        /**
         * Pre-setting the fixed end of the animation to 0 leaves the other radius null, which
         * start() fills in unless a setter supplies it.
         */
        public CircularRevealBuilder(View targetView, boolean showing) {
            this.targetView = targetView;
            this.showing = showing;
            if (showing) //提前设置为0
                startRadius = 0f;
            else
                endRadius = 0f;
        }

        public CircularRevealBuilder setAnchor(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        /**
         * An explicit radius takes precedence over the one start() would compute.
         */
        public CircularRevealBuilder setStartRadius(float startRadius) {
            this.startRadius = startRadius;
            return this;
        }

        public CircularRevealBuilder setEndRadius(float endRadius) {
            this.endRadius = endRadius;
            return this;
        }

        public CircularRevealBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Stores a callback for start(); start(callback) replaces it, even with null.
         */
        @Deprecated
        public CircularRevealBuilder setCallback(CompletionCallback callback) {
            this.callback = callback;
            return this;
        }

        public void start() {
            // Keeps any callback set with setCallback.
            start(callback);
        }

        /**
         * Picks the reveal centre (anchor-based or the view centre), fills the missing radius,
         * runs the circular reveal, and ends in finishReveal, which sets the final visibility and
         * calls back.
         */
        public void start(CompletionCallback callback) {
            this.callback = callback;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                finishReveal();
                return;
            }
            int x, y, radius;
            // With an anchor, the centre is the anchor's centre clamped into the target's bounds,
            // expressed in the target's own coordinates.
            if (anchorView != null) {
                //计算缓动中心，位于锚点el和reveal el交集中心
                int[] coord1 = new int[2], coord2 = new int[2];
                anchorView.getLocationInWindow(coord1);
                int anchorX = coord1[0] + anchorView.getWidth() / 2;
                int anchorY = coord1[1] + anchorView.getHeight() / 2;
                targetView.getLocationInWindow(coord2);
                int elementX = coord2[0];
                int elementY = coord2[1];

                // Clamping keeps the centre on the target even when the anchor lies outside it:
                // target at x 100 with width 400 and anchor centre x 50 give 100.
                int intersectCenterX = Math.min(Math.max(elementX, anchorX), elementX + targetView.getWidth());
                int intersectCenterY = Math.min(Math.max(elementY, anchorY), elementY + targetView.getHeight());
                int width = targetView.getWidth();
                int height = targetView.getHeight();
                x = intersectCenterX - elementX;
                y = intersectCenterY - elementY;
                int maxHCenter = Math.max(x, width - x);
                int maxVCenter = Math.max(y, height - y);
                // Distance to the farthest corner plus 1: target 400x300, local centre (0,150)
                // give sqrt(400²+150²)=427.2, so 428.
                radius = (int) Math.sqrt(maxHCenter * maxHCenter + maxVCenter * maxVCenter) + 1;
            } else { //缓动中心，位于view中心
                x = targetView.getWidth() / 2;
                y = targetView.getHeight() / 2;
                int width  = targetView.getWidth();
                int height = targetView.getHeight();
                // Without an anchor the radius is the full diagonal plus 1: 400x300 gives 501.
                radius = (int) Math.sqrt(width * width + height * height) + 1;
            }
            // Only a null radius is filled, and the value is written back to the field, so a later
            // start() on the same builder reuses it.
            if (showing && endRadius == null) endRadius = radius + 0f;
            else if (!showing && startRadius == null) startRadius = radius + 0f;

            try {
                Animator animator = ViewAnimationUtils.createCircularReveal(targetView, x, y, startRadius, endRadius);
                // The view is made visible for the run in both modes; finishReveal then sets the
                // final state.
                targetView.setVisibility(View.VISIBLE);
                animator.setDuration(duration);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        finishReveal();
                    }
                });
                animator.start();
            } catch (Exception e) {
                e.printStackTrace();
                // If the animator cannot be created or started, the view jumps to its final
                // visibility and the callback still runs.
                finishReveal();
            }
        }

        /**
         * Hide ends INVISIBLE, so the view keeps its layout space; the callback is optional here.
         */
        private void finishReveal() {
            if (showing) {
                targetView.setVisibility(View.VISIBLE);
            } else {
                targetView.setVisibility(View.INVISIBLE);
            }
            if (callback != null) callback.onComplete();
        }
    }
    //endregion

    public interface CompletionCallback {
        /**
         * Runs after the animation ends, or straight away when the animation is skipped or fails
         * to set up.
         */
        void onComplete();
    }

}
