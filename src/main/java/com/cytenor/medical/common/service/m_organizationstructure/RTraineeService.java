/*
 * Wraps trainee requests: search by condition, read a trainee or its default, modify a trainee,
 * and search, modify or read its members. Each method fills a fresh JSONObject with its arguments
 * under fixed keys and passes it, with an operation name and the caller's callback, to the
 * inherited execute. Every member-level call sends traineeId together with its own data.
 * getInstance returns one lazily created shared instance, and no other state is kept.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RTraineeService extends BaseOrganizationStructureService {
    /**
     * Shared instance, null until the first getInstance call.
     */
    private static RTraineeService sInstance;

    public static RTraineeService getInstance(){
        if(sInstance==null){
            sInstance=new RTraineeService();
        }
        return sInstance;
    }

    /**
     * getTraineeByCondition
     */
    public void getTraineeByCondition(JSONObject condition,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("condition",condition);
        // The condition is nested whole under condition.
        execute("getTraineeByCondition",param, serviceCallback);
    }

    /**
     * getTraineeInfo
     */
    public void getTraineeInfo(String traineeId,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("traineeId",traineeId);
        execute("getTraineeInfo",param, serviceCallback);
    }

    /**
     * getDefaultTraineeInfo
     */
    public void getDefaultTraineeInfo(ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        // No arguments go in, so the request carries an empty parameter object.
        JSONObject param = new JSONObject();
        execute("getDefaultTraineeInfo",param, serviceCallback);
    }

    /**
     * modifyTrainee
     */
    public void modifyTrainee(String traineeId, JSONObject row,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("traineeId",traineeId);
        // The changed fields are nested under row next to the trainee id.
        param.put("row",row);
        execute("modifyTrainee",param, serviceCallback);
    }

    /**
     * getTraineeMemberByCondition
     */
    public void getTraineeMemberByCondition(String traineeId,JSONObject condition,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("traineeId",traineeId);
        // The member search is scoped by traineeId in addition to the caller's condition.
        param.put("condition",condition);
        execute("getTraineeMemberByCondition",param, serviceCallback);
    }

    /**
     * modifyTraineeMember
     */
    public void modifyTraineeMember(String traineeId,JSONObject entities,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("traineeId",traineeId);
        // Member changes are sent as one entities object rather than a row.
        param.put("entities",entities);
        execute("modifyTraineeMember",param, serviceCallback);
    }

    /**
     * getTraineeMemberInfo
     */
    public void getTraineeMemberInfo(String traineeId,String memberUserId,JSONObject condition,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("traineeId",traineeId);
        // A single member is identified by both traineeId and memberUserId, and an extra condition
        // is nested alongside them.
        param.put("memberUserId",memberUserId);
        param.put("condition",condition);
        execute("getTraineeMemberInfo",param, serviceCallback);
    }
}
