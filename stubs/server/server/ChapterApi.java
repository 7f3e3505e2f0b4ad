// Replaces the app's backend (server side): ChapterApi.ashx — knowledge points: an exam's knowledge
// groups, their children (a child row shows its tmnr), and one point's text.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ChapterApi extends Api {
    static List<Object> nodes(String tid, String pid) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> k : Store.kp)
            if (tid.equals(k.get("tid")) && pid.equals(k.get("pid"))) {
                int n = find(Store.kp, "pid", String.valueOf(k.get("id"))).size();
                l.add(m("id", k.get("id"), "tid", k.get("tid"), "title", k.get("title"), "sublevel", n, "kid", k.get("kid"), "num", n,
                        "tmnr", k.get("title"), "hits", "0", "date", "2024-01-01 00:00:00", "ishtml", "1", "ctype", "0"));
            }
        return l;
    }

    Object run(String a, Req r) {
        switch (a) {
            case "GetChapterByKSTid":
                return rows("chapterList", nodes(r.s("kstid"), "0"));
            case "GetChapterSonList":
                return rows("chapterList", nodes(r.s("tid"), r.s("id")));
            case "GetChapterSonZhiShiList":
                for (Map<String, Object> k : find(Store.kp, "id", r.s("id"))) {
                    String text = k.get("text") == null ? "" : String.valueOf(k.get("text"));
                    Object items = k.get("items");
                    return ok("zhishidian", text.isEmpty() ? raw("") : text, "chapterList", items == null ? raw("") : items);
                }
                return no("0", "暂无数据");
        }
        return null;
    }
}
