/*
 * Holds a status string S, a count kept as text, and lists of SchooList, CTypeList and CourseList
 * entries, each null until its setter is called.
 */
package com.melvonix.medicaltiku.bean;

import com.melvonix.medicaltiku.bean.beanlist.CTypeList;
import com.melvonix.medicaltiku.bean.beanlist.CourseList;
import com.melvonix.medicaltiku.bean.beanlist.SchooList;

import java.util.List;

public class GetStudy {
    private String S;
    private String SchooCount;
    private List<SchooList> SchooList;
    private List<CTypeList> CTypeList;
    private List<CourseList> CourseList;

    public String getS() {
        return S;
    }

    public void setS(String s) {
        S = s;
    }

    public String getSchooCount() {
        return SchooCount;
    }

    public void setSchooCount(String SchooCount) {
        this.SchooCount = SchooCount;
    }

    public List<SchooList> getSchooList() {
        return SchooList;
    }

    public void setSchooList(List<SchooList> schooList) {
        SchooList = schooList;
    }

    /**
     * The CTypeList field is read and written through getcTypeLists and setcTypeLists, whose names
     * differ from the field. Anything that locates this list by accessor name must use these two
     * names.
     */
    public List<CTypeList> getcTypeLists() {
        return CTypeList;
    }

    public void setcTypeLists(List<CTypeList> cTypeLists) {
        CTypeList = cTypeLists;
    }

    public List<CourseList> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<CourseList> courseList) {
        CourseList = courseList;
    }
}
