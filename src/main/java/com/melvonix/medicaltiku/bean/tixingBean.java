/*
 * Caches one chapter's question-type reply, with the chapter id set through setId and the reply
 * JSON through setJson.
 */
package com.melvonix.medicaltiku.bean;

/**
 * 章节题型数量的离线缓存：章节id → 返回的JSON
 */
public class tixingBean {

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
