/*
 * Carries one topic entry as String fields plus a list of ImgList values, exposed through getters
 * and setters that store and return exactly what they are given. Times, counts, Reward and flags
 * such as IsTop and Anonymous are kept as raw text, so comparing, sorting or adding them needs
 * parsing by the caller. No field has an initializer, so every unset value, the list included, is
 * null. toString joins all of them into one line for logging.
 */
package com.melvonix.medicaltiku.wenDa.bean;

import java.util.List;

/**
 * 提问列表
 */
public class AskTopicList {
    private String TopicID;
    private String classid;
    private String UserName;
    private String classname;
    private String title;
    /**
     * Expired, DateAndTime and LastPostTime are plain strings; no date parsing or format check
     * happens here, so ordering by time needs conversion first.
     */
    private String Expired;
    private String DateAndTime;
    private String LastPostTime;
    private String Reward;
    /**
     * The field has the same name as its element type; inside the type argument the name still
     * resolves to the type, while in the accessors' expressions it refers to this field.
     */
    private List<ImgList> ImgList;
    private String Hits;
    private String PostNum;
    private String CommentNum;
    private String Anonymous;
    private String IsTop;
    private String Recommend;
    private String AskUserID;

    public String getTopicID() {
        return TopicID;
    }

    public void setTopicID(String topicID) {
        TopicID = topicID;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public String getAskUserID() {
        return AskUserID;
    }

    public void setAskUserID(String askUserID) {
        AskUserID = askUserID;
    }

    /**
     * IsTop, like Recommend and Anonymous, is returned as stored text with no conversion, so
     * callers must compare strings or parse before using it as a flag.
     */
    public String getIsTop() {
        return IsTop;
    }

    public void setIsTop(String isTop) {
        IsTop = isTop;
    }

    public String getRecommend() {
        return Recommend;
    }

    public void setRecommend(String recommend) {
        Recommend = recommend;
    }

    public String getCommentNum() {
        return CommentNum;
    }

    public void setCommentNum(String commentNum) {
        CommentNum = commentNum;
    }

    public String getAnonymous() {
        return Anonymous;
    }

    public void setAnonymous(String anonymous) {
        Anonymous = anonymous;
    }
    /**
     * PostNum and CommentNum are separate strings, and nothing here keeps either in step with the
     * other or with the list contents.
     */
    public String getPostNum() {
        return PostNum;
    }

    public void setPostNum(String postNum) {
        PostNum = postNum;
    }



    public String getHits() {
        return Hits;
    }

    public void setHits(String hits) {
        Hits = hits;
    }

    public String getReward() {
        return Reward;
    }

    public void setReward(String reward) {
        Reward = reward;
    }

    public String getLastPostTime() {
        return LastPostTime;
    }

    public void setLastPostTime(String lastPostTime) {
        LastPostTime = lastPostTime;
    }

    public String getDateAndTime() {
        return DateAndTime;
    }

    public void setDateAndTime(String dateAndTime) {
        DateAndTime = dateAndTime;
    }

    public String getExpired() {
        return Expired;
    }

    public void setExpired(String expired) {
        Expired = expired;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    /**
     * Returns the stored list reference itself, not a copy, so elements added or removed through
     * it change this object and what toString prints.
     */
    public List<ImgList> getImgList() {
        return ImgList;
    }

    /**
     * Keeps the caller's list reference as-is, so later changes the caller makes to that list are
     * visible here; null is accepted and simply replaces the field.
     */
    public void setImgList(List<ImgList> imgList) {
        ImgList = imgList;
    }
    /**
     * Keyword is declared after the accessors that use it; its position has no effect, and it
     * starts as null like the other fields.
     */
    private String  Keyword;



    @Override
    public String toString() {
        // ImgList is appended without quotes, so its text comes from the list's own toString,
        // which uses each element's toString; a null list prints as null.
        return "AskTopicList{" +
                "TopicID='" + TopicID + '\'' +
                ", classid='" + classid + '\'' +
                ", UserName='" + UserName + '\'' +
                ", classname='" + classname + '\'' +
                ", title='" + title + '\'' +
                ", Expired='" + Expired + '\'' +
                ", DateAndTime='" + DateAndTime + '\'' +
                ", LastPostTime='" + LastPostTime + '\'' +
                ", Reward='" + Reward + '\'' +
                ", ImgList=" + ImgList +
                ", Hits='" + Hits + '\'' +
                ", PostNum='" + PostNum + '\'' +
                ", CommentNum='" + CommentNum + '\'' +
                ", Anonymous='" + Anonymous + '\'' +
                ", IsTop='" + IsTop + '\'' +
                ", Recommend='" + Recommend + '\'' +
                ", AskUserID='" + AskUserID + '\'' +
                ", Keyword='" + Keyword + '\'' +
                '}';
    }
}
