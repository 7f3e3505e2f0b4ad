// Replaces the app's backend (server side): UserQueryApi.ashx — question search over the question
// bank by keyword (stem match), with each user's search history and the hot words.
package server;

import server.Store.Node;
import server.Store.Q;
import server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class UserQueryApi extends Api {
    /** Where a question comes from, e.g. "临床执业医师 · 内科学". */
    static String source(Q q) {
        String s = "";
        for (Node n = Store.nodes.get(q.cid); n != null; n = Store.nodes.get(n.pid))
            if (n.flag == 2 || n.flag == 3) s = n.name + (s.isEmpty() ? "" : " · " + s);
        return s.isEmpty() ? "历年真题" : s;
    }

    static String plain(String html) {
        return html.replaceAll("<[^>]*>", "").trim();
    }

    Object run(String a, Req r) {
        User u = user(r);
        switch (a) {
            case "GetUserQuery":
            case "UserSelectQuestions": {
                String w = r.s("word");
                if (w.isEmpty()) return no("0", "请输入关键词");
                if (r.i("page", 1) == 1) {
                    Store.hotWords.merge(w, 1, Integer::sum);
                    if (u != null) Store.searches.computeIfAbsent(u.UserID, k -> new ArrayList<>()).add(0, w);
                }
                List<Object> l = new ArrayList<>();
                for (Q q : Store.questions) {
                    String t = plain(q.q);
                    if (t.contains(w) || !t.isEmpty() && w.contains(t))
                        l.add(dual(m("ID", q.id, "TypeID", q.cid.isEmpty() ? "0" : "1", "Title", t.replace(w, "<font color='red'>" + w + "</font>"),
                                "UrlApp", source(q), "Adddate", "")));
                }
                Map<String, Object> reply = rows("UserQueryList", page(l, r.i("page", 1), 10));
                reply.put("Words", w);
                return reply;
            }
            case "GetSearchRecord": {
                List<Map.Entry<String, Integer>> e = new ArrayList<>(Store.hotWords.entrySet());
                e.sort((x, y) -> y.getValue() - x.getValue());
                List<Object> l = new ArrayList<>();
                for (Map.Entry<String, Integer> x : e.subList(0, Math.min(10, e.size()))) l.add(m("Contents", x.getKey(), "Num", x.getValue()));
                return rows("SearchRecordList", l);
            }
        }
        return null;
    }
}
