/*
 * Holds one entry of ID, CTypeName, Remark and AddDate strings with plain accessors and a toString
 * listing all four.
 */
package com.melvonix.medicaltiku.bean.beanlist;

public class CTypeList {


    private String ID;
    private String CTypeName;
    private String Remark;
    private String AddDate;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCTypeName() {
        return CTypeName;
    }

    public void setCTypeName(String CTypeName) {
        this.CTypeName = CTypeName;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    /**
     * Fields print in declaration order, not the order of the accessors above, and a null value
     * appears as 'null'.
     */
    @Override
    public String toString() {
        return "CTypeList{" +
                "ID='" + ID + '\'' +
                ", CTypeName='" + CTypeName + '\'' +
                ", Remark='" + Remark + '\'' +
                ", AddDate='" + AddDate + '\'' +
                '}';
    }
}
