// Replaces the app's backend (server side): KstkZJApi.ashx — an exam's subjects, a subject's chapters
// and a chapter's sections with the user's progress, and deleting a chapter's practice record.
package server;

import server.Store.Node;
import server.Store.User;

import java.util.ArrayList;
import java.util.List;

class KstkZJApi extends Api {
    Object run(String a, Req r) {
        User u = user(r);
        switch (a) {
            case "GetKstkZJByID": {
                boolean subjects = "3".equals(r.s("isflag"));
                List<Object> l = new ArrayList<>();
                for (Node n : Store.children(r.s("id")))
                    if (subjects ? n.flag == 3 : n.flag == 0)
                        l.add(m("id", n.id, "tname", n.name, "isleve", Store.children(n.id).isEmpty() ? "1" : "0", "tn", n.pid,
                                "stnum", Store.questionsUnder(n.id).size(), "ChapterExamDone", Store.done(u, n.id, false),
                                "ChapterExamRight", Store.done(u, n.id, true), "indexaz", "", "kstid", n.kstid, "isflag", n.flag,
                                "ts", "0", "ztid", n.ztid, "ztidName", n.ztidName));
                return rows("KSTKZJList", l);
            }
            case "DelUserZJRecordByTid":
            case "DelUserZJRecord": {
                if (u == null) return needLogin();
                if (!Store.nodes.containsKey(r.s("TID"))) return no("0", "章节不存在");
                int n = Store.answers.size();
                Store.answers.values().removeIf(x -> x.user.equals(u.UserID) && Store.under(Store.qs.get(x.qid).cid, r.s("TID")));
                return ok("msg", "已删除" + (n - Store.answers.size()) + "条练习记录");
            }
        }
        return null;
    }
}
