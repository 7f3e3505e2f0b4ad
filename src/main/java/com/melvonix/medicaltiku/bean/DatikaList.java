/*
 * One section of the answer sheet, fixed at construction. It covers num questions from start, so
 * start 10 with num 5 spans 10 to 14. It is Serializable, so it can be written with Java
 * serialization.
 */
package com.melvonix.medicaltiku.bean;

import java.io.Serializable;

/**
 * 答题卡的一部分：起始题号、题数、标题
 */
public class DatikaList implements Serializable {

    private int start;
    private int num;
    private String title;

    public DatikaList(int start, int num, String title) {
        this.start = start;
        this.num = num;
        this.title = title;
    }

    public int getStart() {
        return start;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }
}
