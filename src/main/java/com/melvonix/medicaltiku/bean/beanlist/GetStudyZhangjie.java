/*
 * Holds one chapter-list response: a status string S, a message, and a list of ChapterList
 * entries. Each is exposed through a plain getter and setter.
 */
package com.melvonix.medicaltiku.bean.beanlist;

import java.util.List;

/**
 *      章节对应的json数据
 */

public class GetStudyZhangjie {
    private String S;
    private String msg;
    private List<ChapterList> ChapterList;

    public String getS() {
        return S;
    }

    public void setS(String s) {
        S = s;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through the returned list
     * change this object. It is null until setChapterList is called.
     */
    public List<ChapterList> getChapterList() {
        return ChapterList;
    }

    public void setChapterList(List<ChapterList> chapterList) {
        ChapterList = chapterList;
    }

    @Override
    public String toString() {
        return "GetStudyZhangjie{" +
                "S='" + S + '\'' +
                ", msg='" + msg + '\'' +
                ", ChapterList=" + ChapterList +
                '}';
    }
}
