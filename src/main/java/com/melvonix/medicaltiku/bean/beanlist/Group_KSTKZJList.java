/*
 * Carries one exam record as thirteen String fields, each reached through a plain getter and
 * setter with no checks. Every field starts as an empty string, so the getters of a fresh or
 * partly filled object return "" rather than null, unless a setter was given null. Implementing
 * Serializable lets whole instances be passed wherever Serializable values are accepted. All
 * fields are Strings, which are serializable too.
 */
package com.melvonix.medicaltiku.bean.beanlist;

import java.io.Serializable;

/**
*   在线考试使用的测试考试记录，章节理论考试所使用的类
**/

public class Group_KSTKZJList implements Serializable {

    /**
     * The empty-string default keeps the getters from returning null. Without it, callers that
     * call methods on a value from an unset field would get a NullPointerException.
     */
    private String id = "";
    private String tname = "";           // 考试名称
    private String isleve = "";
    private String tn = "";
    private String stnum = "";          // 试题数量
    /**
     * Counts are kept as text, so a caller doing arithmetic must parse them first.
     * Integer.parseInt on the empty default throws NumberFormatException.
     */
    private String ChapterExamDone = "";           // 做题数量
    private String ChapterExamRight = "";
    private String indexaz = "";
    private String kstid = "";             // 考试类型记录
    private String isflag = "";
    private String ts = "";
    private String ztid = "";
    private String ztidName = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getIsleve() {
        return isleve;
    }

    public void setIsleve(String isleve) {
        this.isleve = isleve;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getStnum() {
        return stnum;
    }

    public void setStnum(String stnum) {
        this.stnum = stnum;
    }

    public String getChapterExamDone() {
        return ChapterExamDone;
    }

    public void setChapterExamDone(String chapterExamDone) {
        ChapterExamDone = chapterExamDone;
    }

    public String getChapterExamRight() {
        return ChapterExamRight;
    }

    public void setChapterExamRight(String chapterExamRight) {
        ChapterExamRight = chapterExamRight;
    }

    public String getIndexaz() {
        return indexaz;
    }

    public void setIndexaz(String indexaz) {
        this.indexaz = indexaz;
    }

    public String getKstid() {
        return kstid;
    }

    public void setKstid(String kstid) {
        this.kstid = kstid;
    }

    public String getIsflag() {
        return isflag;
    }

    public void setIsflag(String isflag) {
        this.isflag = isflag;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getZtid() {
        return ztid;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public String getZtidName() {
        return ztidName;
    }

    public void setZtidName(String ztidName) {
        this.ztidName = ztidName;
    }

    /**
     * Prints all thirteen fields in declaration order, each quoted, e.g. id='7', tname=''. Empty
     * defaults show as '' and null values as 'null'.
     */
    @Override
    public String toString() {
        return "Group_KSTKZJList{" +
                "id='" + id + '\'' +
                ", tname='" + tname + '\'' +
                ", isleve='" + isleve + '\'' +
                ", tn='" + tn + '\'' +
                ", stnum='" + stnum + '\'' +
                ", ChapterExamDone='" + ChapterExamDone + '\'' +
                ", ChapterExamRight='" + ChapterExamRight + '\'' +
                ", indexaz='" + indexaz + '\'' +
                ", kstid='" + kstid + '\'' +
                ", isflag='" + isflag + '\'' +
                ", ts='" + ts + '\'' +
                ", ztid='" + ztid + '\'' +
                ", ztidName='" + ztidName + '\'' +
                '}';
    }
}
