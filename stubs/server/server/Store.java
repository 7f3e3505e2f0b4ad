// Replaces the app's backend (server side): its data, kept in memory and seeded from /seed.json.
// Users, purchases and quotas are plain public fields, so a test may set a paid state by code.
package server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

public class Store {
    /** Exam category (flag 1), exam (2), subject (3) or chapter (0); pid is the parent id. */
    public static class Node {
        public String id, pid, name, kstid = "", zxdir = "", ztid = "", ztidName = "";
        public int flag;
    }

    /** A question: type code, stem, options, answer, analysis; a case question has anli text and sub-questions. */
    public static class Q {
        public String id, cid = "", type, q, a = "", an = "", anli = "";
        public List<String> o = new ArrayList<>();
        public List<Q> sub = new ArrayList<>();
    }

    public static class Daily {
        public String tid, title;
        public List<String> ids;
    }

    public static class Rule {
        public String rid, title, score;
        public List<String> ids;
    }

    /** sjtype 1 模拟考题, 2 历年真题, 3 提分密卷 (tid = pack id), else tid = the exam's kstid. */
    public static class Paper {
        public String id, tid, sjtype, title, year, kssj, sq, sj;
        public List<Rule> rules;
    }

    public static class Pack {
        public String id, kstid, tname, Price, EndDate;
    }

    public static class User {
        public String UserID, UserName, pwd, Mobile = "", RealName = "", Sex = "男", Birthday = "", Province = "", City = "",
                Email = "", UserFace = "", GroupID = "0", BeginDate = "", EndDate = "", Money = "0.00", Locked = "0",
                AndroidDeviceID = "", UserToken, RegDate = "", LastLoginTime = "", LastLoginIP = "";
        public int LoginTimes, photoNum, score;
    }

    public static class Sms {
        public String phone, code, flag, token;
        public long time;
    }

    public static class Answer {
        public String user, qid, cid, flag, answer, type, linktid, time;
    }

    public static class Wrong {
        public String id, user, qid, answer, time;
        public int times;
    }

    /** type: "kstk" chapter question, "sjtk" paper question (sjid = paper), "kaoti". */
    public static class Fav {
        public String id, user, qid, type, sjid, time;
    }

    /** kind "subject" (tid = exam id; IsPayment "False" = only chosen), "pack" (tid = pack id), "course" (tid = course ID) or "photo" (tid = photo pack ID, an unpaid order). */
    public static class Purchase {
        public String id, user, kind, tid, name, IsPayment = "False", IsDefault = "0", BeginDate = "", EndDate = "";
    }

    public static class Topic {
        public String TopicID, AskUserID, UserName, title, Text, Reward = "0", DateAndTime, LastPostTime = "", classid = "1",
                classname = "医学问答", approved = "1";
        public int Hits;
        public List<String> imgs = new ArrayList<>();
    }

    public static class Post {
        public String postsid, TopicID, UserID, UserName = "", UserFace = "", content, ImgJSON = "[]", PostTime, satis = "0", ParentID = "0";
        public Set<String> up = new HashSet<>(), down = new HashSet<>();
    }

    static class Seed {
        List<Node> tree;
        List<Q> questions;
        List<Daily> daily;
        List<Paper> papers;
        List<Pack> packs;
        List<User> users;
        List<Topic> topics;
        List<Post> posts;
        List<Map<String, Object>> vip, prices, photo, ctypes, courses, vchapters, packages, kp, helptypes, help;
    }

    public static List<Node> tree;
    public static final Map<String, Node> nodes = new LinkedHashMap<>();
    public static List<Q> questions;
    public static final Map<String, Q> qs = new LinkedHashMap<>();
    public static List<Daily> daily;
    public static List<Paper> papers;
    public static List<Pack> packs;
    public static List<Map<String, Object>> vip, prices, photo, ctypes, courses, vchapters, packages, kp, helptypes, help;

    public static final Map<String, User> users = new LinkedHashMap<>();
    public static final Map<String, Sms> sms = new HashMap<>();
    public static final Map<String, Answer> answers = new LinkedHashMap<>();
    public static final Map<String, Answer> paperAnswers = new LinkedHashMap<>();
    /** user|paperId → score of a handed-in paper. */
    public static final Map<String, Integer> paperScores = new HashMap<>();
    public static final List<Wrong> wrongs = new ArrayList<>();
    public static final List<Fav> favs = new ArrayList<>();
    public static final List<Purchase> purchases = new ArrayList<>();
    /** Wallet log rows per user (keys as LogMoneyList). */
    public static final Map<String, List<Map<String, Object>>> moneyLogs = new HashMap<>();
    public static final Map<String, List<String>> searches = new HashMap<>();
    public static final Map<String, Integer> hotWords = new LinkedHashMap<>();
    /** Photo searches used (UserID, time). */
    public static final List<Map<String, Object>> photoSearches = new ArrayList<>();
    public static final List<Map<String, Object>> errorReports = new ArrayList<>();
    /** linktid → user|typeId of a practice session. */
    public static final Map<String, String> sessions = new HashMap<>();
    public static final Map<String, byte[]> files = new LinkedHashMap<>();
    public static final List<Topic> topics = new ArrayList<>();
    public static final List<Post> posts = new ArrayList<>();
    /** When on, an account logs in only from the AndroidDeviceID it is bound to (first login binds it). */
    public static boolean bindDevice = true;
    public static int seq = 20000;

    /** The last SMS code sent to a phone, or null. */
    public static String lastCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    static synchronized void load() {
        Seed s = new Gson().fromJson(new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8), Seed.class);
        tree = s.tree;
        for (Node n : tree) nodes.put(n.id, n);
        for (Node n : tree)
            for (Node p = nodes.get(n.pid); p != null && n.kstid.isEmpty(); p = nodes.get(p.pid)) {
                n.kstid = p.kstid;
                n.zxdir = p.zxdir;
                n.ztid = p.ztid;
                n.ztidName = p.ztidName;
            }
        questions = s.questions;
        for (Q q : questions) {
            qs.put(q.id, q);
            for (Q x : q.sub) {
                x.cid = q.cid;
                qs.put(x.id, x);
            }
        }
        daily = s.daily;
        papers = s.papers;
        packs = s.packs;
        vip = s.vip;
        prices = s.prices;
        photo = s.photo;
        ctypes = s.ctypes;
        courses = s.courses;
        vchapters = s.vchapters;
        packages = s.packages;
        kp = s.kp;
        helptypes = s.helptypes;
        help = s.help;
        for (User u : s.users) {
            u.UserToken = UUID.randomUUID().toString().replace("-", "");
            users.put(u.UserID, u);
        }
        topics.addAll(s.topics);
        posts.addAll(s.posts);
    }

    // ---- the exam tree ----

    static List<Node> children(String id) {
        List<Node> l = new ArrayList<>();
        for (Node n : tree) if (n.pid.equals(id)) l.add(n);
        return l;
    }

    static boolean under(String id, String root) {
        for (Node n = nodes.get(id); n != null; n = nodes.get(n.pid)) if (n.id.equals(root)) return true;
        return false;
    }

    /** The chapter questions in the subtree of a node, in id order. */
    static List<Q> questionsUnder(String id) {
        List<Q> l = new ArrayList<>();
        for (Q q : questions) if (!q.cid.isEmpty() && under(q.cid, id)) l.add(q);
        return l;
    }

    /** The exam (flag 2) a node belongs to, or null. */
    static Node exam(String id) {
        for (Node n = nodes.get(id); n != null; n = nodes.get(n.pid)) if (n.flag == 2) return n;
        return null;
    }

    static int edays(User u) {
        long t = Api.time(u.EndDate) - System.currentTimeMillis();
        return t <= 0 ? 0 : (int) ((t + 86399999L) / 86400000L);
    }

    static boolean valid(Purchase p) {
        return "True".equals(p.IsPayment) && Api.time(p.EndDate) > System.currentTimeMillis();
    }

    /** Paid purchases of a user, of one kind. */
    static List<Purchase> bought(User u, String kind) {
        List<Purchase> l = new ArrayList<>();
        for (Purchase p : purchases) if (u != null && p.user.equals(u.UserID) && p.kind.equals(kind) && valid(p)) l.add(p);
        return l;
    }

    /** Full access to an exam: super member (GroupID 17 with days left) or a paid subject purchase of that exam. */
    static boolean member(User u, Node exam) {
        if (u == null) return false;
        if ("17".equals(u.GroupID) && edays(u) > 0) return true;
        for (Purchase p : bought(u, "subject")) if (exam != null && p.tid.equals(exam.id)) return true;
        return false;
    }

    static Answer answer(User u, String qid) {
        return u == null ? null : answers.get(u.UserID + "|" + qid);
    }

    /** The user's answer to a question; a case question counts as answered through any of its sub-questions. */
    static Answer answered(User u, Q q) {
        Answer a = answer(u, q.id);
        for (Q x : q.sub) if (a == null) a = answer(u, x.id);
        return a;
    }

    /** How many questions in a node's subtree the user has answered (right = only correctly). */
    static int done(User u, String id, boolean right) {
        int n = 0;
        for (Q q : questionsUnder(id)) {
            Answer a = answered(u, q);
            if (a != null && (!right || "1".equals(a.flag))) n++;
        }
        return n;
    }

    static Pack pack(String id) {
        for (Pack p : packs) if (p.id.equals(id)) return p;
        return null;
    }

    static Paper paper(String id) {
        for (Paper p : papers) if (p.id.equals(id)) return p;
        return null;
    }

    /** The kstid a paper belongs to (a pack paper: its pack's). */
    static String kstidOf(Paper p) {
        Pack k = "3".equals(p.sjtype) ? pack(p.tid) : null;
        return k != null ? k.kstid : p.tid;
    }

    static String today(int daysBack) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysBack * 86400000L));
    }
}
