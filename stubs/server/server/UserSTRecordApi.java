// Replaces the app's backend (server side): UserSTRecordApi.ashx — the user's wrong questions,
// gathered from the answers saved, and deleting one.
package server;

import server.Store.Q;
import server.Store.User;
import server.Store.Wrong;

import java.util.ArrayList;
import java.util.List;

class UserSTRecordApi extends Api {
    Object run(String a, Req r) {
        User u = user(r);
        if (u == null) return needLogin();
        switch (a) {
            case "GetUserErrorST": {
                List<Object> l = new ArrayList<>();
                for (int i = Store.wrongs.size() - 1; i >= 0; i--) {
                    Wrong w = Store.wrongs.get(i);
                    Q q = Store.qs.get(w.qid);
                    if (w.user.equals(u.UserID))
                        l.add(m("id", w.id, "stid", w.qid, "title", q.q, "Answer", q.a, "DAJS", q.an, "tid", q.cid, "username", u.UserName,
                                "adddate", w.time, "userAnswer", w.answer, "daflag", "0", "times", w.times, "urlPC", "", "urlApp", "", "tmtype", q.type));
                }
                return rows("UserSTRecordList", page(l, r.i("page", 1), 20));
            }
            case "DeleteUserErrorST":
                return Store.wrongs.removeIf(w -> w.user.equals(u.UserID) && w.id.equals(r.s("ID"))) ? ok("msg", "删除成功") : no("0", "记录不存在");
        }
        return null;
    }
}
