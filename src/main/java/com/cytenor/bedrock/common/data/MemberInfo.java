/*
 * Holds one member's profile, project and group data on top of UserInfo, mostly as plain fields
 * with getters and setters. A few getters post-process their field. Four of them run the value
 * through RUtils.filerEmpty, the project phone falls back to the inherited mobile phone, and the
 * remark name prefers the user name over the inherited one. Four permission checks read the
 * inherited operations list and report whether an operation with one fixed code is present. They
 * need the operation rows to be filled before they are called, and they return false otherwise.
 */
package com.cytenor.bedrock.common.data;

import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.vondear.rxtools.RxDataTool;

import java.util.ArrayList;

/**
 * Relies on UserInfo for getOperations, getMobilePhone and the base getRemarkName; all other state
 * is declared below, with fields placed next to or after their accessors.
 */
public class MemberInfo extends UserInfo {

    /**
     * The setter stores the raw value, so the field may hold null while this getter returns
     * whatever RUtils.filerEmpty makes of it; getTxGroupId, getGroupName and getUserName follow
     * the same pattern.
     */
    public String getDepartmentName() {
        return RUtils.filerEmpty(DepartmentName);
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public int getSignUpConfirmState() {
        return SignUpConfirmState;
    }

    public void setSignUpConfirmState(int signUpConfirmState) {
        SignUpConfirmState = signUpConfirmState;
    }

    public int getCostConfirmState() {
        return CostConfirmState;
    }

    public void setCostConfirmState(int costConfirmState) {
        CostConfirmState = costConfirmState;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }


    public String getProfessionalTitleName() {
        return ProfessionalTitleName;
    }

    public void setProfessionalTitleName(String professionalTitleName) {
        ProfessionalTitleName = professionalTitleName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getWorkUnit() {
        return WorkUnit;
    }

    public void setWorkUnit(String workUnit) {
        WorkUnit = workUnit;
    }

    public String getInvoiceTitle() {
        return InvoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        InvoiceTitle = invoiceTitle;
    }

    public String getTaxpayerNumber() {
        return TaxpayerNumber;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        TaxpayerNumber = taxpayerNumber;
    }

    public String getHotel() {
        return Hotel;
    }

    public void setHotel(String hotel) {
        Hotel = hotel;
    }

    private String DepartmentName;
    /**
     * Both confirm states are plain ints that read 0 until a setter runs; this class gives no
     * meaning to their values.
     */
    private int SignUpConfirmState;
    private int CostConfirmState;
    private String BirthDate;
    private String ProfessionalTitleName;//职称
    private String Name;//用户名称
    private String WorkUnit;//所属单位
    private String InvoiceTitle;//发票抬头
    private String TaxpayerNumber;//纳税识别号
    private String Hotel;// 所住酒店

    /**
     * The three operation flags start false and are only read back through their getters; nothing
     * in this class derives them from the operations list.
     */
    public boolean isSendChatOperation() {
        return sendChatOperation;
    }

    public void setSendChatOperation(boolean sendChatOperation) {
        this.sendChatOperation = sendChatOperation;
    }

    private boolean sendChatOperation;

    public boolean isAddMemberOperation() {
        return addMemberOperation;
    }

    public void setAddMemberOperation(boolean addMemberOperation) {
        this.addMemberOperation = addMemberOperation;
    }

    private boolean addMemberOperation;

    public boolean isDeleteGroupOperation() {
        return deleteGroupOperation;
    }

    public void setDeleteGroupOperation(boolean deleteGroupOperation) {
        this.deleteGroupOperation = deleteGroupOperation;
    }



    private boolean deleteGroupOperation;



    public String getTxGroupId() {
        return RUtils.filerEmpty(TxGroupId);
    }

    public void setTxGroupId(String txGroupId) {
        TxGroupId = txGroupId;
    }

    private String TxGroupId;

    public String getGroupName() {
        return RUtils.filerEmpty(GroupName);
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    private String GroupName;
    /**
     * The field is itself named isMoreMember, so the getter shares that name and the setter drops
     * the prefix as setMoreMember.
     */
    public boolean isMoreMember() {
        return isMoreMember;
    }

    public void setMoreMember(boolean moreMember) {
        isMoreMember = moreMember;
    }

    private boolean isMoreMember;

    public String getSourceInfo() {
        return SourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        SourceInfo = sourceInfo;
    }

    private String SourceInfo;

    /**
     * Returns the project-specific phone unless RxDataTool.isNullString rejects it, in which case
     * the phone inherited from UserInfo is used; any accepted project phone wins even when it
     * differs from the inherited one.
     */
    public String getProjectMemberMobilePhone() {
        return RxDataTool.isNullString(ProjectMemberMobilePhone) ? getMobilePhone() : ProjectMemberMobilePhone;
    }

    public void setProjectMemberMobilePhone(String projectMemberMobilePhone) {
        ProjectMemberMobilePhone = projectMemberMobilePhone;
    }

    private String ProjectMemberMobilePhone;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * UserId, GroupId, ProjectGroupId and ProjectId start as empty strings rather than null, so
     * their getters return a non-null value until a setter stores null.
     */
    private String UserId = "";
    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    private String GroupId = "";
    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }

    /**
     * MemberType starts at 1, not the int default of 0, for a member whose type was never set.
     */
    private int MemberType = 1;

    public String getJoinDate() {
        return JoinDate;
    }

    public void setJoinDate(String joinDate) {
        JoinDate = joinDate;
    }

    public String getProjectGroupId() {
        return ProjectGroupId;
    }

    public void setProjectGroupId(String projectGroupId) {
        ProjectGroupId = projectGroupId;
    }

    private String ProjectGroupId = "";

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    private String ProjectId = "";

    /**
     * JoinDate has no initialiser, so getJoinDate returns null until setJoinDate runs.
     */
    private String JoinDate;

    public int getRole() {
        return Role;
    }

    public void setRole(int role) {
        Role = role;
    }

    private int Role;

    public String getUserName() {
        return RUtils.filerEmpty(UserName);
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    private String UserName;

    /**
     * Overrides the inherited remark name: when RUtils.isEmpty judges the filtered user name
     * empty, the UserInfo value is returned, otherwise the user name. With UserName "x" the result
     * is "x" whatever the inherited remark holds.
     */
    public String getRemarkName(){
        return (RUtils.isEmpty(getUserName()) ? super.getRemarkName() : getUserName());
    }

    /**
     * Returns true as soon as any operation row's code equals "SCCY"; a null operations object, a
     * null row list or an empty list all give false. The literal is the receiver of equals, so a
     * row with a null code is skipped rather than throwing. For rows coded SWGLY then SCCY, the
     * loop passes the first and returns true on the second.
     */
    public boolean getProjectGroupMemberDeleteOperation() {
        if (getOperations() != null) {
            ArrayList<OperationInfo> operationInfos = getOperations().getRows();

            if (operationInfos != null) {
                for (OperationInfo operationInfo : operationInfos) {
                    if ("SCCY".equals(operationInfo.getCode()))
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * Same scan as the delete check but for code "SWGLY"; only an exact, case-sensitive match
     * counts.
     */
    public boolean getProjectGroupMemberSetMangerOperation() {
        if (getOperations() != null) {
            ArrayList<OperationInfo> operationInfos = getOperations().getRows();

            if (operationInfos != null) {
                for (OperationInfo operationInfo : operationInfos) {
                    if ("SWGLY".equals(operationInfo.getCode()))
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * Same scan for code "QXGLYQX"; a row coded "SWGLY" does not satisfy this check, so the set
     * and cancel checks are answered independently.
     */
    public boolean getProjectGroupMemberCancelMangerOperation() {
        if (getOperations() != null) {
            ArrayList<OperationInfo> operationInfos = getOperations().getRows();

            if (operationInfos != null) {
                for (OperationInfo operationInfo : operationInfos) {
                    if ("QXGLYQX".equals(operationInfo.getCode()))
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * Same scan for code "TCXMQ"; each of the four checks re-walks the list on every call, so the
     * cost grows with the number of rows.
     */
    public boolean getProjectGroupMemberQuitOperation() {
        if (getOperations() != null) {
            ArrayList<OperationInfo> operationInfos = getOperations().getRows();

            if (operationInfos != null) {
                for (OperationInfo operationInfo : operationInfos) {
                    if ("TCXMQ".equals(operationInfo.getCode()))
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * ProjectName, CreateProjectUserId and ExternalContactId are stored and returned unchanged,
     * with no filtering, so they may be null.
     */
    private String ProjectName;

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    private String CreateProjectUserId;

    public String getCreateProjectUserId() {
        return CreateProjectUserId;
    }

    public void setCreateProjectUserId(String CreateProjectUserId) {
        this.CreateProjectUserId = CreateProjectUserId;
    }

    private String ExternalContactId;

    public String getExternalContactId() {
        return ExternalContactId;
    }

    public void setExternalContactId(String ExternalContactId) {
        this.ExternalContactId = ExternalContactId;
    }
}
