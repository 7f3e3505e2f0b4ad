/*
 * Holds one exam item as thirteen String fields with plain getters and setters. The first eight
 * fields start null, while lnztNum, mnktNum, ytmjNum, ztid and ztidName start as empty strings.
 * Reading an unset object therefore gives "" from those five getters and null from the rest. The
 * order of the accessors differs from the order of the fields; toString follows field order.
 */
package com.melvonix.medicaltiku.bean.beanlist;

/**
 *    考试数据源
**/

public class KSTKList {
    private String id;           // 试题id
    private String tn;           // 试题类型
    private String tname;        // 试题名称
    /**
     * Unlike the Num fields below, it has no default, so its getter returns null until set.
     */
    private String stnum;
    private String tj;           // 试题题解
    private String kstid;
    private String indexaz;
    private String zxdir;
    /**
     * The three count fields are text. Integer.parseInt on the empty default throws
     * NumberFormatException, so check for "" before parsing.
     */
    private String lnztNum = "";
    private String mnktNum = "";
    private String ytmjNum = "";
    // 记录收藏类
    private String ztid = "";
    private String ztidName = "";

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

    public String getMnktNum() {
        return mnktNum;
    }

    public void setMnktNum(String mnktNum) {
        this.mnktNum = mnktNum;
    }

    public String getLnztNum() {
        return lnztNum;
    }

    public void setLnztNum(String lnztNum) {
        this.lnztNum = lnztNum;
    }

    public String getYtmjNum() {
        return ytmjNum;
    }

    public void setYtmjNum(String ytmjNum) {
        this.ytmjNum = ytmjNum;
    }

    public String getZxdir() {
        return zxdir;
    }

    public void setZxdir(String zxdir) {
        this.zxdir = zxdir;
    }

    public String getKstid() {
        return kstid;
    }

    public void setKstid(String kstid) {
        this.kstid = kstid;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Dumps all thirteen fields in declaration order, quoted. An unset id prints as id='null',
     * while an unset count prints as lnztNum=''.
     */
    @Override
    public String toString() {
        return "KSTKList{" +
                "id='" + id + '\'' +
                ", tn='" + tn + '\'' +
                ", tname='" + tname + '\'' +
                ", stnum='" + stnum + '\'' +
                ", tj='" + tj + '\'' +
                ", kstid='" + kstid + '\'' +
                ", indexaz='" + indexaz + '\'' +
                ", zxdir='" + zxdir + '\'' +
                ", lnztNum='" + lnztNum + '\'' +
                ", mnktNum='" + mnktNum + '\'' +
                ", ytmjNum='" + ytmjNum + '\'' +
                ", ztid='" + ztid + '\'' +
                ", ztidName='" + ztidName + '\'' +
                '}';
    }
}
