/*
 * Sends project-group and group-member requests through the inherited execute method. Each request
 * is one fresh JSON body keyed by projectId plus whatever group id, member id, row or condition
 * the caller gives. Group creation and member addition go to command names ending in _Step, while
 * the other five methods use their own names, so the command cannot always be read from the Java
 * name. Results arrive only through the ServiceCallback that is passed in.
 */
package com.cytenor.bedrock.common.service.project;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RProjectGroupService extends BaseProjectService {

    /**
     * This class declares no constructor of its own, so building the singleton runs only the
     * base-class setup.
     */
    private static RProjectGroupService sInstance;
    public static RProjectGroupService getInstance() {
        if (sInstance == null) {
            sInstance = new RProjectGroupService();
        }
        return sInstance;
    }

    /**
     * Sends the command createProjectGroup_Step, not createProjectGroup. The row holds the new
     * group's fields as the caller built them.
     */
    public void createProjectGroup(String projectId, JSONObject row, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("projectId", projectId);
        json.put("row", row);
        execute("createProjectGroup_Step", json, callback);
    }

    /**
     * projectGroupId picks the group and row carries the fields to change.
     */
    public void modifyProjectGroup(String projectId,String projectGroupId, JSONObject row, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("projectId", projectId);
        json.put("projectGroupId", projectGroupId);
        json.put("row", row);
        execute("modifyProjectGroup", json, callback);
    }
    public void getProjectGroupByCondition(String projectId, JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("projectId", projectId);
        json.put("condition", condition);
        execute("getProjectGroupByCondition", json, callback);
    }
    public void getProjectGroupInfo(String projectId, String projectGroupId, ServiceCallback callback)
            throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("projectId", projectId);
        json.put("projectGroupId", projectGroupId);
        execute("getProjectGroupInfo", json, callback);
    }
    /**
     * Sends the command addProjectGroupMember_Step. All new members travel together in entities,
     * so one call can add several.
     */
    public void addProjectGroupMember(String projectId, String projectGroupId, JSONObject entities, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("projectId", projectId);
        json.put("projectGroupId", projectGroupId);
        json.put("entities", entities);
        execute("addProjectGroupMember_Step", json, callback);
    }

    public void getProjectGroupMemberByCondition(String projectId, String projectGroupId, JSONObject condition, ServiceCallback callback)
            throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("projectId", projectId);
        json.put("projectGroupId", projectGroupId);
        json.put("condition", condition);
        execute("getProjectGroupMemberByCondition", json, callback);
    }

    /**
     * memberId picks the member inside projectGroupId, and row carries the fields to change.
     */
    public void modifyProjectGroupMember(String projectId, String projectGroupId, String memberId, JSONObject row, ServiceCallback callback)
            throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("projectId", projectId);
        json.put("projectGroupId", projectGroupId);
        json.put("memberId", memberId);
        json.put("row", row);
        execute("modifyProjectGroupMember", json, callback);
    }

}
