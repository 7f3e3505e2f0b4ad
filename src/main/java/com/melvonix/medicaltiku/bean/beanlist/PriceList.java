/*
 * Describes one purchasable item as eight String fields with plain getters and setters, all null
 * until set. Implementing Serializable lets an instance travel wherever Serializable values are
 * accepted, such as an Intent extra. toString dumps every field for logging.
 */
package com.melvonix.medicaltiku.bean.beanlist;

import java.io.Serializable;

/**
 *  获取所有的商品的类
 */
public class PriceList implements Serializable {
    private String GroupID;
    /**
     * OrigPrice and CurrentPrice are text, so compare them only after parsing: as strings, "9.9"
     * is greater than "10.0".
     */
    private String OrigPrice;
    private String CurrentPrice;
    /**
     * Also text. Integer.parseInt on a null or empty value throws NumberFormatException.
     */
    private String EDays;
    private String TypeName;
    private String Remark;
    private String ID;
    private String photonum;

    public String getPhotonum() {
        return photonum;
    }

    public void setPhotonum(String photonum) {
        this.photonum = photonum;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public String getOrigPrice() {
        return OrigPrice;
    }

    public void setOrigPrice(String origPrice) {
        OrigPrice = origPrice;
    }

    public String getCurrentPrice() {
        return CurrentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        CurrentPrice = currentPrice;
    }

    public String getEDays() {
        return EDays;
    }

    public void setEDays(String EDays) {
        this.EDays = EDays;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Prints all eight fields in declaration order, each quoted, with unset fields shown as
     * 'null'.
     */
    @Override
    public String toString() {
        return "PriceList{" +
                "GroupID='" + GroupID + '\'' +
                ", OrigPrice='" + OrigPrice + '\'' +
                ", CurrentPrice='" + CurrentPrice + '\'' +
                ", EDays='" + EDays + '\'' +
                ", TypeName='" + TypeName + '\'' +
                ", Remark='" + Remark + '\'' +
                ", ID='" + ID + '\'' +
                ", photonum='" + photonum + '\'' +
                '}';
    }
}
