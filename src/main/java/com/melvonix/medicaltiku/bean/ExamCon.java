/*
 * Holds a status string S, an exam count kept as text rather than a number, and a list of ExamList
 * entries, each reachable only through its plain getter and setter and null until set.
 */
package com.melvonix.medicaltiku.bean;

import com.melvonix.medicaltiku.bean.beanlist.ExamList;

import java.util.List;

/**
 * 模拟考试消息
 */

public class ExamCon {

    private String S;
    private String examCount;
    private List<ExamList> Examlist;


    public String getS() {
        return S;
    }

    public void setS(String s) {
        S = s;
    }

    public String getExamCount() {
        return examCount;
    }

    public void setExamCount(String examCount) {
        this.examCount = examCount;
    }

    public List<ExamList> getExamlist() {
        return Examlist;
    }

    public void setExamlist(List<ExamList> examlist) {
        Examlist = examlist;
    }
}
