// Replaces the app's backend (server side): doapi_sj.ashx — exam papers (lists by kind, answer
// cards, questions per section), saving and scoring paper answers, paper question favourites and
// paper download pages.
package server;

import server.Store.Answer;
import server.Store.Paper;
import server.Store.Q;
import server.Store.Rule;
import server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class doapi_sj extends Api {
    static final String[] KINDS = {"", "模拟考题", "历年真题", "提分密卷"};

    static int total(Paper p) {
        int t = 0;
        for (Rule x : p.rules) t += Integer.parseInt(x.score) * x.ids.size();
        return t;
    }

    /** An SJList row. */
    static Map<String, Object> row(Paper p) {
        return m("id", p.id, "tid", p.tid, "title", p.title, "hits", "0", "sjzf", total(p), "type", KINDS[Integer.parseInt(p.sjtype)],
                "sjtime", p.year, "sq", p.sq, "kssj", p.kssj, "date", p.year + "-01-01 00:00:00", "sj", p.sj,
                "tname", Store.pack(p.tid) != null ? Store.pack(p.tid).tname : KINDS[Integer.parseInt(p.sjtype)], "appurl", url("/files/paper" + p.id + ".html"));
    }

    static Rule rule(Paper p, String rid) {
        for (Rule x : p.rules) if (x.rid.equals(rid)) return x;
        return null;
    }

    /** A paper's questions in section order (for download). */
    static List<Q> questions(Paper p) {
        List<Q> l = new ArrayList<>();
        for (Rule x : p.rules) for (String id : x.ids) l.add(Store.qs.get(id));
        return l;
    }

    Object run(String a, Req r) {
        User u = user(r);
        Paper p = Store.paper(r.s("paperId"));
        List<Object> l = new ArrayList<>();
        switch (a) {
            case "GetZhentiSimulation": {
                String tid = r.s("tid");
                for (Paper x : Store.papers)
                    if (x.sjtype.equals(r.s("sjtype")) && (x.tid.equals(tid) || Store.kstidOf(x).equals(tid))
                            && (r.s("sjtime").isEmpty() || r.s("sjtime").equals(x.year))) l.add(row(x));
                return rows("SJList", page(l, r.i("page", 1), 10));
            }
            case "GetKSSJByID":
                for (Paper x : Store.papers) if (x.id.equals(r.s("id")) || x.tid.equals(r.s("id"))) l.add(row(x));
                return rows("SJList", l);
            case "GetExamCard":
                if (p == null) return no("0", "试卷不存在");
                for (Rule x : p.rules) l.add(m("rid", x.rid, "ruleNum", x.ids.size(), "title", x.title));
                return m("S", "10006", "list", l, "msg", "成功");
            case "ViewAnswer": {
                Rule x = p == null ? null : rule(p, r.s("rulesId"));
                if (x == null) return no("0", "试卷不存在");
                List<Object> qs = new ArrayList<>();
                int i = 0;
                for (String id : x.ids) {
                    Q q = Store.qs.get(id);
                    Answer ans = u == null ? null : Store.paperAnswers.get(u.UserID + "|" + p.id + "|" + id);
                    qs.add(m("ExamID", q.id, "Exam_Type", q.type, "Content", q.q, "OptionList", doapi.options(q), "Answer", q.a,
                            "Analysis", q.an, "OrderID", ++i, "Sort", i, "UserAnswer", ans == null ? "" : ans.answer,
                            "UScore", ans != null && "1".equals(ans.flag) ? x.score : "0"));
                }
                List<Object> rules = new ArrayList<>();
                rules.add(m("RulesID", x.rid, "RulesTitle", x.title, "RulesScore", x.score, "RulesScoreSet", x.score, "examlist", qs));
                return ok("Rules", rules);
            }
            case "saveAnswer": {
                if (u == null) return needLogin();
                if (p == null) return no("0", "试卷不存在");
                for (String item : r.s("postStr").split("\\[\\|\\]")) {
                    String[] c = item.split("\\[-\\]", -1);
                    Q q = Store.qs.get(c[0].trim());
                    if (c.length < 4 || q == null) continue;
                    Answer x = new Answer();
                    x.user = u.UserID;
                    x.qid = q.id;
                    x.cid = p.id;
                    x.flag = "1".equals(c[1]) ? "1" : "0";
                    x.answer = c[2];
                    x.type = c[3];
                    x.time = now();
                    Store.paperAnswers.put(u.UserID + "|" + p.id + "|" + q.id, x);
                    doapi.wrong(u, q, x.answer, x.flag);
                }
                int score = 0;
                for (Rule x : p.rules)
                    for (String id : x.ids) {
                        Answer ans = Store.paperAnswers.get(u.UserID + "|" + p.id + "|" + id);
                        if (ans != null && "1".equals(ans.flag)) score += Integer.parseInt(x.score);
                    }
                Store.paperScores.put(u.UserID + "|" + p.id, score);
                return ok("msg", "交卷成功", "Score", score);
            }
            case "GetUserRecordNum": {
                Integer s = u == null ? null : Store.paperScores.get(u.UserID + "|" + r.s("ExamID"));
                return s == null ? m("S", "0", "msg", "暂无成绩", "Score", "0") : ok("Score", s);
            }
            case "GetIsCompleteSJ": {
                String id = r.s("sjid");
                for (Store.Fav f : Store.favs) if (f.id.equals(id)) id = f.sjid;
                return u != null && Store.paperScores.containsKey(u.UserID + "|" + id) ? ok("msg", "已做") : no("0", "未做");
            }
            case "AddFavorites": {
                if (u == null) return needLogin();
                if (!Store.qs.containsKey(r.s("TypeID"))) return no("0", "试题不存在");
                return doapi.favour(u, r.s("TypeID"), "sjtk", r.s("sjid"), "1".equals(r.s("delflag")));
            }
            case "GetSJDown": {
                Paper d = Store.paper(r.s("sjid"));
                return d == null ? no("0", "试卷不存在") : kstkApi.download(questions(d), r);
            }
        }
        return null;
    }
}
