/*
 * Pairs a section title with its content; both are set only by the constructor.
 */
package com.melvonix.medicaltiku.bean;

/**
 * 知识点的一节：标题和内容
 */
public class zsdchapterList {

    private String title;
    private String content;

    public zsdchapterList(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
