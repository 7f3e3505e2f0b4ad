// Replaces the app's backend (server side): LogMoneyApi.ashx — the user's wallet log (empty unless a
// test adds rows to Store.moneyLogs, since recharges are refused).
package server;

import server.Store.User;

import java.util.ArrayList;

class LogMoneyApi extends Api {
    Object run(String a, Req r) {
        if (!a.equals("GetUserLogMoney")) return null;
        User u = user(r);
        if (u == null) return needLogin();
        return rows("LogMoneyList", page(Store.moneyLogs.getOrDefault(u.UserID, new ArrayList<>()), r.i("page", 1), 10));
    }
}
