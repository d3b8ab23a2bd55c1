/*
 * Holds one member of a training sign-up list: ids, name, department, grade, credit, join date,
 * and read and sign-up states. compareTo orders members by Grade in ascending order.
 * getSuspensionTag turns the grade into a label through the global grade dictionary.
 */
package com.cytenor.medical.common.data;

import android.support.annotation.NonNull;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.common.global.M_globalData;

/**
 * 报名成员信息
 */

public class M_TrainSignUpMemberInfo extends BaseInfo implements Comparable<M_TrainSignUpMemberInfo> {
    private String Name;
    private String FaceImage;
    private String UserId;
    private String TXUserId;
    private int Grade;
    private String UserName;
    private String DepartmentName;

    /**
     * Returns the raw int flag despite its boolean-style name. Callers compare the number
     * themselves.
     */
    public int isRead() {
        return IsRead;
    }

    public void setRead(int read) {
        IsRead = read;
    }

    private int IsRead;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    private String DepartmentId;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getTXUserId() {
        return TXUserId;
    }

    public void setTXUserId(String TXUserId) {
        this.TXUserId = TXUserId;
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

    public String getParentLevelCode() {
        return ParentLevelCode;
    }

    public void setParentLevelCode(String ParentLevelCode) {
        this.ParentLevelCode = ParentLevelCode;
    }

    private String ParentLevelCode;
    private String JoinDate;
    /**
     * Stored as a double here, while the training plan keeps its credit as a String.
     */
    private double Credit;

    public double getCredit() {
        return Credit;
    }

    public void setCredit(double Credit) {
        this.Credit = Credit;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public int getSignUpState() {
        return SignUpState;
    }

    public void setSignUpState(int SignUpState) {
        this.SignUpState = SignUpState;
    }

    private int SignUpState;

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    @Override
    public int compareTo(@NonNull M_TrainSignUpMemberInfo o) {
        // Subtracts the two grades. For example, grades 3 and 1 give 2, so the grade-3 member
        // sorts after the grade-1 member, and equal grades give 0.
        return getGrade() - o.getGrade();
    }

    /**
     * Overrides the BaseInfo hook. The tag is the grade's entry from the global GradeDiciorys
     * dictionary, passed through RUtils.filerEmpty.
     */
    @Override
    public String getSuspensionTag() {
        String s = M_globalData.getInstace().getDictoryByValue(getGrade(), M_globalData.getInstace().GradeDiciorys);
        return RUtils.filerEmpty(s);
    }
}
