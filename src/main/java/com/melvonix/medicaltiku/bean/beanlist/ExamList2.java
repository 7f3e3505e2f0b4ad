/*
 * Holds one record of 18 fields: 17 strings, among them ExamID, Content, Exam_Type, SelectNum,
 * Answer, Analysis, the link and count values, ExamOption, UserAnswer and UScore, plus a List of
 * OptionList entries. Fields are declared between accessors, each accessor reads or replaces one
 * field, and toString prints all 18. It shares only some field names with ExamList, such as
 * ExamID, Exam_Type, SelectNum, Answer and Analysis.
 */
package com.melvonix.medicaltiku.bean.beanlist;

import java.util.List;

public class ExamList2 {

    private String ExamID;
    private String Content;
    private String Exam_Type;
    private String SelectNum;
    /**
     * OrderID and Sort are both plain strings; nothing here relates them, and any ordering by them
     * compares text unless parsed, so "10" sorts before "9".
     */
    private String OrderID;
    private String Sort;
    /**
     * Link_ExamID and Link_Num are stored as given; nothing checks that Link_ExamID matches
     * another record's ExamID.
     */
    private String Link_ExamID;
    private String Answer;
    private String Analysis;
    private String IsRepeatTF;
    /**
     * AnalyseNum and AnalyseNum1 are separate fields with separate accessors; setting one never
     * changes the other.
     */
    private String AnalyseNum;
    private String Link_Num;
    private String NeedAnaly;

    public String getAnalyseNum1() {
        return AnalyseNum1;
    }

    public void setAnalyseNum1(String analyseNum1) {
        AnalyseNum1 = analyseNum1;
    }

    public List<OptionList> getOptionList() {
        return OptionList;
    }

    public void setOptionList(List<OptionList> optionList) {
        OptionList = optionList;
    }

    private String AnalyseNum1;
    /**
     * The field shares its name with its element type; Java resolves the type argument as the
     * OptionList class, and the list stays null until setOptionList is called.
     */
    private List<OptionList> OptionList;

    public String getExamOption() {
        return ExamOption;
    }

    public void setExamOption(String examOption) {
        ExamOption = examOption;
    }

    public String getUserAnswer() {
        return UserAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        UserAnswer = userAnswer;
    }

    private String ExamOption;
    /**
     * UserAnswer sits apart from Answer, and nothing here compares them or derives UScore;
     * whatever fills the object must set all three.
     */
    private String UserAnswer;

    public String getUScore() {
        return UScore;
    }

    public void setUScore(String UScore) {
        this.UScore = UScore;
    }

    /**
     * UScore is a string, so totaling scores means parsing each value and deciding what a null or
     * blank one counts as.
     */
    private String UScore;


    public String getExamID() {
        return ExamID;
    }

    public void setExamID(String examID) {
        ExamID = examID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getExam_Type() {
        return Exam_Type;
    }

    public void setExam_Type(String exam_Type) {
        Exam_Type = exam_Type;
    }

    public String getSelectNum() {
        return SelectNum;
    }

    public void setSelectNum(String selectNum) {
        SelectNum = selectNum;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getLink_ExamID() {
        return Link_ExamID;
    }

    public void setLink_ExamID(String link_ExamID) {
        Link_ExamID = link_ExamID;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getAnalysis() {
        return Analysis;
    }

    public void setAnalysis(String analysis) {
        Analysis = analysis;
    }

    public String getIsRepeatTF() {
        return IsRepeatTF;
    }

    public void setIsRepeatTF(String isRepeatTF) {
        IsRepeatTF = isRepeatTF;
    }

    public String getAnalyseNum() {
        return AnalyseNum;
    }

    public void setAnalyseNum(String analyseNum) {
        AnalyseNum = analyseNum;
    }

    public String getLink_Num() {
        return Link_Num;
    }

    public void setLink_Num(String link_Num) {
        Link_Num = link_Num;
    }

    public String getNeedAnaly() {
        return NeedAnaly;
    }

    public void setNeedAnaly(String needAnaly) {
        NeedAnaly = needAnaly;
    }

    /**
     * Prints the 13 fields declared at the top first, then AnalyseNum1, OptionList, ExamOption,
     * UserAnswer and UScore in declaration order; the list prints through its own toString.
     */
    @Override
    public String toString() {
        return "ExamList2{" +
                "ExamID='" + ExamID + '\'' +
                ", Content='" + Content + '\'' +
                ", Exam_Type='" + Exam_Type + '\'' +
                ", SelectNum='" + SelectNum + '\'' +
                ", OrderID='" + OrderID + '\'' +
                ", Sort='" + Sort + '\'' +
                ", Link_ExamID='" + Link_ExamID + '\'' +
                ", Answer='" + Answer + '\'' +
                ", Analysis='" + Analysis + '\'' +
                ", IsRepeatTF='" + IsRepeatTF + '\'' +
                ", AnalyseNum='" + AnalyseNum + '\'' +
                ", Link_Num='" + Link_Num + '\'' +
                ", NeedAnaly='" + NeedAnaly + '\'' +
                ", AnalyseNum1='" + AnalyseNum1 + '\'' +
                ", OptionList=" + OptionList +
                ", ExamOption='" + ExamOption + '\'' +
                ", UserAnswer='" + UserAnswer + '\'' +
                ", UScore='" + UScore + '\'' +
                '}';
    }
}
