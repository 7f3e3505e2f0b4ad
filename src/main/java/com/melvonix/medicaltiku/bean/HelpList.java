/*
 * Holds one entry's ID, title, analysis text, order ID, remark and add and update dates, all as
 * unparsed strings with plain accessors, and prints them through toString. The class is
 * Serializable without a declared serialVersionUID, so changing its fields changes the derived ID
 * and breaks reading older serialized copies.
 */
package com.melvonix.medicaltiku.bean;

import java.io.Serializable;

public class HelpList implements Serializable{

    private String ID;
    private String Title;
    private String Analysis;
    /**
     * OrderID is text, so ordering by it without parsing compares characters: "10" sorts before
     * "9".
     */
    private String OrderID;
    private String Remark;
    private String AddDate;
    private String UpdateDate;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        // Parameters repeat the field names, so each setter depends on this. to reach the field
        // rather than the parameter.
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAnalysis() {
        return Analysis;
    }

    public void setAnalysis(String Analysis) {
        this.Analysis = Analysis;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String AddDate) {
        this.AddDate = AddDate;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    @Override
    public String toString() {
        return "HelpList{" +
                "ID='" + ID + '\'' +
                ", Title='" + Title + '\'' +
                ", Analysis='" + Analysis + '\'' +
                ", OrderID='" + OrderID + '\'' +
                ", Remark='" + Remark + '\'' +
                ", AddDate='" + AddDate + '\'' +
                ", UpdateDate='" + UpdateDate + '\'' +
                '}';
    }
}
