// Replaces the app's backend (server side): doapi.ashx — picking practice questions (with the trial
// rules for guests and non-members), question contents, saving chapter answers, practice summaries,
// question favourites, one question by id (search results and favourites, for logged-in users) and error reports.
package server;

import server.Store.Answer;
import server.Store.Fav;
import server.Store.Node;
import server.Store.Q;
import server.Store.User;
import server.Store.Wrong;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class doapi extends Api {
    static List<Object> options(Q q) {
        List<Object> l = new ArrayList<>();
        for (String o : q.o) l.add(m("option", o));
        return l;
    }

    static boolean fav(User u, String qid) {
        for (Fav f : Store.favs) if (u != null && f.user.equals(u.UserID) && f.qid.equals(qid)) return true;
        return false;
    }

    /** An ExamList row (chapter questions), with the case sub-questions as AnliList. */
    static Map<String, Object> row(Q q, User u) {
        List<Object> sub = new ArrayList<>();
        for (Q s : q.sub)
            sub.add(m("ExamID", s.id, "Exam_Type", s.type, "Wenti", s.q, "Answer", s.a, "Analysis", s.an, "optionList", options(s),
                    "ClassID", q.cid, "anlitxt", ""));
        return m("ExamID", q.id, "Exam_Type", q.type, "Wenti", q.q, "optionList", options(q), "Answer", q.a, "Analysis", q.an,
                "ClassID", q.cid, "anlitxt", q.anli, "AnliList", sub, "IsFavorite", fav(u, q.id) ? "1" : "0");
    }

    /** ExamCon: the known questions among the ids, in the order asked. */
    static Map<String, Object> examCon(List<String> ids, User u) {
        List<Object> l = new ArrayList<>();
        for (String id : ids) if (Store.qs.containsKey(id)) l.add(row(Store.qs.get(id), u));
        Map<String, Object> r = l.isEmpty() ? no("0", "试题不存在") : ok();
        r.put("examCount", l.size());
        r.put("Examlist", l);
        return r;
    }

    /** A wrong answer adds (or refreshes) the user's wrong-question record; free-text types are not graded. */
    static void wrong(User u, Q q, String answer, String flag) {
        if ("1".equals(flag) || q.type.matches("7|8|13")) return;
        for (Wrong w : Store.wrongs)
            if (w.user.equals(u.UserID) && w.qid.equals(q.id)) {
                w.times++;
                w.answer = answer;
                w.time = now();
                return;
            }
        Wrong w = new Wrong();
        w.id = id();
        w.user = u.UserID;
        w.qid = q.id;
        w.answer = answer;
        w.time = now();
        w.times = 1;
        Store.wrongs.add(w);
    }

    /** Non-members may practise only in the first chapter of a subject (or on a whole subject/exam). */
    static boolean trial(Node n) {
        if (n.flag != 0) return true;
        Node s = n;
        while (s != null && s.flag == 0) s = Store.nodes.get(s.pid);
        List<Node> first = s == null ? new ArrayList<>() : Store.children(s.id);
        return !first.isEmpty() && Store.under(n.id, first.get(0).id);
    }

    Object run(String a, Req r) {
        User u = user(r);
        boolean badLogin = !r.s("UserID").isEmpty() && u == null;
        switch (a) {
            case "getNextExamId": {
                if (badLogin) return no("-3", "登录已失效，请重新登录");
                Node n = Store.nodes.get(r.s("typeId"));
                if (n == null) return no("0", "章节不存在");
                int num = Math.max(1, r.i("examNum", 5));
                if (!Store.member(u, Store.exam(n.id))) {
                    if (!trial(n)) return u == null ? no("-3", "请先登录") : no("-2", "升级会员获取更多做题机会");
                    num = Math.min(num, 5);
                }
                List<String> types = ids(r.s("examType"));
                String d = r.s("doType");
                List<String> pick = new ArrayList<>();
                for (Q q : Store.questionsUnder(n.id)) {
                    Answer x = Store.answered(u, q);
                    if (!types.isEmpty() && !types.contains("0") && !types.contains(q.type) || "notdo".equals(d) && x != null
                            || "done".equals(d) && x == null || "error".equals(d) && (x == null || "1".equals(x.flag))) continue;
                    if (pick.size() < num) pick.add(q.id);
                }
                if (pick.isEmpty()) return no("0", "notdo".equals(d) ? "本章节试题已全部做完" : "暂无符合条件的试题");
                String link = id();
                Store.sessions.put(link, (u == null ? "" : u.UserID) + "|" + n.id);
                return ok("examIdList", String.join(",", pick), "linktid", link);
            }
            case "getExamCon":
                return examCon(ids(r.s("examIdList")), u);
            case "saveAnswer": {
                if (u == null) return needLogin();
                String[] c = r.s("Content").split("\\[-\\]", -1);
                Q q = Store.qs.get(c[0].trim());
                if (c.length < 4 || q == null) return no("0", "答案格式有误");
                Answer x = new Answer();
                x.user = u.UserID;
                x.qid = q.id;
                x.cid = r.s("ChapterID").isEmpty() ? q.cid : r.s("ChapterID");
                x.flag = "1".equals(c[1]) ? "1" : "0";
                x.answer = c[2];
                x.type = c[3];
                x.linktid = r.s("linktid");
                x.time = now();
                Store.answers.put(u.UserID + "|" + q.id, x);
                wrong(u, q, x.answer, x.flag);
                return ok("msg", "保存成功");
            }
            case "GetUserRecordList": {
                List<String> l = ids(r.s("examIdList"));
                int done = 0, right = 0;
                for (String id : l) {
                    Answer x = Store.qs.containsKey(id) ? Store.answered(u, Store.qs.get(id)) : null;
                    if (x != null) done++;
                    if (x != null && "1".equals(x.flag)) right++;
                }
                return ok("examCount", done, "errorNum", done - right, "correctlyNum", right, "notNum", l.size() - done,
                        "accuracy", done == 0 ? 0 : right * 100 / done);
            }
            case "favExam": {
                if (u == null) return needLogin();
                Q q = Store.qs.get(r.s("examId"));
                if (q == null) return no("0", "试题不存在");
                String type = "0".equals(r.s("stfrom")) ? "sjtk" : "2".equals(r.s("stfrom")) ? "kaoti" : "kstk";
                return favour(u, q.id, type, "", "1".equals(r.s("delflag")));
            }
            case "GetSouSuoTitle":
                if (u == null) return needLogin();
                return examCon(ids(r.s("examId")), u);
            case "examError":
                if (u == null) return needLogin();
                if (r.s("Content").isEmpty()) return no("0", "请填写错误描述");
                Store.errorReports.add(m("UserID", u.UserID, "examId", r.s("examId"), "errorType", r.s("errorType"), "ChapterID",
                        r.s("ChapterID"), "PaperID", r.s("PaperID"), "Content", r.s("Content"), "source", r.s("source"), "time", now()));
                return ok("msg", "提交成功，感谢您的反馈");
        }
        return null;
    }

    /** Adds or removes a favourite of one kind (kstk/sjtk/kaoti) of a question. */
    static Map<String, Object> favour(User u, String qid, String type, String sjid, boolean remove) {
        boolean had = Store.favs.removeIf(f -> f.user.equals(u.UserID) && f.qid.equals(qid) && f.type.equals(type) && (remove || f.sjid.equals(sjid)));
        if (remove) return had ? ok("msg", "已取消收藏") : no("0", "未收藏该题");
        Fav f = new Fav();
        f.id = id();
        f.user = u.UserID;
        f.qid = qid;
        f.type = type;
        f.sjid = sjid;
        f.time = now();
        Store.favs.add(f);
        return ok("msg", "收藏成功");
    }
}
