// Replaces the app's backend (server side): PhotoSearchApi.ashx — the user's photo-search quota
// (starts at 0; packs can only be bought through billing, which is refused) and its use.
package server;

import server.Store.User;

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
                return ok("msg", "已使用一次拍照搜题", "Num", u.photoNum);
            case "GetPhotoSearcExam":
                if (!r.s("UserID").isEmpty() && u == null) return needLogin();
                return doapi.examCon(ids(r.s("examId")), u);
            case "GetPhotoSearchPrice":
                return rows("pList", Store.photo);
            case "UserByPhotoSearch":
                return refusePay(u);
            case "UserBalancePhotoSearch": {
                java.util.List<java.util.Map<String, Object>> p = find(Store.photo, "ID", r.s("PID"));
                return p.isEmpty() ? no("0", "套餐不存在") : refuse(u, num(p.get(0).get("CurrentPrice")));
            }
        }
        return null;
    }
}
