/*
 * Holds one yearly credit application for a user: the amount for each credit category, a total, a
 * state, flow log text, a reject remark and the operations the viewer may perform. Most categories
 * are paired with a description id. Three methods report whether a given operation code is present
 * by scanning the Operations rows, and all three handle nulls the same way, so a missing
 * Operations object hides every action. getRejectRemark and getCredit shape stored values for
 * display. The other members are plain accessors with no validation, so the amounts, year and
 * state hold whatever was set.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.data.project.Operations;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;

public class CreditApplyInfo extends BaseInfo{
    private String Id;
    private String UserId;
    private String UserName;
    private String FaceImageUrl;
    private String DepartmentId;
    private String DepartmentName;
    /**
     * Stored as a plain int and reads 0 when never set.
     */
    private int Year;
    private double OneCredit;
    private String OneCreditDescriptionId;
    private double OutCredit;
    private String OutCreditDescriptionId;
    private double TrainingCredit;
    private String TrainingCreditDescriptionId;
    private double VideoCredit;
    private String VideoCreditDescriptionId;
    private double DepartmentCredit;
    private String DepartmentCreditDescriptionId;
    /**
     * Unlike the other categories, research credit has no description id field.
     */
    private double ResearchCredit;
    /**
     * Stored separately from the category amounts. Nothing here sums them, so the total matches
     * them only if setCredit is given a matching value.
     */
    private double Credit;//总学分
    private int State;

    private String FlowLogs;

    /**
     * Returns RejectRemark passed through RUtils.filerEmpty rather than the raw field, which is
     * declared below its accessors.
     */
    public String getRejectRemark() {
        return RUtils.filerEmpty(RejectRemark);
    }

    public void setRejectRemark(String rejectRemark) {
        RejectRemark = rejectRemark;
    }

    private String RejectRemark;
    private Operations Operations;

    public Operations getOperations() {
        return Operations;
    }

    public void setOperations(Operations operations) {
        Operations = operations;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getFaceImageUrl() {
        return FaceImageUrl;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        FaceImageUrl = faceImageUrl;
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

    public int getYear() {
        return Year;
    }

    public void setYear(int year) {
        Year = year;
    }

    public double getOneCredit() {
        return OneCredit;
    }

    public void setOneCredit(double oneCredit) {
        OneCredit = oneCredit;
    }

    public String getOneCreditDescriptionId() {
        return OneCreditDescriptionId;
    }

    public void setOneCreditDescriptionId(String oneCreditDescriptionId) {
        OneCreditDescriptionId = oneCreditDescriptionId;
    }

    public double getOutCredit() {
        return OutCredit;
    }

    public void setOutCredit(double outCredit) {
        OutCredit = outCredit;
    }

    public String getOutCreditDescriptionId() {
        return OutCreditDescriptionId;
    }

    public void setOutCreditDescriptionId(String outCreditDescriptionId) {
        OutCreditDescriptionId = outCreditDescriptionId;
    }

    public double getTrainingCredit() {
        return TrainingCredit;
    }

    public void setTrainingCredit(double trainingCredit) {
        TrainingCredit = trainingCredit;
    }

    public String getTrainingCreditDescriptionId() {
        return TrainingCreditDescriptionId;
    }

    public void setTrainingCreditDescriptionId(String trainingCreditDescriptionId) {
        TrainingCreditDescriptionId = trainingCreditDescriptionId;
    }

    public double getVideoCredit() {
        return VideoCredit;
    }

    public void setVideoCredit(double videoCredit) {
        VideoCredit = videoCredit;
    }

    public String getVideoCreditDescriptionId() {
        return VideoCreditDescriptionId;
    }

    public void setVideoCreditDescriptionId(String videoCreditDescriptionId) {
        VideoCreditDescriptionId = videoCreditDescriptionId;
    }

    public double getDepartmentCredit() {
        return DepartmentCredit;
    }

    public void setDepartmentCredit(double departmentCredit) {
        DepartmentCredit = departmentCredit;
    }

    public String getDepartmentCreditDescriptionId() {
        return DepartmentCreditDescriptionId;
    }

    public void setDepartmentCreditDescriptionId(String departmentCreditDescriptionId) {
        DepartmentCreditDescriptionId = departmentCreditDescriptionId;
    }

    public double getResearchCredit() {
        return ResearchCredit;
    }

    public void setResearchCredit(double researchCredit) {
        ResearchCredit = researchCredit;
    }

    public double getCredit() {
        // Returns the stored value when it is non-zero and 0 otherwise. A stored -0.0 compares
        // equal to 0 and so comes back as positive 0.
        if(Credit != 0){
            return Credit;
        }else {
            return 0;
        }
    }

    public void setCredit(double credit) {
        Credit = credit;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getFlowLogs() {
        return FlowLogs;
    }

    public void setFlowLogs(String flowLogs) {
        FlowLogs = flowLogs;
    }

    /**
     * Whether the operation with code "TYSQ" is available.
     */
    public boolean getCheckOperation(){
        // A null Operations object or a null row list gives false. Otherwise the first row whose
        // code equals "TYSQ" exactly returns true, so duplicate rows make no difference.
        if(getOperations() != null){
            ArrayList<OperationInfo> list = getOperations().getRows();
            if(list != null){
                for(OperationInfo i : list){
                    if("TYSQ".equals(i.getCode())){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Whether the operation with code "TJ" is available.
     */
    public boolean showTJ(){
        // Uses the same scan as getCheckOperation but with "TJ". A row with a null code is skipped
        // because equals is called on the literal.
        if(getOperations() != null){
            ArrayList<OperationInfo> list = getOperations().getRows();
            if(list != null){
                for(OperationInfo i : list){
                    if("TJ".equals(i.getCode())){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Whether the operation with code "XG" is available.
     */
    public boolean showXG(){
        // Uses the same scan with "XG". An empty row list never enters the loop and gives false.
        if(getOperations() != null){
            ArrayList<OperationInfo> list = getOperations().getRows();
            if(list != null){
                for(OperationInfo i : list){
                    if("XG".equals(i.getCode())){
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
