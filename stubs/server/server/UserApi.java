// Replaces the app's backend (server side): UserApi.ashx — accounts (login, registration, passwords,
// profile, avatar, phone binding, unlock) and the user's purchases.
package server;

import server.Store.Purchase;
import server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class UserApi extends Api {
    static final String[] KEYS = ("UserID,GroupID,UserName,Question,Answer,Email,RealName,Sex,Birthday,Mobile,UserFace,FaceWidth,FaceHeight,"
            + "RegDate,LastLoginTime,LastLoginIP,LoginTimes,ChargeType,BeginDate,Money,EDays,EndDate,Locked,RndPassword,qqopenid,QQtoken,"
            + "SinaToken,SinaID,BaiduID,BaiduToken,alipayID,IsMobileRZ,IsEmailRZ,UserToken,Province,City").split(",");

    /** The "user reply" the app stores as the current user. */
    static Map<String, Object> reply(User u, String msg) {
        Map<String, Object> row = m();
        for (String k : KEYS) {
            Object v = "";
            try {
                v = User.class.getField(k).get(u);
            } catch (ReflectiveOperationException ignored) {
            }
            row.put(k, v);
        }
        row.put("EDays", Store.edays(u));
        row.put("UserFace", url(u.UserFace));
        row.put("IsMobileRZ", u.Mobile.isEmpty() ? "0" : "1");
        List<Object> l = new ArrayList<>();
        l.add(row);
        return ok("msg", msg, "UserList", l);
    }

    static User byName(String name) {
        for (User u : Store.users.values()) if (!name.isEmpty() && (name.equals(u.UserName) || name.equals(u.Mobile))) return u;
        return null;
    }

    static boolean goodPwd(String p) {
        return p.matches("[A-Za-z0-9]{6,20}");
    }

    Object run(String a, Req r) {
        User u = user(r);
        switch (a) {
            case "UserLogin":
            case "TestUserLogin": {
                User x = byName(r.s("username"));
                if (x == null || !x.pwd.equals(md5(r.s("pwd")))) return no("0", "密码错误");
                if ("1".equals(x.Locked))
                    return m("S", "-2", "msg", "帐号已被锁定", "UserID", x.UserID, "UserToken", x.UserToken, "Mobile", x.Mobile);
                String dev = r.s("AndroidDeviceID");
                if (Store.bindDevice && !dev.isEmpty() && !x.AndroidDeviceID.isEmpty() && !x.AndroidDeviceID.equals(dev))
                    return m("S", "-1", "msg", "帐号已在其他设备登录", "userid", x.UserID, "token", x.UserToken, "Mobile", x.Mobile);
                if (x.AndroidDeviceID.isEmpty()) x.AndroidDeviceID = dev;
                x.LastLoginTime = now();
                x.LastLoginIP = r.remote;
                x.LoginTimes++;
                return reply(x, "登录成功");
            }
            case "UserLoginByUserToken":
                return u == null ? needLogin() : reply(u, "登录成功");
            case "UserReg": {
                String mob = r.s("mobile");
                if (byName(mob) != null) return no("0", "该手机号已注册");
                if (!goodPwd(r.s("pwd"))) return no("0", "密码须为6-20位字母或数字");
                if (!SendSmsApi.check(mob, r.s("code"), r.s("MD5"), true)) return no("0", "验证码有误");
                User n = new User();
                n.UserID = id();
                n.UserName = n.Mobile = mob;
                n.pwd = md5(r.s("pwd"));
                n.AndroidDeviceID = r.s("AndroidDeviceID");
                n.UserToken = java.util.UUID.randomUUID().toString().replace("-", "");
                n.RegDate = n.LastLoginTime = now();
                n.LoginTimes = 1;
                Store.users.put(n.UserID, n);
                return reply(n, "注册成功");
            }
            case "GetBackPassword": {
                User x = byName(r.s("mobile"));
                if (x == null) return no("0", "账号不存在");
                if (!goodPwd(r.s("newpwd"))) return no("0", "密码须为6-20位字母或数字");
                if (!SendSmsApi.check(r.s("mobile"), r.s("code"), r.s("MD5"), true)) return no("0", "验证码有误");
                x.pwd = md5(r.s("newpwd"));
                return reply(x, "密码已重置");
            }
            case "UpdatePwd": {
                User x = Store.users.get(r.s("mobile"));
                if (x == null || !x.pwd.equals(md5(r.s("pwd")))) return no("0", "原密码错误");
                if (!r.s("MD5").equalsIgnoreCase(md5(x.UserID + r.s("pwd") + r.s("newpwd") + "salt.example"))) return no("0", "校验失败");
                if (!goodPwd(r.s("newpwd"))) return no("0", "密码须为6-20位字母或数字");
                x.pwd = md5(r.s("newpwd"));
                return reply(x, "修改成功");
            }
            case "GetUserModel":
                return u == null ? needLogin() : reply(u, "成功");
            case "GetUserIsExists":
                return byName(r.s("username")) != null ? no("-1", "该手机号已注册") : no("1", "该手机号未注册");
            case "UpdateUserInfo":
                if (u == null) return needLogin();
                u.RealName = r.s("RealName");
                u.Sex = "1".equals(r.s("sex")) ? "男" : "女";
                u.Birthday = r.s("Birthday");
                u.Province = r.s("Province");
                u.City = r.s("City");
                return ok("msg", "修改成功");
            case "BindPhone": {
                if (u == null) return needLogin();
                User o = byName(r.s("phone"));
                if (o != null && o != u) return no("0", "该手机号已被绑定");
                if (!SendSmsApi.check(r.s("phone"), r.s("code"), r.s("MD5"), true)) return no("0", "验证码有误");
                u.Mobile = r.s("phone");
                return reply(u, "绑定成功");
            }
            case "AvatarSettings":
                if (u == null) return needLogin();
                return ok("AccessPath", url("/files/"), "ActualPath", url("/files/"), "SubmitPath", url("/Interface/Upload.ashx"));
            case "UpdateAvatar":
                if (u == null) return needLogin();
                u.UserFace = r.s("UserFace");
                return ok("msg", "头像已更新");
            case "UserUnlocked": {
                User x = Store.users.get(r.s("UserID"));
                if (x == null || !x.UserToken.equals(r.s("UserToken"))) return no("0", "帐号信息有误");
                if (!SendSmsApi.check(r.s("phone"), r.s("code"), r.s("MD5"), true)) return no("0", "验证码有误");
                x.Locked = "0";
                if (x.Mobile.isEmpty()) x.Mobile = r.s("phone");
                return ok("msg", "解锁成功，请重新登录");
            }
            case "QQAppLogin":
                return no("-1", "不支持QQ登录");
            case "WeiXinUserLogin":
            case "DataBindWeiXin":
                return no("-1", "不支持微信登录");
            case "GetUserBuySubject": {
                if (u == null) return needLogin();
                List<Object> l = new ArrayList<>();
                for (Purchase p : Store.bought(u, "subject")) l.add(purchaseRow(p, u));
                return ok("UserID", u.UserID, "GroupID", u.GroupID, "UserName", u.UserName, "BeginDate", u.BeginDate,
                        "EDays", Store.edays(u), "EndDate", u.EndDate, "BuySubjectList", l);
            }
            case "GetUserBuyYatiBook": {
                if (u == null) return needLogin();
                List<Object> l = new ArrayList<>();
                // Paid or not, expired or not: the app checks IsPayment and EndDate itself.
                for (Purchase p : Store.purchases) if (p.user.equals(u.UserID) && p.kind.equals("pack")) l.add(purchaseRow(p, u));
                return rows("BuyYatiBookList", l);
            }
            case "GetUserBuySJ":
                return u == null ? needLogin() : rows("BuySJList", boughtPapers(u, 1));
        }
        return null;
    }

    static Map<String, Object> purchaseRow(Purchase p, User u) {
        return m("ID", p.id, "UserName", u.UserName, "Tid", p.tid, "TName", p.name, "IsDefault", p.IsDefault, "IsPayment", p.IsPayment,
                "BeginDate", p.BeginDate, "EndDate", p.EndDate);
    }

    /** Papers of the user's paid packs, 10 a page (also read by "已购试卷" from GetUserSJFavorite's BuySJList). */
    static List<Object> boughtPapers(User u, int page) {
        List<Object> l = new ArrayList<>();
        for (Purchase p : Store.bought(u, "pack"))
            for (Store.Paper x : Store.papers)
                if ("3".equals(x.sjtype) && x.tid.equals(p.tid)) l.add(dual(m("Id", x.id, "Title", x.title)));
        return page(l, page, 10);
    }
}
