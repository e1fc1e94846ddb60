/*
 * Shows a leader's introduction page as HTML inside an X5 web view. onCreateView inflates the
 * layout once and calls initData, which takes the XZ_leader argument and uses its did as the
 * request id. initViews then builds the web view and calls loadNewsDetail. The detail is either
 * returned at once by NewsDetailLoader or delivered later to MessageHandler through a Messenger;
 * either way showNewsContent wraps its Content in the HTML template strings and loads it. The
 * fragment and the handler share newsDetail and the ViewFlipper's loading, content and error
 * children, and http(s) links tapped in the page open through an ARouter route.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.commonutil.base.BaseFragment;
import cn.com.elrotor.mobile.commonutil.util.CommonHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.widget.CustomToast;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.detail.db.News_detail;
import cn.com.elrotor.mobile.xhnnews.detail.loader.NewsDetailLoader;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.db.XZ_leader;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 领导介绍
 */
public class LLJSFragment  extends BaseFragment implements View.OnClickListener {

    /**
     * Built in code by initWebView rather than inflated, and added to webContainer; onDestroy
     * detaches and destroys it.
     */
    private X5WebView webView;
    /**
     * Holder taken from R.id.webView that hosts the web view and fills it with MATCH_PARENT in
     * both directions.
     */
    private ViewGroup webContainer;

    /**
     * Read from the fragment arguments in initData; its getDid() becomes leaderId.
     */
    private XZ_leader leader;
    /**
     * Null until a detail arrives. loadNewsDetail overwrites it with the loader's direct return
     * value, so a reload can reset it to null. MessageHandler shows the error page on failure only
     * while it is null.
     */
    private News_detail newsDetail;

    /**
     * Child 0 is shown while loading, child 1 once content is shown, and child 2 on failure, as
     * set by initViews, onClick, showNewsContent and MessageHandler.
     */
    private ViewFlipper loadFlipper;
    /**
     * Tapping it goes through onClick, which shows the loading child again and repeats the
     * request.
     */
    private ImageView reloadButton;

    /**
     * Both are filled in initData before initViews runs. useLargeTemplates compares screenWidth
     * with 1080.
     */
    public int screenWidth, screenHeight;

    /**
     * HTML pieces joined by string concatenation. htmlHead ends inside the viewport meta content,
     * right after initial-scale=, so a number must follow it. The page script calls a global
     * onimage object, while the large variants call jsCallback. changeZan and changeDingyue look
     * up the ids addzan, zannum and dingyue, which zanBlockHtml, zanButtonTail and
     * followBlockMiddle provide. Java runs these initializers in textual order, so cellOpenTag is
     * already set when htmlHeadEnd and defaultCellOpenTag copy it, and later changes to
     * cellOpenTag do not reach them. relatedItemHtml and readItemHtml each hold one %s slot for
     * String.format.
     */
    private String
            cellOpenTag = "<div style='float:left;width:86px;height:60px;line-height:60px;font-size:16px;color:#666666;text-align:center;'>",
            cellCloseTag = "</div>",
            htmlHead = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><meta id=\"viewport\" name=\"viewport\" content=\"width=device-width, maximum-scale=2.0,minimum-scale=1.1,initial-scale=",
            htmlHeadEnd = "\" /><title></title><style type=\"text/css\">\n" +
                    "img{border:0px; max-width:100%; clear: both; display: block; margin:auto;}\n" +
                    ".share_sub{ width:36px; height:auto; margin:20px auto 30px auto;}\n" +
                    ".share_sub_img{ float:left; width:36px; height:36px; background:url(file:///android_asset/xw_detail_zan.png) no-repeat; background-size:36px 36px;}\n" +
                    ".share_sub_img_no{ float:left; width:36px; height:36px; background:url(file:///android_asset/xw_detail_zan_no.png) no-repeat; background-size:36px 36px;}\n" +
                    ".share_sub_img_no a{ float:left; width:36px; height:36px;}\n" +
                    " .share_sub_img a { float:left; width:36px; height:36px;}\n" +
                    ".share_sub_word{ float:left; width:36px; height:32px;}\n" +
                    ".share_sub_word a{ float:left; width:36px; height:32px; line-height:32px; font-size:16px; color:#333; text-align:center;}\n" +
                    "/*--阅读--*/\n" +
                    "#read { width:100%; height:auto; overflow:hidden;}\n" +
                    ".read_content { width:auto; height:auto; overflow:hidden;}\n" +
                    ".read_top { float:left; width:100%; height:30px; line-height:30px; font-size:14px; color:#000; background:#f8f8f8; border-bottom:1px solid #e9e9e9;}\n" +
                    ".read_top span { float:left; width:14px; height:14px; margin:8px 6px 8px 12px; background:url(file:///android_asset/read.png) no-repeat; background-size:14px 14px;}\n" +
                    ".read_plate { width:auto; height:auto; padding:0 10px; border-bottom:1px solid #e9e9e9; overflow:hidden;}\n" +
                    ".read_article { width:auto; height:57px; margin:10px 0;}\n" +
                    ".read_photo { float:left; width:78px; height:58px; margin-right:10px;}\n" +
                    ".read_word { width:auto; height:57px;}\n" +
                    ".read_word_top { width:auto; height:40px; line-height:20px; font-size:16px; font-weight:bold; color:#333;}" +
                    ".read_word_class { float:right; width:auto; height:18px; line-height:18px; font-size:12px;color:#999;}" +
                    ".read_word_class span { float:left; width:16px; height:16px; margin:1px 6px 1px 0; background:url(file:///android_asset/wpp_logo.png) no-repeat; background-size:16px 16px;}" +
                    "</style>\n" +
                    "<script language=\"javascript\" type=\"text/javascript\">\n" +
                    "\tfunction onclickimage(index)\n" +
                    "\t{\n" +
                    " \t\tonimage.onclick(index);\n" +
                    " \t}\n" +
                    " \tfunction onclickxiangguan(id)\n" +
                    "\t{ \n" +
                    "\t\tonimage.onclickxiangguan(id);\n" +
                    "\t}\n" +
                    " \tfunction changeDingyue()\n" +
                    "\t{\n" +
                    "\t\tvar o=document.getElementById(\"dingyue\");\n" +
                    "\t\to.innerHTML=\"" + cellOpenTag + "已订阅" + cellCloseTag + "\";\n" +
                    "\t}\n" +
                    "\tfunction changeZan(num)\n" +
                    "\t{\n" +
                    "\t\tvar o=document.getElementById(\"addzan\");\n" +
                    "\t\to.className = \"share_sub_img\";\n" +
                    "\t\tvar x=document.getElementById(\"zannum\");\n" +
                    "\t\tx.innerHTML = num;\n" +
                    "\t}\n" +
                    "</script>\n" +
                    "</head><body style=\"width:100%; height:auto; margin:0 auto;\"><div>" +
                    "<div style=\"margin:0 8px 0 8px;padding:0px 2px\">" +
                    "<div style=\"font-size:18px; color:#555; line-height:24px; padding-bottom:10px; text-indent:2em;\">",
            titleCloseTag = "</div></div>",
            shareBlockHtml = "<div id=\"share\" style=\"width:100%;height:auto;overflow:hidden;padding-bottom:20px;\">" +
                    "<div class=\"share_content\" style=\"width:auto;height:auto\">" +
                    "<div class=\"share_send\" style=\"width:auto;height:86px;margin:0 auto\">" +
                    "<div class=\"share_send_top\" style=\"position:absolute;width:100%;height:12px;z-index:2;\">" +
                    "<div class=\"share_send_name\" style=\"width:60px;height:12px;line-height:12px;margin:0 auto;font-size:12px;text-align:center;background:#fff\">分享到</div>" +
                    "</div>" +
                    "<div class=\"share_send_bottom\" style=\"position:absolute;width:100%;height:80px;margin-top:6px;z-index:1\">" +
                    "<div class=\"share_send_content\" style=\"width:90%;height:78px;margin:0 auto;border-radius:4px;border:1px solid #e9e9e9\">" +
                    "<div class=\"share_send_sina\" style=\"float:left;width:33.3%;height:78px\" onclick=\"onimage.onClickShare(0)\">" +
                    "<img style=\"width:36px;height:36px;margin:12px auto 6px auto;background-size:36px 36px\" src=\"file:///android_asset/logo_sinaweibo.png\">" +
                    "<div class=\"share_sina_bottom\" style=\"width:100%;height:12px;line-height:12px;font-size:12px;color:#929292;text-align:center\">新浪微博</div>" +
                    "</div>" +
                    "<div class=\"share_send_weibo\" style=\"float:left;width:33.4%;height:78px\" onclick=\"onimage.onClickShare(1)\">" +
                    "<img style=\"width:36px;height:36px;margin:12px auto 6px auto;background-size:36px 36px\" src=\"file:///android_asset/logo_wechat.png\">" +
                    "<div class=\"share_weibo_bottom\" style=\"width:100%;height:12px;line-height:12px;font-size:12px;color:#929292;text-align:center\">微信好友</div>" +
                    "</div>" +
                    "<div class=\"share_send_friend\" style=\"float:left;width:33.3%;height:78px\" onclick=\"onimage.onClickShare(2)\">" +
                    "<img style=\"width:36px;height:36px;margin:12px auto 6px auto;background-size:36px 36px\" src=\"file:///android_asset/logo_wechatmoments.png\">" +
                    "<div class=\"share_friend_bottom\" style=\"width:100%;height:12px;line-height:12px;font-size:12px;color:#929292;text-align:center\">微信朋友圈</div>" +
                    "</div>" +
                    "</div>" +
                    "</div>" +
                    "</div>",
            followBlockStart = "<div class=\"share_sub\" style=\"width:240px;height:60px;margin:0 auto;margin-top:20px;background:#f8f8f8;border:1px solid #e9e9e9\">" +
                    "<div class=\"share_sub_left\" style=\"float:left;width:153px;height:60px;\">" +
                    "<div style=\"float:left;width:153px;height:60px;line-height:60px;font-size:16px;color:#333;text-align:center;\" onclick=\"onimage.onClickToClass()\">",
            followBlockMiddle = "</div>" +
                    "</div>" +
                    "<div class=\"share_sub_line\" style=\"float:left;width:1px;height:60px;background:#e9e9e9;overflow:hidden;\">" +
                    "</div>" +
                    "<div class=\"share_sub_right\" id=\"dingyue\" style=\"float:left;width:86px;height:60px;\">",
            followButtonOpen = "<div style=\"float:left;width:86px;height:60px;line-height:60px;font-size:16px;color:#0072c6;text-align:center;\" onclick=\"onimage.onClickDingyue()\">"
            ,
            defaultCellOpenTag = cellOpenTag,
            defaultCellCloseTag = cellCloseTag,
            followBlockTail = "</div></div>",
            wrapperTail = "</div></div>",
            relatedHeaderHtml = "<div style=\"float:left; width:100%; height:30px; line-height:30px; font-size:14px; color:#000; background:#f8f8f8; border-top:1px solid #e9e9e9; border-bottom:1px solid #e9e9e9;\">" +
                    "<img src=\"file:///android_asset/icon_related.png\" style=\"float:left; width:14px; height:14px; margin:8px 6px 8px 12px;\"/>",
            divCloseTag = "</div>",
            relatedItemHtml = "<div onclick=\"onclickxiangguan(%s)\" style=\"float:left; width:100%; height:auto; border-bottom:1px solid #e9e9e9; overflow:hidden; line-height:auto; font-size:14px; color:#333;\" >" +
                    "<div style=\"margin:7px 0px 7px 14px;\">",
            relatedItemTail = "</div></div>",
            commentHeaderHtml = "<div id=\"comment\">" +
                    " <div class=\"comment_content\"> <div class=\"comment_top\" style=\" width:auto; height:20px; line-height:20px; font-size:14px; font-weight:bold;\"><span style=\"float:left; width:4px; height:20px; margin-right:6px; background:#ff6600;\"></span>用户评论</div>",
            commentItemHead = "<div class=\"comment_other\" style=\"width:auto; height:auto; border-bottom:1px solid #ccc;\"> <div class=\"comment_user\" style=\"width:auto; height:56px;margin:0 8px 0 8px;\"> <div class=\"comment_user_image\" style=\"float:left; width:30px; height:30px; margin-top:14px; border-radius:100px; border:2px solid #fff; overflow:hidden; -webkit-box-shadow:0 0 3px #ccc; box-shadow:0 0 3px #ccc;\"><img src=\"",
            commentAvatarTail = "\" width=\"30\" height=\"30\" /></div>" +
                    " <div class=\"comment_user_sector\" style=\"float:left; width:auto; height:14px; line-height:14px; margin:28px 0 0 10px; font-size:14px; color:#999;\">",
            commentTimeHead = "</div><div class=\"comment_user_time\" style=\"float:right; width:auto; height:14px; line-height:14px; margin:28px 0 0 10px; font-size:14px; color:#999;\">",
            commentPicTail = "</div> <div class=\"comment_user_pic\" style=\"float:right; width:26px; height:26px; margin-top:23px; background:url(../images/time@2X.png) no-repeat;\"></div> </div> <div class=\"comment_word\" style=\"width:100%; height:auto; line-height:28px; margin:0 13px 10px 13px; font-size:14px;\"><p style=\"margin:5px 0;\">",
            commentBodyTail = "</p></div> </div>",
            commentMoreHtml = "<div class=\"comment_more\" style=\"width:auto; height:40px; line-height:40px;font-size:14px; font-weight:bold; text-align:center;\"><a style=\"float:left; width:100%; height:40px; color:#999;\" href=\"javascript:void(0);\" onclick=\"onimage.onclicktopinglun();\" onFocus=\"this.blur()\">查看更多</a></div> </div></div>",
            zanBlockHtml = "<div class=\"share_sub\"><div id=\"addzan\" class=\"",
            zanButtonTail = "\"><a href=\"javascript:onimage.onClickZan();\"></a></div><div class=\"share_sub_word\"><a style=\"text-decoration:none; color:#111;\" id=\"zannum\" href=\"javascript:void(0);\" >",
            zanCountTail = "</a></div></div>\n",
            htmlEnd = "</div></body></html>",
            zanImageClass = "share_sub_img",
            zanImageEmptyClass = "share_sub_img_no",
            readHeaderHtml = " <!--阅读-->\n" +
                    "  <div id=\"read\">\n" +
                    "    <div class=\"read_content\">\n" +
                    "      <div class=\"read_top\"><span></span>猜你喜欢</div>",
            readItemHtml = "<div class=\"read_plate\" onclick=\"jsCallback.onclicktuijian('%s')\">\n" +
                    "        <div class=\"read_article\">\n" +
                    "            <div class=\"read_photo\"><img src=\"",
            readItemImageTail = "\" width=\"78\" height=\"57\" /></div>\n" +
                    "            <div class=\"read_word\"><div class=\"read_word_top\">",
            readWordTail = "</div>",
            adLabelHtml = "<div class=\"read_word_class\">广告</div>",
            readItemEnd = "</div>\n" +
                    "        </div>\n" +
                    "      </div>",
            readFooterHtml = "" +
                    "   </div>\n" +
                    "  </div>" +
                    "<div class=\"read_plate\">\n" +
                    "        <div class=\"read_article\">\n" +
                    "          <div class=\"read_word\">\n" +
                    "            <div class=\"read_word_class\"><span></span>由plista提供</div>\n" +
                    "          </div>\n" +
                    "        </div>\n" +
                    "      </div>",
            largeHtmlHead = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" Content=\"text/html; charset=utf-8\" /><meta id=\"viewport\" name=\"viewport\" Content=\"width=device-width, maximum-scale=2.0,minimum-scale=1.1,initial-scale=",
    largeHtmlFoot = "\" /><title></title><style type=\"text/css\">\n" +
            "img{border:0px; max-width:100%; clear: both; display: block; margin:auto;}\n" +
            ".share_sub{ width:36px; height:auto; margin:20px auto 30px auto;}\n" +
            ".share_sub_img{ float:left; width:36px; height:36px; background:url(file:///android_asset/xw_detail_zan.png) no-repeat; background-size:36px 36px;}\n" +
            ".share_sub_img_no{ float:left; width:36px; height:36px; background:url(file:///android_asset/xw_detail_zan_no.png) no-repeat; background-size:36px 36px;}\n" +
            ".share_sub_img_no a{ float:left; width:36px; height:36px;}\n" +
            " .share_sub_img a { float:left; width:36px; height:36px;}\n" +
            ".share_sub_word{ float:left; width:36px; height:32px;}\n" +
            ".share_sub_word a{ float:left; width:36px; height:32px; line-height:32px;font-size:18px; color:#333; text-align:center;}\n" +
            "/*--阅读--*/\n" +
            "#read { width:100%; height:auto; overflow:hidden;}\n" +
            ".read_content { width:auto; height:auto; overflow:hidden;}\n" +
            ".read_top { float:left; width:100%; height:30px; line-height:30px; font-size:<!--14-->px; color:#000; background:#f8f8f8; border-bottom:1px solid #e9e9e9;}\n" +
            ".read_top span { float:left; width:14px; height:14px; margin:8px 6px 8px 12px; background:url(file:///android_asset/read.png) no-repeat; background-size:14px 14px;}\n" +
            ".read_plate { width:auto; height:auto; padding:0 10px; border-bottom:1px solid #e9e9e9; overflow:hidden;}\n" +
            ".read_article { width:auto; height:57px; margin:10px 0;}\n" +
            ".read_photo { float:left; width:78px; height:58px; margin-right:10px;}\n" +
            ".read_word { width:auto; height:57px;}\n" +
            ".read_word_top { width:auto; height:40px; line-height:20px; font-size:16px; font-weight:bold; color:#333;}" +
            ".read_word_class { float:right; width:auto; height:18px; line-height:18px; font-size:12px;color:#999;}" +
            ".read_word_class span { float:left; width:16px; height:16px; margin:1px 6px 1px 0; background:url(file:///android_asset/wpp_logo.png) no-repeat; background-size:16px 16px;}" +
            "</style>\n" +
            "<script language=\"javascript\" type=\"text/javascript\">\n" +
            "\tfunction onclickimage(index)\n" +
            "\t{\n" +
            " \t\tjsCallback.onclick(index);\n" +
            " \t}\n" +
            " \tfunction onclickxiangguan(id)\n" +
            "\t{ \n" +
            "\t\tjsCallback.onclickxiangguan(id);\n" +
            "\t}\n" +
            " \tfunction changeDingyue()\n" +
            "\t{\n" +
            "\t\tvar o=document.getElementById(\"dingyue\");\n" +
            "\t\to.innerHTML=\"" + cellOpenTag + "已订阅" + cellCloseTag + "\";\n" +
            "\t}\n" +
            "\tfunction changeZan(num)\n" +
            "\t{\n" +
            "\t\tvar o=document.getElementById(\"addzan\");\n" +
            "\t\to.className = \"share_sub_img\";\n" +
            "\t\tvar x=document.getElementById(\"zannum\");\n" +
            "\t\tx.innerHTML = num;\n" +
            "\t}\n" +
            "</script>\n" +
            "</head><body style=\"width:100%; height:auto; margin:0 auto;\"><div>" +
            "<div style=\"margin:8px 8px 0 8px;font-size:<!--18-->px;letter-spacing:1px; color:#333; line-height:1.5em;padding:0 2px; font-weight:bold;\">",

            largeMetaTail =  "</div>" +
                    "<div style=\"margin:0 8px 0 8px;font-size:12px; color:#999; line-height:16px; padding:4px 2px; overflow:hidden\">" +
                    "<div style=\"float:left; font-size:12px; padding-right:20px;\">",
            largeMetaMid = "</div>" +
                    "<div style=\"float:left;\">",
            largeContentHead = "</div>" +
                    "</div>" +
                    "<div style=\"margin:0 8px 0 8px;padding:0px 2px\">" +
                    "<div style=\"font-size:<!--16-->px; color:#555; line-height:28px;letter-spacing:1px; padding-bottom:10px; text-indent:2em;\">",
            largeContentTail = "</div></div>",

            largeRelatedHeaderHtml = "<div style=\"float:left; width:100%; height:30px; line-height:30px; font-size:<!--14-->px; color:#000; background:#f8f8f8; border-top:1px solid #e9e9e9; border-bottom:1px solid #e9e9e9;\">" +
            "<img src=\"file:///android_asset/icon_related.png\" style=\"float:left; width:14px; height:14px; margin:8px 6px 8px 12px;\"/>",
            largeDivCloseTag = "</div>",
            largeRelatedItemHtml = "<div onclick=\"onclickxiangguan(%s)\" style=\"float:left; width:100%; height:auto; border-bottom:1px solid #e9e9e9; overflow:hidden; line-height:auto; font-size:<!--16-->px; color:#333;\" >" +
            "<div style=\"margin:7px 0px 7px 14px;\">",
            largeRelatedItemTail = "</div></div>",
            largeCommentHeaderHtml = "<div id=\"comment\">" +
            " <div class=\"comment_content\"> <div class=\"comment_top\" style=\" width:auto; height:20px; line-height:20px; font-size:<!--18-->px; font-weight:bold;\"><span style=\"float:left; width:4px; height:20px; margin-right:6px; background:#ff6600;\"></span>用户评论</div>",
            largeCommentItemHead = "<div class=\"comment_other\" style=\"width:auto; height:auto; border-bottom:1px solid #ccc;\"> <div class=\"comment_user\" style=\"width:auto; height:56px;margin:0 8px 0 8px;\"> <div class=\"comment_user_image\" style=\"float:left; width:30px; height:30px; margin-top:14px; border-radius:100px; border:2px solid #fff; overflow:hidden; -webkit-box-shadow:0 0 3px #ccc; box-shadow:0 0 3px #ccc;\"><img src=\"",
            largeCommentAvatarTail = "\" width=\"30\" height=\"30\" /></div>" +
            " <div class=\"comment_user_sector\" style=\"float:left; width:auto; height:14px; line-height:14px; margin:28px 0 0 10px; font-size:<!--18-->px; color:#999;\">",
            largeCommentTimeHead = "</div><div class=\"comment_user_time\" style=\"float:right; width:auto; height:14px; line-height:14px; margin:28px 0 0 10px; font-size:<!--18-->px; color:#999;\">",
            largeCommentPicTail = "</div> <div class=\"comment_user_pic\" style=\"float:right; width:26px; height:26px; margin-top:23px; background:url(../images/time@2X.png) no-repeat;\"></div> </div> <div class=\"comment_word\" style=\"width:100%; height:auto; line-height:28px; margin:0 13px 10px 13px; font-size:<!--18-->px;\"><p style=\"margin:5px 0;\">",
            largeCommentBodyTail = "</p></div> </div>",
            largeCommentMoreHtml = "<div class=\"comment_more\" style=\"width:auto; height:40px; line-height:40px;font-size:<!--18-->px; font-weight:bold; text-align:center;\"><a style=\"float:left; width:100%; height:40px; color:#999;\" href=\"javascript:void(0);\" onclick=\"jsCallback.onclicktopinglun();\" onFocus=\"this.blur()\">查看更多</a></div> </div></div>";

    /**
     * Both start empty. initData replaces leaderId with the leader's did, and loadNewsDetail
     * passes both to the loader.
     */
    private String leaderId = "", extraId = "";

    /**
     * Creates the view and its data only on the first call. Later calls return the same
     * contentView, so the web view and the loaded page survive view recreation.
     */
    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater,
                      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData runs only together with the first inflate, so arguments are read and the
        // request starts once per contentView.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_lljs, container, false);
            initData();
        }
        // A cached view may still be attached to the container from the previous creation. Android
        // refuses to add a view that already has a parent, so it is detached before being
        // returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return  contentView;
    }

    /**
     * The arguments must hold a non-null XZ_leader under "dingyue_indicator"; otherwise getDid
     * throws a NullPointerException. The screen size is read before initViews so it is available
     * when the page is built.
     */
    private void initData() {
        leader = (XZ_leader) getArguments().getSerializable("dingyue_indicator");
        leaderId = leader.getDid();
        screenWidth = CommonHelper.getScreenWidth(getActivity());
        screenHeight = CommonHelper.getScreenHeight(getActivity());
        // Last step, because initViews starts the request, which needs leaderId.
        initViews();
    }


    /**
     * Swaps the default templates for the large ones when the screen is at least 1080 pixels wide:
     * a width of 1080 swaps them, 1079 keeps the defaults. showNewsContent reads htmlHead,
     * htmlHeadEnd and titleCloseTag when it builds the page, so a swap only affects pages built
     * after it runs. cellOpenTag and the share, follow, zan and read templates are not swapped.
     */
    private void useLargeTemplates(){
        if (screenWidth >= 1080) {
            htmlHead = largeHtmlHead;
            htmlHeadEnd = largeHtmlFoot;
            titleCloseTag = largeContentTail;
            relatedHeaderHtml = largeRelatedHeaderHtml;
            divCloseTag = largeDivCloseTag;
            relatedItemHtml = largeRelatedItemHtml;
            relatedItemTail = largeRelatedItemTail;
            commentHeaderHtml = largeCommentHeaderHtml;
            commentItemHead = largeCommentItemHead;
            commentAvatarTail = largeCommentAvatarTail;
            commentTimeHead = largeCommentTimeHead;
            commentPicTail = largeCommentPicTail;
            commentBodyTail = largeCommentBodyTail;
            commentMoreHtml = largeCommentMoreHtml;
        }
    }

    /**
     * The order matters. loadNewsDetail can call showNewsContent synchronously, and that uses both
     * loadFlipper and webView, so both must exist before the request starts.
     */
    private void initViews() {
        loadFlipper = (ViewFlipper) contentView.findViewById(R.id.vf_load);
        reloadButton = (ImageView) contentView.findViewById(R.id.tv_reload);
        // The fragment itself handles the click; onClick filters on R.id.tv_reload.
        reloadButton.setOnClickListener(this);

        initWebView();
        // Shows the loading child before the request. A synchronous result then switches straight
        // to child 1.
        loadFlipper.setDisplayedChild(0);
        loadNewsDetail();

    }

    /**
     * The client is attached before any page is loaded, so link taps from the first page are
     * already routed by webViewClient. Instance field initializers run at construction, so
     * webViewClient is set by the time this runs.
     */
    private void initWebView() {
        webContainer = (ViewGroup) contentView.findViewById(R.id.webView);
        webView = new X5WebView(getContext(), null, null);
        // Called on the new view before it is added to the container.
        webView.setbCanChangeSize(false);
        webContainer.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(webViewClient);
        // createInstance comes before getInstance, which relies on an instance having been
        // created. sync then pushes the cookie store.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Each call wraps a new MessageHandler in a Messenger so the loader can report back on the
     * main thread. The loader gets leaderId, an empty string, extraId, "0" and 1 as its other
     * arguments.
     */
    private void loadNewsDetail() {
        newsDetail = NewsDetailLoader.requestNewsDetail(getActivity(),
                leaderId, "", extraId, "0",
                new Messenger(new MessageHandler(this)),  1);
        // A non-null return is shown at once. Otherwise the page stays on the loading child until
        // MessageHandler gets a result or a failure.
        if (null != newsDetail) {
            showNewsContent();
        }
    }

    /**
     * Requires newsDetail to be non-null; both callers check that before calling.
     */
    private void showNewsContent() {
        // Switches to the content child before the page finishes loading, so the web view is
        // visible while it renders.
        loadFlipper.setDisplayedChild(1);
        // Logs the whole body, whatever its length.
        LogUtil.logInfoAlias("newsContent=" + newsDetail.Content);
        // htmlHead ends inside the viewport content attribute, so "1.2" becomes its
        // initial-scale value, and htmlHeadEnd closes that attribute. htmlHeadEnd leaves three
        // divs open: the body's bare div and two styled ones. titleCloseTag closes the two styled
        // divs and htmlEnd closes the last, so the two must be added in this order. Content goes
        // in as raw HTML with no escaping.
        String text = htmlHead + "1.2" + htmlHeadEnd +newsDetail.Content + titleCloseTag;
        // htmlEnd closes the body's bare div, body and html opened by htmlHead and htmlHeadEnd.
        String content = text + htmlEnd;
        webView.loadDataWithBaseURL("file:///android_asset", content, "text/html", "utf-8", null);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            if (s.startsWith("http://") || s.startsWith("https://")) {
                ARouter.getInstance()
                        .build("/xhnnews/web")
                        .withString("url", s)
                        .navigation();
                return true;
            } else {
                return false;
            }
        }

        // Only defers to the default behaviour; the fragment does no extra work when a page
        // finishes.
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    };

    /**
     * The web view is removed from its container before destroy so the destroyed view does not
     * stay in the hierarchy. webView is non-null only after initWebView, which sets webContainer
     * first, so webContainer is set here too.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            webContainer.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Clicks on any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reload) {
            // Shows the loading child before the request, in case a synchronous result switches to
            // content at once.
            loadFlipper.setDisplayedChild(0);
            loadNewsDetail();
        }
    }

    /**
     * 此类为静态类，可避免持有外部类的引用，防止发生内存泄漏
     */
    private static class MessageHandler extends Handler {
        /**
         * Weak, so a pending message does not keep a finished fragment in memory. Once the
         * fragment is collected, messages are dropped.
         */
        WeakReference<LLJSFragment> fragmentRef;
        MessageHandler(LLJSFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The switch is on msg.arg1; msg.what is not read.
            super.handleMessage(msg);
            // Skips every message once the fragment is gone.
            if (null != fragmentRef.get()) {
                switch (msg.arg1) {
                    // failure codes: show the error page if nothing is displayed yet
                    case -99:
                    // msg.obj must be a String for the toast cast; anything else throws
                    // ClassCastException. When earlier content is still set, the toast appears but
                    // the page stays as it is.
                    case -1:
                        if (null == fragmentRef.get().newsDetail) {
                            fragmentRef.get().loadFlipper.setDisplayedChild(2);
                        }
                        CustomToast.showText(fragmentRef.get().getActivity(), (String) msg.obj);
                        break;
                    // Success. The data bundle holds a parcelable list under "list" whose first
                    // element is itself a list; that inner list's first element is the
                    // News_detail. An empty outer or inner list throws IndexOutOfBoundsException.
                    case 1:
                        Bundle bundle = msg.getData();
                        List list = (List) bundle.getParcelableArrayList("list").get(0);
                        fragmentRef.get().newsDetail = (News_detail) list.get(0);
                        // A null detail inside a success message is treated like a failure and
                        // shows the error child, without a toast.
                        if (null != fragmentRef.get().newsDetail) {
                            fragmentRef.get().showNewsContent();
                        } else {
                            fragmentRef.get().loadFlipper.setDisplayedChild(2);
                        }
                        // Leaves handleMessage directly; nothing follows the switch, so this acts
                        // like break.
                        return;
                    // Any other arg1 value, including 0, is ignored and leaves the page as it was.
                    default:
                }
            }

        }
    }

}
