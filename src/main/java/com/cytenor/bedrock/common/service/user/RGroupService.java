/*
 * Singleton client for group and group-member operations on the user service, addressed by
 * BaseUserService under the "GroupService/" suffix. Each request method builds a new JSONObject
 * from its arguments under fixed keys and passes it, with an operation name and the caller's
 * callback, to the inherited execute; none returns a value. Group creation comes in two forms:
 * createGroup sends a single row, while createGroupWithMember sends groupInfo and entities
 * together in one request.
 */
package com.cytenor.bedrock.common.service.user;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RGroupService extends BaseUserService {
    private static RGroupService sInstance;

    /**
     * Creates the single instance on first use and returns it on every later call.
     */
    public static RGroupService getInstance(){
        if(null == sInstance){
            sInstance = new RGroupService();
        }
        return sInstance;
    }

    public void createGroup(JSONObject row, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("row",row);
        execute("createGroup",jsonObject,callback);
    }

    public void createGroupWithMember(JSONObject groupInfo, JSONObject entities, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("groupInfo",groupInfo);
        jsonObject.put("entities",entities);
        execute("createGroupWithMember",jsonObject,callback);
    }

    public void modifyGroup(String groupId,JSONObject row, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("groupId",groupId);
        jsonObject.put("row",row);
        execute("modifyGroup",jsonObject,callback);
    }

    public void getMyGroupByCondition(JSONObject condition,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("condition",condition);
        execute("getMyGroupByCondition",jsonObject,callback);
    }

    /**
     * Sends the target groupId together with the entities to add.
     */
    public void addGroupMember(String groupId,JSONObject entities,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("groupId",groupId);
        jsonObject.put("entities",entities);
        execute("addGroupMember",jsonObject,callback);
    }

    /**
     * The operation name sent is modifyGroupMember, not the method's own name; memberId picks the
     * member and row carries the changes.
     */
    public void modifyMember(String memberId,JSONObject row,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("memberId",memberId);
        jsonObject.put("row",row);
        execute("modifyGroupMember",jsonObject,callback);
    }

    /**
     * Scopes the condition to one group by sending groupId beside it.
     */
    public void getGroupMemberByCondition(String groupId,JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("groupId",groupId);
        jsonObject.put("condition",condition);
        execute("getGroupMemberByCondition",jsonObject,callback);
    }

    public void getRedundancyGroupByCondition( JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("condition",condition);
        execute("getRedundancyGroupByCondition",jsonObject,callback);
    }

    /**
     * Sends its JSONObject argument under the key condition, as getRedundancyGroupByCondition
     * does.
     */
    public void getRedundancyGroupMemberByCondition(JSONObject groupId,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("condition",groupId);
        execute("getRedundancyGroupMemberByCondition",jsonObject,callback);
    }

}
