/*
 * Holds one record of 23 string fields: IDs, Title, PicPath, price bounds, validity values and
 * ID-and-name pairs for brand, teacher, category, channel and CType, with a getter and setter for
 * each and a toString. No value is parsed or checked; the object only carries text between
 * whatever fills it and whatever reads it.
 */
package com.melvonix.medicaltiku.bean.beanlist;

public class CourseList {

    /**
     * Every field starts null, since no constructor or initializer sets one.
     */
    private String ID;
    private String Title;
    private String CID;
    private String PicPath;
    /**
     * Validity and ValidMonth are two separate strings; nothing here derives one from the other or
     * keeps them in step.
     */
    private String Validity;
    private String ValidMonth;
    private String Profile;
    /**
     * OrderID is a string, so sorting records by it compares text: "10" comes before "9" unless
     * the caller parses the numbers first.
     */
    private String OrderID;
    /**
     * Each ID sits beside a matching name field, such as BrandID with BrandName, but nothing keeps
     * a pair consistent; setting one leaves the other as it was.
     */
    private String BrandID;
    private String BrandName;
    private String Period;
    private String UseTime;
    /**
     * LeastPrice and MaxPrice are text, so arithmetic or comparison needs parsing, and nothing
     * enforces that LeastPrice is not above MaxPrice.
     */
    private String LeastPrice;
    private String MaxPrice;
    private String TeacherID;
    private String CategoryID;
    private String ChannelID;
    private String TeacherName;
    private String CategoryName;
    private String ChannelName;
    private String UpdateTime;
    private String CType;
    private String CTypeName;

    /**
     * Accessors appear in a different order from the fields; each one reads or replaces a single
     * field with no side effects.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getBrandID() {
        return BrandID;
    }

    public void setBrandID(String brandID) {
        BrandID = brandID;
    }

    public String getUseTime() {
        return UseTime;
    }

    public void setUseTime(String useTime) {
        UseTime = useTime;
    }

    public String getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        MaxPrice = maxPrice;
    }

    public String getChannelID() {
        return ChannelID;
    }

    public void setChannelID(String channelID) {
        ChannelID = channelID;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }


    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getTeacherID() {
        return TeacherID;
    }

    public void setTeacherID(String teacherID) {
        TeacherID = teacherID;
    }

    public String getLeastPrice() {
        return LeastPrice;
    }

    public void setLeastPrice(String leastPrice) {
        LeastPrice = leastPrice;
    }

    public String getPeriod() {
        return Period;
    }

    public void setPeriod(String period) {
        Period = period;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getProfile() {
        return Profile;
    }

    public void setProfile(String profile) {
        Profile = profile;
    }

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getPicPath() {
        return PicPath;
    }

    public void setPicPath(String picPath) {
        PicPath = picPath;
    }

    public String getValidity() {
        return Validity;
    }

    public void setValidity(String validity) {
        Validity = validity;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getCTypeName() {
        return CTypeName;
    }

    public void setCTypeName(String CTypeName) {
        this.CTypeName = CTypeName;
    }

    public String getCType() {
        return CType;
    }

    public void setCType(String CType) {
        this.CType = CType;
    }

    public String getValidMonth() {
        return ValidMonth;
    }

    public void setValidMonth(String validMonth) {
        ValidMonth = validMonth;
    }

    /**
     * Prints all 23 fields in declaration order, each single-quoted, so null values show as
     * 'null'.
     */
    @Override
    public String toString() {
        return "CourseList{" +
                "ID='" + ID + '\'' +
                ", Title='" + Title + '\'' +
                ", CID='" + CID + '\'' +
                ", PicPath='" + PicPath + '\'' +
                ", Validity='" + Validity + '\'' +
                ", ValidMonth='" + ValidMonth + '\'' +
                ", Profile='" + Profile + '\'' +
                ", OrderID='" + OrderID + '\'' +
                ", BrandID='" + BrandID + '\'' +
                ", BrandName='" + BrandName + '\'' +
                ", Period='" + Period + '\'' +
                ", UseTime='" + UseTime + '\'' +
                ", LeastPrice='" + LeastPrice + '\'' +
                ", MaxPrice='" + MaxPrice + '\'' +
                ", TeacherID='" + TeacherID + '\'' +
                ", CategoryID='" + CategoryID + '\'' +
                ", ChannelID='" + ChannelID + '\'' +
                ", TeacherName='" + TeacherName + '\'' +
                ", CategoryName='" + CategoryName + '\'' +
                ", ChannelName='" + ChannelName + '\'' +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", CType='" + CType + '\'' +
                ", CTypeName='" + CTypeName + '\'' +
                '}';
    }
}
