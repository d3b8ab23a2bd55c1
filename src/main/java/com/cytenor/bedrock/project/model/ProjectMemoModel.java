/*
 * Declares the memo operations of a project: creating and editing memos, reading one memo or a
 * page of them, querying by condition and deleting. It also covers adding and deleting posts on a
 * memo and listing project groups for memos. Results come back through listener callbacks, and
 * some calls share a listener type; create and modify both use CreateProjectMemoListener.
 */
package com.cytenor.bedrock.project.model;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.project.listener.CreateProjectMemoListener;
import com.cytenor.bedrock.project.listener.GetProjectGroupByConditionListener;
import com.cytenor.bedrock.project.listener.GetProjectMemoInfoListener;
import com.cytenor.bedrock.project.listener.GetProjectMemoListListener;
import com.cytenor.bedrock.project.listener.ProjectPostListener;

import org.json.JSONArray;
import org.json.JSONObject;

public interface ProjectMemoModel {
    void createProjectMemo(String projectId, JSONObject jsonMemo, CreateProjectMemoListener listener);

    void modifytProjectMemo(String memoId, JSONObject jsonMemo, CreateProjectMemoListener listener);

    /**
     * When needPowerCheck is true, ProjectMemoModelImpl adds a CheckPermission flag to the memo
     * query.
     */
    void getProjectMemoInfo(String projectId, String memoId,boolean needPowerCheck, GetProjectMemoInfoListener listener);

    void getProjectMemoList(String projectId, JSONArray projectGroupId, int index, GetProjectMemoListListener listener);

    void getProjectMemoByCondition(String projectId, JSONObject condition, GetProjectMemoListListener listener);

    void addPost(String memoId, JSONObject postData, ProjectPostListener listener);

    /**
     * deletePost takes only post ids with no memo id, and several posts can go in one call.
     */
    void deletePost(JSONArray postIds, ProjectPostListener listener);

    void getProjectGroupListForMemo(JSONObject condition, GetProjectGroupByConditionListener listener);

    void deleteProjectMemo(String memoId, BaseListener listener);
}
