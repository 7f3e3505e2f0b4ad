/*
 * Holds one grid cell's values. The constructor sets image, text and id, and the class only offers
 * getters afterward.
 */
package com.melvonix.medicaltiku.bean;

/**
 * 题库首页的格子：图标文字、名称、编号
 */
public class Book_examBean {

    private int image;
    private String text;
    private String id;

    public Book_examBean(int image, String text, String id) {
        this.image = image;
        this.text = text;
        this.id = id;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }
}
