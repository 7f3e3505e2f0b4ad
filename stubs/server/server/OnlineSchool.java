// Replaces the app's backend (server side): OnlineSchool.ashx — course types, courses, their video
// chapters (free and charged) and packages of an exam's catalogue; ownership check; buying is
// refused (billing stand-in).
package server;

import server.Store.Purchase;
import server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OnlineSchool extends Api {
    static Map<String, Object> course(Map<String, Object> c) {
        Map<String, Object> row = row(c);
        List<Map<String, Object>> t = find(Store.ctypes, "ID", String.valueOf(c.get("CType")));
        row.put("CTypeName", t.isEmpty() ? "" : t.get(0).get("CTypeName"));
        row.put("UpdateTime", "2024-01-01 00:00:00");
        return row;
    }

    static String zxdir(Map<String, Object> c) {
        List<Map<String, Object>> t = find(Store.ctypes, "ID", String.valueOf(c.get("CType")));
        return t.isEmpty() ? "" : String.valueOf(t.get(0).get("zxdir"));
    }

    /** Free course, bought course or package, or super member. */
    static boolean owns(User u, String courseId) {
        List<Map<String, Object>> c = find(Store.courses, "ID", courseId);
        if (!c.isEmpty() && num(c.get(0).get("MaxPrice")) == 0) return true;
        if (u == null) return false;
        if ("17".equals(u.GroupID) && Store.edays(u) > 0) return true;
        for (Purchase p : Store.bought(u, "course")) if (p.tid.equals(courseId)) return true;
        for (Purchase p : Store.bought(u, "package"))
            for (Map<String, Object> k : find(Store.packages, "ID", p.tid)) if (ids(String.valueOf(k.get("courses"))).contains(courseId)) return true;
        return false;
    }

    Object run(String a, Req r) {
        User u = user(r);
        List<Object> l = new ArrayList<>();
        switch (a) {
            case "GetClassType":
                return rows("CTypeList", find(Store.ctypes, "zxdir", r.s("zxdir")));
            case "GetWXCourse":
                for (Map<String, Object> c : Store.courses)
                    if (r.s("CType").equals(c.get("CType")) && zxdir(c).equals(r.s("zxdir"))) l.add(course(c));
                return rows("CourseList", l);
            case "GetWXChapter":
                return rows("ChapterList", find(Store.vchapters, "CourseID", r.s("CID")));
            case "GetWXCoursePackage":
                for (Map<String, Object> k : find(Store.packages, "zxdir", r.s("zxdir"))) {
                    List<Object> cs = new ArrayList<>();
                    for (String id : ids(String.valueOf(k.get("courses")))) for (Map<String, Object> c : find(Store.courses, "ID", id)) cs.add(course(c));
                    k.put("CourseList", cs);
                    k.put("CourseID", k.get("courses"));
                    l.add(k);
                }
                return rows("PackageList", l);
            case "OnlineSchoolRegMD5":
                return u == null ? needLogin() : ok("msg", "已开通网校帐号");
            case "GetUserBuyData":
                return owns(u, r.s("ID")) ? m("S", raw("1"), "msg", "已购买") : m("S", raw("0"), "msg", "未购买");
            case "OnlineSchoolBuyCourse": {
                List<Map<String, Object>> c = find(Store.courses, "CID", r.s("CID"));
                return c.isEmpty() ? no("0", "课程不存在") : refuse(u, num(c.get(0).get("MaxPrice")));
            }
            case "OnlineSchoolBuyPackage": {
                List<Map<String, Object>> k = find(Store.packages, "PID", r.s("PID"));
                return k.isEmpty() ? no("0", "套餐不存在") : refuse(u, num(k.get(0).get("Price")));
            }
            case "OnlineSchoolPayVideo":
                return refusePay(u);
        }
        return null;
    }
}
