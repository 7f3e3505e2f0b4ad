/*
 * Holds one offline paper record, with an id set through setId and the paper's rule JSON read and
 * written through getJson and setJson.
 */
package com.melvonix.medicaltiku.bean;

/**
 * 离线试卷：试卷id → 试卷规则JSON
 */
public class OfflineBean {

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
