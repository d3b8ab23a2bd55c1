/*
 * Sends requests for project memos and their posts through the inherited execute method, each as
 * one JSON body with results returned through the caller's ServiceCallback. The two
 * deleteProjectMemo overloads send the same command. One adds projectId to the body and the other
 * sends memoId alone. Post calls work on a memo or on post ids directly, never on a project.
 */
package com.cytenor.bedrock.common.service.project;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RProjectMemoService extends BaseProjectService {

    private static RProjectMemoService sInstance;
    public static RProjectMemoService getInstance() {
        if (sInstance == null) {
            sInstance = new RProjectMemoService();
        }
        return sInstance;
    }

    public void createProjectMemo(String projectId,JSONObject row,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("projectId", projectId);
        json.put("row", row);
        execute("createProjectMemo", json, callback);
    }

    /**
     * Sends the command modifyProjectMemo despite the method's spelling. The body is keyed only by
     * memoId, with no projectId.
     */
    public void modifytProjectMemo(String memoId,JSONObject row,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("memoId", memoId);
        json.put("row", row);
        execute("modifyProjectMemo", json, callback);
    }

    /**
     * This overload adds projectId next to memoId. The overload further down sends memoId alone
     * under the same command.
     */
    public void deleteProjectMemo(String projectId,String memoId,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("memoId", memoId);
        json.put("projectId",projectId);
        execute("deleteProjectMemo", json, callback);
    }

    public void getProjectMemoByCondition (String projectId, JSONObject condition, ServiceCallback callback)
            throws JSONException, UnsupportedEncodingException{
        JSONObject json = new JSONObject();
        json.put("condition", condition);
        json.put("projectId",projectId);
        execute("getProjectMemoByCondition", json, callback);
    }

    /**
     * Same command as the two-id overload, but projectId is left out of the body.
     */
    public void deleteProjectMemo(String memoId,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("memoId", memoId);
        execute("deleteProjectMemo", json, callback);
    }

    /**
     * Wraps the single post in the batch shape the command takes. For example, a post {"a":1}
     * becomes postEntities {"Rows":[{"a":1}]}, sent beside memoId.
     */
    public void addPost (String memoId,JSONObject post,ServiceCallback callback) throws JSONException,UnsupportedEncodingException{
        JSONObject json = new JSONObject();

        JSONObject postEntities = new JSONObject();
        JSONArray Rows = new JSONArray();
        Rows.put(post);
        postEntities.put("Rows",Rows);

        json.put("memoId",memoId);
        json.put("postEntities",postEntities);
        execute("addPost", json, callback);
    }

    /**
     * Sends the caller's array of ids unchanged, so one call can remove several posts.
     */
    public void deletePost (JSONArray postIds,ServiceCallback callback) throws JSONException,UnsupportedEncodingException{
        JSONObject json = new JSONObject();
        json.put("postIds",postIds);
        execute("deletePost", json, callback);
    }

    /**
     * Only the condition is sent, with no projectId, so any project scoping must be inside the
     * condition.
     */
    public void getProjectGroupListForMemo(JSONObject conditon, ServiceCallback callback)
            throws JSONException,UnsupportedEncodingException{
        JSONObject json = new JSONObject();
        json.put("condition",conditon);
        execute("getProjectGroupListForMemo", json, callback);
    }

}
