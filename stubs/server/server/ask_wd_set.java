// Replaces the app's backend (server side): ask/ask_wd_set.ashx — asking, answering, adopting an
// answer (once, by the asker), likes and dislikes per user (undo works), and picture uploads.
package server;

import server.Store.Post;
import server.Store.Topic;
import server.Store.User;

class ask_wd_set extends Api {
    static Post post(String id) {
        for (Post p : Store.posts) if (p.postsid.equals(id)) return p;
        return null;
    }

    Object run(String a, Req r) {
        User u = user(r);
        Topic t = ask_wd_get_wt.topic(r.s("TopicID"));
        switch (a) {
            case "Insert_AspTopicInfo": {
                if (u == null) return needLogin();
                String title = r.b64("title"), text = r.b64("Text");
                if (title.isEmpty() || text.isEmpty()) return no("0", "标题和内容不能为空");
                Topic n = new Topic();
                n.TopicID = id();
                n.AskUserID = u.UserID;
                n.UserName = u.RealName.isEmpty() ? u.UserName : u.RealName;
                n.title = title;
                n.Text = text;
                n.Reward = String.valueOf(Math.max(0, r.i("Reward", 0)));
                n.DateAndTime = now();
                Store.topics.add(n);
                return ok("msg", n.TopicID);
            }
            case "Insert_Up_File_Img":
                if (r.file != null) return StubServer.Upload.store(r);
                return ok("AccessPath", url("/files/"), "ActualPath", url("/files/"), "SubmitPath", url("/Interface/Upload.ashx"));
            case "Insert_AspImg":
                if (u == null) return needLogin();
                if (t == null || !t.AskUserID.equals(u.UserID) || r.s("imgUrl").isEmpty()) return no("0", "提问不存在");
                t.imgs.add(r.s("imgUrl"));
                return ok("msg", "图片已添加");
            case "Insert_AspPostsInfo": {
                if (u == null) return needLogin();
                if (t == null || !"1".equals(t.approved)) return no("0", "提问不存在");
                String content = r.b64("content");
                if (content.isEmpty()) return no("0", "回答内容不能为空");
                Post p = new Post();
                p.postsid = id();
                p.TopicID = t.TopicID;
                p.UserID = u.UserID;
                p.UserName = u.RealName.isEmpty() ? u.UserName : u.RealName;
                p.content = content;
                p.ImgJSON = r.s("ImgJSON").isEmpty() ? "[]" : r.b64("ImgJSON");
                p.ParentID = r.s("ParentID").isEmpty() ? "0" : r.s("ParentID");
                p.PostTime = t.LastPostTime = now();
                Store.posts.add(p);
                return ok("msg", "提交答案成功");
            }
            case "Update_AspAdopt": {
                if (u == null) return needLogin();
                Post p = post(r.s("PostID"));
                if (t == null || p == null || !p.TopicID.equals(t.TopicID)) return no("0", "回答不存在");
                if (!t.AskUserID.equals(u.UserID)) return no("0", "只有提问者可以采纳答案");
                for (Post x : Store.posts) if (x.TopicID.equals(t.TopicID) && "1".equals(x.satis)) return no("0", "该问题已采纳过答案");
                p.satis = "1";
                User w = Store.users.get(p.UserID);
                if (w != null) w.score += Integer.parseInt(t.Reward);
                return ok("msg", "采纳成功");
            }
            case "Insert_AspPosts_DZ":
            case "Insert_AspPosts_QXDZ":
            case "Insert_AspPosts_BZC":
            case "Insert_AspPosts_QXBZC": {
                Post p = post(r.s("postsid"));
                if (p == null) return no("0", "回答不存在");
                String voter = r.s("UserID").isEmpty() ? r.remote : r.s("UserID");
                java.util.Set<String> s = a.contains("BZC") ? p.down : p.up;
                if (a.contains("QX")) s.remove(voter);
                else s.add(voter);
                return ok("FavorNum", p.up.size(), "OpposeNum", p.down.size());
            }
        }
        return null;
    }
}
