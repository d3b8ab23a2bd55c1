/*
 * Wraps meeting requests: searching meetings, groups, group members and test papers by condition,
 * reading a meeting or its module, and signing in. Each method builds a new JSONObject, stores its
 * argument under condition or meetingId, and passes it to the inherited execute with a fixed
 * operation name and the caller's callback. getInstance hands out one lazily created shared
 * instance, and the class keeps no other state.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RMeetingService extends BaseOrganizationStructureService {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static RMeetingService sInstance;

    /**
     * Creates the instance on first use and returns the same object on each later call.
     */
    public static RMeetingService getInstance(){
        if(sInstance==null){
            sInstance=new RMeetingService();
        }
        return sInstance;
    }

    /**
     * getMeetingByCondition
     */
    public void getMeetingByCondition(JSONObject condition,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // The condition object is nested whole, with no defaults added.
        param.put("condition",condition);
        execute("getMeetingByCondition",param, serviceCallback);
    }

    /**
     * getMeetingInfo
     */
    public void getMeetingInfo(String meetingId,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // A null meetingId leaves the key out entirely, because org.json put with a null value
        // removes the key.
        param.put("meetingId",meetingId);
        execute("getMeetingInfo",param, serviceCallback);
    }

    /**
     * getMeetingModule
     */
    public void getMeetingModule(String meetingId,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("meetingId",meetingId);
        // type is always the number 1, so callers cannot request any other value through this
        // method.
        param.put("type",1);
        execute("getMeetingModule",param, serviceCallback);
    }

    /**
     * getMeetingGroupByCondition
     */
    public void getMeetingGroupByCondition(JSONObject condition,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // Group search nests the caller's condition unchanged.
        param.put("condition",condition);
        execute("getMeetingGroupByCondition",param, serviceCallback);
    }

    /**
     * getMeetingGroupMemberByCondition
     */
    public void getMeetingGroupMemberByCondition(JSONObject condition,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // Member search likewise passes the condition through unchanged.
        param.put("condition",condition);
        execute("getMeetingGroupMemberByCondition",param, serviceCallback);
    }

    /**
     * 根据会议Id进行签到
     * @param meetingId
     * @param serviceCallback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void meetingSignIn(String meetingId,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // Only the meeting id is sent; no user identifier is added to the parameters.
        param.put("meetingId",meetingId);
        execute("meetingSignIn",param, serviceCallback);
    }

    /**
     * 获取会议的试卷
     * @param condition
     * @param serviceCallback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void getMeetingTestPaperByCondition(JSONObject condition,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // The condition is nested under condition, the same shape as the other search calls.
        param.put("condition",condition);
        execute("getMeetingTestPaperByCondition",param, serviceCallback);
    }
}
