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

    public void setS(String s) {
        S = s;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<UserList> getUserList() {
        return UserList;
    }

    public void setUserList(List<UserList> userList) {
        UserList = userList;
    }
}
