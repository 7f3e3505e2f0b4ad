/*
 * Describes one subject entry owned by a user, with its BeginDate to EndDate window and a list of
 * price entries, as a Serializable mutable bean. Every scalar field is a String that starts as
 * null. The list is stored and returned by reference, so changes a caller makes to the returned
 * list are seen through this object.
 */
package com.melvonix.medicaltiku.bean.beanlist;

import java.io.Serializable;
import java.util.List;

/**
 * @类说明:用户拥有科目ListBean
 */

public class UserSubjectList implements Serializable {
    // 基本信息
    private String ID ;
    private String UserName ;
    private String Tid ;
    private String TName ;
    private String IsDefault ;
    private String IsPayment ;
    private String BeginDate ;
    private String EndDate ;

    /**
     * Java serialization of this object also writes this list and its elements, so they must be
     * serializable as well; the getter and setter spell the element type fully qualified, which
     * names the same PriceList type.
     */
    private List<PriceList> PriceList ;

    public List<com.melvonix.medicaltiku.bean.beanlist.PriceList> getPriceList() {
        return PriceList;
    }

    public void setPriceList(List<com.melvonix.medicaltiku.bean.beanlist.PriceList> priceList) {
        PriceList = priceList;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getTid() {
        return Tid;
    }

    public void setTid(String tid) {
        Tid = tid;
    }

    public String getTName() {
        return TName;
    }

    public void setTName(String TName) {
        this.TName = TName;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String isDefault) {
        IsDefault = isDefault;
    }

    public String getIsPayment() {
        return IsPayment;
    }

    public void setIsPayment(String isPayment) {
        IsPayment = isPayment;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    /**
     * The list is appended by string concatenation, so its text comes from the list's own toString
     * and its elements' toString, or is null when unset.
     */
    @Override
    public String toString() {
        return "UserSubjectList{" +
                "ID='" + ID + '\'' +
                ", UserName='" + UserName + '\'' +
                ", Tid='" + Tid + '\'' +
                ", TName='" + TName + '\'' +
                ", IsDefault='" + IsDefault + '\'' +
                ", IsPayment='" + IsPayment + '\'' +
                ", BeginDate='" + BeginDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", PriceList=" + PriceList +
                '}';
    }
}
