// Replaces the app's backend (server side): ask/ask_wd_get_hd.ashx — the answers of a topic, a
// user's answers, and a topic's pictures.
package server;

import server.Store.Post;
import server.Store.Topic;
import server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ask_wd_get_hd extends Api {
    /** An AspPostsInfoList row (with the topic's title and text for a user's own answers). */
    static Map<String, Object> row(Post p) {
        Topic t = ask_wd_get_wt.topic(p.TopicID);
        User u = Store.users.get(p.UserID);
        return m("TopicID", p.TopicID, "classid", t.classid, "UserName", p.UserName, "postsid", p.postsid, "topic", t.title,
                "content", p.content, "addText", "", "PostTime", p.PostTime, "DoneTime", "", "length", p.content.length(), "star", "0",
                "satis", p.satis, "LockTopic", "0", "PostsMode", "0", "VoteNum", p.up.size() - p.down.size(), "Plus", p.up.size(),
                "Minus", p.down.size(), "PostIP", "", "Report", "0", "ParentID", p.ParentID, "FavorNum", p.up.size(), "OpposeNum",
                p.down.size(), "IsBest", p.satis, "UserFace", url(u != null ? u.UserFace : p.UserFace), "UserID", p.UserID,
                "ImgJSON", url(p.ImgJSON), "title", t.title, "text", t.Text);
    }

    Object run(String a, Req r) {
        List<Object> l = new ArrayList<>();
        switch (a) {
            case "Select_AspPostsInfo":
                for (Post p : Store.posts)
                    if (p.TopicID.equals(r.s("TopicID")) && (r.s("postsid").isEmpty() || p.postsid.equals(r.s("postsid")))) l.add(row(p));
                return rows("AspPostsInfoList", l);
            case "Select_AspPostsInfoUser": {
                String me = r.has("YDL_UserID") ? r.s("YDL_UserID") : r.s("UserID");
                for (int i = Store.posts.size() - 1; i >= 0; i--) if (Store.posts.get(i).UserID.equals(me)) l.add(row(Store.posts.get(i)));
                int from = Math.max(0, r.i("LoagNumber", 0)), n = Math.max(1, r.i("EveryNumber", 10));
                return rows("AspPostsInfoList", from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + n)));
            }
            case "Select_File_Img": {
                Topic t = ask_wd_get_wt.topic(r.s("TopicID"));
                if (t != null) for (String i : t.imgs) l.add(dual(m("ImgUrl", url(i))));
                return rows("AspTopicOrderList", l);
            }
        }
        return null;
    }
}
