/*
 * Extends UserInfo with employee data such as code, post, department names, read state and roles.
 * Some getters pass their field through RUtils.filerEmpty before returning it, while others return
 * the raw field, so callers must not assume every string getter behaves alike. getFaceImage and
 * getTarget override UserInfo to derive display values. isEmployee reports whether the object
 * describes an actual employee; UserQueryInfo.getEmployeeInfo sets it to false when it builds an
 * instance from a plain user row.
 */
package com.cytenor.bedrock.common.data.company;

import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.vondear.rxtools.RxDataTool;

public class EmployeeInfo extends UserInfo {
    /**
     * Starts as an empty string, so getName and getTarget have a value to work on before setName
     * is called.
     */
    private String Name = "";
    private String Code;
    private String UserId;
    private String BindPersonId;
    private String BindDate;
    private String Post;
    private String Remark;
    private String Level;
    private int Favorite;
    private String EmployeeId;
    private String FaceImageUrl;

    private int HasRead;
    private String ReadDateTime;
    private String EmployeeMobilePhone;

    private String DepartmentNames = "";
    /**
     * Unlike DepartmentNames, getAllDepartmentName returns this field without filtering; it starts
     * empty, but a setter call with null is kept as null.
     */
    private String AllDepartmentName = "";
    private String Roles;

    private int IsChat;

    public int getIsChat() {
        return IsChat;
    }

    public void setIsChat(int isChat) {
        IsChat = isChat;
    }

    public String getEmployeeMobilePhone() {
        return EmployeeMobilePhone;
    }

    public void setEmployeeMobilePhone(String employeeMobilePhone) {
        EmployeeMobilePhone = employeeMobilePhone;
    }

    public String getReadDateTime() {
        // Returns the value through RUtils.filerEmpty, while setReadDateTime stores whatever it is
        // given.
        return RUtils.filerEmpty(ReadDateTime);
    }

    public void setReadDateTime(String readDateTime) {
        ReadDateTime = readDateTime;
    }

    /**
     * Defaults to true, so any instance counts as an employee unless setEmployee(false) is called.
     */
    private boolean IsEmployee = true;

    public String getFaceImageUrl() {
        return FaceImageUrl;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        FaceImageUrl = faceImageUrl;
    }

    @Override
    public String getFaceImage() {
        // Takes the inherited face image first. Only when RxDataTool.isNullString reports the
        // filtered value as a null string does it fall back to FaceImageUrl, and the chosen value
        // is filtered again before it is returned.
        String url = super.getFaceImage();

        if (RxDataTool.isNullString(RUtils.filerEmpty(url)))
            url = getFaceImageUrl();
        return RUtils.filerEmpty(url);
    }

    public String getEmployeeId() {
        return RUtils.filerEmpty(EmployeeId);
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public int getFavorite() {
        return Favorite;
    }

    public void setFavorite(int favorite) {
        Favorite = favorite;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getDepartmentNames() {
        return RUtils.filerEmpty(DepartmentNames);
    }

    public void setDepartmentNames(String departmentNames) {
        DepartmentNames = departmentNames;
    }

    public String getAllDepartmentName() {
        return AllDepartmentName;
    }

    public void setAllDepartmentName(String allDepartmentName) {
        AllDepartmentName = allDepartmentName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return RUtils.filerEmpty(Name);
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPost() {
        return RUtils.filerEmpty(Post);
    }

    public void setPost(String Post) {
        this.Post = Post;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getBindPersonId() {
        return BindPersonId;
    }

    public void setBindPersonId(String BindPersonId) {
        this.BindPersonId = BindPersonId;
    }

    public String getBindDate() {
        return BindDate;
    }

    public void setBindDate(String BindDate) {
        this.BindDate = BindDate;
    }

    @Override
    public String getTarget() {
        // Uses the filtered name and swaps in "#" when that name has length zero, so the returned
        // target is never an empty string.
        String target = getName();
        if (target.length() == 0)
            target = "#";
        return target;
    }

    public int getHasRead() {
        return HasRead;
    }

    public void setHasRead(int HasRead) {
        this.HasRead = HasRead;
    }

    public String getRoles() {
        return RUtils.filerEmpty(Roles);
    }

    public void setRoles(String roles) {
        Roles = roles;
    }

    @Override
    public boolean isEmployee() {
        return IsEmployee;
    }

    public void setEmployee(boolean employee) {
        IsEmployee = employee;
    }
}
