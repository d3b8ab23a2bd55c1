/*
 * Extends GroupInfo with project-group data: ids, names, order and state numbers, a member link,
 * permission entities and the operations the group allows. Four boolean checks each scan the
 * Operations rows for one fixed operation code and report whether it is present.
 * getProjectGroupName falls back to the inherited name and stores it, so the first read can change
 * the object.
 */
package com.cytenor.bedrock.common.data.project;

import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;

public class ProjectGroupInfo extends GroupInfo {

    private String ProjectGroupId;
    private String ProjectGroupName;
    private String BriefName = "";
    private String InnerCode = "";
    private int ItemIndex = 0;
    private String ProjectId = "";
    private int RecordState = 0;
    private int State = 0;
    private int VersionNo = 0;

    private RProjectGroupMember RProjectGroupMember;
    private ProjectPermissionEntities ProjectGroupPermissionEntities;
    /**
     * No default. The four operation checks treat a null value here as no permission.
     */
    private Operations Operations;

    private int GroupMemberSumTotal;

    public Operations getOperations() {
        return Operations;
    }

    public void setOperations(Operations operations) {
        Operations = operations;
    }

    public ProjectPermissionEntities getProjectGroupPermissionEntities() {
        return ProjectGroupPermissionEntities;
    }

    public void setProjectGroupPermissionEntities(ProjectPermissionEntities projectGroupPermissionEntities) {
        ProjectGroupPermissionEntities = projectGroupPermissionEntities;
    }

    public String getBriefName() {
        return BriefName;
    }

    public void setBriefName(String briefName) {
        BriefName = briefName;
    }

    /**
     * Returns InnerCode through RUtils.filerEmpty rather than the raw field.
     */
    public String getInnerCode() {
        return RUtils.filerEmpty(InnerCode);
    }

    public void setInnerCode(String innerCode) {
        InnerCode = innerCode;
    }

    public int getItemIndex() {
        return ItemIndex;
    }

    public void setItemIndex(int itemIndex) {
        ItemIndex = itemIndex;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public int getRecordState() {
        return RecordState;
    }

    public void setRecordState(int recordState) {
        RecordState = recordState;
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

    public RProjectGroupMember getRProjectGroupMember() {
        return RProjectGroupMember;
    }

    public void setRProjectGroupMember(RProjectGroupMember RProjectGroupMember) {
        this.RProjectGroupMember = RProjectGroupMember;
    }

    public String getProjectGroupId() {
        return ProjectGroupId;
    }

    public void setProjectGroupId(String projectGroupId) {
        ProjectGroupId = projectGroupId;
    }

    /**
     * When ProjectGroupName is empty by RUtils.isEmpty, it copies getName() from GroupInfo into
     * the field and returns it. Because the copy is kept, a later change to the inherited name no
     * longer shows here. An empty name is retried on each read.
     */
    public String getProjectGroupName() {
        if (RUtils.isEmpty(ProjectGroupName))
            ProjectGroupName = getName();
        return ProjectGroupName;
    }

    public void setProjectGroupName(String projectGroupName) {
        ProjectGroupName = projectGroupName;
    }


    /**
     * True only if some row in Operations has code TJXMQCY; the scan stops at the first match. A
     * null Operations, null Rows or no match gives false.
     */
    public boolean getProjectGroupAddOperation() {
        if (getOperations() != null) {
            ArrayList<OperationInfo> operationInfos = getOperations().getRows();
            if (operationInfos != null) {
                for (OperationInfo operationInfo : operationInfos) {
                    // The literal comes first in equals, so a row whose code is null is skipped
                    // instead of throwing.
                    if ("TJXMQCY".equals(operationInfo.getCode()))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as getProjectGroupAddOperation, but for code FQQL.
     */
    public boolean getProjectGroupChatOperation() {

        if (getOperations() != null) {
            ArrayList<OperationInfo> operationInfos = getOperations().getRows();
            if (operationInfos != null) {
                for (OperationInfo operationInfo : operationInfos) {
                    if ("FQQL".equals(operationInfo.getCode()))
                        return true;
                }
            }
        }


        return false;
    }

    /**
     * Same scan, for code SCXMQ.
     */
    public boolean getProjectGroupDeleteOperation() {
        if (getOperations() != null) {
            ArrayList<OperationInfo> operationInfos = getOperations().getRows();

            if (operationInfos != null) {
                for (OperationInfo operationInfo : operationInfos) {
                    if ("SCXMQ".equals(operationInfo.getCode()))
                        return true;
                }
            }

        }
        return false;
    }

    /**
     * Same scan, for code QMCXG. A new check of this kind should keep the same null checks on
     * Operations and Rows.
     */
    public boolean getProjectGroupEditOperation() {

        if (getOperations() != null) {
            ArrayList<OperationInfo> operationInfos = getOperations().getRows();

            if (operationInfos != null) {
                for (OperationInfo operationInfo : operationInfos) {
                    if ("QMCXG".equals(operationInfo.getCode()))
                        return true;
                }
            }

        }
        return false;
    }

    public int getGroupMemberSumTotal() {
        return GroupMemberSumTotal;
    }

    public void setGroupMemberSumTotal(int groupMemberSumTotal) {
        GroupMemberSumTotal = groupMemberSumTotal;
    }
}
