/*
 * Declares the project operations that callers use: creating, changing and deleting projects,
 * querying project lists, details and to-do messages, and managing members. Every method returns
 * void and takes a listener, so results reach the caller only through that listener's callbacks,
 * never through a return value.
 */
package com.cytenor.bedrock.project.model;

import com.cytenor.bedrock.project.listener.CreateProjectListener;
import com.cytenor.bedrock.project.listener.DeleteProjectListener;
import com.cytenor.bedrock.project.listener.GetMyProjectToDoListListener;
import com.cytenor.bedrock.project.listener.GetProjectByConditionListener;
import com.cytenor.bedrock.project.listener.GetProjectInfoListener;
import com.cytenor.bedrock.project.listener.GetProjectMemberByConditionListener;
import com.cytenor.bedrock.project.listener.GetRunStepFinishListener;
import com.cytenor.bedrock.project.listener.ModifyProjectListener;
import com.cytenor.bedrock.project.listener.ModifyProjectMemberListener;
import com.cytenor.bedrock.project.listener.RemoveProjectMemberListener;

import org.json.JSONObject;

public interface ProjectModel {

    /**
     * Reports an integer status for the step named by funcId; the implementation parses the reply
     * body as an int and hands it to the listener.
     */
    void getRunStepIsFinished(String funcId, GetRunStepFinishListener listener);
    void createProject_Step(JSONObject row,CreateProjectListener listener);//分步创建项目
    void createProject(JSONObject row,CreateProjectListener listener);//创建项目
    void modifyProject(String projectId,JSONObject row,ModifyProjectListener listener);//修改项目信息
    void deleteProject(String projectId,DeleteProjectListener listener);//删除项目
    void getProjectByCondition(JSONObject condition, GetProjectByConditionListener listener);//根据条件查询项目
    void getMyProjectToDoList(JSONObject condition, GetMyProjectToDoListListener listener);//根据条件查询项目指派给我
    /**
     * Shares the listener type with getMyProjectToDoList, but success arrives through that
     * listener's separate clearMyProjectMemoNoticeSuccess callback.
     */
    void clearMyProjectMemoNotice(JSONObject condition, GetMyProjectToDoListListener listener);
    /**
     * Runs the same query as getProjectByCondition, but the implementation neither touches the
     * GlobalData project list nor sets the keyword on results.
     */
    void getProjectListOnPicker(JSONObject condition,GetProjectByConditionListener listener);
    void getProjectInfo(String projectId, GetProjectInfoListener listener);//获取项目详情
    void getProjectMemberByCondition(JSONObject condition, GetProjectMemberByConditionListener listener);//获取项目成员
    void modifyProjectMember(String projectId,JSONObject row, ModifyProjectMemberListener listener);//修改项目成员
    void removeProjectMember(String projectId,String removeUserId, RemoveProjectMemberListener listener);//移除项目成员
    void modifyProjectMemberSetting(String projectId,JSONObject row, ModifyProjectMemberListener listener);//修改项目成员权限
}
