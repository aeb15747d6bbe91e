// SchoolServer: a stand-in replacement for the school's backend, which cannot be reached here.
// It answers the app's four host names (api.school.example, api.school-service.example,
// api.school-portal.example, api.school-host.example; see stubs/hosts) as one HTTPS server on
// port 443, from an in-memory model seeded at start: the same pupil account, courses, notices,
// news, suggestions, timetable and schools every run, with dates computed from today. What the
// app changes (suggestions, ratings, leave, passwords) stays changed until the process ends.
// Used by the tests (started by Maven before them) and by the README's start command:
//   java stubs/SchoolServer.java <keystore.p12> <storepass> [bindAddress, default 127.0.0.1]
// JDK 17 only: POST /interfaces/homeschool/<path> takes UTF-8 form fields and answers JSON;
// GET /img/<name>.png, /page/notice/<id>.html, /page/photos/<lessonId>.html and
// /page/school/<id>.html serve the images and pages named in the answers.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SchoolServer {
    static final String BASE = "https://api.school-service.example", API = "/interfaces/homeschool/";
    static final String OK = "10000", FAIL = "20000";
    static final int NOTICE_PAGE = 10, NEWS_PAGE = 10, PHOTO_PAGE = 20;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    static class User { String username, password, phone, name; }
    static class Course { String id, level; List<Lesson> lessons = new ArrayList<>(); }
    static class Lesson { String id, en, zh, topicEn, topicZh; Course course; boolean learned; int photos; LocalDateTime held; }
    static class Item { String id, headline, keyword, source, body; LocalDateTime time; boolean top; List<String> images = new ArrayList<>(); }
    static class Suggest { String id, index, title, content, status, evaluate = "", rate = "0"; LocalDateTime created; }
    static class Period { String id, remark; Lesson lesson; LocalDateTime start, end; boolean leave; }
    static class School { String id, name, address, phone, description; double lat, lng; }

    static final Map<String, User> users = new HashMap<>();
    static final List<Course> courses = new ArrayList<>();
    static final Map<String, Lesson> lessons = new LinkedHashMap<>();
    static final List<Item> notices = new ArrayList<>(), news = new ArrayList<>();
    static final List<Suggest> suggests = new ArrayList<>();
    static final List<Period> periods = new ArrayList<>();
    static final List<School> schools = new ArrayList<>();
    static final Map<String, byte[]> pngs = new HashMap<>();
    static int suggestSeq;
    static final String SCHOOL = "阳光双语学校", CLASS_ID = "C2001", CLASS = "K2-1班", ROOM = "201教室", TENANT = "阳光教育集团";

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        if (args.length < 2) {
            System.err.println("usage: java stubs/SchoolServer.java <keystore.p12> <storepass> [bindAddress]");
            System.exit(2);
        }
        char[] pass = args[1].toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[0])) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        seed();
        String bind = args.length > 2 ? args[2] : "127.0.0.1";
        HttpsServer server = HttpsServer.create(new InetSocketAddress(bind, 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", SchoolServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("SchoolServer listening on https://" + bind + ":443");
    }

    // ---- seed data ----

    static void seed() throws Exception {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        LocalDate today = now.toLocalDate();
        User u = new User();
        u.username = "student01"; u.password = md5("123456"); u.phone = "13800000000"; u.name = "李小明";
        users.put(u.username, u);
        image("head");

        String[][] topics = {{"Hello", "你好"}, {"Colours", "颜色"}, {"Numbers", "数字"}, {"Animals", "动物"},
                {"Family", "家人"}, {"Food", "食物"}, {"Toys", "玩具"}, {"Weather", "天气"}, {"School", "学校"},
                {"Sports", "运动"}, {"Music", "音乐"}, {"Travel", "旅行"}};
        String[] levels = {"K1", "K2", "K3", "P1", "P2", "P3", "P4", "P5"}; // P6: no course yet
        int[] learned = {8, 3, 0, 0, 0, 0, 0, 0};
        List<Lesson> done = new ArrayList<>();
        for (int c = 0; c < levels.length; c++) {
            Course co = new Course();
            co.id = String.valueOf(501 + c); co.level = levels[c];
            for (int n = 1; n <= (c < 3 ? 8 : 12); n++) {
                Lesson l = new Lesson();
                l.course = co; l.id = co.id + String.format("%02d", n);
                l.topicEn = topics[n - 1][0]; l.topicZh = topics[n - 1][1];
                l.en = co.level + " Lesson " + n + " " + l.topicEn;
                l.zh = co.level + " 第" + n + "课 " + l.topicZh;
                l.learned = n <= learned[c];
                if (l.learned) done.add(l);
                co.lessons.add(l);
                lessons.put(l.id, l);
            }
            courses.add(co);
        }
        // learned lessons were held weekly, the latest one yesterday at 10:00
        for (int k = 0; k < done.size(); k++) done.get(done.size() - 1 - k).held = today.minusDays(1 + 7L * k).atTime(10, 0);
        int[] k2Photos = {8, 3, 0};
        for (Lesson l : done) {
            l.photos = l.course.level.equals("K1") ? 4 : k2Photos[l.course.lessons.indexOf(l)];
            for (int p = 1; p <= l.photos; p++) image("photo-" + l.id + "-" + p);
        }

        String[] nt = {"开学典礼", "家长会", "春季郊游", "期中考试", "秋季运动会", "英语角活动", "消防演练",
                "读书节", "学生体检", "艺术节", "假期安排", "作业调整", "校车路线调整"};
        for (int i = 0; i < nt.length; i++) {
            Item n = new Item();
            n.id = String.valueOf(1001 + i); n.headline = "关于" + nt[i] + "的通知"; n.keyword = nt[i];
            n.source = i % 2 == 0 ? "教务处" : "班主任"; n.top = i < 2;
            n.time = now.minusHours(1 + 24L * i).withSecond(0);
            n.body = "各位家长：" + nt[i] + "的具体安排请见本通知，请提醒孩子做好准备。谢谢配合！";
            for (int k = 0; k < new int[]{1, 0, 2}[i % 3]; k++) n.images.add(image("notice-" + n.id + "-" + (k + 1)));
            notices.add(n);
        }
        String[] nh = {"校园足球联赛开幕", "学生画展精彩回顾", "英语演讲比赛获奖名单", "下周天气提醒"};
        for (int i = 0; i < nh.length; i++) {
            Item n = new Item();
            n.id = String.valueOf(2001 + i); n.headline = nh[i]; n.keyword = i == 3 ? "天气" : "校园活动";
            n.source = "校园新闻"; n.time = now.minusDays(i).minusHours(2).withSecond(0);
            for (int k = 0; k < 3 - i; k++) n.images.add(image("news-" + n.id + "-" + (k + 1)));
            news.add(n);
        }

        suggest("食堂午餐口味建议", "希望午餐少油少盐，多一些蔬菜。", "Completed", now.minusDays(10));
        suggests.get(0).rate = "4"; suggests.get(0).evaluate = "处理及时，很满意";
        suggest("家长会时间冲突", "家长会与公司会议冲突，能否改期？", "Canceled", now.minusDays(7));
        suggest("校车到站时间不准", "校车最近经常晚到十分钟左右。", "Completed", now.minusDays(5));
        suggest("操场积水问题", "下雨后操场积水严重，孩子容易滑倒。", "New", now.minusDays(3));
        suggest("希望增加课外阅读时间", "建议每周增加一节阅读课。", "Processing", now.minusDays(2));
        suggest("教室空调温度过低", "201教室空调温度太低，孩子容易感冒。", "New", now.minusHours(2));

        LocalDateTime midnight = today.atStartOfDay();
        LocalDateTime overEnd = max(now.minusMinutes(1).withSecond(0), midnight);
        LocalDateTime soon = now.plusHours(2).withSecond(0);
        period("4001", "50203", today.minusDays(1).atTime(10, 0), today.minusDays(1).atTime(11, 0), false, "请带好课本");
        period("4002", "50204", max(overEnd.minusHours(1), midnight), overEnd, true, "家长已请假");
        period("4003", "50205", soon, soon.plusHours(1), false, "请带好课本和水杯");
        period("4004", "50206", today.plusDays(1).atTime(9, 0), today.plusDays(1).atTime(10, 30), true, "家长已请假");
        period("4005", "50207", today.plusDays(2).atTime(14, 0), today.plusDays(2).atTime(15, 30), false, "户外课，请穿运动鞋");

        school("6001", SCHOOL, "上海市浦东新区阳光路88号", "021-58880001", "以双语教学为特色的九年一贯制学校。", 31.2304, 121.5447);
        school("6002", "阳光双语学校东校区", "上海市浦东新区海港大道1550号", "021-58880002", "东校区设幼儿部和小学低年级。", 30.8990, 121.9290);
        school("6003", "阳光少儿英语中心", "上海市徐汇区漕溪北路398号", "021-58880003", "周末及假期英语兴趣课程。", 31.1920, 121.4370);
    }

    static LocalDateTime max(LocalDateTime a, LocalDateTime b) { return a.isAfter(b) ? a : b; }

    static void suggest(String title, String content, String status, LocalDateTime created) {
        Suggest s = new Suggest();
        suggestSeq++;
        s.id = String.valueOf(3000 + suggestSeq); s.index = String.format("%04d", suggestSeq);
        s.title = title; s.content = content; s.status = status; s.created = created.withNano(0);
        suggests.add(s);
    }

    static void period(String id, String lessonId, LocalDateTime start, LocalDateTime end, boolean leave, String remark) {
        Period p = new Period();
        p.id = id; p.lesson = lessons.get(lessonId); p.start = start; p.end = end; p.leave = leave; p.remark = remark;
        periods.add(p);
    }

    static void school(String id, String name, String address, String phone, String description, double lat, double lng) {
        School s = new School();
        s.id = id; s.name = name; s.address = address; s.phone = phone; s.description = description; s.lat = lat; s.lng = lng;
        schools.add(s);
    }

    // registers a solid-colour PNG under /img/<name>.png and returns its URL
    static String image(String name) throws Exception {
        BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() & 0x7f7f7f) + 0x404040;
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) im.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        pngs.put(name, out.toByteArray());
        return BASE + "/img/" + name + ".png";
    }

    // ---- HTTP ----

    static void handle(HttpExchange ex) {
        try (ex) {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith(API)) {
                if (!method.equals("POST")) { send(ex, 405, "text/plain", "POST only"); return; }
                String answer;
                try {
                    Map<String, String> f = form(new String(body, StandardCharsets.UTF_8));
                    synchronized (SchoolServer.class) { answer = api(path.substring(API.length()), f); }
                } catch (IllegalArgumentException e) { send(ex, 400, "text/plain", "bad form: " + e.getMessage()); return; }
                if (answer == null) send(ex, 404, "text/plain", "no such endpoint");
                else send(ex, 200, "application/json; charset=UTF-8", answer);
                return;
            }
            if (!method.equals("GET")) { send(ex, 405, "text/plain", "GET only"); return; }
            if (path.startsWith("/img/") && path.endsWith(".png") && pngs.containsKey(path.substring(5, path.length() - 4))) {
                byte[] png = pngs.get(path.substring(5, path.length() - 4));
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                ex.getResponseBody().write(png);
                return;
            }
            String html;
            synchronized (SchoolServer.class) { html = page(path); }
            if (html == null) send(ex, 404, "text/plain", "not found");
            else send(ex, 200, "text/html; charset=UTF-8", html);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void send(HttpExchange ex, int status, String type, String text) throws java.io.IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
    }

    static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String p : body.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---- endpoints ----

    static String api(String op, Map<String, String> f) {
        User who = users.get(f.getOrDefault("username", ""));
        User auth = who != null && who.password.equals(f.get("password")) ? who : null;
        switch (op) {
            case "user/loginUser":
                return code(auth != null ? OK : FAIL);
            case "user/forgetPasswordByCurrNew": {
                String np = f.get("newpassword");
                boolean ok;
                if (f.containsKey("currentpassword")) // change, knowing the current password
                    ok = who != null && who.password.equals(f.get("currentpassword")) && isMd5(np) && np.equals(f.get("confirmpassword"));
                else // reset by the account's phone number
                    ok = who != null && who.phone.equals(f.get("phonenumber")) && isMd5(np);
                if (ok) who.password = np;
                return code(ok ? OK : FAIL);
            }
            case "user/getStudentInfo":
                if (auth == null) return code(FAIL);
                return json(obj("result_code", OK, "phonenumber", auth.phone, "username", auth.username,
                        "photo_address", BASE + "/img/head.png", "student_name", auth.name,
                        "school", List.of(obj("schoolname", SCHOOL, "classids", List.of(CLASS_ID),
                                "class_name", List.of(CLASS), "classroom_name", List.of(ROOM), "tenant_name", List.of(TENANT)))));
            case "growthrecord/getgrowthrecordbyuserid": {
                if (auth == null) return code(FAIL);
                List<Object> levels = new ArrayList<>();
                for (Course c : courses) {
                    long n = c.lessons.stream().filter(l -> l.learned).count();
                    levels.add(obj("courseId", c.id, "courseLevel", c.level, "learnedlessonnum", String.valueOf(n),
                            "totallessonnum", String.valueOf(c.lessons.size())));
                }
                return json(obj("result_code", OK, "levellist", levels));
            }
            case "growthrecord/showgrowthrecord": {
                Course c = courses.stream().filter(x -> x.id.equals(f.get("courseid"))).findFirst().orElse(null);
                if (auth == null || c == null) return code(FAIL);
                List<Object> list = new ArrayList<>();
                for (Lesson l : c.lessons)
                    list.add(obj("lessonId", l.id, "lessonName", obj("en", l.en, "zh", l.zh), "studyflag", l.learned ? "1" : "0"));
                return json(obj("result_code", OK, "lessonlist", list));
            }
            case "growthrecord/getknowledgepoints": {
                Lesson l = lessons.get(f.getOrDefault("lessonid", ""));
                if (auth == null || l == null) return code(FAIL);
                Object words = obj("subject_id", l.id + "01", "name", obj("en", "Words", "zh", "单词"), "contents", List.of(
                        obj("content", l.topicEn + " - " + l.topicZh, "priority", "1"),
                        obj("content", "Spell and read: " + l.topicEn.toLowerCase(), "priority", "2")));
                Object sentences = obj("subject_id", l.id + "02", "name", obj("en", "Sentences", "zh", "句型"), "contents", List.of(
                        obj("content", "Let's talk about " + l.topicEn.toLowerCase() + ".", "priority", "1"),
                        obj("content", "我们来谈谈" + l.topicZh + "。", "priority", "3")));
                return json(obj("result_code", OK, "knowledge_points",
                        obj("name", obj("en", l.en, "zh", l.zh), "subjects", List.of(words, sentences))));
            }
            case "growthrecord/getClassBehavior": {
                Lesson l = lessons.get(f.getOrDefault("lesson_id", ""));
                if (auth == null || l == null || !l.learned) return code(FAIL);
                return json(obj("result_code", OK, "class_item", obj("additional_attendees", "0", "class_id", CLASS_ID,
                        "class_item_id", "CI" + l.id, "class_item_name", l.zh, "class_room_id", "R201", "class_type", "常规课",
                        "course_id", l.course.id, "coursename", l.course.level, "end_time", TIME.format(l.held.plusHours(1)),
                        "lesson_id", l.id, "lessonname", obj("en", l.en, "zh", l.zh), "start_time", TIME.format(l.held))));
            }
            case "activityphoto/getClassPhotos": {
                Lesson l = lessons.get(f.getOrDefault("lessionid", ""));
                int page = page(f);
                if (who == null || l == null || page < 1) return code(FAIL);
                List<String> all = new ArrayList<>();
                for (int p = 1; p <= l.photos; p++) all.add(BASE + "/img/photo-" + l.id + "-" + p + ".png");
                List<String> pics = slice(all, page, PHOTO_PAGE);
                if (page > 1 && pics.isEmpty()) return code(FAIL);
                return json(obj("result_code", OK, "totalpics", String.valueOf(all.size()),
                        "shareUrl", BASE + "/page/photos/" + l.id + ".html", "pics", pics));
            }
            case "notice/getnoticeslist":
            case "news/getnewslist": {
                boolean notice = op.startsWith("notice");
                int page = page(f);
                List<Item> items = slice(notice ? notices : news, page, notice ? NOTICE_PAGE : NEWS_PAGE);
                if (who == null || items.isEmpty()) return code(FAIL);
                List<Object> list = new ArrayList<>();
                for (Item n : items) {
                    Map<String, Object> o = obj("createTime", TIME.format(n.time), "headline", n.headline, "keyword", n.keyword,
                            "imageUrl", n.images, "newsid", n.id, "source", n.source);
                    if (notice) o.put("topStatus", n.top ? "1" : "0");
                    list.add(o);
                }
                return json(obj("result_code", OK, "news", list));
            }
            case "notice/getnoticedetail": {
                Item n = notices.stream().filter(x -> x.id.equals(f.get("newsid"))).findFirst().orElse(null);
                if (who == null || n == null) return code(FAIL);
                return json(obj("result_code", OK, "createTime", TIME.format(n.time), "headline", n.headline, "imageUrl", n.images,
                        "keyword", n.keyword, "newsid", n.id, "shareUrl", BASE + "/page/notice/" + n.id + ".html", "source", n.source));
            }
            case "curriculum/getcurriculum": {
                if (auth == null) return code(FAIL);
                Map<String, List<Object>> days = new TreeMap<>();
                periods.stream().sorted(Comparator.comparing((Period p) -> p.start)).forEach(p ->
                        days.computeIfAbsent(DAY.format(p.start), d -> new ArrayList<>()).add(obj("address", schools.get(0).address,
                                "class_id", CLASS_ID, "class_name", CLASS, "classroom_name", ROOM, "coursename", p.lesson.course.level,
                                "isleave", p.leave, "lesson_id", p.lesson.id, "lesson_item_id", p.id, "lesson_main_teacher_id", "T301",
                                "lesson_main_teacher_name", "王老师", "lesson_name", p.lesson.zh, "lesson_over_time", TIME.format(p.end),
                                "lesson_remark", p.remark, "lesson_start_time", TIME.format(p.start), "lesson_type", "常规课",
                                "school_name", SCHOOL)));
                List<Object> list = new ArrayList<>();
                days.forEach((d, l) -> list.add(obj("date", d, "lesson_list", l)));
                return json(obj("result_code", OK, "curriculum", list));
            }
            case "leave/askForLeave": {
                Period p = period(f.get("curriculumid"));
                if (auth == null || p == null) return code(FAIL);
                if (!LocalDateTime.now().isBefore(p.end)) return code("40000");
                if (p.leave) return code("30000");
                p.leave = true;
                return code(OK);
            }
            case "leave/sickLeave": {
                Period p = period(f.get("curriculumid"));
                String r;
                if (who == null || p == null) r = FAIL;
                else if (p.start.toLocalDate().isBefore(LocalDate.now())) r = "40000";
                else if (!LocalDateTime.now().isBefore(p.end)) r = "30000";
                else if (!p.leave) r = FAIL;
                else { p.leave = false; r = OK; }
                return json(obj("result", r));
            }
            case "complaint/getfeedbacklist": {
                if (auth == null) return code(FAIL);
                List<Object> list = new ArrayList<>();
                suggests.stream().sorted(Comparator.comparing((Suggest s) -> s.created).reversed()).forEach(s ->
                        list.add(obj("complaintid", s.id, "index", s.index, "title", encoded(s.title), "status", s.status,
                                "createdate", TIME.format(s.created))));
                return json(obj("result_code", OK, "list", list));
            }
            case "complaint/addfeedback": {
                String title = f.getOrDefault("title", ""), content = f.getOrDefault("content", "");
                if (auth == null || title.isEmpty() || content.isEmpty()) return code(FAIL);
                suggest(title, content, "New", LocalDateTime.now());
                return json(obj("result_code", OK, "complaintid", suggests.get(suggests.size() - 1).id));
            }
            case "complaint/getfeedbackdetail": {
                Suggest s = suggest(f.get("complaintid"));
                if (auth == null || s == null) return code(FAIL);
                return json(obj("result_code", OK, "content", encoded(s.content), "index", s.index, "evaluate", s.evaluate, "rate", s.rate));
            }
            case "complaint/withdrawfeedback": {
                Suggest s = suggest(f.get("complaintid"));
                if (auth == null || s == null || !(s.status.equals("New") || s.status.equals("Processing"))) return code(FAIL);
                s.status = "Canceled";
                return code(OK);
            }
            case "complaint/ratefeedback": {
                Suggest s = suggest(f.get("complaintid"));
                String rate = f.getOrDefault("rate", "");
                if (auth == null || s == null || !s.status.equals("Completed") || !rate.matches("[1-5]")) return code(FAIL);
                s.rate = rate; s.evaluate = f.getOrDefault("evaluate", "");
                return code(OK);
            }
            case "school/getschools": {
                if (who == null) return code(FAIL);
                List<Object> list = new ArrayList<>();
                for (School s : schools)
                    list.add(obj("address", s.address, "infoURL", BASE + "/page/school/" + s.id + ".html",
                            "location", obj("latitude", s.lat, "longitude", s.lng), "name", s.name,
                            "phoneNumber", s.phone, "school_description", s.description));
                return json(obj("result_code", OK, "School", list));
            }
            default:
                return null;
        }
    }

    static Period period(String id) { return periods.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null); }

    static Suggest suggest(String id) { return suggests.stream().filter(s -> s.id.equals(id)).findFirst().orElse(null); }

    static int page(Map<String, String> f) {
        String p = f.getOrDefault("pagenumber", "1");
        return p.matches("\\d{1,6}") ? Integer.parseInt(p) : -1;
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        return page < 1 || from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    static boolean isMd5(String s) { return s != null && s.matches("[0-9a-f]{32}"); }

    // ---- pages ----

    static String page(String path) {
        String[] p = path.split("/");
        if (p.length != 4 || !p[1].equals("page") || !p[3].endsWith(".html")) return null;
        String id = p[3].substring(0, p[3].length() - 5);
        StringBuilder b = new StringBuilder();
        switch (p[2]) {
            case "notice": {
                Item n = notices.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
                if (n == null) return null;
                b.append("<h1>").append(h(n.headline)).append("</h1><p>").append(TIME.format(n.time)).append(' ')
                        .append(h(n.source)).append("</p><p>").append(h(n.body)).append("</p>");
                for (String url : n.images) b.append("<img src=\"").append(url).append("\">");
                return html(n.headline, b);
            }
            case "photos": {
                Lesson l = lessons.get(id);
                if (l == null) return null;
                b.append("<h1>").append(h(l.en)).append(" 活动照片</h1>");
                for (int k = 1; k <= l.photos; k++) b.append("<img src=\"").append(BASE).append("/img/photo-").append(l.id).append('-').append(k).append(".png\">");
                return html(l.en, b);
            }
            case "school": {
                School s = schools.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
                if (s == null) return null;
                b.append("<h1>").append(h(s.name)).append("</h1><p>").append(h(s.address)).append("</p><p>")
                        .append(h(s.phone)).append("</p><p>").append(h(s.description)).append("</p>");
                return html(s.name, b);
            }
            default:
                return null;
        }
    }

    static String html(String title, CharSequence body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + h(title) + "</title></head><body>" + body + "</body></html>";
    }

    /** The app URL-decodes suggestion titles and contents, so they are answered form-encoded (UTF-8). */
    static String encoded(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    static String h(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    // ---- JSON ----

    static String code(String c) { return json(obj("result_code", c)); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        if (o instanceof String s) {
            StringBuilder b = new StringBuilder("\"");
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            return b.append('"').toString();
        }
        StringJoiner j;
        if (o instanceof Map<?, ?> m) {
            j = new StringJoiner(",", "{", "}");
            for (Map.Entry<?, ?> e : m.entrySet()) j.add(json(e.getKey().toString()) + ":" + json(e.getValue()));
            return j.toString();
        }
        if (o instanceof Collection<?> c) {
            j = new StringJoiner(",", "[", "]");
            for (Object v : c) j.add(json(v));
            return j.toString();
        }
        return String.valueOf(o); // Number, Boolean
    }

    static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }
}
