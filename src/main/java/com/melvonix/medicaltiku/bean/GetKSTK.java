/*
 * Gathers a status string S, a message and eleven lists of typed entries, with no field given a
 * default. Any list stays null until its setter runs, so some lists can be filled while others are
 * absent, and callers must null-check the one they read. Getters hand back the stored list
 * reference itself, so changes made through it show up in this object. The class has only getters
 * and setters and no other behaviour.
 */
package com.melvonix.medicaltiku.bean;

import com.melvonix.medicaltiku.bean.beanlist.FavoriteList;
import com.melvonix.medicaltiku.bean.beanlist.KSTKDayList;
import com.melvonix.medicaltiku.bean.beanlist.KSTKList;
import com.melvonix.medicaltiku.bean.beanlist.KSTKZJList;
import com.melvonix.medicaltiku.bean.beanlist.LogMoneyList;
import com.melvonix.medicaltiku.bean.beanlist.PriceList;
import com.melvonix.medicaltiku.bean.beanlist.SJList;
import com.melvonix.medicaltiku.bean.beanlist.TmtypeNum;
import com.melvonix.medicaltiku.bean.beanlist.UserSTRecordList;
import com.melvonix.medicaltiku.bean.beanlist.UserSubjectList;
import com.melvonix.medicaltiku.bean.beanlist.VIPPriceList;

import java.util.List;

/**
 * 考试题库的返回
 */

public class GetKSTK {


    private String S;
    private String msg;
    /**
     * Each list field shares its name with its element type. Inside this class, a bare name such
     * as KSTKList used in an expression means the field, so a static member of that type would
     * have to be reached through its fully qualified name.
     */
    private List<KSTKList> KSTKList;
    private List<KSTKZJList> KSTKZJList;
    private List<TmtypeNum> tmtypeNum;
    private List<SJList> SJList;
    private List<KSTKDayList> KSTKDayList;
    private List<UserSTRecordList> UserSTRecordList;
    private List<FavoriteList> FavoriteList;
    private List<UserSubjectList> UserSubjectList;
    private List<VIPPriceList> VIPPriceList;
    private List<PriceList> PriceList;
    private List<LogMoneyList> LogMoneyList;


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

    public List<KSTKList> getKSTKList() {
        return KSTKList;
    }

    public void setKSTKList(List<KSTKList> KSTKList) {
        // Setters whose parameter repeats the field name need the this. prefix. Without it, the
        // parameter would be assigned to itself and the field would stay null.
        this.KSTKList = KSTKList;
    }

    public List<KSTKZJList> getKSTKZJList() {
        return KSTKZJList;
    }

    public void setKSTKZJList(List<KSTKZJList> KSTKZJList) {
        this.KSTKZJList = KSTKZJList;
    }

    public List<TmtypeNum> getTmtypeNum() {
        return tmtypeNum;
    }

    public void setTmtypeNum(List<TmtypeNum> tmtypeNum) {
        this.tmtypeNum = tmtypeNum;
    }

    public List<SJList> getSJList() {
        return SJList;
    }

    public void setSJList(List<SJList> SJList) {
        this.SJList = SJList;
    }

    public List<KSTKDayList> getKSTKDayList() {
        return KSTKDayList;
    }

    public void setKSTKDayList(List<KSTKDayList> KSTKDayList) {
        this.KSTKDayList = KSTKDayList;
    }

    public List<UserSTRecordList> getUserSTRecordList() {
        return UserSTRecordList;
    }

    public void setUserSTRecordList(List<UserSTRecordList> userSTRecordList) {
        // Here the parameter starts lowercase, so the bare field name on the left is enough.
        // Renaming the parameter to match the field exactly would silently turn this line into a
        // self-assignment.
        UserSTRecordList = userSTRecordList;
    }

    public List<FavoriteList> getFavoriteList() {
        return FavoriteList;
    }

    public void setFavoriteList(List<FavoriteList> favoriteList) {
        FavoriteList = favoriteList;
    }

    public List<UserSubjectList> getUserSubjectList() {
        return UserSubjectList;
    }

    public void setUserSubjectList(List<UserSubjectList> userSubjectList) {
        UserSubjectList = userSubjectList;
    }

    public List<VIPPriceList> getVIPPriceList() {
        return VIPPriceList;
    }

    public void setVIPPriceList(List<VIPPriceList> VIPPriceList) {
        this.VIPPriceList = VIPPriceList;
    }

    public List<PriceList> getPriceList() {
        return PriceList;
    }

    public void setPriceList(List<PriceList> priceList) {
        PriceList = priceList;
    }

    public List<LogMoneyList> getLogMoneyList() {
        return LogMoneyList;
    }

    public void setLogMoneyList(List<LogMoneyList> logMoneyList) {
        LogMoneyList = logMoneyList;
    }
}
