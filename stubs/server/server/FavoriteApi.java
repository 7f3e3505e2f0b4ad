// Replaces the app's backend (server side): FavoriteApi.ashx — the user's favourite questions and
// the papers holding favourite questions (with the bought papers, which "已购试卷" pages read from here).
package server;

import server.Store.Fav;
import server.Store.Paper;
import server.Store.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class FavoriteApi extends Api {
    Object run(String a, Req r) {
        User u = user(r);
        if (u == null) return needLogin();
        List<Object> l = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (int i = Store.favs.size() - 1; i >= 0; i--) {
            Fav f = Store.favs.get(i);
            if (!f.user.equals(u.UserID)) continue;
            if (a.equals("GetUserSTFavorite")) l.add(dual(m("Stid", f.qid, "Type", f.type, "Title", Store.qs.get(f.qid).q, "Sjid", f.sjid, "Id", f.id)));
            Paper p = Store.paper(f.sjid);
            if (a.equals("GetUserSJFavorite") && p != null && seen.add(p.id)) l.add(dual(m("Id", f.id, "Sjid", p.id, "Title", p.title)));
        }
        switch (a) {
            case "GetUserSTFavorite":
                return rows("FavoriteList", page(l, r.i("page", 1), 10));
            case "GetUserSJFavorite": {
                Map<String, Object> reply = rows("FavoriteList", page(l, r.i("Page", 1), 10));
                List<Object> bought = UserApi.boughtPapers(u, r.i("Page", 1));
                if (!bought.isEmpty()) reply.put("S", "1");
                reply.put("BuySJList", bought);
                return reply;
            }
        }
        return null;
    }
}
