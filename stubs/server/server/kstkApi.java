// Replaces the app's backend (server side): kstkApi.ashx — question counts per type under a chapter,
// and a chapter's questions page by page for offline download.
package server;

import server.Store.Q;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class kstkApi extends Api {
    static final String[] TYPES = {"", "单选题", "多选题", "不定项题", "判断题", "报关编码题", "填空题", "简答题", "论述题", "组合套题", "", "比较题", "配伍题", "名词解释"};

    /** An offline row (lixian_KSTKList): options joined with "<br />"; Tid is the chapter downloaded (the app reads rows back by it), else the question's own. */
    static Map<String, Object> offline(Q q, String tid) {
        return m("id", q.id, "Tid", tid.isEmpty() ? q.cid : tid, "tmfs", "1", "tmtype", q.type, "title", q.q, "tmnr", String.join("<br />", q.o), "Answer", q.a,
                "DAJS", q.an, "anlitxt", q.anli, "sttx", TYPES[Integer.parseInt(q.type)]);
    }

    /** One page of rows; past the last page the KSTKList key is left out, which ends the app's download chain. */
    static Map<String, Object> download(List<Q> all, Req r) {
        List<Object> l = new ArrayList<>();
        for (Q q : page(all, r.i("page", 1), Math.max(1, r.i("PageSize", 20)))) l.add(offline(q, r.s("tid")));
        return l.isEmpty() ? no("0", "暂无数据") : ok("KSTKList", l);
    }

    Object run(String a, Req r) {
        switch (a) {
            case "GetKstkTypeNumByTid": {
                Map<Integer, Integer> n = new TreeMap<>();
                for (Q q : Store.questionsUnder(r.s("tid"))) n.merge(Integer.parseInt(q.type), 1, Integer::sum);
                List<Object> l = new ArrayList<>();
                for (Map.Entry<Integer, Integer> e : n.entrySet()) l.add(dual(m("tmtype", e.getKey(), "num", e.getValue())));
                return rows("tmtypeNum", l);
            }
            case "GetKSTKByTid":
                return download(Store.questionsUnder(r.s("tid")), r);
        }
        return null;
    }
}
