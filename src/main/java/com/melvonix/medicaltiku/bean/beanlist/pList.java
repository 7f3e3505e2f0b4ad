/*
 * Holds one price entry (OrigPrice, CurrentPrice, Num, Remarks, AddDate and ID) as Strings that
 * start as null, with plain getters and setters and a toString that lists every field.
 */
package com.melvonix.medicaltiku.bean.beanlist;

/**
 * 充值中心ListBean
 */
public class pList {
    private String ID ;

    /**
     * OrigPrice, CurrentPrice and Num are text, so comparing prices or multiplying by Num needs
     * parsing first; nothing here computes a discount or a total from them.
     */
    private String OrigPrice ;
    private String CurrentPrice ;
    private String Num ;
    private String Remarks ;
    private String AddDate ;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String addDate) {
        AddDate = addDate;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }

    public String getCurrentPrice() {
        return CurrentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        CurrentPrice = currentPrice;
    }

    public String getOrigPrice() {
        return OrigPrice;
    }

    public void setOrigPrice(String origPrice) {
        OrigPrice = origPrice;
    }

    @Override
    public String toString() {
        return "pList{" +
                "ID='" + ID + '\'' +
                ", OrigPrice='" + OrigPrice + '\'' +
                ", CurrentPrice='" + CurrentPrice + '\'' +
                ", Num='" + Num + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", AddDate='" + AddDate + '\'' +
                '}';
    }
}
