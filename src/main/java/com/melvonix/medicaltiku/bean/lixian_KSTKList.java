/*
 * Holds one question entry as String fields with plain accessors. Every field except doType is
 * null until set, while doType starts at a fixed non-empty string. The class is Serializable with
 * no declared serialVersionUID, so changing its fields breaks reading older serialized copies.
 * toString prints the other ten fields and leaves doType out.
 */
package com.melvonix.medicaltiku.bean;

import java.io.Serializable;

/**
 * 该bean对应考试列表中的内容
 */

public class lixian_KSTKList implements Serializable{

    private String id;
    private String Tid;
    private String tmfs;
    private String tmtype;
    private String title;
    private String tmnr;
    private String Answer;
    private String DAJS;
    private String anlitxt;
    private String sttx;
    /**
     * The initializer runs only when an object is constructed; Java deserialization of this class
     * restores the serialized doType instead. Calling setDoType(null) replaces the default, so
     * getDoType then returns null.
     */
    private String doType = "bm90ZG8=" ;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTid() {
        return Tid;
    }

    public void setTid(String Tid) {
        this.Tid = Tid;
    }

    public String getTmfs() {
        return tmfs;
    }

    public void setTmfs(String tmfs) {
        this.tmfs = tmfs;
    }

    public String getTmtype() {
        return tmtype;
    }

    public void setTmtype(String tmtype) {
        this.tmtype = tmtype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTmnr() {
        return tmnr;
    }

    public void setTmnr(String tmnr) {
        this.tmnr = tmnr;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }

    public String getDAJS() {
        return DAJS;
    }

    public void setDAJS(String DAJS) {
        this.DAJS = DAJS;
    }

    public String getAnlitxt() {
        return anlitxt;
    }

    public void setAnlitxt(String anlitxt) {
        this.anlitxt = anlitxt;
    }

    public String getSttx() {
        return sttx;
    }

    public void setSttx(String sttx) {
        this.sttx = sttx;
    }

    @Override
    public String toString() {
        return "lixian_KSTKList{" +
                "id='" + id + '\'' +
                ", Tid='" + Tid + '\'' +
                ", tmfs='" + tmfs + '\'' +
                ", tmtype='" + tmtype + '\'' +
                ", title='" + title + '\'' +
                ", tmnr='" + tmnr + '\'' +
                ", Answer='" + Answer + '\'' +
                ", DAJS='" + DAJS + '\'' +
                ", anlitxt='" + anlitxt + '\'' +
                ", sttx='" + sttx + '\'' +
                '}';
    }

    public String getDoType() {
        return doType;
    }

    public void setDoType(String doType) {
        this.doType = doType;
    }
}
