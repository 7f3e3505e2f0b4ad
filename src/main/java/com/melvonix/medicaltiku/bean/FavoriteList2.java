/*
 * Read-only fields with capitalised names; the class has no setter or constructor that fills them.
 */
package com.melvonix.medicaltiku.bean;

/**
 * 收藏的试卷
 */
public class FavoriteList2 {

    private String Id;
    private String Sjid;
    private String Title;

    public String getId() {
        return Id;
    }

    public String getSjid() {
        return Sjid;
    }

    public String getTitle() {
        return Title;
    }
}
