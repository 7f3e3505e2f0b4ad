// Replaces the app's backend (server side): UserSubjectApi.ashx — the exams a user has chosen
// (and bought: IsPayment "True", set only by tests since billing is refused).
package server;

import server.Store.Node;
import server.Store.Purchase;
import server.Store.User;

import java.util.ArrayList;
import java.util.List;

class UserSubjectApi extends Api {
    Object run(String a, Req r) {
        User u = user(r);
        if (u == null) return needLogin();
        switch (a) {
            case "AddUserSubject": {
                Node e = Store.nodes.get(r.s("Tid"));
                if (e == null || e.flag != 2) return no("0", "考试不存在");
                for (Purchase p : Store.purchases)
                    if (p.user.equals(u.UserID) && p.kind.equals("subject") && p.tid.equals(e.id)) return ok("msg", "已添加该考试");
                Purchase p = new Purchase();
                p.id = id();
                p.user = u.UserID;
                p.kind = "subject";
                p.tid = e.id;
                p.name = e.name;
                p.BeginDate = now();
                Store.purchases.add(p);
                return ok("msg", "添加成功");
            }
            case "GetUserSubject": {
                List<Object> l = new ArrayList<>();
                for (Purchase p : Store.purchases)
                    if (p.user.equals(u.UserID) && p.kind.equals("subject")) {
                        java.util.Map<String, Object> row = UserApi.purchaseRow(p, u);
                        row.put("PriceList", Api.find(Store.prices, "tid", p.tid));
                        l.add(row);
                    }
                return rows("UserSubjectList", l);
            }
        }
        return null;
    }
}
