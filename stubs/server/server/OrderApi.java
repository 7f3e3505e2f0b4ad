// Replaces the app's backend (server side): OrderApi.ashx — billing stand-in. Every purchase,
// upgrade, recharge and balance payment is refused ("-10" balance too low / "-1" not supported);
// nothing here grants a purchase or a membership (a quick order only makes the plain account it is for).
package server;

import server.Store.User;

import java.util.List;
import java.util.Map;

class OrderApi extends Api {
    Object run(String a, Req r) {
        User u = user(r);
        switch (a) {
            case "UserBuySubject":
            case "UserUpgrade":
            case "UserPayonlineWXPriPay":
            case "UserUpgradeWXPriPay":
            case "UserBuySubjectWXPriPay":
                return refusePay(u);
            case "UserPayonline":
                return u != null && num(r.s("Money")) < 10 ? no("0", "充值金额不能少于10元") : refusePay(u);
            case "SubjectBalanceUpgrade": {
                List<Map<String, Object>> p = find(Store.prices, "ID", r.s("ID"));
                return p.isEmpty() ? no("0", "价格不存在") : refuse(u, num(p.get(0).get("CurrentPrice")));
            }
            case "UserBalanceUpgrade": {
                List<Map<String, Object>> p = find(Store.vip, "ID", r.s("VIPID"));
                return p.isEmpty() ? no("0", "价格不存在") : refuse(u, num(p.get(0).get("Money")));
            }
            case "UserQuickUpgrade":
            case "UserQuickSubject":
                return quick(a.equals("UserQuickUpgrade") ? Store.vip : Store.prices, r);
            case "AppUserQuickUpgrade":
            case "AppUserQuickSubject":
                return no("-1", "暂不支持在线支付");
        }
        return null;
    }

    /** A quick order without an account: a new plain account is made for it (as the real server does), the payment is refused. */
    static Map<String, Object> quick(List<Map<String, Object>> prices, Req r) {
        if (find(prices, "ID", r.s("VIPID")).isEmpty()) return no("0", "价格不存在");
        User n = new User();
        n.UserID = id();
        n.UserName = "kj" + n.UserID;
        String pwd = Integer.toString(100000 + new java.util.Random().nextInt(900000));
        n.pwd = md5(pwd);
        n.UserToken = java.util.UUID.randomUUID().toString().replace("-", "");
        n.RealName = n.UserName;
        n.RegDate = now();
        Store.users.put(n.UserID, n);
        Map<String, Object> reply = refusePay(n);
        reply.put("UserName", n.UserName);
        reply.put("PassWord", pwd);
        return reply;
    }
}
