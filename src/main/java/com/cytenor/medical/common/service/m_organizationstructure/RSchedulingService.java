/*
 * Issues schedule-change and scheduling requests: searches for change records, users, weekly
 * schedules, departments and schedules, plus add, modify, delete, reject and agree on a change
 * record. Each method builds a new JSONObject from its arguments under fixed keys and passes it,
 * with an operation name and the caller's callback, to the inherited execute. All record-level
 * calls key the change record by changeScheduleId, while add sends sourceType, sourceId and
 * entities instead. getInstance returns one lazily created shared instance, and no other state is
 * held.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RSchedulingService extends BaseOrganizationStructureService {
    /**
     * Shared instance, created by the first getInstance call.
     */
    private static RSchedulingService sInstance;

    /**
     * Creates the instance once and returns it on every later call.
     */
    public static RSchedulingService getInstance(){
        if(sInstance==null){
            sInstance=new RSchedulingService();
        }
        return  sInstance;
    }

    /**
     * getChangeScheduleByCondition
     */
    public void getChangeScheduleByCondition(JSONObject condition, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // The condition is nested whole under condition.
        param.put("condition",condition);
        execute("getChangeScheduleByCondition",param, resultCallback);
    }

    /**
     * getChangeScheduleUser
     */
    public void getChangeScheduleUser(JSONObject condition, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("condition",condition);
        // The user search takes the same condition-only shape.
        execute("getChangeScheduleUser",param, resultCallback);
    }

    /**
     * addChangeSchedule
     */
    public void addChangeSchedule(int sourceType, String sourceId, JSONObject entities, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // sourceType goes in as a JSON number, and its values are not checked here.
        param.put("sourceType",sourceType);
        param.put("sourceId",sourceId);
        // entities is nested whole, unlike the single row object that modify, reject and agree
        // send.
        param.put("entities",entities);
        execute("addChangeSchedule",param, resultCallback);
    }

    /**
     * modifyChangeSchedule
     */
    public void modifyChangeSchedule(String changeScheduleId, JSONObject row, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // The record id and its changed fields travel together.
        param.put("changeScheduleId",changeScheduleId);
        param.put("row",row);
        execute("modifyChangeSchedule",param, resultCallback);
    }

    /**
     * deleteChangeSchedule
     */
    public void deleteChangeSchedule(String changeUserId, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // The argument named changeUserId is sent as changeScheduleId.
        param.put("changeScheduleId",changeUserId);
        execute("deleteChangeSchedule",param, resultCallback);
    }

    /**
     * rejectChangeSchedule
     */
    public void rejectChangeSchedule(String requestid, JSONObject row, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // Reject and agree build identical parameters, so only the operation name decides the
        // outcome.
        param.put("changeScheduleId",requestid);
        param.put("row",row);
        execute("rejectChangeSchedule",param, resultCallback);
    }

    /**
     * agreeChangeSchedule
     */
    public void agreeChangeSchedule(String requestid, JSONObject row, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // row accompanies the approval exactly as it does the rejection.
        param.put("changeScheduleId",requestid);
        param.put("row",row);
        execute("agreeChangeSchedule",param, resultCallback);
    }

    /**
     * getSchedulingWeekByCondition
     */
    public void getSchedulingWeekByCondition(JSONObject condition, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("condition",condition);
        // The weekly search nests the caller's condition unchanged.
        execute("getSchedulingWeekByCondition",param, resultCallback);
    }

    /**
     * getSchedulingWeekDetailByCondition
     */
    public void getSchedulingWeekDetailByCondition(JSONObject condition, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("condition",condition);
        // The detail search uses the same condition-only shape as the weekly search.
        execute("getSchedulingWeekDetailByCondition",param, resultCallback);
    }

    /**
     * getDepartmentForSchedule
     */
    public void getDepartmentForSchedule(JSONObject condition, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("condition",condition);
        // The operation string ends in Scheduling, although the Java method name ends in Schedule.
        execute("getDepartmentForScheduling",param, resultCallback);
    }

    /**
     * getSchedule
     */
    public void getSchedulingByCondition(JSONObject condition, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("condition",condition);
        // The request is sent as getSchedulingByCondition, which differs from the Java method
        // name.
        execute("getSchedulingByCondition",param, resultCallback);
    }
}
