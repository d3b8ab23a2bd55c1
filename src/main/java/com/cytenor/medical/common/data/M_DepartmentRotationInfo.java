/*
 * Holds one department-rotation record together with its evaluation, as plain fields whose getters
 * and setters read and write them directly. getContent returns RUtils.filerEmpty's result for
 * Content rather than the stored field. getIsStayIn and getOther each derive a value from the
 * EvaluationParams string: every call strips "@@", parses the rest as a JSON object and reads one
 * key. Nothing is cached, so the two reads are independent of each other and a later
 * setEvaluationParams changes what both return.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.project.Operations;
import com.cytenor.bedrock.common.util.RUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class M_DepartmentRotationInfo extends BaseInfo {

    private String EvaluationId;
    private String EvluationUserId;
    /**
     * Evluation and EvaluationState are ints kept exactly as set; no range is checked here, and
     * both default to 0 until set.
     */
    private int Evluation;
    private String Content;
    private int EvaluationState;
    private String Id;
    private String DepartmentId;
    private String DepartmentName;
    private String StartDate;
    private String EndDate;
    private String TeacherUserId;
    private String TeacherName;
    private Operations Operations;
    private String TeacherFaceImage;
    /**
     * JSON object, optionally prefixed with "@@", holding "Other" and "IsStayIn".
     */

    private String EvaluationParams;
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

    /**
     * setContent stores its argument unchanged, so only this getter's path goes through
     * RUtils.filerEmpty.
     */
    public String getContent() {
        return RUtils.filerEmpty(Content);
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

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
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

    public Operations getOperations() {
        return Operations;
    }

    public void setOperations(Operations operations) {
        Operations = operations;
    }

    public String getTeacherFaceImage() {
        return TeacherFaceImage;
    }

    public void setTeacherFaceImage(String teacherFaceImage) {
        TeacherFaceImage = teacherFaceImage;
    }

    public String getEvaluationParams() {
        return EvaluationParams;
    }

    public void setEvaluationParams(String evaluationParams) {
        EvaluationParams = evaluationParams;
    }

    /**
     * Returns 0 when EvaluationParams doesn't parse as a JSON object, when IsStayIn is absent, or
     * when its value can't be read as an int; in each case the default set above is left in place.
     */
    public int getIsStayIn(){
        int itStayIn = 0;
        // replace removes every "@@" anywhere in the string, not just a leading one; e.g.
        // "@@{\"IsStayIn\":1}" becomes {"IsStayIn":1} and the method returns 1.
        String evaluationParam = RUtils.filerEmpty(getEvaluationParams()).replace("@@", "");
        try {
            JSONObject jsonObject = new JSONObject(evaluationParam);
            if(jsonObject.has("IsStayIn"))
                itStayIn = jsonObject.getInt("IsStayIn");
        } catch (JSONException e) {
            // A parse or read failure is printed as a stack trace and swallowed, so callers never
            // see the exception and get the default instead.
            e.printStackTrace();
        }
        return itStayIn;
    }

    /**
     * Same steps as getIsStayIn, reading the string key Other; yields "" when the params don't
     * parse or the key is absent, e.g. "@@{\"Other\":\"night\"}" gives "night".
     */
    public String getOther(){
        String other = "";
        String evaluationParam = RUtils.filerEmpty(getEvaluationParams()).replace("@@", "");
        try {
            JSONObject jsonObject = new JSONObject(evaluationParam);
            if(jsonObject.has("Other"))
                other = jsonObject.getString("Other");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return other;
    }
}
