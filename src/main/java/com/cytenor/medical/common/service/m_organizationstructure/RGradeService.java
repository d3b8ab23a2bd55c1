/*
 * Wraps remote operations for employee credit descriptions, employee research records and employee
 * credit applications. Every public method follows the same three steps: create a fresh
 * JSONObject, put its arguments under fixed keys, and call the inherited execute with a fixed
 * operation name and the caller's callback. The methods return nothing themselves, and the
 * callback is passed through unchanged. The class keeps one shared instance, reached through
 * getInstance, and holds no other state, so the methods can be called in any order.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RGradeService extends BaseOrganizationStructureService {
    /**
     * Shared instance; it stays null until the first getInstance call creates it.
     */
    private static  RGradeService sInstance;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static RGradeService getInstance(){
        if(sInstance==null){
            sInstance=new RGradeService();
        }
        return  sInstance;
    }

    /**
     * 获取获取个人的定级单  getEmployeeCreditDescriptionInfo
     */
    public void getEmployeeCreditDescriptionInfo(String descriptionId,ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // With org.json, putting a null value removes the key, so a null descriptionId sends an
        // empty parameter object rather than a null field.
        param.put("descriptionId",descriptionId);
        // The operation name passed to execute matches the Java method name, as it does for every
        // method in this class.
        execute("getEmployeeCreditDescriptionInfo",param, resultCallback);
    }

    /**
     * 创建定级单 createEmployeeCreditDescription
     */
    public void createEmployeeCreditDescription(String timeBegin,String timeEnd, int year, JSONObject row,ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // timeBegin is sent as userId and timeEnd as departmentId. Callers must therefore pass the
        // user id first and the department id second.
        param.put("userId",timeBegin);
        param.put("departmentId",timeEnd);
        // year goes in as a JSON number, not a string.
        param.put("year",year);
        // The whole row object is nested as one value, and its contents are not checked here.
        param.put("row",row);
        execute("createEmployeeCreditDescription",param, resultCallback);
    }

    /**
     * 编辑定级单 modifyEmployeeCreditDescription
     */
    public void modifyEmployeeCreditDescription(String timeBegin, JSONObject row,ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // timeBegin carries the description id here. Modify and delete both key the record by
        // descriptionId, the same key getEmployeeCreditDescriptionInfo uses.
        param.put("descriptionId",timeBegin);
        param.put("row",row);
        execute("modifyEmployeeCreditDescription",param, resultCallback);
    }

    /**
     * 删除定级单 deleteEmployeeCreditDescription
     */
    public void deleteEmployeeCreditDescription(String timeBegin, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("descriptionId",timeBegin);
        execute("deleteEmployeeCreditDescription",param, resultCallback);
    }

    /**
     * getEmployeeResearchByCondition
     */
    public void getEmployeeResearchByCondition(JSONObject condition, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // The caller's condition is nested whole under condition, with no defaults or filters
        // added.
        param.put("condition",condition);
        execute("getEmployeeResearchByCondition",param, resultCallback);
    }

    /**
     * 获取detail
     */
    public void getEmployeeResearchInfo(String researchId,ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("researchId",researchId);
        execute("getEmployeeResearchInfo",param, resultCallback);
    }

    /**
     * createEmployeeResearch
     */
    public void createEmployeeResearch(String timeBegin,String timeEnd, int year, JSONObject row,ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // The layout is the same as createEmployeeCreditDescription: timeBegin becomes userId and
        // timeEnd becomes departmentId.
        param.put("userId",timeBegin);
        param.put("departmentId",timeEnd);
        param.put("year",year);
        param.put("row",row);
        execute("createEmployeeResearch",param, resultCallback);
    }

    /**
     * modifyEmployeeResearch
     */
    public void modifyEmployeeResearch(String timeBegin, JSONObject row,ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // timeBegin is the research id, sent under the same researchId key that
        // getEmployeeResearchInfo uses.
        param.put("researchId",timeBegin);
        param.put("row",row);
        execute("modifyEmployeeResearch",param, resultCallback);
    }

    /**
     * deleteEmployeeResearch
     */
    public void deleteEmployeeResearch(String timeBegin, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // Only the research id is sent, with no row data.
        param.put("researchId",timeBegin);
        execute("deleteEmployeeResearch",param, resultCallback);
    }

    /**
     * getEmployeeCreditApplyInfo
     */
    public void getEmployeeCreditApplyInfo(String creditId,int year,ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // The apply record is addressed by user and year rather than by its own id, and creditId
        // is sent as userId.
        param.put("userId",creditId);
        param.put("year",year);
        execute("getEmployeeCreditApplyInfo",param, resultCallback);
    }

    /**
     * getEmployeeCreditApplyByCondition
     */
    public void getEmployeeCreditApplyByCondition(JSONObject condition,ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // The condition object is nested unchanged under condition.
        param.put("condition",condition);
        execute("getEmployeeCreditApplyByCondition",param, resultCallback);
    }

    /**
     * submitEmployeeCreditApply
     */
    public void submitEmployeeCreditApply(String id,int year,ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // Submission is also keyed by user id and year, whereas agree and reject below key the
        // record by applyId.
        param.put("userId",id);
        param.put("year",year);
        execute("submitEmployeeCreditApply",param, resultCallback);
    }

    /**
     * agreeEmployeeCreditApply
     */
    public void agreeEmployeeCreditApply(String id,ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // Only the apply id is sent. Unlike reject, no row accompanies an approval.
        param.put("applyId",id);
        execute("agreeEmployeeCreditApply",param, resultCallback);
    }

    /**
     * rejectEmployeeCreditApply
     */
    public void rejectEmployeeCreditApply(String id, JSONObject row,ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // row travels with the rejection alongside applyId.
        param.put("applyId",id);
        param.put("row",row);
        execute("rejectEmployeeCreditApply",param, resultCallback);
    }
}
