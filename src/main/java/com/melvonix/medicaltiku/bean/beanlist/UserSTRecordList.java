/*
 * Carries one answer record for a question as a plain mutable bean: each field is a String with a
 * getter and setter that store and return it unchanged, and toString lists all of them. Fields
 * start as null, so any value that was never set comes back as null and prints as null. Unlike
 * UserList, it does not implement Serializable, so Java serialization of an instance fails with
 * NotSerializableException.
 */
package com.melvonix.medicaltiku.bean.beanlist;

/**
 * @类说明:用户答题记录
 */

public class UserSTRecordList {
    private String title;// 标题
    private String Answer;//答案
    private String DAJS;// 答案解析
    private String id;//生成的记录ID
    private String tid;// 类型ID
    private String stid;//题目id
    private String username;// 用户
    private String adddate;//添加时间

    private String userAnswer;//用户答案
    /**
     * Stored as text, so code that checks correctness compares strings; nothing here ties this
     * flag to userAnswer or Answer.
     */
    private String daflag;//对错标示：对，错
    /**
     * A count held as text; callers must parse it before any arithmetic and handle the null it
     * starts with.
     */
    private String times;//答题次数
    private String urlPC;//电脑加解析Url
    private String urlApp;//app版

    /**
     * Also held as text, so the single-choice check is a string comparison such as
     * "1".equals(getTmtype()), which stays false while the field is null.
     */
    private String tmtype;//1===单选题，有输入框。其他则不需要

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }
    public String getDAJS() {
        return DAJS;
    }

    public void setDAJS(String DAJS) {
        this.DAJS = DAJS;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAdddate() {
        return adddate;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getDaflag() {
        return daflag;
    }

    public void setDaflag(String daflag) {
        this.daflag = daflag;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getUrlPC() {
        return urlPC;
    }

    public void setUrlPC(String urlPC) {
        this.urlPC = urlPC;
    }

    public String getUrlApp() {
        return urlApp;
    }

    public void setUrlApp(String urlApp) {
        this.urlApp = urlApp;
    }
    public String getTmtype() {
        return tmtype;
    }

    public void setTmtype(String tmtype) {
        this.tmtype = tmtype;
    }

    /**
     * Null fields appear as the text null in the output.
     */
    @Override
    public String toString() {
        return "UserSTRecordList{" +
                "title='" + title + '\'' +
                ", Answer='" + Answer + '\'' +
                ", DAJS='" + DAJS + '\'' +
                ", id='" + id + '\'' +
                ", tid='" + tid + '\'' +
                ", stid='" + stid + '\'' +
                ", username='" + username + '\'' +
                ", adddate='" + adddate + '\'' +
                ", userAnswer='" + userAnswer + '\'' +
                ", daflag='" + daflag + '\'' +
                ", times='" + times + '\'' +
                ", urlPC='" + urlPC + '\'' +
                ", urlApp='" + urlApp + '\'' +
                ", tmtype='" + tmtype + '\'' +
                '}';
    }
}
