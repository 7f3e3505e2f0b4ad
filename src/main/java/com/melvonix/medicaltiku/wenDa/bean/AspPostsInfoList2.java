/*
 * Holds one reply entry as String fields with getters, setters and a toString. Its fields match
 * AspPostsInfoList except that IsBest and ImgJSON are absent and title and text are added. Every
 * field, text included, starts as the empty string, so getters on a new object return "" until a
 * setter runs. Setters store their argument unchanged, null included, and no accessor derives one
 * field from another.
 */
package com.melvonix.medicaltiku.wenDa.bean;

/**
 * 回答追问
 */
public class AspPostsInfoList2 {
    private String TopicID= "";
    private String classid= "";
    private String UserName= "";
    private String postsid= "";
    private String topic= "";
    private String content= "";
    private String addText= "";
    private String PostTime= "";
    private String DoneTime= "";
    private String length= "";
    private String star= "";
    private String satis= "";
    private String LockTopic= "";
    private String PostsMode= "";
    private String VoteNum= "";
    private String Plus= "";
    private String Minus= "";
    private String PostIP= "";
    private String Report= "";
    private String ParentID= "";
    private String FavorNum= "";
    private String OpposeNum= "";
    private String UserFace= "";
    private String UserID= "";
    /**
     * title starts as "" and is independent of topic; setting one never changes the other.
     */
    private String title= "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * text is declared below this getter, but its "" initializer still runs during construction,
     * so the getter returns "" on a new object.
     */
    public String getText() {
        return text;
    }

    /**
     * Stores the given string directly; content and addText are separate fields that this setter
     * leaves untouched.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Field initializers run in textual order during construction, and since each one here is a
     * constant, placing this one after methods has no effect on the result.
     */
    private String text= "";

    /**
     * TopicID and postsid are stored separately with no link between them, so a caller must set
     * both to tie a reply to its topic.
     */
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
     * length is whatever a caller last set, "" by default, and is not recalculated when content or
     * text changes.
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

    /**
     * VoteNum, Plus and Minus are text; nothing here keeps VoteNum consistent with the other two,
     * and "" must be handled before parsing any of them.
     */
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

    /**
     * ParentID is plain text that is never validated, so an empty or unknown parent is accepted
     * as-is.
     */
    public String getParentID() {
        return ParentID;
    }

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

    /**
     * The output follows declaration order for the fields up to UserID, then adds title and text
     * at the end; every value is quoted, so empty fields show as ''.
     */
    @Override
    public String toString() {
        // Builds the string anew on each call from the current field values, so it reflects any
        // setter called before it.
        return "AspPostsInfoList2{" +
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
                ", UserFace='" + UserFace + '\'' +
                ", UserID='" + UserID + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
