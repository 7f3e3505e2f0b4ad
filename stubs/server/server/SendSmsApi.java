// Replaces the app's backend (server side): SendSmsApi.ashx — SMS codes. The SMS gateway is a
// stand-in: it prints "SMS to <phone>: <code>" and keeps the code (Store.sms, Store.lastCode) for the verify step.
package server;

import server.Store.Sms;
import server.Store.User;

import java.util.Map;
import java.util.Random;

class SendSmsApi extends Api {
    static final Random RND = new Random();
    static final long TTL = 10 * 60 * 1000L;

    /** Issues a code for a phone; the reply's MD5Code is the token the app sends back as MD5. */
    static Map<String, Object> send(String phone, String flag) {
        if (!phone.matches("1\\d{10}")) return no("0", "手机号码格式不正确");
        Sms s = new Sms();
        s.phone = phone;
        s.flag = flag;
        s.code = String.format("%06d", RND.nextInt(1000000));
        s.time = System.currentTimeMillis();
        s.token = md5(phone + s.code + flag + s.time + RND.nextLong());
        Store.sms.put(phone, s);
        System.out.println("SMS to " + phone + ": " + s.code);
        return ok("MD5Code", s.token, "msg", "验证码已发送");
    }

    /** True when code and token match the unexpired code sent to the phone; use=true consumes it. */
    static boolean check(String phone, String code, String token, boolean use) {
        Sms s = Store.sms.get(phone);
        boolean good = s != null && s.code.equals(code) && s.token.equalsIgnoreCase(token) && System.currentTimeMillis() - s.time < TTL;
        if (good && use) Store.sms.remove(phone);
        return good;
    }

    Object run(String a, Req r) {
        String phone = r.s("Mobile");
        switch (a) {
            case "SendSmsCode": {
                String flag = r.s("flag");
                String salt = "6".equals(flag) ? "quiz-app.example" : "5".equals(flag) ? "quizapp.example"
                        : "9".equals(flag) ? "YOUR_SMS_SALT" : "4".equals(flag) ? "SMS_MD5_SALT_PLACEHOLDER" : null;
                if (salt == null || !r.s("MD5").equalsIgnoreCase(md5(phone + salt))) return no("-1", "校验失败");
                User o = UserApi.byName(phone);
                if ("6".equals(flag) && o != null) return no("0", "该手机号已注册");
                if ("5".equals(flag) && o == null) return no("0", "账号不存在");
                if ("9".equals(flag) && o != null && !o.UserID.equals(r.s("userid"))) return no("0", "该手机号已被绑定");
                return send(phone, flag);
            }
            case "VerifySMS":
                return check(phone, r.s("Code"), r.s("MD5"), false) ? ok("msg", "验证成功") : no("0", "验证码有误");
            case "UnitExceptionSMS": {
                User u = Store.users.get(r.s("userid"));
                if (u == null || !u.UserToken.equals(r.s("token"))) return no("0", "帐号信息有误");
                if (!u.Mobile.isEmpty()) return send(u.Mobile, "device");
                User o = UserApi.byName(phone);
                return o != null && o != u ? no("0", "该手机号已被绑定") : send(phone, "device");
            }
            case "VerifyUnitException": {
                User u = Store.users.get(r.s("userid"));
                if (u == null || !u.UserToken.equals(r.s("token"))) return no("0", "帐号信息有误");
                if (!check(phone, r.s("Code"), r.s("MD5"), true)) return no("0", "验证码有误");
                u.AndroidDeviceID = r.s("AndroidDeviceID");
                if (u.Mobile.isEmpty()) u.Mobile = phone;
                return ok("msg", "验证成功，请重新登录");
            }
        }
        return null;
    }
}
