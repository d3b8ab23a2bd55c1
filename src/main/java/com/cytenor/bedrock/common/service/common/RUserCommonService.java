/*
 * User-group maintenance client under COMMON_APP_SERVICE_PATH + "UserCommonService/" for removing
 * one or several members and deleting a group. Each method puts its ids into a fresh JSON payload
 * and passes it to the inherited execute with the remote method name.
 */
package com.cytenor.bedrock.common.service.common;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RUserCommonService extends BaseCommonAppService{
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static RUserCommonService sInstance ;

    public static RUserCommonService getInstance(){
        if(sInstance==null){
            sInstance = new RUserCommonService();
        }
        return sInstance;
    }

    /**
     * 删除联系人
     * @param memberId
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void removeMember(String memberId,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject data=new JSONObject();
        data.put("memberId",memberId);
        // The remote method is "removeGroupMember", not the Java name removeMember; changing this
        // string changes which server method is called.
        this.execute("removeGroupMember", data, callback);
    }

    /**
     * 从分组中移除多个联系人
     * @param groupId
     * @param entities
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void removeMembers(String groupId, JSONObject entities,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject data=new JSONObject();
        data.put("groupId",groupId);
        data.put("entities",entities);
        // The members to remove travel as an entities object next to the group id, under the
        // remote name "removeGroupMembers".
        this.execute("removeGroupMembers", data, callback);
    }
    /**
     * Deletes a group by id through the remote deleteGroup method.
     */
    public void deleteGroup(String groupId,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject data=new JSONObject();
        data.put("groupId",groupId);
        this.execute("deleteGroup", data, callback);
    }
}
