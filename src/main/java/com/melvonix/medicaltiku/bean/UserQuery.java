/*
 * Read-only holder for a search reply, with the S, msg and Words strings and a list of
 * UserQueryList result items, all exposed through getters only.
 */
package com.melvonix.medicaltiku.bean;

import com.melvonix.medicaltiku.bean.beanlist.UserQueryList;

import java.util.List;

/**
 * 搜题的返回
 */
public class UserQuery {

    private String S;
    private String msg;
    private String Words;
    private List<UserQueryList> UserQueryList;

    public String getS() {
        return S;
    }

    public String getMsg() {
        return msg;
    }

    public String getWords() {
        return Words;
    }

    public List<UserQueryList> getUserQueryList() {
        return UserQueryList;
    }
}
