/*
 * Part of the replacement of the app's backend (the real server cannot be had): the server's
 * in-memory state and its seed data (channels, news with bodies and images, topics, comments,
 * users, citizen posts, audio column, leaders, messages, self-media accounts, version info).
 * Image paths are relative ("/img/...") and made absolute with url() for each reply.
 */
package cn.com.elrotor.mobile.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {

    static final class User {
        int id;
        String login, mobile, password, nickname, avatar = "";
        int type = 2;
        /** third_party -> openid */
        final Map<String, String> oauth = new HashMap<>();
    }

    static final class Channel {
        int id, order, defult, flag, recommend, noLogin;
        String name, group, slideId;
    }

    static final class News {
        int id, type = 1, listShow = 1, hits, commentStatus = 1, isTop, recommended, authorId, status = 1;
        final List<Integer> cats = new ArrayList<>();
        String title, excerpt, html, source = "本站", thumb, url, biaoqian = "", videoUrl;
        long time, deleteTime;
        final Set<String> likers = new HashSet<>();
        final List<String> gallery = new ArrayList<>();
        /** a 精选 item (type 99): the news of its strip, one cell each */
        final List<Integer> featured = new ArrayList<>();
        boolean pushed;
        // tougao fields
        String address = "", author = "", tel = "";
    }

    static final class Comment {
        int id, newsId, userId, parentId;
        String content;
        long time;
        final Set<String> upvoters = new HashSet<>();
    }

    static final class Topic {
        int id; // the news id of the type-4 list item
        String title, desc, pic;
        final List<Integer> tags = new ArrayList<>();
    }

    static final class XwPost {
        int id, isNews, cid, area, views, uid;
        String title, content, author = "网友", mobile = "", danwei = "", address = "", location = "长沙", deviceId = "", pushTitle = "", owner = "";
        long time;
        final Set<String> zanBy = new HashSet<>();
        final List<String> imgs = new ArrayList<>();
        final List<Map<String, Object>> offical = new ArrayList<>();
    }

    static final class XwComment {
        int id, postId, uid;
        String author, content, deviceId = "", location = "", owner = "";
        long time;
    }

    static final class Xy {
        int id, classId, vhits, isAtlas, width = 640, height = 360;
        String title, add, pic, url;
        long time;
        final Set<String> zanBy = new HashSet<>();
    }

    static final class Leader {
        int id, classId = 2637;
        String name, position, pic, keywords;
    }

    static final class Message {
        int id, userId; // userId 0 = every user
        String title, content;
        long time;
        final Set<Integer> readBy = new HashSet<>();
    }

    static final class Account {
        int id;
        String title, pic, desc, editor, add;
        final List<Article> articles = new ArrayList<>();
    }

    static final class Article {
        int id;
        String title, pic, abs, user, tags, url;
        long time;
    }

    /** "http://host:port" of the request being answered. */
    String base = "http://127.0.0.1:8080";
    final long t0 = System.currentTimeMillis() / 1000;
    private int nextId = 20000;
    final Random random = new Random();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** "type:mobile" -> code */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Integer, Channel> channels = new LinkedHashMap<>();
    /** names of every list category: channels, book channel, topic tags, sub-columns */
    final Map<Integer, String> catNames = new LinkedHashMap<>();
    final Map<Integer, News> news = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    /** slide id -> items {image,to_id,title,url,type,description} */
    final Map<String, List<Map<String, Object>>> slides = new LinkedHashMap<>();
    /** channel id -> its quick-function menu items {ID,IsAtlas,Url,Title,ClassID,pic,toppic} */
    final Map<Integer, List<Map<String, Object>>> menus = new LinkedHashMap<>();
    final Map<Integer, String> xwCats = new LinkedHashMap<>();
    final Map<Integer, String> xwAreas = new LinkedHashMap<>();
    final Map<Integer, XwPost> xwPosts = new LinkedHashMap<>();
    final Map<Integer, XwComment> xwComments = new LinkedHashMap<>();
    final Map<Integer, String> xyClasses = new LinkedHashMap<>();
    final Map<Integer, Xy> xy = new LinkedHashMap<>();
    final Map<Integer, Leader> leaders = new LinkedHashMap<>();
    final Map<Integer, Message> messages = new LinkedHashMap<>();
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /** user id -> followed account ids */
    final Map<Integer, Set<Integer>> follows = new HashMap<>();
    final List<Map<String, Object>> leftMenu = new ArrayList<>();
    final Map<String, Object> version = new LinkedHashMap<>();
    /** the activity banner, the news top bar's style and the bottom tabs' icons, sent with the welcome ads (qdy) */
    final Map<String, Object> huodong = new LinkedHashMap<>();
    final Map<String, Object> newsTop = new LinkedHashMap<>();
    final Map<String, Object> newsBottom = new LinkedHashMap<>();
    /** uploaded files by name, served under /uploads/ */
    final Map<String, byte[]> uploads = new HashMap<>();

    Store() {
        seed();
    }

    int nextId() {
        return ++nextId;
    }

    long now() {
        return System.currentTimeMillis() / 1000;
    }

    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        return base + path;
    }

    static String img(String name) {
        return "/img/" + name + ".png";
    }

    User userByToken(String token) {
        Integer id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByLogin(String name) {
        for (User u : users.values()) {
            if (name.equals(u.login) || name.equals(u.mobile)) return u;
        }
        return null;
    }

    String newToken(User u) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(t, u.id);
        return t;
    }

    List<News> newsIn(int cat) {
        List<News> out = new ArrayList<>();
        for (News n : news.values()) {
            if (n.cats.contains(cat) && n.status == 1) out.add(n);
        }
        out.sort((a, b) -> a.isTop != b.isTop ? b.isTop - a.isTop : Long.compare(b.time, a.time));
        return out;
    }

    static <T> List<T> page(List<T> all, int page0, int size) {
        if (size <= 0) size = 10;
        int from = Math.max(0, page0) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String plain(String html) {
        return html.replaceAll("<!--[^>]*-->", "").replaceAll("<[^>]+>", "").trim();
    }

    // ------------------------------------------------------------------ seed

    private User addUser(int id, String login, String mobile, String password, String nickname) {
        User u = new User();
        u.id = id;
        u.login = login;
        u.mobile = mobile;
        u.password = password;
        u.nickname = nickname;
        u.avatar = img("avatar" + id);
        users.put(id, u);
        return u;
    }

    private void addChannel(int id, String name, String group, int order, int defult, int flag, int noLogin, String slideId) {
        Channel c = new Channel();
        c.id = id;
        c.name = name;
        c.group = group;
        c.order = order;
        c.defult = defult;
        c.flag = flag;
        c.noLogin = noLogin;
        c.recommend = defult;
        c.slideId = slideId;
        channels.put(id, c);
        catNames.put(id, name);
    }

    private int newsSeq = 1000;

    private News addNews(int cat, int type, int listShow, String title, String excerpt, int hoursAgo) {
        News n = new News();
        n.id = ++newsSeq;
        n.cats.add(cat);
        n.type = type;
        n.listShow = listShow;
        n.title = title;
        n.excerpt = excerpt;
        n.thumb = img("news" + n.id);
        n.url = "/page/news/" + n.id;
        n.time = t0 - hoursAgo * 3600L;
        n.hits = 100 + (n.id * 37) % 900;
        n.html = "<p>" + excerpt + "</p><!--IMG#0--><p>" + title + "。记者从有关部门获悉，相关工作正在有序推进，"
                + "群众反响良好。下一步，将继续做好跟踪服务，确保各项措施落地见效。</p>";
        news.put(n.id, n);
        return n;
    }

    private void addComment(int newsId, int userId, int parentId, String content, int hoursAgo) {
        Comment c = new Comment();
        c.id = nextId();
        c.newsId = newsId;
        c.userId = userId;
        c.parentId = parentId;
        c.content = content;
        c.time = t0 - hoursAgo * 3600L;
        comments.put(c.id, c);
    }

    private XwPost addPost(int isNews, int cid, int area, String title, String content, String author, int hoursAgo) {
        XwPost p = new XwPost();
        p.id = nextId();
        p.isNews = isNews;
        p.cid = cid;
        p.area = area;
        p.title = title;
        p.content = content;
        p.author = author;
        p.time = t0 - hoursAgo * 3600L;
        p.views = 50 + p.id % 300;
        p.location = xwAreas.get(area);
        p.imgs.add(img("xw" + p.id));
        xwPosts.put(p.id, p);
        return p;
    }

    private void seed() {
        User u1 = addUser(1, "test", "13800000001", "123456", "测试用户");
        addUser(2, "reader", "13800000002", "654321", "湘江读者");
        addUser(3, "nophone", "", "112233", "未绑手机用户");
        addUser(4, "nophone2", "", "112233", "未绑手机读者");
        addUser(5, "nophone3", "", "112233", "未绑手机网友");
        u1.oauth.put("3", "wx-openid-test");

        // groups in the order the two subscription panels read them: recommended, cities (the "+"
        // panel's second grid), then the region panel's 省直, 市直, 区县 (its fifth) and 校企.
        // flag 1 is a fixed channel; defult 1 is subscribed at first, as is noLogin 1.
        String g = "新闻", c = "市州", a = "区县";
        addChannel(3639, "要闻", g, 1, 1, 1, 0, "3639");
        addChannel(2638, "湘问", g, 2, 1, 0, 0, "");
        addChannel(2736, "乡音", g, 3, 1, 0, 0, "");
        addChannel(2637, "湘政", g, 4, 1, 0, 0, "");
        addChannel(3001, "本地", g, 5, 0, 0, 1, "3001");
        addChannel(3002, "视频", g, 6, 0, 0, 1, "");
        addChannel(3003, "文化", g, 7, 0, 0, 1, "");
        addChannel(3004, "科技", g, 8, 0, 0, 1, "");
        addChannel(3005, "体育", g, 9, 0, 0, 0, "");
        addChannel(4101, "长沙", c, 10, 0, 0, 0, "");
        addChannel(4102, "株洲", c, 11, 0, 0, 0, "");
        addChannel(4103, "湘潭", c, 12, 0, 0, 0, "");
        addChannel(4104, "衡阳", c, 13, 0, 0, 0, "");
        addChannel(4301, "省教育厅", "省直", 14, 0, 0, 0, "");
        addChannel(4401, "长沙市直", "市直", 15, 0, 0, 0, "");
        // the city as the location reports it: offered to readers located there
        addChannel(4100, "长沙市", "市直", 19, 0, 0, 0, "");
        addChannel(4201, "芙蓉区", a, 16, 0, 0, 0, "");
        addChannel(4202, "岳麓区", a, 17, 0, 0, 0, "");
        addChannel(4501, "湖南大学", "校企", 18, 0, 0, 0, "");
        catNames.put(8, "读书");
        catNames.put(9101, "产业篇");
        catNames.put(9102, "人物篇");

        // 要闻: more than one page (limit 10)
        String[][] top = {
                {"全省春耕生产全面展开", "各地抢抓农时，春耕备耕工作有序推进。"},
                {"湘江两岸夜景焕新亮相", "沿江灯光改造完成，夜游线路同步开放。"},
                {"省政府召开常务会议", "会议研究部署近期重点工作。"},
                {"高铁新线开通运营", "新线开通后两地通行时间缩短至一小时。"},
                {"博物馆推出夜间开放", "每周五、周六晚间延时开放至21时。"},
                {"全省中小学开展安全教育周活动", "活动覆盖全省各级各类学校。"},
                {"多地推出便民服务新举措", "政务服务事项实现“一网通办”。"},
                {"城市公园新增健身步道", "新建步道总长超过二十公里。"},
                {"农产品电商销售额持续增长", "线上销售带动农户增收。"},
                {"气象部门发布春季天气趋势预测", "预计今春降水偏多，气温略偏高。"},
        };
        for (int i = 0; i < top.length; i++) {
            News n = addNews(3639, 1, i == 1 ? 2 : (i == 2 ? 0 : 1), top[i][0], top[i][1], i * 2 + 1);
            n.pushed = i == 0 || i == 3 || i == 4;
            n.recommended = n.pushed ? 1 : 0;
        }
        news.get(1001).isTop = 1;
        news.get(1001).biaoqian = "置顶";
        News gal = addNews(3639, 3, 1, "图集｜洞庭湖候鸟迁徙季", "成群候鸟在洞庭湖湿地栖息觅食。", 5);
        gal.gallery.addAll(Arrays.asList(img("gallery1"), img("gallery2"), img("gallery3")));
        News vid = addNews(3639, 44, 2, "视频｜一分钟看懂新政策", "用一分钟带你看懂惠民新政。", 7);
        vid.videoUrl = "/media/policy.mp4";
        News link = addNews(3639, 2, 1, "天气预报：未来三天晴转多云", "点击查看详细天气预报。", 9);
        link.url = "/page/weather";
        News zt = addNews(3639, 4, 2, "专题：乡村振兴进行时", "聚焦乡村振兴一线故事。", 11);
        Topic topic = new Topic();
        topic.id = zt.id;
        topic.title = "乡村振兴进行时";
        topic.desc = "聚焦乡村振兴一线的产业发展和人物故事。";
        topic.pic = img("topic" + zt.id);
        topic.tags.addAll(Arrays.asList(9101, 9102));
        topics.put(topic.id, topic);

        String[][] local = {{"社区食堂开进老旧小区", "老人在家门口吃上热乎饭。"},
                {"地铁新线路进入试运行", "试运行期间不载客。"},
                {"夜市经济激发消费活力", "特色小吃吸引大批市民。"},
                {"城区新增停车泊位三千个", "缓解市民停车难问题。"}};
        for (int i = 0; i < local.length; i++) addNews(3001, 1, 1, local[i][0], local[i][1], i * 3 + 2);
        String[][] video = {{"视频｜航拍春日田园", "无人机带你俯瞰田园风光。"},
                {"视频｜非遗手艺人的一天", "跟随镜头走近非遗传承人。"},
                {"视频｜城市早高峰的守护者", "交警坚守岗位保畅通。"}};
        for (int i = 0; i < video.length; i++) {
            News n = addNews(3002, 44, 2, video[i][0], video[i][1], i * 4 + 1);
            n.videoUrl = "/media/video" + n.id + ".mp4";
        }
        // an article with its video (type 14), and a video whose address is not out yet
        News vn = addNews(3002, 14, 1, "视频新闻｜湘江新区春季招聘会", "上百家企业带来数千个岗位。", 2);
        vn.videoUrl = "/media/video" + vn.id + ".mp4";
        addNews(3002, 44, 2, "视频｜发布会直播回放", "回放视频正在转码。", 3);
        String[][] other = {{"3003", "古籍修复展开幕", "百余件修复古籍首次集中展出。"},
                {"3003", "湘剧新编剧目首演", "新编剧目获观众好评。"},
                {"3003", "乡村书屋点亮阅读生活", "书屋藏书超过五千册。"},
                {"3004", "本地企业发布新款智能农机", "农机可实现无人驾驶作业。"},
                {"3004", "5G基站覆盖所有乡镇", "全省5G网络覆盖率进一步提升。"},
                {"3004", "青少年科技创新大赛举行", "三百余件作品参赛。"},
                {"3005", "全民健身运动会开幕", "比赛项目涵盖二十个大项。"},
                {"3005", "本地球队主场取胜", "球队以二比一战胜对手。"},
                {"4101", "长沙：橘子洲景区游客增多", "周末客流明显上升。"},
                {"4101", "长沙：新建三所公办幼儿园", "新增学位一千余个。"},
                {"4102", "株洲：轨道交通产业集群发展", "产值再创新高。"},
                {"4103", "湘潭：红色旅游线路升级", "新增多个研学基地。"},
                {"4104", "衡阳：南岳景区开展春季护林", "加强森林防火巡查。"},
                {"4202", "岳麓区：麓山脚下新添口袋公园", "三处口袋公园向市民开放。"},
                {"4202", "岳麓区：大学城周边道路提质完工", "五条道路完成改造。"}};
        for (int i = 0; i < other.length; i++) {
            addNews(Integer.parseInt(other[i][0]), 1, i % 3 == 0 ? 2 : 1, other[i][1], other[i][2], i * 5 + 3);
        }
        for (News n : newsIn(4101)) n.cats.add(4100);
        for (int i = 1; i <= 4; i++) {
            News b = addNews(8, 2, 2, "好书推荐（" + i + "）：" + new String[]{"湖湘文化读本", "乡土中国", "边城", "湘行散记"}[i - 1],
                    "本期为您推荐一本值得细读的好书。", i * 24);
            b.url = "/page/book-" + i;
            b.thumb = img("book" + i);
        }
        // topic tags: news of 本地 and the 要闻 list double as topic content
        news.get(1001).cats.add(9101);
        news.get(1009).cats.add(9101);
        for (News n : newsIn(3001)) {
            n.cats.add(9101);
        }
        for (News n : newsIn(3003)) {
            if (!n.title.contains("古籍")) n.cats.add(9102);
        }

        // leaders (湘政): bios are articles with the leader's id; their news are in category = leader id
        String[][] ls = {{"801", "张明", "省长", "经济 民生"}, {"802", "李华", "副省长", "农业 农村"}, {"803", "王强", "副省长", "教育 科技"}};
        for (int i = 0; i < ls.length; i++) {
            Leader l = new Leader();
            l.id = Integer.parseInt(ls[i][0]);
            l.name = ls[i][1];
            l.position = ls[i][2];
            l.keywords = ls[i][3];
            l.pic = img("leader" + l.id);
            leaders.put(l.id, l);
            catNames.put(l.id, l.name);
            News bio = new News();
            bio.id = l.id;
            bio.title = l.name;
            bio.excerpt = l.position;
            bio.html = "<p>" + l.name + "，现任" + l.position + "，分管" + l.keywords + "等方面工作。</p>";
            bio.thumb = l.pic;
            bio.url = "/page/leader-" + l.id;
            bio.time = t0 - 86400L * 30;
            bio.commentStatus = 0;
            news.put(bio.id, bio);
        }
        news.get(1003).cats.add(801);
        news.get(1007).cats.add(801);
        news.get(1009).cats.add(802);
        for (News n : newsIn(3004)) n.cats.add(803);
        // 时政要闻: the 湘政 channel's own list
        news.get(1003).cats.add(2637);
        news.get(1006).cats.add(2637);

        // slides (banners) and the welcome ad "qdy"
        List<Map<String, Object>> qdy = new ArrayList<>();
        qdy.add(Json.obj("image", img("welcome"), "url", ""));
        slides.put("qdy", qdy);
        huodong.putAll(Json.obj("pic_small", img("huodong-small"), "pic_big", img("huodong-big"), "IsAtlas", 2, "ID", "",
                "ClassID", "", "Url", "/page/activity"));
        newsTop.putAll(Json.obj("bg_android", img("top-bg"), "icon_android", img("top-title"), "icon_head_user", img("top-user"),
                "icon_head_search", img("top-search"), "icon_head_audio", img("top-audio"), "color_head_audio_play", "#FFFFFF",
                "icon_head_column", img("top-column"), "color_column_text_normal", "#333333",
                "color_column_text_selected", "#D81E06", "color_column_text_underline", "#D81E06"));
        for (String tab : new String[]{"news", "newspaper", "media", "service", "found"}) {
            for (String state : new String[]{"normal", "selected"}) newsBottom.put("icon_" + tab + "_" + state, img("tab-" + tab + "-" + state));
        }
        List<Map<String, Object>> s1 = new ArrayList<>();
        for (int id : new int[]{1001, 1002, 1011}) {
            News n = news.get(id);
            s1.add(Json.obj("image", img("slide" + id), "to_id", id, "title", n.title, "url", n.url, "type", String.valueOf(n.type), "description", n.excerpt));
        }
        slides.put("3639", s1);
        List<Map<String, Object>> s2 = new ArrayList<>();
        for (News n : newsIn(3001).subList(0, 2)) {
            s2.add(Json.obj("image", img("slide" + n.id), "to_id", n.id, "title", n.title, "url", n.url, "type", "1", "description", n.excerpt));
        }
        slides.put("3001", s2);
        // the 本地 channel's quick-function strip: a web page, a sub-column and a topic
        List<Map<String, Object>> m1 = new ArrayList<>();
        m1.add(Json.obj("ID", "", "IsAtlas", 2, "Url", "/page/weather", "Title", "天气预报", "ClassID", "", "pic", img("menu-weather"), "toppic", ""));
        m1.add(Json.obj("ID", "", "IsAtlas", 15, "Url", "", "Title", "产业篇", "ClassID", "9101", "pic", img("menu-9101"), "toppic", img("top-9101")));
        m1.add(Json.obj("ID", String.valueOf(zt.id), "IsAtlas", 4, "Url", "", "Title", "乡村振兴", "ClassID", "", "pic", img("menu-zt"), "toppic", ""));
        menus.put(3001, m1);
        // 精选 at the top of the 本地 list: news of other channels, the county 岳麓区 among them
        News jx = addNews(3001, 99, 1, "精选", "各频道编辑推荐。", 0);
        for (int cat : new int[]{4202, 3005, 3003}) jx.featured.add(newsIn(cat).get(0).id);
        // the 湘政 list's strip: the channel's own column page
        List<Map<String, Object>> m2 = new ArrayList<>();
        m2.add(Json.obj("ID", "", "IsAtlas", 15, "Url", "", "Title", "湘政", "ClassID", "2637", "pic", img("menu-2637"), "toppic", ""));
        menus.put(2637, m2);

        // comments with one reply
        addComment(1001, 2, 0, "春耕正当时，为农民朋友点赞！", 1);
        addComment(1001, 1, 0, "希望今年风调雨顺。", 2);
        int first = comments.keySet().iterator().next();
        addComment(1001, 1, first, "同感，加油！", 1);
        addComment(1002, 2, 0, "夜景太美了，周末去打卡。", 3);

        // 湘问 (citizen posts)
        String[] cats = {"投诉", "咨询", "建议", "求助"};
        for (int i = 0; i < cats.length; i++) xwCats.put(i + 1, cats[i]);
        // areas are the cities, named as the location reports them
        String[] areas = {"长沙市", "株洲市", "湘潭市", "衡阳市", "岳阳市"};
        for (int i = 0; i < areas.length; i++) xwAreas.put(i + 1, areas[i]);
        XwPost p1 = addPost(0, 1, 1, "小区门口路灯损坏多日无人修", "小区门口三盏路灯损坏已经一周，晚上出行很不方便。", "王先生", 3);
        p1.offical.add(Json.obj("content", "已安排路灯管理所于本周内完成维修。", "imgs", new ArrayList<>(), "name", "芙蓉区城管局", "format_time", "2天前"));
        addPost(0, 2, 2, "新生儿医保如何办理", "请问新生儿医保需要哪些材料，在哪里办理？", "李女士", 6).imgs.clear(); // a post without photos
        addPost(0, 3, 3, "建议增加公交夜班线路", "建议在大学城片区增加夜班公交，方便学生出行。", "小陈", 9);
        addPost(0, 4, 4, "老人走失求助", "家中老人今早走失，穿灰色外套，请好心人留意。", "赵先生", 12);
        addPost(0, 3, 5, "建议在公园增设儿童游乐设施", "公园儿童设施较少，建议增设。", "刘女士", 20);
        XwPost n1 = addPost(1, 1, 1, "简报：路灯维修问题已解决", "经记者跟进，小区门口路灯已修复。", "记者", 1);
        n1.pushTitle = "已解决";
        addPost(1, 2, 2, "简报：本周办结群众诉求三十件", "本周共办结群众诉求三十件。", "记者", 30);
        XwComment xc = new XwComment();
        xc.id = nextId();
        xc.postId = p1.id;
        xc.author = "热心市民";
        xc.content = "我们小区也有类似情况。";
        xc.time = t0 - 3600;
        xwComments.put(xc.id, xc);

        // 乡音 (audio/video column) classes and items
        xyClasses.put(27361, "乡音故事");
        xyClasses.put(27362, "地方戏曲");
        xyClasses.put(27363, "方言趣谈");
        String[] xyTitles = {"外婆的湘菜", "村口的老樟树", "返乡青年的新生活", "花鼓戏《刘海砍樵》选段", "湘剧《拜月记》选段",
                "祁剧唱段欣赏", "长沙话里的“策”", "常德方言小课堂", "湘潭话怎么说“吃饭”"};
        for (int i = 0; i < xyTitles.length; i++) {
            Xy x = new Xy();
            x.id = nextId();
            x.classId = 27361 + i / 3;
            x.title = xyTitles[i];
            x.add = "乡音编辑部";
            x.pic = img("xy" + x.id);
            x.url = "/page/xy-" + x.id;
            x.time = t0 - i * 7200L;
            x.vhits = 200 + i * 13;
            x.isAtlas = 2; // opens Url as a web page
            xy.put(x.id, x);
        }
        // the last of 乡音故事 opens the channel's column page (type 15)
        Xy col = new Xy();
        col.id = nextId();
        col.classId = 27361;
        col.title = "乡音";
        col.add = "乡音编辑部";
        col.pic = img("xy" + col.id);
        col.time = t0 - xyTitles.length * 7200L;
        col.isAtlas = 15;
        xy.put(col.id, col);
        // the categories are channels of the menu too, in a group without a name: the tip form
        // offers them, the subscription panels do not
        for (Map.Entry<Integer, String> k : xyClasses.entrySet()) {
            addChannel(k.getKey(), k.getValue(), "", 20 + k.getKey() % 10, 0, 0, 0, "");
        }

        // messages
        String[][] ms = {{"欢迎使用新闻客户端", "感谢您的使用，祝您阅读愉快。"}, {"系统升级通知", "本周六凌晨进行系统升级，届时部分功能暂停使用。"},
                {"评论审核通过", "您发表的评论已审核通过。"}};
        for (int i = 0; i < ms.length; i++) {
            Message m = new Message();
            m.id = nextId();
            m.userId = i == 2 ? 1 : 0;
            m.title = ms[i][0];
            m.content = ms[i][1];
            m.time = t0 - i * 86400L;
            messages.put(m.id, m);
        }

        // self-media accounts
        String[][] acc = {{"湖南发布", "权威信息发布平台"}, {"湘江文旅", "带你玩转湖湘山水"}, {"三湘科技", "科技资讯每日推送"}, {"乡村振兴观察", "关注乡村发展"}};
        for (int i = 0; i < acc.length; i++) {
            Account ac = new Account();
            ac.id = 601 + i;
            ac.title = acc[i][0];
            ac.desc = acc[i][1];
            ac.pic = img("zmt" + ac.id);
            ac.editor = ac.title + "编辑部";
            ac.add = "长沙";
            for (int j = 1; j <= 3; j++) {
                Article ar = new Article();
                ar.id = ac.id * 10 + j;
                ar.title = ac.title + "：第" + j + "期推送";
                ar.pic = img("art" + ar.id);
                ar.abs = acc[i][1] + "，第" + j + "期内容摘要。";
                ar.user = ac.editor;
                ar.tags = "推荐";
                ar.url = "/page/article-" + ar.id;
                ar.time = t0 - (i * 3 + j) * 5400L;
                ac.articles.add(ar);
            }
            accounts.put(ac.id, ac);
        }
        follows.computeIfAbsent(1, k -> new HashSet<>()).add(601);

        String[][] left = {{"热门活动", "1", "/page/activity"}, {"便民服务", "2", "/page/service"}, {"投票调查", "1", "/page/vote"}, {"读报", "2", "/page/epaper"}};
        for (int i = 0; i < left.length; i++) {
            leftMenu.add(Json.obj("Name", left[i][0], "type", Integer.parseInt(left[i][1]), "Logo", img("menu" + i), "Url", left[i][2], "desc", left[i][0] + "入口"));
        }

        version.put("versionCode", 1);
        version.put("versionName", "1.0.0");
        version.put("downloadUrl", "/page/download");
        version.put("description", "当前已是最新版本。");
    }
}
