/*
 * Groups a status pair S and msg, one user's UserID, GroupID and UserName, the BeginDate, EDays
 * and EndDate values, and a nested list of BuySubjectList entries, all as mutable fields with
 * plain accessors and no toString.
 */
package com.melvonix.medicaltiku.bean.beanlist;

import java.util.List;

/**
 * 已开通
 */

public class BuySubject {

    private String S;
    private String msg;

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

    /**
     * All of these are strings with no parsing, so any date comparison or use of EDays as a number
     * has to parse the text and cope with null.
     */
    private String UserID;
    private String GroupID;
    private String UserName;
    private String BeginDate;
    private String EDays;
    private String EndDate;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEDays() {
        return EDays;
    }

    public void setEDays(String EDays) {
        this.EDays = EDays;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public List<BuySubjectList> getBuySubjectList() {
        return BuySubjectList;
    }

    public void setBuySubjectList(List<BuySubjectList> buySubjectList) {
        BuySubjectList = buySubjectList;
    }

    /**
     * The field shares its name with its element type; it has no initializer, so getBuySubjectList
     * returns null until setBuySubjectList is called.
     */
    private List<BuySubjectList> BuySubjectList;


}
