/*
 * Holds one rule's ID, title, score and score setting as unparsed strings, together with the
 * ExamList2 entries under it. The class is Serializable but declares no serialVersionUID, so the
 * runtime derives one from the class shape. Adding, removing or retyping a field then makes
 * previously serialized instances fail to read back.
 */
package com.melvonix.medicaltiku.bean;

import com.melvonix.medicaltiku.bean.beanlist.ExamList2;

import java.io.Serializable;
import java.util.List;

/**
 * 模拟考试
 */

public class ExanCon2 implements Serializable {

    private String RulesID;
    private String RulesTitle;
    private String RulesScore;
    private String RulesScoreSet;
    /**
     * Serializing an ExanCon2 also writes this list, so every ExamList2 in it must itself be
     * serializable or the write throws NotSerializableException.
     */
    private List<ExamList2> examlist;

    public List<ExamList2> getExamlist() {
        return examlist;
    }

    public void setExamlist(List<ExamList2> examlist) {
        this.examlist = examlist;
    }

    public String getRulesID() {
        return RulesID;
    }

    public void setRulesID(String rulesID) {
        RulesID = rulesID;
    }

    public String getRulesTitle() {
        return RulesTitle;
    }

    public void setRulesTitle(String rulesTitle) {
        RulesTitle = rulesTitle;
    }

    public String getRulesScore() {
        return RulesScore;
    }

    public void setRulesScore(String rulesScore) {
        RulesScore = rulesScore;
    }

    public String getRulesScoreSet() {
        return RulesScoreSet;
    }

    public void setRulesScoreSet(String rulesScoreSet) {
        RulesScoreSet = rulesScoreSet;
    }

    @Override
    public String toString() {
        return "ExanCon2{" +
                "examlist=" + examlist +
                ", RulesID='" + RulesID + '\'' +
                ", RulesTitle='" + RulesTitle + '\'' +
                ", RulesScore='" + RulesScore + '\'' +
                ", RulesScoreSet='" + RulesScoreSet + '\'' +
                '}';
    }
}
