/*
 * Part of the replacement of the app's backend (the real server cannot be had): the portal calls
 * under /api/..., the legacy REST calls /news/... and /comment/..., the third-party account calls
 * /bbs/*.php, the cloud calls /cloud/*, and the web pages /page/*.
 */
package cn.com.elrotor.mobile.server;

import cn.com.elrotor.mobile.server.Store.Channel;
import cn.com.elrotor.mobile.server.Store.Comment;
import cn.com.elrotor.mobile.server.Store.News;
import cn.com.elrotor.mobile.server.Store.Topic;
import cn.com.elrotor.mobile.server.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PortalApi {
    private static final int PAGE = 10;
    private final Store st;

    PortalApi(Store st) {
        this.st = st;
    }

    Reply handle(Req q) {
        String path = q.path;
        boolean get = q.method.equals("GET");
        if (path.startsWith("/api/home/slides/")) return slides(path.substring(17));
        switch (path) {
            case "/api/portal/categories/getAllMenu": return menu();
            case "/api/portal/lists/getCategoryPostLists": return list(q, q.i("category_id", 0));
            case "/api/portal/lists/recommended": return recommended(q);
            case "/api/portal/articles/my": return q.i("category_id", 0) == 99999 ? mine(q) : list(q, q.i("category_id", 0));
            case "/api/portal/articles": return tougao(q);
            case "/api/portal/search": return search(q);
            case "/api/user/comments": return get ? comments(q) : postComment(q);
            case "/api/user/comments/my": return myComments(q);
            case "/news/reply": return postReply(q);
            case "/comment/reply": return replies(q);
            case "/api/user/public/login": return login(q);
            case "/api/user/public/register": return register(q);
            case "/api/user/public/passwordReset": return passwordReset(q);
            case "/api/user/public/logout": return logout(q);
            case "/api/user/verification_code/send": return sendCode(q);
            case "/api/user/profile/changePassword": return changePassword(q);
            case "/api/user/profile/userinfo": return get ? userInfo(q) : updateUser(q);
            case "/api/user/oauth/login": return oauthLogin(q);
            case "/api/user/oauth/binding": return oauthBinding(q);
            case "/api/upload/one": return upload(q);
            case "/api/app/version": return get ? version() : publishVersion(q);
            case "/bbs/three_verf.php": return thirdVerify(q);
            case "/bbs/three_port.php": return thirdPort(q);
            case "/bbs/three_relation.php": return thirdRelation(q);
            case "/cloud/start": return cloudStart();
            case "/cloud/search": return cloudSearch(q);
            case "/cloud/addpost": return cloudAddPost(q);
            default:
        }
        if (path.startsWith("/api/portal/articles/")) return detail(path.substring(21));
        if (path.startsWith("/api/portal/user/articles/")) return detail(path.substring(26));
        if (path.startsWith("/api/portal/zt/")) return topic(path.substring(15));
        if (path.startsWith("/news/")) return likeNews(q, path.substring(6));
        if (path.startsWith("/comment/")) return upvote(q);
        return null;
    }

    // ------------------------------------------------------------ helpers

    /** Who is liking: the user, else the device, else the client address. */
    static String who(Req q, User u) {
        if (u != null) return "u" + u.id;
        for (String k : new String[]{"device_id", "DID", "udid"}) {
            if (!q.s(k).isEmpty()) return "d" + q.s(k);
        }
        return "ip" + q.remote;
    }

    /** Reply for a portal call whose parser wants code == 1 when nobody is logged in. */
    static Reply needLogin(Req q) {
        return q.token.isEmpty() ? Reply.authCode(20000, "请先登录") : Reply.authCode(10001, "登录已失效，请重新登录");
    }

    /** Reply for a comment from an account without a phone: the app sends it to phone binding. */
    private static Reply needPhone() {
        return Reply.authCode(20003, "请先绑定手机号");
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    int commentCount(int newsId) {
        int n = 0;
        for (Comment c : st.comments.values()) {
            if (c.newsId == newsId) n++;
        }
        return n;
    }

    private List<Comment> repliesOf(int commentId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : st.comments.values()) {
            if (c.parentId == commentId) out.add(c);
        }
        return out;
    }

    private static boolean matches(News n, String kw) {
        return n.title.contains(kw) || n.excerpt.contains(kw) || Store.plain(n.html).contains(kw);
    }

    Map<String, Object> video(News n) {
        return Json.obj("title", n.title, "cover", st.url(n.thumb), "data", Json.arr(
                Json.obj("definition", 1, "duration", 60, "height", 360, "width", 640, "url", st.url(n.videoUrl))));
    }

    /** The default news list item (lists, search, topics). */
    Map<String, Object> item(News n) {
        int cat = n.cats.isEmpty() ? 0 : n.cats.get(0);
        Map<String, Object> m = Json.obj("id", n.id, "post_title", n.title, "classId", String.valueOf(cat),
                "classCn", st.catNames.getOrDefault(cat, ""), "published_time", n.time, "type", n.type, "listShow", n.listShow,
                "url", st.url(n.url), "post_hits", String.valueOf(n.hits), "thumbnail", st.url(n.thumb),
                "comment_count", commentCount(n.id), "biaoqian", n.biaoqian, "tnum", n.gallery.size(), "post_excerpt", n.excerpt);
        if (!n.gallery.isEmpty()) {
            List<Object> tuji = new ArrayList<>();
            for (String g : n.gallery) tuji.add(Json.obj("url", st.url(g)));
            m.put("tuji", tuji);
        }
        if (n.videoUrl != null) m.put("video", video(n));
        if (!n.featured.isEmpty()) {
            List<Object> cells = new ArrayList<>();
            for (int id : n.featured) {
                News f = st.news.get(id);
                int fc = f.cats.get(0);
                cells.add(Json.obj("NewsID", String.valueOf(f.id), "title", f.title, "ClassID", String.valueOf(fc),
                        "ClassCn", st.catNames.getOrDefault(fc, ""), "Pic", st.url(f.thumb), "IsAtlas", f.type, "Url", st.url(f.url)));
            }
            m.put("channel", cells);
        }
        return m;
    }

    private User user(Req q) {
        return st.userByToken(q.token);
    }

    Map<String, Object> userJson(User u) {
        return Json.obj("id", u.id, "user_type", u.type, "user_nickname", u.nickname, "user_login", u.login,
                "mobile", u.mobile, "avatar", st.url(u.avatar));
    }

    // ------------------------------------------------------------ banners, channels, lists

    private Reply slides(String id) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> s : st.slides.getOrDefault(id, new ArrayList<>())) {
            Map<String, Object> m = new LinkedHashMap<>(s);
            m.put("image", st.url((String) s.get("image")));
            m.put("url", st.url((String) s.get("url")));
            items.add(m);
        }
        if (id.equals("qdy")) {
            // with the welcome ads come the activity banner, the top bar's style and the tab icons, as JSON text
            Map<String, Object> huodong = new LinkedHashMap<>(st.huodong), top = new LinkedHashMap<>(st.newsTop), bottom = new LinkedHashMap<>(st.newsBottom);
            for (String k : new String[]{"pic_small", "pic_big", "Url"}) huodong.put(k, st.url((String) huodong.get(k)));
            for (Map.Entry<String, Object> e : top.entrySet()) {
                if (e.getKey().startsWith("icon") || e.getKey().startsWith("bg")) e.setValue(st.url((String) e.getValue()));
            }
            for (Map.Entry<String, Object> e : bottom.entrySet()) e.setValue(st.url((String) e.getValue()));
            return Reply.ok("获取成功", Json.obj("items", items), "huodong", Json.write(huodong), "news_top_bg", Json.write(top),
                    "news_bottom", Json.write(bottom));
        }
        return Reply.ok("获取成功", Json.obj("items", items));
    }

    private Reply menu() {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Channel c : st.channels.values()) {
            groups.computeIfAbsent(c.group, k -> new ArrayList<>()).add(Json.obj("id", c.id, "name", c.name,
                    "list_order", c.order, "defult", c.defult, "flag", c.flag, "recommend", c.recommend, "noLogin", c.noLogin,
                    "more", Json.obj("slide_id", c.slideId, "thumbnail", st.url(Store.img("channel" + c.id)))));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) list.add(Json.obj("name", e.getKey(), "data", e.getValue()));
        return Reply.ok("获取成功", Json.obj("list", list));
    }

    private Reply list(Req q, int cat) {
        List<News> all = st.newsIn(cat);
        List<Object> out = new ArrayList<>();
        for (News n : Store.page(all, q.i("page", 1) - 1, q.i("limit", PAGE))) out.add(item(n));
        long last = all.isEmpty() ? 0 : all.stream().mapToLong(n -> n.time).max().getAsLong();
        Map<String, Object> data = Json.obj("list", out);
        if (st.menus.containsKey(cat)) {
            List<Object> menu = new ArrayList<>();
            for (Map<String, Object> m : st.menus.get(cat)) {
                Map<String, Object> item = new LinkedHashMap<>(m);
                item.put("Url", st.url((String) m.get("Url")));
                item.put("pic", st.url((String) m.get("pic")));
                item.put("toppic", st.url((String) m.get("toppic")));
                menu.add(item);
            }
            data.put("menu", menu);
        }
        return Reply.ok("获取成功", data, "lasttime", last);
    }

    private Reply recommended(Req q) {
        List<News> pushed = new ArrayList<>();
        for (News n : st.news.values()) if (n.pushed && n.status == 1) pushed.add(n);
        pushed.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> out = new ArrayList<>();
        for (News n : Store.page(pushed, q.i("page", 1) - 1, q.i("limit", PAGE))) {
            Map<String, Object> m = item(n);
            m.put("toid", String.valueOf(n.id));
            m.put("alert", n.title);
            m.put("create_time", String.valueOf(n.time));
            out.add(m);
        }
        return Reply.ok("获取成功", Json.obj("list", out));
    }

    private Reply mine(Req q) {
        User u = user(q);
        if (u == null) return Reply.fail("请先登录", "ErrorID", q.token.isEmpty() ? 20000 : 10001);
        List<News> mine = new ArrayList<>();
        for (News n : st.news.values()) if (n.authorId == u.id) mine.add(n);
        mine.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> out = new ArrayList<>();
        for (News n : Store.page(mine, q.i("page", 1) - 1, q.i("limit", PAGE))) {
            out.add(Json.obj("id", n.id, "post_title", n.title, "post_hits", String.valueOf(n.hits), "published_time", n.time,
                    "comment_count", commentCount(n.id), "post_status", n.status, "delete_time", n.deleteTime, "post_excerpt", n.excerpt));
        }
        return Reply.ok("获取成功", Json.obj("list", out));
    }

    private Reply tougao(Req q) {
        User u = user(q);
        if (u == null) return needLogin(q);
        String title = q.s("post_title").trim(), content = q.s("post_content").trim();
        if (title.isEmpty()) return Reply.fail("请填写标题");
        if (content.isEmpty()) return Reply.fail("请填写内容");
        int cid = toInt(q.s("cid"), 0);
        if (!st.catNames.containsKey(cid)) return Reply.fail("请选择栏目");
        News n = new News();
        n.id = st.nextId();
        n.cats.add(cid);
        n.title = title;
        n.excerpt = content.length() > 40 ? content.substring(0, 40) : content;
        StringBuilder html = new StringBuilder("<p>").append(content).append("</p>");
        for (String ph : q.s("photos").split(",")) {
            if (!ph.trim().isEmpty()) {
                n.gallery.add(ph.trim());
                html.append("<p><img src=\"").append(ph.trim()).append("\"/></p>");
            }
        }
        n.html = html.toString();
        n.thumb = n.gallery.isEmpty() ? Store.img("tougao" + n.id) : n.gallery.get(0);
        n.url = "/page/news/" + n.id;
        n.time = st.now();
        n.status = 0; // waits for review
        n.authorId = u.id;
        n.author = q.s("author");
        n.tel = q.s("tel");
        n.address = q.s("address");
        n.source = "网友投稿";
        st.news.put(n.id, n);
        return Reply.ok("投稿成功，请等待审核", Json.obj("id", n.id));
    }

    private Reply search(Req q) {
        String kw = q.s("keyword").trim();
        if (kw.isEmpty()) return Reply.fail("请输入搜索关键词");
        int cat = q.i("category_id", 0);
        // a topic's id (search inside a topic) stands for the categories of its tags
        List<Integer> cats = st.topics.containsKey(cat) ? st.topics.get(cat).tags : java.util.Collections.singletonList(cat);
        List<News> hits = new ArrayList<>();
        for (News n : st.news.values()) {
            if (n.status == 1 && !n.cats.isEmpty() && (cat == 0 || !java.util.Collections.disjoint(n.cats, cats)) && matches(n, kw)) hits.add(n);
        }
        hits.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> out = new ArrayList<>();
        for (News n : Store.page(hits, q.i("page", 1) - 1, PAGE)) out.add(item(n));
        return Reply.ok("搜索成功", Json.obj("list", out, "total", hits.size()));
    }

    // ------------------------------------------------------------ detail, topic, likes

    private Reply detail(String idStr) {
        News n = st.news.get(toInt(idStr, -1));
        if (n == null || n.status == 2) return Reply.fail("文章不存在");
        n.hits++;
        int cat = n.cats.isEmpty() ? 0 : n.cats.get(0);
        String html = n.html;
        List<Object> imgs = new ArrayList<>();
        if (html.contains("<!--IMG#0-->")) {
            imgs.add(Json.obj("id", n.id * 10, "width", 640, "height", 360, "size", 2048,
                    "url", st.url(Store.img("content" + n.id)), "type", "png", "ref", "<!--IMG#0-->"));
        }
        Map<String, Object> d = Json.obj("id", n.id, "type", n.type, "listShow", n.listShow, "comment_status", n.commentStatus,
                "is_top", n.isTop, "recommended", n.recommended, "post_hits", String.valueOf(n.hits), "post_like", n.likers.size(),
                "comment_count", commentCount(n.id), "published_time", n.time, "post_title", n.title, "post_excerpt", n.excerpt,
                "post_content", b64(html), "post_source", n.source, "thumbnail", st.url(n.thumb), "url", st.url(n.url),
                "classId", cat, "classCn", st.catNames.getOrDefault(cat, ""), "tnum", n.gallery.size(), "IMG", imgs);
        if (!n.gallery.isEmpty()) {
            List<Object> tuji = new ArrayList<>();
            for (int i = 0; i < n.gallery.size(); i++) {
                tuji.add(Json.obj("name", n.title, "desc", "图" + (i + 1) + "：" + n.excerpt, "url", st.url(n.gallery.get(i))));
            }
            d.put("tuji", tuji);
        }
        if (cat != 0) {
            d.put("ParentID", String.valueOf(cat));
            d.put("ParentName", st.catNames.getOrDefault(cat, ""));
        }
        if (n.videoUrl != null) d.put("video", video(n));
        List<Object> about = new ArrayList<>();
        if (cat != 0) {
            for (News o : st.newsIn(cat)) {
                if (o.id != n.id && o.featured.isEmpty() && about.size() < 3) {
                    about.add(Json.obj("id", o.id, "type", o.type, "post_title", o.title, "thumbnail", st.url(o.thumb)));
                }
            }
        }
        d.put("aboutNews", about);
        List<Object> hot = new ArrayList<>();
        for (Comment c : st.comments.values()) {
            if (c.newsId == n.id && c.parentId == 0 && hot.size() < 3) {
                Map<String, Object> m = shortComment(c);
                List<Object> rs = new ArrayList<>();
                for (Comment r : repliesOf(c.id)) rs.add(shortComment(r));
                m.put("upvote", c.upvoters.size());
                m.put("reply_num", rs.size());
                m.put("reply", rs);
                hot.add(m);
            }
        }
        d.put("comment", hot);
        return Reply.ok("获取成功", d);
    }

    private Map<String, Object> shortComment(Comment c) {
        User u = st.users.get(c.userId);
        return Json.obj("id", String.valueOf(c.id), "author", u == null ? "网友" : u.nickname,
                "avatar", u == null ? "" : st.url(u.avatar), "content", c.content, "dateline", c.time);
    }

    private Reply topic(String idStr) {
        Topic t = st.topics.get(toInt(idStr, -1));
        if (t == null) return Reply.fail("专题不存在");
        List<Object> tags = new ArrayList<>(), data = new ArrayList<>();
        for (int tag : t.tags) {
            tags.add(Json.obj("id", String.valueOf(tag), "name", st.catNames.get(tag)));
            List<News> in = st.newsIn(tag);
            List<Object> items = new ArrayList<>();
            for (News n : Store.page(in, 0, 4)) items.add(item(n));
            data.add(Json.obj("id", String.valueOf(tag), "total", String.valueOf(in.size()), "data", items));
        }
        News n = st.news.get(t.id);
        return Reply.ok("获取成功", Json.obj("id", t.id, "title", t.title, "picurl", st.url(t.pic), "desc", t.desc,
                "thumbnail", st.url(n.thumb), "post_excerpt", n.excerpt, "url", st.url(n.url), "tag", tags, "data", data));
    }

    private Reply likeNews(Req q, String idStr) {
        News n = st.news.get(toInt(idStr.isEmpty() ? q.s("newsid") : idStr, -1));
        if (n == null) return Reply.fail("文章不存在");
        if (!n.likers.add(who(q, user(q)))) return Reply.fail("您已经点过赞了");
        return Reply.ok("点赞成功", Json.obj("post_like", n.likers.size()));
    }

    // ------------------------------------------------------------ comments

    private Map<String, Object> commentJson(Comment c) {
        User u = st.users.get(c.userId);
        return Json.obj("id", c.id, "object_id", c.newsId, "user_id", c.userId,
                "user", Json.obj("user_nickname", u == null ? "网友" : u.nickname, "avatar", u == null ? "" : st.url(u.avatar)),
                "content", c.content, "create_time", c.time, "upvote", c.upvoters.size(), "reply_num", repliesOf(c.id).size());
    }

    private Reply comments(Req q) {
        int newsId = q.i("object_id", -1);
        List<Comment> top = new ArrayList<>();
        for (Comment c : st.comments.values()) if (c.newsId == newsId && c.parentId == 0) top.add(c);
        top.sort((a, b) -> Long.compare(b.time, a.time) != 0 ? Long.compare(b.time, a.time) : b.id - a.id);
        List<Object> out = new ArrayList<>();
        for (Comment c : Store.page(top, Math.max(1, q.i("page", 1)) - 1, PAGE)) out.add(commentJson(c));
        return Reply.ok("获取成功", Json.obj("list", out, "total", top.size()));
    }

    private Reply postComment(Req q) {
        User u = user(q);
        if (u == null) return needLogin(q);
        if (u.mobile.isEmpty()) return needPhone();
        News n = st.news.get(q.i("object_id", -1));
        if (n == null) return Reply.fail("文章不存在");
        if (n.commentStatus != 1) return Reply.fail("该文章已关闭评论");
        String content = q.s("content").trim();
        if (content.isEmpty()) return Reply.fail("评论内容不能为空");
        Comment c = new Comment();
        c.id = st.nextId();
        c.newsId = n.id;
        c.userId = u.id;
        c.content = content;
        c.time = st.now();
        st.comments.put(c.id, c);
        return Reply.ok("评论成功", commentJson(c));
    }

    private Reply postReply(Req q) {
        User u = user(q);
        if (u == null) return needLogin(q);
        if (u.mobile.isEmpty()) return needPhone();
        Comment parent = st.comments.get(q.i("cid", -1));
        if (parent == null) return Reply.fail("评论不存在");
        String content = q.s("content").trim();
        if (content.isEmpty()) return Reply.fail("回复内容不能为空");
        Comment c = new Comment();
        c.id = st.nextId();
        c.newsId = parent.newsId;
        c.userId = u.id;
        c.parentId = parent.id;
        c.content = content;
        c.time = st.now();
        st.comments.put(c.id, c);
        return Reply.ok("回复成功", commentJson(c));
    }

    private Map<String, Object> upperComment(Comment c) {
        User u = st.users.get(c.userId);
        return Json.obj("ID", c.id, "NewsID", String.valueOf(c.newsId), "UserID", String.valueOf(c.userId),
                "UserName", u == null ? "网友" : u.nickname, "Content", c.content, "AddTime", c.time,
                "upvote", c.upvoters.size(), "reply_num", repliesOf(c.id).size(), "avatar", u == null ? "" : st.url(u.avatar));
    }

    private Reply replies(Req q) {
        Comment parent = st.comments.get(q.i("id", -1));
        if (parent == null) return Reply.fail("评论不存在");
        List<Comment> rs = repliesOf(parent.id);
        int page = Math.max(1, q.i("page", 1));
        List<Object> out = new ArrayList<>();
        for (Comment c : Store.page(rs, page - 1, PAGE)) {
            Map<String, Object> m = upperComment(c);
            List<Object> sub = new ArrayList<>();
            for (Comment r : repliesOf(c.id)) sub.add(upperComment(r));
            m.put("reply", sub);
            out.add(m);
        }
        return Reply.ok("获取成功", Json.obj("total", rs.size(), "per_page", PAGE, "current_page", page,
                "last_page", Math.max(1, (rs.size() + PAGE - 1) / PAGE), "data", out, "origial", upperComment(parent)));
    }

    private Reply upvote(Req q) {
        Comment c = st.comments.get(q.i("cid", -1));
        if (c == null) return Reply.fail("评论不存在");
        if (!c.upvoters.add(who(q, user(q)))) return Reply.fail("您已经点过赞了", "errorcode", 1000);
        return Reply.ok("点赞成功", Json.obj("upvote", c.upvoters.size()));
    }

    private Reply myComments(Req q) {
        User u = user(q);
        if (u == null) return needLogin(q);
        List<Comment> mine = new ArrayList<>();
        for (Comment c : st.comments.values()) if (c.userId == u.id && st.news.containsKey(c.newsId)) mine.add(c);
        mine.sort((a, b) -> Long.compare(b.time, a.time) != 0 ? Long.compare(b.time, a.time) : b.id - a.id);
        List<Object> out = new ArrayList<>();
        for (Comment c : Store.page(mine, Math.max(1, q.i("page", 1)) - 1, PAGE)) {
            Map<String, Object> m = commentJson(c);
            m.put("post_title", st.news.get(c.newsId).title);
            out.add(m);
        }
        return Reply.ok("获取成功", Json.obj("list", out));
    }

    // ------------------------------------------------------------ account

    private Reply loginReply(User u, String msg) {
        return Reply.ok(msg, Json.obj("token", st.newToken(u), "user", userJson(u)));
    }

    private Reply login(Req q) {
        String name = q.s("username").trim(), pwd = q.s("password");
        if (name.isEmpty() || pwd.isEmpty()) return Reply.fail("请输入用户名和密码");
        User u = st.userByLogin(name);
        if (u == null) return Reply.fail("用户不存在");
        if (!u.password.equals(pwd)) return Reply.fail("密码错误");
        return loginReply(u, "登录成功");
    }

    private static boolean validMobile(String m) {
        return m.matches("1\\d{10}");
    }

    private Reply sendCode(Req q) {
        String mobile = q.s("mobile").trim(), type = q.s("type").trim();
        if (!validMobile(mobile)) return Reply.fail("请输入正确的手机号");
        boolean exists = st.userByLogin(mobile) != null;
        // type 2 is for registered numbers only; register itself refuses a registered number
        if (type.equals("2") && !exists) return Reply.fail("该手机号未注册");
        String code = String.format("%06d", st.random.nextInt(1000000));
        st.smsCodes.put(mobile, code);
        return Reply.ok("验证码已发送（测试环境验证码：" + code + "）", null);
    }

    /** Checks and uses up an SMS code; null when it is right. */
    private String checkCode(String mobile, String code) {
        String want = st.smsCodes.get(mobile);
        if (want == null || !want.equals(code.trim())) return "验证码错误";
        st.smsCodes.remove(mobile);
        return null;
    }

    private Reply register(Req q) {
        String mobile = q.s("mobile").trim(), pwd = q.s("password");
        if (!validMobile(mobile)) return Reply.fail("请输入正确的手机号");
        if (pwd.length() < 6) return Reply.fail("密码至少6位");
        if (st.userByLogin(mobile) != null) return Reply.fail("该手机号已注册");
        String err = checkCode(mobile, q.s("verification_code"));
        if (err != null) return Reply.fail(err);
        User u = new User();
        u.id = st.nextId();
        u.login = mobile;
        u.mobile = mobile;
        u.password = pwd;
        u.nickname = "用户" + mobile.substring(7);
        u.avatar = Store.img("avatar" + u.id);
        st.users.put(u.id, u);
        return Reply.ok("注册成功", null);
    }

    private Reply passwordReset(Req q) {
        String mobile = q.s("mobile").trim(), pwd = q.s("password");
        User u = st.userByLogin(mobile);
        if (u == null) return Reply.fail("该手机号未注册");
        if (pwd.length() < 6) return Reply.fail("密码至少6位");
        String err = checkCode(mobile, q.s("verification_code"));
        if (err != null) return Reply.fail(err);
        u.password = pwd;
        return Reply.ok("密码重置成功", null);
    }

    private Reply changePassword(Req q) {
        User u = user(q);
        if (u == null) return Reply.fail("请先登录", "ErrorID", 20000);
        if (!u.password.equals(q.s("old_password"))) return Reply.fail("原密码错误");
        if (q.s("password").length() < 6) return Reply.fail("新密码至少6位");
        if (!q.s("password").equals(q.s("confirm_password"))) return Reply.fail("两次输入的密码不一致");
        u.password = q.s("password");
        return Reply.ok("密码修改成功", null);
    }

    private Reply logout(Req q) {
        st.tokens.remove(q.token);
        return Reply.ok("退出成功", null);
    }

    private Reply userInfo(Req q) {
        User u = user(q);
        if (u == null) return Reply.fail("请先登录", "ErrorID", q.token.isEmpty() ? 20000 : 10001);
        return Reply.ok("获取成功", userJson(u));
    }

    private Reply updateUser(Req q) {
        User u = user(q);
        if (u == null) return q.p.containsKey("avatar") ? needLogin(q) : Reply.fail("请先登录", "ErrorID", 20000);
        if (q.p.containsKey("user_nickname")) {
            String nick = q.s("user_nickname").trim();
            if (nick.isEmpty()) return Reply.fail("昵称不能为空");
            u.nickname = nick;
        }
        if (q.p.containsKey("avatar")) {
            if (q.s("avatar").isEmpty()) return Reply.fail("头像地址为空");
            u.avatar = q.s("avatar");
        }
        return Reply.ok("修改成功", userJson(u));
    }

    /** One name per platform: sign-in sends "wx"/"qq"/"wb", linking (three_port) sends "3"/"2"/"4". */
    private static String platform(String party) {
        switch (party) {
            case "3": case "wechat": case "weixin": return "wx";
            case "2": return "qq";
            case "4": case "sina": return "wb";
            default: return party;
        }
    }

    private User byOpenId(String party, String openid) {
        for (User u : st.users.values())
            for (Map.Entry<String, String> e : u.oauth.entrySet())
                if (platform(e.getKey()).equals(platform(party)) && openid.equals(e.getValue())) return u;
        return null;
    }

    private Reply oauthLogin(Req q) {
        String openid = q.s("openid"), party = q.s("third_party");
        if (openid.isEmpty()) return Reply.fail("缺少openid");
        User u = byOpenId(party, openid);
        if (u == null) return Reply.ok("请绑定手机号", Json.obj("token", "", "user", Json.obj()));
        return loginReply(u, "登录成功");
    }

    private Reply oauthBinding(Req q) {
        String mobile = q.s("mobile").trim(), openid = q.s("openid");
        if (!validMobile(mobile)) return Reply.fail("请输入正确的手机号");
        // with no third-party identity, the phone goes to the signed-in account
        User self = openid.isEmpty() ? user(q) : null;
        if (openid.isEmpty() && self == null) return Reply.fail("缺少openid");
        User taken = st.userByLogin(mobile);
        if (self != null && taken != null && taken != self) return Reply.fail("该手机号已被其他账号绑定");
        String err = checkCode(mobile, q.s("verification_code"));
        if (err != null) return Reply.fail(err);
        if (self != null) {
            self.mobile = mobile;
            return loginReply(self, "绑定成功");
        }
        User u = taken;
        if (u == null) {
            u = new User();
            u.id = st.nextId();
            u.login = mobile;
            u.mobile = mobile;
            u.password = Long.toHexString(st.random.nextLong());
            u.nickname = q.s("nickname").isEmpty() ? "用户" + mobile.substring(7) : q.s("nickname");
            u.avatar = q.s("profile_image_url").isEmpty() ? Store.img("avatar" + u.id) : q.s("profile_image_url");
            st.users.put(u.id, u);
        }
        u.oauth.put(q.s("third_party"), openid);
        return loginReply(u, "绑定成功");
    }

    private Reply upload(Req q) {
        if (q.fileBytes == null || q.fileBytes.length == 0) return Reply.fail("没有收到文件");
        String ext = q.fileName != null && q.fileName.contains(".") ? q.fileName.substring(q.fileName.lastIndexOf('.')) : ".png";
        String name = "f" + st.nextId() + ext;
        st.uploads.put(name, q.fileBytes);
        return Reply.ok("上传成功", Json.obj("url", st.url("/uploads/" + name), "filename", name));
    }

    private Reply version() {
        Map<String, Object> v = new LinkedHashMap<>(st.version);
        v.put("downloadUrl", st.url((String) v.get("downloadUrl")));
        return Reply.ok("获取成功", v);
    }

    /** A release is published: the version record the next checks announce (a code that is not a number is kept as text). */
    private Reply publishVersion(Req q) {
        for (String k : new String[]{"versionCode", "versionName", "downloadUrl", "description"}) {
            String v = q.s(k);
            if (!v.isEmpty()) st.version.put(k, k.equals("versionCode") && v.matches("\\d+") ? (Object) Integer.valueOf(v) : v);
        }
        return version();
    }

    private Reply thirdVerify(Req q) {
        // a third-party account may be linked while no user holds it yet
        User u = byOpenId(q.s("logintype"), q.s("uid"));
        return u == null ? Reply.ok("可以绑定", null) : Reply.fail("该账号已绑定其他用户");
    }

    private Reply thirdPort(Req q) {
        User u = user(q);
        if (u == null) return Reply.fail("请先登录", "ErrorID", 20000);
        if (q.s("uid").isEmpty()) return Reply.fail("缺少第三方账号");
        u.oauth.put(q.s("logintype"), q.s("uid"));
        return Reply.ok("绑定成功", null);
    }

    private Reply thirdRelation(Req q) {
        User u = user(q);
        if (u == null) return Reply.fail("请先登录", "ErrorID", 20000);
        String[][] keys = {{"2", "qq"}, {"3", "wechat", "weixin", "wx"}, {"4", "sina", "wb"}};
        Map<String, Object> d = new LinkedHashMap<>();
        for (String[] k : keys) {
            int bound = 0;
            for (String name : k) if (u.oauth.containsKey(name)) bound = 1;
            d.put(k[0], bound);
        }
        return Reply.ok("获取成功", d);
    }

    // ------------------------------------------------------------ cloud

    private Reply cloudStart() {
        List<Object> pics = new ArrayList<>();
        for (Map<String, Object> s : st.slides.get("qdy")) {
            pics.add(Json.obj("ImageUrl", st.url((String) s.get("image")), "url", st.url((String) s.get("url"))));
        }
        return Reply.ok("获取成功", Json.obj("pics", pics));
    }

    private Reply cloudSearch(Req q) {
        String kw = q.s("keyword").trim();
        if (kw.isEmpty()) return Reply.fail("请输入搜索关键词");
        List<News> hits = new ArrayList<>();
        for (News n : st.news.values()) if (n.status == 1 && !n.cats.isEmpty() && matches(n, kw)) hits.add(n);
        hits.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> out = new ArrayList<>();
        for (News n : Store.page(hits, Math.max(1, q.i("page", 1)) - 1, PAGE)) {
            int cat = n.cats.get(0);
            Map<String, Object> m = Json.obj("ID", String.valueOf(n.id), "tid", st.topics.containsKey(n.id) ? String.valueOf(n.id) : "",
                    "title", n.title, "ClassID", String.valueOf(cat), "ClassCn", st.catNames.get(cat), "PublishTime", n.time,
                    "IsAtlas", String.valueOf(n.type), "pic", st.url(n.thumb), "Url", st.url(n.url), "biaoqian", n.biaoqian,
                    "tnum", n.gallery.size());
            List<Object> tuji = new ArrayList<>();
            for (String g : n.gallery) tuji.add(Json.obj("ImagePic", st.url(g)));
            m.put("tuji", tuji);
            out.add(m);
        }
        return Reply.ok("搜索成功", Json.obj("totalpages", (hits.size() + PAGE - 1) / PAGE, "data", out));
    }

    private Reply cloudAddPost(Req q) {
        User u = user(q);
        if (u == null) return Reply.fail("请先登录", "errorcode", 1000);
        String content = q.s("content").trim();
        if (content.isEmpty()) return Reply.fail("评论内容不能为空");
        Comment c = new Comment();
        c.id = st.nextId();
        c.newsId = q.i("wid", 0);
        c.userId = u.id;
        c.content = content;
        c.time = st.now();
        st.comments.put(c.id, c);
        return Reply.ok("评论成功", null);
    }

    // ------------------------------------------------------------ web pages

    private static final String[][] PAGES = {{"agreement", "用户协议"}, {"privacy", "隐私条款"}, {"about", "关于我们"},
            {"feedback", "意见反馈"}, {"copyright", "版权声明"}, {"epaper", "读报"}, {"service", "服务"},
            {"xwnotice", "部门回复须知"}, {"weather", "天气预报"}, {"activity", "热门活动"}, {"vote", "投票调查"},
            {"download", "下载客户端"}};

    Reply page(String name) {
        if (name.startsWith("news/")) {
            News n = st.news.get(toInt(name.substring(5), -1));
            if (n != null) {
                return Reply.html(n.title, "<p>" + st.catNames.getOrDefault(n.cats.isEmpty() ? 0 : n.cats.get(0), "")
                        + "</p>" + n.html.replace("<!--IMG#0-->", "<img width=\"100%\" src=\"" + st.url(Store.img("content" + n.id)) + "\"/>"));
            }
        }
        String title = name;
        for (String[] p : PAGES) if (p[0].equals(name)) title = p[1];
        boolean bridge = name.equals("service") || name.equals("activity") || name.equals("vote");
        return Reply.html(title, "<p>这里是“" + title + "”页面，由替代服务器提供。</p>" + (bridge ? BRIDGE : ""));
    }

    /** A page's use of the app's "vmobile" bridge: buttons that call it, and the page functions it answers. */
    private static final String BRIDGE = "<p><button onclick=\"vmobile.getUserInfo()\">我的信息</button> "
            + "<button onclick=\"vmobile.getLocationInfo()\">我的位置</button> <button onclick=\"vmobile.getScreenInfo()\">屏幕信息</button> "
            + "<button onclick=\"vmobile.openUrl('投票调查', location.origin + '/page/vote')\">投票调查</button> "
            + "<button onclick=\"vmobile.callPhone('073112345')\">服务热线</button> "
            + "<button onclick=\"vmobile.clickCount('page_share');vmobile.beginShare(share())\">分享</button></p><pre id=\"out\"></pre>"
            + "<script>function share(){return JSON.stringify({share_title:document.title,share_des:'来自'+document.title,"
            + "share_url:location.href,share_img:''});}"
            + "function show(f,o){document.getElementById('out').textContent+=f+' '+JSON.stringify(o)+'\\n';}"
            + "function setUserInfo(o){show('setUserInfo',o);}function setUserInfoForVote(o){show('setUserInfoForVote',o);}"
            + "function setLocationInfo(o){show('setLocationInfo',o);}function setScreenInfo(o){show('setScreenInfo',o);}"
            + "if(window.vmobile){vmobile.setShare(share());}</script>";
}
