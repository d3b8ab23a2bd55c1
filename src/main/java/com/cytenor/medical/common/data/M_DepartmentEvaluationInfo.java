/*
 * Represents one evaluation record tied to a department rotation. It holds the evaluated user, the
 * source and target departments, rotation group and date ids, a date range, a season, a state,
 * evaluation fields, teacher ids and names, a stay-in flag and an Operations object. showSZDJ and
 * showSXPJ each return a boolean by scanning the rows of that Operations object for one fixed
 * code, and they return false when the object, its row list or a match is missing. The teacher
 * getters pass their fields through RUtils.filerEmpty, while every other getter returns its field
 * unchanged.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.data.project.Operations;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;

public class M_DepartmentEvaluationInfo extends BaseInfo
{
    private String Id;
    private String UserId;
    private String UserName;
    private String Params;
    private int SourceType;
    private String SourceId;
    private int State;
    private String DepartmentRotationId;
    private String RotationGroupId;
    private String RotationDateId;
    private String SourceDepartmentId;
    private String TargetDepartmentId;
    private int VersionNo;
    private String StartDate;
    private String EndDate;
    private int Season;
    private String FaceImage;
    /**
     * The only field whose name starts in lower case; any serializer that maps by field name sees
     * that exact spelling.
     */
    private String projectId;
    /**
     * Public as well as behind getOperations and setOperations. The two show methods read it
     * through the getter, so they also see a value assigned directly to the field.
     */
    public Operations Operations;
    private String Other;

    private String Content;
    /**
     * A primitive int that reads 0 until set; nothing here limits its range.
     */
    private int Evluation;
    private String EvluationUserId;
    private String EvaluationId;
    /**
     * Kept separately from State, and neither value is derived from the other anywhere in this
     * class.
     */
    private int EvaluationState;
    private String TeacherUserIds;
    private String TeacherUserNames;

    /**
     * A primitive int flag defaulting to 0; this class gives no meaning to its values.
     */
    private int IsStayIn;

    public int getIsStayIn() {
        return IsStayIn;
    }

    public void setIsStayIn(int isStayIn) {
        IsStayIn = isStayIn;
    }

    public String getOther() {
        return Other;
    }

    public void setOther(String other) {
        Other = other;
    }

    public String getEvaluationId() {
        return EvaluationId;
    }

    public void setEvaluationId(String evaluationId) {
        EvaluationId = evaluationId;
    }

    public String getEvluationUserId() {
        return EvluationUserId;
    }

    public void setEvluationUserId(String evluationUserId) {
        EvluationUserId = evluationUserId;
    }

    public int getEvluation() {
        return Evluation;
    }

    public void setEvluation(int evluation) {
        Evluation = evluation;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getEvaluationState() {
        return EvaluationState;
    }

    public void setEvaluationState(int evaluationState) {
        EvaluationState = evaluationState;
    }

    public String getTeacherUserIds() {
        // Both teacher getters return the result of RUtils.filerEmpty on the field, not the raw
        // string that was set.
        return RUtils.filerEmpty(TeacherUserIds);
    }

    public void setTeacherUserIds(String teacherUserIds) {
        TeacherUserIds = teacherUserIds;
    }

    public String getTeacherUserNames() {
        return RUtils.filerEmpty(TeacherUserNames);
    }

    public void setTeacherUserNames(String teacherUserNames) {
        TeacherUserNames = teacherUserNames;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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

    public String getDepartmentRotationId() {
        return DepartmentRotationId;
    }

    public void setDepartmentRotationId(String DepartmentRotationId) {
        this.DepartmentRotationId = DepartmentRotationId;
    }

    public String getRotationGroupId() {
        return RotationGroupId;
    }

    public void setRotationGroupId(String RotationGroupId) {
        this.RotationGroupId = RotationGroupId;
    }

    public String getRotationDateId() {
        return RotationDateId;
    }

    public void setRotationDateId(String RotationDateId) {
        this.RotationDateId = RotationDateId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getSourceDepartmentId() {
        return SourceDepartmentId;
    }

    public void setSourceDepartmentId(String SourceDepartmentId) {
        this.SourceDepartmentId = SourceDepartmentId;
    }

    public String getTargetDepartmentId() {
        return TargetDepartmentId;
    }

    public void setTargetDepartmentId(String TargetDepartmentId) {
        this.TargetDepartmentId = TargetDepartmentId;
    }

    public String getParams() {
        return Params;
    }

    public void setParams(String Params) {
        this.Params = Params;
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

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String FaceImage) {
        this.FaceImage = FaceImage;
    }


    public int getSeason() {
        return Season;
    }

    public void setSeason(int Season) {
        this.Season = Season;
    }


    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public Operations getOperations() {
        return Operations;
    }

    public void setOperations(Operations operations) {
        this.Operations = operations;
    }

    public boolean showSZDJ()
    {
        // Three guards apply in turn: a null Operations object, then a null row list, then the
        // per-row match. Each one falls through to false, so a record without operation data never
        // returns true here.
        if(getOperations() != null)
        {
            ArrayList<OperationInfo> list = getOperations().getRows();
            if(list != null)
            {
                for(OperationInfo info : list)
                {
                    // Putting the constant first means a row whose code is null is skipped instead
                    // of throwing; the first row coded "SZDJ" ends the scan with true.
                    if("SZDJ".equals(info.getCode()))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean showSXPJ()
    {
        if(getOperations() != null)
        {
            ArrayList<OperationInfo> list = getOperations().getRows();
            if(list != null)
            {
                for(OperationInfo info : list)
                {
                    // The code matched here is "PJ". For example, rows coded "SZDJ" and "PJ" make
                    // both show methods return true, while a single row coded "SZDJ" makes only
                    // showSZDJ return true.
                    if("PJ".equals(info.getCode()))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
