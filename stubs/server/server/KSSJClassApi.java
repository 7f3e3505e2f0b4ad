// Replaces the app's backend (server side): KSSJClassApi.ashx — paper packs (提分密卷) and their
// prices; buying them is refused (billing stand-in).
package server;

import server.Store.Pack;

import java.util.ArrayList;
import java.util.List;

class KSSJClassApi extends Api {
    static double price(String ids) {
        double t = 0;
        for (String id : ids(ids)) if (Store.pack(id) != null) t += num(Store.pack(id).Price);
        return t;
    }

    Object run(String a, Req r) {
        switch (a) {
            case "GetYatiBookPriceList":
            case "GetYatiBookPrice": {
                Pack k = Store.pack(r.s("ID"));
                String kstid = k != null ? k.kstid : r.s("ID");
                List<Object> l = new ArrayList<>();
                for (Pack p : Store.packs)
                    if (p.kstid.equals(kstid) && (a.equals("GetYatiBookPriceList") || k == null || p == k)) {
                        int n = 0;
                        for (Store.Paper x : Store.papers) if ("3".equals(x.sjtype) && x.tid.equals(p.id)) n++;
                        l.add(m("id", p.id, "tname", p.tname, "Price", p.Price, "sjnum_yati", n, "EndDate", p.EndDate, "kstid", p.kstid));
                    }
                return rows("KSSJList", l);
            }
            case "GetBuySJListPrice": {
                int n = 0;
                for (String id : ids(r.s("ids"))) if (Store.pack(id) != null) n++;
                if (n == 0) return no("0", "请选择密卷");
                double rebate = n >= 2 ? 0.9 : 1.0;
                return ok("Price", money(price(r.s("ids")) * rebate), "Rebate", String.valueOf(rebate));
            }
            case "BuyYatiBooks":
            case "BuyYatiBook":
                return refusePay(user(r));
            case "UserBalanceYatiBooks":
            case "UserBalanceYatiBook":
                return price(r.s("Ids")) == 0 ? no("0", "请选择密卷") : refuse(user(r), price(r.s("Ids")));
        }
        return null;
    }
}
