package com.melvonix.medicaltiku.util;

import android.content.Context;

import com.melvonix.medicaltiku.bean.User;
import com.melvonix.medicaltiku.bean.beanlist.UserList;

import java.util.List;

/**
 * 读取登录时保存的用户（PersonalUser中的登录返回值）
 */
public class UserUtil {

    /** 已解码的当前用户；修改资料后由页面写回 */
    public static UserList userList;
    /** userList 来自哪一次保存的登录返回值 */
    private static String userJson;

    /** 未解码的登录返回值，未登录为null */
    public static User getUser1(Context context) {
        String json = PersonalUser.readUser(context);
        if ("".equals(json)) {
            return null;
        }
        return ToolAll.parseJsonAllGson(json, User.class);
    }

    /** 已解码的用户列表，游客为null */
    public static List<UserList> getUsers(Context context) {
        User user = getUser1(context);
        if (user == null || user.getUserList() == null || user.getUserList().isEmpty()) {
            return null;
        }
        List<UserList> list = ToolAll.parseBaseAllJson(user.getUserList());
        String json = PersonalUser.readUser(context);
        if (userList != null && json.equals(userJson)) {
            list.set(0, userList);
        } else {
            userList = list.get(0);
            userJson = json;
        }
        return list;
    }

    /** 已解码的当前用户，未登录为null */
    public static UserList getUser(Context context) {
        if (userList != null && PersonalUser.readUser(context).equals(userJson)) {
            return userList;
        }
        List<UserList> list = getUsers(context);
        return list == null ? null : list.get(0);
    }
}
