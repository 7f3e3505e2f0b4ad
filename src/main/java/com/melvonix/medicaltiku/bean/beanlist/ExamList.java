/*
 * Holds one record whose fields repeat all 19 of AnliList and add IsFavorite, favDiy, userNote and
 * a nested List of AnliList, so each entry can carry sub-records that each have their own option
 * lists. Unlike AnliList it is neither Parcelable nor given a toString, and its fields are
 * declared between accessors rather than grouped. Every accessor just reads or replaces one field.
 */
package com.melvonix.medicaltiku.bean.beanlist;

import java.util.List;

public class ExamList {

    /**
     * Kept as a string, so a caller testing it must compare text and handle null.
     */
    private String IsFavorite;

    public String getIsFavorite() {
        return IsFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        IsFavorite = isFavorite;
    }

    private String ExamID;
    private String newExamMode;
    private String ClassID;

    /**
     * The field is named after its element type; Java keeps variable and type names apart, so the
     * type argument still names the AnliList class, and getAnliList returns null until a list is
     * set.
     */
    private List<AnliList> AnliList;


    /**
     * The fully qualified name refers to the same AnliList class as the field's type argument.
     */
    public List<com.melvonix.medicaltiku.bean.beanlist.AnliList> getAnliList() {
        return AnliList;
    }

    /**
     * Stores the caller's list itself, so entries added to that list later show up here.
     */
    public void setAnliList(List<com.melvonix.medicaltiku.bean.beanlist.AnliList> anliList) {
        AnliList = anliList;
    }

    private String Exam_Type;
    private String Wenti;
    private String Daan;
    private String Answer;
    private String UErrorNum;
    private String SelectNum;
    private String jiexiCount;
    private String Analysis;
    private String diggUp;
    private String diggDown;
    private String favCount;
    private String noteCount;
    private String analysisCount;
    private String favName;

    public String getAnlitxt() {
        return anlitxt;
    }

    public void setAnlitxt(String anlitxt) {
        this.anlitxt = anlitxt;
    }

    /**
     * anlitxt and optionList mirror the same-named fields in AnliList; neither class has code that
     * converts to the other, so any copy between them must set each field.
     */
    private String anlitxt;
    private List<OptionList> optionList;
    /**
     * favDiy and userNote have no counterpart in AnliList.
     */
    private String favDiy;

    public String getExamID() {
        return ExamID;
    }

    public void setExamID(String examID) {
        ExamID = examID;
    }

    public String getNewExamMode() {
        return newExamMode;
    }

    public void setNewExamMode(String newExamMode) {
        this.newExamMode = newExamMode;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getExam_Type() {
        return Exam_Type;
    }

    public void setExam_Type(String exam_Type) {
        Exam_Type = exam_Type;
    }

    public String getWenti() {
        return Wenti;
    }

    public void setWenti(String wenti) {
        Wenti = wenti;
    }

    public String getDaan() {
        return Daan;
    }

    public void setDaan(String daan) {
        Daan = daan;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getUErrorNum() {
        return UErrorNum;
    }

    public void setUErrorNum(String UErrorNum) {
        this.UErrorNum = UErrorNum;
    }

    public String getSelectNum() {
        return SelectNum;
    }

    public void setSelectNum(String selectNum) {
        SelectNum = selectNum;
    }

    public String getJiexiCount() {
        return jiexiCount;
    }

    public void setJiexiCount(String jiexiCount) {
        this.jiexiCount = jiexiCount;
    }

    public String getAnalysis() {
        return Analysis;
    }

    public void setAnalysis(String analysis) {
        Analysis = analysis;
    }

    public String getDiggUp() {
        return diggUp;
    }

    public void setDiggUp(String diggUp) {
        this.diggUp = diggUp;
    }

    public String getDiggDown() {
        return diggDown;
    }

    public void setDiggDown(String diggDown) {
        this.diggDown = diggDown;
    }

    public String getFavCount() {
        return favCount;
    }

    public void setFavCount(String favCount) {
        this.favCount = favCount;
    }

    public String getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(String noteCount) {
        this.noteCount = noteCount;
    }

    public String getAnalysisCount() {
        return analysisCount;
    }

    public void setAnalysisCount(String analysisCount) {
        this.analysisCount = analysisCount;
    }

    public String getFavName() {
        return favName;
    }

    public void setFavName(String favName) {
        this.favName = favName;
    }

    public List<OptionList> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<OptionList> optionList) {
        this.optionList = optionList;
    }

    public String getFavDiy() {
        return favDiy;
    }

    public void setFavDiy(String favDiy) {
        this.favDiy = favDiy;
    }

    public String getUserNote() {
        return userNote;
    }

    public void setUserNote(String userNote) {
        this.userNote = userNote;
    }

    /**
     * userNote is declared after its accessors; like every field here it is null until its setter
     * is called.
     */
    private String userNote;

}
