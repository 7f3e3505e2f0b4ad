/*
 * Holds one user's account record as a mutable bean: every field is a String that starts as the
 * empty string, and all of them have a getter and setter that store or return the value unchanged,
 * except getRealName, which derives its result. The class implements Serializable, so a whole
 * instance can be written with Java serialization or passed where a Serializable is required.
 * toString renders every stored field.
 */
package com.melvonix.medicaltiku.bean.beanlist;

import java.io.Serializable;

/**
 * @类说明:用户
 */

public class UserList implements Serializable {
    // 基本信息
    private String UserID="";
    /**
     * Like UserID above, these fields default to the empty string, so a fresh instance never
     * returns null from a getter; null only comes back after a caller passes null to a setter,
     * since no setter checks its argument.
     */
    private String GroupID="";
    private String UserName="";
    private String Question="";
    private String Answer="";

    private String Email="";
    /**
     * This field is read back through getRealName, which substitutes UserName while it stays at
     * its empty default; toString prints this raw value instead.
     */
    private String RealName="";//真实姓名
    private String Sex="";
    private String Birthday="";//生日
    private String Mobile="";//手机

    private String UserFace="";//头像
    /**
     * FaceWidth and FaceHeight are held as text, so a caller doing size arithmetic must parse them
     * and handle the empty default, which is not a number.
     */
    private String FaceWidth="";
    private String FaceHeight="";

    /**
     * The dates, times and LoginTimes count below are raw strings with no format enforced here, so
     * sorting or comparing them depends entirely on the text each setter received.
     */
    private String RegDate="";//注册时间
    private String LastLoginTime="";//最后登陆时间
    private String LastLoginIP="";//最后登陆IP
    private String LoginTimes="";//登录次数

    /**
     * ChargeType, BeginDate, Money, EDays and EndDate are independent strings: nothing here
     * derives EndDate from BeginDate and EDays or keeps them consistent, so code that changes one
     * must update the others itself.
     */
    private String ChargeType="";//购买类型
    private String BeginDate="";//开始时间
    private String Money="";//余额
    private String EDays="";//可用天数
    private String EndDate="";//结束时间

    /**
     * Locked is a string, and no value of it is interpreted in this class; its meaning is left to
     * callers.
     */
    private String Locked="";//是否锁定
    private String RndPassword="";
    private String qqopenid="";

    /**
     * The token and ID fields through UserToken are stored and returned unchanged, and toString
     * includes them in its output along with Answer and RndPassword.
     */
    private String QQtoken="";
    private String SinaToken="";
    private String SinaID="";
    private String BaiduID="";
    private String BaiduToken="";
    private String alipayID="";
    private String IsMobileRZ="";
    private String IsEmailRZ="";
    private String UserToken="";

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    /**
     * Returns RealName unless it equals the empty string, in which case UserName is returned: with
     * RealName "" and UserName "abc" the result is "abc", and with RealName "xyz" it is "xyz".
     * Because equals is called on the field, RealName must be non-null when this runs.
     */
    public String getRealName() {
        return RealName.equals("")?UserName:RealName;
    }

    /**
     * Passing null here makes a later getRealName call throw NullPointerException; passing ""
     * restores the UserName fallback.
     */
    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getUserFace() {
        return UserFace;
    }

    public void setUserFace(String userFace) {
        UserFace = userFace;
    }

    public String getFaceWidth() {
        return FaceWidth;
    }

    public void setFaceWidth(String faceWidth) {
        FaceWidth = faceWidth;
    }

    public String getFaceHeight() {
        return FaceHeight;
    }

    public void setFaceHeight(String faceHeight) {
        FaceHeight = faceHeight;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        LastLoginTime = lastLoginTime;
    }

    public String getLastLoginIP() {
        return LastLoginIP;
    }

    public void setLastLoginIP(String lastLoginIP) {
        LastLoginIP = lastLoginIP;
    }

    public String getLoginTimes() {
        return LoginTimes;
    }

    public void setLoginTimes(String loginTimes) {
        LoginTimes = loginTimes;
    }

    public String getChargeType() {
        return ChargeType;
    }

    public void setChargeType(String chargeType) {
        ChargeType = chargeType;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getEDays() {
        return EDays;
    }

    /**
     * The field keeps the capitalised EDays spelling and the parameter has the same name, so
     * this.EDays is needed to reach the shadowed field.
     */
    public void setEDays(String EDays) {
        this.EDays = EDays;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getLocked() {
        return Locked;
    }

    public void setLocked(String locked) {
        Locked = locked;
    }

    public String getRndPassword() {
        return RndPassword;
    }

    public void setRndPassword(String rndPassword) {
        RndPassword = rndPassword;
    }

    public String getQqopenid() {
        return qqopenid;
    }

    public void setQqopenid(String qqopenid) {
        this.qqopenid = qqopenid;
    }

    public String getQQtoken() {
        return QQtoken;
    }

    public void setQQtoken(String QQtoken) {
        this.QQtoken = QQtoken;
    }

    public String getSinaToken() {
        return SinaToken;
    }

    public void setSinaToken(String sinaToken) {
        SinaToken = sinaToken;
    }

    public String getSinaID() {
        return SinaID;
    }

    public void setSinaID(String sinaID) {
        SinaID = sinaID;
    }

    public String getBaiduID() {
        return BaiduID;
    }

    public void setBaiduID(String baiduID) {
        BaiduID = baiduID;
    }

    public String getBaiduToken() {
        return BaiduToken;
    }

    public void setBaiduToken(String baiduToken) {
        BaiduToken = baiduToken;
    }

    public String getAlipayID() {
        return alipayID;
    }

    public void setAlipayID(String alipayID) {
        this.alipayID = alipayID;
    }

    public String getIsMobileRZ() {
        return IsMobileRZ;
    }

    public void setIsMobileRZ(String isMobileRZ) {
        IsMobileRZ = isMobileRZ;
    }

    public String getIsEmailRZ() {
        return IsEmailRZ;
    }

    public void setIsEmailRZ(String isEmailRZ) {
        IsEmailRZ = isEmailRZ;
    }

    public String getUserToken() {
        return UserToken;
    }

    public void setUserToken(String userToken) {
        UserToken = userToken;
    }

    /**
     * Builds the text from the raw fields, so RealName appears as stored, possibly empty, rather
     * than with the UserName fallback; a field set to null prints as null.
     */
    @Override
    public String toString() {
        return "UserList{" +
                "UserID='" + UserID + '\'' +
                ", GroupID='" + GroupID + '\'' +
                ", UserName='" + UserName + '\'' +
                ", Question='" + Question + '\'' +
                ", Answer='" + Answer + '\'' +
                ", Email='" + Email + '\'' +
                ", RealName='" + RealName + '\'' +
                ", Sex='" + Sex + '\'' +
                ", Birthday='" + Birthday + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", UserFace='" + UserFace + '\'' +
                ", FaceWidth='" + FaceWidth + '\'' +
                ", FaceHeight='" + FaceHeight + '\'' +
                ", RegDate='" + RegDate + '\'' +
                ", LastLoginTime='" + LastLoginTime + '\'' +
                ", LastLoginIP='" + LastLoginIP + '\'' +
                ", LoginTimes='" + LoginTimes + '\'' +
                ", ChargeType='" + ChargeType + '\'' +
                ", BeginDate='" + BeginDate + '\'' +
                ", Money='" + Money + '\'' +
                ", EDays='" + EDays + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", Locked='" + Locked + '\'' +
                ", RndPassword='" + RndPassword + '\'' +
                ", qqopenid='" + qqopenid + '\'' +
                ", QQtoken='" + QQtoken + '\'' +
                ", SinaToken='" + SinaToken + '\'' +
                ", SinaID='" + SinaID + '\'' +
                ", BaiduID='" + BaiduID + '\'' +
                ", BaiduToken='" + BaiduToken + '\'' +
                ", alipayID='" + alipayID + '\'' +
                ", IsMobileRZ='" + IsMobileRZ + '\'' +
                ", IsEmailRZ='" + IsEmailRZ + '\'' +
                ", UserToken='" + UserToken + '\'' +
                '}';
    }
}
