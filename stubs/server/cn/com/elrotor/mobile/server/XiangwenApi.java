/*
 * Part of the replacement of the app's backend (the real server cannot be had): the citizen-post
 * ("湘问") dispatcher /xw.php (ApiConfig.decodedTsUrl), selected by the "op" parameter, with the
 * legacy envelope; and the chunked image upload /upload/chunk (ApiConfig.uploadPicUrl).
 */
package cn.com.elrotor.mobile.server;

import cn.com.elrotor.mobile.server.Store.User;
import cn.com.elrotor.mobile.server.Store.XwComment;
import cn.com.elrotor.mobile.server.Store.XwPost;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class XiangwenApi {
    private final Store st;

    XiangwenApi(Store st) {
        this.st = st;
    }

    Reply handle(Req q) {
        switch (q.s("op")) {
            case "index": return Reply.ok("获取成功", Json.obj("two", posts(p -> true, 0, 6)));
            case "list": return list(q);
            case "noteList": return Reply.ok("获取成功", posts(p -> p.isNews == 0 && p.cid == q.i("cid", 3), q.i("page", 1) - 1, q.i("limit", 10)));
            case "jianbao": return Reply.ok("获取成功", posts(p -> p.isNews == 1, q.i("page", 1) - 1, q.i("limit", 10)));
            case "search": return search(q);
            case "view": return view(q);
            case "areas": return areas();
            case "cmts": return comments(q);
            case "addcmt": return addComment(q);
            case "mycmts": return myComments(q);
            case "myts": return myPosts(q);
            case "zan": return zan(q);
            case "addts": return addPost(q);
            default: return Reply.fail("未知的操作: " + q.s("op"));
        }
    }

    String formatTime(long t) {
        long d = st.now() - t;
        if (d < 60) return "刚刚";
        if (d < 3600) return d / 60 + "分钟前";
        if (d < 86400) return d / 3600 + "小时前";
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t * 1000));
    }

    /** One list item; carries the keys of every xiangwen list (index, list, noteList, jianbao, myts, search). */
    private Map<String, Object> item(XwPost p) {
        List<Object> imgs = new ArrayList<>();
        for (String i : p.imgs) imgs.add(Json.obj("url", st.url(i)));
        String descs = p.content.length() > 60 ? p.content.substring(0, 60) : p.content;
        return Json.obj("id", p.id, "isNews", p.isNews, "title", p.title, "descs", descs, "time", p.time,
                "format_time", formatTime(p.time), "views", String.valueOf(p.views), "cat_name", st.xwCats.getOrDefault(p.cid, ""),
                "IsAtlas", 0, "location", p.location, "zan", p.zanBy.size(), "pushTitle", p.pushTitle, "imgs", imgs,
                "cid", String.valueOf(p.cid), "area", p.area);
    }

    private List<Object> posts(Predicate<XwPost> which, int page0, int size) {
        List<XwPost> all = new ArrayList<>();
        for (XwPost p : st.xwPosts.values()) if (which.test(p)) all.add(p);
        all.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> out = new ArrayList<>();
        for (XwPost p : Store.page(all, page0, size)) out.add(item(p));
        return out;
    }

    private Reply list(Req q) {
        int cid = q.i("cid", 0), area = q.i("area", 0);
        // 单位回复 (100): posts a unit answered; 记者行动 (103) and 每周简报 (113): the reporters' briefs
        return Reply.ok("获取成功", posts(p -> (cid == 100 ? p.isNews == 0 && !p.offical.isEmpty()
                        : cid == 103 || cid == 113 ? p.isNews == 1 : p.isNews == 0 && (cid == 0 || p.cid == cid)) && (area == 0 || p.area == area),
                q.i("page", 0), q.i("limit", 10)));
    }

    private Reply search(Req q) {
        String kw = q.s("keyword").trim();
        if (kw.isEmpty()) return Reply.fail("请输入搜索关键词");
        return Reply.ok("搜索成功", posts(p -> p.title.contains(kw) || p.content.contains(kw), q.i("page", 0), 10));
    }

    private List<XwComment> commentsOf(int postId) {
        List<XwComment> out = new ArrayList<>();
        for (XwComment c : st.xwComments.values()) if (c.postId == postId) out.add(c);
        out.sort((a, b) -> Long.compare(b.time, a.time) != 0 ? Long.compare(b.time, a.time) : b.id - a.id);
        return out;
    }

    private Reply view(Req q) {
        XwPost p = st.xwPosts.get(q.i("id", -1));
        if (p == null) return Reply.fail("内容不存在");
        p.views++;
        StringBuilder content = new StringBuilder("<p>").append(p.content).append("</p>");
        List<Object> imgs = new ArrayList<>();
        for (int i = 0; i < p.imgs.size(); i++) {
            content.append("<p>[img").append(i).append("]</p>");
            imgs.add(Json.obj("ref", "[img" + i + "]", "url", st.url(p.imgs.get(i))));
        }
        List<XwComment> cs = commentsOf(p.id);
        List<Object> cmts = new ArrayList<>();
        for (XwComment c : cs) cmts.add(Json.obj("author", c.author, "content", c.content, "format_time", formatTime(c.time)));
        return Reply.ok("获取成功", Json.obj("id", p.id, "title", p.title, "content", content.toString(), "author", p.author,
                "time", String.valueOf(p.time), "format_time", formatTime(p.time), "views", String.valueOf(p.views),
                "zan", p.zanBy.size(), "url", st.url("/page/xw-" + p.id), "isNews", p.isNews,
                "share_desc", p.content.length() > 40 ? p.content.substring(0, 40) : p.content,
                "share_img", p.imgs.isEmpty() ? "" : st.url(p.imgs.get(0)), "category", st.xwCats.getOrDefault(p.cid, ""),
                "imgs", imgs, "offical", p.offical, "location", p.location, "cmts_num", String.valueOf(cs.size()), "cmts", cmts));
    }

    private Reply areas() {
        List<Object> data = new ArrayList<>();
        for (Map.Entry<Integer, String> a : st.xwAreas.entrySet()) data.add(Json.obj("id", a.getKey(), "name", a.getValue()));
        return Reply.ok("获取成功", data);
    }

    private Reply comments(Req q) {
        List<Object> data = new ArrayList<>();
        for (XwComment c : Store.page(commentsOf(q.i("id", -1)), q.i("page", 0), q.i("limit", 10))) {
            data.add(Json.obj("id", c.id, "content", c.content, "time", c.time, "author", c.author));
        }
        return Reply.ok("获取成功", data);
    }

    /** The poster identified by the "uid" parameter (the app sends the logged-in user's id). */
    private User poster(Req q) {
        try {
            return st.users.get(Integer.parseInt(q.s("uid").trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Who posts: the logged-in user, else the device (the app asks no login for xiangwen posts). */
    private String owner(Req q) {
        User u = poster(q);
        if (u != null) return "u" + u.id;
        return q.s("device_id").trim().isEmpty() ? null : "d" + q.s("device_id").trim();
    }

    private Reply addComment(Req q) {
        User u = poster(q);
        String owner = owner(q);
        if (owner == null) return Reply.fail("请先登录", "ErrorID", 20000);
        XwPost p = st.xwPosts.get(q.i("id", -1));
        if (p == null) return Reply.fail("内容不存在");
        String content = q.s("content").trim();
        if (content.isEmpty()) return Reply.fail("评论内容不能为空");
        XwComment c = new XwComment();
        c.id = st.nextId();
        c.postId = p.id;
        c.uid = u == null ? 0 : u.id;
        c.owner = owner;
        c.deviceId = q.s("device_id");
        c.author = !q.s("name").trim().isEmpty() ? q.s("name").trim() : u != null ? u.nickname : "网友";
        c.location = q.s("location");
        c.content = content;
        c.time = st.now();
        st.xwComments.put(c.id, c);
        return Reply.ok("评论成功", null);
    }

    private Reply myComments(Req q) {
        String owner = owner(q);
        if (owner == null) return Reply.fail("请先登录", "ErrorID", 20000);
        List<XwComment> mine = new ArrayList<>();
        for (XwComment c : st.xwComments.values()) if (owner.equals(c.owner) && st.xwPosts.containsKey(c.postId)) mine.add(c);
        mine.sort((a, b) -> Long.compare(b.time, a.time) != 0 ? Long.compare(b.time, a.time) : b.id - a.id);
        List<Object> data = new ArrayList<>();
        for (XwComment c : Store.page(mine, q.i("page", 0), q.i("limit", 10))) {
            XwPost p = st.xwPosts.get(c.postId);
            data.add(Json.obj("id", p.id, "isNews", p.isNews, "title", p.title, "content", c.content, "time", c.time,
                    "format_time", formatTime(c.time), "views", String.valueOf(p.views), "location", c.location,
                    "zan", p.zanBy.size(), "bbs_uid", c.uid, "device_id", c.deviceId));
        }
        return Reply.ok("获取成功", data);
    }

    private Reply myPosts(Req q) {
        String owner = owner(q);
        if (owner == null) return Reply.fail("请先登录", "ErrorID", 20000);
        return Reply.ok("获取成功", posts(p -> owner.equals(p.owner), q.i("page", 0), q.i("limit", 10)));
    }

    private Reply zan(Req q) {
        XwPost p = st.xwPosts.get(q.i("id", -1));
        if (p == null) return Reply.fail("内容不存在");
        User u = poster(q);
        String who = u != null ? "u" + u.id : PortalApi.who(q, null);
        if (!p.zanBy.add(who)) return Reply.fail("您已经点过赞了", "errorcode", 1000);
        return Reply.ok("点赞成功", p.zanBy.size());
    }

    private Reply addPost(Req q) {
        User u = poster(q);
        String owner = owner(q);
        if (owner == null) return Reply.fail("请先登录后再提交", "ErrorID", 20000);
        String title = q.s("title").trim(), content = q.s("content").trim();
        int cid = q.i("cid", 0);
        if (title.isEmpty() && cid == 1) return Reply.fail("请填写标题");
        if (content.isEmpty()) return Reply.fail("请填写内容");
        if (!st.xwCats.containsKey(cid)) return Reply.fail("请选择类别");
        XwPost p = new XwPost();
        p.id = st.nextId();
        p.cid = cid;
        p.area = q.i("area", 0);
        p.uid = u == null ? 0 : u.id;
        p.owner = owner;
        p.deviceId = q.s("device_id");
        p.title = title;
        p.content = content;
        p.author = !q.s("tname").trim().isEmpty() ? q.s("tname").trim() : u != null ? u.nickname : "网友";
        p.mobile = q.s("mobile");
        p.danwei = q.s("danwei");
        p.address = q.s("address");
        p.location = q.s("location").isEmpty() ? st.xwAreas.getOrDefault(p.area, "") : q.s("location");
        p.time = st.now();
        for (int i = 1; !q.s("img" + i).isEmpty(); i++) p.imgs.add(q.s("img" + i));
        st.xwPosts.put(p.id, p);
        return Reply.ok("提交成功", Json.obj("id", p.id));
    }

    /** One chunk of an image: the body is appended to FileName; "start" is the end offset of this chunk. */
    Reply chunk(Req q) {
        String name = q.s("FileName").replaceAll("[^A-Za-z0-9_-]", "");
        if (name.isEmpty() || q.body.length == 0) return Reply.fail("上传失败");
        long end = q.i("start", q.body.length);
        byte[] old = st.uploads.get(name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (old != null && end > q.body.length) out.write(old, 0, old.length); // later chunk: append
        out.write(q.body, 0, q.body.length);
        st.uploads.put(name, out.toByteArray());
        return Reply.ok("上传成功", null, "status", 1, "imgPath", st.url("/uploads/" + name));
    }
}
