/*
 * Describes one daily-practice item as eight String fields, each with a plain getter and setter
 * and a null default. toString gives a one-line dump of every field for logging.
 */
package com.melvonix.medicaltiku.bean.beanlist;

/**
 *    显示每日一练的类
*/

public class KSTKDayList {

    private String id;
    private String tname;
    private String tid;
    private String adddate;
    private String ishtml;
    private String user;
    private String tmtype;
    /**
     * Separate from id. Its accessors sit first in the class but behave like all the others,
     * storing and returning the value unchanged.
     */
    private String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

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

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAdddate() {
        return adddate;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public String getIshtml() {
        return ishtml;
    }

    public void setIshtml(String ishtml) {
        this.ishtml = ishtml;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getTmtype() {
        return tmtype;
    }

    public void setTmtype(String tmtype) {
        this.tmtype = tmtype;
    }

    @Override
    public String toString() {
        return "KSTKDayList{" +
                "id='" + id + '\'' +
                ", tname='" + tname + '\'' +
                ", tid='" + tid + '\'' +
                ", adddate='" + adddate + '\'' +
                ", ishtml='" + ishtml + '\'' +
                ", user='" + user + '\'' +
                ", tmtype='" + tmtype + '\'' +
                ", Ids='" + ids + '\'' +
                '}';
    }
}
