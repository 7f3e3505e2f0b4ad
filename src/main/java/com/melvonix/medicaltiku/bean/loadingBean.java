/*
 * Holds one chapter's download progress row: name strings, a total count kept as the string
 * maxnum, and the page total and current page as ints. The row key lives in the field id but is
 * read and written only through getTid and setTid.
 */
package com.melvonix.medicaltiku.bean;

/**
 * 章节下载的进度（数据库表），以章节id（tid）为主键 id
 */
public class loadingBean {

    private String id;
    private String name;
    private String tn;
    private String tname;
    private String maxnum;
    /**
     * Both page counters default to 0 until set, while the string fields stay null.
     */
    private int maxpage;
    private int nowpage;

    public String getTid() {
        return id;
    }

    public void setTid(String tid) {
        this.id = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getMaxnum() {
        return maxnum;
    }

    public void setMaxnum(String maxnum) {
        this.maxnum = maxnum;
    }

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public int getNowpage() {
        return nowpage;
    }

    public void setNowpage(int nowpage) {
        this.nowpage = nowpage;
    }
}
