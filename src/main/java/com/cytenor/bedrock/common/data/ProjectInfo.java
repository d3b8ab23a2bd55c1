/*
 * Holds one project record: identity, budget, responsible user, dates, department, follow and top
 * flags, counts, plus the Operations and ProjectPermissionEntities lists that decide which project
 * actions are allowed. Several string getters pass their field through RUtils.filerEmpty on read,
 * and the responsible user's face image gets Constant.CLOUD_FILE_URL prepended when it is a bare
 * path. compareTo puts higher IsTop values first and then larger creation-date values first, and
 * getTarget hands the name to BaseInfo. The operation checks scan Operations rows for one fixed
 * code each, while the permission checks match a string-resource business key and then look for an
 * allowed operation value.
 */
package com.cytenor.bedrock.common.data;

import android.support.annotation.NonNull;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.data.project.Operations;
import com.cytenor.bedrock.common.data.project.PermissionInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.data.project.ProjectPermissionEntities;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.util.RUtils;
import com.vondear.rxtools.RxTool;

import java.util.ArrayList;

public class ProjectInfo extends BaseInfo implements Comparable<ProjectInfo>{
    private int IDNumber;//自增号
    private String Id;
    private String Name; //项目名称
    private double Budget; //预算金额
    private String IndustryCode;//项目所属行业
    private String Code;   //项目编码
    private String ResponsibleUserId;  //负责人
    private String ResponsibleRemarkName;
    private String ResponsibleFaceImage;
    private String Tags; //项目集合tags
    private String StartDate; //开始日期
    private String EndDate;   //结束日期
    private String Remark;   //备注
    private int ProjectState; //项目状态
    private int State;  //状态
    private int VersionNo;   //版本号
    /**
     * Department fields start as empty strings, so their getters return "" until a setter assigns
     * something else.
     */
    private String DepartmentId = "";
    private String DepartmentName = "";
    private boolean HasUnReadMemo = false;
    private int Attention;//是否已关注
    private int IsTop;//是否置顶
    private int Concerned;//是否已关心
    private int DynamicCount;//项目动态数量
    /**
     * Public as well as exposed through accessors; each operation check below returns false while
     * this or its row list is null.
     */
    public  Operations Operations;
    private int ProjectType;
    /**
     * Read by the two permission checks, which likewise return false while this or its row list is
     * null.
     */
    public ProjectPermissionEntities ProjectPermissionEntities;


    public int getProjectType() {
        return ProjectType;
    }

    public void setProjectType(int projectType) {
        ProjectType = projectType;
    }

    public com.cytenor.bedrock.common.data.project.Operations getOperations() {
        return Operations;
    }

    public void setOperations(com.cytenor.bedrock.common.data.project.Operations operations) {
        Operations = operations;
    }

    public com.cytenor.bedrock.common.data.project.ProjectPermissionEntities getProjectPermissionEntities() {
        return ProjectPermissionEntities;
    }

    public void setProjectPermissionEntities(com.cytenor.bedrock.common.data.project.ProjectPermissionEntities projectPermissionEntities) {
        ProjectPermissionEntities = projectPermissionEntities;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getIndustryCode() {
        return IndustryCode;
    }

    public void setIndustryCode(String IndustryCode) {
        this.IndustryCode = IndustryCode;
    }

    public int getIDNumber() {
        return IDNumber;
    }

    public void setIDNumber(int IDNumber) {
        this.IDNumber = IDNumber;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {

        // The stored value is left as set; RUtils.filerEmpty is applied on each read, as it is for
        // the responsible user, the dates and the remark name below.
        return RUtils.filerEmpty(Name);
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public double getBudget() {
        return Budget;
    }

    public void setBudget(double Budget) {
        this.Budget = Budget;
    }

    public String getResponsibleUserId() {
        return RUtils.filerEmpty(ResponsibleUserId);
    }

    public void setResponsibleUserId(String ResponsibleUserId) {
        this.ResponsibleUserId = ResponsibleUserId;
    }

    /**
     * Tags and Remark, unlike Name and the dates, are returned exactly as stored.
     */
    public String getTags() {
        return Tags;
    }

    public void setTags(String Tags) {
        this.Tags = Tags;
    }

    public String getStartDate() {
        return RUtils.filerEmpty(StartDate);
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return RUtils.filerEmpty(EndDate);
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getProjectState() {
        return ProjectState;
    }

    public void setProjectState(int ProjectState) {
        this.ProjectState = ProjectState;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int VersionNo) {
        this.VersionNo = VersionNo;
    }

    public int getAttention() {
        return Attention;
    }

    public void setAttention(int attention) {
        Attention = attention;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }

    public String getResponsibleRemarkName() {
        return RUtils.filerEmpty(ResponsibleRemarkName);
    }

    public void setResponsibleRemarkName(String responsibleRemarkName) {
        ResponsibleRemarkName = responsibleRemarkName;
    }

    public String getResponsibleFaceImage() {
        // Example: "abc.jpg" is returned as Constant.CLOUD_FILE_URL + "abc.jpg"; a value starting
        // with "/storage" or "http" gets no prefix and, like null, is returned through
        // RUtils.filerEmpty instead.
        if(ResponsibleFaceImage != null && (!ResponsibleFaceImage.startsWith("/storage") && !ResponsibleFaceImage.startsWith("http")))
            return Constant.CLOUD_FILE_URL + ResponsibleFaceImage;

        return RUtils.filerEmpty(ResponsibleFaceImage);
    }

    public void setResponsibleFaceImage(String responsibleFaceImage) {
        ResponsibleFaceImage = responsibleFaceImage;
    }

    /**
     * Public and initialised to an empty list, so it is non-null until reassigned.
     */
    public ArrayList<ProjectGroupInfo> projectGroupInfos = new ArrayList<>();

    /**
     * 置顶优先，再按创建时间倒序排序
     * @param another
     * @return
     */
    @Override
    public int compareTo(@NonNull ProjectInfo another) {
        int ret = -1;
        // Higher IsTop sorts first: this=1 against another=0 gives -1, so this project comes
        // before the other.
        if(this.getIsTop()>another.getIsTop()){
            ret = -1;
        }else if(this.getIsTop() < another.getIsTop()){
            ret = 1;
        }else if(another.getIsTop() == another.getIsTop()){
            // On an IsTop tie the "@Date@" marker is stripped from each create date and the rest
            // is parsed as a long; empty text counts as "0", and any other non-numeric text makes
            // Long.parseLong throw NumberFormatException.
            String anoDate = another.getCreateDate().replace("@Date@","");
            String thisDate = this.getCreateDate().replace("@Date@","");
            if(RUtils.isEmpty(anoDate))
                anoDate = "0";
            if(RUtils.isEmpty(thisDate))
                thisDate = "0";
            // Larger date values sort first: anoDate 200 against thisDate 100 gives 1, placing
            // this project after the other.
            if(Long.parseLong(anoDate)>Long.parseLong(thisDate)){
                ret = 1;
            }else if(Long.parseLong(anoDate) == Long.parseLong(thisDate)){
                ret = 0;
            }else if(Long.parseLong(anoDate)<Long.parseLong(thisDate)){
                ret = -1;
            }
        }
        // Each path through the branches above assigns ret, so its initial -1 is always
        // overwritten before this return.
        return ret;
    }

    @Override
    public String getTarget() {
        // getName already filters through filerEmpty, and the result is filtered again here before
        // being used as the BaseInfo target.
        return RUtils.filerEmpty(getName());
    }

    public com.cytenor.bedrock.common.data.RProjectGroupEntity getRProjectGroup() {
        return RProjectGroup;
    }

    public void setRProjectGroup(com.cytenor.bedrock.common.data.RProjectGroupEntity RProjectGroup) {
        this.RProjectGroup = RProjectGroup;
    }

    /**
     * Public field behind getRProjectGroup and setRProjectGroup; declared after its accessors,
     * which Java allows for fields.
     */
    public com.cytenor.bedrock.common.data.RProjectGroupEntity RProjectGroup;


    /**
     * 是否有项目归档权限
     * @return
     */
    public boolean getProjectPigeonholeOperation(){
        // Returns true as soon as any row carries code XMGD; a null Operations or a null row list
        // both give false.
        if(getOperations()==null)
            return false;

        ArrayList<OperationInfo> operationInfos = getOperations().getRows();
        if(operationInfos==null)
            return false;

        for(OperationInfo operationInfo : operationInfos){
            if("XMGD".equals(operationInfo.getCode())){
                return true;
            }
        }

        return false;
    }

    /**
     * 是否有删除操作
     * @return
     */
    public boolean getProjectDeleteOperation(){
        // Same null guards and linear scan as the archive check above, matching code SCXM.
        if(getOperations()==null)
            return false;
        ArrayList<OperationInfo> operationInfos = getOperations().getRows();
        if(operationInfos==null)
            return false;

        for(OperationInfo operationInfo : operationInfos){
            if("SCXM".equals(operationInfo.getCode())){
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否有退出项目操作
     * @return
     */
    public boolean getProjectQuitOperation(){
        // Same scan again, matching code TCXM.
        if(getOperations()==null)
            return false;

        ArrayList<OperationInfo> operationInfos = getOperations().getRows();
        if(operationInfos==null)
            return false;

        for(OperationInfo operationInfo : operationInfos){
            if("TCXM".equals(operationInfo.getCode())){
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否有编辑项目操作
     * @return
     */
    public boolean getProjectEditOperation(){
        // Same scan again, matching code XMXG.
        if(getOperations()==null)
            return false;

        ArrayList<OperationInfo> operationInfos = getOperations().getRows();
        if(operationInfos==null)
            return false;

        for(OperationInfo operationInfo : operationInfos){
            if("XMXG".equals(operationInfo.getCode())){
                return true;
            }
        }

        return false;
    }

    /**
     * True when any Operations row has code TJXMQ; a null Operations or a null row list gives
     * false.
     */
    public boolean getCreateProjectGroupOperation(){
        if(getOperations()==null)
            return false;

        ArrayList<OperationInfo> operationInfos = getOperations().getRows();
        if(operationInfos==null)
            return false;

        for(OperationInfo operationInfo : operationInfos){
            if("TJXMQ".equals(operationInfo.getCode())){
                return true;
            }
        }

        return false;
    }

    //个人修改项目群权限编辑
    public boolean getEditProjectGroupPermission(){
        // The business key is the string resource permission_key_all_project_group read through
        // RxTool.getContext(), so this check needs RxTool's context to be available.
        if(getProjectPermissionEntities() == null)
            return false;

        ArrayList<PermissionInfo> permissionInfos = getProjectPermissionEntities().getRows();
        if(permissionInfos == null)
            return false;

        for(PermissionInfo permissionInfo : permissionInfos){
            if(RxTool.getContext().getString(R.string.permission_key_all_project_group).equals(permissionInfo.getBusinessKey())){
                // Any operation equal to PERMISSION_OPERATION_FULL_CONTROL or
                // PERMISSION_OPERATION_EDIT returns true; a matching entry with neither lets the
                // scan move on to later entries.
                for(Integer operation : permissionInfo.getOperations()){
                    if(operation == Constant.PERMISSION_OPERATION_FULL_CONTROL || operation == Constant.PERMISSION_OPERATION_EDIT){
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Same structure as getEditProjectGroupPermission, but keyed on permission_key_project_memo
     * and accepting FULL_CONTROL or ADD.
     */
    public boolean getCreateProjectMemoPermission(){
        if(getProjectPermissionEntities() == null)
            return false;

        ArrayList<PermissionInfo> permissionInfos = getProjectPermissionEntities().getRows();
        if(permissionInfos == null)
            return false;

        for(PermissionInfo permissionInfo : permissionInfos){
            if(RxTool.getContext().getString(R.string.permission_key_project_memo).equals(permissionInfo.getBusinessKey())){
                for(Integer operation : permissionInfo.getOperations()){
                    if(operation == Constant.PERMISSION_OPERATION_FULL_CONTROL || operation == Constant.PERMISSION_OPERATION_ADD){
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean isHasUnReadMemo() {
        return HasUnReadMemo;
    }

    public void setHasUnReadMemo(boolean hasUnReadMemo) {
        HasUnReadMemo = hasUnReadMemo;
    }

    public int getConcerned() {
        return Concerned;
    }

    public void setConcerned(int concerned) {
        Concerned = concerned;
    }

    public int getDynamicCount() {
        return DynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        DynamicCount = dynamicCount;
    }
}
