/*
 * Read-only holder for the login or user-info reply, with the S and msg strings and a list of
 * UserList entries, all exposed through getters.
 */
package com.melvonix.medicaltiku.bean;

import com.melvonix.medicaltiku.bean.beanlist.UserList;

import java.util.List;

/**
 * 登录/用户信息的返回
 */
public class User {

    private String S;
    private String msg;
    private List<UserList> UserList;

    public String getS() {
        return S;
    }

    public String getMsg() {
        return msg;
    }

    public List<UserList> getUserList() {
        return UserList;
    }
}
