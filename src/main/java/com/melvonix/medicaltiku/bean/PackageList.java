/*
 * Holds one package's identifiers, name, period, current and original price, order, update time,
 * remark and protocol text, plus the CourseList entries it contains. Every String field starts as
 * an empty string, so an unset getter returns "" rather than null. The course list has no default
 * and stays null until setCourseList runs. The class does not implement Serializable.
 */
package com.melvonix.medicaltiku.bean;

import com.melvonix.medicaltiku.bean.beanlist.CourseList;

import java.util.List;

public class PackageList {

    private String ID = "";
    private String CourseID = "";
    private String PID = "";
    private String CID = "";
    private String PName = "";
    private String Period = "";
    /**
     * Price and OriginalPrice are text. A caller parsing them must handle the empty default, since
     * Double.parseDouble("") throws NumberFormatException.
     */
    private String Price = "";
    private String OriginalPrice = "";
    private String OrderID = "";
    private String UpdateTime = "";
    private String Remark = "";
    private String Protocol = "";
    /**
     * The field shares its name with its element type CourseList, and in expressions inside this
     * class the bare name refers to the field. It has no initializer, so unlike the String fields
     * it is null by default.
     */
    private List<CourseList> CourseList;

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        // Setters store whatever they are given with no check. Passing null replaces the
        // empty-string default, so later getters return null.
        this.PID = PID;
    }

    public List<CourseList> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<CourseList> CourseList) {
        this.CourseList = CourseList;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCourseID() {
        return CourseID;
    }

    public void setCourseID(String CourseID) {
        this.CourseID = CourseID;
    }

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getPName() {
        return PName;
    }

    public void setPName(String PName) {
        this.PName = PName;
    }

    public String getPeriod() {
        return Period;
    }

    public void setPeriod(String Period) {
        this.Period = Period;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(String OriginalPrice) {
        this.OriginalPrice = OriginalPrice;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getProtocol() {
        return Protocol;
    }

    public void setProtocol(String Protocol) {
        this.Protocol = Protocol;
    }


    @Override
    public String toString() {
        // PID is printed near the end rather than in declaration order. CourseList prints through
        // the list's own toString, which wraps each element's toString in brackets, or prints null
        // when unset.
        return "PackageList{" +
                "ID='" + ID + '\'' +
                ", CourseID='" + CourseID + '\'' +
                ", CID='" + CID + '\'' +
                ", PName='" + PName + '\'' +
                ", Period='" + Period + '\'' +
                ", Price='" + Price + '\'' +
                ", OriginalPrice='" + OriginalPrice + '\'' +
                ", OrderID='" + OrderID + '\'' +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Protocol='" + Protocol + '\'' +
                ", PID='" + PID + '\'' +
                ", CourseList=" + CourseList +
                '}';
    }

}
