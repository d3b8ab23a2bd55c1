/*
 * Sends project-level requests through the inherited execute method: create, modify, member
 * updates and lookups. Each method puts its arguments into a fresh JSON body and passes the
 * caller's ServiceCallback on. createProject and createProject_Step send the same body and differ
 * only in command name. modifyProject goes to modifyProject_Step. Member queries and project
 * queries by condition carry no projectId of their own.
 */
package com.cytenor.bedrock.common.service.project;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RProjectService extends BaseProjectService {

    private static RProjectService sInstance;
    public static RProjectService getInstance() {
        if (sInstance == null) {
            sInstance = new RProjectService();
        }
        return sInstance;
    }

    /**
     * Sends the command createProject with the row as given. createProject_Step sends the
     * identical body to a different command.
     */
    public void createProject(JSONObject row, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("row", row);
        execute("createProject", json, callback);
    }

    public void createProject_Step(JSONObject row, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("row", row);
        execute("createProject_Step", json, callback);
    }

    /**
     * The command sent is modifyProject_Step, not modifyProject.
     */
    public void modifyProject(String projectId, JSONObject row, ServiceCallback callback)
            throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("projectId", projectId);
        json.put("row", row);
        execute("modifyProject_Step", json, callback);
    }

    /**
     * This method and modifyProjectMemberSetting build the same projectId-plus-row body and differ
     * only in the command they name.
     */
    public void modifyProjectMember(String projectId, JSONObject row, ServiceCallback callback)
            throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("projectId", projectId);
        json.put("row", row);
        execute("modifyProjectMember", json, callback);
    }

    public void modifyProjectMemberSetting(String projectId, JSONObject row, ServiceCallback callback)
            throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("projectId", projectId);
        json.put("row", row);
        execute("modifyProjectMemberSetting", json, callback);
    }

    /**
     * Only the condition is sent, so the caller's condition alone decides which projects match.
     */
    public void getProjectByCondition(JSONObject condition, ServiceCallback callback)
            throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("condition", condition);
        execute("getProjectByCondition", json, callback);
    }

    public void getProjectInfo(String projectId, ServiceCallback callback)
            throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("projectId", projectId);
        execute("getProjectInfo", json, callback);
    }

    /**
     * No projectId argument exists here, so the project must be named inside the condition.
     */
    public void getProjectMemberByCondition(JSONObject condition, ServiceCallback callback)
            throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("condition", condition);
        execute("getProjectMemberByCondition", json, callback);
    }
}
