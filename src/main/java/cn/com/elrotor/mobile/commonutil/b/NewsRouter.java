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

import com.alibaba.android.arouter.c.a_2;
import com.alibaba.android.arouter.facade.Postcard;
import com.umeng.a.d_2;

import java.util.Map;

public class NewsRouter {

    /**
     * When true, jump and jumpWithAnimation still resolve the item but do not act on the postcard;
     * side effects inside buildPostcard still happen.
     */
    public static boolean disabled = false;

    /**
     * Maps item.type to a route with its extras. Returns null for null input, for types 9, 10, 11,
     * 12 and unknown types, and for types 2, 5 and 13 when url is empty.
     */
    private static Postcard buildPostcard(final Context context, final NewsItem item, View transView) {
        if (context == null || item == null)
            return null;
        Postcard postcard = null;
        if (item.type == 3) {//图集
            postcard = a_2.a()
                    .a("/xhnnews/gallery")
                    .a("title", item.title)
                    .a("ID", item.newsId)
                    .a("tid", item.topicId)
                    .a("classid", item.classId)
                    .a("absContent", item.content)
                    .a("url", item.url)
                    .a("pic", item.picUrl)
                    .a("zt", item.specialId)
                    .a("IsBigPic", item.isBigPic)
                    .a("BigPic", item.bigPic);
        } else if (item.type == 4) { //专题
            postcard = a_2.a().a("/xhnnews/zhuanti")
                    .a("title", item.title)
                    .a("id", context.getResources().getString(R.string.app_type).equals("1") ? item.topicId : item.newsId)
                    .a("pic", item.picUrl)
                    .a("IsBigPic", item.isBigPic)
                    .a("BigPic", item.bigPic);
            // Runs whenever a type 4 item is resolved, before and regardless of the disabled
            // check.
            d_2.d(context, "ZHUAN_TI_CLICK");
        } else if (item.type == 1) { //新闻内容详情
            postcard = a_2.a()
                    .a("/xhnnews/detail")
                    .a("newsID", item.newsId)
                    .a("id", item.topicId)
                    .a("classid", item.classId)
                    .a("classCn", item.className)
                    .a("channleId", String.valueOf(item.channelId))
                    .a("title", item.title)
                    .a("pic", item.picUrl)
                    .a("Url", item.url)
                    .a("zt", item.specialId)
                    .a("flag", item.flag)
                    .a("isAtlas", item.type)
                    .a("IsBigPic", item.isBigPic)
                    .a("BigPic", item.bigPic)
                    .a("isFromRelated", item.isFromRelated);

            // Started during resolution, so it runs even when disabled stops the jump.
            StatsTracker.start("listview_to_contentview", (Map) null);
        } else if (item.type == 2 || item.type == 5) { //外链
            // Without a url no postcard is built and the click does nothing.
            if (!TextUtils.isEmpty(item.url))
                postcard = a_2.a()
                        .a("/xhnnews/web")
                        .a("url", item.url)
                        .a("title", item.title)
                        .a("pic", item.picUrl)
                        .a("content", item.content)
                        .a("IsBigPic", item.isBigPic)
                        .a("BigPic", item.bigPic);
        } else if (item.type == 9 || item.type == 10) {
            // 不跳转
        } else if (item.type == 11) { //发送跳转广播
            // Sent at once, not gated by disabled, and leaves postcard null so nothing else
            // follows.
            LocalBroadcastManager.getInstance(context).a(new Intent("cn.com.elrotor.mobile.wxhn.main.jump.to.xw"));
        } else if (item.type == 12) {
            // 不跳转
        } else if (item.type == 13) { //跳转微政务
            if (!TextUtils.isEmpty(item.url))
                postcard = a_2.a()
                        .a("/zhengwu/webdetail")
                        .a("url", item.url)
                        .a("title", item.title)
                        .a("wid", item.specialId + "")
                        .a("content", item.content)
                        .a("IsBigPic", item.isBigPic)
                        .a("BigPic", item.bigPic);
        } else if (item.type == 15) { //跳转子栏目
            // Channels 2736 and 2637 get their own column pages keyed by ParentID; any other
            // channel opens the secondary column by classId.
            if (item.channelId == 2736) {
                postcard = a_2.a().a("/xhnnews/xiangying/cloumn")
                        .a("ParentName", item.title)
                        .a("ParentID", String.valueOf(item.channelId));
            } else if (item.channelId == 2637) {
                postcard = a_2.a().a("/xhnnews/xiangzheng/cloumn")
                        .a("ParentName", item.title)
                        .a("ParentID", String.valueOf(item.channelId));
            } else {
                postcard = a_2.a().a("/xhnnews/column/secondarycolumn")
                        .a("title", item.title)
                        .a("classId", String.valueOf(item.classId))
                        .a("toppic", item.topPic);
            }
        } else if (item.type == 16) { // 跳转问政列表
            // The list's classid comes from channelId, not classId.
            postcard = a_2.a().a("/zhengwu/wenzhenglist")
                    .a("title", item.title)
                    .a("classid", String.valueOf(item.channelId));
        } else if (item.type == 17) { // 乡音跳转到详情
            postcard = a_2.a().a("/xhnnews/xiangying/show")
                    .a("title", item.title)
                    .a("classId", item.classId)
                    .a("columnId", item.channelId);
        } else if (item.type == 18) { // 跳转河长区域
            postcard = a_2.a().a("/riverchief/area");
        }
        return postcard;
    }

    /**
     * Does nothing for null input, for items that resolve to no postcard, or while disabled is
     * set.
     */
    public static void jump(final Context context, final NewsItem item) {
        if (context == null || item == null)
            return;

        Postcard postcard = buildPostcard(context, item, null);

        if (postcard != null && !disabled) {
            postcard.j();
        }
    }

    /**
     * Falls back to plain jump when there is no view to animate or app_type is "0" or "1".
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
            // The cast requires the context to be an Activity; the postcard is acted on only after
            // the transition completes.
            AnimationHelper.fadeScaleTransition((Activity) context, transView).setDuration(400L).setColor(R.color.white).
                    setCompletionCallback(new AnimationHelper.CompletionCallback() {
                        @Override
                        public void onComplete() {
                            // Zero enter and exit animations keep a system transition from playing
                            // after the custom one.
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(context, 0, 0);
                            postcard.a(options).j();
                        }
                    });
        }
    }
}
