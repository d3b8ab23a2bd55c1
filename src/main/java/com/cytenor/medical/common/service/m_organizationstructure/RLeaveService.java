/*
 * Sends leave-application requests: search by condition, add, read, modify, delete, reject and
 * agree. Each method builds a new JSONObject from its arguments and hands it to the inherited
 * execute with a fixed operation name and the caller's callback. Every single-record operation
 * keys the record under id; only add omits it and sends just row. getInstance returns one lazily
 * created shared instance, and no other state is kept.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RLeaveService extends BaseOrganizationStructureService {
    /**
     * Shared instance, created by the first getInstance call.
     */
    private static RLeaveService sInstance;

    /**
     * Creates the instance on first use and returns the same object afterwards.
     */
    public static RLeaveService getInstance(){
        if(sInstance==null){
            sInstance=new RLeaveService();
        }
        return  sInstance;
    }

    /**
     * getLeaveApplyByCondition
     */
    public void getLeaveApplyList(JSONObject getScheduleUserListCondition, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // The caller's condition object is nested whole under condition.
        param.put("condition",getScheduleUserListCondition);
        // The operation string sent is getLeaveApplyByCondition, which differs from the Java
        // method name getLeaveApplyList.
        execute("getLeaveApplyByCondition",param, resultCallback);
    }

    /**
     * addLeaveApply
     */
    public void addLeaveApply(JSONObject row, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // No id is sent for a new application, only the row contents.
        param.put("row",row);
        execute("addLeaveApply",param, resultCallback);
    }

    /**
     * modifyLeaveApply
     */
    public void modifyLeaveApply(String changeScheduleId, JSONObject row, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // Despite its parameter name, the value is sent under id, the key that get, delete, reject
        // and agree also use.
        param.put("id",changeScheduleId);
        param.put("row",row);
        execute("modifyLeaveApply",param, resultCallback);
    }

    /**
     * getLeaveApplyInfo
     */
    public void getLeaveApplyInfo(String changeUserId, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // changeUserId is sent as the record id.
        param.put("id",changeUserId);
        execute("getLeaveApplyInfo",param, resultCallback);
    }

    /**
     * deleteLeaveApply
     */
    public void deleteLeaveApply(String requestid, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // Only the id is sent.
        param.put("id",requestid);
        execute("deleteLeaveApply",param, resultCallback);
    }

    /**
     * rejectLeaveApply
     */
    public void rejectLeaveApply(String requestid, JSONObject row, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // Reject and agree build identical parameters, and only the operation name differs.
        // Calling the wrong method therefore sends the opposite decision with no other sign.
        param.put("id",requestid);
        param.put("row",row);
        execute("rejectLeaveApply",param, resultCallback);
    }

    /**
     * agreeLeaveApply
     */
    public void agreeLeaveApply(String requestid, JSONObject row, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // row accompanies the approval the same way it does the rejection.
        param.put("id",requestid);
        param.put("row",row);
        execute("agreeLeaveApply",param, resultCallback);
    }
}
