/*
 * Holds one cached page, with a key set through setId and the reply JSON read and written through
 * getJson and setJson.
 */
package com.melvonix.medicaltiku.bean;

/**
 * 题库页面的离线缓存：键 → 返回的JSON
 */
public class bookBean {

    private String id;
    private String json;

    public void setId(String value) {
        this.id = value;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String value) {
        this.json = value;
    }
}
