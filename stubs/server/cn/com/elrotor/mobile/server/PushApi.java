/*
 * Part of the replacement of the app's backend (the real server cannot be had): the legacy
 * dispatcher /wxhnpush.php (ApiConfig.pushUrl, and appMobileUrl + "wxhnpush.php" for messages),
 * selected by the "action" parameter; replies use the legacy envelope (statecode/message/data).
 */
package cn.com.elrotor.mobile.server;

import cn.com.elrotor.mobile.server.Store.Account;
import cn.com.elrotor.mobile.server.Store.Article;
import cn.com.elrotor.mobile.server.Store.Channel;
import cn.com.elrotor.mobile.server.Store.Leader;
import cn.com.elrotor.mobile.server.Store.Message;
import cn.com.elrotor.mobile.server.Store.News;
import cn.com.elrotor.mobile.server.Store.User;
import cn.com.elrotor.mobile.server.Store.Xy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Dispatches each "action" value to a private builder that reads the shared Store and wraps the
 * result in a Reply, failing with the action's name when it is unknown. The request token selects
 * the user, lists are cut with Store.page, and pages() counts them by ceiling division (23 items
 * at size 10 give 3 pages; a size of 0 or less gives 0). Some calls write back: opening a message
 * marks it read for the user, a like adds the caller to the item's set, follows live in per-user
 * sets that followed() creates on first lookup, and a recommendation appends an article to the
 * given account or else the first one.
 */
final class PushApi {
    private final Store st;
    private final PortalApi portal;

    PushApi(Store st) {
        this.st = st;
        this.portal = new PortalApi(st);
    }

    Reply handle(Req q) {
        switch (q.s("action")) {
            case "get_user_msg": return messages(q);
            case "get_user_msg_content": return message(q);
            case "get_news_text": return newsText(q);
            case "get_leader_index": return leaders();
            case "get_dingyue_area": return areas();
            case "get_xiangyin_main": return xyMain();
            case "get_xiangyin_list": return xyList(q);
            case "set_xiangyin_zan": return xyZan(q);
            case "get_xiangyin_class": return xyClasses();
            case "get_left_list": return leftList();
            case "get_push_list": return pushList(q);
            case "get_zhtnews": return topicNews(q);
            case "get_weixin_view": return weixinView(q);
            case "get_weixin_my": return weixinAccounts(q, true);
            case "get_weixin_gzh": return weixinAccounts(q, false);
            case "get_weixin_media": return weixinMedia(q);
            case "get_weixin_list": return weixinList(q);
            case "set_weixin_store": return weixinStore(q);
            case "set_weixin_info": return weixinInfo(q);
            case "get_faxian_list": return faxian();
            default: return Reply.fail("未知的操作: " + q.s("action"));
        }
    }

    private User user(Req q) {
        return st.userByToken(q.token);
    }

    private static Reply needLogin(Req q) {
        return Reply.fail("请先登录", "ErrorID", q.token.isEmpty() ? 20000 : 10001);
    }

    private static int pages(int total, int size) {
        return size <= 0 ? 0 : (total + size - 1) / size;
    }

    // ------------------------------------------------------------ messages

    private Map<String, Object> msgJson(Message m, User u) {
        return Json.obj("ID", String.valueOf(m.id), "Title", m.title, "Content", m.content, "Addtime", m.time,
                "IsRead", m.readBy.contains(u.id) ? 1 : 0);
    }

    private List<Message> messagesOf(User u) {
        List<Message> out = new ArrayList<>();
        for (Message m : st.messages.values()) if (m.userId == 0 || m.userId == u.id) out.add(m);
        out.sort((a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    private Reply messages(Req q) {
        User u = user(q);
        if (u == null) return Reply.fail("请先登录", "ErrorID", 10001);
        List<Message> all = messagesOf(u);
        int size = q.i("limit", 10), unread = 0;
        for (Message m : all) if (!m.readBy.contains(u.id)) unread++;
        List<Object> value = new ArrayList<>();
        for (Message m : Store.page(all, q.i("page", 0), size)) {
            // the list carries no body: opening a message fetches it, which marks it read
            Map<String, Object> j = msgJson(m, u);
            j.put("Content", "");
            value.add(j);
        }
        return Reply.ok("获取成功", Json.obj("value", value, "total", all.size(), "totalpages", pages(all.size(), size), "unread", unread));
    }

    private Reply message(Req q) {
        User u = user(q);
        if (u == null) return Reply.fail("请先登录", "ErrorID", 10001);
        Message m = st.messages.get(q.i("ID", -1));
        if (m == null || (m.userId != 0 && m.userId != u.id)) return Reply.fail("消息不存在");
        m.readBy.add(u.id);
        return Reply.ok("获取成功", msgJson(m, u));
    }

    // ------------------------------------------------------------ news text, leaders, areas

    private Reply newsText(Req q) {
        News n = st.news.get(q.i("id", -1));
        if (n == null) return Reply.fail("文章不存在");
        return Reply.ok("获取成功", Json.obj("ID", n.id, "ClassID", n.cats.isEmpty() ? 0 : n.cats.get(0), "title", n.title,
                "Content", Store.plain(n.html)));
    }

    private Reply leaders() {
        List<Object> data = new ArrayList<>();
        for (Leader l : st.leaders.values()) {
            List<Object> related = new ArrayList<>();
            for (News n : st.newsIn(l.id)) {
                int cat = n.cats.get(0);
                related.add(Json.obj("ID", String.valueOf(n.id), "title", n.title, "ClassID", String.valueOf(cat),
                        "ClassCn", st.catNames.get(cat), "PublishTime", n.time, "IsPic", n.listShow == 0 ? "0" : "1",
                        "IsAtlas", String.valueOf(n.type), "pic", st.url(n.thumb), "Url", st.url(n.url),
                        "reply", portal.commentCount(n.id), "replynumber", String.valueOf(portal.commentCount(n.id)),
                        "biaoqian", n.biaoqian, "tnum", 0));
            }
            data.add(Json.obj("ID", String.valueOf(l.id), "Title", l.name, "absContent", l.position, "PicUrl", st.url(l.pic),
                    "KeyWords", l.name, "ClassID", String.valueOf(l.classId), "related", related));
        }
        return Reply.ok("获取成功", data);
    }

    private Reply areas() {
        // one group, named as the city the location reports by default: the app files its districts under it
        String[][] groups = {{"长沙市", "4101", "4102", "4103", "4104"}};
        List<Object> data = new ArrayList<>();
        for (String[] g : groups) {
            List<Object> chs = new ArrayList<>();
            for (int i = 1; i < g.length; i++) {
                Channel c = st.channels.get(Integer.parseInt(g[i]));
                chs.add(Json.obj("title", c.name, "classid", c.id, "defult", c.defult, "flag", c.flag,
                        "Image", st.url(Store.img("channel" + c.id)), "lbo", c.slideId));
            }
            data.add(Json.obj("name", g[0], "data", chs));
        }
        return Reply.ok("获取成功", data);
    }

    // ------------------------------------------------------------ 乡音 (audio/video column)

    private Reply xyMain() {
        List<Object> arr = new ArrayList<>(), data = new ArrayList<>();
        int i = 0;
        for (Xy x : st.xy.values()) {
            if (i++ % 3 == 0) {
                arr.add(Json.obj("ID", String.valueOf(x.id), "Title", x.title, "PicUrl", st.url(x.pic), "absContent", st.xyClasses.get(x.classId),
                        "IsNews", 0, "channel", x.classId, "DID", String.valueOf(x.id), "ClassCn", st.xyClasses.get(x.classId)));
            }
        }
        for (Map.Entry<Integer, String> c : st.xyClasses.entrySet()) {
            data.add(Json.obj("ID", String.valueOf(c.getKey()), "Title", c.getValue(), "PicUrl", st.url(Store.img("xyclass" + c.getKey())),
                    "absContent", c.getValue() + "栏目", "Url", "", "type", 0, "channel", c.getKey()));
        }
        return Reply.ok("获取成功", data, "arr", arr);
    }

    private Reply xyList(Req q) {
        int cid = q.i("classid", 0);
        List<Xy> in = new ArrayList<>();
        for (Xy x : st.xy.values()) if (cid == 0 || cid == 2736 || x.classId == cid) in.add(x);
        in.sort((a, b) -> Long.compare(b.time, a.time));
        long last = in.isEmpty() ? 0 : in.get(0).time;
        List<Object> value = new ArrayList<>();
        for (Xy x : Store.page(in, q.i("page", 0), q.i("size", 10))) {
            value.add(Json.obj("ID", String.valueOf(x.id), "Title", x.title, "ClassID", String.valueOf(x.classId),
                    "ClassCn", st.xyClasses.get(x.classId), "add", x.add, "avator", st.url(Store.img("xyavatar")),
                    "PublishTime", String.valueOf(x.time), "support", String.valueOf(x.zanBy.size()), "vhits", String.valueOf(x.vhits),
                    "IsAtlas", x.isAtlas, "PicUrl", st.url(x.pic), "Url", st.url(x.url), "width", x.width, "height", x.height));
        }
        return Reply.ok("获取成功", Json.obj("value", value, "totalpages", pages(in.size(), q.i("size", 10))), "lasttime", last);
    }

    private Reply xyZan(Req q) {
        Xy x = st.xy.get(q.i("id", -1));
        if (x == null) return Reply.fail("内容不存在");
        if (!x.zanBy.add(PortalApi.who(q, user(q)))) return Reply.fail("您已经点过赞了", "errorcode", 1000);
        return Reply.ok("点赞成功", x.zanBy.size());
    }

    private Reply xyClasses() {
        List<Object> data = new ArrayList<>();
        for (Map.Entry<Integer, String> c : st.xyClasses.entrySet()) data.add(Json.obj("keys", c.getKey(), "values", c.getValue()));
        return Reply.ok("获取成功", data);
    }

    // ------------------------------------------------------------ menus and push lists

    private Reply leftList() {
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> m : st.leftMenu) {
            Map<String, Object> c = Json.obj();
            c.putAll(m);
            c.put("Logo", st.url((String) m.get("Logo")));
            c.put("Url", st.url((String) m.get("Url")));
            data.add(c);
        }
        return Reply.ok("获取成功", data);
    }

    private Reply pushList(Req q) {
        List<News> pushed = new ArrayList<>();
        for (News n : st.news.values()) if (n.pushed) pushed.add(n);
        pushed.sort((a, b) -> Long.compare(b.time, a.time));
        int size = q.i("limit", 10);
        List<Object> value = new ArrayList<>();
        for (News n : Store.page(pushed, q.i("page", 0), size)) {
            value.add(Json.obj("Title1", n.title, "pushtime", String.valueOf(n.time), "ID", String.valueOf(n.id),
                    "ClassID", String.valueOf(n.cats.get(0)), "IsAtlas", String.valueOf(n.type), "Url", st.url(n.url), "pic", st.url(n.thumb)));
        }
        return Reply.ok("获取成功", Json.obj("totalpages", pages(pushed.size(), size), "value", value));
    }

    private Reply topicNews(Req q) {
        List<Object> value = new ArrayList<>();
        for (News n : Store.page(st.newsIn(q.i("classid", 0)), q.i("page", 0), q.i("limit", 10))) value.add(portal.item(n));
        return Reply.ok("获取成功", Json.obj("value", value));
    }

    private Reply faxian() {
        List<Object> value = new ArrayList<>();
        for (Map<String, Object> s : st.slides.get("3639")) {
            value.add(Json.obj("ID", String.valueOf(s.get("to_id")), "title", s.get("title"), "pic", st.url((String) s.get("image")),
                    "Url", st.url((String) s.get("url"))));
        }
        return Reply.ok("获取成功", Json.obj("value", value));
    }

    // ------------------------------------------------------------ self-media accounts (发现)

    private Set<Integer> followed(User u) {
        return u == null ? new HashSet<>() : st.follows.computeIfAbsent(u.id, k -> new HashSet<>());
    }

    private Map<String, Object> accountJson(Account a) {
        return Json.obj("ID", String.valueOf(a.id), "title", a.title, "picurl", st.url(a.pic), "content", a.desc,
                "cnt", String.valueOf(followers(a)), "editor", a.editor);
    }

    /** How many users follow the account (the app shows it as "N关注"). */
    private int followers(Account a) {
        int n = 0;
        for (Set<Integer> f : st.follows.values()) if (f.contains(a.id)) n++;
        return n;
    }

    private Reply weixinView(Req q) {
        Set<Integer> mine = followed(user(q));
        List<Account> shown = new ArrayList<>();
        for (Account a : st.accounts.values()) if (mine.isEmpty() || mine.contains(a.id)) shown.add(a);
        List<Object> value = new ArrayList<>();
        for (Account a : Store.page(shown, q.i("page", 0), q.i("size", 10))) {
            List<Object> arts = new ArrayList<>();
            for (Article ar : a.articles) {
                arts.add(Json.obj("ID", String.valueOf(ar.id), "title", ar.title, "url", st.url(ar.url), "addtime", ar.time));
            }
            value.add(Json.obj("ID", String.valueOf(a.id), "title", a.title, "editor", a.editor, "picurl", st.url(a.pic), "article", arts));
        }
        return Reply.ok("获取成功", Json.obj("value", value));
    }

    private Reply weixinAccounts(Req q, boolean mineOnly) {
        User u = user(q);
        if (mineOnly && u == null) return needLogin(q);
        Set<Integer> mine = followed(u);
        List<Account> shown = new ArrayList<>();
        for (Account a : st.accounts.values()) if (mine.contains(a.id) == mineOnly) shown.add(a);
        List<Object> value = new ArrayList<>();
        for (Account a : Store.page(shown, q.i("page", 0), q.i("size", 10))) value.add(accountJson(a));
        return Reply.ok("获取成功", Json.obj("value", value));
    }

    private Reply weixinMedia(Req q) {
        Account a = st.accounts.get(q.i("id", -1));
        if (a == null) return Reply.fail("公众号不存在");
        List<Article> arts = new ArrayList<>(a.articles);
        arts.sort((x, y) -> Long.compare(y.time, x.time));
        List<Object> value = new ArrayList<>();
        for (Article ar : Store.page(arts, q.i("page", 0), q.i("size", 10))) {
            value.add(Json.obj("ID", String.valueOf(ar.id), "title", ar.title, "picurl", st.url(ar.pic), "abscontent", ar.abs,
                    "adduser", ar.user, "addtime", String.valueOf(ar.time), "url", st.url(ar.url), "tags", ar.tags));
        }
        return Reply.ok("获取成功", Json.obj("value", value), "title", a.title, "picurl", st.url(a.pic), "add", a.add,
                "cnt", String.valueOf(followers(a)), "content", a.desc, "editor", a.editor,
                "isstore", followed(user(q)).contains(a.id) ? 1 : 0);
    }

    private Reply weixinList(Req q) {
        List<Object> data = new ArrayList<>();
        Set<Integer> mine = followed(user(q));
        for (Account a : st.accounts.values()) {
            if (mine.contains(a.id)) data.add(Json.obj("ID", String.valueOf(a.id), "title", a.title));
        }
        return Reply.ok("获取成功", data);
    }

    private Reply weixinStore(Req q) {
        User u = user(q);
        if (u == null) return needLogin(q);
        Account a = st.accounts.get(q.i("id", -1));
        if (a == null) return Reply.fail("公众号不存在");
        if (q.s("state").equals("1")) {
            followed(u).add(a.id);
            return Reply.ok("关注成功", null);
        }
        followed(u).remove(a.id);
        return Reply.ok("已取消关注", null);
    }

    private Reply weixinInfo(Req q) {
        User u = user(q);
        if (u == null) return needLogin(q);
        if (q.s("title").trim().isEmpty() || q.s("url").trim().isEmpty()) return Reply.fail("请填写标题和链接");
        Account a = st.accounts.get(q.i("id", -1));
        if (a == null) a = st.accounts.values().iterator().next();
        Article ar = new Article();
        ar.id = st.nextId();
        ar.title = q.s("title").trim();
        ar.abs = q.s("abscontent");
        ar.user = q.s("user").isEmpty() ? u.nickname : q.s("user");
        ar.url = q.s("url").trim();
        ar.pic = q.s("img").isEmpty() ? Store.img("art" + ar.id) : q.s("img");
        ar.tags = "推荐";
        ar.time = st.now();
        a.articles.add(ar);
        return Reply.ok("推荐成功", null);
    }
}
