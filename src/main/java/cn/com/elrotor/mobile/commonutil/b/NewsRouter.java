/*
 * Turns a NewsItem into an ARouter navigation: buildPostcard chooses the route and its extras from
 * item.type, and jump or jumpWithAnimation then navigate with the result. Unknown types, types 9,
 * 10 and 12, and web-style types without a url yield no postcard, so nothing opens. Some types do
 * work while the postcard is being built: the type 4 analytics event, the type 11 broadcast and
 * the type 1/14 stats call. These therefore happen even when the static disabled flag blocks
 * navigation.
 */
package cn.com.elrotor.mobile.commonutil.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.mobile.commonutil.R;
import cn.com.elrotor.mobile.commonutil.d.StatsTracker;
import cn.com.elrotor.mobile.commonutil.util.AnimationHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.umeng.analytics.MobclickAgent;


public class NewsRouter {

    /**
     * When true, both jump methods still build the postcard, side effects included, but skip the
     * navigation call.
     */
    public static boolean disabled = false;

    /**
     * Returns null for a null context or item, for types with no branch below, and for types 2, 5
     * and 13 when url is empty.
     */
    private static Postcard buildPostcard(final Context context, final NewsItem item, View transView) {
        if (context == null || item == null)
            return null;
        Postcard postcard = null;
        if (item.type == 3) {//图集
            postcard = ARouter.getInstance()
                    .build("/xhnnews/gallery")
                    .withString("title", item.title)
                    .withString("ID", item.newsId)
                    .withString("tid", item.topicId)
                    .withString("classid", item.classId)
                    .withString("absContent", item.content)
                    .withString("url", item.url)
                    .withString("pic", item.picUrl)
                    .withInt("zt", item.specialId)
                    .withInt("IsBigPic", item.isBigPic)
                    .withString("BigPic", item.bigPic);
        } else if (item.type == 4) { //专题
            postcard = ARouter.getInstance().build("/xhnnews/zhuanti")
                    .withString("title", item.title)
                    .withString("id", context.getResources().getString(R.string.app_type).equals("1") ? item.topicId : item.newsId)
                    .withString("pic", item.picUrl)
                    .withInt("IsBigPic", item.isBigPic)
                    .withString("BigPic", item.bigPic);
            MobclickAgent.onEvent(context, "ZHUAN_TI_CLICK");
        } else if (item.type == 1 || item.type == 14) { //新闻内容详情
            postcard = ARouter.getInstance()
                    .build("/xhnnews/detail")
                    .withString("newsID", item.newsId)
                    .withString("id", item.topicId)
                    .withString("classid", item.classId)
                    .withString("classCn", item.className)
                    .withString("channleId", String.valueOf(item.channelId))
                    .withString("title", item.title)
                    .withString("pic", item.picUrl)
                    .withString("Url", item.url)
                    .withInt("zt", item.specialId)
                    .withInt("flag", item.flag)
                    .withInt("isAtlas", item.type)
                    .withInt("IsBigPic", item.isBigPic)
                    .withString("BigPic", item.bigPic)
                    .withBoolean("isFromRelated", item.isFromRelated);

            // Runs as soon as the postcard is built, before navigation and regardless of the
            // disabled flag.
            StatsTracker.start("listview_to_contentview", null);
        } else if (item.type == 2 || item.type == 5) { //外链
            // An empty or null url leaves the postcard null, so types 2 and 5 without a link do
            // not navigate.
            if (!TextUtils.isEmpty(item.url))
                postcard = ARouter.getInstance()
                        .build("/xhnnews/web")
                        .withString("url", item.url)
                        .withString("title", item.title)
                        .withString("pic", item.picUrl)
                        .withString("content", item.content)
                        .withInt("IsBigPic", item.isBigPic)
                        .withString("BigPic", item.bigPic);
        } else if (item.type == 9 || item.type == 10) {
            // 不跳转
        } else if (item.type == 11) { //发送跳转广播
            // Type 11 only sends a local broadcast and leaves the postcard null, so no route is
            // opened from here.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("cn.com.elrotor.mobile.wxhn.main.jump.to.xw"));
        } else if (item.type == 12) {
            // 不跳转
        } else if (item.type == 13) { //跳转微政务
            if (!TextUtils.isEmpty(item.url))
                postcard = ARouter.getInstance()
                        .build("/zhengwu/webdetail")
                        .withString("url", item.url)
                        .withString("title", item.title)
                        .withString("wid", item.specialId + "")
                        .withString("content", item.content)
                        .withInt("IsBigPic", item.isBigPic)
                        .withString("BigPic", item.bigPic);
        } else if (item.type == 15) { //跳转子栏目
            // Type 15 routes by channelId. Ids 2736 and 2637 each open their own column screen,
            // with the title and channel id as the parent. Any other id opens the secondary column
            // screen, keyed by classId and topPic.
            if (item.channelId == 2736) {
                postcard = ARouter.getInstance().build("/xhnnews/xiangying/cloumn")
                        .withString("ParentName", item.title)
                        .withString("ParentID", String.valueOf(item.channelId));
            } else if (item.channelId == 2637) {
                postcard = ARouter.getInstance().build("/xhnnews/xiangzheng/cloumn")
                        .withString("ParentName", item.title)
                        .withString("ParentID", String.valueOf(item.channelId))
                        .withBoolean("goTop", false);
            } else {
                postcard = ARouter.getInstance().build("/xhnnews/column/secondarycolumn")
                        .withString("title", item.title)
                        .withString("classId", String.valueOf(item.classId))
                        .withString("toppic", item.topPic);
            }
        } else if (item.type == 16) { // 跳转问政列表
            postcard = ARouter.getInstance().build("/zhengwu/wenzhenglist")
                    .withString("title", item.title)
                    .withString("classid", String.valueOf(item.channelId));
        } else if (item.type == 17) { // 乡音跳转到详情
            postcard = ARouter.getInstance().build("/xhnnews/xiangying/show")
                    .withString("title", item.title)
                    .withString("classId", item.classId)
                    .withInt("columnId", item.channelId);
        } else if (item.type == 18) { // 跳转河长区域
            // Type 18 opens its route with no extras.
            postcard = ARouter.getInstance().build("/riverchief/area");
        }
        return postcard;
    }

    /**
     * Navigates at once, with no transition. It does nothing for null input, for types without a
     * route, or while disabled is set.
     */
    public static void jump(final Context context, final NewsItem item) {
        if (context == null || item == null)
            return;

        Postcard postcard = buildPostcard(context, item, null);

        if (postcard != null && !disabled) {
            postcard.navigation();
        }
    }

    /**
     * Plays a 400 ms white fade-scale transition from transView before navigating. The context
     * must be an Activity, because it is cast for the animation. A null transView, or an app_type
     * of "0" or "1", falls back to plain jump.
     */
    public static void jumpWithAnimation(final Context context, final NewsItem item, final View transView) {
        if (context == null || item == null)
            return;
        // app_type 为 0 或 1 时不使用动画
        if (transView == null
                || context.getResources().getString(R.string.app_type).equals("1")
                || context.getResources().getString(R.string.app_type).equals("0")) {
            jump(context, item);
            return;
        }

        final Postcard postcard = buildPostcard(context, item, transView);
        if (postcard != null && !disabled && item != null) {
            AnimationHelper.fadeScaleTransition((Activity) context, transView).setDuration(400L).setColor(R.color.white).
                    start(new AnimationHelper.CompletionCallback() {
                        @Override
                        public void onComplete() {
                            // Zero enter and exit animation ids mean the new screen opens with no
                            // window animation of its own, after the fade-scale has already
                            // played.
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context, 0, 0);
                            postcard.withOptionsCompat(options).navigation();
                        }
                    });
        }
    }
}
