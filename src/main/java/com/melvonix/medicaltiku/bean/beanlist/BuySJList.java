/*
 * One purchased paper, holding its Id and Title strings; it is read-only and Serializable.
 */
package com.melvonix.medicaltiku.bean.beanlist;

import java.io.Serializable;

/**
 * 已购买的试卷
 */
public class BuySJList implements Serializable {

    private String Id;
    private String Title;

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }
}
