/*
 * Moves one VideoPlayer view between its host ViewGroup, a draggable small window added over the
 * Activity's content root, and a fullscreen landscape layout on that same root, in response to
 * flag events received from the RxBus. One static instance is kept: show() reuses it for the same
 * Activity by closing the current player and attaching the new one, or releases it and builds a
 * fresh one for a different Activity. The fields player, originalParent, smallWindow and
 * fullscreen are shared state that the switching methods check before moving any view. The static
 * pausePlayer, resumePlayer, releasePlayer and handleBackPress entry points forward to the
 * instance and do nothing when none exists; pause disposes the event subscriptions and resume
 * creates them again.
 */
package cn.com.elrotor.mobile.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.a.ActiveFlag;
import cn.com.elrotor.mobile.commonutil.rxbus.event.CloseFlag;
import cn.com.elrotor.mobile.commonutil.c.a.ConnectedFlag;
import cn.com.elrotor.mobile.commonutil.rxbus.event.PauseFlag;
import cn.com.elrotor.mobile.commonutil.c.a.VisibilityFlag;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.widget.DragBounds;
import cn.com.elrotor.mobile.commonutil.widget.DragFrameLayout;
import cn.com.elrotor.mobile.commonutil.widget.UnTouchFrameLayout;
import cn.com.elrotor.mobile.video.event.FullscreenFlag;
import cn.com.elrotor.mobile.video.event.SmallWindowFlag;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 小窗口管理
 * 负责播放器在原始位置、小窗口和全屏之间的切换
 */
public class VideoWindowManager {

    /**
     * Null until show() first runs, and null again after releasePlayer(); every static entry point
     * checks it before use.
     */
    private static VideoWindowManager instance;//静态单例
    private Context context;
    private Activity activity;

    /**
     * Set to null by close() when not fullscreen, after which setSmallWindow and setFullscreen
     * return without doing anything.
     */
    private VideoPlayer player;
    /**
     * The player is returned to this parent when it leaves the small window or fullscreen; null
     * means no player is attached.
     */
    private ViewGroup originalParent;

    // 小窗口
    private boolean smallWindow;
    /**
     * Holds the player while it is in the small window; it lives inside smallVideoView.
     */
    private FrameLayout smallVideoContainer;
    /**
     * Inflated once by createSmallWindow() and then reused, so its padding and drag bounds keep
     * the sizes measured the first time.
     */
    private View smallVideoView;

    // 全屏
    private boolean fullscreen;

    // 帧布局
    private ViewGroup contentRoot;
    //订阅
    CompositeDisposable subscriptions;

    /**
     * 绑定播放器，同一个Activity时复用当前实例
     * @param context 上下文
     * @param originalParent 包含VideoPlayer View的ViewGroup
     * @param player VideoPlayer
     */
    protected static void show(final Context context, final ViewGroup originalParent, final VideoPlayer player){
        if(instance == null){
            instance = new VideoWindowManager(context,originalParent,player);
        }else{
            // Same Activity: a fullscreen player that is not the new one leaves fullscreen first,
            // then close() stops and drops the current player and the new pair is attached. The
            // existing subscriptions stay live.
            if(instance.activity == CommonHelper.getActivityFromContext(context)){
                // When the same player is shown again while fullscreen, fullscreen stays set, so
                // close() keeps its references, and attachPlayer then overwrites them with the
                // same pair.
                if(instance.fullscreen && instance.player != player){
                    instance.player.resetFullscreen();
                }
                instance.close();
                instance.attachPlayer(originalParent,player);
            }else{
                // Another Activity: the old instance stops its player and disposes its
                // subscriptions before a new instance binds to the new Activity's content root.
                instance.release();
                instance = new VideoWindowManager(context,originalParent,player);
            }
        }
    }

    protected static VideoWindowManager getInstance(){
        return instance;
    }

    /**
     * The order matters: bindActivity() must run first, because the event handlers and every later
     * view move use activity and contentRoot.
     */
    private VideoWindowManager(final Context context, final ViewGroup originalParent, final VideoPlayer player) {
        this.context = context;

        /** 从Context获取Activity **/
        bindActivity();

        /** 订阅事件 **/
        subscribeEvents();

        /** 附加播放器 **/
        attachPlayer(originalParent, player);
    }

    /** 绑定Activity **/
    private void bindActivity() {
        activity = CommonHelper.getActivityFromContext(context);
        // The small window view and the fullscreen player are both added directly to this
        // android.R.id.content frame.
        contentRoot = (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * 重新附加
     * @param newParent 包含VideoPlayer View的新ViewGroup
     * @param newPlayer  VideoPlayer
     */
    private void attachPlayer(final ViewGroup newParent, final VideoPlayer newPlayer){
        // A null parent or player leaves the previous pair in place, so after close() both fields
        // can stay null.
        if(newParent != null && newPlayer != null){
            originalParent = newParent;
            player = newPlayer;
        }
    }

    /** 添加resume事件，再重新订阅 **/
    private void resume(){
        // Playback restarts only while the player sits in the small window; in any other state,
        // resume only subscribes again.
        if(player!=null && smallWindow){
            player.resume();
        }
        // The old set is disposed first, so that a resume without a preceding pause does not leave
        // two subscription sets handling each event.
        unsubscribe();
        subscribeEvents();
    }

    /** 添加pause事件，停止订阅 **/
    private void pause(){
        if(player!=null){
            player.pause();
        }
        // Until resume() runs, no bus event reaches this instance, not even close or fullscreen
        // flags.
        unsubscribe();
    }

    /** 释放播放器 **/
    private void release(){
        if(player!=null){
            player.stop();
            if(smallWindow){
                smallVideoContainer.removeView(player);
                contentRoot.removeView(smallVideoView);
                smallWindow = false;
            }
            // The small window is removed and the parent is cleared here. With originalParent null,
            // setSmallWindow() and setFullscreen() return early until show() attaches again.
            originalParent = null;
        }
        // Subscriptions are disposed even when no player is attached.
        unsubscribe();
    }

    /** 关闭窗口 **/
    private boolean close(){

        /** 播放器为null时不处理 **/
        if(player!=null){

            /** 播放中-停止播放 **/
            if(player.isPlaying()){
                // stop() is called only while the player is playing.
                player.stop();
            }

            /** 小窗口中-移除小窗口 **/
            if(smallWindow && originalParent != null){
                // The small window views are removed only while a parent is attached; the
                // smallWindow flag itself is reset only in the non-fullscreen branch below.
                smallVideoContainer.removeView(player);
                contentRoot.removeView(smallVideoView);
            }

            /** 非全屏-进行清空数据 **/
            if(!fullscreen){
                // While fullscreen, nothing is cleared: the player stays on contentRoot with its
                // references kept, so setFullscreen(false) can still put it back.
                smallWindow = false;
                originalParent = null;
                player = null;
            }
        }

        /** 返回操作成功 **/
        return true;
    }

    /** 退出全屏-返回操作 **/
    private boolean exitFullscreen(){

        /** 比对-全屏中才能走的通 **/
        if(fullscreen){
            // Returns true whenever fullscreen is set, even with no player, so the back press
            // counts as handled; the fullscreen field itself is cleared only by
            // setFullscreen(false).
            if(player!=null){
                player.resetFullscreen();
            }
            return true;
        }

        /** 非全屏返回操作失败 **/
        return false;
    }

    public static void resumePlayer(){
        if(VideoWindowManager.getInstance()!=null){
            VideoWindowManager.getInstance().resume();
        }
    }

    public static void pausePlayer(){
        if(VideoWindowManager.getInstance()!=null){
            VideoWindowManager.getInstance().pause();
        }
    }

    public static void releasePlayer(){
        if(VideoWindowManager.getInstance()!=null){
            // The instance is dropped after release, so the next show() builds a new one with
            // fresh subscriptions.
            VideoWindowManager.getInstance().release();;
            instance = null;
        }
    }

    /**
     * 处理返回键，全屏时退出全屏
     * @return 是否处理了返回键
     */
    public static boolean handleBackPress(){
        if(VideoWindowManager.getInstance()!=null){
            // Returns false when there is no instance or when not fullscreen, which leaves the
            // back press to the caller.
            return VideoWindowManager.getInstance().exitFullscreen();
        }
        return false;
    }

    /**
     * 创建小窗口View
     */
    private void createSmallWindow(){
        // Built only once per instance; the width, height and visible frame are read from
        // contentRoot at this first call, so the root must already be laid out.
        if(smallVideoView==null){
            int containerWidth = contentRoot.getWidth();
            int containerHeight = contentRoot.getHeight();

            Rect localRect = new Rect();
            // The visible display frame is the part of the window not covered by system
            // decorations, in window coordinates.
            contentRoot.getWindowVisibleDisplayFrame(localRect);

            smallVideoView = LayoutInflater.from(CommonHelper.getActivityFromContext(context)).inflate(
                    R.layout.ui_video_small,null);

            //按窗口可见区域设置内边距
            smallVideoView.setPadding(0,localRect.top,0,containerHeight - localRect.bottom);

            smallVideoContainer = (FrameLayout) smallVideoView.findViewById(R.id.fl_small_video);

            DragFrameLayout dragRoot = (DragFrameLayout) smallVideoView.findViewById(R.id.drag_root);
            // Drag limits span the whole content root.
            dragRoot.setBounds(containerWidth,containerHeight);
            UnTouchFrameLayout parentLayout = (UnTouchFrameLayout) smallVideoView.findViewById(R.id.fl_small_video_parent);
            // Tapping the floating window shows or hides the player's controls; it does not leave
            // the small window.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(player!=null){
                        player.toggleControls();
                    }
                }
            });
            // The values passed, in order, are width − right margin − small width, width − right
            // margin, height − bottom margin − small height, and height − bottom margin. For
            // example, width 1080, margin 30 and small width 480 give 570 and 1050.
            dragRoot.bindTarget(parentLayout, new DragBounds(
                    containerWidth - activity.getResources().getDimensionPixelOffset(R.dimen.video_small_margin_right) - activity.getResources().getDimensionPixelOffset(R.dimen.video_small_width),
                    containerWidth - activity.getResources().getDimensionPixelOffset(R.dimen.video_small_margin_right),
                    containerHeight - activity.getResources().getDimensionPixelOffset(R.dimen.video_small_margin_bottom) - activity.getResources().getDimensionPixelOffset(R.dimen.video_small_height),
                    containerHeight - activity.getResources().getDimensionPixelOffset(R.dimen.video_small_margin_bottom)
            ));

            ImageButton btnClose = (ImageButton) smallVideoView.findViewById(R.id.btn_small_video_close);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs the same close() as the close events: it stops playback and removes the
                    // window.
                    close();
                }
            });
        }
    }

    /**
     * 切换到小窗口
     * @param isSmall true：小窗口，false：回到原始播放
     */
    private void setSmallWindow(boolean isSmall){

        /** 比对-部分状态不能够启用小窗使用 **/
        if(originalParent==null || player==null || fullscreen){
            // Ignored while detached or fullscreen, so a fullscreen player is never pulled into
            // the small window.
            return;
        }

        /** 判断是否可以启用小窗使用 **/
        if(!player.canSmallWindow()){
            return;
        }

        /** 屏幕关闭时不启用小窗使用 **/
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if(!pm.isScreenOn()){
            return;
        }

        /** 处理小窗口视图的移动 **/
        if(isSmall){
            // Views move only on a real state change, so repeated flags with the same value do
            // nothing.
            if(!smallWindow){//原始播放->小窗口播放

                //基础的清空数据准备
                createSmallWindow();
                // The player must leave its current parent before addView, because an Android View
                // can have only one parent.
                originalParent.removeView(player);

                //添加数据
                smallVideoContainer.addView(player);
                // Added last, so the window is drawn above the existing content.
                contentRoot.addView(smallVideoView);
                player.setSmallWindowPlay(true);
                smallWindow = true;
            }
        }else{//小窗口播放->原始播放
            if(smallWindow){

                //基础的清空数据准备
                smallVideoContainer.removeView(player);
                contentRoot.removeView(smallVideoView);

                //添加数据
                originalParent.addView(player);
                // The window view is removed from the root but kept in smallVideoView, so the next
                // switch reuses it without inflating it again.
                player.setSmallWindowPlay(false);
                smallWindow = false;
            }
        }
    }

    /**
     * 切换到全屏播放
     * @param isVideoFull true：全屏播放，false：回到原始播放或小窗口
     */
    private void setFullscreen(boolean isVideoFull){

        /** 比对-部分状态不能够启用全屏播放 **/
        if(originalParent==null || player==null){
            // Unlike the small window, fullscreen is not gated by canSmallWindow() or by the
            // screen state.
            return;
        }

        //设置全屏播放
        if(isVideoFull){

            //基础的清空数据准备
            if(smallWindow){

                //从小窗口移出
                player.setSmallWindowPlay(false);
                // smallWindow stays true here, so leaving fullscreen returns the player to the
                // small window instead of to originalParent.
                smallVideoContainer.removeView(player);
                contentRoot.removeView(smallVideoView);
            }else{
                originalParent.removeView(player);
            }

            //添加数据
            contentRoot.addView(player);
            // Orientation is forced to landscape here and forced to portrait on exit; it is not
            // restored to any earlier value.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            //全屏时应该隐藏状态栏
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            player.setActivity(activity);
            fullscreen = true;
        }
        //设置非全屏播放
        else{

            //基础的清空数据准备
            contentRoot.removeView(player);

            //添加数据
            if(smallWindow){

                //回到小窗口
                player.setSmallWindowPlay(true);
                // Reuses the smallVideoView created when the window first opened.
                smallVideoContainer.addView(player);
                contentRoot.addView(smallVideoView);
            }else{
                originalParent.addView(player);
            }

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //非全屏时应该恢复状态栏
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fullscreen = false;
        }
    }

    /** 拦截视图事件 **/
    private void subscribeEvents() {

        /** 绑定 **/
        subscriptions = new CompositeDisposable();

        //屏幕常亮
        subscriptions.addAll(
                RxBus.getInstance().toObservable(VisibilityFlag.class).subscribe(new Consumer<VisibilityFlag>() {
                    @Override
                    public void accept(@NonNull VisibilityFlag flag) throws Exception {
                        // A true value keeps the screen on; a false value clears the flag so the
                        // screen can sleep again.
                        if(flag.value) {
                            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        } else {
                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    }
                }, new cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer()),

                //关闭小窗口事件
                RxBus.getInstance().toObservable(ConnectedFlag.class).subscribe(new Consumer<ConnectedFlag>() {
                    @Override
                    public void accept(@NonNull ConnectedFlag flag) throws Exception {
                        // Only a false value closes the player; a true value is ignored.
                        if(!flag.value) {
                            close();
                        }
                    }
                }, new cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer()),

                //全屏切换事件
                RxBus.getInstance().toObservable(FullscreenFlag.class).subscribe(new Consumer<FullscreenFlag>() {
                    @Override
                    public void accept(@NonNull FullscreenFlag flag) throws Exception {
                        // Both directions go through setFullscreen, which ignores the event while
                        // no player is attached.
                        setFullscreen(flag.value);
                    }
                }, new cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer()),

                /** 切换到小窗口事件 **/
                RxBus.getInstance().toObservable(SmallWindowFlag.class).subscribe(new Consumer<SmallWindowFlag>() {
                    @Override
                    public void accept(@NonNull SmallWindowFlag flag) throws Exception {
                        // canSmallWindow(), the screen state and fullscreen are checked inside
                        // setSmallWindow, not here.
                        setSmallWindow(flag.value);
                    }
                }, new cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer()),

                /** 关闭事件 **/
                RxBus.getInstance().toObservable(CloseFlag.class).subscribe(new Consumer<CloseFlag>() {
                    @Override
                    public void accept(@NonNull CloseFlag flag) throws Exception {
                        // Only a true value closes; a false value is ignored.
                        if(flag.value) {
                            close();
                        }
                    }
                }, new cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer()),

                /** 取消小窗口播放 **/
                RxBus.getInstance().toObservable(ActiveFlag.class).subscribe(new Consumer<ActiveFlag>() {
                    @Override
                    public void accept(@NonNull ActiveFlag flag) throws Exception {
                        // A true ActiveFlag closes the player the same way as CloseFlag.
                        if(flag.value) {
                            close();
                        }
                    }
                }, new cn.com.elrotor.mobile.commonutil.c.b.ErrorConsumer()),

                /** 暂停事件 **/
                RxBus.getInstance().toObservable(PauseFlag.class).subscribe(new Consumer<PauseFlag>() {
                    @Override
                    public void accept(@NonNull PauseFlag flag) throws Exception {
                        if(flag.value) {
                            // Pauses only players that allow the small window; any other player is
                            // left as it is.
                            if(player != null && player.canSmallWindow()){
                                player.pause();
                            }
                        }
                    }
                })
        );
    }

    /** 解绑 **/
    private void unsubscribe() {
        // The isDisposed check makes repeated pause or release calls harmless; subscribeEvents
        // later replaces the disposed set with a new one.
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
    }
}
