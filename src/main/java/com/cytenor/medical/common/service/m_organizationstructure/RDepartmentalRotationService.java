/*
 * Builds rotation requests through a lazily created shared instance: it adds a department
 * evaluation, lists the caller's rotation details and modifies one detail record. Each request is
 * a parameter object handed to the inherited execute.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RDepartmentalRotationService extends BaseOrganizationStructureService {

    private static RDepartmentalRotationService sInstance;

    public static RDepartmentalRotationService getInstance() {
        if (sInstance == null) {
            sInstance = new RDepartmentalRotationService();
        }
        return sInstance;
    }

    /**
     * Unlike the similar call in RDepartmentRotationService, this one uses the operation name
     * addDepartmentEvaluation; the payload keys are the same.
     */
    public void addDepartmentEvaluation(String departmentRotationMemberDetailId,JSONObject row,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params= new JSONObject();
        params.put("departmentRotationMemberDetailId",departmentRotationMemberDetailId);
        params.put("row",row);
        execute("addDepartmentEvaluation",params,callback);
    }

    public void getMyDepartmentRotationMemberDetailByCondition(JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params= new JSONObject();
        params.put("condition",condition);
        execute("getMyDepartmentRotationMemberDetailByCondition",params,callback);
    }

    /**
     * Sends the record id under the key id, whereas RDepartmentRotationService sends the same
     * operation's id as departmentRotationMemberDetailId, so the two classes are not
     * interchangeable for this call.
     */
    public void modifyDepartmentRotationMemberDetail(String id,JSONObject row,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params= new JSONObject();
        params.put("id",id);
        params.put("row",row);
        execute("modifyDepartmentRotationMemberDetail",params,callback);
    }

}
