/*
 * Describes one exam paper entry as thirteen String fields with plain getters and setters, all
 * null until set. Durations, scores, counts and dates are all kept as text, so any maths or date
 * comparison belongs to the code that reads the object. Implementing Serializable lets instances
 * be passed wherever Serializable values are accepted, and toString gives a one-line dump for
 * logging.
 */
package com.melvonix.medicaltiku.bean.beanlist;

import java.io.Serializable;

/**
 *  模拟试卷,历年真题,最新考点
 */
public class SJList implements Serializable {

    private String id;           // 试卷ID
    private String tid;          // 试卷种类ID
    private String tname;        // 试卷种类名字
    private String type;
    private String sq;
    private String title;        // 试卷题目
    /**
     * A duration held as text. Parse it before using it as a number, and expect
     * NumberFormatException on null or empty input.
     */
    private String sj;           // 试卷历时
    private String kssj;         // 试卷开始时间
    /**
     * Kept as text, so "100" orders before "99" under String compareTo.
     */
    private String hits;         // 点击量
    private String sjzf;         // 试卷总分
    private String date;        // 数据加入时间
    /**
     * date and sjtime are raw strings. compareTo matches time order only when both use one
     * fixed-width format.
     */
    private String sjtime;      // 数据结束日期
    private String appurl;

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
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

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSq() {
        return sq;
    }

    public void setSq(String sq) {
        this.sq = sq;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getSjzf() {
        return sjzf;
    }

    public void setSjzf(String sjzf) {
        this.sjzf = sjzf;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSjtime() {
        return sjtime;
    }

    public void setSjtime(String sjtime) {
        this.sjtime = sjtime;
    }

    /**
     * Prints all thirteen fields in declaration order, quoted, e.g. sjzf='100', with unset fields
     * shown as 'null'.
     */
    @Override
    public String toString() {
        return "SJList{" +
                "id='" + id + '\'' +
                ", tid='" + tid + '\'' +
                ", tname='" + tname + '\'' +
                ", type='" + type + '\'' +
                ", sq='" + sq + '\'' +
                ", title='" + title + '\'' +
                ", sj='" + sj + '\'' +
                ", kssj='" + kssj + '\'' +
                ", hits='" + hits + '\'' +
                ", sjzf='" + sjzf + '\'' +
                ", date='" + date + '\'' +
                ", sjtime='" + sjtime + '\'' +
                ", appurl='" + appurl + '\'' +
                '}';
    }
}
