/*
 * Holds one record of five String fields (ID, Name, Briefing, OrderID and CreateTime), each with a
 * plain getter and setter and a null default. It has no toString and does not implement
 * Serializable.
 */
package com.melvonix.medicaltiku.bean.beanlist;

public class SchooList {
    private String ID;
    private String Name;
    private String Briefing;
    /**
     * A text value, so "10" sorts before "9" unless both are parsed first.
     */
    private String OrderID ;
    private String CreateTime;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getBriefing() {
        return Briefing;
    }

    public void setBriefing(String briefing) {
        Briefing = briefing;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
