/*
 * Stores eight String fields with plain getters and setters, all null until set. It shares seven
 * field names with Group_KSTKZJList and adds tj. It has no empty-string defaults, does not
 * implement Serializable and has no toString, so logging an instance prints only the class name
 * and hash code.
 */
package com.melvonix.medicaltiku.bean.beanlist;

public class KSTKZJList {
    private String id;
    private String tn;
    private String tname;
    private String stnum;
    private String tj;
    private String indexaz;
    private String isflag;
    private String ts;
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
    public String getTj() {
        return tj;
    }
    public void setTj(String tj) {
        this.tj = tj;
    }
    public String getIndexaz() {
        return indexaz;
    }
    public void setIndexaz(String indexaz) {
        this.indexaz = indexaz;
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
}
