/*
 * Project maintenance client for removing members, deleting groups and deleting whole projects,
 * addressed as COMMON_APP_SERVICE_PATH + "ProjectCommonService/". Each method builds a flat JSON
 * payload of ids and passes it, with the remote method name and the callback, to the inherited
 * execute; no method checks its ids before sending.
 */
package com.cytenor.bedrock.common.service.common;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RProjectCommonService extends BaseCommonAppService {
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static RProjectCommonService sInstance ;

    public static RProjectCommonService getInstance(){
        if(sInstance==null){
            sInstance = new RProjectCommonService();
        }
        return sInstance;
    }

    /**
     * 当前项目移除成员
     * @param projectId
     * @param projectGroupId
     * @param memberIds
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void removeProjectGroupMember(String projectId, String projectGroupId, JSONArray memberIds, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject data=new JSONObject();
        data.put("projectId",projectId);
        data.put("projectGroupId",projectGroupId);
        // memberIds is put as a JSONArray, so several members of the group are sent in one
        // request.
        data.put("memberIds",memberIds);
        this.execute("removeProjectGroupMember", data, callback);
    }

    /**
     * 移除项目
     * @param projectId
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void deleteProject(String projectId,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject data=new JSONObject();
        // Only the project id is sent to the remote deleteProject method.
        data.put("projectId",projectId);
        this.execute("deleteProject", data, callback);
    }

    /**
     * 删除小组
     * @param projectId
     * @param projectGroupId
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void deleteProjectGroup(String projectId,String projectGroupId,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject data=new JSONObject();
        data.put("projectId",projectId);
        // A group is addressed by both its project id and its group id.
        data.put("projectGroupId",projectGroupId);
        this.execute("deleteProjectGroup", data, callback);
    }

    /**
     * 移除当前项目中的成员
     * @param projectId
     * @param removeUserId
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void removeProjectMember(String projectId,String removeUserId,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject data=new JSONObject();
        data.put("projectId",projectId);
        // Takes a single user id and no group, unlike removeProjectGroupMember, which takes a
        // group id and an array of members.
        data.put("removeUserId",removeUserId);
        this.execute("removeProjectMember", data, callback);
    }
}
