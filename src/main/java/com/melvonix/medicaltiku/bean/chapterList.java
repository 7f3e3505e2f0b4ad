/*
 * Carries one record as twenty-two String fields, with plain getters and setters and a toString
 * that prints every field in declaration order. Nothing is parsed or given a default, so values
 * such as hits, num and date stay text exactly as set. Every field remains null until its setter
 * runs.
 */
package com.melvonix.medicaltiku.bean;

import java.io.Serializable;

/**
 * The class name starts lowercase, so references must spell it chapterList exactly. It is
 * Serializable with no serialVersionUID, so adding, removing or retyping a field changes the
 * derived ID, and older serialized copies then throw InvalidClassException on read.
 */
public class chapterList implements Serializable {

    private String id;
    private String tid;
    private String title;
    private String form_user;
    private String form_url;
    /**
     * hits is text, so incrementing it means parsing, adding and storing back a new string.
     * Comparing two values as strings orders "100" before "99".
     */
    private String hits;
    private String date;
    private String sq;
    private String user;
    private String groupid;
    /**
     * DownUrl and Times begin with capitals while most fields are lowercase. Their accessors hide
     * this, but code that reads fields by name must use the exact casing.
     */
    private String DownUrl;
    private String verific;
    private String Times;
    private String ctype;
    private String ishtml;
    private String did;
    private String kid;
    private String num;
    /**
     * tmnr is stored and printed as given, with no length limit, trimming or escaping.
     */
    private String tmnr;
    private String beizhu;
    private String keywords;
    private String sublevel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getForm_user() {
        return form_user;
    }

    public void setForm_user(String form_user) {
        this.form_user = form_user;
    }

    public String getForm_url() {
        return form_url;
    }

    public void setForm_url(String form_url) {
        this.form_url = form_url;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSq() {
        return sq;
    }

    public void setSq(String sq) {
        this.sq = sq;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getDownUrl() {
        return DownUrl;
    }

    public void setDownUrl(String DownUrl) {
        this.DownUrl = DownUrl;
    }

    public String getVerific() {
        return verific;
    }

    public void setVerific(String verific) {
        this.verific = verific;
    }

    public String getTimes() {
        return Times;
    }

    public void setTimes(String Times) {
        this.Times = Times;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getIshtml() {
        return ishtml;
    }

    public void setIshtml(String ishtml) {
        this.ishtml = ishtml;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getNum() {
        return num;
    }

    /**
     * As with hits, no range or format check happens: setNum("5") keeps the string "5", and getNum
     * returns that same text.
     */
    public void setNum(String num) {
        this.num = num;
    }

    public String getTmnr() {
        return tmnr;
    }

    public void setTmnr(String tmnr) {
        this.tmnr = tmnr;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getSublevel() {
        return sublevel;
    }

    public void setSublevel(String sublevel) {
        this.sublevel = sublevel;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and cannot be
        // told apart from the literal text null.
        return "chapterList{" +
                "id='" + id + '\'' +
                ", tid='" + tid + '\'' +
                ", title='" + title + '\'' +
                ", form_user='" + form_user + '\'' +
                ", form_url='" + form_url + '\'' +
                ", hits='" + hits + '\'' +
                ", date='" + date + '\'' +
                ", sq='" + sq + '\'' +
                ", user='" + user + '\'' +
                ", groupid='" + groupid + '\'' +
                ", DownUrl='" + DownUrl + '\'' +
                ", verific='" + verific + '\'' +
                ", Times='" + Times + '\'' +
                ", ctype='" + ctype + '\'' +
                ", ishtml='" + ishtml + '\'' +
                ", did='" + did + '\'' +
                ", kid='" + kid + '\'' +
                ", num='" + num + '\'' +
                ", tmnr='" + tmnr + '\'' +
                ", beizhu='" + beizhu + '\'' +
                ", keywords='" + keywords + '\'' +
                ", sublevel='" + sublevel + '\'' +
                '}';
    }


}
