/*
 * Declares the operations on groups inside a project: creating, changing, reading, searching and
 * deleting groups, and adding, removing, listing and editing their members. Each operation is
 * scoped by a project id and takes its payload as org.json objects or arrays. Each one reports
 * through its own listener type instead of a return value.
 */
package com.cytenor.bedrock.project.model;

import com.cytenor.bedrock.project.listener.AddProjectGroupMemberListener;
import com.cytenor.bedrock.project.listener.CreateProjectGroupListener;
import com.cytenor.bedrock.project.listener.DeleteProjectGroupListener;
import com.cytenor.bedrock.project.listener.GetProjectGroupByConditionListener;
import com.cytenor.bedrock.project.listener.GetProjectGroupInfoListener;
import com.cytenor.bedrock.project.listener.GetProjectMemberByConditionListener;
import com.cytenor.bedrock.project.listener.ModifyProjectGroupListener;
import com.cytenor.bedrock.project.listener.ModifyProjectGroupMemberListener;
import com.cytenor.bedrock.project.listener.RemoveProjectGroupMemberListener;

import org.json.JSONArray;
import org.json.JSONObject;

public interface ProjectGroupModel {
    void createProjectGroup(String projectId, JSONObject jsonGroup, CreateProjectGroupListener listener);

    void modifyProjectGroup(String projectId, String groupId, JSONObject jsonGroup, ModifyProjectGroupListener listener);

    void getProjectGroupInfo(String projectId, String groupId, GetProjectGroupInfoListener listener);

    /**
     * The search criteria are a free-form JSONObject, so the caller builds whatever condition keys
     * the query needs.
     */
    void getProjectGroupByCondition(String projectId, JSONObject condition, GetProjectGroupByConditionListener listener);

    void deleteProjectGroup(String projectId, String groupId, DeleteProjectGroupListener listener);

    void addProjectGroupMember(String projectId, String groupId, JSONObject memberJson, AddProjectGroupMemberListener listener);

    /**
     * Removal takes a JSONArray of member ids, so a single call can name several members.
     */
    void removeProjectGroupMember(String projectId, String groupId, JSONArray memberIds, RemoveProjectGroupMemberListener listener);

    void getProjectGroupMemberByCondition(String projectId, String groupId, JSONObject condition, GetProjectMemberByConditionListener listener);

    /**
     * Editing one member needs the group id, the member id and the new member data as JSON.
     */
    void modifyProjectGroupMember(String projectId, String groupId, String memberId, JSONObject memberJson, ModifyProjectGroupMemberListener listener);
    }
