/*
 * Holds one record of ten strings, among them Video, MP3, PPT, IsCharge, CourseID and ParentID,
 * with a getter and setter for each and a toString. Unlike the other holders beside it, it
 * implements Serializable, so an instance can go through Java object serialization as a whole;
 * every field is a String, which serializes without extra work.
 */
package com.melvonix.medicaltiku.bean.beanlist;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and data serialized with the earlier shape then fails to read back.
 */
public class ChapterList implements Serializable{
    private String ID;
    private String Title;
    private String PlayTime;
    private String Video;
    private String MP3;
    private String PPT;
    /**
     * IsCharge is text, not a boolean, so callers compare its string value and must handle null.
     */
    private String IsCharge;
    private String CourseID;
    private String UpdateTime;
    /**
     * ParentID is just another string; nothing here links records or checks that it names an
     * existing ID.
     */
    private String ParentID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPlayTime() {
        return PlayTime;
    }

    public void setPlayTime(String playTime) {
        PlayTime = playTime;
    }

    public String getMP3() {
        return MP3;
    }

    public void setMP3(String MP3) {
        this.MP3 = MP3;
    }

    public String getVideo() {
        return Video;
    }

    public void setVideo(String video) {
        Video = video;
    }

    public String getPPT() {
        return PPT;
    }

    public void setPPT(String PPT) {
        this.PPT = PPT;
    }

    public String getIsCharge() {
        return IsCharge;
    }

    public void setIsCharge(String isCharge) {
        IsCharge = isCharge;
    }

    public String getCourseID() {
        return CourseID;
    }

    public void setCourseID(String courseID) {
        CourseID = courseID;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    /**
     * Prints all ten fields in declaration order, each single-quoted, so a null value shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "ChapterList{" +
                "ID='" + ID + '\'' +
                ", Title='" + Title + '\'' +
                ", PlayTime='" + PlayTime + '\'' +
                ", Video='" + Video + '\'' +
                ", MP3='" + MP3 + '\'' +
                ", PPT='" + PPT + '\'' +
                ", IsCharge='" + IsCharge + '\'' +
                ", CourseID='" + CourseID + '\'' +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", ParentID='" + ParentID + '\'' +
                '}';
    }
}
