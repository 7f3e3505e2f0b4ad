/*
 * Holds one answer record as String fields with getters, setters and a toString. Unlike the topic
 * classes, every field starts as the empty string, so a freshly built object returns "" instead of
 * null and can be printed or concatenated without null checks. The setters store whatever they
 * receive, so passing null replaces that default and brings null back. Counts and scores such as
 * VoteNum, Plus, Minus and star remain text, so an empty default is not a number and must be
 * handled before any parsing.
 */
package com.melvonix.medicaltiku.wenDa.bean;

/**
 * 提问后的回答列表
 */
public class AspPostsInfoList {
    /**
     * These "" initializers run for every new instance through the implicit constructor, before
     * any setter can be called, so no getter can return null on an object nobody has touched.
     */
    private String TopicID = "";
    private String classid= "";
    private String UserName= "";
    private String postsid= "";
    private String topic= "";
    private String content= "";
    private String addText= "";
    private String PostTime= "";
    private String DoneTime= "";
    /**
     * length is a stored value, not computed from content; it holds whatever a caller last set and
     * is "" by default.
     */
    private String length= "";
    private String star= "";
    private String satis= "";
    private String LockTopic= "";
    private String PostsMode= "";
    private String VoteNum= "";
    private String Plus= "";
    private String Minus= "";
    /**
     * PostIP is stored and printed by toString like any other field, so it appears in any log line
     * built from this object.
     */
    private String PostIP= "";
    private String Report= "";
    private String ParentID= "";
    private String FavorNum= "";
    private String OpposeNum= "";
    private String IsBest= "";
    private String UserFace= "";
    private String UserID= "";
    /**
     * ImgJSON is kept as one raw string; nothing here decodes it, so the empty default and any
     * malformed value both reach the caller unchanged.
     */
    private String ImgJSON= "";

    /**
     * Returns the text exactly as set; turning it into image entries is left to the caller.
     */
    public String getImgJSON() {
        return ImgJSON;
    }

    /**
     * Stores the argument as-is; null is accepted and toString would then print it as null.
     */
    public void setImgJSON(String imgJSON) {
        ImgJSON = imgJSON;
    }

    public String getTopicID() {
        return TopicID;
    }

    public void setTopicID(String topicID) {
        TopicID = topicID;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPostsid() {
        return postsid;
    }

    public void setPostsid(String postsid) {
        this.postsid = postsid;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddText() {
        return addText;
    }

    public void setAddText(String addText) {
        this.addText = addText;
    }

    public String getPostTime() {
        return PostTime;
    }

    public void setPostTime(String postTime) {
        PostTime = postTime;
    }

    public String getDoneTime() {
        return DoneTime;
    }

    public void setDoneTime(String doneTime) {
        DoneTime = doneTime;
    }

    /**
     * Returns the stored length string, which can differ from the actual length of content because
     * the two are set independently.
     */
    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getSatis() {
        return satis;
    }

    public void setSatis(String satis) {
        this.satis = satis;
    }

    public String getLockTopic() {
        return LockTopic;
    }

    public void setLockTopic(String lockTopic) {
        LockTopic = lockTopic;
    }

    public String getPostsMode() {
        return PostsMode;
    }

    public void setPostsMode(String postsMode) {
        PostsMode = postsMode;
    }

    public String getVoteNum() {
        return VoteNum;
    }

    public void setVoteNum(String voteNum) {
        VoteNum = voteNum;
    }

    public String getPlus() {
        return Plus;
    }

    public void setPlus(String plus) {
        Plus = plus;
    }

    public String getMinus() {
        return Minus;
    }

    public void setMinus(String minus) {
        Minus = minus;
    }

    public String getPostIP() {
        return PostIP;
    }

    public void setPostIP(String postIP) {
        PostIP = postIP;
    }

    public String getReport() {
        return Report;
    }

    public void setReport(String report) {
        Report = report;
    }

    public String getParentID() {
        return ParentID;
    }

    /**
     * ParentID is held as text with no check against this object's own postsid, so the two can be
     * equal or empty.
     */
    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getFavorNum() {
        return FavorNum;
    }

    public void setFavorNum(String favorNum) {
        FavorNum = favorNum;
    }

    public String getOpposeNum() {
        return OpposeNum;
    }

    public void setOpposeNum(String opposeNum) {
        OpposeNum = opposeNum;
    }

    /**
     * IsBest is returned as stored text, "" until set, so callers test it by string comparison or
     * parsing.
     */
    public String getIsBest() {
        return IsBest;
    }

    public void setIsBest(String isBest) {
        IsBest = isBest;
    }

    public String getUserFace() {
        return UserFace;
    }

    public void setUserFace(String userFace) {
        UserFace = userFace;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order, each inside single quotes, so an untouched
        // field shows as '' and one set to null shows as 'null'.
        return "AspPostsInfoList{" +
                "TopicID='" + TopicID + '\'' +
                ", classid='" + classid + '\'' +
                ", UserName='" + UserName + '\'' +
                ", postsid='" + postsid + '\'' +
                ", topic='" + topic + '\'' +
                ", content='" + content + '\'' +
                ", addText='" + addText + '\'' +
                ", PostTime='" + PostTime + '\'' +
                ", DoneTime='" + DoneTime + '\'' +
                ", length='" + length + '\'' +
                ", star='" + star + '\'' +
                ", satis='" + satis + '\'' +
                ", LockTopic='" + LockTopic + '\'' +
                ", PostsMode='" + PostsMode + '\'' +
                ", VoteNum='" + VoteNum + '\'' +
                ", Plus='" + Plus + '\'' +
                ", Minus='" + Minus + '\'' +
                ", PostIP='" + PostIP + '\'' +
                ", Report='" + Report + '\'' +
                ", ParentID='" + ParentID + '\'' +
                ", FavorNum='" + FavorNum + '\'' +
                ", OpposeNum='" + OpposeNum + '\'' +
                ", IsBest='" + IsBest + '\'' +
                ", UserFace='" + UserFace + '\'' +
                ", UserID='" + UserID + '\'' +
                ", ImgJSON='" + ImgJSON + '\'' +
                '}';
    }
}
