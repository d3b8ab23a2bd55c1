/*
 * Holds one leave application. It records the apply date, leave start and end dates with half
 * markers, a day count, the applicant and creator name, a teacher, content, state, type and
 * source, plus workflow fields, logs and a reject remark. Permission checks scan the rows of
 * Operations for exact codes ("XG", "SC", "TYSQ", "SCFJ"), and showMenu combines the "SC" and "XG"
 * checks. Two nested Serializable beans each wrap a Rows list: one holds members, the other
 * attached files. Three public lists start as empty ArrayLists.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.data.project.Operations;
import com.cytenor.bedrock.common.data.project.ProjectFileGroup;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckManageInfo extends BaseInfo {

    private String Id;
    private String ApplyDate;
    private String LeaveStartDate;
    private String LeaveEndDate;
    private String Content;
    private String ApplyUserId;
    private String CreatePersonName;
    private int State;
    private int Type;
    private int SourceType;
    private String SourceId;
    private String ActiveFlowNodeId;
    /**
     * LeaveStartHalf and LeaveEndHalf are plain ints, default 0, stored exactly as given to their
     * setters.
     */
    private int LeaveStartHalf;
    private int LeaveEndHalf;
    private String TeacherUserId;
    private String TeacherName;
    /**
     * Stored as set. Nothing here computes it from LeaveStartDate, LeaveEndDate or the half
     * markers.
     */
    private int LeaveDays;
    private String RejectRemark;
    private String CheckLog;
    private String FlowLogs;
    /**
     * The field is named like its type. In getOperations and the checks below, the simple name
     * resolves to this field.
     */
    private Operations Operations;

    public String getCheckLog() {
        return CheckLog;
    }

    public void setCheckLog(String checkLog) {
        CheckLog = checkLog;
    }

    public String getCreatePersonName() {
        return CreatePersonName;
    }

    public void setCreatePersonName(String createPersonName) {
        CreatePersonName = createPersonName;
    }

    public String getFlowLogs() {
        return FlowLogs;
    }

    public void setFlowLogs(String flowLogs) {
        FlowLogs = flowLogs;
    }

    public String getTeacherUserId() {
        return TeacherUserId;
    }

    public void setTeacherUserId(String teacherUserId) {
        TeacherUserId = teacherUserId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    /**
     * This is the one getter here that does not return its field as stored: it passes RejectRemark
     * through RUtils.filerEmpty.
     */
    public String getRejectRemark() {
        return RUtils.filerEmpty(RejectRemark);
    }

    public void setRejectRemark(String rejectRemark) {
        RejectRemark = rejectRemark;
    }

    public String getId() {
        return Id;
    }

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getLeaveStartDate() {
        return LeaveStartDate;
    }

    public void setLeaveStartDate(String leaveStartDate) {
        LeaveStartDate = leaveStartDate;
    }

    public String getLeaveEndDate() {
        return LeaveEndDate;
    }

    public void setLeaveEndDate(String leaveEndDate) {
        LeaveEndDate = leaveEndDate;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setApplyDate(String applyDate) {
        ApplyDate = applyDate;
    }

    public String getApplyUserId() {
        return ApplyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        ApplyUserId = applyUserId;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int SourceType) {
        this.SourceType = SourceType;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String SourceId) {
        this.SourceId = SourceId;
    }

    public String getActiveFlowNodeId() {
        return ActiveFlowNodeId;
    }

    public void setActiveFlowNodeId(String ActiveFlowNodeId) {
        this.ActiveFlowNodeId = ActiveFlowNodeId;
    }

    public int getLeaveStartHalf() {
        return LeaveStartHalf;
    }

    public void setLeaveStartHalf(int LeaveStartHalf) {
        this.LeaveStartHalf = LeaveStartHalf;
    }

    public int getLeaveEndHalf() {
        return LeaveEndHalf;
    }

    public void setLeaveEndHalf(int LeaveEndHalf) {
        this.LeaveEndHalf = LeaveEndHalf;
    }

    public int getLeaveDays() {
        return LeaveDays;
    }

    public void setLeaveDays(int LeaveDays) {
        this.LeaveDays = LeaveDays;
    }

    public Operations getOperations() {
        return Operations;
    }

    public void setOperations(Operations Operations) {
        this.Operations = Operations;
    }

    /**
     * The returned field is declared further down the class. Java allows methods to use a field
     * before its textual declaration.
     */
    public CheckManageInfo.LeaveApplyMemberEntitiesBean getLeaveApplyMemberEntities() {
        return LeaveApplyMemberEntities;
    }

    public void setLeaveApplyMemberEntities(CheckManageInfo.LeaveApplyMemberEntitiesBean LeaveApplyMemberEntities) {
        this.LeaveApplyMemberEntities = LeaveApplyMemberEntities;
    }

    public CheckManageInfo.AttachFileEntitiesBean getAttachFileEntities() {
        return AttachFileEntities;
    }

    public void setAttachFileEntities(CheckManageInfo.AttachFileEntitiesBean AttachFileEntities) {
        this.AttachFileEntities = AttachFileEntities;
    }

    /**
     * Both bean fields are null until set, so getLeaveApplyMemberEntities().getRows() needs a null
     * check first.
     */
    private CheckManageInfo.LeaveApplyMemberEntitiesBean LeaveApplyMemberEntities;
    private CheckManageInfo.AttachFileEntitiesBean AttachFileEntities;

    /**
     * Returns true at the first row whose code equals "XG" exactly. It returns false on a null
     * Operations, null rows or no match, and a null code is a non-match.
     */
    public boolean showXG(){

        if (getOperations() != null){
            ArrayList<OperationInfo> rows = getOperations().getRows();
            if (rows != null){
                for (OperationInfo row:rows){
                    if ("XG".equals(row.getCode()))
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * Same scan for "SC". The match is exact, so a row coded "SCFJ" does not make this true.
     */
    public boolean showSC(){

        if (getOperations() != null){
            ArrayList<OperationInfo> rows = getOperations().getRows();
            if (rows != null){
                for (OperationInfo row:rows){
                    if ("SC".equals(row.getCode()))
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * True when either the "SC" or the "XG" check passes. Because || short-circuits, showXG runs
     * only when showSC is false. Example: rows ["XG"] give showSC false, then showXG true, so the
     * result is true. A non-null Operations with null rows gives false.
     */
    public boolean showMenu(){

        if (getOperations() != null){
            return showSC() || showXG();
        }

        return false;
    }

    /**
     * Scans for "TYSQ". ChangeShiftInfo's method of the same name scans for "SH", so the same call
     * checks a different code on each class.
     */
    public boolean getCheckOperation(){

        if (getOperations() != null){
            ArrayList<OperationInfo> rows = getOperations().getRows();
            if (rows != null){
                for (OperationInfo row:rows){
                    if ("TYSQ".equals(row.getCode()))
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * Scans for the exact code "SCFJ". The scan is independent of showSC even though both codes
     * begin with "SC".
     */
    public boolean getAddFileOperation(){

        if (getOperations() != null){
            ArrayList<OperationInfo> rows = getOperations().getRows();
            if (rows != null){
                for (OperationInfo row:rows){
                    if ("SCFJ".equals(row.getCode()))
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * Implements Serializable itself, because a static nested class does not take that interface
     * from its enclosing class.
     */
    public static class LeaveApplyMemberEntitiesBean  implements Serializable {
        /**
         * EntityName : string
         */

        private String EntityName;
        /**
         * Null until setRows is called. getRows returns the stored list itself.
         */
        private List<M_TraineeMemberInfo> Rows;

        public List<M_TraineeMemberInfo> getRows() {
            return Rows;
        }

        public void setRows(List<M_TraineeMemberInfo> Rows) {
            this.Rows = Rows;
        }
    }

    /**
     * Same shape as the member bean: a Rows list of ProjectFileInfo, null until set.
     */
    public static class AttachFileEntitiesBean  implements Serializable {

        private List<ProjectFileInfo> Rows;

        public List<ProjectFileInfo> getRows() {
            return Rows;
        }

        public void setRows(List<ProjectFileInfo> Rows) {
            this.Rows = Rows;
        }
    }

    /**
     * These three lists are initialized inline, so they start empty and non-null. No method in
     * this class reads or fills them.
     */
    public ArrayList<ProjectFileGroup> projectFileGroups = new ArrayList<>();
    public ArrayList<ProjectFileInfo> fileInfos = new ArrayList<>();
    public ArrayList<M_TraineeMemberInfo> memberInfos = new ArrayList<>();

}
