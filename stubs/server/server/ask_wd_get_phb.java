// Replaces the app's backend (server side): ask/ask_wd_get_phb.ashx — a user's Q&A figures.
package server;

import server.Store.Post;
import server.Store.Topic;
import server.Store.User;

import java.util.ArrayList;
import java.util.List;

class ask_wd_get_phb extends Api {
    Object run(String a, Req r) {
        User u = Store.users.get(r.s("UserID"));
        if (!a.equals("Select_AspPostsUser")) return null;
        if (u == null) return no("0", "用户不存在");
        int topics = 0, posts = 0, best = 0;
        for (Topic t : Store.topics) if (t.AskUserID.equals(u.UserID)) topics++;
        for (Post p : Store.posts)
            if (p.UserID.equals(u.UserID)) {
                posts++;
                if ("1".equals(p.satis)) best++;
            }
        List<Object> l = new ArrayList<>();
        l.add(m("UserName", u.RealName.isEmpty() ? u.UserName : u.RealName, "UserID", u.UserID, "UserFace", url(u.UserFace), "Score", u.score,
                "UserTopicsum", topics, "UserPostssum", posts, "UsersatisPostssum", best));
        return rows("AskPostsUserList", l);
    }
}
