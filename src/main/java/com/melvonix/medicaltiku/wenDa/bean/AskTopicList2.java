/*
 * Holds the details of a single topic as String fields with getters, setters and a toString. It
 * has the same fields as AskTopicList except that one Text string takes the place of the image
 * list, so nothing in it is nested. The two classes share no supertype, so moving values between
 * them means copying each field by hand. No field has an initializer, so every unset value is null
 * and prints as null.
 */
package com.melvonix.medicaltiku.wenDa.bean;

/**
 * 咨询详情
 */
public class AskTopicList2 {
    private String TopicID;
    private String classid;
    private String UserName;
    private String classname;
    private String title;
    private String Expired;
    private String DateAndTime;
    private String LastPostTime;
    private String Reward;
    /**
     * Text holds the body as one string; the accessors apply no trimming, escaping or length
     * limit.
     */
    private String Text;
    private String Hits;
    private String PostNum;
    private String CommentNum;
    private String Anonymous;
    private String IsTop;

    public String getTopicID() {
        return TopicID;
    }

    public void setTopicID(String topicID) {
        TopicID = topicID;
    }

    /**
     * Keyword is read and written here although it is declared further down the class; Java allows
     * fields to be used before their textual declaration.
     */
    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    /**
     * AskUserID and Recommend are also declared after these accessors, so their getters return
     * null until the matching setter runs.
     */
    public String getAskUserID() {
        return AskUserID;
    }

    public void setAskUserID(String askUserID) {
        AskUserID = askUserID;
    }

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
     * PostNum, Hits and CommentNum stay text, so numeric comparison needs parsing, and a null
     * value will make parsing fail.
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
     * Keyword sits between accessors; moving the declaration would not change behaviour, since the
     * class has no field initializers whose order could matter.
     */
    private String  Keyword;

    /**
     * Returns the stored Text unchanged, null if setText was never called.
     */
    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    /**
     * Recommend and AskUserID are declared last, after the methods that already use them above.
     */
    private String Recommend;
    private String AskUserID;

    @Override
    public String toString() {
        // Uses the same field order as AskTopicList, with Text quoted in the slot where that class
        // prints its image list.
        return "AskTopicList2{" +
                "TopicID='" + TopicID + '\'' +
                ", classid='" + classid + '\'' +
                ", UserName='" + UserName + '\'' +
                ", classname='" + classname + '\'' +
                ", title='" + title + '\'' +
                ", Expired='" + Expired + '\'' +
                ", DateAndTime='" + DateAndTime + '\'' +
                ", LastPostTime='" + LastPostTime + '\'' +
                ", Reward='" + Reward + '\'' +
                ", Text='" + Text + '\'' +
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
