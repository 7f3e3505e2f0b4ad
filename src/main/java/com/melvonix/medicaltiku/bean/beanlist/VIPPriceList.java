/*
 * Holds one entry of a VIP price listing as a mutable bean: every field is a String with a getter
 * and setter that store and return the value unchanged, and toString lists them all. Fields start
 * as null, so an unset value comes back as null. The class does not implement Serializable.
 */
package com.melvonix.medicaltiku.bean.beanlist;

/**
 * 充值中心ListBean
 */
public class VIPPriceList {
    private String ID ;

    /**
     * Money, Edays and price are numbers held as text; a caller doing arithmetic must parse them
     * and handle null while they are unset. Money and price are separate fields, and nothing here
     * links one to the other.
     */
    private String Money ;
    /**
     * The casing here is Edays, while UserList uses EDays, so copying between the two goes through
     * getEdays here and setEDays there.
     */
    private String Edays ;
    private String Descript ;
    private String AddDate ;
    /**
     * isshow, iselite and the is-prefixed fields below are strings, not booleans, so tests on them
     * are string comparisons, and no accepted values are fixed here.
     */
    private String isshow ;
    private String iselite ;
    private String price ;

    private String GroupID ;
    private String OrderID ;
    private String isdaan ;
    private String iszjlx ;
    private String iszxmk ;
    private String isad ;
    /**
     * A count held as text, null until set.
     */
    private String photonum ;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getEdays() {
        return Edays;
    }

    public void setEdays(String edays) {
        Edays = edays;
    }

    public String getDescript() {
        return Descript;
    }

    public void setDescript(String descript) {
        Descript = descript;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public String getIselite() {
        return iselite;
    }

    public void setIselite(String iselite) {
        this.iselite = iselite;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getIsdaan() {
        return isdaan;
    }

    public void setIsdaan(String isdaan) {
        this.isdaan = isdaan;
    }

    public String getIszjlx() {
        return iszjlx;
    }

    public void setIszjlx(String iszjlx) {
        this.iszjlx = iszjlx;
    }

    public String getIszxmk() {
        return iszxmk;
    }

    public void setIszxmk(String iszxmk) {
        this.iszxmk = iszxmk;
    }

    public String getIsad() {
        return isad;
    }

    public void setIsad(String isad) {
        this.isad = isad;
    }

    public String getPhotonum() {
        return photonum;
    }

    public void setPhotonum(String photonum) {
        this.photonum = photonum;
    }

    @Override
    public String toString() {
        return "VIPPriceList{" +
                "ID='" + ID + '\'' +
                ", Money='" + Money + '\'' +
                ", Edays='" + Edays + '\'' +
                ", Descript='" + Descript + '\'' +
                ", AddDate='" + AddDate + '\'' +
                ", isshow='" + isshow + '\'' +
                ", iselite='" + iselite + '\'' +
                ", price='" + price + '\'' +
                ", GroupID='" + GroupID + '\'' +
                ", OrderID='" + OrderID + '\'' +
                ", isdaan='" + isdaan + '\'' +
                ", iszjlx='" + iszjlx + '\'' +
                ", iszxmk='" + iszxmk + '\'' +
                ", isad='" + isad + '\'' +
                ", photonum='" + photonum + '\'' +
                '}';
    }
}
