/*
 * Holds one row of eight string fields, among them ID and Tid, with getters, setters and a
 * toString that prints them all; BuySubject keeps a list of these.
 */
package com.melvonix.medicaltiku.bean.beanlist;

public class BuySubjectList {

    private String ID;
    private String UserName;
    private String Tid;
    private String TName;
    /**
     * IsDefault and IsPayment are kept as strings, so checks must compare text with equals rather
     * than treat them as booleans, and calling equals on a null value throws.
     */
    private String IsDefault;
    private String IsPayment;
    /**
     * BeginDate and EndDate are stored unparsed, so ordering one against the other needs parsing
     * by the caller.
     */
    private String BeginDate;
    private String EndDate;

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
     * Prints the fields in declaration order with each value single-quoted, so a null field shows
     * as 'null'.
     */
    @Override
    public String toString() {
        return "BuySubjectList{" +
                "ID='" + ID + '\'' +
                ", UserName='" + UserName + '\'' +
                ", Tid='" + Tid + '\'' +
                ", TName='" + TName + '\'' +
                ", IsDefault='" + IsDefault + '\'' +
                ", IsPayment='" + IsPayment + '\'' +
                ", BeginDate='" + BeginDate + '\'' +
                ", EndDate='" + EndDate + '\'' +
                '}';
    }
}
