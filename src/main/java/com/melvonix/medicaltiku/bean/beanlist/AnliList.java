/*
 * Holds one record of 19 fields, 18 of them strings and one a list of OptionList entries, and lets
 * Android pass it between components as a Parcelable. writeToParcel flattens the fields in a fixed
 * order, and CREATOR rebuilds an instance through the protected Parcel constructor, which reads
 * them back in that same order. Between those two points the object is a plain holder whose
 * accessors read and replace fields with no checks or conversion.
 */
package com.melvonix.medicaltiku.bean.beanlist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AnliList implements Parcelable {


    /**
     * Every field starts null until a setter runs or the Parcel constructor fills it; counters
     * such as UErrorNum, SelectNum and favCount are kept as strings, so a caller doing arithmetic
     * must parse them and handle null or non-numeric text itself.
     */
    private String ExamID;
    private String newExamMode;
    private String ClassID;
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
    /**
     * Entries must be Parcelable OptionList objects, since the list is written with writeTypedList
     * and rebuilt with OptionList.CREATOR.
     */
    private List<OptionList> optionList;
    private String anlitxt;

    /**
     * Reads the 19 values in exactly the order writeToParcel writes them; Parcel data carries no
     * field names, so swapping, adding or dropping a read without the matching write shifts every
     * later value into the wrong field. Declaring this constructor also removes the implicit
     * no-argument one, so code outside this package and its subclasses gets instances only through
     * CREATOR.
     */
    protected AnliList(Parcel in) {
        ExamID = in.readString();
        newExamMode = in.readString();
        ClassID = in.readString();
        Exam_Type = in.readString();
        Wenti = in.readString();
        Daan = in.readString();
        Answer = in.readString();
        UErrorNum = in.readString();
        SelectNum = in.readString();
        jiexiCount = in.readString();
        Analysis = in.readString();
        diggUp = in.readString();
        diggDown = in.readString();
        favCount = in.readString();
        noteCount = in.readString();
        analysisCount = in.readString();
        favName = in.readString();
        // Builds a new ArrayList by running OptionList.CREATOR for each element; when a null list
        // was written the read yields null, so getOptionList can return null after a round trip.
        optionList = in.createTypedArrayList(OptionList.CREATOR);
        anlitxt = in.readString();
    }

    /**
     * Android looks up a public static field with this exact name to unparcel the type; renaming
     * it or making it non-static breaks reading AnliList back from a Parcel or Bundle.
     */
    public static final Creator<AnliList> CREATOR = new Creator<AnliList>() {
        @Override
        public AnliList createFromParcel(Parcel in) {
            return new AnliList(in);
        }

        // Only allocates the array; every slot is null until the caller fills it, so newArray(3)
        // gives three nulls.
        @Override
        public AnliList[] newArray(int size) {
            return new AnliList[size];
        }
    };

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

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * object and are what writeToParcel will flatten.
     */
    public void setOptionList(List<OptionList> optionList) {
        this.optionList = optionList;
    }

    public String getAnlitxt() {
        return anlitxt;
    }

    public void setAnlitxt(String anlitxt) {
        this.anlitxt = anlitxt;
    }

    /**
     * Joins every field in declaration order; null strings print as the word null, and optionList
     * prints through the list's own toString, which in turn relies on OptionList.toString.
     */
    @Override
    public String toString() {
        return "AnliList{" +
                "ExamID='" + ExamID + '\'' +
                ", newExamMode='" + newExamMode + '\'' +
                ", ClassID='" + ClassID + '\'' +
                ", Exam_Type='" + Exam_Type + '\'' +
                ", Wenti='" + Wenti + '\'' +
                ", Daan='" + Daan + '\'' +
                ", Answer='" + Answer + '\'' +
                ", UErrorNum='" + UErrorNum + '\'' +
                ", SelectNum='" + SelectNum + '\'' +
                ", jiexiCount='" + jiexiCount + '\'' +
                ", Analysis='" + Analysis + '\'' +
                ", diggUp='" + diggUp + '\'' +
                ", diggDown='" + diggDown + '\'' +
                ", favCount='" + favCount + '\'' +
                ", noteCount='" + noteCount + '\'' +
                ", analysisCount='" + analysisCount + '\'' +
                ", favName='" + favName + '\'' +
                ", optionList=" + optionList +
                ", anlitxt='" + anlitxt + '\'' +
                '}';
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; each value is written in the order the Parcel constructor
     * reads it, with anlitxt last after the list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ExamID);
        dest.writeString(newExamMode);
        dest.writeString(ClassID);
        dest.writeString(Exam_Type);
        dest.writeString(Wenti);
        dest.writeString(Daan);
        dest.writeString(Answer);
        dest.writeString(UErrorNum);
        dest.writeString(SelectNum);
        dest.writeString(jiexiCount);
        dest.writeString(Analysis);
        dest.writeString(diggUp);
        dest.writeString(diggDown);
        dest.writeString(favCount);
        dest.writeString(noteCount);
        dest.writeString(analysisCount);
        dest.writeString(favName);
        // Writes the element count and then each OptionList through its own writeToParcel, or a
        // null marker when optionList is null.
        dest.writeTypedList(optionList);
        dest.writeString(anlitxt);
    }
}
