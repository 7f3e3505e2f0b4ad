// Replaces the app's backend (server side): ask/ask_wd_get_wt.ashx — Q&A topics: newest first,
// keyword search, a user's own topics, one topic.
package server;

import server.Store.Post;
import server.Store.Topic;
import server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ask_wd_get_wt extends Api {
    static int posts(Topic t) {
        int n = 0;
        for (Post p : Store.posts) if (p.TopicID.equals(t.TopicID)) n++;
        return n;
    }

    /** An AskTopicList2 row; ImgList is an array of {ImgUrl}, or "" when the topic has no pictures. */
    static Map<String, Object> row(Topic t) {
        List<Object> imgs = new ArrayList<>();
        for (String i : t.imgs) imgs.add(m("ImgUrl", url(i)));
        return m("TopicID", t.TopicID, "classid", t.classid, "UserName", t.UserName, "classname", t.classname, "title", t.title,
                "Expired", "0", "DateAndTime", t.DateAndTime, "LastPostTime", t.LastPostTime, "Reward", t.Reward, "Text", t.Text,
                "Hits", t.Hits, "PostNum", posts(t), "CommentNum", posts(t), "Anonymous", "0", "IsTop", "0", "Keyword", "",
                "Recommend", "0", "AskUserID", t.AskUserID, "ImgList", imgs.isEmpty() ? "" : imgs);
    }

    static Topic topic(String id) {
        for (Topic t : Store.topics) if (t.TopicID.equals(id)) return t;
        return null;
    }

    Object run(String a, Req r) {
        User u = user(r);
        List<Topic> l = new ArrayList<>();
        if (r.has("TopicID")) {
            Topic t = topic(r.s("TopicID"));
            if (t == null || !"1".equals(t.approved)) return no("0", "该提问正在审核中");
            t.Hits++;
            l.add(t);
        } else {
            String me = r.s("YDL_UserID"), k = r.b64("Keyword");
            for (Topic t : Store.topics)
                if ((me.isEmpty() ? "1".equals(t.approved) : t.AskUserID.equals(me) && ("1".equals(t.approved) || u != null && u.UserID.equals(me)))
                        && (k.isEmpty() || t.title.contains(k) || t.Text.contains(k))) l.add(t);
            if (a.equals("Select_AspTopicTopInfo1")) l.sort((x, y) -> y.Hits - x.Hits);
            else l.sort((x, y) -> y.DateAndTime.compareTo(x.DateAndTime));
            int from = Math.max(0, r.i("LoagNumber", 0)), n = Math.max(1, r.i("EveryNumber", 10));
            l = from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + n));
        }
        List<Object> rows = new ArrayList<>();
        for (Topic t : l) rows.add(row(t));
        return rows("AskTopicList", rows);
    }
}
