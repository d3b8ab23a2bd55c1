/*
 * Handles trainee applications to a department from both sides. The trainee side adds, edits,
 * lists, submits and deletes its applications, and the department side lists, views, agrees to or
 * rejects them. A lazily created shared instance builds each request as a parameter object keyed
 * by id, row or condition and passes it to the inherited execute. The methods keep no state
 * between calls, so the caller decides the order, such as editing before submitting.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RDeterminingDepartmentService extends BaseOrganizationStructureService {

    private static RDeterminingDepartmentService sInstance;

    public static RDeterminingDepartmentService getInstance() {
        if (sInstance == null) {
            sInstance = new RDeterminingDepartmentService();
        }
        return sInstance;
    }

    /**
     * A new application has no id yet, so only the record is sent, under row.
     */
    public void addTraineeApply(JSONObject row,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params=new JSONObject();
        params.put("row",row);
        execute("addTraineeApply",params,callback);
    }

    /**
     * Updates send {id, row}; submitTraineeApply and deleteTraineeApply send just the id.
     */
    public void modifyTraineeApply(String id,JSONObject row,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params=new JSONObject();
        params.put("id",id);
        params.put("row",row);
        execute("modifyTraineeApply",params,callback);
    }

    /**
     * Listing sends {condition: condition} under the method's own name.
     */
    public void getTraineeApplyByCondition(JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params=new JSONObject();
        params.put("condition",condition);
        execute("getTraineeApplyByCondition",params,callback);
    }

    /**
     * Sends both the application id and the trainee id; a null traineeId drops that key, because
     * org.json's put removes a key given null.
     */
    public void getTraineeApplyInfo(String id,String traineeId,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params=new JSONObject();
        params.put("id",id);
        params.put("traineeId",traineeId);
        execute("getTraineeApplyInfo",params,callback);
    }

    public void submitTraineeApply(String id,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params=new JSONObject();
        params.put("id",id);
        execute("submitTraineeApply",params,callback);
    }

    public void deleteTraineeApply(String id,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params=new JSONObject();
        params.put("id",id);
        execute("deleteTraineeApply",params,callback);
    }

    public void getDepartmentApplyByCondition(JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params=new JSONObject();
        params.put("condition",condition);
        execute("getDepartmentApplyByCondition",params,callback);
    }

    /**
     * Same shape as getTraineeApplyInfo, plus an empty condition object that is always attached,
     * so the condition key is present even though callers cannot supply one.
     */
    public void getDepartmentApplyInfo(String id,String traineeId,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params=new JSONObject();
        params.put("id",id);
        params.put("traineeId",traineeId);
        params.put("condition",new JSONObject());
        execute("getDepartmentApplyInfo",params,callback);
    }

    /**
     * Agreeing needs only the id, while rejectDepartmentApply also sends a row that the caller
     * fills.
     */
    public void agreeDepartmentApply(String id,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params=new JSONObject();
        params.put("id",id);
        execute("agreeDepartmentApply",params,callback);
    }

    public void rejectDepartmentApply(String id,JSONObject row,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params=new JSONObject();
        params.put("id",id);
        params.put("row",row);
        execute("rejectDepartmentApply",params,callback);
    }

    /**
     * Looks up by traineeId alone, with no application id or condition.
     */
    public void getMyDepartmentApplyPage(String traineeId,ServiceCallback callback)throws JSONException,UnsupportedEncodingException{
        JSONObject params=new JSONObject();
        params.put("traineeId",traineeId);
        execute("getMyDepartmentApplyPage",params,callback);
    }
}
