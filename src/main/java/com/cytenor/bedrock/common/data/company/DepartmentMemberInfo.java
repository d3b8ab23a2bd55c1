/*
 * Describes one person's membership in one department. It inherits all employee and user data from
 * EmployeeInfo and adds the membership record's id, department id, join date, ordering and role
 * flags. All accessors added here store and return values unchanged.
 */
package com.cytenor.bedrock.common.data.company;

public class DepartmentMemberInfo extends EmployeeInfo {
    private String DepartmentMemberId;
    private String DepartmentId;
    /**
     * Kept as a raw string; no date parsing or format check happens here.
     */
    private String JoinDate;
    private int IsHidePhone;
    private int ItemIndex;
    /**
     * IsLeader, IsManager and IsHidePhone are ints, not booleans, and their setters accept any int
     * value.
     */
    private int IsLeader;
    private int IsManager;

    private int RecordState;

    public int getItemIndex() {
        return ItemIndex;
    }

    public void setItemIndex(int ItemIndex) {
        this.ItemIndex = ItemIndex;
    }

    public String getDepartmentMemberId() {
        return DepartmentMemberId;
    }

    public void setDepartmentMemberId(String DepartmentMemberId) {
        this.DepartmentMemberId = DepartmentMemberId;
    }

    public int getIsHidePhone() {
        return IsHidePhone;
    }

    public void setIsHidePhone(int IsHidePhone) {
        this.IsHidePhone = IsHidePhone;
    }

    public String getJoinDate() {
        return JoinDate;
    }

    public void setJoinDate(String JoinDate) {
        this.JoinDate = JoinDate;
    }

    public int getRecordState() {
        return RecordState;
    }

    public void setRecordState(int state) {
        RecordState = state;
    }

    public int getIsManager() {
        return IsManager;
    }

    public void setIsManager(int isManager) {
        IsManager = isManager;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    public int getIsLeader() {
        return IsLeader;
    }

    public void setIsLeader(int isLeader) {
        IsLeader = isLeader;
    }
}
