/*
 * Holds one help-center question type as five String fields with plain getters and setters. All
 * fields are null until set.
 */
package com.melvonix.medicaltiku.bean.beanlist;

/**
*   点击帮助中心查询出的问题类型
**/

public class HelpTypeList {

    private String ID;
    private String Name;
    /**
     * Stored as text, so String comparison orders values by character: "10" sorts before "9"
     * unless both are parsed to numbers first.
     */
    private String OrderID;
    private String Remark;
    private String AddDate;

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

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    /**
     * Lists all five fields in quotes. Fields never set print as 'null'.
     */
    @Override
    public String toString() {
        return "HelpTypeList{" +
                "ID='" + ID + '\'' +
                ", Name='" + Name + '\'' +
                ", OrderID='" + OrderID + '\'' +
                ", Remark='" + Remark + '\'' +
                ", AddDate='" + AddDate + '\'' +
                '}';
    }
}
