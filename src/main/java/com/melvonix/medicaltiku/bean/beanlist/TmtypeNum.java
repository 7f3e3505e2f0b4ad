/*
 * Pairs a question type with its count; the count is kept as a String, not a number.
 */
package com.melvonix.medicaltiku.bean.beanlist;

import java.io.Serializable;

/**
 * 章节中各题型的题数
 */
public class TmtypeNum implements Serializable {

    private String tmtype;
    private String num;

    public String getTmtype() {
        return tmtype;
    }

    public String getNum() {
        return num;
    }
}
