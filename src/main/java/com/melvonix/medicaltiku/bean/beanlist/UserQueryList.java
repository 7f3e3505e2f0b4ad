/*
 * One search result item, holding ID, TypeID, Title, UrlApp and Adddate, all as strings, including
 * the date. It is read-only and Serializable, so it can be put into an Intent or Bundle.
 */
package com.melvonix.medicaltiku.bean.beanlist;

import java.io.Serializable;

/**
 * 搜题结果的一项
 */
public class UserQueryList implements Serializable {

    private String ID;
    private String TypeID;
    private String Title;
    private String UrlApp;
    private String Adddate;

    public String getID() {
        return ID;
    }

    public String getTypeID() {
        return TypeID;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrlApp() {
        return UrlApp;
    }

    public String getAdddate() {
        return Adddate;
    }
}
