/*
 * Builds requests for a trainee's own department rotation: it reads rotation details, teachers and
 * departments by condition, and it writes an evaluation or changes to one rotation detail record.
 * A lazily created shared instance puts the inputs in a parameter object and passes it, with an
 * operation name and the caller's callback, to the inherited execute.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

//手机端科室轮转
public class RDepartmentRotationService extends BaseOrganizationStructureService {

    private static RDepartmentRotationService sInstance;

    public static RDepartmentRotationService getInstance() {
        if (sInstance == null) {
            sInstance = new RDepartmentRotationService();
        }
        return sInstance;
    }


    /**
     * Although the method is named addDepartmentEvaluation, the request goes out under
     * setDepartmentEvaluation; the id is sent as departmentRotationMemberDetailId and the
     * evaluation under row.
     */
    public void addDepartmentEvaluation(String id,JSONObject row,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params =new JSONObject();
        params.put("departmentRotationMemberDetailId",id);
        params.put("row",row);
        execute("setDepartmentEvaluation",params,callback);
    }

    public void getMyDepartmentRotationMemberDetailByCondition(JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params= new JSONObject();
        params.put("condition",condition);
        execute("getMyDepartmentRotationMemberDetailByCondition",params,callback);
    }

    /**
     * Keys the record by departmentRotationMemberDetailId, the same key the evaluation call uses,
     * with the changes under row.
     */
    public void modifyDepartmentRotationMemberDetail(String id,JSONObject row,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params= new JSONObject();
        params.put("departmentRotationMemberDetailId",id);
        params.put("row",row);
        execute("modifyDepartmentRotationMemberDetail",params,callback);
    }

    /**
     * The three getMy queries share one shape: {condition: condition}, sent under the method's own
     * name.
     */
    public void getMyTeacherByCondition(JSONObject condition,ServiceCallback callback)throws  JSONException,UnsupportedEncodingException{
        JSONObject params= new JSONObject();
        params.put("condition",condition);
        execute("getMyTeacherByCondition",params,callback);
    }

    public void getMyDepartmentByCondition(JSONObject condition,ServiceCallback callback)throws  JSONException,UnsupportedEncodingException{
        JSONObject params= new JSONObject();
        params.put("condition",condition);
        execute("getMyDepartmentByCondition",params,callback);
    }

}
