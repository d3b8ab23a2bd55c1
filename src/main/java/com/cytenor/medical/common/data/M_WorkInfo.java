/*
 * Extends M_BaseBuildInfo with work-record fields through plain get/set pairs and implements
 * Serializable. No method here derives, converts or validates a value, so each getter returns
 * exactly what its setter stored.
 */
package com.cytenor.medical.common.data;

import java.io.Serializable;

public class M_WorkInfo extends M_BaseBuildInfo implements Serializable{

    /**
     * Mark, State, Duty, ProfessionalTitle, Grade, Education and Post are int codes whose meanings
     * are not defined in this class; each reads 0 until set.
     */
    private int Mark;
    private int State;
    private int Duty;
    /**
     * WorkingLife and every date field are kept as strings, so no format or range is enforced on
     * them.
     */
    private String WorkingLife;
    private int ProfessionalTitle;
    private String ProfessionalTitleDate;
    private int Grade;
    private String JoinDate;
    private int Education;
    private int Post;
    private String DutyDate;
    /**
     * Returned raw, without the RUtils.filerEmpty pass that some sibling classes apply to their
     * department name.
     */
    private String DepartmentName;

    public int getMark() {
        return Mark;
    }

    public void setMark(int mark) {
        Mark = mark;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getWorkingLife() {
        return WorkingLife;
    }

    public void setWorkingLife(String workingLife) {
        WorkingLife = workingLife;
    }

    public int getProfessionalTitle() {
        return ProfessionalTitle;
    }

    public void setProfessionalTitle(int ProfessionalTitle) {
        this.ProfessionalTitle = ProfessionalTitle;
    }

    public String getProfessionalTitleDate() {
        return ProfessionalTitleDate;
    }

    public void setProfessionalTitleDate(String ProfessionalTitleDate) {
        this.ProfessionalTitleDate = ProfessionalTitleDate;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int Grade) {
        this.Grade = Grade;
    }

    public String getJoinDate() {
        return JoinDate;
    }

    public void setJoinDate(String JoinDate) {
        this.JoinDate = JoinDate;
    }

    public int getEducation() {
        return Education;
    }

    public void setEducation(int Education) {
        this.Education = Education;
    }

    public int getDuty() {
        return Duty;
    }

    public void setDuty(int Duty) {
        this.Duty = Duty;
    }

    public String getDutyDate() {
        return DutyDate;
    }

    public void setDutyDate(String DutyDate) {
        this.DutyDate = DutyDate;
    }

    public int getPost() {
        return Post;
    }

    public void setPost(int Post) {
        this.Post = Post;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }
}
