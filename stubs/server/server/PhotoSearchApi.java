// Replaces the app's backend (server side): PhotoSearchApi.ashx — the user's photo-search quota
// (starts at 0; packs can only be bought through billing, which never completes a payment), its
// use with a log of each use, and the matched question of a photo search.
package server;

import server.Store.User;

import java.util.List;
import java.util.Map;
import java.util.UUID;

class PhotoSearchApi extends Api {
    Object run(String a, Req r) {
        User u = user(r);
        switch (a) {
            case "GetPhotoSearchPower":
                return u == null ? m("S", "-3", "msg", "请先登录", "Num", "0") : ok("Num", u.photoNum);
            case "AddUserPhotoSearch":
                if (u == null) return needLogin();
                if (u.photoNum <= 0) return no("-1", "拍照搜题次数不足");
                u.photoNum--;
                Store.photoSearches.add(m("UserID", u.UserID, "time", now()));
                return ok("msg", "已使用一次拍照搜题", "Num", u.photoNum);
            case "GetPhotoSearcExam":
                if (u == null) return needLogin();
                return doapi.examCon(ids(r.s("examId")), u);
            case "GetPhotoSearchPrice":
                return rows("pList", Store.photo);
            case "UserByPhotoSearch": {
                List<Map<String, Object>> p = find(Store.photo, "ID", r.s("PID"));
                if (u == null || p.isEmpty() || !"47".equals(r.s("PaymentID"))) return u != null && p.isEmpty() ? no("0", "套餐不存在") : refusePay(u);
                // WeChat in-app pay: an unpaid order handed to the WeChat app, which alone could complete it.
                Store.Purchase o = new Store.Purchase();
                o.id = id();
                o.user = u.UserID;
                o.kind = "photo";
                o.tid = r.s("PID");
                o.name = String.valueOf(p.get(0).get("Remarks"));
                o.BeginDate = now();
                Store.purchases.add(o);
                Map<String, Object> q = m("appid", "YOUR_WECHAT_APP_ID", "mch_id", "YOUR_WECHAT_MCH_ID", "prepay_id", "wx" + o.id,
                        "nonce_str", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                q.put("sign", md5(q.toString()).toUpperCase());
                Map<String, Object> reply = ok("msg", "订单已创建，待支付");
                reply.putAll(q);
                return reply;
            }
            case "UserBalancePhotoSearch": {
                List<Map<String, Object>> p = find(Store.photo, "ID", r.s("PID"));
                return p.isEmpty() ? no("0", "套餐不存在") : refuse(u, num(p.get(0).get("CurrentPrice")));
            }
        }
        return null;
    }
}
