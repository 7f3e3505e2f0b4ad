// Replaces the app's backend (server side): KstkDayApi.ashx — the daily question sets (每日一练) of a
// subject for the last 15 days, found by (a suffix of) their date.
package server;

import server.Store.Daily;

import java.util.ArrayList;
import java.util.List;

class KstkDayApi extends Api {
    Object run(String a, Req r) {
        if (!"GetKstkDayByTid".equals(a)) return null;
        List<Object> l = new ArrayList<>();
        for (Daily d : Store.daily)
            if (d.tid.equals(r.s("tid")))
                for (int k = 0; k < 15; k++) {
                    String day = Store.today(k);
                    if (!day.endsWith(r.s("date"))) continue;
                    List<String> ids = new ArrayList<>();
                    for (int j = 0; j < Math.min(3, d.ids.size()); j++) ids.add(d.ids.get((k + j) % d.ids.size()));
                    l.add(m("id", d.tid + day.replace("-", ""), "tname", d.title + "(" + day.substring(5) + ")", "tid", d.tid,
                            "adddate", day + " 08:00:00", "ids", String.join(",", ids), "ishtml", "0", "user", "admin", "tmtype", "1"));
                }
        return rows("KSTKDayList", l);
    }
}
