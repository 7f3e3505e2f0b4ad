// Replaces the app's backend (server side): KSTKClassAPI.ashx — the exam category tree (root 1115),
// exam search, one exam's or subject's summary, and the exam's subject prices.
package server;

import server.Store.Node;
import server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class KSTKClassAPI extends Api {
    static int papers(String kstid, String sjtype) {
        int n = 0;
        for (Store.Paper p : Store.papers) if (!kstid.isEmpty() && kstid.equals(Store.kstidOf(p)) && sjtype.equals(p.sjtype)) n++;
        return n;
    }

    /** A KSTKList row; counts are computed (questions, the user's answered ones, papers of each kind). */
    static Map<String, Object> row(Node n, User u) {
        return m("id", n.id, "tn", n.pid, "tname", n.name, "stnum", Store.questionsUnder(n.id).size(), "tj", "0", "kstid", n.kstid,
                "indexaz", "", "isflag", n.flag, "zxdir", n.zxdir, "lnztNum", papers(n.kstid, "2"), "mnktNum", papers(n.kstid, "1"),
                "ytmjNum", papers(n.kstid, "3"), "ztid", n.ztid, "ztidName", n.ztidName, "ChapterExamDone", Store.done(u, n.id, false));
    }

    Object run(String a, Req r) {
        List<Object> l = new ArrayList<>();
        List<String> flags = ids(r.has("isflag") ? r.s("isflag") : "1,2");
        switch (a) {
            case "GetKSTKClassList":
                for (Node n : Store.children("0")) l.add(row(n, null));
                return rows("KSTKList", l);
            case "GetKSTKClassByID":
                for (Node n : Store.children(r.s("id"))) if (flags.contains("" + n.flag)) l.add(row(n, null));
                return rows("KSTKList", l);
            case "SelectKSTKClass":
                for (Node n : Store.tree)
                    if (flags.contains("" + n.flag) && !r.s("tname").isEmpty() && n.name.contains(r.s("tname"))) l.add(row(n, null));
                return rows("KSTKList", l);
            case "GetKSTKClassModelByID": {
                Node n = Store.nodes.get(r.s("Id"));
                if (n != null && n.flag != 0) l.add(row(n, user(r)));
                return rows("KSTKList", l);
            }
            case "GetTKClassPrice":
                for (Map<String, Object> p : Store.prices) if ("".equals(p.get("tid")) || r.s("id").equals(p.get("tid"))) l.add(row(p));
                return rows("PriceList", Store.nodes.containsKey(r.s("id")) ? l : new ArrayList<>());
        }
        return null;
    }
}
