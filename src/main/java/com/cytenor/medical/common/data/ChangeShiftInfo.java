/*
 * Records one shift change request between a source side and a target side. Each side has a user
 * id and name, schedule ids and name, and a date. Workflow fields add the active flow node, state,
 * checker, check date and log, flow logs and version. The Operations field holds the rows of
 * operation codes allowed on the record. Three boolean methods each scan those rows for one exact
 * code ("SH", "XG" or "SC"), so the same list decides several permissions independently. Id and
 * FlowLogs start as empty strings; the other Strings start null and the ints start at 0.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.data.project.Operations;

import java.util.ArrayList;

public class ChangeShiftInfo extends BaseInfo{

    /**
     * ActiveFlowNodeId : string
     * CheckDate : string
     * CheckLog : string
     * CheckUserId : string
     * Id : string
     * SourceDate : string
     * SourceId : string
     * SourceScheduleIds : string
     * SourceScheduleName : string
     * SourceType : 0
     * SourceUserId : string
     * State : 0
     * TargetDate : string
     * TargetId : string
     * TargetScheduleIds : string
     * TargetScheduleName : string
     * TargetUserId : string
     * VersionNo : 0
     */

    private String Id = "";
    private int SourceType;
    private String SourceId;
    private String SourceUserId;
    private String TargetId;
    /**
     * The field shares its type's name. In expressions such as the getter's return, the name
     * resolves to this field; in declarations it names the Operations type.
     */
    private Operations Operations;  //操作
    private String TargetUserId;
    private String SourceScheduleIds;
    private String SourceScheduleName;
    private String SourceDate;
    private String TargetScheduleIds;
    private String TargetScheduleName;
    private String TargetDate;
    private String ActiveFlowNodeId;
    /**
     * Defaults to 0 until set. No method here derives or checks it.
     */
    private int State;
    private int VersionNo;
    private String CheckUserId;
    private String CheckDate;
    private String CheckLog;
    private String SourceUserName;
    private String TargetUserName;
    /**
     * Initialized to "", so getFlowLogs returns a non-null string unless null is passed to
     * setFlowLogs.
     */
    private String FlowLogs = "";

    public Operations getOperations() {
        return Operations;
    }

    public void setOperations(Operations operations) {
        Operations = operations;
    }

    public String getFlowLogs() {
        return FlowLogs;
    }

    public void setFlowLogs(String flowLogs) {
        FlowLogs = flowLogs;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public String getSourceUserId() {
        return SourceUserId;
    }

    public void setSourceUserId(String sourceUserId) {
        SourceUserId = sourceUserId;
    }

    public String getTargetId() {
        return TargetId;
    }

    public void setTargetId(String targetId) {
        TargetId = targetId;
    }

    public String getTargetUserId() {
        return TargetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        TargetUserId = targetUserId;
    }

    public String getSourceScheduleIds() {
        return SourceScheduleIds;
    }

    public void setSourceScheduleIds(String sourceScheduleIds) {
        SourceScheduleIds = sourceScheduleIds;
    }

    public String getSourceScheduleName() {
        return SourceScheduleName;
    }

    public void setSourceScheduleName(String sourceScheduleName) {
        SourceScheduleName = sourceScheduleName;
    }

    public String getSourceDate() {
        return SourceDate;
    }

    public void setSourceDate(String sourceDate) {
        SourceDate = sourceDate;
    }

    public String getTargetScheduleIds() {
        return TargetScheduleIds;
    }

    public void setTargetScheduleIds(String targetScheduleIds) {
        TargetScheduleIds = targetScheduleIds;
    }

    public String getTargetScheduleName() {
        return TargetScheduleName;
    }

    public void setTargetScheduleName(String targetScheduleName) {
        TargetScheduleName = targetScheduleName;
    }

    public String getTargetDate() {
        return TargetDate;
    }

    public void setTargetDate(String targetDate) {
        TargetDate = targetDate;
    }

    public String getActiveFlowNodeId() {
        return ActiveFlowNodeId;
    }

    public void setActiveFlowNodeId(String activeFlowNodeId) {
        ActiveFlowNodeId = activeFlowNodeId;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int versionNo) {
        VersionNo = versionNo;
    }

    public String getCheckUserId() {
        return CheckUserId;
    }

    public void setCheckUserId(String checkUserId) {
        CheckUserId = checkUserId;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    public String getCheckLog() {
        return CheckLog;
    }

    public void setCheckLog(String checkLog) {
        CheckLog = checkLog;
    }

    public String getSourceUserName() {
        return SourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        SourceUserName = sourceUserName;
    }

    public String getTargetUserName() {
        return TargetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        TargetUserName = targetUserName;
    }

    /**
     * Walks the operation rows in order and returns true at the first row whose code is exactly
     * "SH". It returns false when Operations is null, when its rows are null, or when nothing
     * matches. The literal comes first in equals, so a row with a null code counts as no match
     * instead of throwing. Example: codes ["XG","SH"] fail on "XG", then match "SH" and return
     * true.
     */
    public boolean getCheckOperation(){

        if (getOperations() != null){
            ArrayList<OperationInfo> rows = getOperations().getRows();
            if (rows != null){
                for (OperationInfo row:rows){
                    if ("SH".equals(row.getCode()))
                        return true;
                }
            }
        }

        // Reached on a null Operations, null rows, an empty list, or a list without "SH".
        return false;
    }
    /**
     * Same scan as getCheckOperation but for the exact code "XG". The two are independent: rows
     * ["SH"] make getCheckOperation true and this method false.
     */
    public boolean getModifyOperation(){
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
     * Same scan for the exact code "SC". Duplicate "SC" rows change nothing, because the first
     * match returns.
     */
    public boolean getDeleteOperation(){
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
}
