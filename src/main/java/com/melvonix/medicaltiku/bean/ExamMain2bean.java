/*
 * Keeps only an id, and nothing in the class sets it.
 */
package com.melvonix.medicaltiku.bean;

/**
 * 试卷列表（SJList）中的一项
 */
public class ExamMain2bean {

    private String id;

    public String getId() {
        return id;
    }
}
