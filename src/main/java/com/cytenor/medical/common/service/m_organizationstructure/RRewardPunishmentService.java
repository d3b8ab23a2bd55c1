/*
 * Sends reward-and-punishment requests: search by condition, read one record, and publish or
 * revoke a record. Every method creates a fresh JSONObject, puts its argument under condition or
 * rewardPunishmentId, and calls the inherited execute with a fixed operation name and the caller's
 * callback. getInstance returns a single lazily created shared instance.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RRewardPunishmentService extends BaseOrganizationStructureService {
    /**
     * Shared instance, null until getInstance first builds it.
     */
    private static RRewardPunishmentService sInstance;

    public static RRewardPunishmentService getInstance(){
        if(sInstance==null){
            sInstance=new RRewardPunishmentService();
        }
        return sInstance;
    }

    /**
     * getRewardPunishmentByCondition
     */
    public void getRewardPunishmentByCondition(JSONObject condition,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // The caller's condition is nested whole.
        param.put("condition",condition);
        execute("getRewardPunishmentByCondition",param, serviceCallback);
    }

    /**
     * getRewardPunishmentInfo
     */
    public void getRewardPunishmentInfo(String rewardPunishmentId,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // A single record is addressed by rewardPunishmentId, the same key that publish and revoke
        // use.
        param.put("rewardPunishmentId",rewardPunishmentId);
        execute("getRewardPunishmentInfo",param, serviceCallback);
    }

    /**
     * 发布通报
     * @param id
     * @param serviceCallback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void publishRewardPunishment(String id,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // Publish and revoke send identical parameters, so only the operation name tells them
        // apart.
        param.put("rewardPunishmentId",id);
        execute("publishRewardPunishment",param, serviceCallback);
    }

    /**
     * 撤销通报
     * @param id
     * @param serviceCallback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void revokeRewardPunishment(String id,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // The id is sent under rewardPunishmentId, exactly as in publish.
        param.put("rewardPunishmentId",id);
        execute("revokeRewardPunishment",param, serviceCallback);
    }
}
