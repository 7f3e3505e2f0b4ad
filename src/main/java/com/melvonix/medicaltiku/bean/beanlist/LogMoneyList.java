/*
 * Holds one money log entry as seventeen String fields, each with a plain getter and setter and a
 * null default. Amounts, times and identifiers are all kept as text, so any sum, comparison or
 * date handling happens in the code that reads them. There is no toString, so logging an instance
 * shows only the class name and hash code.
 */
package com.melvonix.medicaltiku.bean.beanlist;

/**
 * 我课程的记录
 */
public class LogMoneyList {
    private String ID;
    private String UserName;
    private String ClientName;
    /**
     * A text amount. For arithmetic, parse it, e.g. new BigDecimal("12.50"), which keeps the
     * decimal exactly where Double.parseDouble may not. A null value throws NullPointerException
     * and an empty one throws NumberFormatException.
     */
    private String Money;
    private String MoneyType;
    private String IncomeOrPayOut;
    private String OrderID;
    private String PaymentID;
    private String Remark;
    /**
     * PayTime and LogTime are raw strings. compareTo orders them by character, which matches time
     * order only when both share one fixed-width format.
     */
    private String PayTime;
    private String LogTime;
    private String Inputer;
    private String IP;
    /**
     * Held as text in the same form as Money, so the same parsing rules apply.
     */
    private String CurrMoney;
    private String ChannelID;
    private String InfoID;
    /**
     * Lower-case, unlike the other fields; its accessors are getTimes and setTimes.
     */
    private String times;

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

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getMoneyType() {
        return MoneyType;
    }

    public void setMoneyType(String moneyType) {
        MoneyType = moneyType;
    }

    public String getIncomeOrPayOut() {
        return IncomeOrPayOut;
    }

    public void setIncomeOrPayOut(String incomeOrPayOut) {
        IncomeOrPayOut = incomeOrPayOut;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getPaymentID() {
        return PaymentID;
    }

    public void setPaymentID(String paymentID) {
        PaymentID = paymentID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String payTime) {
        PayTime = payTime;
    }

    public String getLogTime() {
        return LogTime;
    }

    public void setLogTime(String logTime) {
        LogTime = logTime;
    }

    public String getInputer() {
        return Inputer;
    }

    public void setInputer(String inputer) {
        Inputer = inputer;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getCurrMoney() {
        return CurrMoney;
    }

    public void setCurrMoney(String currMoney) {
        CurrMoney = currMoney;
    }

    public String getChannelID() {
        return ChannelID;
    }

    public void setChannelID(String channelID) {
        ChannelID = channelID;
    }

    public String getInfoID() {
        return InfoID;
    }

    public void setInfoID(String infoID) {
        InfoID = infoID;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
