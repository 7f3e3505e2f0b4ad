/*
 * One favourited question, holding its Stid, Type and Title strings; it is read-only and
 * Serializable, so it can be put into an Intent or Bundle.
 */
package com.melvonix.medicaltiku.bean.beanlist;

import java.io.Serializable;

/**
 * 收藏的试题
 */
public class FavoriteList implements Serializable {

    private String Stid;
    private String Type;
    private String Title;

    public String getStid() {
        return Stid;
    }

    public String getType() {
        return Type;
    }

    public String getTitle() {
        return Title;
    }
}
